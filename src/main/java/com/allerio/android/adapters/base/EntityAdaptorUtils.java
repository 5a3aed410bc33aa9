package com.allerio.android.adapters.base;

/**
 * Text helpers shared by the entity list adapters.
 */
public final class EntityAdaptorUtils {

    private EntityAdaptorUtils() {
    }

    /**
     * The id before the name, e.g. 12 and "Keynote" give "[12] Keynote".
     */
    public static String joinIdAndName(final long id, final String name) {
        return "[" + id + "] " + name;
    }
}
