package com.ixnelio.android.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnelio.android.net.container.LoginCredentials;

/**
 * Reads the signed-in visitor's credentials. Signing in (a service, not part of this app's
 * source) stores them in the SharedPreferences named "visitor_login": "visitor" (long, the
 * visitor's id), "username" and "primaryVisitorGroupName" (strings). A test may put them there.
 */
public class VisitorLoginManager {

    private static final String PREFS_NAME = "visitor_login";
    private static final String KEY_VISITOR = "visitor";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PRIMARY_VISITOR_GROUP_NAME = "primaryVisitorGroupName";

    /**
     * @return the stored credentials, or null when no visitor has signed in.
     */
    public static LoginCredentials getVisitorCredentials(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_VISITOR)) {
            return null;
        }
        return new LoginCredentials(prefs.getLong(KEY_VISITOR, 0),
                prefs.getString(KEY_USERNAME, null),
                prefs.getString(KEY_PRIMARY_VISITOR_GROUP_NAME, null));
    }
}
