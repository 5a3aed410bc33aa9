/*
 * Reads one flag, showActivityStream, from the exhibitors JSON object and hands the object to
 * BaseConfig as the EXHIBITORS widget.
 */
package com.ixnelio.android.db.config.widgets;

import com.ixnelio.android.db.config.BaseConfig;
import com.ixnelio.android.db.config.GenieWidget;

import org.json.JSONObject;

/**
 * Settings for the exhibitors widget.
 */
public final class ExhibitorConfig extends BaseConfig {

    private final boolean mShowActivityStream;

    /**
     * Protected, so instances come from this package: Widgets builds one from its "exhibitors"
     * object.
     */
    protected ExhibitorConfig(final JSONObject object) {
        super(GenieWidget.EXHIBITORS, object);

        // optBoolean yields false when the key is absent or its value is not a boolean, so the
        // flag defaults to off.
        mShowActivityStream = object.optBoolean("showActivityStream");
    }

    public boolean showActivityStream() {
        return mShowActivityStream;
    }
}
