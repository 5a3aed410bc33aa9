package com.ixnelio.android.db.config;

import android.content.Context;

import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.db.config.widgets.Widgets;
import com.ixnelio.android.utils.io.AssetUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings, read once from the settings.json asset: the widgets' settings, the nouns
 * shown as titles (each under its NounKey name, with SINGULAR and PLURAL forms) and the server URL.
 */
public class AppConfig {

    private static final String SETTINGS_ASSET = "settings.json";

    private final Widgets mWidgets;
    private final JSONObject mNouns;
    private final String mServerUrl;

    public AppConfig(final Context context) {
        final JSONObject settings;
        try {
            settings = new JSONObject(AssetUtils.readAsset(context, SETTINGS_ASSET));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + SETTINGS_ASSET, e);
        }

        mWidgets = new Widgets(settings.optJSONObject("widgets"));
        mNouns = settings.optJSONObject("nouns");
        mServerUrl = settings.optString("serverUrl");
    }

    public Widgets getWidgets() {
        return mWidgets;
    }

    public String getNoun(final Noun.NounKey key, final Noun.NounType type) {
        return mNouns.optJSONObject(key.name()).optString(type.name());
    }

    public String getServerUrl() {
        return mServerUrl;
    }
}
