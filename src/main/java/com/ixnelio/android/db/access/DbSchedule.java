/*
 * Builds SQLite schedule queries over sessions, runs them and returns EasyCursor results. Each
 * session query joins tracks, subsessions, permission groups and agenda items, then groups rows
 * per session so that FAV_COLUMN can mark favourites. The general getSchedule chooses a query from
 * which of day, track, text filter and category filter are given. With a day and a non-empty
 * category list it hands off to one of two category-filtered methods, chosen from the stored
 * visitor credentials. The favourite and track views join the sessions with the user's meetings,
 * and in unionScheduleWithMyAgenda also with ad hoc agenda items, in one union query. The context
 * passed to the constructor is kept in a static field, which getSchedule reads to load
 * credentials.
 */
package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.sqlite.SQLiteQueryBuilder;

import com.allerio.android.utils.Log;
import com.ixnelio.android.db.access.interfaces.DataAccessSearch;
import com.ixnelio.android.net.container.LoginCredentials;
import com.ixnelio.android.net.container.gson.entities.TagV2GsonModel;
import com.ixnelio.android.net.container.gson.objects.TreeNodeGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uk.co.gardaza.easycursor.EasyCursor;
import uk.co.gardaza.easycursor.sqlcursor.EasySqlQueryModel;
import uk.co.gardaza.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

public final class DbSchedule extends BaseDb implements DataAccessSearch {

    /**
     * Aggregate expression that is only meaningful under GROUP BY. It sums the ids of agenda items
     * matched through f (the session) and fs (its subsessions). With no matches both sums are
     * null, so ifnull turns them into 0 + 0 and the result is 0. One matched item with a positive
     * id gives 1.
     */
    private static final String FAV_COLUMN = "(ifnull(sum(f.relatedSession), 0) + ifnull(sum(fs.relatedSubSession), 0) > 0)";

    /**
     * Static, so each new instance overwrites it for all instances. getSchedule reads it to fetch
     * visitor credentials.
     */
    private static Context mContext;

    public DbSchedule(final Context context, final GenieConnectDatabase db) {
        super(context, db);
        mContext = context;
    }

