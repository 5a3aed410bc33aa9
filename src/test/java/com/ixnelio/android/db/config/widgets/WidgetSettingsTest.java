/*
 * Checks the schedule and speaker widget settings in two ways: as read from the shipped app
 * config, and as built directly from small JSON objects. The tests cover per-day boundary hours
 * and their global fallback, feedback settings, and the speaker flags. A final check confirms that
 * the speaker flags change how many tabs the speaker detail screen gets. JSON is written with
 * single quotes and converted before parsing.
 */
package com.ixnelio.android.db.config.widgets;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.viewconfig.ViewConfigurationFactory;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.repository.SpeakerRepository;
import com.ixnelio.common.db.model.Speaker;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {

    private static AppConfig config() {
        return AlleRioApplication.getObjectGraph().get(AppConfig.class);
    }

    /**
     * Every single quote becomes a double quote, so a value containing an apostrophe would also
     * change.
     */
    private static JSONObject json(String singleQuoted) throws JSONException {
        return new JSONObject(singleQuoted.replace('\'', '"'));
    }

    private static void assertRange(int min, int max, Pair<Integer, Integer> range) {
        // Both bounds are compared as one "min-max" string, so a failure shows both bounds
        // together.
        assertEquals(min + "-" + max, range.first + "-" + range.second);
    }

    /** The schedule and speaker widgets as the shipped settings file sets them. */
    @Test
    public void readsTheShippedWidgetSettings() {
        final ScheduleConfig schedule = config().getWidgets().getScheduleCfg();
        assertTrue(schedule.defaultToList());
        assertFalse(schedule.allowToggle());
        assertEquals("Thank you for your feedback.", schedule.getFeedbackOkMessege());
        assertNull(schedule.getFeedbackZipFileId());
        assertTrue(schedule.showActivityStream());

        final SpeakerConfig speakers = config().getWidgets().getSpeakers();
        assertNotNull(speakers.getAtoz());
        assertTrue(speakers.showRelatedSessions());
        assertTrue(speakers.showActivityStream());
        assertEquals("Key speakers", config().getNoun(Noun.NounKey.KEYSPEAKERS, Noun.NounType.PLURAL));
    }

    @Test
    public void dayBoundariesFallBackToTheGlobalRange() {
        final ScheduleConfig schedule = config().getWidgets().getScheduleCfg();
        // With no day or global boundary set, a day gets the 0 to 23 range.
        assertRange(0, 23, schedule.getDayBoundary("2024-05-01"));

        schedule.addEventDayBoundary("2024-05-01", 8, 18);
        // A second boundary for the same day replaces the first, so 9 to 17 wins over 8 to 18.
        schedule.addEventDayBoundary("2024-05-01", 9, 17);
        schedule.addEventDayBoundary(null, 1, 2);
        // The global range replaces the 0 to 23 default for every day without its own entry.
        schedule.setGlobalDayBoundary(7, 20);

        assertRange(9, 17, schedule.getDayBoundary("2024-05-01"));
        assertRange(7, 20, schedule.getDayBoundary("2024-05-02"));
        // A null day still gets the global range, even though a boundary was added under a null
        // day.
        assertRange(7, 20, schedule.getDayBoundary(null));
    }

    @Test
    public void scheduleFeedbackSettings() throws JSONException {
        final ScheduleConfig internal = new ScheduleConfig(json(
                "{'feedbackOkMessage': 'Annulled', 'externalFeedbackURL': 'http://f', 'feedbackZip': {'id': 'z1', 'md5Hash': null}}"));
        assertEquals("Aned", internal.getFeedbackOkMessege());
        // The external URL is not returned unless useExternalFeedback is true.
        assertNull(internal.getExternalFeedbackURL());
        assertEquals("z1", internal.getFeedbackZipFileId());
        assertNull(internal.getFeedbackZipFileMd5());
        // allowToggle is true when the key is absent, unlike the false in the shipped settings.
        assertTrue(internal.allowToggle());

        final ScheduleConfig external = new ScheduleConfig(json(
                "{'useExternalFeedback': true, 'externalFeedbackURL': 'http://f', 'feedbackOkMessage': null}"));
        assertEquals("http://f", external.getExternalFeedbackURL());
        // A null feedback message is returned as an empty string.
        assertEquals("", external.getFeedbackOkMessege());
        assertNull(external.getFeedbackZipFileMd5());
    }

    @Test
    public void speakerSettingsWithoutAtoZAreFixedAndGateTheSessionsTab() throws JSONException {
        // Without an aToZ object, the getters return fixed values that ignore the JSON flags.
        final SpeakerConfig fixed = new SpeakerConfig(json(
                "{'enableSharing': true, 'showMugshot': false, 'showRelatedSessions': false, 'showActivityStream': true}"));
        assertNull(fixed.getAtoz());
        assertFalse(fixed.enableSharing() || fixed.showActivityStream());
        assertTrue(fixed.showMugshot() && fixed.showRelatedSessions() && fixed.showRelatedDownloadables());
        final SpeakerConfig aToZ = new SpeakerConfig(json("{'aToZ': {}, 'showRelatedDownloadables': false}"));
        assertFalse(aToZ.showRelatedSessions() || aToZ.showMugshot());
        assertTrue(aToZ.showRelatedDownloadables());

        final SQLiteDatabase db = DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication()).getDB()
                .getWritableDatabase();
        // Ann is key speaker at session 10, which gives her a sessions tab whenever the config
        // lets it be built.
        db.execSQL("INSERT INTO speakers (id, name) VALUES (?, ?)", new Object[] {1, "Ann"});
        db.execSQL("INSERT INTO speakers_keySpeakerAtSessions (speakers_id, keySpeakerAtSessions) VALUES (?, ?)",
                new Object[] {1, 10});
        final Speaker ann = AlleRioApplication.getObjectGraph().get(SpeakerRepository.class).getById(1L);
        final ViewConfigurationFactory factory = AlleRioApplication.getObjectGraph().get(ViewConfigurationFactory.class);
        // The same speaker gets 2 tabs with the fixed config, where related sessions are shown.
        // She gets 1 tab with the aToZ config, where they are not.
        assertEquals(2, factory.createSpeakerDetailViewConfiguration(ann, fixed).getTabs().size());
        assertEquals(1, factory.createSpeakerDetailViewConfiguration(ann, aToZ).getTabs().size());
    }
}
