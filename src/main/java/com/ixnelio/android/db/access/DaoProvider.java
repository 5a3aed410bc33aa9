/*
 * Builds a greenDAO DaoMaster over the data store's readable database and hands out typed DAOs.
 * refreshDatabase replaces the master, so DAOs obtained after that call use the current database.
 */
package com.ixnelio.android.db.access;

import android.content.Context;

import com.ixnelio.android.db.access.gen.dao.DaoMaster;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class DaoProvider {

    private DaoMaster mDaoMaster;
    private Context mContext;

    @Inject
    public DaoProvider(@Named("appContext") Context context) {
        this.mContext = context;
        refreshDatabase();
    }

    public void refreshDatabase() {
        mDaoMaster = new DaoMaster(DataStoreSingleton.getInstance(mContext).getDB().getReadableDatabase());
    }

    /**
     * The caller chooses TEntity and TKey, and the unchecked cast does not check them against
     * entityClass, so a wrong pair only fails later with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <TEntity, TKey> Dao<TEntity, TKey> getDao(Class<? extends Object> entityClass) {
        // Each call opens a new greenDAO session, so DAOs from separate calls do not share an
        // identity cache.
        return (Dao<TEntity, TKey>) mDaoMaster.newSession().getDao(entityClass);
    }
}