    /**
     * Creates and executes a Session query by filtering on Category, and optionally a specific day.
     *
     * @param day              Event day the user is interested in, or null for all days.
     * @param filter           Category filter entries of the form group%%category. Categories of the
     *                         same group are combined with OR, different groups with AND.
     * @param isUserAnonymous  if the user is Anonymous
     * @param isFavourite      when a user has selected the Favourites tick box; the favourite sessions
     *                         are then combined with the user's meetings in a union query.
     */
    public EasyCursor getCategoryFilteredScheduleForUserWithNoVisitorGroup(final String day, final List<String> filter, final boolean isUserAnonymous, final boolean isFavourite) {
        final EasyCursor c;

        String sqlWhere = null;
        String sqlHaving = null;

        String[] sqlSelect;

        //filters
        final String filterItemDelimiter = "%%";
        String tmpWherePart = "(";
        final String finishedWherePart = ") AND (";
        String catNameFilterPart = "";
        int catFilterNo = 0;

        List<String> whereArgList = new ArrayList<>();
        String whereArgs[];

        StringBuffer sqlTables = new StringBuffer();


        // eventDay is selected only when a day is given. The favourite union adds eventDay to both
        // of its column sets and to the meetings projection under the same condition, so both
        // sub-queries keep the same column count.
        if (day == null) {
            sqlSelect = new String[]{
                    "a.id _id", FAV_COLUMN + " isFavourite", "a.id id", "a.name name", "a.runningTime_from runningTime_from",
                    "a.runningTime_to runningTime_to", "pg.anonymousPermissionSet_canView", "pg.everyoneElsePermissionSet_canView", "track", "location", "colour"
            };
        } else {
            sqlSelect = new String[]{
                    "a.id _id", FAV_COLUMN + " isFavourite", "a.id id", "a.name name", "a.eventDay eventDay", "a.runningTime_from runningTime_from",
                    "a.runningTime_to runningTime_to", "pg.anonymousPermissionSet_canView", "pg.everyoneElsePermissionSet_canView", "track", "location", "colour"
            };
        }

        // LEFT joins keep sessions that have no track, subsession, permission group or agenda
        // item. Joining subsessions and then their agenda items multiplies rows per session, and
        // the GROUP BY further down collapses them again.
        sqlTables.append("sessions a LEFT OUTER JOIN tracks b ON (a.track = b.name) ");
        sqlTables.append("LEFT OUTER JOIN subsessions c ON (a.id = c.session) ");
        sqlTables.append("LEFT OUTER JOIN permissiongroups pg ON (a.permissionGroup = pg.id) ");
        // getEventFavCriteriaSQL adds extra join criteria for the given alias, so only matching
        // agenda items feed FAV_COLUMN.
        sqlTables.append("LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession " + getEventFavCriteriaSQL("f") + ") ");
        sqlTables.append("LEFT OUTER JOIN agendaitems fs ON (c.id = fs.relatedSubSession " + getEventFavCriteriaSQL("fs") + ")");




        // HAVING runs after grouping, so only sessions whose aggregated favourite flag equals 1
        // survive.
        if (isFavourite)
            sqlHaving = FAV_COLUMN + " =1";


        // A session is visible when its permission group grants view to this kind of user, or when
        // it has no permission group. The day placeholder comes first in the clause, so the day
        // must be the first bound argument.
        if (day != null) {
            if (isUserAnonymous) {
                sqlWhere = "a.eventDay=? AND (pg.anonymousPermissionSet_canView=1 OR  a.permissionGroup IS NULL)";
            } else {
                sqlWhere = "a.eventDay=? AND (pg.everyoneElsePermissionSet_canView=1 OR a.permissionGroup IS NULL)";
            }
            whereArgList.add(day);
        } else {
            if (isUserAnonymous) {
                sqlWhere = "(pg.anonymousPermissionSet_canView=1 OR  a.permissionGroup IS NULL)";
            } else {
                sqlWhere = "(pg.everyoneElsePermissionSet_canView=1 OR a.permissionGroup IS NULL)";
            }
        }




        // Each filter entry opens a new AND block with its own sessions_categories join when its
        // group differs from the previous entry, and otherwise adds an OR to the current block.
        // Trace for ["G1%%A","G1%%B","G2%%C"]: join cat0, then "(cat0.categories=? OR
        // cat0.categories=?", then catFilterNo becomes 1 and join cat1 adds ") AND
        // (cat1.categories=?". The arguments are A, B, C. Entries of one group must be adjacent to
        // share a block. Entries that do not split into exactly two parts are skipped.
        String[] categoryName_catParameter;
        if (filter != null) {
            String categoryName;
            String lastCategoryName = "";


            // each item has the form group%%category
            for (String s : filter) {

                //preparing the tables
                categoryName_catParameter = s.split(filterItemDelimiter);


                if (categoryName_catParameter.length == 2) {
                    categoryName = categoryName_catParameter[0];

                    if (!lastCategoryName.equals(categoryName)) {
                        //add where
                        if (tmpWherePart.equals("(")) {
                            sqlTables.append(" LEFT OUTER JOIN sessions_categories cat").append(catFilterNo).append(" ON (a.id = cat").append(catFilterNo).append(".sessions_id)");
                            tmpWherePart += "cat" + catFilterNo + ".categories=?";
                        } else {
                            catFilterNo++;

                            sqlTables.append(" LEFT OUTER JOIN sessions_categories cat").append(catFilterNo).append(" ON (a.id = cat").append(catFilterNo).append(".sessions_id)");
                            tmpWherePart += finishedWherePart + "cat" + catFilterNo + ".categories=?";
                        }
                    } else if (lastCategoryName.equals(categoryName)) {
                        tmpWherePart += " OR cat" + catFilterNo + ".categories=?";

                    }

                    whereArgList.add(categoryName_catParameter[1]);

                    lastCategoryName = categoryName;
                }


            }
        }

        // The category block is appended only if at least one valid entry was processed. sqlWhere
        // is non-null here because both day branches assign it.
        if (!tmpWherePart.equals("(")) {
            catNameFilterPart += tmpWherePart;
            catNameFilterPart += ")";
            sqlWhere += (" AND " + catNameFilterPart);
        }

        final EasyCompatSqlModelBuilder builder;
        final EasySqlQueryModel model;



        // The argument order is the day (if any), then the category values in list order, which
        // matches the placeholder order in sqlWhere.
        whereArgs = new String[whereArgList.size()];
        whereArgList.toArray(whereArgs);

        builder = new EasyCompatSqlModelBuilder();
        // Without favourites this is a single grouped query ordered by start time and then end
        // time.
        if (!isFavourite) {
            builder.setTables(sqlTables.toString());
            builder.setQueryParams(
                    sqlSelect, sqlWhere, whereArgs,
                    "a.id, a.id, a.name, a.runningTime_from, a.runningTime_to, track, location, colour",
                    sqlHaving, "a.runningTime_from, a.runningTime_to");
        } else {

            //######## start favourite union query

            final SQLiteQueryBuilder unionQueryBuilder = new SQLiteQueryBuilder();
            unionQueryBuilder.setTables(sqlTables.toString());
            // With offset 2, the first three projection entries are emitted as written. Any later
            // entry missing from this set would be emitted as NULL, which is why every later
            // sessions column is listed here.
            Set<String> set = new HashSet<>();
            set.add("a.id id");
            set.add("a.name name");
            if (day != null) {
                set.add("a.eventDay eventDay");
            }
            set.add("a.runningTime_from runningTime_from");
            set.add("a.runningTime_to runningTime_to");
            set.add("pg.anonymousPermissionSet_canView");
            set.add("pg.everyoneElsePermissionSet_canView");
            set.add("track");
            set.add("location");
            set.add("colour");


            // The grouping and HAVING stay inside this sub-query, so FAV_COLUMN is still evaluated
            // per session.
            final String sql1 = unionQueryBuilder.buildUnionSubQuery(
                    "source_table", sqlSelect, set, 2, "TEXT", sqlWhere, whereArgs, "a.id, a.id, a.name, a.runningTime_from, a.runningTime_to, track, location, colour", sqlHaving);


            //################## start meetings query

            String[] favSelects;

            // Meeting rows fill the same column slots as sessions: constant favourite and
            // permission flags of 1, a fixed track label and colour, and meetingLocation as the
            // location.
            if (day == null) {
                favSelects = new String[]{
                        "a.id _id", "1 isFavourite", "a.id id", "a.name name", "a.runningTime_from runningTime_from",
                        "a.runningTime_to runningTime_to", "1 anonymousPermissionSet_canView", "1 everyoneElsePermissionSet_canView", "'My Meetings' track", "meetingLocation location", "'#000000' colour"
                };
            } else {
                favSelects = new String[]{
                        "a.id _id", "1 isFavourite", "a.id id", "a.name name", "a.eventDay eventDay", "a.runningTime_from runningTime_from",
                        "a.runningTime_to runningTime_to", "1 anonymousPermissionSet_canView", "1 everyoneElsePermissionSet_canView", "'My Meetings' track", "meetingLocation location", "'#000000' colour"
                };
            }


            // The tables are switched to meetings only after sql1 is built, so sql1 keeps the
            // joined session tables.
            sqlTables = new StringBuffer();
            sqlTables.append("meetings a");


            unionQueryBuilder.setTables(sqlTables.toString());
            Set<String> set2 = new HashSet<>();
            // "a.id" does not match the projection entry "a.id id", but that entry sits within the
            // first three positions and is kept anyway.
            set2.add("a.id");
            set2.add("a.name name");

            if (day != null) {
                set2.add("a.eventDay eventDay");
            }
            set2.add("a.runningTime_from runningTime_from");
            set2.add("a.runningTime_to runningTime_to");
            set2.add("1 anonymousPermissionSet_canView");
            set2.add("1 everyoneElsePermissionSet_canView");
            set2.add("'My Meetings' track");

            set2.add("meetingLocation location");
            set2.add("'#000000' colour");


            // Only meetings with status 0, 2 or 5 are included. When a day is given, a day
            // placeholder is added and bound by whereArgs2.
            String sqlFavWhere = String.format("a.status in (%s,%s,%s)", 0, 2, 5);
            String whereArgs2[] = null;

            if (day != null) {
                whereArgs2 = new String[1];
                whereArgs2[0] = day;
                sqlFavWhere += " AND a.eventDay=?";
            }


            String sql2 = unionQueryBuilder.buildUnionSubQuery(
                    "source_table", favSelects, set2, 2, "TEXT", sqlFavWhere, whereArgs2, null, null);

            //create union query
            String[] u = new String[2];
            u[0] = sql1;
            u[1] = sql2;

            // unionQueryBuilder is never set distinct, so the parts are joined with UNION ALL. The
            // ORDER BY applies to the combined result.
            String q = unionQueryBuilder.buildUnionQuery(u, "a.runningTime_from, a.runningTime_to", null);
            //######## end favourite union query

            builder.setDistinct(true);
            // The bound values follow the placeholder order: the sessions arguments first, then
            // the meeting day from whereArgs2.
            builder.setQueryParams(q, StringUtils.concatArrays(whereArgs, whereArgs2));
        }

        model = builder.build();
        Log.debug("^ EVENT Filter DbSchedule model: " + model.toString());

        c = builder.build().execute(getReadableDatabase());
        Log.debug("^ EVENT Filter DbSchedule cursor count: " + c.getCount());


        return c;
    }

