package com.allerio.android.utils.help.dateutils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Puts a schedule row's value into one of the list item's views.
 */
public final class ScheduleUtils {

    private static final String DB_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String LIST_TIME_PATTERN = "HH:mm";

    private ScheduleUtils() {
    }

    /**
     * A missing view is skipped. The colour indicator takes the value (e.g. "#FF0000") as its
     * background colour, transparent when there is none; start and end show the time of a
     * "yyyy-MM-dd HH:mm:ss" value (a value in another form is shown as given); any other view shows
     * the value.
     */
    public static void mapListTextView(final Context context, final TextView view, final String value) {
        if (view == null) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.color_indicator) {
            view.setBackgroundColor(value == null ? Color.TRANSPARENT : Color.parseColor(value));
        } else if (id == R.id.start || id == R.id.end) {
            view.setText(formatTime(value));
        } else {
            view.setText(value);
        }
    }

    private static String formatTime(final String value) {
        if (value == null) {
            return null;
        }
        try {
            final SimpleDateFormat in = new SimpleDateFormat(DB_DATE_TIME_PATTERN, Locale.US);
            return new SimpleDateFormat(LIST_TIME_PATTERN, Locale.US).format(in.parse(value));
        } catch (ParseException e) {
            Log.err("ScheduleUtils: not a date and time: " + value);
            return value;
        }
    }
}
