/*
 * A favourite row holding its own id and, in exhibitor, the id of the chosen exhibitor; each is
 * described in Properties with its FieldType.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class FavouriteExhibitor {

    public static class Properties {
        public static final Property Id = new Property(FavouriteExhibitor.class, "id", "id", FieldType.Long);
        public static final Property Exhibitor = new Property(FavouriteExhibitor.class, "exhibitor", "exhibitor", FieldType.Long);
    }

    public Long id;
    public Long exhibitor;
}
