/*
 * Checks ActivityStreamCommentRepository end to end over HTTP: the repository taken from the app's
 * object graph sends its requests to an EventServer bound to the port of AppConfig's serverUrl.
 * One test adds comments, lists one post's comments and deletes one of them. The other checks what
 * each method returns when no server listens, and when the server answers 404.
 */
package com.ixnelio.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.net.container.gson.NetworkResultEntityContent;
import com.ixnelio.common.db.model.ActivityStreamComment;
import com.ixnelio.stubs.eventserver.EventServer;

import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The repository from the app's object graph talks to the event server's stand-in, started
 * on the port of the shipped settings' serverUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStreamCommentRepositoryTest {

    /**
     * Two posts, so that the list call must filter. The comment on 42 is stored on the same
     * server, and it must not show up in post 41's list.
     */
    private static final Long POST_ID = 41L;
    private static final Long OTHER_POST_ID = 42L;

    private static ActivityStreamCommentRepository getRepository() {
        return AlleRioApplication.getObjectGraph().get(ActivityStreamCommentRepository.class);
    }

    private static EventServer startServer() throws Exception {
        EventServer server = new EventServer();
        server.start(URI.create(new AppConfig(RuntimeEnvironment.getApplication()).getServerUrl()).getPort());
        return server;
    }

    @Test
    public void addsListsAndDeletesThePostsComments() throws Exception {
        ActivityStreamCommentRepository repository = getRepository();
        EventServer server = startServer();
        try {
            // A fresh server numbers comments from 1 in the order they are posted, so these get
            // ids 1, 2 and 3.
            assertTrue(repository.addComment(POST_ID, "First"));
            assertTrue(repository.addComment(POST_ID, "Second"));
            assertTrue(repository.addComment(OTHER_POST_ID, "Elsewhere"));

            NetworkResultEntityContent<List<ActivityStreamComment>> result = repository.getCommentsForPost(POST_ID);
            assertTrue(result.isSuccesful());
            assertEquals(200, result.getResponseCode());
            List<ActivityStreamComment> comments = result.getEntity();
            // The server returns all stored comments when the query has no post filter, so a count
            // of 2 rather than 3 shows that the filter reached it. The server keeps insertion
            // order, which is why "First" comes before "Second".
            assertEquals(2, comments.size());
            assertEquals("First", comments.get(0).message);
            assertEquals(POST_ID, comments.get(0).activityStreamPost);
            assertEquals("Second", comments.get(1).message);

            // Deleting id 1 gets a 204 from the server, and the repository reports true.
            assertTrue(repository.deleteComment(comments.get(0).id));

            List<ActivityStreamComment> left = repository.getCommentsForPost(POST_ID).getEntity();
            assertEquals(1, left.size());
            assertEquals(comments.get(1).id, left.get(0).id);
            assertEquals("Second", left.get(0).message);
        } finally {
            // The server is stopped even when an assertion fails, so the port is free for the next
            // test's startServer.
            server.stop();
        }
    }

    @Test
    public void refusedOrFailedAnswersGiveFalse() throws Exception {
        ActivityStreamCommentRepository repository = getRepository();

        // No server runs: the connection fails, the providers give null, the repository false.
        assertFalse(repository.addComment(POST_ID, "Lost"));
        assertFalse(repository.deleteComment(1L));
        // The list call gives null when the request fails, not a result whose success flag is
        // false.
        assertNull(repository.getCommentsForPost(POST_ID));

        // A new server starts with no comments, so id 999 is unknown to it.
        EventServer server = startServer();
        try {
            // The server refuses to delete an unknown comment (404).
            assertFalse(repository.deleteComment(999L));
        } finally {
            server.stop();
        }
    }
}
