/*
 * Binds the base repository to Session rows keyed by Long and the SESSION entity type. Favourites
 * come from the agenda item repository, and notes come from the session note check. It names the
 * foreign key subsessions use to point back at a session. It also builds a cursor of the sessions
 * linked to one exhibitor.
 */
package com.ixnelio.android.repository;

import android.content.Context;
import android.database.Cursor;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Track;

import de.greenrobot.dao.Dao;
import de.greenrobot.dao.query.WhereCondition;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.gardaza.easycursor.EasyCursor;

public class SessionRepository extends BaseRepository<Session, Long> {

    @Inject
    public SessionRepository(final Dao<Session, Long> dao,
                             @Named("appContext") final Context context) {

        super(dao, GenieEntity.SESSION, context);
    }

    @Override
    protected String getForeignKeyNameForEntity(final GenieEntity genieEntity) {

        final String result;

        if (genieEntity == GenieEntity.SUBSESSION) {
            result = "session";
        } else {
            result = null;
        }

        return result;
    }

    public EasyCursor getSessionLocations(final Long id) {
        return getLocations(id);
    }

    /**
     * The query reaches sessions through the exhibitors_sessions link table. The left join matches
     * the session's track against Track.name, so a session with no matching track still appears,
     * with a null colour. The exhibitor id is put into the SQL text, so an id of 7 gives
     * "exhibitors_sessions.exhibitors_id = 7". That condition is ANDed with the base permission
     * filter. distinct() collapses rows repeated by the joins.
     */
    public Cursor getSessionsForExhibitor(final Long exhibitorId) {

        return query()
                .distinct()
                .innerJoin("exhibitors_sessions")
                .on(Session.Properties.Id, "sessions")
                .leftJoin(Track.class)
                .on(Session.Properties.Track, Track.Properties.Name)
                .whereAnd(
                        new WhereCondition.StringCondition("exhibitors_sessions.exhibitors_id = " + exhibitorId),
                        permissionsCheckWhere())
                .select(Session.Properties._id,
                        Session.Properties.Id,
                        Session.Properties.Name,
                        Session.Properties.RunningTime_from,
                        Session.Properties.RunningTime_to,
                        Session.Properties.Location,
                        Session.Properties.Track,
                        Track.Properties.Colour,
                        Session.Properties.FullDescription,
                        Session.Properties.LeadChair,
                        Session.Properties.ShareUrl,
                        Session.Properties.IsFavourite)
                .cursor();

    }

    public boolean hasRelatedDownloadables(final Long sessionId) {
        return hasRelatedEntitiesWithPermission(sessionId, GenieEntity.DOWNLOADABLE);
    }

    /**
     * Favourite sessions are kept in the agenda item repository.
     */
    @Override
    protected FavouriteRepository getFavouriteRepository() {
        return AlleRioApplication.getObjectGraph().get(AgendaItemRepository.class);
    }

    @Override
    protected boolean hasNote(final Long id) {
        return getNoteRepository().sessionHasNote(id);
    }
}
