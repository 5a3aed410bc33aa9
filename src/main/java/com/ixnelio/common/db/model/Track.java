/*
 * A row object for one track, read by EntityDao. Priority is an Int column held in an Integer, so
 * a NULL priority stays null rather than 0, and colour is kept as text.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class Track {

    public static class Properties {
        public static final Property Id = new Property(Track.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Track.class, "name", "name", FieldType.String);
        public static final Property Colour = new Property(Track.class, "colour", "colour", FieldType.String);
        public static final Property Priority = new Property(Track.class, "priority", "priority", FieldType.Int);
    }

    public Long id;
    public String name;
    public String colour;
    public Integer priority;
}
