/*
 * Tests DbSchedule's day schedule, "my schedule", favourites view, filters and search over the
 * two-day event that EventRows inserts. Expected ids follow from the fixture. Session 4 is hidden
 * from anonymous users and session 5 from signed-in visitors. Sessions 2 and 3 are favourites, and
 * day 1 also holds an ad hoc item, a confirmed meeting and a declined one. Some tests sign a
 * visitor in first, which changes which restricted session is visible.
 */
package com.ixnelio.android.db.access;

import static com.ixnelio.android.db.access.EventRows.DAY1;
import static com.ixnelio.android.db.access.EventRows.db;
import static com.ixnelio.android.db.access.EventRows.ids;
import static com.ixnelio.android.db.access.EventRows.put;
import static com.ixnelio.android.db.access.EventRows.signIn;
import static com.ixnelio.android.db.access.EventRows.strings;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.co.gardaza.easycursor.EasyCursor;

@RunWith(RobolectricTestRunner.class)
public class DbScheduleTest {

    private DbSchedule mSchedule;

    @Before
    public void setUp() {
        // The fixture is inserted before each test so every test starts from the same rows.
        EventRows.putEvent();
        mSchedule = db().getSchedule();
    }

    @Test
    public void scheduleOfADayAndMyScheduleFromTheAppsStart() {
        final EasyCursor day = mSchedule.getSchedule(DAY1, false);
        // Row 1 of the anonymous day-1 schedule (ids 1, 2, 5) is session 2, which is a favourite
        // through its agenda item.
        day.moveToPosition(1);
        assertEquals(1, day.getInt("isFavourite"));
        assertEquals(asList(1L, 2L, 5L), ids(day, "id"));
        // My schedule runs in time order: the 08:30 ad hoc item, the 11:00 workshop, the 14:00
        // meeting, then the day-2 panel. The declined meeting is not included.
        assertEquals(asList("Breakfast with Bo", "Data workshop", "Supplier meeting", "Closing panel"),
                strings(mSchedule.getMySchedule(), "name"));
    }

    @Test
    public void favouritesUniteSessionsWithMeetingsAndAdHocItems() {
        final EasyCursor c = mSchedule.getSchedule(DAY1, true);
        // The favourites view of day 1 holds the ad hoc item, workshop 2 and the meeting, in time
        // order, so the meeting is at position 2 and has status 2.
        c.moveToPosition(2);
        assertEquals(Integer.valueOf(2), c.optIntAsWrapperType("status"));
        c.moveToPosition(0);
        // The ad hoc item has no status column value, so the wrapper getter returns null.
        assertNull(c.optIntAsWrapperType("status"));
        // the declined meeting and the other day's favourite stay out
        assertEquals(asList("My Ad hoc Meetings", "Workshops", "My Meetings"), strings(c, "track"));
    }

    @Test
    public void dayAndTrackOrTextNarrowTheSessions() {
        // Session 4 is also a day-1 workshop but is hidden from anonymous users, which leaves 2
        // and 5.
        assertEquals(asList(2L, 5L), ids(mSchedule.getSchedule(DAY1, "Workshops", false), "id"));
        // a track alone spans every day
        assertEquals(asList(3L), ids(mSchedule.getSchedule(null, "Panels", false), "id"));
        // a location matches from its start only
        assertEquals(asList(1L, 3L), ids(mSchedule.search("Hall"), "id"));
        assertEquals(0, ids(mSchedule.search("ll A"), "id").size());
    }

    @Test
    public void categoryFilterFollowsTheSignedInVisitor() {
        putCategories();
        // Each filter string pairs a group name with a category as "group%%category".
        final List<String> ai = asList("Topic%%AI");
        // anonymous: group 9 is hidden
        assertEquals(asList(1L, 5L), ids(mSchedule.getSchedule(DAY1, ai), "id"));
        // Signed in without a group name: session 5 drops out, session 4 comes in, and no
        // permissionGroup column is returned.
        signIn(null);
        final EasyCursor noGroup = mSchedule.getSchedule(DAY1, ai);
        assertEquals(-1, noGroup.getColumnIndex("permissionGroup"));
        assertEquals(asList(1L, 4L), ids(noGroup, "id"));
        signIn("Press");
        final EasyCursor withGroup = mSchedule.getSchedule(DAY1, ai);
        // With a primary group name set, the result also carries a permissionGroup column, at
        // index 6. The visible ids are unchanged.
        assertEquals(6, withGroup.getColumnIndex("permissionGroup"));
        assertEquals(asList(1L, 4L), ids(withGroup, "id"));
    }

    @Test
    public void categoriesOfAGroupAreOredAndGroupsAnded() {
        putCategories();
        // AI or Web matches 1, 5 and 2, since session 4 is hidden. Adding Beginner as a second
        // group narrows that to session 1, the only Beginner session.
        assertEquals(asList(1L, 2L, 5L), ids(mSchedule.getSchedule(DAY1, asList("Topic%%AI", "Topic%%Web")), "id"));
        assertEquals(asList(1L), ids(mSchedule.getSchedule(DAY1, asList("Topic%%AI", "Topic%%Web", "Level%%Beginner")), "id"));
        // favourites only: the matching favourite sessions with the day's meetings
        assertEquals(asList("Data workshop", "Supplier meeting"),
                strings(mSchedule.getSchedule(DAY1, null, null, true, asList("Topic%%Web")), "name"));
    }

    /**
     * Tags session 1 with AI and Beginner, session 2 with Web, and sessions 4 and 5 with AI.
     */
    private static void putCategories() {
        put("sessions_categories", "sessions_id", 1, "categories", "AI");
        put("sessions_categories", "sessions_id", 1, "categories", "Beginner");
        put("sessions_categories", "sessions_id", 2, "categories", "Web");
        put("sessions_categories", "sessions_id", 4, "categories", "AI");
        put("sessions_categories", "sessions_id", 5, "categories", "AI");
    }
}
