/*
 * Stand-in for the outside library uk.co.gardaza.easycursor (EasySqlQueryModel), which no package
 * registry serves: a small working replacement holding only the members this app calls.
 */
package uk.co.gardaza.easycursor.sqlcursor;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import uk.co.gardaza.easycursor.EasyCursor;

/**
 * A built SQL statement and its bound values.
 */
public class EasySqlQueryModel {

    private final String mSql;
    private final String[] mArgs;

    public EasySqlQueryModel(final String sql, final String[] args) {
        mSql = sql;
        mArgs = args;
    }

    public EasyCursor execute(final SQLiteDatabase db) {
        return new EasySqlCursor(db.rawQuery(mSql, mArgs));
    }

    @Override
    public String toString() {
        return "EasySqlQueryModel{sql=" + mSql + ", args=" + Arrays.toString(mArgs) + "}";
    }
}
