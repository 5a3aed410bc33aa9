package com.ixnelio.android.utils.string;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for a non-null string that holds more than whitespace.
     */
    public static boolean has(final String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * Joins two arrays, first then second. Either may be null; both null gives null.
     */
    public static String[] concatArrays(final String[] first, final String[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        final String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
