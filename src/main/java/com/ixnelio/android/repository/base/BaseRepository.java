/*
 * Base class for repositories built on a greenDAO Dao. It pairs the Dao with its GenieEntity type
 * and an app Context. Its queries find entities linked to another entity, either through a link
 * table named parent_child or through a foreign-key column that the parent's repository reports.
 * Subclasses override getForeignKeyNameForEntity, getFavouriteRepository and hasNote, and getById
 * uses the last two to fill favourite and note flags. When asked, queries add a permission clause
 * built from the Acl's groups denied for viewing, and that clause needs the Context passed to the
 * constructor.
 */
package com.ixnelio.android.repository.base;

import android.content.Context;
import android.database.Cursor;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.db.access.BaseDb;
import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.repository.NoteRepository;
import com.ixnelio.android.repository.RepositoryLocator;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Exhibitor;
import com.ixnelio.common.db.model.Location;
import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Dao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.WhereCondition.StringCondition;

import java.util.List;

import uk.co.gardaza.easycursor.EasyCursor;
import uk.co.gardaza.easycursor.sqlcursor.EasySqlCursor;

public abstract class BaseRepository<TEntity, TKey> {
    /**
     * Link tables are named from two entity names joined by an underscore; for example, event and
     * exhibitor give event_exhibitor.
     */
    private static final String RELATED_TABLE_FORMAT = "%s_%s";

    private GenieEntity mEntityType;
    private Dao<TEntity, TKey> mDao;
    private Context mAppContext;

    public BaseRepository(final Dao<TEntity, TKey> dao, final GenieEntity entityType, final Context appContext) {
        mDao = dao;
        mEntityType = entityType;
        mAppContext = appContext;
    }

    protected QueryBuilder<TEntity> query() {
        return mDao.queryBuilder();
    }

    /**
     * Gets the field name used in a related entity as an FK for this entity.
     * @param otherType The entity type of the other (related) entity.
     * @return The name if the field on the other entity that references this entity, or null if no related field exists.
     */
    protected String getForeignKeyNameForEntity(final GenieEntity otherType) {
        // Returning null makes callers match only through the link table; a subclass returns a
        // column name to also match by foreign key.
        return null;
    }

    protected FavouriteRepository getFavouriteRepository() {
        // By default, this repository does not handle favourites.
        return null;
    }

    /**
     * Looked up from the application's object graph on every call rather than held in a field.
     */
    protected NoteRepository getNoteRepository() {
        return AlleRioApplication.getObjectGraph().get(NoteRepository.class);
    }

    protected boolean hasNote(final Long id) {
        // By default, this repository does not expect entities to be notable.
        return false;
    }

    public Cursor getCursorForEntitiesRelatedTo(final Long parentEntityId, final GenieEntity parentType, final boolean checkPermission) {
        return getCursorForEntitiesRelatedTo(parentEntityId, parentType, checkPermission, new Property[0]);
    }

