/*
 * Binds the base repository to Speaker rows keyed by Long and the SPEAKER entity type, answering
 * note and favourite lookups through speaker-specific repositories. It also answers whether a
 * speaker links to downloadables, using the base class's permission-aware relation check.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Speaker;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class SpeakerRepository extends BaseRepository<Speaker, Long> {

    @Inject
    public SpeakerRepository(final Dao<Speaker, Long> dao,
                             @Named("appContext") final Context context) {

        super(dao, GenieEntity.SPEAKER, context);
    }

    @Override
    protected boolean hasNote(final Long id) {
        return getNoteRepository().speakerHasNote(id);
    }

    @Override
    protected FavouriteRepository getFavouriteRepository() {
        return AlleRioApplication.getObjectGraph().get(FavouriteSpeakerRepository.class);
    }

    /**
     * True when the base check finds DOWNLOADABLE entities related to this speaker id that pass
     * the permission rules.
     */
    public boolean hasRelatedDownloadables(final Long speakerId) {
        return hasRelatedEntitiesWithPermission(speakerId, GenieEntity.DOWNLOADABLE);
    }

}
