package com.ixnelio.android.db.config;

import org.json.JSONObject;

/**
 * Base of the widget settings. Each subclass reads its own keys from the widget's JSON object.
 */
public abstract class BaseConfig {

    public BaseConfig(final GenieWidget widget, final JSONObject object) {
    }

    /**
     * Unlike JSONObject.optString, gives null when the key is missing or holds JSON null.
     */
    protected static String optString(final JSONObject object, final String key) {
        return object.isNull(key) ? null : object.optString(key);
    }
}
