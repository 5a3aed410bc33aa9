/*
 * Hands the products JSON object to BaseConfig as the PRODUCTS widget and keeps a single flag read
 * from it.
 */
package com.ixnelio.android.db.config.widgets;

import com.ixnelio.android.db.config.BaseConfig;
import com.ixnelio.android.db.config.GenieWidget;

import org.json.JSONObject;

/**
 * Settings for the products widget.
 */
public final class ProductConfig extends BaseConfig {

    private final boolean mShowActivityStream;

    protected ProductConfig(final JSONObject object) {
        super(GenieWidget.PRODUCTS, object);

        // A missing or non-boolean showActivityStream value reads as false here.
        mShowActivityStream = object.optBoolean("showActivityStream");
    }

    public boolean showActivityStream() {
        return mShowActivityStream;
    }
}
