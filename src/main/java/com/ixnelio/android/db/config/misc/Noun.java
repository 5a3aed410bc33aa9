package com.ixnelio.android.db.config.misc;

/**
 * The keys of the nouns in the settings file: each noun has a singular and a plural form.
 */
public class Noun {

    public enum NounKey {
        EXHIBITORS,
        DOWNLOADABLES,
        SPEAKERS,
        CHAIRS,
        COCHAIRS,
        KEYSPEAKERS,
        SUBSESSIONS,
        SESSIONS,
        PRODUCTS
    }

    public enum NounType {
        SINGULAR,
        PLURAL
    }
}