     /**
     * Creates and executes a Session query by filtering on Category, optionally a day, and the
     * permissions of the current user.
     *
     * @param day              Event day the user is interested in, or null for all days.
     * @param filter           Category filter entries of the form group%%category. Categories of the
     *                         same group are combined with OR, different groups with AND.
     * @param visitorGroupName name of user's visitor group.
     * @param isFavourite      when a user has selected the Favourites tick box; the favourite sessions
     *                         are then combined with the user's meetings in a union query.
     */
    public EasyCursor getCategoryFilteredScheduleForUserVisitorGroup(final String day, final List<String> filter, final String visitorGroupName, final boolean isFavourite) {
        final EasyCursor c;



        String sqlWhere = null;
        String sqlHaving = null;

        String[] sqlSelect;

        //filters
        final String filterItemDelimiter = "%%";
        String tmpWherePart = "(";
        final String finishedWherePart = ") AND (";
        String catNameFilterPart = "";
        int catFilterNo = 0;

        List<String> whereArgList = new ArrayList<>();
        String whereArgs[];

        StringBuffer sqlTables;


        // Unlike the method without a visitor group, this projection carries permissionGroup
        // instead of the two view flags, and it never includes eventDay, even when a day is given.
        sqlSelect = new String[]{
                "a.id _id", FAV_COLUMN + " isFavourite", "a.id id", "a.name name", "a.runningTime_from runningTime_from",
                "a.runningTime_to runningTime_to", "permissionGroup", "track", "location", "colour"
        };

        sqlTables = new StringBuffer();
        sqlTables.append("sessions a LEFT OUTER JOIN tracks b ON (a.track = b.name) ");
        sqlTables.append("LEFT OUTER JOIN subsessions c ON (a.id = c.session) ");

        // This extra join exposes the visitor-group permission sets for each permission group, for
        // use by the permission condition added below.
        sqlTables.append("LEFT OUTER JOIN permissiongroups_visitorgrouppermissionsets pg_vgp ON (a.permissionGroup = pg_vgp.permissiongroups_id) ");
        sqlTables.append("LEFT OUTER JOIN permissiongroups pg ON (a.permissionGroup = pg.id) ");
        sqlTables.append("LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession " + getEventFavCriteriaSQL("f") + ") ");
        sqlTables.append("LEFT OUTER JOIN agendaitems fs ON (c.id = fs.relatedSubSession " + getEventFavCriteriaSQL("fs") + ")");


        if (isFavourite)
            sqlHaving = FAV_COLUMN + " =1";


        // Without a day, sqlWhere stays null until the permission check is appended.
        if (day != null) {
            sqlWhere = "a.eventDay=? ";
            whereArgList.add(day);
        }

        // appendPermissionsCheck builds the permission part of the clause. The category block
        // built below is ANDed onto its result.
        sqlWhere = appendPermissionsCheck(sqlWhere);

        String[] categoryName_catParameter;
        if (filter != null) {
            String categoryName;
            String lastCategoryName = "";


            // each item has the form group%%category
            for (String s : filter) {

                //preparing the tables
                categoryName_catParameter = s.split(filterItemDelimiter);


                // The same category grouping applies as in the method without a visitor group:
                // consecutive entries of one group are ORed, and each new group adds a join
                // aliased catN and an AND block.
                if (categoryName_catParameter.length == 2) {
                    categoryName = categoryName_catParameter[0];

                    if (!lastCategoryName.equals(categoryName)) {
                        //add where
                        if (tmpWherePart.equals("(")) {
                            sqlTables.append(" LEFT OUTER JOIN sessions_categories cat").append(catFilterNo).append(" ON (a.id = cat").append(catFilterNo).append(".sessions_id)");
                            tmpWherePart += "cat" + catFilterNo + ".categories=?";
                        } else {
                            catFilterNo++;

                            sqlTables.append(" LEFT OUTER JOIN sessions_categories cat").append(catFilterNo).append(" ON (a.id = cat").append(catFilterNo).append(".sessions_id)");
                            tmpWherePart += finishedWherePart + "cat" + catFilterNo + ".categories=?";
                        }
                    } else if (lastCategoryName.equals(categoryName)) {
                        tmpWherePart += " OR cat" + catFilterNo + ".categories=?";

                    }

                    whereArgList.add(categoryName_catParameter[1]);

                    lastCategoryName = categoryName;
                }


            }
        }

        if (!tmpWherePart.equals("(")) {
            catNameFilterPart += tmpWherePart;
            catNameFilterPart += ")";
            sqlWhere += (" AND " + catNameFilterPart);
        }

        final EasyCompatSqlModelBuilder builder;
        final EasySqlQueryModel model;



        // The argument order is the optional day, then the category values, matching the
        // placeholders in sqlWhere.
        whereArgs = new String[whereArgList.size()];
        whereArgList.toArray(whereArgs);

        builder = new EasyCompatSqlModelBuilder();

        // In this method the sort order also includes the session name, both here and in the union
        // below.
        if (!isFavourite) {
            builder.setTables(sqlTables.toString());
            builder.setQueryParams(
                    sqlSelect, sqlWhere, whereArgs,
                    "a.id, a.id, a.name, a.runningTime_from, a.runningTime_to, track, location, colour",
                    sqlHaving, "a.runningTime_from, a.runningTime_to, a.name");
        } else {

            //######## start favourite union query

            final SQLiteQueryBuilder unionQueryBuilder = new SQLiteQueryBuilder();
            unionQueryBuilder.setTables(sqlTables.toString());
            Set<String> set = new HashSet<>();
            set.add("a.id id");
            set.add("a.name name");


            set.add("a.runningTime_from runningTime_from");
            set.add("a.runningTime_to runningTime_to");
            // The set lists every projection entry after position 2, so the builder emits none of
            // them as NULL in the sessions sub-query.
            set.add("permissionGroup");
            set.add("track");
            set.add("location");
            set.add("colour");

            final String sql1 = unionQueryBuilder.buildUnionSubQuery(
                    "source_table", sqlSelect, set, 2, "TEXT", sqlWhere, whereArgs, "a.id, a.id, a.name, a.runningTime_from, a.runningTime_to, track, location, colour", sqlHaving);

            //################## start meetings query


            final String[] favSelects = new String[]{
                    "a.id _id", "1 isFavourite", "a.id id", "a.name name", "a.runningTime_from runningTime_from",
                    "a.runningTime_to runningTime_to", "NULL permissionGroup", "'My Meetings' track", "meetingLocation location", "'#000000' colour"
            };

            sqlTables = new StringBuffer();
            sqlTables.append("meetings a");


            // Switching the tables after sql1 is built keeps the sessions joins in the first
            // sub-query and only meetings in the second.
            unionQueryBuilder.setTables(sqlTables.toString());
            Set<String> set2 = new HashSet<>();
            set2.add("a.id");
            set2.add("a.name name");
            set2.add("a.runningTime_from runningTime_from");
            set2.add("a.runningTime_to runningTime_to");
            set2.add("NULL permissionGroup");
            set2.add("'My Meetings' track");
            set2.add("meetingLocation location");
            set2.add("'#000000' colour");

            // Only meetings with status 0, 2 or 5, optionally limited to the given day, take part.
            String sqlFavWhere = String.format("a.status in (%s,%s,%s)", 0, 2, 5);
            String whereArgs2[] = null;

            if (day != null) {
                whereArgs2 = new String[1];
                whereArgs2[0] = day;
                sqlFavWhere += " AND a.eventDay=?";
            }


            String sql2 = unionQueryBuilder.buildUnionSubQuery(
                    "source_table", favSelects, set2, 2, "TEXT", sqlFavWhere, whereArgs2, null, null);

            //create union query
            String[] u = new String[2];
            u[0] = sql1;
            u[1] = sql2;

            // The rows are combined with UNION ALL, since this builder is not set distinct, and
            // are ordered by start, end and name.
            String q = unionQueryBuilder.buildUnionQuery(u, "a.runningTime_from, a.runningTime_to, a.name", null);
            //######## end favourite union query

            builder.setDistinct(true);
            // The sessions arguments (day, then categories) come first, then the meeting day,
            // matching the order of sql1 and sql2.
            builder.setQueryParams(q, StringUtils.concatArrays(whereArgs, whereArgs2));

        }

        model = builder.build();
        Log.debug("^ EVENT Filter DbSchedule model: " + model.toString());
        // This only logs the null database case; execution below goes ahead regardless.
        if (getReadableDatabase() == null) {
            Log.debug("^ EVENT getReadableDatabase NULL");
        }
        c = builder.build().execute(getReadableDatabase());
        Log.debug("^ EVENT Filter DbSchedule cursor count: " + c.getCount());


        return c;
    }


