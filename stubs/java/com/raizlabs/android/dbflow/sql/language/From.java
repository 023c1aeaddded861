/*
 * Stand-in for DBFlow 3's From (see sql/language/o.java): a SELECT or DELETE on one table, waiting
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
    public Where<T> where(o... conditions) {
        Where<T> where = new Where<>(table, statement, new ArrayList<>());
        for (o condition : conditions) {
            where.a(condition);
        }
        return where;
    }

    /** where(conditions) */
    public Where<T> a(o... conditions) {
        return where(conditions);
    }
}
