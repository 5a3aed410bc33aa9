package com.allerio.android.viewconfig.base;

/**
 * What a detail screen's tab (or a part of one) shows.
 */
public enum ConfigElementType {
    Info,
    Map,
    ActivityStream,
    EntityList,
    VerticalContainer
}
