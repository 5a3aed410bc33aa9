package com.ixnelio.android.db.config.misc;

import com.ixnelio.android.db.config.BaseConfig;
import com.ixnelio.android.db.config.GenieWidget;

import org.json.JSONObject;

/**
 * Base of the settings of a widget that lists entities through a tag filter.
 */
public abstract class TagFilteredConfig extends BaseConfig {

    public TagFilteredConfig(final GenieWidget widget, final JSONObject object) {
        super(widget, object);
    }
}
