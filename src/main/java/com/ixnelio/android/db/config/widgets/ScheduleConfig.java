/*
 * Parses the schedule widget's JSON settings into read-only flags and feedback options, and also
 * holds per-day hour bounds for the calendar view, which callers add after construction. The
 * feedback zip id and hash are read only when a feedbackZip object is present, and the external
 * feedback URL only when useExternalFeedback is true; otherwise they stay null. getDayBoundary
 * prefers a stored per-day pair and falls back to the global bounds.
 */
package com.ixnelio.android.db.config.widgets;

import android.util.Pair;

import com.ixnelio.android.db.config.BaseConfig;
import com.ixnelio.android.db.config.GenieWidget;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ScheduleConfig extends BaseConfig {

    private final boolean mEnableFilters;
    private final boolean mEnableSharing;
    private final boolean mDefaultToList; //false - calendar, true - list view
    private final boolean mAllowToggle;

    private final String mFeedbackOkMessage;
    private final boolean mUseExternalFeedback;

    private final String mFeedbackZipFileId;
    private final String mFeedbackZipFileMd5;
    private final String mExternalFeedbackURL;

    private final boolean mShowActivityStream;

    /**
     * Per-day hour bounds keyed by event day. A repeated key replaces the earlier pair, and
     * addEventDayBoundary never stores a null key.
     */
    private final Map<String, Pair<Integer, Integer>> mCalendarStartEnd = new HashMap<String, Pair<Integer, Integer>>();
    /**
     * Global bounds for days with no entry in the map. They are 0 and 23 until
     * setGlobalDayBoundary stores new values, which it keeps exactly as given.
     */
    private int mGlobalDayMin = 0;
    private int mGlobalDayMax = 23;

    protected ScheduleConfig(final JSONObject object) {
        super(GenieWidget.SCHEDULE, object);

        // optBoolean with no fallback gives false when the key is missing, so filters, sharing and
        // the activity stream are off unless the JSON sets them, whereas allowToggle falls back to
        // true.
        mEnableFilters = object.optBoolean("enableFilters");
        mEnableSharing = object.optBoolean("enableSharing");
        mDefaultToList = object.optBoolean("defaultToList", false);
        mAllowToggle = object.optBoolean("allowToggle", true);
        mUseExternalFeedback = object.optBoolean("useExternalFeedback", false);
        // A JSON null read as a string comes back as the text null, which the replace strips, so
        // the message ends up as an empty string.
        mFeedbackOkMessage = object.optString("feedbackOkMessage", "").replace("null", "");

        final JSONObject feedbackZipJson = object.optJSONObject("feedbackZip");
        if (feedbackZipJson != null) {
            mFeedbackZipFileId = optString(feedbackZipJson, "id");
            mFeedbackZipFileMd5 = optString(feedbackZipJson, "md5Hash");
        } else {
            mFeedbackZipFileId = null;
            mFeedbackZipFileMd5 = null;
        }

        // The URL key is read only when external feedback is enabled, so the getter returns null
        // whenever useExternalFeedback is false, even if the JSON has a URL.
        if (mUseExternalFeedback) {
            mExternalFeedbackURL = optString(object, "externalFeedbackURL");
        } else {
            mExternalFeedbackURL = null;
        }

        mShowActivityStream = object.optBoolean("showActivityStream");
    }

    public void addEventDayBoundary(String key, int min, int max) {
        if (key != null) {
            mCalendarStartEnd.put(key, new Pair<Integer, Integer>(min, max));
        }
    }

    public boolean allowToggle() {
        return mAllowToggle;
    }

    public boolean defaultToList() {
        return mDefaultToList;
    }

    public boolean enableSharing() {
        return mEnableSharing;
    }

    public Pair<Integer, Integer> getDayBoundary(String eventDay) {

        Pair<Integer, Integer> minMax = mCalendarStartEnd.get(eventDay);

        if (minMax == null) {
            // A new pair is built from the current globals on each miss, so a later
            // setGlobalDayBoundary call affects every day without its own entry. Example: with no
            // entries, any day gives (0, 23); after addEventDayBoundary("Mon", 8, 18), Mon gives
            // (8, 18) and other days still give the globals.
            minMax = new Pair<Integer, Integer>(mGlobalDayMin, mGlobalDayMax);
        }

        return minMax;
    }

    public String getExternalFeedbackURL() {
        return mExternalFeedbackURL;
    }

    public String getFeedbackOkMessege() {
        return mFeedbackOkMessage;
    }

    public String getFeedbackZipFileId() {
        return mFeedbackZipFileId;
    }

    public String getFeedbackZipFileMd5() {
        return mFeedbackZipFileMd5;
    }

    public boolean useExternalFeedback() {
        return mUseExternalFeedback;
    }

    public void setGlobalDayBoundary(int min, int max) {
        mGlobalDayMin = min;
        mGlobalDayMax = max;
    }

    public boolean getEnableFilters() {
        return mEnableFilters;
    }

    public boolean showActivityStream() {
        return mShowActivityStream;
    }
}
