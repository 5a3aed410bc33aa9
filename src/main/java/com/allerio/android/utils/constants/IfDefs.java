package com.allerio.android.utils.constants;

/**
 * Build switches.
 */
public final class IfDefs {

    /**
     * Shows each entity's id before its name in the lists (a debugging aid).
     */
    private static final boolean SHOW_ENTITY_IDS = false;

    private IfDefs() {
    }

    public static boolean isShowEntityIdsEnabled() {
        return SHOW_ENTITY_IDS;
    }
}
