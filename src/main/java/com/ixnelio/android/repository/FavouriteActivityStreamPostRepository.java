/*
 * Repository over favourite activity-stream post rows, built on BaseRepository. It answers whether
 * a post id is favourited and lists the post ids of all favourite rows.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.FavouriteActivityStreamPost;

import de.greenrobot.dao.Dao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class FavouriteActivityStreamPostRepository
        extends BaseRepository<FavouriteActivityStreamPost, Long>
        implements FavouriteRepository {

    @Inject
    public FavouriteActivityStreamPostRepository(Dao<FavouriteActivityStreamPost, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.FAV_AS_POST, applicationContext);
    }

    @Override
    public boolean isFavourited(Long id) {
        // Matches on the ActivityStreamPostId column, not the favourite row's own key, so pass the
        // post's id.
        return query().where(FavouriteActivityStreamPost.Properties.ActivityStreamPostId.eq(id)).any();
    }

    /**
     * Get the id's of all the posts that have been marked as a favourite
     */
    public List<Long> getFavouritedPostIds() {
        // Reads only the ActivityStreamPostId column across the rows the query returns, with no
        // filter applied here.
        return query().listOfFieldAsLong(FavouriteActivityStreamPost.Properties.ActivityStreamPostId);
    }

}
