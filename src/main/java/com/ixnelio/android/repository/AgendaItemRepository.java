/*
 * Gives agenda items the BaseRepository storage under the AGENDAITEM entity type and answers
 * favourite checks for sessions.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.AgendaItem;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class AgendaItemRepository extends BaseRepository<AgendaItem, Long> implements FavouriteRepository {

    @Inject
    public AgendaItemRepository(final Dao<AgendaItem, Long> dao, final @Named("appContext") Context appContext) {
        super(dao, GenieEntity.AGENDAITEM, appContext);
    }

    /**
     * An id counts as favourited when at least one stored agenda item has a RelatedSession equal
     * to it, so the argument is a session id, not an agenda item id.
     */
    @Override
    public boolean isFavourited(Long id) {
        return query()
                .where(AgendaItem.Properties.RelatedSession.eq(id))
                .any();
    }
}
