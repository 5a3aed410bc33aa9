/*
 * Ties the generic base repository to Poi rows keyed by Long and the POI entity type, filling in
 * the two hooks the base class calls: the per-id note check and the favourites repository. Dagger
 * builds it through PoiRepository$$InjectAdapter, which then member-injects BaseRepository.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Poi;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class PoiRepository extends BaseRepository<Poi, Long> {

    @Inject
    public PoiRepository(final Dao<Poi, Long> dao,
                         @Named("appContext") final Context context) {

        super(dao, GenieEntity.POI, context);
    }

    @Override
    protected boolean hasNote(final Long id) {
        return getNoteRepository().poiHasNote(id);
    }

    @Override
    protected FavouriteRepository getFavouriteRepository() {
        // Fetched from the application's object graph on each call instead of being
        // constructor-injected.
        return AlleRioApplication.getObjectGraph().get(FavouritePoiRepository.class);
    }
}
