/*
 * Holds the AppConfig that a view configuration is built with, and looks up provider objects by
 * class in the application's static object graph.
 */
package com.allerio.android.viewconfig.base;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.db.config.AppConfig;

public abstract class BaseViewConfiguration {

    private AppConfig mConfig;

    public BaseViewConfiguration(AppConfig config) {
        this.mConfig = config;
    }

    public AppConfig getConfig() {
        return mConfig;
    }

    public <T> T getProvider(Class<T> providerClass) {
        return AlleRioApplication.getObjectGraph().get(providerClass);
    }
}
