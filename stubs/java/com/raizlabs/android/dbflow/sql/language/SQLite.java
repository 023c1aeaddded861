/*
 * Stand-in for DBFlow 3's SQLite (see sql/language/SQLCondition.java): where UPDATE, INSERT and DELETE start.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static <T> Insert<T> insert(Class<T> table) {
        return new Insert<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }
}
