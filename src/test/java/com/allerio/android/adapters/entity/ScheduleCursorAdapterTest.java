/*
 * Seeds sessions, meetings and an ad hoc agenda item, builds a ScheduleCursorAdapter over
 * getMySchedule(), and checks each row's name and background, plus its icon by the drawable
 * resource it was created from. Only session 1 has an agenda item, so of the two sessions only
 * Keynote appears. With the two meetings and Coffee that gives four items, ordered by start time,
 * after one section. The test then attaches the adapter to a ListView, swaps in the full schedule
 * with a second-day session, and checks that the first laid-out child now shows a day header.
 */
package com.allerio.android.adapters.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.android.R;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCursorAdapterTest {

    @Test
    public void myScheduleShowsMeetingsAndAdHocItemsWithTheirBackgroundsAndIcons() {
        final Application app = RuntimeEnvironment.getApplication();
        final GenieConnectDatabase database = DataStoreSingleton.getInstance(app).getDB();
        final SQLiteDatabase db = database.getWritableDatabase();
        final String session = "INSERT INTO sessions (id, name, runningTime_from, runningTime_to) VALUES (?, ?, ?, ?)";
        db.execSQL(session, new Object[] {1, "Keynote", "2014-05-12 09:00:00", "2014-05-12 10:00:00"});
        db.execSQL(session, new Object[] {2, "Not on my agenda", "2014-05-12 09:30:00", "2014-05-12 10:00:00"});
        db.execSQL("INSERT INTO agendaitems (id, type, relatedSession) VALUES (?, ?, ?)", new Object[] {10, "session", 1});
        final String meeting = "INSERT INTO meetings (id, name, runningTime_from, runningTime_to, location, status)"
                + " VALUES (?, ?, ?, ?, ?, ?)";
        // The row with status 2 is expected with the confirmed background and icon, and the row
        // with status 0 with the pending ones.
        db.execSQL(meeting, new Object[] {20, "Confirmed", "2014-05-12 10:00:00", "2014-05-12 10:30:00", "Stand 4", 2});
        db.execSQL(meeting, new Object[] {21, "Pending", "2014-05-12 11:00:00", "2014-05-12 11:30:00", "Stand 9", 0});
        // An adhoc item carries its own name and times, with no related session.
        db.execSQL("INSERT INTO agendaitems (id, name, type, runningTime_from, runningTime_to) VALUES (?, ?, ?, ?, ?)",
                new Object[] {30, "Coffee", "adhoc", "2014-05-12 12:00:00", "2014-05-12 12:30:00"});

        final ScheduleCursorAdapter adapter = new ScheduleCursorAdapter(app, database.getSchedule().getMySchedule(), 0,
                true, R.layout.schedule_list_item);
        final ListView parent = new ListView(app);

        // One day: its section is a bare view with no header text.
        assertEquals(5, adapter.getCount());
        assertNull(adapter.getView(0, null, parent).findViewById(R.id.tvSection));

        assertRow(adapter.getView(1, null, parent), "Keynote",
                R.drawable.list_item_background_selector, R.drawable.ic_action_blue_important);
        assertRow(adapter.getView(2, null, parent), "Confirmed",
                R.drawable.list_item_background_meeting_confirmed, R.drawable.meeting_confirmed);
        assertRow(adapter.getView(3, null, parent), "Pending",
                R.drawable.list_item_background_meeting_pending, R.drawable.meeting_pending);
        assertRow(adapter.getView(4, null, parent), "Coffee",
                R.drawable.list_item_background_selector, R.drawable.meeting_adhoc);

        // Swapped to rows on two days, the list gets a day header where it held the bare view.
        parent.setAdapter(adapter);
        layout(parent);
        db.execSQL(session, new Object[] {3, "Day two", "2014-05-13 09:00:00", "2014-05-13 10:00:00"});
        // After the swap the rows span 12 and 13 May, so position 0 becomes a dated header reading
        // the first day.
        adapter.swapCursor(database.getSchedule().getSchedule(null, false));
        // A ListView creates its child views only on layout, so getChildAt(0) below needs this
        // measure and layout pass.
        layout(parent);
        assertEquals("Monday, 12 May, 2014",
                ((TextView) parent.getChildAt(0).findViewById(R.id.tvSection)).getText().toString());
    }

    static void layout(final ListView list) {
        // Exact 480 by 800 specs give the list a fixed size, so it lays out children without a
        // real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static void assertRow(final View row, final String name, final int background, final int icon) {
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        // shadowOf records the resource id a drawable was created from, which is how backgrounds
        // are compared.
        assertEquals(background, shadowOf(row.getBackground()).getCreatedFromResId());
        final ImageView star = (ImageView) row.findViewById(R.id.favourite_star);
        // Every kind of row checked here shows the star view; only the drawable in it differs.
        assertEquals(View.VISIBLE, star.getVisibility());
        assertEquals(icon, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
