/*
 * Holds one note's text and five boxed Long references, for an exhibitor, a product, a point of
 * interest, a speaker and a session. There is none for a subsession.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * A visitor's note; each related column names the entity it is about.
 */
public class Note {

    public static class Properties {
        public static final Property Id = new Property(Note.class, "id", "id", FieldType.Long);
        /**
         * Note.class here still means the class. A class literal always names a type, so the field
         * Note declared on this same line does not hide it.
         */
        public static final Property Note = new Property(Note.class, "note", "note", FieldType.String);
        public static final Property RelatedExhibitor = new Property(Note.class, "relatedExhibitor", "relatedExhibitor", FieldType.Long);
        public static final Property RelatedProduct = new Property(Note.class, "relatedProduct", "relatedProduct", FieldType.Long);
        public static final Property RelatedPoi = new Property(Note.class, "relatedPoi", "relatedPoi", FieldType.Long);
        public static final Property RelatedSpeaker = new Property(Note.class, "relatedSpeaker", "relatedSpeaker", FieldType.Long);
        public static final Property RelatedSession = new Property(Note.class, "relatedSession", "relatedSession", FieldType.Long);
    }

    public Long id;
    public String note;
    public Long relatedExhibitor;
    public Long relatedProduct;
    public Long relatedPoi;
    public Long relatedSpeaker;
    public Long relatedSession;
}
