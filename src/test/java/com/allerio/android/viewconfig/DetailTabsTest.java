/*
 * Checks which tabs ViewConfigurationFactory builds for the exhibitor, product, POI, speaker and
 * session detail screens. Each test inserts rows straight into the app's database and loads the
 * entity through its repository from the Dagger graph. It then flattens the tabs into one string
 * with describe and compares that string in full. Because the whole string is compared, tab order,
 * nested children and element ids are all fixed by the test. Expected titles come from string
 * resources where the app supplies them.
 */
package com.allerio.android.viewconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.R;
import com.allerio.android.utils.help.PersonContactUtils;
import com.allerio.android.viewconfig.base.ViewConfigurationElement;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.repository.ExhibitorRepository;
import com.ixnelio.android.repository.PoiRepository;
import com.ixnelio.android.repository.ProductRepository;
import com.ixnelio.android.repository.SessionRepository;
import com.ixnelio.android.repository.SpeakerRepository;

import dagger.ObjectGraph;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTabsTest {

    /**
     * The fields are set again before each test and shared by the helpers below.
     */
    private Application mApp;
    private SQLiteDatabase mDb;
    private ObjectGraph mGraph;
    private ViewConfigurationFactory mFactory;
    private String mStream;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mDb = DataStoreSingleton.getInstance(mApp).getDB().getWritableDatabase();
        mGraph = AlleRioApplication.getObjectGraph();
        mFactory = mGraph.get(ViewConfigurationFactory.class);
        // This is the activity stream tab title, which appears at the end of most expected
        // strings.
        mStream = s(R.string.activity_stream_tab_title);
    }

    private String s(int id) {
        return mApp.getString(id);
    }

    /**
     * Builds one placeholder per value: 3 values give "?, ?, ?". At least one value is needed,
     * because String.repeat throws on a negative count.
     */
    private void insert(String table, String columns, Object... values) {
        mDb.execSQL("INSERT INTO " + table + " (" + columns + ") VALUES (?" + ", ?".repeat(values.length - 1) + ")", values);
    }

    /** Each element as "type entity title[#id] [children]", joined by " | ". */
    private static String describe(List<ViewConfigurationElement> elements) {
        final StringBuilder text = new StringBuilder();
        for (ViewConfigurationElement e : elements) {
            // A separator goes only between elements, never before the first one.
            text.append(text.length() > 0 ? " | " : "").append(e.getType() + " " + e.getEntity() + " " + e.getTitle());
            // An element id is added only when it is non-null. In the expected strings, only
            // nested children carry one.
            text.append(e.getId() != null ? "#" + e.getId() : "");
            // Children are described recursively inside brackets and use the same " | " separator
            // there.
            text.append(e.getChildren().isEmpty() ? "" : " [" + describe(e.getChildren()) + "]");
        }
        return text.toString();
    }

    /** Each detail screen gets the tabs its rows and the shipped settings call for. */
    @Test
    public void detailScreensShowTheTabsTheirDataCallFor() {
        // Exhibitor 1 gets a location, a session, a product and a downloadable. Downloadable 30 is
        // also linked to product 20, speaker 50 and session 10, so every screen has a Downloads
        // tab.
        insert("exhibitors", "id, name", 1, "Acme");
        insert("exhibitors_locations", "exhibitors_id, locations", 1, "Hall A");
        insert("sessions", "id, name", 10, "Keynote");
        insert("exhibitors_sessions", "exhibitors_id, sessions", 1, 10);
        insert("products", "id, name, exhibitor", 20, "Widget", 1);
        insert("downloadables", "id, name", 30, "Brochure");
        insert("exhibitors_downloadables", "exhibitors_id, downloadables", 1, 30);
        insert("products_exhibitors", "products_id, exhibitors", 20, 1);
        insert("products_downloadables", "products_id, downloadables", 20, 30);
        insert("pois", "id, name, address_city", 40, "Cafe", "Cork");
        insert("speakers", "id, name, jobTitle", 50, "Ann", "Chemist");
        insert("speakers_keySpeakerAtSessions", "speakers_id, keySpeakerAtSessions", 50, 10);
        // Speaker 50 is key speaker at subsession 60, which makes the Sub-sessions child appear
        // under the speaker's Sessions container.
        insert("speakers_keySpeakerAtSubSessions", "speakers_id, keySpeakerAtSubSessions", 50, 60);
        insert("speakers_downloadables", "speakers_id, downloadables", 50, 30);
        insert("speakers_leadChairAtSessions", "speakers_id, leadChairAtSessions", 50, 10);
        insert("speakers_speakerAtSessions", "speakers_id, speakerAtSessions", 50, 10);
        insert("sessions_exhibitors", "sessions_id, exhibitors", 10, 1);
        insert("subsessions", "id, name, session", 60, "Q&A", 10);
        insert("sessions_downloadables", "sessions_id, downloadables", 10, 30);
        final String info = s(R.string.info);

        // The exhibitor's downloads become a container with two lists, one for the exhibitor's and
        // one for its products' downloadables.
        assertEquals("Info EXHIBITOR " + s(R.string.exhibitor_info) + " | EntityList SESSION Sessions"
                + " | EntityList PRODUCT Products | VerticalContainer DOWNLOADABLE Downloads [EntityList DOWNLOADABLE"
                + " Exhibitors#100 | EntityList DOWNLOADABLE Products#101] | ActivityStream EXHIBITOR " + mStream,
                describe(mFactory.createExhibitorDetailViewConfiguration(
                        mGraph.get(ExhibitorRepository.class).getById(1L)).getTabs()));
        // The product screen ends without an activity stream tab.
        assertEquals("Info PRODUCT " + info + " | EntityList EXHIBITOR Exhibitor | EntityList DOWNLOADABLE Downloads",
                describe(mFactory.createProductDetailViewConfiguration(
                        mGraph.get(ProductRepository.class).getById(20L)).getTabs()));
        // POI 40 has a city and gets a Map tab. POI 41 in a later test has only a blank street and
        // gets none.
        assertEquals("Info POI " + info + " | Map POI " + s(R.string.location) + " | ActivityStream POI "
                + mStream, describe(mFactory.createPoiDetailViewConfiguration(
                        mGraph.get(PoiRepository.class).getById(40L)).getTabs()));
        // The speaker screen also takes the speakers widget settings from the app config, which
        // decide whether the sessions tab is built.
        assertEquals("Info SPEAKER " + info + " | VerticalContainer SESSION Sessions [EntityList SESSION Sessions#102"
                + " | EntityList SUBSESSION Sub-sessions#103] | EntityList DOWNLOADABLE Downloads"
                + " | ActivityStream SPEAKER " + mStream,
                describe(mFactory.createSpeakerDetailViewConfiguration(mGraph.get(SpeakerRepository.class).getById(50L),
                        mGraph.get(AppConfig.class).getWidgets().getSpeakers()).getTabs()));
        // The children of the Speakers container are listed here in the order they must come out,
        // not sorted by their ids.
        assertEquals("Info SESSION " + s(R.string.session_info) + " | VerticalContainer SPEAKER Speakers"
                + " [EntityList SPEAKER Chairs#105 | EntityList SPEAKER Key speakers#104 | EntityList SPEAKER Speakers#107"
                + " | EntityList EXHIBITOR Exhibitors#108] | EntityList SUBSESSION Sub-sessions"
                + " | EntityList DOWNLOADABLE Downloads | ActivityStream SESSION " + mStream, describe(mFactory.createSessionDetailViewConfiguration(
                        mGraph.get(SessionRepository.class).getById(10L)).getTabs()));
    }

    @Test
    public void restrictedOrMissingContentGivesNoTab() {
        // Group 9 can be viewed neither anonymously nor by everyone else, so session 11 and
        // downloadable 31 are hidden from all users.
        insert("permissiongroups", "id, anonymousPermissionSet_canView, everyoneElsePermissionSet_canView", 9, 0, 0);
        insert("exhibitors", "id, name", 2, "Hidden links");
        insert("sessions", "id, name, permissionGroup", 11, "Closed", 9);
        insert("downloadables", "id, name, permissionGroup", 31, "Closed", 9);
        insert("exhibitors_sessions", "exhibitors_id, sessions", 2, 11);
        insert("exhibitors_downloadables", "exhibitors_id, downloadables", 2, 31);
        insert("sessions", "id, name", 12, "No speakers");
        insert("sessions_exhibitors", "sessions_id, exhibitors", 12, 2);

        // Exhibitor 2 has no location and links only to hidden content, so only the activity
        // stream tab is left.
        assertEquals("ActivityStream EXHIBITOR " + mStream, describe(mFactory.createExhibitorDetailViewConfiguration(
                mGraph.get(ExhibitorRepository.class).getById(2L)).getTabs()));
        // an exhibitor alone makes the speakers container a tab
        assertEquals("Info SESSION " + s(R.string.session_info) + " | VerticalContainer SPEAKER Speakers"
                + " [EntityList EXHIBITOR Exhibitors#108] | ActivityStream SESSION " + mStream,
                describe(mFactory.createSessionDetailViewConfiguration(
                        mGraph.get(SessionRepository.class).getById(12L)).getTabs()));
    }

    @Test
    public void poiTabsFollowItsContactAndAddress() {
        // POI 41 has a phone number and a street made of one space; it gets an Info tab but no Map
        // tab.
        insert("pois", "id, name, telephone, address_street", 41, "Desk", "123", " ");
        insert("pois", "id, name, address_street, address_postcode, address_country", 42, "Quay", "1 Quay St", "", "Ireland");
        final PoiRepository pois = mGraph.get(PoiRepository.class);

        assertEquals("Info POI " + s(R.string.info) + " | ActivityStream POI " + mStream,
                describe(mFactory.createPoiDetailViewConfiguration(pois.getById(41L)).getTabs()));
        // The empty postcode is left out of the address, and the remaining parts are joined with
        // ", ".
        assertEquals("1 Quay St, Ireland", PersonContactUtils.buildAddressStringForDecoding(pois.getById(42L)));
    }
}
