/*
 * Reads the speaker widget's settings, and whether an aToZ object is present decides where the
 * display flags come from. When it is present, a TagFilter is built from it and the flags are read
 * from the JSON; when it is absent, fixed defaults apply and the flag keys in the JSON are
 * ignored.
 */
package com.ixnelio.android.db.config.widgets;

import com.ixnelio.android.db.config.GenieWidget;
import com.ixnelio.android.db.config.misc.TagFilter;
import com.ixnelio.android.db.config.misc.TagFilteredConfig;

import org.json.JSONObject;

public final class SpeakerConfig extends TagFilteredConfig {

    private final boolean mEnableSharing;
    private final boolean mShowRelatedSessions;
    private final boolean mShowMugshot;
    private final boolean mShowActivityStream;
    private final boolean mShowRelatedDownloadables;
    private final TagFilter mAtoZ;

    protected SpeakerConfig(final JSONObject object) {
        super(GenieWidget.SPEAKERS, object);

        // Without aToZ, related sessions and mugshots are shown and sharing and the activity
        // stream are off. With it, every missing key reads as false, showRelatedSessions included.
        if (object == null || object.optJSONObject("aToZ") == null) {
            mAtoZ = null;
            mEnableSharing = false;
            mShowRelatedSessions = true;
            mShowMugshot = true;
            mShowActivityStream = false;
        } else {
            mAtoZ = new TagFilter(object.optJSONObject("aToZ"));
            mEnableSharing = object.optBoolean("enableSharing");
            mShowMugshot = object.optBoolean("showMugshot");
            mShowActivityStream = object.optBoolean("showActivityStream");
            mShowRelatedSessions = object.optBoolean("showRelatedSessions", false);
        }
        // Set to true outside both branches, so it holds whatever the JSON says.
        mShowRelatedDownloadables = true;
    }

    public boolean enableSharing() {
        return mEnableSharing;
    }

    public boolean showMugshot() {
        return mShowMugshot;
    }

    public boolean showActivityStream() {
        return mShowActivityStream;
    }
    
    public boolean showRelatedSessions() {
    	return mShowRelatedSessions;
    }

    public boolean showRelatedDownloadables() {
    	return mShowRelatedDownloadables;
    }

    public TagFilter getAtoz() {
        return mAtoZ;
    }
    
}
