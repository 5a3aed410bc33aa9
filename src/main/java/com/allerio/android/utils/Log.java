/*
 * Forwards the app's error, debug and info messages to android.util.Log.
 */
package com.allerio.android.utils;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public final class Log {

    /**
     * Every message uses this tag, so filtering on it shows all of the app's log output.
     */
    private static final String TAG = "AlleRio";

    private Log() {
    }

    public static void err(final String message) {
        android.util.Log.e(TAG, message);
    }

    public static void debug(final String message) {
        android.util.Log.d(TAG, message);
    }

    public static void info(final String message) {
        android.util.Log.i(TAG, message);
    }
}
