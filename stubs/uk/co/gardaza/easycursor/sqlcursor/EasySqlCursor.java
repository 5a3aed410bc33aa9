/*
 * Stand-in for the outside library uk.co.gardaza.easycursor (EasySqlCursor), which no package
 * registry serves: a small working replacement holding only the members this app calls.
 */
package uk.co.gardaza.easycursor.sqlcursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import uk.co.gardaza.easycursor.EasyCursor;

/**
 * Wraps any Cursor as an EasyCursor.
 */
public class EasySqlCursor extends CursorWrapper implements EasyCursor {

    public EasySqlCursor(final Cursor cursor) {
        super(cursor);
    }

    @Override
    public String getString(final String column) {
        return getString(getColumnIndexOrThrow(column));
    }

    @Override
    public long getLong(final String column) {
        return getLong(getColumnIndexOrThrow(column));
    }

    @Override
    public int getInt(final String column) {
        return getInt(getColumnIndexOrThrow(column));
    }

    @Override
    public Integer optIntAsWrapperType(final String column) {
        final int index = getColumnIndex(column);
        if (index < 0 || isNull(index)) {
            return null;
        }
        return getInt(index);
    }
}
