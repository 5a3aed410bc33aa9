package de.greenrobot.dao;

import de.greenrobot.dao.query.FieldType;
import de.greenrobot.dao.query.WhereCondition;

/**
 * A column of an entity: the entity's Java field name, the column name and the column type.
 */
public class Property {

    public final Class<?> entityClass;
    public final String name;
    public final String columnName;
    public final FieldType type;

    public Property(final Class<?> entityClass, final String name, final String columnName, final FieldType type) {
        this.entityClass = entityClass;
        this.name = name;
        this.columnName = columnName;
        this.type = type;
    }

    /**
     * The column equals the value, which is bound as a parameter.
     */
    public WhereCondition eq(final Object value) {
        return new WhereCondition.PropertyCondition(this, " = ?", value);
    }
}
