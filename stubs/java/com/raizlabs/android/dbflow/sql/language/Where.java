/*
 * Stand-in for DBFlow 3's Where (see sql/language/SQLCondition.java). Conditions chain flat, in the order
 * given, under SQL's own precedence (AND before OR); only a ConditionGroup adds parentheses.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final Class<T> table;
    private final String statement;
    private final List<Object> statementArgs;
    private final ConditionGroup conditions = new ConditionGroup();
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    Where(Class<T> table, String statement, List<Object> statementArgs) {
        this.table = table;
        this.statement = statement;
        this.statementArgs = statementArgs;
    }

    public Where<T> and(SQLCondition condition) {
        conditions.add(" AND ", condition);
        return this;
    }

    public Where<T> or(SQLCondition condition) {
        conditions.add(" OR ", condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy = (orderBy == null ? "" : orderBy + ",") + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> queryList() {
        return query(limit);
    }

    /** The first row, or null. */
    public T querySingle() {
        List<T> rows = query(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(toSql(args, limit), args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** The returned query runs on the calling thread when executed. */
    public AsyncQuery async() {
        return new AsyncQuery(this);
    }

    /** Runs an UPDATE or DELETE. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, limit);
        FlowManager.getDatabaseForTable(table).getWritableDatabase().execSQL(sql, args);
    }

    @SuppressWarnings("unchecked")
    private List<T> query(int limit) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, limit);
        ModelAdapter adapter = FlowManager.getModelAdapter(table);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = FlowManager.getDatabaseForTable(table).getWritableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Model model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add((T) model);
            }
        }
        return rows;
    }

    private String toSql(List<Object> args, int limit) {
        StringBuilder sql = new StringBuilder(statement);
        args.addAll(statementArgs);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendFlat(sql, args);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        if (offset >= 0) {
            sql.append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
