/*
 * The constructor works out once, by reflection, which fields to fill and from which columns, and
 * keeps them in two parallel lists. QueryBuilder then calls readEntity for each row of its cursor,
 * and getTablename for the main and joined tables. A column's FieldType, not the Java field's
 * type, chooses the cursor getter, except that an Int column goes into a boolean field as a flag.
 */
package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one Dao implementation. An entity's table comes from the map of tables; a row is read into
 * the entity's public fields that have a constant of the same name in its nested Properties class.
 */
public class EntityDao<TEntity, TKey> implements Dao<TEntity, TKey> {

    private final SQLiteDatabase mDb;
    private final Class<TEntity> mEntityClass;
    private final Map<Class<?>, String> mTables;
    /**
     * mFields and mProperties are filled together, so index i of one always pairs with index i of
     * the other.
     */
    private final List<Field> mFields = new ArrayList<Field>();
    private final List<Property> mProperties = new ArrayList<Property>();

    public EntityDao(final SQLiteDatabase db, final Class<TEntity> entityClass, final Map<Class<?>, String> tables) {
        mDb = db;
        mEntityClass = entityClass;
        mTables = tables;

        // Keyed by the Property's Java name, not its column: Session's _id and Id both use column
        // id but land under different keys.
        final Map<String, Property> byName = new HashMap<String, Property>();
        for (final Class<?> nested : entityClass.getClasses()) {
            if (nested.getSimpleName().equals("Properties")) {
                for (final Field constant : nested.getFields()) {
                    if (constant.getType() == Property.class) {
                        final Property property = (Property) readStatic(constant);
                        byName.put(property.name, property);
                    }
                }
            }
        }
        // Properties without a field of their name (such as an alias like _id) are not read.
        for (final Field field : entityClass.getFields()) {
            final Property property = byName.get(field.getName());
            // Static fields are skipped, so a constant that shares a property's name is never
            // written to.
            if (property != null && !Modifier.isStatic(field.getModifiers())) {
                mFields.add(field);
                mProperties.add(property);
            }
        }
    }

    @Override
    public QueryBuilder<TEntity> queryBuilder() {
        return new QueryBuilder<TEntity>(this);
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    public String getTablename() {
        return getTablename(mEntityClass);
    }

    public String getTablename(final Class<?> entityClass) {
        return mTables.get(entityClass);
    }

    /**
     * Reads the cursor's current row. NULL columns leave their field at its default.
     */
    public TEntity readEntity(final Cursor cursor) {
        try {
            // Needs a no-argument constructor that reflection can reach; a missing one surfaces as
            // the IllegalStateException below.
            final TEntity entity = mEntityClass.getDeclaredConstructor().newInstance();
            for (int i = 0; i < mFields.size(); i++) {
                final Field field = mFields.get(i);
                final Property property = mProperties.get(i);
                // Each mapped column must be in the cursor's result set, so a narrowed select(...)
                // that drops one makes the read throw.
                final int index = cursor.getColumnIndexOrThrow(property.columnName);
                // Skipping NULL keeps a primitive field at its Java default (false or 0) and a
                // boxed one at null, rather than reading 0 into it.
                if (!cursor.isNull(index)) {
                    field.set(entity, readValue(cursor, index, property, field.getType()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a row into " + mEntityClass.getName(), e);
        }
    }

    private static Object readValue(final Cursor cursor, final int index, final Property property, final Class<?> fieldType) {
        // String columns, and any other type, fall through to getString.
        switch (property.type) {
            case Long:
                return cursor.getLong(index);
            case Int:
                // A flag column may be held in a boolean field.
                if (fieldType == boolean.class || fieldType == Boolean.class) {
                    return cursor.getInt(index) != 0;
                }
                return cursor.getInt(index);
            case Double:
                return cursor.getDouble(index);
            case ByteArray:
                return cursor.getBlob(index);
            default:
                return cursor.getString(index);
        }
    }

    /**
     * Properties constants are static, so get is called with a null receiver.
     */
    private static Object readStatic(final Field constant) {
        try {
            return constant.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
