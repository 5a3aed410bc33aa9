/*
 * Holds one agenda row as public fields, with Properties giving a descriptor per field for the
 * database layer.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * An item of the visitor's agenda: a favourite session or subsession, or an ad hoc item (type 'adhoc').
 */
public class AgendaItem {

    /**
     * There are nine descriptors, one per field below and in the same order. Each passes the field
     * name twice and a FieldType that matches the field's Java type, Long or String.
     */
    public static class Properties {
        public static final Property Id = new Property(AgendaItem.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(AgendaItem.class, "name", "name", FieldType.String);
        public static final Property Type = new Property(AgendaItem.class, "type", "type", FieldType.String);
        public static final Property RelatedSession = new Property(AgendaItem.class, "relatedSession", "relatedSession", FieldType.Long);
        public static final Property RelatedSubSession = new Property(AgendaItem.class, "relatedSubSession", "relatedSubSession", FieldType.Long);
        /**
         * eventDay and the two running times stay strings, and no date parsing happens in this
         * class.
         */
        public static final Property EventDay = new Property(AgendaItem.class, "eventDay", "eventDay", FieldType.String);
        public static final Property RunningTime_from = new Property(AgendaItem.class, "runningTime_from", "runningTime_from", FieldType.String);
        public static final Property RunningTime_to = new Property(AgendaItem.class, "runningTime_to", "runningTime_to", FieldType.String);
        public static final Property FullDescription = new Property(AgendaItem.class, "fullDescription", "fullDescription", FieldType.String);
    }

    public Long id;
    public String name;
    public String type;
    /**
     * Both related ids are boxed Longs, so either one can be null.
     */
    public Long relatedSession;
    public Long relatedSubSession;
    public String eventDay;
    public String runningTime_from;
    public String runningTime_to;
    public String fullDescription;
}
