/*
 * Stand-in for the outside library uk.co.gardaza.easycursor (EasyCursor), which no package
 * registry serves: a small working replacement holding only the members this app calls.
 */
package uk.co.gardaza.easycursor;

import android.database.Cursor;

/**
 * A Cursor read by column name. The getters throw IllegalArgumentException for a missing column.
 */
public interface EasyCursor extends Cursor {

    String getString(String column);

    long getLong(String column);

    int getInt(String column);

    /**
     * @return the column's value, or null when the column is missing or its value is NULL.
     */
    Integer optIntAsWrapperType(String column);
}
