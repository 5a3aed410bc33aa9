/*
 * Tests DbSessions' lookups by id, location, exhibitor and speaker, along with search, track lists
 * and calendar limits. All of these read the EventRows fixture and, for some tests, extra link
 * rows. Results are read back through EventRows' helpers. Those helpers close each cursor they
 * read, so every query is run fresh for each assertion.
 */
package com.ixnelio.android.db.access;

import static com.ixnelio.android.db.access.EventRows.db;
import static com.ixnelio.android.db.access.EventRows.ids;
import static com.ixnelio.android.db.access.EventRows.put;
import static com.ixnelio.android.db.access.EventRows.strings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;

import uk.co.gardaza.easycursor.EasyCursor;

@RunWith(RobolectricTestRunner.class)
public class DbSessionsTest {

    private DbSessions mSessions;

    @Before
    public void setUp() {
        EventRows.putEvent();
        mSessions = db().getSessions();
    }

    @Test
    public void sessionQueriesReadTheAppsDatabase() {
        // Session 1 has two locations, with seqNo setting their order. Only "Hall A" gets a row in
        // the locations table.
        put("sessions_locations", "sessions_id", 1, "locations", "Hall A", "seqNo", 1);
        put("sessions_locations", "sessions_id", 1, "locations", "Foyer", "seqNo", 2);
        put("sessions_locations", "sessions_id", 3, "locations", "Hall A", "seqNo", 1);
        put("locations", "name", "Hall A", "mapPosition_map", "level1", "mapPosition_vectors", "0,0");
        put("exhibitors_sessions", "exhibitors_id", 7, "sessions", 2);
        put("speakers_leadChairAtSessions", "speakers_id", 8, "leadChairAtSessions", 1);
        put("speakers_speakerAtSessions", "speakers_id", 8, "speakerAtSessions", 3);
        put("notes", "note", "bring a laptop", "relatedSession", 2);

        // Session 2 takes its colour from the Workshops track and its favourite flag from its
        // agenda item. hasNote comes from the note row that points to it.
        final EasyCursor session = mSessions.getSession(2);
        session.moveToFirst();
        assertEquals("Data workshop", session.getString("name"));
        assertEquals("#00ff00", session.getString("colour"));
        assertEquals(1, session.getInt("isFavourite"));
        assertEquals(1, session.getInt("hasNote"));
        session.close();

        // The ids are asked for as 3, 1 and come back as 1, 3.
        assertEquals(asList(1L, 3L), ids(mSessions.getSessionsById(new ArrayList<>(asList(3L, 1L))), "id"));
        // These results are compared as sets, so their order is not checked.
        assertEquals(new HashSet<>(asList(1L, 3L)), new HashSet<>(ids(mSessions.getByLocation("Hall A"), "id")));
        // Locations come back in seqNo order, so "Hall A" comes before "Foyer".
        assertEquals(asList("Hall A", "Foyer"), strings(mSessions.getSessionLocations(1), "name"));
        assertEquals(asList(2L), ids(mSessions.getSessionsForExhibitor(7), "id"));
        // Speaker 8 is lead chair at session 1 and speaker at session 3, with no key-speaker row,
        // yet both sessions come back.
        assertEquals(asList(1L, 3L), ids(mSessions.getSessionsForKeySpeaker(8), "id"));
        // "Foyer" is the only session location name that has no row in the locations table.
        assertEquals(asList("Foyer"), strings(mSessions.getSessionsWithoutLocation(), "ln"));
        // The lower-case query still matches "Hall A", and the assertion fixes the order as 3 then
        // 1.
        assertEquals(asList(3L, 1L), ids(mSessions.searchForLocation("hall a", 0), "id"));
        // a session's name or its track's name matches
        assertEquals(new HashSet<>(asList(2L, 4L, 5L)), new HashSet<>(ids(mSessions.search("work"), "id")));
        // The second argument caps the three matches at two rows.
        assertEquals(2, ids(mSessions.search("work", 2), "id").size());
        assertEquals(asList("Opening keynote"), strings(mSessions.search(1L), "name"));
    }

    @Test
    public void tracksOfOneDayOrAllDaysOrMyAgendaOnly() {
        // Day 1 has Keynote and Workshop sessions only. Panels is added when the day is null.
        assertEquals(asList("Keynotes", "Workshops"), strings(mSessions.getTracks(EventRows.DAY1, false), "track"));
        assertEquals(asList("Keynotes", "Workshops", "Panels"), strings(mSessions.getTracks(null, false), "track"));
        // tracks with a favourite session, then one row for the meetings
        assertEquals(asList("Workshops", "My Meetings"), strings(mSessions.getTracks(EventRows.DAY1, true), "track"));
        // Panels appears because session 3, a favourite on day 2, counts once all days are
        // included.
        assertEquals(asList("Workshops", "Panels", "My Meetings"), strings(mSessions.getTracks(null, true), "track"));
    }

    @Test
    public void calendarLimitsTakeInAgendaItemsAndMeetingsOnlyWhenAsked() {
        // Without agenda items, the range runs from session 1's 09:00 start to session 3's 17:00
        // end. With them, the 08:30 ad hoc item moves the start earlier.
        assertArrayEquals(new String[]{"09:00:00", "17:00:00"}, mSessions.getSessionCalendarLimits(false));
        assertArrayEquals(new String[]{"08:30:00", "17:00:00"}, mSessions.getSessionCalendarLimits(true));
    }
}
