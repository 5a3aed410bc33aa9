package com.ixnelio.common.net.container;

/**
 * The server's answer to a request that sent a JSON body, such as posting a comment.
 */
public class NetworkResultJsonContent {

    private final int mResponseCode;

    public NetworkResultJsonContent(int responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * True for a 2xx answer.
     */
    public boolean isSuccesful() {
        return mResponseCode >= 200 && mResponseCode < 300;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
