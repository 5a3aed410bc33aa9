/*
 * Repository over favourite speaker rows that reports whether a given speaker is favourited.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.FavouriteSpeaker;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class FavouriteSpeakerRepository
        extends BaseRepository<FavouriteSpeaker, Long>
        implements FavouriteRepository {

    @Inject
    public FavouriteSpeakerRepository(Dao<FavouriteSpeaker, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.FAV_SPEAKER, applicationContext);
    }

    @Override
    public boolean isFavourited(Long id) {
        // Filters on the Speaker column, so id is the speaker's id, not the favourite row's. The
        // boolean is the result of any() on the filtered query.
        return query().where(FavouriteSpeaker.Properties.Speaker.eq(id)).any();
    }
}
