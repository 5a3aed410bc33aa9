package com.ixnelio.android.net.container.gson;

/**
 * The server's answer to a download: its response code and the entity read from its JSON body
 * (null when the answer was not a success).
 */
public class NetworkResultEntityContent<T> {

    private final int mResponseCode;
    private final T mEntity;

    public NetworkResultEntityContent(int responseCode, T entity) {
        mResponseCode = responseCode;
        mEntity = entity;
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

    public T getEntity() {
        return mEntity;
    }
}