    /**
     * No primary entity is associated with the schedule accessor, so null is returned.
     */
    @Override
    public GenieEntity getPrimaryEntity() {
        return null;
    }

    /**
     * This lists every day with favourites only. Because isFavourite is true and no text filter is
     * given, getSchedule takes the union path with no day or track, which binds no arguments.
     */
    public EasyCursor getMySchedule() {
        return getSchedule(null, null, null, true, null);
    }

    /**
     * Creates and executes a query by filtering on a particular day.
     *
     * @param day String representing the event day the user is interested in.
     * @param isFavourite
     *           Builds the cursor from a schedule with only the rows marked as favourite.
     * @return An EasyCursor containing the results of the query.
     */
    public EasyCursor getSchedule(final String day, final boolean isFavourite) {
        return getSchedule(day, null, null, isFavourite, null);
    }


    /**
     * Passing a category list together with a day routes to the category-filtered methods,
     * provided the list is not empty.
     */
    public EasyCursor getSchedule(final String day, final List<String> filter) {
        return getSchedule(day, null, null, false, filter);
    }

    /**
     * Creates and executes a query by filtering on the TRACK field and a particular day.
     *
     * @param day String representing the event day the user is interested in.
     * @param track  Name of a track that the event appears on.
     * @return An EasyCursor containing the results of the query.
     */
    public EasyCursor getSchedule(final String day, final String track, final boolean isFavourite) {
        return getSchedule(day, track, null, isFavourite, null);
    }


