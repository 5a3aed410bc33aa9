package com.ixnelio.common.db.entityfactory;

/**
 * The entity types, each with the name of its table (also its name on the event server).
 */
public enum GenieEntity {
    ACTIVITYSTREAMCOMMENT("activitystreamcomments"),
    AGENDAITEM("agendaitems"),
    DOWNLOADABLE("downloadables"),
    EXHIBITOR("exhibitors"),
    FAV_AS_POST("favouriteactivitystreamposts"),
    FAV_EXHIBITOR("favouriteexhibitors"),
    FAV_POI("favouritepois"),
    FAV_PRODUCT("favouriteproducts"),
    FAV_SPEAKER("favouritespeakers"),
    HOTSPOTS("hotspots"),
    NOTE("notes"),
    POI("pois"),
    PRODUCT("products"),
    SESSION("sessions"),
    SPEAKER("speakers"),
    SUBSESSION("subsessions");

    private final String mEntityName;

    GenieEntity(final String entityName) {
        mEntityName = entityName;
    }

    public String getEntityName() {
        return mEntityName;
    }
}
