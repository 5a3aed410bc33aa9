/*
 * Closes a cursor when it is not null.
 */
package com.ixnelio.android.db;

import android.database.Cursor;

public final class DbHelper {

    private DbHelper() {
    }

    public static void close(final Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
