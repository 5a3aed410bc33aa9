/*
 * Stand-in for the event server's activity stream comment endpoints, which can't be had here. It
 * keeps comments in memory and answers, on 127.0.0.1:
 *   GET    /activitystreamcomments?activityStreamPost=N   the post's comments as a JSON array
 *   POST   /activitystreamcomments                        adds the JSON comment, answers it with its id (201)
 *   DELETE /activitystreamcomments/<id>                   deletes it (204), 404 for an unknown id
 * Run it with `java com.ixnelio.stubs.eventserver.EventServer [port]` (port 8765 by default, the
 * one in the shipped settings' serverUrl), Gson on the class path; tests start it with start(port).
 */
package com.ixnelio.stubs.eventserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventServer {

    private static final String COMMENTS = "/activitystreamcomments";

    /** A comment as the app's ActivityStreamComment reads it. */
    private static class Comment {
        Long id;
        Long activityStreamPost;
        String message;
    }

    private final Gson mGson = new Gson();
    private final Map<Long, Comment> mComments = new LinkedHashMap<>();
    private long mLastId;
    private HttpServer mServer;

    public void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext(COMMENTS, this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path.equals(COMMENTS) && method.equals("GET")) {
            Long post = getPostFilter(exchange.getRequestURI().getRawQuery());
            List<Comment> found = new ArrayList<>();
            for (Comment comment : mComments.values()) {
                if (post == null || post.equals(comment.activityStreamPost)) {
                    found.add(comment);
                }
            }
            send(exchange, 200, mGson.toJson(found));
        } else if (path.equals(COMMENTS) && method.equals("POST")) {
            Comment comment;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                comment = mGson.fromJson(reader, Comment.class);
            }
            comment.id = ++mLastId;
            mComments.put(comment.id, comment);
            send(exchange, 201, mGson.toJson(comment));
        } else if (path.startsWith(COMMENTS + "/") && method.equals("DELETE")
                && mComments.remove(Long.valueOf(path.substring(COMMENTS.length() + 1))) != null) {
            send(exchange, 204, null);
        } else {
            send(exchange, 404, null);
        }
    }

    /** The activityStreamPost parameter of the query, or null when it has none. */
    private static Long getPostFilter(String query) {
        if (query != null) {
            for (String param : query.split("&")) {
                String[] pair = param.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("activityStreamPost")) {
                    return Long.valueOf(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new EventServer().start(port);
        System.out.println("Event server stand-in listening on http://127.0.0.1:" + port);
    }
}
