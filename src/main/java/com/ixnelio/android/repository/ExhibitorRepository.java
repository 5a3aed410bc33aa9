/*
 * Extends the base repository for exhibitors with location lookups and relation checks, and fills
 * in hooks for the base class: a foreign key name for products, a note check delegated to the note
 * repository, and a favourite repository fetched from the application's object graph. The related
 * session and downloadable checks go through the base class's permission-aware helper.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Exhibitor;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.gardaza.easycursor.EasyCursor;

public class ExhibitorRepository extends BaseRepository<Exhibitor, Long> {

    @Inject
    public ExhibitorRepository(final Dao<Exhibitor, Long> dao, final @Named("appContext") Context appContext) {
        super(dao, GenieEntity.EXHIBITOR, appContext);
    }

    @Override
    protected String getForeignKeyNameForEntity(GenieEntity type) {
        switch (type) {
            case PRODUCT:
                return "exhibitor";
        }
        return null;
    }

    public EasyCursor getExhibitorLocations(final Long exhibitorId) {
        return getLocations(exhibitorId);
    }

    public boolean exhibitorHasLocations(final Long exhibitorId) {
        // True when the join through exhibitors_locations, matching exhibitors_id against the
        // exhibitor Id, yields at least one row for this exhibitor.
        return query()
                .innerJoin("exhibitors_locations")
                .on(Exhibitor.Properties.Id, "exhibitors_id")
                .where(Exhibitor.Properties.Id.eq(exhibitorId))
                .any();
    }

    @Override
    protected boolean hasNote(Long entityId) {
        return getNoteRepository().exhibitorHasNote(entityId);
    }

    @Override
    protected FavouriteRepository getFavouriteRepository() {
        // Looked up from the application's object graph on every call instead of being injected
        // through the constructor.
        return AlleRioApplication.getObjectGraph().get(FavouriteExhibitorRepository.class);
    }

    public boolean hasRelatedSessions(Long exhibitorId) {
        return hasRelatedEntitiesWithPermission(exhibitorId, GenieEntity.SESSION);
    }

    public boolean hasRelatedDownloadables(Long exhibitorId) {
        return hasRelatedEntitiesWithPermission(exhibitorId, GenieEntity.DOWNLOADABLE);
    }
}
