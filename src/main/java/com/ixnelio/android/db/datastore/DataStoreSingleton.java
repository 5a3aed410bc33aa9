package com.ixnelio.android.db.datastore;

import android.content.Context;

import com.ixnelio.android.db.access.GenieConnectDatabase;

/**
 * Holds the one database of the application. A different application Context (a new
 * Application) gets a new instance, and the old database is closed.
 */
public final class DataStoreSingleton {

    private static DataStoreSingleton mInstance;

    private final Context mAppContext;
    private final GenieConnectDatabase mDb;

    private DataStoreSingleton(final Context appContext) {
        mAppContext = appContext;
        mDb = new GenieConnectDatabase(appContext);
    }

    public static synchronized DataStoreSingleton getInstance(final Context context) {
        final Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mAppContext != appContext) {
            if (mInstance != null) {
                mInstance.mDb.close();
            }
            mInstance = new DataStoreSingleton(appContext);
        }
        return mInstance;
    }

    public GenieConnectDatabase getDB() {
        return mDb;
    }
}
