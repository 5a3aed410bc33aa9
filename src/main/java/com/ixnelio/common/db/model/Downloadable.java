/*
 * Holds one downloadable row: its id, its name and the id of its permission group. Each has a
 * matching descriptor in Properties that gives the field's name and FieldType.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class Downloadable {

    public static class Properties {
        public static final Property Id = new Property(Downloadable.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Downloadable.class, "name", "name", FieldType.String);
        public static final Property PermissionGroup = new Property(Downloadable.class, "permissionGroup", "permissionGroup", FieldType.Long);
    }

    public Long id;
    public String name;
    public Long permissionGroup;
}
