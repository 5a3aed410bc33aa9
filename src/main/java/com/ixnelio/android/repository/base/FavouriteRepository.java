/*
 * Reports whether the entity with the given id is marked as a favourite.
 */
package com.ixnelio.android.repository.base;

public interface FavouriteRepository {
    boolean isFavourited(final Long id);
}
