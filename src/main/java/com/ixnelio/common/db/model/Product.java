/*
 * A plain row object for one product: EntityDao fills its public fields from a cursor by matching
 * each field name to a constant in Properties, and a repository then calls the two setters
 * declared by Favouritable and Notable. Every mapped column is read as Long or String, so id,
 * exhibitor and permissionGroup stay null when their column is NULL.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * The favourite and note flags are not columns: the repository sets them. exhibitor holds the exhibitor's id.
 */
public class Product implements Favouritable, Notable {

    public static class Properties {
        public static final Property Id = new Property(Product.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Product.class, "name", "name", FieldType.String);
        public static final Property FullDescription = new Property(Product.class, "fullDescription", "fullDescription", FieldType.String);
        public static final Property Exhibitor = new Property(Product.class, "exhibitor", "exhibitor", FieldType.Long);
        public static final Property PermissionGroup = new Property(Product.class, "permissionGroup", "permissionGroup", FieldType.Long);
    }

    public Long id;
    public String name;
    public String fullDescription;
    public Long exhibitor;
    public Long permissionGroup;

    /**
     * No Property carries these names, so readEntity skips them and a freshly read product has
     * both flags false until the setters run.
     */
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
