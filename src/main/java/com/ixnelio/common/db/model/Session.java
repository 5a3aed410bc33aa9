/*
 * A row object for one session, read by EntityDao through the constants in Properties and then
 * updated through setIsFavourite and setHasNote. Unlike Product and Speaker, it maps isFavourite
 * as an Int column. A cursor read into a Session must therefore carry a column named isFavourite,
 * and that column's integer value sets the flag before any repository call.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * track and location hold names. The repository sets the favourite flag (from agenda items) and
 * the note flag; hasNote is not a column.
 */
public class Session implements Favouritable, Notable {

    public static class Properties {
        /**
         * The id column under the name a CursorAdapter needs.
         */
        public static final Property _id = new Property(Session.class, "_id", "id", FieldType.Long);
        /**
         * _id and Id share the column id. EntityDao keeps only Id, since no field is named _id,
         * while select(_id) yields T.id AS _id.
         */
        public static final Property Id = new Property(Session.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Session.class, "name", "name", FieldType.String);
        public static final Property FullDescription = new Property(Session.class, "fullDescription", "fullDescription", FieldType.String);
        public static final Property EventDay = new Property(Session.class, "eventDay", "eventDay", FieldType.String);
        public static final Property RunningTime_from = new Property(Session.class, "runningTime_from", "runningTime_from", FieldType.String);
        public static final Property RunningTime_to = new Property(Session.class, "runningTime_to", "runningTime_to", FieldType.String);
        public static final Property Track = new Property(Session.class, "track", "track", FieldType.String);
        public static final Property Location = new Property(Session.class, "location", "location", FieldType.String);
        public static final Property AddToAgendaMessage = new Property(Session.class, "addToAgendaMessage", "addToAgendaMessage", FieldType.String);
        public static final Property LeadChair = new Property(Session.class, "leadChair", "leadChair", FieldType.String);
        public static final Property ShareUrl = new Property(Session.class, "shareUrl", "shareUrl", FieldType.String);
        public static final Property PermissionGroup = new Property(Session.class, "permissionGroup", "permissionGroup", FieldType.Long);
        /**
         * Read into the boolean field through readValue's Int branch: 1 or any other non-zero
         * value gives true, 0 gives false, and NULL leaves false. getColumnIndexOrThrow fails the
         * read when the cursor lacks this column.
         */
        public static final Property IsFavourite = new Property(Session.class, "isFavourite", "isFavourite", FieldType.Int);
    }

    public Long id;
    public String name;
    public String fullDescription;
    /**
     * eventDay and the two running times are held as text and read with getString, with no parsing
     * at this level.
     */
    public String eventDay;
    public String runningTime_from;
    public String runningTime_to;
    public String track;
    public String location;
    public String addToAgendaMessage;
    public String leadChair;
    public String shareUrl;
    public Long permissionGroup;
    public boolean isFavourite;

    public boolean hasNote;

    @Override
    public void setIsFavourite(final boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public void setHasNote(final boolean hasNote) {
        this.hasNote = hasNote;
    }
}
