/*
 * Records a favourite product as two Long columns, the row's id and the product's id, both listed
 * in Properties.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class FavouriteProduct {

    public static class Properties {
        public static final Property Id = new Property(FavouriteProduct.class, "id", "id", FieldType.Long);
        public static final Property Product = new Property(FavouriteProduct.class, "product", "product", FieldType.Long);
    }

    public Long id;
    public Long product;
}