    @SuppressWarnings("unchecked")
    public Cursor getCursorForEntitiesRelatedTo(final Long parentEntityId, final GenieEntity parentType, final boolean checkPermission, final Property... orderby) {
        // The link table is parent_this, and the parent type's own repository says whether this
        // entity also has an FK column pointing back at the parent.
        final String linkTable = String.format(RELATED_TABLE_FORMAT, parentType.getEntityName(), mEntityType.getEntityName());
        final BaseRepository<?, ?> parentRepo = RepositoryLocator.getRepositoryForEntity(parentType);
        final String parentFkField = parentRepo.getForeignKeyNameForEntity(mEntityType);

        final Cursor c;
        // With an FK column, a left join keeps rows that have no link-table entry, so a row
        // matches if the link table lists it under the parent or its FK column equals
        // parentEntityId.
        if (StringUtils.has(parentFkField)) {
            final QueryBuilder<TEntity> baseQuery = query()
                    .leftJoin(linkTable)
                    .on("T.id", linkTable + "." + mEntityType.getEntityName());

            // The link table's column for this entity is the bare entity name, while the parent's
            // column is the parent name plus _id; for example, event_exhibitor.event_id = 7.
            final WhereCondition baseWhere = baseQuery.or(
                    new StringCondition(String.format("%s.%s_id = %s", linkTable, parentType.getEntityName(), parentEntityId)),
                    new StringCondition(String.format("%s = %s", parentFkField, parentEntityId))
                );

            // permissionsCheckWhere throws if the Context is null, and its clause is ANDed with
            // the relation condition.
            if (checkPermission) {
                c = orderIfNecessary(baseQuery, orderby)
                        .whereAnd(baseWhere, permissionsCheckWhere()).cursor();
            } else {
                c = orderIfNecessary(baseQuery, orderby).where(baseWhere).cursor();
            }
        } else {
            // Without an FK column only link-table membership counts, so an inner join drops rows
            // with no link entry.
            final QueryBuilder<TEntity> baseQuery = query()
                    .innerJoin(linkTable)
                    .on("T.id", linkTable + "." + mEntityType.getEntityName());

            final WhereCondition baseWhere = new StringCondition(
                            String.format("%s.%s_id = %s", linkTable, parentType.getEntityName(), parentEntityId)
            );

            if (checkPermission) {
                c = orderIfNecessary(baseQuery, orderby).whereAnd(baseWhere, permissionsCheckWhere()).cursor();
            } else {
                c = orderIfNecessary(baseQuery, orderby).where(baseWhere).cursor();
            }
        }
        return c;
    }

    private QueryBuilder<TEntity> orderIfNecessary(final QueryBuilder<TEntity> query, final Property[] orderBy) {
        // A null or empty orderBy leaves the query unordered; otherwise each property sorts
        // ascending, in the order given.
        if (orderBy != null && orderBy.length > 0) {
            return query.orderAsc(orderBy);
        } else {
            return query;
        }
    }

    protected EasyCursor getLocations(Long id) {
        // Location links live in thisName_locations and join to Location where the locations
        // column equals a location name; only locations and mapPosition_map are selected.
        final String locLinkTable = mEntityType.getEntityName() + "_locations";
        return toEasyCursor(
                query().innerJoin(locLinkTable).on(Exhibitor.Properties.Id, mEntityType.getEntityName() + "_id")
                        .leftJoin(Location.class).on(locLinkTable + ".locations", Location.Properties.Name)
                        .where(Exhibitor.Properties.Id.eq(id)).select("locations", "mapPosition_map").cursor());
    }

    protected EasyCursor toEasyCursor(Cursor c) {
        // A null cursor is returned as null instead of being wrapped.
        return c == null ? null : new EasySqlCursor(c);
    }

    public boolean hasRelatedEntities(final Long entityId, final GenieEntity relatedType) {
        return hasRelatedEntities(entityId, relatedType, false);
    }

    public List<Long> getAllIds() {
    	return query().listOfFieldAsLong("id");
    }

    public boolean hasRelatedEntities(final Long entityId, final GenieEntity relatedType, final boolean searchReverseRelation) {
        // A reverse search reads the link table relatedName_thisName, matching the column named
        // after this entity; a forward search names the relation after the related type.
        return hasRelatedEntities(entityId, relatedType, searchReverseRelation, searchReverseRelation ? mEntityType.getEntityName() : relatedType.getEntityName());
    }

    public boolean hasRelatedEntities(final Long entityId, final GenieEntity relatedType, final String relationName) {
        return hasRelatedEntities(entityId, relatedType, false, relationName);
    }

    public boolean hasRelatedEntities(final Long entityId, final GenieEntity relatedType, final boolean searchReverseRelation, final String relationName) {
        final boolean any;
        // Reverse case: looks for a row in relatedName_relationName whose relationName column
        // equals entityId.
        if (searchReverseRelation) {
            final String linkTable = String.format(RELATED_TABLE_FORMAT, relatedType.getEntityName(), relationName);
            final StringCondition linkTableCondition = new StringCondition(String.format("EXISTS (SELECT * FROM %s WHERE %s = %s)", linkTable, relationName, entityId));

            any = query()
                    .where(linkTableCondition)
                    .any();
        } else {
            // Forward case: the link table thisName_relationName is keyed by thisName_id, and if
            // this entity reports an FK for relatedType, a row in the related table whose FK
            // equals entityId also counts.
            final String linkTable = String.format(RELATED_TABLE_FORMAT, mEntityType.getEntityName(), relationName);
            final String fkField = getForeignKeyNameForEntity(relatedType);
            final StringCondition linkTableCondition = new StringCondition(String.format("EXISTS (SELECT * FROM %s WHERE %s_id = %s)", linkTable, mEntityType.getEntityName(), entityId));
            if (StringUtils.has(fkField)) {
                any = query()
                        .whereOr(
                            new StringCondition(String.format("EXISTS (SELECT * FROM %s WHERE %s = %s)", relatedType.getEntityName(), fkField, entityId)),
                            linkTableCondition)
                        .any();
            } else {
                any = query()
                        .where(linkTableCondition)
                        .any();
            }
        }
        return any;
    }

