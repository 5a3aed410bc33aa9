/*
 * Opens genieconnect.db at version 1. When the file is first created, it runs the statements of
 * the schema.sql asset one by one. It hands out new schedule and session access objects bound to
 * this helper and its context.
 */
package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnelio.android.utils.io.AssetUtils;

import java.io.IOException;

/**
 * The app's database. On first open the schema is created from the asset schema.sql.
 */
public class GenieConnectDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "genieconnect.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SCHEMA_ASSET = "schema.sql";

    private final Context mContext;

    public GenieConnectDatabase(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        final String schema;
        try {
            schema = AssetUtils.readAsset(mContext, SCHEMA_ASSET);
        } catch (IOException e) {
            // Turns the checked read failure into an unchecked one, so the database open fails
            // rather than leaving an empty schema.
            throw new IllegalStateException("Cannot read " + SCHEMA_ASSET, e);
        }
        // Each statement is run separately, cut at every ';'. Blank pieces, such as the text after
        // the last semicolon, are skipped. A ';' inside a literal would also cut the statement
        // there.
        for (final String statement : schema.split(";")) {
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // There is only one schema version.
    }

    /**
     * Each call builds a new access object; none is cached.
     */
    public DbSchedule getSchedule() {
        return new DbSchedule(mContext, this);
    }

    public DbSessions getSessions() {
        return new DbSessions(mContext, this);
    }
}
