/*
 * Each call records a piece of the query in the builder's fields, and nothing touches the database
 * until cursor, any, unique, list or a listOfField method runs. At that point query assembles the
 * SELECT afresh from what has been recorded. The builder is mutable and returns itself, so pieces
 * accumulate across calls and every later run includes them. Conditions carry their own
 * placeholder values, gathered in the same order as their SQL text. leftJoin(Class) must come
 * before select(Property...), since select reads the set of joined entities at the time it is
 * called.
 */
package de.greenrobot.dao.query;

import android.database.Cursor;

import de.greenrobot.dao.EntityDao;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds and runs a SELECT over an entity's table, aliased T. A Property in a condition, in
 * orderAsc and on the left of on() names a column of T; on the right of on() it names a column of
 * its own entity's table. Strings are used as given.
 */
public class QueryBuilder<T> {

    public static final String MAIN_ALIAS = "T";

    private final EntityDao<T, ?> mDao;
    private final StringBuilder mJoins = new StringBuilder();
    /**
     * Only entities joined through leftJoin(Class) go here; string-named joins leave
     * select(Property...) reading from T.
     */
    private final Set<Class<?>> mJoinedEntities = new HashSet<Class<?>>();
    private final List<WhereCondition> mWhere = new ArrayList<WhereCondition>();
    private final List<String> mOrderBy = new ArrayList<String>();
    private String mColumns = MAIN_ALIAS + ".*";
    private boolean mDistinct;

    public QueryBuilder(final EntityDao<T, ?> dao) {
        mDao = dao;
    }

    /**
     * Conditions given by several calls are joined with AND.
     */
    public QueryBuilder<T> where(final WhereCondition condition) {
        mWhere.add(condition);
        return this;
    }

    public QueryBuilder<T> whereAnd(final WhereCondition cond1, final WhereCondition cond2) {
        // The pair becomes one parenthesised condition, which is then ANDed with the rest like any
        // where call.
        return where(combine(" AND ", cond1, cond2));
    }

    public QueryBuilder<T> whereOr(final WhereCondition cond1, final WhereCondition cond2) {
        return where(or(cond1, cond2));
    }

    /**
     * Returns the combined condition without adding it, so it can be nested inside whereAnd or
     * another or.
     */
    public WhereCondition or(final WhereCondition cond1, final WhereCondition cond2) {
        return combine(" OR ", cond1, cond2);
    }

    public QueryBuilder<T> orderAsc(final Property... properties) {
        for (final Property property : properties) {
            mOrderBy.add(column(property) + " ASC");
        }
        return this;
    }

    public QueryBuilder<T> distinct() {
        mDistinct = true;
        return this;
    }

    public Join leftJoin(final String table) {
        return new Join("LEFT JOIN", table);
    }

    /**
     * Joins the entity's table under its own name; select(Property...) then reads that entity's
     * properties from it.
     */
    public Join leftJoin(final Class<?> entityClass) {
        mJoinedEntities.add(entityClass);
        return new Join("LEFT JOIN", mDao.getTablename(entityClass));
    }

    public Join innerJoin(final String table) {
        return new Join("INNER JOIN", table);
    }

    public QueryBuilder<T> select(final String... columns) {
        // Replaces the column list rather than adding to it; the last select call wins.
        mColumns = String.join(", ", columns);
        return this;
    }

    /**
     * Each property is selected under its name, from its entity's table when that entity was
     * joined with leftJoin(Class), else from T.
     */
    public QueryBuilder<T> select(final Property... properties) {
        final List<String> columns = new ArrayList<String>();
        for (final Property property : properties) {
            // With Track joined by leftJoin(Track.class), Track.Properties.Colour becomes the
            // tracks table's colour AS colour, while Session.Properties.Name becomes T.name AS
            // name.
            final String column = mJoinedEntities.contains(property.entityClass) ? qualified(property) : column(property);
            columns.add(column + " AS " + property.name);
        }
        mColumns = String.join(", ", columns);
        return this;
    }

    public Cursor cursor() {
        return query(mColumns, null);
    }

