/*
 * A row object for one speaker, filled by EntityDao from the twelve constants in Properties and
 * flagged afterwards through the Favouritable and Notable setters. Contact details and a postal
 * address split over four text columns sit beside the name and description. All of these are read
 * as strings; only id and permissionGroup are read as longs.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * The favourite and note flags are not columns: the repository sets them.
 */
public class Speaker implements Favouritable, Notable {

    /**
     * Each constant's name equals a public field, so every one is read, and a cursor read into a
     * Speaker must carry all twelve columns.
     */
    public static class Properties {
        public static final Property Id = new Property(Speaker.class, "id", "id", FieldType.Long);
        public static final Property Name = new Property(Speaker.class, "name", "name", FieldType.String);
        public static final Property FullDescription = new Property(Speaker.class, "fullDescription", "fullDescription", FieldType.String);
        public static final Property PermissionGroup = new Property(Speaker.class, "permissionGroup", "permissionGroup", FieldType.Long);
        public static final Property JobTitle = new Property(Speaker.class, "jobTitle", "jobTitle", FieldType.String);
        public static final Property Email = new Property(Speaker.class, "email", "email", FieldType.String);
        public static final Property Telephone = new Property(Speaker.class, "telephone", "telephone", FieldType.String);
        public static final Property Www = new Property(Speaker.class, "www", "www", FieldType.String);
        public static final Property Address_street = new Property(Speaker.class, "address_street", "address_street", FieldType.String);
        public static final Property Address_city = new Property(Speaker.class, "address_city", "address_city", FieldType.String);
        public static final Property Address_postcode = new Property(Speaker.class, "address_postcode", "address_postcode", FieldType.String);
        public static final Property Address_country = new Property(Speaker.class, "address_country", "address_country", FieldType.String);
    }

    public Long id;
    public String name;
    public String fullDescription;
    public Long permissionGroup;
    public String jobTitle;
    public String email;
    public String telephone;
    public String www;
    /**
     * The address parts are separate columns, so a NULL street or city leaves just that field
     * null.
     */
    public String address_street;
    public String address_city;
    public String address_postcode;
    public String address_country;

    /**
     * Not mapped, so these stay false after readEntity until the repository sets them.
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