    /**
     * Creates and executes a query. The following fields may be searched against, if they are
     * supplied.
     *
     * @param day
     *           String representing the event day the user is interested in.
     * @param track
     *           Name of a track that the event appears on.
     * @param filter
     *           Text to search for in the name, description and location.
     * @return An EasyCursor containing the results of the query.
     */
    public EasyCursor getSchedule(String day, String track, final String filter, final boolean isFavourite, final List<String> categoryFilter) {
        // colsPresent lists the projection entries that are real columns for the union builder. It
        // leaves out "status", so the sessions sub-query of a union gets NULL for status.
        Set<String> colsPresent = new HashSet<String>();
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        final String[] sqlSelect;

        EasyCursor c;


        sqlSelect = new String[]{
                "a.id AS _id", "a.id AS id", "a.name AS name", "a.runningTime_from AS runningTime_from",
                "a.runningTime_to AS runningTime_to", "a.fullDescription AS fullDescription", "a.eventDay AS eventDay", "track", "location", "colour", alias(FAV_COLUMN, "isFavourite"),
                "permissionGroup", "status"
        };

        colsPresent.add("a.id AS _id");
        colsPresent.add("a.id AS id");
        colsPresent.add("a.name AS name");
        colsPresent.add("a.runningTime_from AS runningTime_from");
        colsPresent.add("a.runningTime_to AS runningTime_to");
        colsPresent.add("a.fullDescription AS fullDescription");
        colsPresent.add("a.eventDay AS eventDay");
        colsPresent.add("track");
        colsPresent.add("location");
        colsPresent.add("colour");
        colsPresent.add(alias(FAV_COLUMN, "isFavourite"));
        colsPresent.add("permissionGroup");

        final StringBuffer sqlTables = new StringBuffer();
        sqlTables.append("sessions a LEFT OUTER JOIN tracks b ON (a.track = b.name) ");
        sqlTables.append("LEFT OUTER JOIN subsessions c ON (a.id = c.session) ");
        sqlTables.append("LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSession " + getEventFavCriteriaSQL("f") + ") ");
        sqlTables.append("LEFT OUTER JOIN agendaitems fs ON (c.id = fs.relatedSubSession " + getEventFavCriteriaSQL("fs") + ")");

        String sqlWhere = null;
        // The grouping per session makes FAV_COLUMN an aggregate over that session's joined agenda
        // items.
        String sqlGroupby = "a.id, a.id, a.name, a.runningTime_from, a.runningTime_to, track, location, colour";
        String sqlHaving = null;
        String[] whereArgs = null;

        // When both day and track are given, the category filter and the text filter are not added
        // to the WHERE clause.
        if ((day != null) && (track != null)) {
            sqlWhere = "(a.eventDay=? AND track=?)";
            whereArgs = new String[]{day, track};
        } else {
            if (day != null) {
                // Only a day with a non-empty category list delegates to the category-filtered
                // queries and returns early. An empty or null list falls through to the plain day
                // query.
                if ((categoryFilter != null)) {

                    if (categoryFilter.size() > 0) {

                        LoginCredentials mLoginCredentials;
                        mLoginCredentials = VisitorLoginManager.getVisitorCredentials(mContext);
                        // The route depends on the credentials. A logged-in visitor with a primary
                        // visitor group uses the visitor-group query. A visitor without a group
                        // uses the non-anonymous permission flags. Missing credentials or a
                        // missing visitor use the anonymous flags.
                        if (mLoginCredentials != null && mLoginCredentials.getVisitor() != null) {

                            if (mLoginCredentials.getUsername() != null) {
                                Log.debug("^ DbSchedule Filter LoginCreds UserName: " + mLoginCredentials.getUsername());
                            }
                            //check for visitor group
                            String visitorGroupName = mLoginCredentials.getPrimaryVisitorGroupName();
                            if (visitorGroupName != null) {
                                Log.debug("^ DbSchedule Filter VG Name: " + visitorGroupName);
                                // getDb().getSchedule() supplies the accessor that runs the
                                // category query. Its cursor is returned as is.
                                c = getDb().getSchedule().getCategoryFilteredScheduleForUserVisitorGroup(day, categoryFilter, visitorGroupName, isFavourite);
                            } else {
                                // logged-in visitor without a visitor group
                                c = getDb().getSchedule().getCategoryFilteredScheduleForUserWithNoVisitorGroup(day, categoryFilter, false, isFavourite);
                            }

                        } else {
                            // no logged-in visitor: treat the user as anonymous
                            c = getDb().getSchedule().getCategoryFilteredScheduleForUserWithNoVisitorGroup(day, categoryFilter, true, isFavourite);
                        }
                        Log.info("^ DbSchedule returning old result count: " + c.getCount());
                        return c;

                    }
                }

                sqlWhere = "(a.eventDay=?)";
                whereArgs = new String[]{day};
            } else {
                // The track-only case does not combine with the text filter.
                if (track != null) {
                    sqlWhere = "(track=?)";
                    whereArgs = new String[]{track};
                } else {
                    // The text search applies only when neither day nor track is given. Name and
                    // description match anywhere, while location must start with the text. For
                    // "hall" the arguments are "%hall%", "%hall%" and "hall%".
                    if (filter != null) {

                        sqlWhere = "(a.name like ? OR a.fullDescription like ? OR location like ?)";
                        whereArgs = new String[]{"%" + filter + "%", "%" + filter + "%", filter + "%"};
                    }
                }
            }
        }

        if (isFavourite)
            sqlHaving = FAV_COLUMN + " = 1";

        final String orderBy = "a.runningTime_from, a.runningTime_to, a.name";

        qb.setTables(sqlTables.toString());
        // The unmodified sqlWhere is kept as well, because the meeting and ad hoc sub-queries take
        // it without the permission check. sqlWhere is null when no condition was set.
        final String sqlWherePermissions = appendPermissionsCheck(sqlWhere);

        final EasyCompatSqlModelBuilder builder;

        // A non-null text filter selects the plain grouped query, even when a day or track decided
        // the WHERE clause.
        if (filter != null) {
            List<String> colsAdjusted = new ArrayList<>();
            Collections.addAll(colsAdjusted, sqlSelect);
            // List.remove(Object) drops the exact "status" entry, so plain results have no status
            // column.
            colsAdjusted.remove("status");

            builder = new EasyCompatSqlModelBuilder();
            builder.setTables(sqlTables.toString());
            builder.setQueryParams(colsAdjusted.toArray(new String[0]), sqlWherePermissions, whereArgs, sqlGroupby, sqlHaving, orderBy);
        } else if ((track == null) && (!isFavourite)) {
            List<String> colsAdjusted = new ArrayList<>();
            Collections.addAll(colsAdjusted, sqlSelect);
            colsAdjusted.remove("status");
            builder = new EasyCompatSqlModelBuilder();
            builder.setTables(sqlTables.toString());
            builder.setQueryParams(colsAdjusted.toArray(new String[0]), sqlWherePermissions, whereArgs, sqlGroupby, sqlHaving, orderBy);
        } else {

            // Both WHERE variants are passed on: the permission-checked one for sessions and the
            // plain one for meetings and ad hoc items.
            builder = unionScheduleWithMyAgenda(qb, colsPresent, day, track, sqlSelect, sqlTables.toString(), sqlWhere, sqlWherePermissions, whereArgs, sqlGroupby, sqlHaving, orderBy);
        }
        final EasySqlQueryModel model = builder.build();

        // When the union path is taken, the model holds a raw union query with its own arguments
        // rather than tables and a projection.
        c = model.execute(getReadableDatabase());
        Log.info("^ DbSchedule getSchedule query: " + model.toString());
        Log.info("^ DbSchedule returning old result count: " + c.getCount());

        return c;
    }

