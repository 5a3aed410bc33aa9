/*
 * Reads conference sessions from the local SQLite database and returns them as EasyCursor results:
 * by id or id list, by location, exhibitor or speaker, by free-text and location search, as track
 * lists, and as the day's time range. Most queries left-join agendaitems, and several also join
 * notes. These joins expose the isFavourite and hasNote flags through the two shared column
 * expressions, and DISTINCT collapses the repeated rows the joins can produce. Several queries
 * pass their WHERE clause through appendPermissionsCheck from the base class. GenieQueryBuilder
 * assembles the single-session and search queries column by column. EasyCompatSqlModelBuilder runs
 * the hand-written selects and the raw union SQL, and SQLiteQueryBuilder builds the time-range
 * query and the union parts.
 */
package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.ixnelio.android.db.DbHelper;
import com.ixnelio.android.db.access.interfaces.DataAccessLocation;
import com.ixnelio.android.db.access.interfaces.DataAccessSearch;
import com.ixnelio.android.net.container.gson.entities.TagV2GsonModel;
import com.ixnelio.android.net.container.gson.objects.TreeNodeGsonModel;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import uk.co.gardaza.easycursor.EasyCursor;
import uk.co.gardaza.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

public final class DbSessions extends BaseDb implements DataAccessLocation, DataAccessSearch {

    /**
     * Evaluates to 1 when the left join found an agendaitems row for the session, and to 0
     * otherwise. With no match, f.relatedSession is NULL, ifnull turns it into 0, and 0 > 0 is
     * false. Any query that selects it must join agendaitems under the alias f.
     */
    static final String FAV_COLUMN = "(ifnull(f.relatedSession, 0) > 0)";
    /**
     * Same test as FAV_COLUMN, but against notes, so every query that selects it must left-join
     * notes under the alias n.
     */
    static final String NOTE_COLUMN = "(ifnull(n.relatedSession, 0) > 0)";

    public DbSessions(Context context, GenieConnectDatabase db) {
        super(context, db);
    }

    @Override
    public EasyCursor getByLocation(String location) {
        String locationValue = location == null ? "!$%^NO_LOCATION&**^*" : location;//Placeholder that matches no location
        String[] sqlSelect = new String[]{
                "a.id _id",
                "a.id id",
                "a.name name",
                "a.fullDescription fullDescription",
                alias(FAV_COLUMN, "isFavourite"),
                alias(NOTE_COLUMN, "hasNote"),
        };
        // locations is the sessions_locations column, so a session linked to several locations
        // matches on any one of them. The agendaitems and notes joins can repeat a row, and
        // setDistinct(true) removes those repeats.
        String sqlWhere = appendPermissionsCheck("locations=?");
        String[] sqlWhereArgs = new String[]{locationValue};

        EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setDistinct(true);
        builder.setTables("sessions a LEFT OUTER JOIN sessions_locations sl ON(sl.sessions_id = a.id) LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession) LEFT OUTER JOIN notes n ON (a.id = n.relatedSession)");
        builder.setQueryParams(sqlSelect, sqlWhere, sqlWhereArgs, null, null, null);

        return builder.build().execute(getReadableDatabase());
    }

    @Override
    public GenieEntity getPrimaryEntity() {
        return GenieEntity.SESSION;
    }

