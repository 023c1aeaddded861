/*
 * Stand-in for DBFlow 3's Update (see sql/language/SQLCondition.java).
 */
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each condition is a column = value assignment. */
    public Set<T> set(SQLCondition... assignments) {
        return new Set<>(table, assignments);
    }
}
