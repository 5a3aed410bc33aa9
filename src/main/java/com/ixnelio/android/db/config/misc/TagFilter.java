package com.ixnelio.android.db.config.misc;

import org.json.JSONObject;

/**
 * A widget's tag filter (such as the speakers' "aToZ" object). Nothing reads its contents yet.
 */
public class TagFilter {

    public TagFilter(final JSONObject object) {
    }
}
