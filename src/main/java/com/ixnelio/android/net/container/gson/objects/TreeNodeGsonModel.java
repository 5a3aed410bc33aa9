package com.ixnelio.android.net.container.gson.objects;

/**
 * A node of a tree the server sends, holding values of type T. Only named in search signatures here.
 */
public class TreeNodeGsonModel<T> {
}
