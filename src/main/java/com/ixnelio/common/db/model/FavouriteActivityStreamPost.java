/*
 * Marks one activity stream post as a favourite: a row holding its own id and the post's id, with
 * a descriptor for each in Properties.
 */
package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

public class FavouriteActivityStreamPost {

    public static class Properties {
        public static final Property Id = new Property(FavouriteActivityStreamPost.class, "id", "id", FieldType.Long);
        public static final Property ActivityStreamPostId = new Property(FavouriteActivityStreamPost.class, "activityStreamPostId", "activityStreamPostId", FieldType.Long);
    }

    public Long id;
    public Long activityStreamPostId;
}