    /**
     * Tag-tree search is not supported by this accessor and always throws.
     */
    @Override
    public EasyCursor search(final Long tagTreeId) {
        throw new UnsupportedOperationException("Search by TagV2 has not been implemented in Schedule!");
    }

    @Override
    public EasyCursor search(final String searchTerm) {
        return search(searchTerm, null);
    }

    @Override
    public EasyCursor search(final String searchTerm, final int limit) {
        return search(searchTerm, null, limit);
    }

    @Override
    public EasyCursor search(final String searchString, final TreeNodeGsonModel<TagV2GsonModel> tagTree) {
        // A limit of -1 is passed when the caller gives no limit.
        return search(searchString, tagTree, -1);
    }

    private EasyCursor search(final String searchString, final TreeNodeGsonModel<TagV2GsonModel> tagTree, final int limit) {
        // Searches only by name, description and location; tags and the limit are not used.
        return getSchedule(null, null, searchString, false, null);
    }


    /**
     * Joins two conditions with AND. For example, appendWhere("(a.eventDay=?)", "(type='adhoc')")
     * gives "(a.eventDay=?) AND (type='adhoc')". When StringUtils.has reports no content in the
     * original, only newWhere is returned.
     */
    private static String appendWhere(String originalWhere, String newWhere){

        String res = originalWhere;

        if (StringUtils.has(res))
            res = res + " AND ";
        else
            res = "";


        return res + newWhere;

    }