    /**
     * Fetches one session together with its track colour from tracks and the favourite and note
     * flags. The result has at most one distinct row for the given id, and no row when no session
     * has that id.
     */
    public EasyCursor getSession(long sessionId) {
        GenieQueryBuilder genieBuilder = new GenieQueryBuilder();
        genieBuilder.addColumn("a", "id", "id");
        genieBuilder.addColumn("a", "name", "name");
        genieBuilder.addColumn("a", "runningTime_from", "runningTime_from");
        genieBuilder.addColumn("a", "runningTime_to", "runningTime_to");
        genieBuilder.addColumn("a", "fullDescription", "fullDescription");
        genieBuilder.addColumn("a", "eventDay", "eventDay");
        genieBuilder.addColumn("track");
        genieBuilder.addColumn("location");
        genieBuilder.addColumn("addToAgendaMessage");
        genieBuilder.addColumn("leadChair");
        genieBuilder.addColumn("shareUrl");
        genieBuilder.addColumn("permissionGroup");

        genieBuilder.addColumn("b", "colour", "colour");
        genieBuilder.addColumn(FAV_COLUMN, "isFavourite");
        genieBuilder.addColumn(NOTE_COLUMN, "hasNote");
        genieBuilder.addTable("sessions", "a");
        genieBuilder.addLeftJoin("tracks", "b", "(a.track = b.name)");
        genieBuilder.addLeftJoin("agendaitems", "f", "(a.id = f.relatedSession)");
        genieBuilder.addLeftJoin("notes", "n", "(a.id = n.relatedSession)");
        genieBuilder.addWhere("a.id=?", String.valueOf(sessionId));
        // Without DISTINCT, a session with two agenda items or two notes would come back twice
        // with identical columns.
        genieBuilder.setDistinct(true);

        return genieBuilder.build().execute(getReadableDatabase());
    }

    /**
     * Returns null, not an empty cursor, when the list is null or empty, so callers must check for
     * null. Otherwise rows come back ordered by id, whatever order the list had.
     */
    public EasyCursor getSessionsById(ArrayList<Long> sessionIdList) {
        EasyCursor easyCursor = null;
        if (sessionIdList != null && sessionIdList.size() > 0) {
            GenieQueryBuilder genieBuilder = new GenieQueryBuilder();
            genieBuilder.addColumn("a", "id", "id");
            genieBuilder.addColumn("a", "name", "name");
            genieBuilder.addColumn("a", "runningTime_from", "runningTime_from");
            genieBuilder.addColumn("a", "runningTime_to", "runningTime_to");
            genieBuilder.addColumn("a", "fullDescription", "fullDescription");
            genieBuilder.addColumn("a", "eventDay", "eventDay");
            genieBuilder.addColumn("track");
            genieBuilder.addColumn("location");
            genieBuilder.addColumn("addToAgendaMessage");
            genieBuilder.addColumn("leadChair");
            genieBuilder.addColumn("shareUrl");
            genieBuilder.addColumn("permissionGroup");

            genieBuilder.addColumn("b", "colour", "colour");
            genieBuilder.addColumn(FAV_COLUMN, "isFavourite");
            genieBuilder.addColumn(NOTE_COLUMN, "hasNote");
            genieBuilder.addTable("sessions", "a");
            genieBuilder.addLeftJoin("tracks", "b", "(a.track = b.name)");
            genieBuilder.addLeftJoin("agendaitems", "f", "(a.id = f.relatedSession)");
            genieBuilder.addLeftJoin("notes", "n", "(a.id = n.relatedSession)");
            genieBuilder.addOrderBy("id");

            // Builds one placeholder per id, joined by OR. For ids [4, 9, 12] the loop yields
            // "a.id=? OR a.id=? OR a.id=?", and the array below holds "4", "9", "12" in the same
            // order.
            String whereStatement = "a.id=?";
            for (int i = 1; i < sessionIdList.size(); i++) {
                whereStatement += " OR a.id=?";
            }
            String[] sessionIdsArray = new String[sessionIdList.size()];
            for (int i = 0; i < sessionIdList.size(); i++) {
                sessionIdsArray[i] = String.valueOf(sessionIdList.get(i));
            }
            genieBuilder.addWhere(whereStatement, sessionIdsArray);
            genieBuilder.setDistinct(true);
            easyCursor = genieBuilder.build().execute(getReadableDatabase());
        }
        return easyCursor;
    }

