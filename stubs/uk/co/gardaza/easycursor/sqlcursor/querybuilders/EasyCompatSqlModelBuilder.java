/*
 * Stand-in for the outside library uk.co.gardaza.easycursor (EasyCompatSqlModelBuilder), which no
 * package registry serves: a small working replacement holding only the members this app calls.
 */
package uk.co.gardaza.easycursor.sqlcursor.querybuilders;

import android.database.sqlite.SQLiteQueryBuilder;

import uk.co.gardaza.easycursor.sqlcursor.EasySqlQueryModel;

/**
 * Builds a query model either from its parts, through android's SQLiteQueryBuilder, or from raw
 * SQL. Distinct and tables apply to the parts form only.
 */
public class EasyCompatSqlModelBuilder {

    private boolean mDistinct;
    private String mTables;
    private String[] mSelect;
    private String mWhere;
    private String[] mArgs;
    private String mGroupBy;
    private String mHaving;
    private String mOrderBy;
    private String mLimit;
    private String mRawSql;

    public void setDistinct(final boolean distinct) {
        mDistinct = distinct;
    }

    public void setTables(final String tables) {
        mTables = tables;
    }

    public void setQueryParams(final String[] select, final String where, final String[] whereArgs,
                               final String groupBy, final String having, final String orderBy) {
        setQueryParams(select, where, whereArgs, groupBy, having, orderBy, null);
    }

    public void setQueryParams(final String[] select, final String where, final String[] whereArgs,
                               final String groupBy, final String having, final String orderBy,
                               final String limit) {
        mRawSql = null;
        mSelect = select;
        mWhere = where;
        mArgs = whereArgs;
        mGroupBy = groupBy;
        mHaving = having;
        mOrderBy = orderBy;
        mLimit = limit;
    }

    public void setQueryParams(final String rawSql, final String[] args) {
        mRawSql = rawSql;
        mArgs = args;
    }

    public EasySqlQueryModel build() {
        if (mRawSql != null) {
            return new EasySqlQueryModel(mRawSql, mArgs);
        }
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setDistinct(mDistinct);
        qb.setTables(mTables);
        return new EasySqlQueryModel(qb.buildQuery(mSelect, mWhere, mGroupBy, mHaving, mOrderBy, mLimit), mArgs);
    }
}
