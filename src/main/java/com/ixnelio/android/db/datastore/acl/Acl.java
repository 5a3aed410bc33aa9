package com.ixnelio.android.db.datastore.acl;

import android.content.Context;
import android.database.Cursor;

import com.ixnelio.android.db.DbHelper;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.security.VisitorLoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Says which permission groups the current user may not view: an anonymous user by the groups'
 * anonymous permission set, a signed-in visitor by their everyone-else permission set.
 */
public final class Acl {

    private static Acl sInstance;

    private final Context mContext;

    private Acl(final Context appContext) {
        mContext = appContext;
    }

    /**
     * The instance is made again when handed another application Context, so it never keeps an
     * earlier application's Context. It reads the database afresh on every call.
     */
    public static synchronized Acl getInstance(final Context context) {
        final Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new Acl(appContext);
        }
        return sInstance;
    }

    /**
     * @return the ids of the permission groups whose rows the user may not view, or null when
     * there are none.
     */
    public Long[] getNotAllowedGroupsForView() {
        final String canView = VisitorLoginManager.getVisitorCredentials(mContext) == null
                ? "anonymousPermissionSet_canView" : "everyoneElsePermissionSet_canView";
        final Cursor c = DataStoreSingleton.getInstance(mContext).getDB().getReadableDatabase()
                .rawQuery("SELECT id FROM permissiongroups WHERE " + canView + " = 0", null);
        final List<Long> ids = new ArrayList<>();
        while (c.moveToNext()) {
            ids.add(c.getLong(0));
        }
        DbHelper.close(c);
        return ids.isEmpty() ? null : ids.toArray(new Long[0]);
    }
}
