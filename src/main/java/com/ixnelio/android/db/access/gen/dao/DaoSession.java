/*
 * Builds a typed Dao for an entity class over the master's database and its class-to-table map.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Dao;
import de.greenrobot.dao.EntityDao;

import java.util.Map;

/**
 * Gives the Dao of any entity over the master's database.
 */
public class DaoSession {

    private final SQLiteDatabase mDb;
    private final Map<Class<?>, String> mTables;

    /**
     * Package-private, so sessions come from DaoMaster.newSession.
     */
    DaoSession(final SQLiteDatabase db, final Map<Class<?>, String> tables) {
        mDb = db;
        mTables = tables;
    }

    public Dao<?, ?> getDao(final Class<?> entityClass) {
        return newDao(entityClass);
    }

    /**
     * A new EntityDao on every call. The generic helper captures the entity type so the Dao is
     * typed by that class with Long ids.
     */
    private <T> Dao<T, Long> newDao(final Class<T> entityClass) {
        return new EntityDao<T, Long>(mDb, entityClass, mTables);
    }
}
