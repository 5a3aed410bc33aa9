/*
 * Holds a named location and its position on a map, kept as two strings, mapPosition_map and
 * mapPosition_vectors, which this class leaves unparsed. GenieEntity has no constant for it, so
 * RepositoryLocator offers no repository for it.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class Location {

    public static class Properties {
        public static final Property Id = new Property(Location.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Location.class, "name", "name", FieldType.String);
        public static final Property MapPosition_map = new Property(Location.class, "mapPosition_map", "mapPosition_map", FieldType.String);
        public static final Property MapPosition_vectors = new Property(Location.class, "mapPosition_vectors", "mapPosition_vectors", FieldType.String);
    }

    public Long id;
    public String name;
    public String mapPosition_map;
    public String mapPosition_vectors;
}
