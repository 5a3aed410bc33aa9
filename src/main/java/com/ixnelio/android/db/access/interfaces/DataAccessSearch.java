package com.ixnelio.android.db.access.interfaces;

import com.ixnelio.android.net.container.gson.entities.TagV2GsonModel;
import com.ixnelio.android.net.container.gson.objects.TreeNodeGsonModel;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import uk.co.gardaza.easycursor.EasyCursor;

/**
 * Data access that can be searched by text, by tag tree or by id.
 */
public interface DataAccessSearch {

    EasyCursor search(String searchString);

    EasyCursor search(String searchString, int limit);

    EasyCursor search(String searchString, TreeNodeGsonModel<TagV2GsonModel> tagTree);

    EasyCursor search(Long id);

    GenieEntity getPrimaryEntity();
}