    public boolean any() {
        // Selects the constant 1 with LIMIT 1, so the answer is whether any row matches, without
        // reading columns.
        final Cursor cursor = query("1", "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The first row's entity, or null when there is none.
     */
    public T unique() {
        final Cursor cursor = query(mColumns, null);
        try {
            return cursor.moveToFirst() ? mDao.readEntity(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public List<T> list() {
        final List<T> result = new ArrayList<T>();
        final Cursor cursor = query(mColumns, null);
        try {
            while (cursor.moveToNext()) {
                result.add(mDao.readEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public List<Long> listOfFieldAsLong(final String column) {
        final List<Long> result = new ArrayList<Long>();
        final Cursor cursor = query(column, null);
        try {
            while (cursor.moveToNext()) {
                // A NULL value keeps its place in the list as null, so the list length equals the
                // row count.
                result.add(cursor.isNull(0) ? null : cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public List<Long> listOfFieldAsLong(final Property property) {
        return listOfFieldAsLong(column(property));
    }

    public List<String> listOfFieldAsString(final Property property) {
        final List<String> result = new ArrayList<String>();
        final Cursor cursor = query(column(property), null);
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private Cursor query(final String columns, final String limit) {
        final StringBuilder sql = new StringBuilder("SELECT ");
        if (mDistinct) {
            sql.append("DISTINCT ");
        }
        // With a join, one where and one order, this becomes for example SELECT T.* FROM x T LEFT
        // JOIN y ON T.a = y.b WHERE T.id = ? ORDER BY T.name ASC, where x and y come from the
        // dao's table map.
        sql.append(columns).append(" FROM ").append(mDao.getTablename()).append(' ').append(MAIN_ALIAS).append(mJoins);

        final List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < mWhere.size(); i++) {
            // The first condition opens the WHERE and the rest are joined with AND. Text and
            // values are appended in the same loop so the placeholders and the values stay in
            // step.
            sql.append(i == 0 ? " WHERE " : " AND ");
            mWhere.get(i).appendTo(sql);
            mWhere.get(i).appendValuesTo(values);
        }
        if (!mOrderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", mOrderBy));
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }

        final String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            // Each value is bound as text through String.valueOf: the Long 3 becomes "3", and null
            // becomes the text null.
            args[i] = String.valueOf(values.get(i));
        }
        return mDao.getDatabase().rawQuery(sql.toString(), args);
    }

    private static String column(final Property property) {
        // Always qualified with T, which is why PropertyCondition and orderAsc name columns of the
        // main table.
        return MAIN_ALIAS + "." + property.columnName;
    }

    private String qualified(final Property property) {
        return mDao.getTablename(property.entityClass) + "." + property.columnName;
    }

    private static WhereCondition combine(final String operator, final WhereCondition cond1, final WhereCondition cond2) {
        return new WhereCondition() {
            @Override
            public void appendTo(final StringBuilder builder) {
                // The parentheses keep the pair together when other conditions are ANDed around
                // it: whereOr(a, b) followed by where(c) gives (a OR b) AND c.
                builder.append('(');
                cond1.appendTo(builder);
                builder.append(operator);
                cond2.appendTo(builder);
                builder.append(')');
            }

            @Override
            public void appendValuesTo(final List<Object> values) {
                // cond1's values come first, matching the order in which its placeholders appear
                // in the text.
                cond1.appendValuesTo(values);
                cond2.appendValuesTo(values);
            }
        };
    }

    /**
     * A join waiting for its ON clause: on(a, b) adds "ON a = b" and gives the QueryBuilder back.
     */
    public class Join {

        private final String mKind;
        private final String mTable;

        Join(final String kind, final String table) {
            mKind = kind;
            mTable = table;
        }

        public QueryBuilder<T> on(final String left, final String right) {
            // Nothing is recorded until on() runs, so a Join dropped without on() leaves the query
            // unchanged.
            mJoins.append(' ').append(mKind).append(' ').append(mTable).append(" ON ").append(left).append(" = ").append(right);
            return QueryBuilder.this;
        }

        public QueryBuilder<T> on(final Property left, final String right) {
            return on(column(left), right);
        }

        public QueryBuilder<T> on(final String left, final Property right) {
            return on(left, qualified(right));
        }

        public QueryBuilder<T> on(final Property left, final Property right) {
            // Example: on(Session.Properties.Track, Track.Properties.Name) gives ON T.track = the
            // tracks table's name.
            return on(column(left), qualified(right));
        }
    }
}
