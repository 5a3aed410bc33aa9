package de.greenrobot.dao;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * Access to the rows of one entity's table.
 */
public interface Dao<TEntity, TKey> {

    QueryBuilder<TEntity> queryBuilder();
}
