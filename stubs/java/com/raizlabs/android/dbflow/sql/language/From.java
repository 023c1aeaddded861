/*
 * Stand-in for DBFlow 3's From (see sql/language/SQLCondition.java): a SELECT or DELETE on one table, waiting
 * for its conditions.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;

public class From<T> {

    private final Class<T> table;
    private final String statement;

    From(Class<T> table, String statement) {
        this.table = table;
        this.statement = statement;
    }

    /** The conditions are joined with AND. */
    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(table, statement, new ArrayList<>());
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
