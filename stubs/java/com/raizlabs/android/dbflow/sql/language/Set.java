/*
 * Stand-in for DBFlow 3's Set (see sql/language/o.java): the SET clause of an UPDATE.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class Set<T> {

    private final Class<T> table;
    private final o[] assignments;

    Set(Class<T> table, o[] assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    /** where(conditions): the conditions are joined with AND. */
    public Where<T> b(o... conditions) {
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
        for (o condition : conditions) {
            where.a(condition);
        }
        return where;
    }
}
