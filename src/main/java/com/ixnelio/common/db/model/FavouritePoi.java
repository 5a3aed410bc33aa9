/*
 * Links one favourite row, by its id, to the id of a point of interest held in poi.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class FavouritePoi {

    public static class Properties {
        public static final Property Id = new Property(FavouritePoi.class, "id", "id", FieldType.Long);
        public static final Property Poi = new Property(FavouritePoi.class, "poi", "poi", FieldType.Long);
    }

    public Long id;
    public Long poi;
}
