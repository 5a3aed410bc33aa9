package com.ixnelio.common.db.model.interfaces;

/**
 * An entity whose note flag its repository sets.
 */
public interface Notable {

    void setHasNote(boolean hasNote);
}
