/*
 * Holds one SQLite database and a fixed map from entity class to table name, and starts
 * DaoSessions that use both. The map is built once, when the class loads, and every session from
 * every master shares the same unmodifiable instance. Location and Track have tables here beside
 * the entities that AppModule provides Daos for.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ixnelio.common.db.model.ActivityStreamComment;
import com.ixnelio.common.db.model.AgendaItem;
import com.ixnelio.common.db.model.Downloadable;
import com.ixnelio.common.db.model.Exhibitor;
import com.ixnelio.common.db.model.FavouriteActivityStreamPost;
import com.ixnelio.common.db.model.FavouriteExhibitor;
import com.ixnelio.common.db.model.FavouritePoi;
import com.ixnelio.common.db.model.FavouriteProduct;
import com.ixnelio.common.db.model.FavouriteSpeaker;
import com.ixnelio.common.db.model.Hotspot;
import com.ixnelio.common.db.model.Location;
import com.ixnelio.common.db.model.Note;
import com.ixnelio.common.db.model.Poi;
import com.ixnelio.common.db.model.Product;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Speaker;
import com.ixnelio.common.db.model.Subsession;
import com.ixnelio.common.db.model.Track;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry to the Daos over one database. TABLES is the one place that maps each entity class to
 * its table.
 */
public class DaoMaster {

    /**
     * Shared by every DaoSession. Wrapping it as unmodifiable means no session can change another
     * session's table names.
     */
    private static final Map<Class<?>, String> TABLES;

    static {
        final Map<Class<?>, String> tables = new HashMap<Class<?>, String>();
        tables.put(ActivityStreamComment.class, "activitystreamcomments");
        tables.put(AgendaItem.class, "agendaitems");
        tables.put(Downloadable.class, "downloadables");
        tables.put(Exhibitor.class, "exhibitors");
        tables.put(FavouriteActivityStreamPost.class, "favouriteactivitystreamposts");
        tables.put(FavouriteExhibitor.class, "favouriteexhibitors");
        tables.put(FavouritePoi.class, "favouritepois");
        tables.put(FavouriteProduct.class, "favouriteproducts");
        tables.put(FavouriteSpeaker.class, "favouritespeakers");
        tables.put(Hotspot.class, "hotspots");
        tables.put(Location.class, "locations");
        tables.put(Note.class, "notes");
        tables.put(Poi.class, "pois");
        tables.put(Product.class, "products");
        tables.put(Session.class, "sessions");
        tables.put(Speaker.class, "speakers");
        tables.put(Subsession.class, "subsessions");
        tables.put(Track.class, "tracks");
        // Entries are put in place before the map is wrapped, and nothing keeps a reference to the
        // mutable map afterwards.
        TABLES = Collections.unmodifiableMap(tables);
    }

    /**
     * Supplied by the caller. DaoMaster neither opens nor closes it.
     */
    private final SQLiteDatabase mDb;

    public DaoMaster(final SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Each call makes a new session over the same database and map; sessions are not cached.
     */
    public DaoSession newSession() {
        return new DaoSession(mDb, TABLES);
    }
}
