package com.ixnelio.android.db.config;

import android.content.Context;

import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.db.config.widgets.Widgets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
            settings = new JSONObject(readAsset(context, SETTINGS_ASSET));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + SETTINGS_ASSET, e);
        }

        mWidgets = new Widgets(settings.optJSONObject("widgets"));
        mNouns = settings.optJSONObject("nouns");
        mServerUrl = settings.optString("serverUrl");
    }

    private static String readAsset(final Context context, final String name) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final InputStream in = context.getAssets().open(name);
        try {
            final byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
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
