/*
 * Carries one exhibitor's stored columns in public fields, plus two flags about the current
 * visitor, with Properties describing the eleven stored fields. The Favouritable and Notable
 * setters let code that holds the object through those interfaces set the flags without knowing
 * its class.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * The favourite and note flags are not columns: the repository sets them.
 */
public class Exhibitor implements Favouritable, Notable {

    /**
     * One descriptor per stored field, with both names identical and a FieldType that matches the
     * field's Java type. isFavourite and hasNote have no descriptor.
     */
    public static class Properties {
        public static final Property Id = new Property(Exhibitor.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Exhibitor.class, "name", "name", FieldType.String);
        public static final Property FullDescription = new Property(Exhibitor.class, "fullDescription", "fullDescription", FieldType.String);
        public static final Property PermissionGroup = new Property(Exhibitor.class, "permissionGroup", "permissionGroup", FieldType.Long);
        public static final Property Email = new Property(Exhibitor.class, "email", "email", FieldType.String);
        public static final Property Telephone = new Property(Exhibitor.class, "telephone", "telephone", FieldType.String);
        public static final Property Www = new Property(Exhibitor.class, "www", "www", FieldType.String);
        /**
         * The address is kept as four separate string columns: street, city, postcode and country.
         */
        public static final Property Address_street = new Property(Exhibitor.class, "address_street", "address_street", FieldType.String);
        public static final Property Address_city = new Property(Exhibitor.class, "address_city", "address_city", FieldType.String);
        public static final Property Address_postcode = new Property(Exhibitor.class, "address_postcode", "address_postcode", FieldType.String);
        public static final Property Address_country = new Property(Exhibitor.class, "address_country", "address_country", FieldType.String);
    }

    public Long id;
    public String name;
    public String fullDescription;
    public Long permissionGroup;
    public String email;
    public String telephone;
    public String www;
    public String address_street;
    public String address_city;
    public String address_postcode;
    public String address_country;

    /**
     * Both flags start false on a new object and stay false until set. A read made before the
     * repository has set them therefore says not favourite and no note.
     */
    public boolean isFavourite;
    public boolean hasNote;

    /**
     * This is a plain assignment, with no lookup against favourite rows.
     */
    @Override
    public void setIsFavourite(final boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public void setHasNote(final boolean hasNote) {
        this.hasNote = hasNote;
    }
}
