/*
 * Repository over favourite product rows that reports whether a given product is favourited.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.FavouriteProduct;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class FavouriteProductRepository
        extends BaseRepository<FavouriteProduct, Long>
        implements FavouriteRepository {

    @Inject
    public FavouriteProductRepository(Dao<FavouriteProduct, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.FAV_PRODUCT, applicationContext);
    }

    @Override
    public boolean isFavourited(Long id) {
        // Filters on the Product column, so id is the product's id, not the favourite row's. The
        // boolean is the result of any() on the filtered query.
        return query().where(FavouriteProduct.Properties.Product.eq(id)).any();
    }
}
