/*
 * Checks the repositories and DaoProvider taken from the app's object graph against rows written
 * straight into the app's SQLite database with plain SQL. Each test inserts only the rows it needs
 * through sql(), then reads them back through repository methods and compares ids, columns or
 * flags. ids() turns a returned cursor into its list of ids, in cursor order. setUp runs before
 * each test, so every test has permission group 9, whose rows the permission-aware queries leave
 * out.
 */
package com.ixnelio.android.repository;

import static com.ixnelio.common.db.entityfactory.GenieEntity.EXHIBITOR;
import static com.ixnelio.common.db.entityfactory.GenieEntity.PRODUCT;
import static com.ixnelio.common.db.entityfactory.GenieEntity.SESSION;
import static com.ixnelio.common.db.entityfactory.GenieEntity.SPEAKER;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.db.access.DaoProvider;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.common.db.model.Exhibitor;
import com.ixnelio.common.db.model.Hotspot;
import com.ixnelio.common.db.model.Poi;
import com.ixnelio.common.db.model.Product;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Speaker;

import de.greenrobot.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.gardaza.easycursor.EasyCursor;

/**
 * The repositories and DaoProvider from the app's object graph, on rows put into
 * its database. Permission group 9 is hidden from the (anonymous) user.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    /**
     * Runs the statements in the given order on the writable handle of the same database the
     * repositories read. Columns an INSERT leaves out take the table's defaults.
     */
    private static void sql(final String... statements) {
        final SQLiteDatabase db = DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication()).getDB().getWritableDatabase();
        for (final String statement : statements) {
            db.execSQL(statement);
        }
    }

    private static <T> T get(final Class<T> type) {
        return AlleRioApplication.getObjectGraph().get(type);
    }

    /**
     * Keeps the cursor's row order, since the assertions compare ordered lists. The cursor is
     * closed here, so callers must not touch it afterwards.
     */
    private static List<Long> ids(final Cursor c) {
        final List<Long> ids = new ArrayList<>();
        while (c.moveToNext()) {
            ids.add(c.getLong(c.getColumnIndexOrThrow("id")));
        }
        c.close();
        return ids;
    }

    @Before
    public void setUp() {
        // Inserted before every test, so that rows tagged with permission group 9 in any test have
        // their group defined.
        sql("INSERT INTO permissiongroups VALUES (9, 0, 1)");
    }

    @Test
    public void getByIdReadsTheRowAndSetsFavouriteAndNoteFlags() {
        // Each entity gets its favourite and note rows through its own column. Exhibitor 1 has
        // both, poi 3 only a favourite, speaker 4 only a note, and session 5 a favourite through
        // agendaitems. Product 2 gets neither, because the favourite row points at product 3 and
        // the note row at poi 2.
        sql("INSERT INTO exhibitors (id, fullDescription, email) VALUES (1, 'Tools', 'sales@acme.test')",
                "INSERT INTO favouriteexhibitors (exhibitor) VALUES (1)",
                "INSERT INTO notes (relatedExhibitor) VALUES (1)",
                "INSERT INTO products (id, name) VALUES (2, 'Drill')",
                "INSERT INTO favouriteproducts (product) VALUES (3)",
                "INSERT INTO notes (relatedPoi) VALUES (2)",
                "INSERT INTO pois (id, address_city) VALUES (3, 'Lyon')",
                "INSERT INTO favouritepois (poi) VALUES (3)",
                "INSERT INTO speakers (id, jobTitle) VALUES (4, 'CTO')",
                "INSERT INTO notes (relatedSpeaker) VALUES (4)",
                "INSERT INTO sessions (id, name) VALUES (5, 'Keynote')",
                "INSERT INTO agendaitems (relatedSession) VALUES (5)",
                "INSERT INTO notes (relatedSession) VALUES (5)",
                "INSERT INTO hotspots (id, identifier) VALUES (6, 'gate'), (7, 'gate'), (8, 'hall')");

        final Exhibitor exhibitor = get(ExhibitorRepository.class).getById(1L);
        assertEquals(Long.valueOf(1), exhibitor.id);
        assertEquals("Tools", exhibitor.fullDescription);
        assertEquals("sales@acme.test", exhibitor.email);
        // Both flags come from rows in favouriteexhibitors and in notes.relatedExhibitor, not from
        // columns of the exhibitors row itself.
        assertTrue(exhibitor.isFavourite && exhibitor.hasNote);
        // another product's favourite and another entity's note with the same id don't count
        final Product product = get(ProductRepository.class).getById(2L);
        assertEquals("Drill", product.name);
        assertFalse(product.isFavourite || product.hasNote);
        final Poi poi = get(PoiRepository.class).getById(3L);
        assertEquals("Lyon", poi.address_city);
        assertTrue(poi.isFavourite && !poi.hasNote);
        final Speaker speaker = get(SpeakerRepository.class).getById(4L);
        assertEquals("CTO", speaker.jobTitle);
        assertTrue(!speaker.isFavourite && speaker.hasNote);
        // a session is a favourite through an agenda item
        final Session session = get(SessionRepository.class).getById(5L);
        assertTrue(session.isFavourite && session.hasNote);
        // An unknown id gives null rather than throwing.
        assertNull(get(ExhibitorRepository.class).getById(99L));

        final HotspotRepository hotspots = get(HotspotRepository.class);
        assertEquals("hall", hotspots.getById(8).identifier);
        // Both rows 6 and 7 carry "gate", so the lookup returns every matching row, not the first.
        assertEquals(2, hotspots.getByHotspotIdentifier("gate").size());
        final List<String> identifiers = hotspots.getAllHotspotIdentifiers();
        // There are three rows but only two distinct identifiers. They are compared as a set
        // because their order is not checked.
        assertEquals(2, identifiers.size());
        assertEquals(new HashSet<>(asList("gate", "hall")), new HashSet<>(identifiers));
        // Compared as a list, so the ids must come back ascending.
        assertEquals(asList(6L, 7L, 8L), hotspots.getAllIds());
    }

    @Test
    public void relatedListsFollowTheLinkTableAndAnyForeignKey() {
        // Product 10 reaches exhibitor 1 only through exhibitors_products, and 11 and 12 through
        // their exhibitor column. 12 sits in hidden group 9, and 13 belongs to exhibitor 2.
        sql("INSERT INTO products (id, name, exhibitor, permissionGroup) VALUES (10, 'Saw', NULL, NULL), "
                        + "(11, 'Axe', 1, NULL), (12, 'Bolt', 1, 9), (13, 'Cog', 2, NULL)",
                "INSERT INTO exhibitors_products VALUES (1, 10)",
                "INSERT INTO sessions (id) VALUES (20), (21)",
                "INSERT INTO exhibitors_sessions VALUES (1, 20)",
                "INSERT INTO downloadables (id, permissionGroup) VALUES (30, NULL), (31, 9)",
                "INSERT INTO exhibitors_downloadables VALUES (1, 30), (1, 31)");

        final ProductRepository products = get(ProductRepository.class);
        // products reach an exhibitor by link table (10) or by their exhibitor column (11, 12)
        assertEquals(asList(11L, 12L, 10L), ids(products.getCursorForEntitiesRelatedTo(1L, EXHIBITOR, false, Product.Properties.Name)));
        // With the third argument true, product 12 of group 9 drops out; with false it was listed.
        assertEquals(asList(11L, 10L), ids(products.getCursorForEntitiesRelatedTo(1L, EXHIBITOR, true, Product.Properties.Name)));
        // sessions have no foreign key to exhibitors: the link table alone relates them
        assertEquals(asList(20L), ids(get(SessionRepository.class).getCursorForEntitiesRelatedTo(1L, EXHIBITOR, false)));
        // Downloadable 31 is linked too, but its group 9 removes it when the filter flag is true.
        assertEquals(asList(30L), ids(get(DownloadableRepository.class).getCursorForEntitiesRelatedTo(1L, EXHIBITOR, true)));
    }

    @Test
    public void relationChecksReadForwardReverseAndNamedRelations() {
        // Product 11 and product 12 have no products rows; only their link rows relate them to
        // exhibitors 2 and 3.
        sql("INSERT INTO exhibitors (id) VALUES (1), (2), (3)",
                "INSERT INTO products (id, exhibitor) VALUES (10, 1)",
                "INSERT INTO exhibitors_products VALUES (2, 11)",
                "INSERT INTO products_exhibitors VALUES (12, 3)",
                "INSERT INTO sessions (id, permissionGroup) VALUES (20, NULL), (21, 9)",
                "INSERT INTO exhibitors_sessions VALUES (1, 21), (2, 20)",
                "INSERT INTO speakers (id) VALUES (40)",
                "INSERT INTO speakers_leadChairAtSessions VALUES (40, 20)",
                "INSERT INTO speakers_keySpeakerAtSessions VALUES (40, 21)",
                "INSERT INTO downloadables (id, permissionGroup) VALUES (30, 9)",
                "INSERT INTO products_downloadables VALUES (10, 30)");

        final ExhibitorRepository exhibitors = get(ExhibitorRepository.class);
        // forward: the product's exhibitor column (1) or exhibitors_products (2)
        assertTrue(exhibitors.hasRelatedEntities(1L, PRODUCT));
        // True although product 11 has no row in products: the link row alone is enough.
        assertTrue(exhibitors.hasRelatedEntities(2L, PRODUCT));
        // Exhibitor 3 appears only in products_exhibitors, which the forward check does not read.
        assertFalse(exhibitors.hasRelatedEntities(3L, PRODUCT));
        // reverse: products_exhibitors
        assertTrue(exhibitors.hasRelatedEntities(3L, PRODUCT, true));
        // In reverse, exhibitors_products is not read, so exhibitor 2's link doesn't count.
        assertFalse(exhibitors.hasRelatedEntities(2L, PRODUCT, true));
        final SessionRepository sessions = get(SessionRepository.class);
        // The relation name picks which speakers link table is read. Session 20 is in
        // leadChairAtSessions; session 21 is only in keySpeakerAtSessions, hence false on the next
        // line.
        assertTrue(sessions.hasRelatedEntities(20L, SPEAKER, true, "leadChairAtSessions"));
        assertFalse(sessions.hasRelatedEntities(21L, SPEAKER, true, "leadChairAtSessions"));
        // This generic check counts session 21 although it is in group 9.
        assertTrue(get(SpeakerRepository.class).hasRelatedEntities(40L, SESSION, "keySpeakerAtSessions"));
        // related rows of a hidden permission group don't count
        assertFalse(exhibitors.hasRelatedSessions(1L));
        // Exhibitor 2's session 20 has a NULL group, so it counts.
        assertTrue(exhibitors.hasRelatedSessions(2L));
        // Product 10's only downloadable, 30, is in group 9.
        assertFalse(get(ProductRepository.class).hasRelatedDownloadables(10L));
    }

    @Test
    public void locationsAreReadThroughTheLocationLinkTables() {
        sql("INSERT INTO exhibitors (id) VALUES (1), (2)",
                "INSERT INTO exhibitors_locations VALUES (1, 'Hall A')",
                "INSERT INTO locations (id, name, mapPosition_map) VALUES (1, 'Hall A', 'level1')",
                "INSERT INTO sessions (id) VALUES (5)",
                "INSERT INTO sessions_locations VALUES (5, 'Room 2', 1)");

        final ExhibitorRepository exhibitors = get(ExhibitorRepository.class);
        // Exhibitor 1 has a row in exhibitors_locations; exhibitor 2 has none.
        assertTrue(exhibitors.exhibitorHasLocations(1L));
        assertFalse(exhibitors.exhibitorHasLocations(2L));
        final EasyCursor exhibitorLocations = exhibitors.getExhibitorLocations(1L);
        assertTrue(exhibitorLocations.moveToFirst());
        assertEquals(1, exhibitorLocations.getCount());
        // The location name is returned in a column named "locations". The map position comes from
        // the locations row whose name matches "Hall A".
        assertEquals("Hall A", exhibitorLocations.getString("locations"));
        assertEquals("level1", exhibitorLocations.getString("mapPosition_map"));
        exhibitorLocations.close();
        // a location name missing from locations is listed without a map
        final EasyCursor sessionLocations = get(SessionRepository.class).getSessionLocations(5L);
        assertTrue(sessionLocations.moveToFirst());
        assertEquals("Room 2", sessionLocations.getString("locations"));
        // So the join keeps a name with no matching locations row and gives NULL for its map
        // columns.
        assertNull(sessionLocations.getString("mapPosition_map"));
        sessionLocations.close();
    }

    @Test
    public void sessionsForExhibitorCarryIdTrackColourAndPermission() {
        // Exhibitor 1 links session 20 twice, 21 in group 9, and 22 with no track. Session 23
        // belongs only to exhibitor 2.
        sql("INSERT INTO tracks (id, name, colour) VALUES (1, 'Keynotes', '#ff0000')",
                "INSERT INTO sessions (id, track, permissionGroup) VALUES (20, 'Keynotes', NULL), (21, 'Keynotes', 9), "
                        + "(22, NULL, NULL), (23, NULL, NULL)",
                "INSERT INTO exhibitors_sessions VALUES (1, 20), (1, 20), (1, 21), (1, 22), (2, 23)");

        final Cursor c = get(SessionRepository.class).getSessionsForExhibitor(1L);
        final Map<Long, String> colours = new HashMap<>();
        while (c.moveToNext()) {
            final long id = c.getLong(c.getColumnIndexOrThrow("id"));
            // Each row repeats its id under _id.
            assertEquals(id, c.getLong(c.getColumnIndexOrThrow("_id")));
            colours.put(id, c.getString(c.getColumnIndexOrThrow("colour")));
        }
        // Two rows: the duplicate link of 20 yields one row, 21 is left out by group 9, and 23
        // belongs to another exhibitor.
        assertEquals(2, c.getCount());
        c.close();
        final Map<Long, String> expected = new HashMap<>();
        expected.put(20L, "#ff0000");
        expected.put(22L, null);
        // Session 20 takes the colour of the track whose name matches its track column. Session
        // 22, without a track, stays listed with a null colour.
        assertEquals(expected, colours);
    }

    @Test
    public void favouritePostsAreListedByPostId() {
        // The row ids (1, 2) differ from the post ids (100, 102), so the tests can tell which
        // column is read.
        sql("INSERT INTO favouriteactivitystreamposts (id, activityStreamPostId) VALUES (1, 100), (2, 102)");

        final FavouriteActivityStreamPostRepository posts = get(FavouriteActivityStreamPostRepository.class);
        assertTrue(posts.isFavourited(100L));
        // 1 is only a row id, so the check goes by activityStreamPostId.
        assertFalse(posts.isFavourited(1L));
        // The post ids come back in row order.
        assertEquals(asList(100L, 102L), posts.getFavouritedPostIds());
    }

    @Test
    public void daoProviderGivesDaosOverTheAppsDatabase() {
        sql("INSERT INTO hotspots (id, identifier) VALUES (1, 'gate')");

        final DaoProvider provider = get(DaoProvider.class);
        final Dao<Hotspot, Long> dao = provider.getDao(Hotspot.class);
        // unique() works here because the table holds exactly one hotspot.
        assertEquals("gate", dao.queryBuilder().unique().identifier);
        provider.refreshDatabase();
        final Dao<Hotspot, Long> refreshed = provider.getDao(Hotspot.class);
        // The row written before refreshDatabase is still read through the DAO fetched afterwards.
        assertEquals(1, refreshed.queryBuilder().list().size());
    }
}