    protected boolean hasRelatedEntitiesWithPermission(final Long entityId, final GenieEntity relatedType) {
        return hasRelatedEntitiesWithPermission(entityId, relatedType, relatedType.getEntityName());
    }

    protected boolean hasRelatedEntitiesWithPermission(final Long entityId, final GenieEntity relatedType, final String relationName) {
        final String linkTable = String.format(RELATED_TABLE_FORMAT, mEntityType.getEntityName(), relationName);
        final String fkField = getForeignKeyNameForEntity(relatedType);
        final String permCheckString = permissionCheckWhereString();
        // Joins the link table to the related table on link.relatedName = related.id, so the
        // permission clause filters related rows; when there is no restriction, the AND suffix is
        // an empty string.
        final StringCondition linkTableCondition = new StringCondition(String.format("EXISTS (SELECT * FROM %s INNER JOIN %s ON %s = %s WHERE %s_id = %s %s)",
                        linkTable, relatedType.getEntityName(), String.format("%s.%s", linkTable, relatedType.getEntityName()),
                        String.format("%s.id", relatedType.getEntityName()), mEntityType.getEntityName(), entityId,
                        StringUtils.has(permCheckString) ? "AND " + permCheckString : ""));

        final boolean any;
        if (StringUtils.has(fkField)) {
            // The FK branch applies the same permission suffix directly to the related table.
            any = query()
                    .whereOr(
                        new StringCondition(String.format("EXISTS (SELECT * FROM %s WHERE %s = %s %s)",
                                relatedType.getEntityName(), fkField, entityId, StringUtils.has(permCheckString) ? "AND " + permCheckString : "")),
                        linkTableCondition)
                    .any();
        } else {
            any = query()
                .where(linkTableCondition)
                .any();
        }

        return any;
    }

    public TEntity getById(final Long id) {
        final TEntity entity = query().where(Exhibitor.Properties.Id.eq(id)).unique();
        // The favourite flag is set only when the subclass supplies a FavouriteRepository; a null
        // result fails both instanceof checks and is returned as null.
        if (entity instanceof Favouritable) {
            final FavouriteRepository repo = getFavouriteRepository();
            if (repo != null) {
                ((Favouritable) entity).setIsFavourite(repo.isFavourited(id));
            }
        }
        if (entity instanceof Notable) {
            ((Notable)entity).setHasNote(hasNote(id));
        }
        return entity;
    }

    public GenieEntity entityType() {
        return mEntityType;
    }

    private String permissionCheckWhereString() {
        // A null from the Acl means no restriction, reported by returning null; otherwise a row
        // passes if its permissionGroup is outside the denied list or is unset.
        final Long[] cannotView = Acl.getInstance(mAppContext).getNotAllowedGroupsForView();
        return cannotView != null ?
                "(permissionGroup NOT IN (" + BaseDb.makeStringFromArray(cannotView) + ") " +
                        "OR permissionGroup IS NULL)" :
                null;
    }

    protected StringCondition permissionsCheckWhere() {
        if (mAppContext == null) {
            throw new IllegalStateException("permissionsCheckWhere: Context is null!");
        }

        final String whereString = permissionCheckWhereString();
        // With no restriction, 1 = 1 still gives a valid condition, so callers can always pass two
        // conditions to whereAnd.
        return whereString != null ?
                new StringCondition(whereString) :
                new StringCondition("1 = 1");
    }
}
