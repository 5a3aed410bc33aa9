/*
 * Repository over FavouritePoi rows that reports whether a given Poi id has been favourited.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.FavouritePoi;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class FavouritePoiRepository
        extends BaseRepository<FavouritePoi, Long>
        implements FavouriteRepository {

    @Inject
    public FavouritePoiRepository(Dao<FavouritePoi, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.FAV_POI, applicationContext);
    }

    @Override
    public boolean isFavourited(Long id) {
        // Compares id against the Poi column, not the favourite row's own key. The answer is the
        // result of any() on that filtered query.
        return query().where(FavouritePoi.Properties.Poi.eq(id)).any();
    }
}
