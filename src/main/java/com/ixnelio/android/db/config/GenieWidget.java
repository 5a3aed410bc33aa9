package com.ixnelio.android.db.config;

/**
 * The widgets whose settings are read from the settings file.
 */
public enum GenieWidget {
    SCHEDULE,
    SPEAKERS,
    EXHIBITORS,
    PRODUCTS
}
