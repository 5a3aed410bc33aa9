/*
 * Binds the base repository to Product rows keyed by Long and the PRODUCT entity type, answering
 * note and favourite lookups through the product-specific note and favourites repositories. It
 * also answers whether a product links to downloadables, using the base class's permission-aware
 * relation check.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Product;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class ProductRepository extends BaseRepository<Product, Long> {

    @Inject
    public ProductRepository(final Dao<Product, Long> dao,
                             @Named("appContext") final Context context) {

        super(dao, GenieEntity.PRODUCT, context);
    }

    @Override
    protected boolean hasNote(final Long id) {
        return getNoteRepository().productHasNote(id);
    }

    @Override
    protected FavouriteRepository getFavouriteRepository() {
        return AlleRioApplication.getObjectGraph().get(FavouriteProductRepository.class);
    }

    /**
     * True when the base check finds DOWNLOADABLE entities related to this product id that pass
     * the permission rules.
     */
    public boolean hasRelatedDownloadables(final Long productId) {
        return hasRelatedEntitiesWithPermission(productId, GenieEntity.DOWNLOADABLE);
    }
}
