/*
 * Accumulates a query in parts: columns in order, a FROM text of tables and left joins, a WHERE
 * text with positional arguments, order-by terms, a DISTINCT flag and an optional limit. build()
 * hands these to the easycursor model builder. Order of calls matters: joins attach to whatever
 * FROM text precedes them, and WHERE arguments bind in the order the conditions were added.
 */
package com.ixnelio.android.db.access;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.gardaza.easycursor.sqlcursor.EasySqlQueryModel;
import uk.co.gardaza.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

/**
 * Collects the columns, tables, joins and conditions of a query piece by piece, and builds it.
 */
public class GenieQueryBuilder {

    /**
     * How a condition joins the ones added before it.
     */
    public enum WhereLink {
        AND, OR
    }

    /**
     * Query parts, each filled in call order. The tables and the where clause are kept as text
     * because their separators depend on what came before.
     */
    private final List<String> mColumns = new ArrayList<>();
    private final StringBuilder mTables = new StringBuilder();
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mWhereArgs = new ArrayList<>();
    private final List<String> mOrderBy = new ArrayList<>();
    private boolean mDistinct;
    private Integer mLimit;

    public void addColumn(final String table, final String column, final String alias) {
        addColumn(table + "." + column, alias);
    }

    public void addColumn(final String column) {
        mColumns.add(column);
    }

    public void addColumn(final String expression, final String alias) {
        mColumns.add(BaseDb.alias(expression, alias));
    }

    /**
     * Tables are joined by commas. For example, adding "sessions" "s" and then "tracks" "t" gives
     * "sessions s, tracks t".
     */
    public void addTable(final String table, final String alias) {
        if (mTables.length() > 0) {
            mTables.append(", ");
        }
        mTables.append(table).append(' ').append(alias);
    }

    /**
     * Appended with no comma, so the join follows the table added just before it. Add the table
     * first, then its joins.
     */
    public void addLeftJoin(final String table, final String alias, final String onClause) {
        mTables.append(" LEFT OUTER JOIN ").append(table).append(' ').append(alias).append(" ON ").append(onClause);
    }

    public void addWhere(final String clause, final String... args) {
        addWhere(WhereLink.AND, clause, args);
    }

    /**
     * Adds a condition, in parentheses, joined to the earlier ones by the link. Its values bind in
     * the order the conditions are added.
     */
    public void addWhere(final WhereLink link, final String clause, final String... args) {
        // The link is dropped for the first condition. For example, "a = ?" with "1", then OR "b =
        // ?" with "2", gives "(a = ?) OR (b = ?)" with args ["1","2"]. Links are not grouped
        // across calls, so AND binds tighter than OR: x OR y AND z means x OR (y AND z).
        if (mWhere.length() > 0) {
            mWhere.append(' ').append(link.name()).append(' ');
        }
        mWhere.append('(').append(clause).append(')');
        Collections.addAll(mWhereArgs, args);
    }

    public void addOrderBy(final String orderBy) {
        mOrderBy.add(orderBy);
    }

    public void setDistinct(final boolean distinct) {
        mDistinct = distinct;
    }

    public void setLimit(final int limit) {
        mLimit = limit;
    }

    public EasySqlQueryModel build() {
        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setDistinct(mDistinct);
        builder.setTables(mTables.toString());
        // Empty parts become null so the builder leaves them out. Group-by and having are always
        // null, and the limit is only passed when setLimit was called.
        builder.setQueryParams(
                mColumns.toArray(new String[0]),
                mWhere.length() > 0 ? mWhere.toString() : null,
                mWhereArgs.isEmpty() ? null : mWhereArgs.toArray(new String[0]),
                null, null,
                mOrderBy.isEmpty() ? null : String.join(", ", mOrderBy),
                mLimit == null ? null : String.valueOf(mLimit));
        return builder.build();
    }
}
