/*
 * A row object for one part of a session, read by EntityDao from five columns: id and the owning
 * session's id as longs, and the name and the two running times as text. It has no favourite or
 * note flags.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * session holds the id of the session it belongs to.
 */
public class Subsession {

    public static class Properties {
        public static final Property Id = new Property(Subsession.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Subsession.class, "name", "name", FieldType.String);
        public static final Property Session = new Property(Subsession.class, "session", "session", FieldType.Long);
        public static final Property RunningTime_from = new Property(Subsession.class, "runningTime_from", "runningTime_from", FieldType.String);
        public static final Property RunningTime_to = new Property(Subsession.class, "runningTime_to", "runningTime_to", FieldType.String);
    }

    public Long id;
    public String name;
    public Long session;
    public String runningTime_from;
    public String runningTime_to;
}
