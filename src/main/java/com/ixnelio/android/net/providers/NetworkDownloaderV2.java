/*
 * Fetches a collection of entities from the event server with one HTTP GET and parses the JSON
 * array with Gson into a list of the requested class. getEntityCollection builds the URL from the
 * server address and the entity's collection name, and adds an encoded query string when asked to
 * filter. It wraps the response code and the list in a NetworkResultEntityContent. getEntityName
 * and buildQuery are its only helpers, and one Gson instance serves every call.
 */
package com.ixnelio.android.net.providers;

import com.allerio.android.utils.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnelio.android.net.container.gson.NetworkResultEntityContent;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.ActivityStreamComment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Downloads entities from the event server: GET <server>/<entity name>, the JSON answer read with
 * Gson.
 */
public class NetworkDownloaderV2 {

    private final String mServerUrl;
    private final Gson mGson = new Gson();

    public NetworkDownloaderV2(String serverUrl) {
        mServerUrl = serverUrl;
    }

    /**
     * Asks for the collection of an entity. When filtered is true the params are sent as the query's
     * filters, otherwise the whole collection is asked for. Returns null when the server can't be
     * reached.
     */
    public <T> NetworkResultEntityContent<List<T>> getEntityCollection(Class<T> entityClass, boolean filtered, NameValuePair[] params) {
        // getEntityName runs before the try, so an unsupported class throws
        // IllegalArgumentException to the caller instead of giving null.
        String url = mServerUrl + "/" + getEntityName(entityClass);
        HttpURLConnection connection = null;
        try {
            if (filtered) {
                // Example: params (activityStreamPost, 7) give
                // <server>/activitystreamcomments?activityStreamPost=7. When filtered is true,
                // params must be non-null.
                url += "?" + buildQuery(params);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            int responseCode = connection.getResponseCode();
            List<T> entities = null;
            // Only a 2xx body is parsed. For any other code the result still carries the code,
            // with a null list.
            if (responseCode >= 200 && responseCode < 300) {
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    // getParameterized builds the runtime type List<entityClass>, which Gson needs
                    // because T is erased. A bare List.class would give Gson's generic maps
                    // instead of entity objects.
                    entities = mGson.fromJson(reader, TypeToken.getParameterized(List.class, entityClass).getType());
                }
            } else {
                Log.err("^ NET - GET " + url + " failed. Server returned " + responseCode);
            }
            return new NetworkResultEntityContent<List<T>>(responseCode, entities);
        } catch (IOException e) {
            Log.err("^ NET - GET " + url + " failed: " + e);
            // An IOException from connecting, encoding or reading ends in null rather than in a
            // result object.
            return null;
        } finally {
            if (connection != null) {
                // This runs on every path, after try-with-resources has already closed the reader.
                connection.disconnect();
            }
        }
    }

    private static String getEntityName(Class<?> entityClass) {
        // Comments are the only entity downloaded from the server.
        if (entityClass == ActivityStreamComment.class) {
            return GenieEntity.ACTIVITYSTREAMCOMMENT.getEntityName();
        }
        throw new IllegalArgumentException("No server collection for " + entityClass.getName());
    }

    /**
     * Joins URL-encoded name=value pairs with '&'. For example, (q, "a b") and (page, "2") give
     * q=a+b&page=2. An empty array gives an empty string, and a null name or value fails inside
     * URLEncoder.
     */
    private static String buildQuery(NameValuePair[] params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (NameValuePair param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getName(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return query.toString();
    }
}
