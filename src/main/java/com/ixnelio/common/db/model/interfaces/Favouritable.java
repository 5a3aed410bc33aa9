package com.ixnelio.common.db.model.interfaces;

/**
 * An entity whose favourite flag its repository sets.
 */
public interface Favouritable {

    void setIsFavourite(boolean isFavourite);
}
