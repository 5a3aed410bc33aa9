package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Hotspot;

import de.greenrobot.dao.Dao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Hotspots. An identifier may be shared by several rows, so lookups by identifier return lists.
 */
public class HotspotRepository extends BaseRepository<Hotspot, Long> {

    @Inject
    public HotspotRepository(Dao<Hotspot, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.HOTSPOTS, applicationContext);
    }

    /**
     * Convenience method to get a Hotspot by ID
     */
    public Hotspot getById(long id) {
        // Matches on the primary key column, so at most one row can fit.
        return query()
                .where(Hotspot.Properties.Id.eq(id))
                .unique();
    }

    /**
     * Convenience method to query by hotspotIdentifier
     */
    public List<Hotspot> getByHotspotIdentifier(String hotspotIdentifier) {
        // Returns every hotspot carrying this identifier; there may be several, or none.
        return query()
                .where(Hotspot.Properties.Identifier.eq(hotspotIdentifier))
                .list();
    }

    /**
     * Returns a list of all (distinct) hotspotIdentifiers in the entire table
     */
    public List<String> getAllHotspotIdentifiers() {
        // distinct is applied before reading the column, so a shared identifier appears once.
        return query()
                .distinct()
                .listOfFieldAsString(Hotspot.Properties.Identifier);
    }
}