    /**
     * Builds a union of the session query with the user's meetings and ad hoc agenda items.
     */
    private static EasyCompatSqlModelBuilder unionScheduleWithMyAgenda(final SQLiteQueryBuilder qb,
                                                                Set<String> colsPresent,
                                                                final String day,
                                                                final String track,
                                                                final String[] sqlSelect,
                                                                final String sqlTables,
                                                                final String sqlWhere,
                                                                final String sqlWherePermissions,
                                                                final String[] sqlWhereArgs,
                                                                final String sqlGroupby,
                                                                final String sqlHaving,
                                                                final String orderBy) {

        String q;
        String[] args;

        // Offset 0 keeps only the first entry unconditionally. Every later entry must be in
        // colsPresent, so "status" comes out as NULL in the sessions rows.
        final String u1 = qb.buildUnionSubQuery(
                "source_table", sqlSelect, colsPresent, 0, "TEXT", sqlWherePermissions, sqlWhereArgs, sqlGroupby, sqlHaving);

        /**
         * user's meetings
         */


        final String meetingColourCol = alias("'#000000'", "colour");
        final String meetingTrackCol = alias("'My Meetings'", "track");

        // There are thirteen entries, in the same order as the sessions projection, with a
        // constant track label, colour and favourite flag of 1.
        final String[] sqlSelectMeetings = {
                "a.id AS _id", "a.id AS id", "a.name AS name", "a.runningTime_from AS runningTime_from",
                "a.runningTime_to AS runningTime_to", "a.fullDescription AS fullDescription", "a.eventDay AS eventDay", meetingTrackCol, "location",
                meetingColourCol, alias("1", "isFavourite"), "permissionGroup", "status"
        };



        // colsPresent is the caller's set and is changed in place. Removing permissionGroup makes
        // it NULL for meetings. The bare "fullDescription" is not in the set, whose entry is the
        // aliased form, so the meeting description stays selected. The meeting track, colour and
        // favourite entries and status are added so they come out as real values.
        colsPresent.remove("track");
        colsPresent.remove("colour");
        colsPresent.remove(alias(FAV_COLUMN, "isFavourite"));
        colsPresent.remove("permissionGroup");
        colsPresent.remove("fullDescription");

        colsPresent.add(meetingTrackCol);
        colsPresent.add(meetingColourCol);
        colsPresent.add(alias("1", "isFavourite"));
        colsPresent.add("status");

        // The meeting rows reuse the caller's condition without the permission check, plus the
        // status filter. With only a day this gives "(a.eventDay=?) AND (status=2 OR status=0 OR
        // status=5)".
        String sqlWhereMeetings = appendWhere(sqlWhere, "(status=2 OR status=0 OR status=5)");
        // The tables must be set before each buildUnionSubQuery call, since it reads the builder's
        // current tables.
        qb.setTables("meetings a");

        String u2 = qb.buildUnionSubQuery(
                "source_table", sqlSelectMeetings, colsPresent, 0, "TEXT", sqlWhereMeetings, sqlWhereArgs, null, null);

        /**
         * user's ad hoc meetings
         */
        final String adHocColourCol = alias("'#000000'", "colour");
        final String adHocTrackCol = alias("'My Ad hoc Meetings'", "track");

        final String sqlSelectAdhoc[] = {
                "a.id AS _id", "a.id AS id", "a.name AS name", "a.runningTime_from AS runningTime_from",
                "a.runningTime_to AS runningTime_to", "a.fullDescription AS fullDescription", "a.eventDay AS eventDay", adHocTrackCol, "location",
                adHocColourCol, alias("1", "isFavourite"), "permissionGroup", "status"
        };


        // The ad hoc rows are agenda items of type adhoc, filtered by the same day or track
        // condition.
        String sqlWhereAdhoc = appendWhere(sqlWhere, "(type='adhoc')");
        qb.setTables("agendaitems a");

        // After these changes location and status are absent from the set, so ad hoc rows get NULL
        // for both. The meeting track and colour entries are swapped for the ad hoc ones.
        colsPresent.remove(meetingTrackCol);
        colsPresent.remove(meetingColourCol);
        colsPresent.remove("location");
        colsPresent.remove("status");

        colsPresent.add(adHocTrackCol);
        colsPresent.add(adHocColourCol);

        String u3 = qb.buildUnionSubQuery(
                "source_table", sqlSelectAdhoc, colsPresent, 0, "TEXT", sqlWhereAdhoc, sqlWhereArgs, null, null);

        final String[] u = new String[3];
        u[0] = u1;
        u[1] = u2;
        u[2] = u3;

        /**
         * end user's ad hoc meetings
         */
        q = qb.buildUnionQuery(u, orderBy, null);
        // Text-filter arguments never reach this method, because getSchedule takes the plain
        // branch whenever a text filter is present.
        args = null;

        // Each subquery carries the day placeholder, so the bound values are repeated once per
        // subquery in the order u1, u2, u3. With only a day "X", this gives {X, X, X}; with only a
        // track "T", {T, T, T}.
        if ((day == null) && (track == null)) {
            args = null;
        } else if (track != null) {
            args = day == null ? new String[]{track, track, track} : new String[]{day, track, day, track, day, track};
        } else if (day != null) {
            args = new String[]{day, day, day};
        }

        // Only the raw query and its arguments are given, so no tables or projection are set on
        // this builder.
        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setQueryParams(q, args);

        return builder;
    }

}
