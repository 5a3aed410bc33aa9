package com.allerio.android.ui.help;

import android.content.Context;

import com.allerio.android.R;

import uk.co.gardaza.easycursor.EasyCursor;

/**
 * Tells schedule rows apart by the track the schedule query gives them, and picks a meeting's icon.
 */
public final class SessionHelper {

    public enum ScheduleItemType {
        SESSION, MEETING, ADHOC
    }

    private static final String MEETINGS_TRACK = "My Meetings";
    private static final String ADHOC_MEETINGS_TRACK = "My Ad hoc Meetings";

    private SessionHelper() {
    }

    public static ScheduleItemType getScheduleItemType(final String track) {
        if (MEETINGS_TRACK.equals(track)) {
            return ScheduleItemType.MEETING;
        } else if (ADHOC_MEETINGS_TRACK.equals(track)) {
            return ScheduleItemType.ADHOC;
        }
        return ScheduleItemType.SESSION;
    }

    /**
     * The icon for the meeting's "status": 2 or 5 confirmed, 0 pending. Any other or missing status
     * gets the plain favourite icon, as it gets the plain background.
     */
    public static int getMeetingIcon(final Context context, final EasyCursor ec) {
        final Integer status = ec.optIntAsWrapperType("status");
        if (status != null) {
            if (status == 2 || status == 5) {
                return R.drawable.meeting_confirmed;
            } else if (status == 0) {
                return R.drawable.meeting_pending;
            }
        }
        return R.drawable.ic_action_blue_important;
    }
}
