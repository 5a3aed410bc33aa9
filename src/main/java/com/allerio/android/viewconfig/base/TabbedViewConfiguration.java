package com.allerio.android.viewconfig.base;

import com.ixnelio.android.db.config.AppConfig;

import java.util.List;

/**
 * A view configuration for a screen made of tabs.
 */
public abstract class TabbedViewConfiguration extends BaseViewConfiguration {

    public TabbedViewConfiguration(AppConfig config) {
        super(config);
    }

    /**
     * The tabs to show, in order.
     */
    public abstract List<ViewConfigurationElement> getTabs();
}
