/*
 * Checks that permission groups hide sessions and downloadables according to their anonymous and
 * everyone-else view flags. The checks run once for an anonymous user and again after a visitor
 * signs in. It reuses the EventRows event and adds three downloadables linked to session 1. Both
 * the schedule query and the downloadable repository are asserted each time.
 */
package com.ixnelio.android.db.access;

import static com.ixnelio.android.db.access.EventRows.DAY1;
import static com.ixnelio.android.db.access.EventRows.db;
import static com.ixnelio.android.db.access.EventRows.ids;
import static com.ixnelio.android.db.access.EventRows.put;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.DownloadableRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Test
    public void restrictedGroupsHideSessionsAndDownloadablesAsTheirFlagsSay() {
        EventRows.putEvent();
        // Downloadable 1 has no group, 2 is in group 9 and 3 is in group 10, matching the flags
        // that putEvent gives those groups.
        put("downloadables", "id", 1, "name", "Guide");
        put("downloadables", "id", 2, "name", "Members pack", "permissionGroup", 9);
        put("downloadables", "id", 3, "name", "Press kit", "permissionGroup", 10);
        // All three downloadables are linked to session 1, so that one relation shows both hiding
        // rules.
        for (int id = 1; id <= 3; id++) {
            put("sessions_downloadables", "sessions_id", 1, "downloadables", id);
        }
        final DbSchedule schedule = db().getSchedule();
        final DownloadableRepository downloadables = AlleRioApplication.getObjectGraph().get(DownloadableRepository.class);

        // anonymous: group 9 may not be viewed
        assertEquals(asList(1L, 2L, 5L), ids(schedule.getSchedule(DAY1, false), "id"));
        // Downloadables come back as a set because their order is not checked.
        assertEquals(new HashSet<>(asList(1L, 3L)), new HashSet<>(ids(downloadables.getCursorForEntitiesRelatedTo(1L, GenieEntity.SESSION, true), "id")));

        // a signed-in visitor: group 10 may not be viewed
        EventRows.signIn(null);
        // After sign-in, session 4 in group 9 becomes visible and session 5 in group 10 is hidden.
        assertEquals(asList(1L, 2L, 4L), ids(schedule.getSchedule(DAY1, false), "id"));
        assertEquals(new HashSet<>(asList(1L, 2L)), new HashSet<>(ids(downloadables.getCursorForEntitiesRelatedTo(1L, GenieEntity.SESSION, true), "id")));
    }
}
