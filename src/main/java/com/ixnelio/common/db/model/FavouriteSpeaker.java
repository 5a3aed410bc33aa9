/*
 * Stores one favourite speaker: the row id and, in speaker, the speaker's id, each with a matching
 * Long descriptor.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class FavouriteSpeaker {

    public static class Properties {
        public static final Property Id = new Property(FavouriteSpeaker.class, "id", "id", FieldType.Long);
        public static final Property Speaker = new Property(FavouriteSpeaker.class, "speaker", "speaker", FieldType.Long);
    }

    public Long id;
    public Long speaker;
}
