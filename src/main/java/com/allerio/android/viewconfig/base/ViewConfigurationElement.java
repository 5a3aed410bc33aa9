package com.allerio.android.viewconfig.base;

import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a screen: a tab, or a child of a container tab. The optional id tells apart
 * elements that share a type and an entity.
 */
public class ViewConfigurationElement {

    private final String mTitle;
    private final ConfigElementType mType;
    private final GenieEntity mEntity;
    private final Integer mId;
    private final List<ViewConfigurationElement> mChildren = new ArrayList<ViewConfigurationElement>();

    public ViewConfigurationElement(String title, ConfigElementType type, GenieEntity entity) {
        this(title, type, entity, null);
    }

    public ViewConfigurationElement(String title, ConfigElementType type, GenieEntity entity, Integer id) {
        this.mTitle = title;
        this.mType = type;
        this.mEntity = entity;
        this.mId = id;
    }

    /**
     * Children are kept in the order they are added.
     */
    public void addChildElement(ViewConfigurationElement child) {
        this.mChildren.add(child);
    }

    public String getTitle() {
        return mTitle;
    }

    public ConfigElementType getType() {
        return mType;
    }

    public GenieEntity getEntity() {
        return mEntity;
    }

    public Integer getId() {
        return mId;
    }

    public List<ViewConfigurationElement> getChildren() {
        return mChildren;
    }
}
