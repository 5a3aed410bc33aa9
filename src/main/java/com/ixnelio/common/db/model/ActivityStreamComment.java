package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.FieldType;

/**
 * A comment on an activity stream post, as the event server sends it (read by Gson).
 */
public class ActivityStreamComment {

    public static class Properties {
        public static final Property Id = new Property(ActivityStreamComment.class, "id", "id", FieldType.Long);
        public static final Property ActivityStreamPost = new Property(ActivityStreamComment.class, "activityStreamPost", "activityStreamPost", FieldType.Long);
        public static final Property Message = new Property(ActivityStreamComment.class, "message", "message", FieldType.String);
    }

    public Long id;
    public Long activityStreamPost;
    public String message;
}
