/*
 * Sends two kinds of change to the event server over HttpURLConnection: a new comment as a JSON
 * POST to the comments collection, and a DELETE of one entity by id. Each call opens its own
 * connection and builds its result from the HTTP response code alone. On an IOException it logs
 * and returns null, and it disconnects in a finally block.
 */
package com.ixnelio.android.net.providers;

import com.allerio.android.utils.Log;
import com.google.gson.JsonObject;
import com.ixnelio.android.net.container.NetworkResultStringContent;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends changes to the event server. Each call returns null when the server can't be reached.
 */
public class NetworkSender {

    private final String mServerUrl;

    public NetworkSender(String serverUrl) {
        mServerUrl = serverUrl;
    }

    /**
     * POST <server>/activitystreamcomments with the comment as a JSON body.
     */
    public NetworkResultJsonContent postActivityStreamComment(Long postId, String message) {
        // The body is {"activityStreamPost": postId, "message": message}, using the same names as
        // ActivityStreamComment's fields.
        JsonObject comment = new JsonObject();
        comment.addProperty("activityStreamPost", postId);
        comment.addProperty("message", message);
        String url = mServerUrl + "/" + GenieEntity.ACTIVITYSTREAMCOMMENT.getEntityName();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The method, the output flag and the header must all be set before getOutputStream
            // connects, because HttpURLConnection rejects these changes once it is connected.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(comment.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The output stream is closed before the response code is read. The response body is
            // never read.
            return new NetworkResultJsonContent(connection.getResponseCode());
        } catch (IOException e) {
            Log.err("^ NET - POST " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * DELETE <server>/<entity name>/<id>.
     */
    public NetworkResultStringContent deleteEntity(GenieEntity entity, Long id) {
        // For example, NOTE with id 42 gives <server>/notes/42.
        String url = mServerUrl + "/" + entity.getEntityName() + "/" + id;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("DELETE");
            // NetworkResultStringContent.isSuccesful then counts any 2xx code as success.
            return new NetworkResultStringContent(connection.getResponseCode());
        } catch (IOException e) {
            Log.err("^ NET - DELETE " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