    /**
     * Returns {start, finish} as TIME() strings (HH:MM:SS) for the earliest start and the latest
     * end. The query is an aggregate with no GROUP BY, so it always yields exactly one row, which
     * is why the result of moveToFirst is not checked. Both values are null when there is nothing
     * to aggregate.
     */
    public String[] getSessionCalendarLimits(boolean includeMeetings) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String sqlTables, start, finish;
        String[] sqlSelect;
        if (includeMeetings) {
            sqlTables = "sessions a, agendaitems b, meetings c";
            // The two-argument MIN and MAX are scalar functions that return the smaller or larger
            // value. Nested, they fold the session and agenda item extremes together with the
            // meetings' times into one start and one finish.
            sqlSelect = new String[]{
                    "MIN(MIN(MIN(TIME(a.runningTime_from)), MIN(TIME(b.runningTime_from))), TIME(c.runningTime_from)) start",
                    "MAX(MAX(MAX(TIME(a.runningTime_to)),   MAX(TIME(b.runningTime_to))),   TIME(c.runningTime_to))   finish"
            };
        } else {
            sqlTables = "sessions";
            sqlSelect = new String[]{
                    "MIN(TIME(runningTime_from)) start",
                    "MAX(TIME(runningTime_to)) finish"
            };
        }
        qb.setTables(sqlTables);
        Cursor c = qb.query(getReadableDatabase(), sqlSelect, null, null, null, null, null);
        c.moveToFirst();
        // getColumnIndexOrThrow throws IllegalArgumentException for an unknown name, so the
        // aliases start and finish in sqlSelect must stay in step with these lookups.
        start = c.getString(c.getColumnIndexOrThrow("start"));
        finish = c.getString(c.getColumnIndexOrThrow("finish"));
        DbHelper.close(c);
        return new String[]{start, finish};
    }

    /**
     * Lists the locations linked to one session in seqNo order, each with the location's map. The
     * map stays null when the name has no row in locations.
     */
    public EasyCursor getSessionLocations(long sessionId) {
        String[] sqlSelect = new String[]{
                alias("sl.seqNo", "seqNo"),
                alias("sl.locations", "name"),
                alias("l.mapPosition_map", "map")
        };
        String[] sqlWhereArgs = new String[]{String.valueOf(sessionId)};
        // Whatever getStringCollation returns is appended directly after name, so it applies only
        // to that last ordering term, while seqNo sorts as stored.
        String orderBy = "seqNo, name" + getStringCollation();

        EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setTables("sessions_locations sl LEFT OUTER JOIN locations l ON (sl.locations = l.name)");
        builder.setQueryParams(sqlSelect, "sl.sessions_id=?", sqlWhereArgs, null, null, orderBy);
        return builder.build().execute(getReadableDatabase());
    }

    /**
     * Returns the sessions linked to an exhibitor through exhibitors_sessions, ordered by start
     * time and then end time. Only the favourite flag is selected here, because this query does
     * not join notes.
     */
    public EasyCursor getSessionsForExhibitor(long exhibitorId) {
        String[] sqlSelect = new String[]{
                "a.id _id",
                "a.id id",
                "a.name name",
                "a.runningTime_from runningTime_from",
                "a.runningTime_to runningTime_to",
                "track",
                "location",
                "colour",
                "a.fullDescription fullDescription",
                "leadChair",
                "shareUrl",
                alias(FAV_COLUMN, "isFavourite")};

        String sqlWhere = appendPermissionsCheck("c.exhibitors_id=?");
        String[] sqlWhereArgs = new String[]{String.valueOf(exhibitorId)};

        EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setDistinct(true);
        builder.setTables(" sessions a LEFT OUTER JOIN exhibitors_sessions c ON (c.sessions = a.id) LEFT OUTER JOIN tracks b ON (a.track = b.name) LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession)");
        builder.setQueryParams(sqlSelect, sqlWhere, sqlWhereArgs, null, null, "a.runningTime_from, a.runningTime_to");

        return builder.build().execute(getReadableDatabase());
    }

    /**
     * A session matches if the speaker appears in any of speakers_keySpeakerAtSessions,
     * speakers_speakerAtSessions, speakers_leadChairAtSessions or speakers_coChairAtSessions. For
     * that reason the one id is bound to four placeholders.
     */
    public EasyCursor getSessionsForKeySpeaker(long keySpeakerId) {
        String[] sqlSelect = new String[]{
                "a.id AS _id",
                "a.id AS id",
                "a.name AS name",
                "a.runningTime_from AS runningTime_from",
                "a.runningTime_to AS runningTime_to",
                "track",
                "location",
                "colour",
                "a.fullDescription AS fullDescription",
                "leadChair",
                "shareUrl",
                alias(FAV_COLUMN, "isFavourite")
        };

        String sqlWhere = appendPermissionsCheck("(c.speakers_id=? OR d.speakers_id=? OR e.speakers_id=? OR g.speakers_id=?)");
        // The number and order of these args must match the four placeholders above, and the same
        // id fills every one of them.
        String[] sqlWhereArgs = new String[]{String.valueOf(keySpeakerId), String.valueOf(keySpeakerId), String.valueOf(keySpeakerId), String.valueOf(keySpeakerId)};

        EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setDistinct(true);
        // A session linked to the speaker in more than one role, or with several agenda items,
        // yields repeated rows, and setDistinct(true) collapses them.
        builder.setTables(" sessions a LEFT OUTER JOIN speakers_keySpeakerAtSessions c ON (c.keySpeakerAtSessions = a.id) LEFT OUTER JOIN speakers_speakerAtSessions d ON (d.speakerAtSessions = a.id) LEFT OUTER JOIN speakers_leadChairAtSessions e ON (e.leadChairAtSessions = a.id) LEFT OUTER JOIN speakers_coChairAtSessions g ON (g.coChairAtSessions = a.id) LEFT OUTER JOIN tracks b ON (a.track = b.name) LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession)");
        builder.setQueryParams(sqlSelect, sqlWhere, sqlWhereArgs, null, null, "a.runningTime_from, a.runningTime_to");

        return builder.build().execute(getReadableDatabase());

    }

    /**
     * Starts from sessions_locations, so only sessions with at least one location link appear.
     * Each result row is a distinct session and location pair whose mapPosition_vectors is NULL,
     * and callers read it through the short aliases sid, sn and ln.
     */
    public EasyCursor getSessionsWithoutLocation() {
        String[] sqlSelect = new String[]{
                "sessions.id AS _id",
                "sessions.id AS sid",
                "sessions.name AS sn",
                "sessions_locations.locations AS ln"
        };

        EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setDistinct(true);
        builder.setTables("sessions_locations LEFT OUTER JOIN sessions ON (sessions_locations.sessions_id = sessions.id) LEFT OUTER JOIN locations ON (sessions_locations.locations = locations.name)");
        builder.setQueryParams(sqlSelect, "mapPosition_vectors IS NULL", null, null, null, null);

        return builder.build().execute(getReadableDatabase());
    }

    /**
     * Returns the distinct tracks of sessions as name, colour and priority, optionally limited to
     * one eventDay, ordered by priority and then track. With myAgendaOnly, only tracks that have
     * at least one session in the agenda are kept, and a 'My Meetings' row from the meetings table
     * is unioned in.
     */
    public EasyCursor getTracks(String day, boolean myAgendaOnly) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();


        String[] sqlSelect = new String[]{
                "0 _id",
                "track",
                "colour",
                "priority"};

        // buildUnionSubQuery emits each select entry found in this set as written, and any other
        // entry as NULL AS <entry>. The set must therefore hold the exact strings of sqlSelect.
        Set<String> cols = new HashSet<String>();
        cols.add("0 _id");
        cols.add("track");
        cols.add("colour");
        cols.add("priority");

        String sqlTables = "sessions a LEFT OUTER JOIN tracks b ON (a.track = b.name) LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession)";
        String having = null, sqlWhere = null, groupBy = null, orderBy = null, sqlWhereWithPermissionGroups;
        String[] sqlWhereArgs = null;

        if (day != null) {
            sqlWhere = "a.eventDay=?";
            sqlWhereArgs = new String[]{day};
        }

        if (myAgendaOnly) {
            groupBy = "track, colour, priority";
            // max(f.relatedSession) is NULL for a track whose sessions have no agenda row, and
            // NULL > 0 is not true, so HAVING drops that track.
            having = "(max(f.relatedSession)>0)";
        }

        orderBy = "priority, track" + getStringCollation();
        sqlWhereWithPermissionGroups = appendPermissionsCheck(sqlWhere);

        // With distinct set, each subquery is SELECT DISTINCT, and buildUnionQuery joins them with
        // UNION rather than UNION ALL.
        qb.setDistinct(true);
        qb.setTables(sqlTables);

        if (!myAgendaOnly) {
            EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
            builder.setDistinct(true);
            builder.setTables(sqlTables);
            builder.setQueryParams(sqlSelect, sqlWhereWithPermissionGroups, sqlWhereArgs, groupBy, having, orderBy);
            return builder.build().execute(getReadableDatabase());
        } else {
            // No entry in sqlSelect is named source_table, so no discriminator column is added,
            // and an offset of 0 only forces the first entry, 0 _id, through. The ? stays in the
            // WHERE text and is bound when the final query runs.
            String sessionUnion = qb.buildUnionSubQuery("source_table", sqlSelect, cols, 0, "TEXT", sqlWhereWithPermissionGroups,
                    sqlWhereArgs, groupBy, having);


            // For the UNION, the meetings side must supply the same four columns in the same order
            // as the sessions side. Because every value is constant, all meeting rows are
            // identical, so DISTINCT leaves one 'My Meetings' row when any meeting matches and
            // none otherwise. Priority 100 places that row after any track with a lower priority.
            String[] sqlSelectMeetings = new String[]{
                    "0 _id",
                    "'My Meetings' track",
                    "'#000000' colour",
                    "100 priority"};

            sqlTables = "meetings a";
            // Swapping these entries lets the literal expressions pass through buildUnionSubQuery
            // as written. Otherwise they would not be found in cols and would be rewritten into
            // NULL AS forms.
            cols.remove("track");
            cols.remove("colour");
            cols.remove("priority");
            cols.remove("permissionGroup");
            cols.add("'My Meetings' track");
            cols.add("'#000000' colour");
            cols.add("100 priority");

            qb.setTables(sqlTables);

            // This subquery uses the plain day filter without the permissions check, and a now
            // names meetings, so a.eventDay is the meeting's day.
            String meetingsUnion = qb.buildUnionSubQuery("source_table", sqlSelectMeetings, cols, 0, "TEXT", sqlWhere,
                    sqlWhereArgs, null, null);

            // The ORDER BY applies to the whole union, so the meetings row is sorted among the
            // tracks by its priority.
            String sql = qb.buildUnionQuery(new String[]{sessionUnion, meetingsUnion}, orderBy, null);
            // Binds day once for the session subquery and once for the meetings subquery, in union
            // order; all days bind nothing.
            sqlWhereArgs = day == null ? null : new String[]{day, day};

            EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
            builder.setDistinct(true);
            builder.setTables(sqlTables);
            builder.setQueryParams(sql, sqlWhereArgs);

            return builder.build().execute(getReadableDatabase());
        }
    }

    @Override
    public EasyCursor searchForLocation(String searchString, int limit) {
        String[] sqlSelect = new String[]{
                "a.id AS _id",
                "a.id AS id",
                "a.runningTime_from AS runningTime_from",
                "a.runningTime_to AS runningTime_to",
                "a.name AS name",
                "locations",
                FAV_COLUMN + " isFavourite",
                NOTE_COLUMN + " hasNote"
        };

        String sqlWhere = appendPermissionsCheck("(a.name like ? OR a.fullDescription like ? OR locations like ?) AND locations IS NOT NULL");
        String[] sqlWhereArgs = new String[]{'%' + searchString + '%', '%' + searchString + '%', searchString.trim()};
        EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

        String sqlLimit, sqlOrderBy;

        // A limit of 0 or below passes null instead of a number, so only a positive count caps the
        // rows.
        sqlLimit = limit > 0 ? String.valueOf(limit) : null;
        sqlOrderBy = "a.name";

        builder.setDistinct(true);
        builder.setTables("sessions a LEFT OUTER JOIN sessions_locations sl ON(sl.sessions_id = a.id) LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession) LEFT OUTER JOIN notes n ON (a.id = n.relatedSession)");
        builder.setQueryParams(sqlSelect, sqlWhere, sqlWhereArgs, null, null, sqlOrderBy, sqlLimit);
        return builder.build().execute(getReadableDatabase());
    }

    @Override
    public EasyCursor search(String searchString, TreeNodeGsonModel<TagV2GsonModel> tagTree) {
        return null;
    }

    @Override
    public EasyCursor search(String searchString) {
        return search(searchString, -1);
    }

    @Override
    public EasyCursor search(String searchString, int limit) {
        // Searches session name, track name, agenda item name and note text. Each condition is
        // added with an OR link, so a session matches when any one of them contains the text.
        GenieQueryBuilder genieBuilder = new GenieQueryBuilder();
        genieBuilder.addColumn("a", "id", "id");
        genieBuilder.addColumn("a", "name", "name");
        genieBuilder.addColumn("a", "runningTime_from", "runningTime_from");
        genieBuilder.addColumn("a", "runningTime_to", "runningTime_to");
        genieBuilder.addColumn("a", "fullDescription", "fullDescription");

        genieBuilder.addColumn("track");
        genieBuilder.addColumn("location");
        genieBuilder.addColumn("addToAgendaMessage");
        genieBuilder.addColumn("leadChair");
        genieBuilder.addColumn("shareUrl");
        genieBuilder.addColumn("permissionGroup");

        genieBuilder.addColumn(FAV_COLUMN, "isFavourite");
        genieBuilder.addColumn(NOTE_COLUMN, "hasNote");
        genieBuilder.addTable("sessions", "a");
        genieBuilder.addLeftJoin("tracks", "b", "(a.track = b.name)");
        genieBuilder.addLeftJoin("agendaitems", "f", "(a.id = f.relatedSession)");
        genieBuilder.addLeftJoin("notes", "n", "(a.id = n.relatedSession)");

        // The text is bound as a parameter and wrapped in wildcards inside SQL, so quotes in it
        // cannot break the statement, but any % or _ it contains still act as LIKE wildcards.
        genieBuilder.addWhere(GenieQueryBuilder.WhereLink.OR, "a.name LIKE '%' || ? || '%'", searchString);
        genieBuilder.addWhere(GenieQueryBuilder.WhereLink.OR, "b.name LIKE '%' || ? || '%'", searchString);
        genieBuilder.addWhere(GenieQueryBuilder.WhereLink.OR, "f.name LIKE '%' || ? || '%'", searchString);
        genieBuilder.addWhere(GenieQueryBuilder.WhereLink.OR, "n.note LIKE '%' || ? || '%'", searchString);

        genieBuilder.setDistinct(true);
        // Zero passes this check and is handed to setLimit, while searchForLocation treats 0 as no
        // limit.
        if (limit >= 0) {
            genieBuilder.setLimit(limit);
        }
        return genieBuilder.build().execute(getReadableDatabase());
    }

    @Override
    public EasyCursor search(Long id) {
        return getSession(id);
    }
}
