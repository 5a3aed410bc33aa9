/*
 * Shows the whole schedule in a list backed by a database cursor. The cursor is opened in onCreate
 * and closed in onDestroy.
 */
package com.allerio.android;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.allerio.android.adapters.entity.ScheduleCursorAdapter;
import com.ixnelio.android.db.DbHelper;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

/**
 * The launcher screen: the whole schedule, grouped by day, with favourites marked.
 */
public class ScheduleActivity extends Activity {

    /**
     * The adapter reads rows from this cursor for as long as the list is shown, so it is closed
     * only when the activity is destroyed.
     */
    private Cursor mCursor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        mCursor = DataStoreSingleton.getInstance(this).getDB().getSchedule().getSchedule(null, false);
        final ListView list = findViewById(R.id.schedule_list);
        list.setAdapter(new ScheduleCursorAdapter(this, mCursor, 0, true, R.layout.schedule_list_item));
    }

    @Override
    protected void onDestroy() {
        // DbHelper.close skips null, which covers a destroy that comes before the cursor was
        // assigned.
        DbHelper.close(mCursor);
        super.onDestroy();
    }
}
