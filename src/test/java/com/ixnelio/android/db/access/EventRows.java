/*
 * Test fixture for the db.access tests. It writes a two-day event into the app's database and
 * provides helpers for rows, sign-in and reading cursors. put turns alternating column and value
 * arguments into a ContentValues insert. putEvent builds the shared event from tracks, permission
 * groups, sessions, agenda items and meetings. signIn writes the visitor that later queries see.
 * ids and strings read every row of one column and then close the cursor.
 */
package com.ixnelio.android.db.access;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixnelio.android.db.datastore.DataStoreSingleton;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A small two-day event put into the app's database, and helpers that read cursors back.
 */
final class EventRows {

    /**
     * Session, agenda and meeting times are stored as "day HH:mm:ss" strings built on these two
     * days.
     */
    static final String DAY1 = "2024-05-01";
    static final String DAY2 = "2024-05-02";

    /**
     * Each call goes through the singleton, so every helper and test works on the same database.
     */
    static GenieConnectDatabase db() {
        return DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication()).getDB();
    }

    /** Inserts a row given as column, value, column, value... */
    static void put(final String table, final Object... columnsAndValues) {
        final ContentValues values = new ContentValues();
        // Arguments must come in pairs; an odd count fails at i + 1.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            final Object value = columnsAndValues[i + 1];
            // Integer values keep their type. Every other value is cast to String, so a Long would
            // fail the cast, and a null is stored as SQL NULL.
            if (value instanceof Integer) {
                values.put((String) columnsAndValues[i], (Integer) value);
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        // insertOrThrow raises an SQLException instead of returning -1 when a row is rejected.
        db().getWritableDatabase().insertOrThrow(table, null, values);
    }

    /**
     * from and to are given as "HH:mm" and stored with the day and ":00", so "09:00" on DAY1
     * becomes "2024-05-01 09:00:00".
     */
    private static void session(final int id, final String name, final String day, final String from, final String to,
                                final String track, final String location, final Integer permissionGroup) {
        put("sessions", "id", id, "name", name, "eventDay", day, "runningTime_from", day + " " + from + ":00",
                "runningTime_to", day + " " + to + ":00", "track", track, "location", location, "permissionGroup", permissionGroup);
    }

    /**
     * Sessions 1, 2, 4, 5 on day 1 and 3 on day 2; 4 is in group 9 (hidden from anonymous users),
     * 5 in group 10 (hidden from signed-in visitors). Sessions 2 and 3 are favourites; day 1 also
     * has an ad hoc item, a confirmed meeting and a declined one.
     */
    static void putEvent() {
        put("tracks", "name", "Keynotes", "colour", "#ff0000", "priority", 1);
        put("tracks", "name", "Workshops", "colour", "#00ff00", "priority", 2);
        put("tracks", "name", "Panels", "colour", "#0000ff", "priority", 3);
        // Group 9 blocks anonymous users only, and group 10 blocks signed-in users only.
        put("permissiongroups", "id", 9, "anonymousPermissionSet_canView", 0, "everyoneElsePermissionSet_canView", 1);
        put("permissiongroups", "id", 10, "anonymousPermissionSet_canView", 1, "everyoneElsePermissionSet_canView", 0);
        session(1, "Opening keynote", DAY1, "09:00", "10:00", "Keynotes", "Hall A", null);
        session(2, "Data workshop", DAY1, "11:00", "12:00", "Workshops", "Room 2", null);
        session(3, "Closing panel", DAY2, "16:00", "17:00", "Panels", "Hall A", null);
        session(4, "Members briefing", DAY1, "13:00", "14:00", "Workshops", "Room 3", 9);
        session(5, "Press call", DAY1, "15:00", "15:30", "Workshops", "Room 3", 10);
        // Agenda items of type session that point at sessions 2 and 3 are what make those sessions
        // favourites.
        put("agendaitems", "name", "Data workshop", "type", "session", "relatedSession", 2);
        put("agendaitems", "name", "Closing panel", "type", "session", "relatedSession", 3);
        // The ad hoc item has no related session, so it carries its own day and times.
        put("agendaitems", "name", "Breakfast with Bo", "type", "adhoc", "eventDay", DAY1,
                "runningTime_from", DAY1 + " 08:30:00", "runningTime_to", DAY1 + " 08:50:00");
        // The confirmed meeting has status 2 and the declined one status 1, and only status 2
        // shows in the schedule tests.
        put("meetings", "name", "Supplier meeting", "eventDay", DAY1, "runningTime_from", DAY1 + " 14:00:00",
                "runningTime_to", DAY1 + " 14:30:00", "meetingLocation", "Stand 4", "status", 2);
        put("meetings", "name", "Declined meeting", "eventDay", DAY1, "runningTime_from", DAY1 + " 12:00:00",
                "runningTime_to", DAY1 + " 12:30:00", "status", 1);
    }

    /** Stores a signed-in visitor where sign-in keeps it, for VisitorLoginManager to read. */
    static void signIn(final String primaryVisitorGroupName) {
        // commit() writes synchronously, so the next query already sees the signed-in visitor. A
        // null group name is handled like remove() by SharedPreferences, so no group key is left
        // behind.
        RuntimeEnvironment.getApplication().getSharedPreferences("visitor_login", Context.MODE_PRIVATE).edit()
                .putLong("visitor", 7L).putString("username", "ann")
                .putString("primaryVisitorGroupName", primaryVisitorGroupName).commit();
    }

    /**
     * Reads each value through strings and parses it with Long.valueOf, so a non-numeric value
     * throws and the cursor is still closed.
     */
    static List<Long> ids(final Cursor c, final String column) {
        final List<Long> ids = new ArrayList<>();
        for (final String id : strings(c, column)) {
            ids.add(Long.valueOf(id));
        }
        return ids;
    }

    static List<String> strings(final Cursor c, final String column) {
        final List<String> values = new ArrayList<>();
        // The cursor is rewound to before the first row, so all rows are read even if the caller
        // has moved it.
        c.moveToPosition(-1);
        while (c.moveToNext()) {
            // getColumnIndexOrThrow fails when the column is missing, rather than reading index
            // -1.
            values.add(c.getString(c.getColumnIndexOrThrow(column)));
        }
        // The cursor is closed here, so callers must not use it afterwards.
        c.close();
        return values;
    }
}
