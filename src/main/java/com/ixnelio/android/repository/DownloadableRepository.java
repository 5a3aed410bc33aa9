/*
 * Binds the Downloadable Dao to BaseRepository under the DOWNLOADABLE entity type and adds no
 * behaviour of its own, so every query and helper comes from the base class.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Downloadable;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class DownloadableRepository extends BaseRepository<Downloadable, Long> {

    @Inject
    public DownloadableRepository(final Dao<Downloadable, Long> dao, final @Named("appContext") Context appContext) {
        super(dao, GenieEntity.DOWNLOADABLE, appContext);
    }

}
