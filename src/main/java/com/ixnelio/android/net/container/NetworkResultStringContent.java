package com.ixnelio.android.net.container;

/**
 * The server's answer to a request whose body is not read, such as a delete.
 */
public class NetworkResultStringContent {

    private final int mResponseCode;

    public NetworkResultStringContent(int responseCode) {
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
