package de.greenrobot.dao.query;

import de.greenrobot.dao.Property;

import java.util.List;

/**
 * A part of a WHERE clause, with the values its placeholders take.
 */
public interface WhereCondition {

    void appendTo(StringBuilder builder);

    void appendValuesTo(List<Object> values);

    /**
     * Raw SQL, used as given.
     */
    class StringCondition implements WhereCondition {

        private final String mSql;

        public StringCondition(final String sql) {
            mSql = sql;
        }

        @Override
        public void appendTo(final StringBuilder builder) {
            builder.append(mSql);
        }

        @Override
        public void appendValuesTo(final List<Object> values) {
        }
    }

    /**
     * A column of the main table (alias T) and an operator with one placeholder.
     */
    class PropertyCondition implements WhereCondition {

        private final Property mProperty;
        private final String mOperator;
        private final Object mValue;

        public PropertyCondition(final Property property, final String operator, final Object value) {
            mProperty = property;
            mOperator = operator;
            mValue = value;
        }

        @Override
        public void appendTo(final StringBuilder builder) {
            builder.append(QueryBuilder.MAIN_ALIAS).append('.').append(mProperty.columnName).append(mOperator);
        }

        @Override
        public void appendValuesTo(final List<Object> values) {
            values.add(mValue);
        }
    }
}
