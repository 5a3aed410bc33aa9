/*
 * Holds a hotspot's numeric id and its string identifier, the two columns described in Properties.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class Hotspot {

    public static class Properties {
        public static final Property Id = new Property(Hotspot.class, "id", "id", FieldType.Long);
        public static final Property Identifier = new Property(Hotspot.class, "identifier", "identifier", FieldType.String);
    }

    public Long id;
    public String identifier;
}
