/*
 * Repository over favourite exhibitor rows that reports whether a given exhibitor is favourited.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.FavouriteExhibitor;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class FavouriteExhibitorRepository
        extends BaseRepository<FavouriteExhibitor, Long>
        implements FavouriteRepository {

    @Inject
    public FavouriteExhibitorRepository(Dao<FavouriteExhibitor, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.FAV_EXHIBITOR, applicationContext);
    }

    @Override
    public boolean isFavourited(Long id) {
        // Filters on the Exhibitor column, so id is the exhibitor's id, not the favourite row's.
        // The boolean is the result of any() on that filtered query.
        return query().where(FavouriteExhibitor.Properties.Exhibitor.eq(id)).any();
    }

}
