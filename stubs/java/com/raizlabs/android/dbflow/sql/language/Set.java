/*
 * Stand-in for DBFlow 3's Set (see sql/language/SQLCondition.java): the SET clause of an UPDATE.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class Set<T> {

    private final Class<T> table;
    private final SQLCondition[] assignments;

    Set(Class<T> table, SQLCondition[] assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    /** The conditions are joined with AND. */
    public Where<T> where(SQLCondition... conditions) {
        StringBuilder sql = new StringBuilder("UPDATE ")
                .append(FlowManager.getModelAdapter(table).getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            assignments[i].appendConditionToQuery(sql, args);
        }
        Where<T> where = new Where<>(table, sql.toString(), args);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
