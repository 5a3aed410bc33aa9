/*
 * Checks that SubsessionCursorAdapter puts a day header row before each new day in the rows it is
 * given, using a Robolectric application and its real database. Three subsessions are inserted
 * across two days. The adapter is first built over one row and laid out in a ListView. It is then
 * swapped to all three rows in start order. Positions, item ids and the text of each view are then
 * checked against that header-and-row layout.
 */
package com.allerio.android.adapters.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.android.R;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubsessionCursorAdapterTest {

    @Test
    public void listsSubsessionsByDay() {
        final Application app = RuntimeEnvironment.getApplication();
        // Rows go straight into the app's own database, so the adapter reads them through its
        // normal tables.
        final SQLiteDatabase db = DataStoreSingleton.getInstance(app).getDB().getWritableDatabase();
        final String subsession = "INSERT INTO subsessions (id, name, session, runningTime_from, runningTime_to)"
                + " VALUES (?, ?, ?, ?, ?)";
        // Breakout A is on 12 May and B and C are on 13 May, which gives two day groups and so two
        // headers.
        db.execSQL(subsession, new Object[] {1, "Breakout A", 7, "2014-05-12 14:00:00", "2014-05-12 14:45:00"});
        db.execSQL(subsession, new Object[] {2, "Breakout B", 7, "2014-05-13 09:00:00", "2014-05-13 09:45:00"});
        db.execSQL(subsession, new Object[] {3, "Breakout C", 7, "2014-05-13 11:00:00", "2014-05-13 11:45:00"});
        // Android's CursorAdapter needs a column named _id, so id is selected twice: once as _id
        // and once under its own name.
        final String select = "SELECT id AS _id, id, name, runningTime_from, runningTime_to FROM subsessions";

        // The rows carry no isFavourite column: no star is shown.
        final SubsessionCursorAdapter adapter = new SubsessionCursorAdapter(app, db.rawQuery(select + " WHERE id = 1",
                null), 0, false, R.layout.schedule_list_item);
        // The list is laid out once over the single-row cursor, so it already holds a plain item
        // view before the swap.
        final ListView parent = new ListView(app);
        parent.setAdapter(adapter);
        ScheduleCursorAdapterTest.layout(parent);
        // Swapped to rows on two days, the list gets a day header where it held the bare view.
        adapter.swapCursor(db.rawQuery(select + " ORDER BY runningTime_from", null));
        ScheduleCursorAdapterTest.layout(parent);
        // After the second layout, the first child is the header for the first day rather than the
        // plain row.
        assertEquals("Monday, 12 May, 2014", text(parent.getChildAt(0), R.id.tvSection));

        // The count is 3 rows plus 2 day headers, giving 5: 0 Monday header, 1 A, 2 Tuesday
        // header, 3 B, 4 C.
        assertEquals(5, adapter.getCount());
        // Position 3 is Breakout B, so its item id is 2 and not the position.
        assertEquals(2L, adapter.getItemId(3));
        assertEquals("Monday, 12 May, 2014", text(adapter.getView(0, null, parent), R.id.tvSection));
        final View first = adapter.getView(1, null, parent);
        assertEquals("Breakout A", text(first, R.id.name));
        // Start and end are shown as hours and minutes taken from the stored timestamps.
        assertEquals("14:00", text(first, R.id.start));
        assertEquals("14:45", text(first, R.id.end));
        assertEquals(View.GONE, first.findViewById(R.id.favourite_star).getVisibility());
        assertEquals("Tuesday, 13 May, 2014", text(adapter.getView(2, null, parent), R.id.tvSection));
        assertEquals("Breakout B", text(adapter.getView(3, null, parent), R.id.name));
    }

    /**
     * The view must contain a TextView with this id, or the cast or the call on the lookup result
     * fails.
     */
    private static String text(final View view, final int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
