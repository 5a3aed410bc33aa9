/*
 * Launches the app under Robolectric and seeds the schedule database with one coloured track,
 * three sessions over two days and one agenda item for session 1. It then builds ScheduleActivity
 * and checks the rows of its list. The inserts run before the activity is set up, so the list
 * built during setup can hold them. The expected count of five is two day headers plus three
 * sessions, and printLauncherList writes the same rows to standard output.
 */
package com.allerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.repository.SessionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    @Test
    public void launcherListsTheScheduleUnderDayHeadersWithFavouritesStarred() {
        final Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AlleRioApplication);
        // Fails early if the object graph cannot provide a SessionRepository, before any database
        // work.
        assertNotNull(AlleRioApplication.getObjectGraph().get(SessionRepository.class));

        final SQLiteDatabase db = DataStoreSingleton.getInstance(app).getDB().getWritableDatabase();
        db.execSQL("INSERT INTO tracks (id, name, colour) VALUES (?, ?, ?)", new Object[] {1, "Main", "#FF0000"});
        final String session = "INSERT INTO sessions (id, name, runningTime_from, runningTime_to, track, location)"
                + " VALUES (?, ?, ?, ?, ?, ?)";
        db.execSQL(session, new Object[] {1, "Keynote", "2014-05-12 09:30:00", "2014-05-12 10:30:00", "Main", "Hall A"});
        db.execSQL(session, new Object[] {2, "Workshop", "2014-05-12 11:00:00", "2014-05-12 12:00:00", "Main", "Room 2"});
        db.execSQL(session, new Object[] {3, "Panel", "2014-05-13 16:00:00", "2014-05-13 17:00:00", "Main", "Hall A"});
        // The agenda item of type session pointing at session 1 is what makes Keynote starred and
        // Workshop not.
        db.execSQL("INSERT INTO agendaitems (id, type, relatedSession) VALUES (?, ?, ?)", new Object[] {10, "session", 1});

        final ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.schedule_list);
        final ListAdapter adapter = list.getAdapter();

        assertEquals(5, adapter.getCount());
        printLauncherList(adapter, list);
        assertEquals("Monday, 12 May, 2014", text(adapter.getView(0, null, list), R.id.tvSection));

        final View keynote = adapter.getView(1, null, list);
        assertEquals("Keynote", text(keynote, R.id.name));
        assertEquals("Hall A", text(keynote, R.id.location));
        // The time text is the hour and minute of the stored value: 2014-05-12 09:30:00 shows as
        // 09:30.
        assertEquals("09:30", text(keynote, R.id.start));
        assertEquals("10:30", text(keynote, R.id.end));
        // The session's track value Main matches the track row's name, whose colour #FF0000 equals
        // Color.RED.
        assertEquals(Color.RED, ((ColorDrawable) keynote.findViewById(R.id.color_indicator).getBackground()).getColor());
        assertEquals(View.VISIBLE, keynote.findViewById(R.id.favourite_star).getVisibility());

        final View workshop = adapter.getView(2, null, list);
        assertEquals("Workshop", text(workshop, R.id.name));
        assertEquals(View.GONE, workshop.findViewById(R.id.favourite_star).getVisibility());

        // Position 3 is the second header, since Monday holds positions 0 to 2 and the Panel is on
        // 13 May.
        assertEquals("Tuesday, 13 May, 2014", text(adapter.getView(3, null, list), R.id.tvSection));
        assertEquals("Panel", text(adapter.getView(4, null, list), R.id.name));
    }

    /**
     * What the launcher list shows, a line a row: the README's start command prints it.
     */
    private static void printLauncherList(final ListAdapter adapter, final ListView list) {
        for (int i = 0; i < adapter.getCount(); i++) {
            final View row = adapter.getView(i, null, list);
            final View header = row.findViewById(R.id.tvSection);
            // Header rows are told apart by having a tvSection view; session rows are read through
            // start, end, name and location.
            if (header != null) {
                System.out.println("== " + text(row, R.id.tvSection));
            } else {
                final boolean star = row.findViewById(R.id.favourite_star).getVisibility() == View.VISIBLE;
                // A starred Keynote prints as three spaces followed by 09:30-10:30  Keynote (Hall
                // A)  *.
                System.out.println("   " + text(row, R.id.start) + "-" + text(row, R.id.end) + "  "
                        + text(row, R.id.name) + " (" + text(row, R.id.location) + ")" + (star ? "  *" : ""));
            }
        }
    }

    private static String text(final View view, final int id) {
        // Expects the view to exist and be a TextView; a missing id fails with a
        // NullPointerException at getText.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
