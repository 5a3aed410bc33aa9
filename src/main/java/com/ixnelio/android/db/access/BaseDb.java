package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.utils.string.StringUtils;

/**
 * Base of the hand-written SQL data access classes: the database, and the SQL fragments they
 * share.
 */
public abstract class BaseDb {

    private final Context mContext;
    private final GenieConnectDatabase mDb;

    public BaseDb(final Context context, final GenieConnectDatabase db) {
        mContext = context;
        mDb = db;
    }

    protected SQLiteDatabase getReadableDatabase() {
        return mDb.getReadableDatabase();
    }

    protected GenieConnectDatabase getDb() {
        return mDb;
    }

    /**
     * Joins the where clause with AND to the check that hides rows of permission groups the user
     * may not view (the same text as BaseRepository's). Either is returned alone when the other is
     * empty, and null when both are.
     */
    protected String appendPermissionsCheck(final String where) {
        final Long[] cannotView = Acl.getInstance(mContext).getNotAllowedGroupsForView();
        if (cannotView == null) {
            return StringUtils.has(where) ? where : null;
        }
        final String permissions = "(permissionGroup NOT IN (" + makeStringFromArray(cannotView) + ") OR permissionGroup IS NULL)";
        return StringUtils.has(where) ? where + " AND " + permissions : permissions;
    }

    protected static String alias(final String expression, final String name) {
        return expression + " AS " + name;
    }

    protected String getStringCollation() {
        return " COLLATE NOCASE";
    }

    /**
     * Extra ON-clause text for an agenda item join that flags favourites: ad hoc items are not
     * favourites of a session.
     */
    protected String getEventFavCriteriaSQL(final String alias) {
        return " AND " + alias + ".type IS NOT 'adhoc'";
    }

    /**
     * @return the values joined by commas, e.g. "1,2,3".
     */
    public static String makeStringFromArray(final Long[] values) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
