package com.ixnelio.android.net.container.gson.entities;

/**
 * A tag as the server sends it. Only named in search signatures here.
 */
public class TagV2GsonModel {
}
