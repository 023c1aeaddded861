/*
 * Stand-in for DBFlow 3's SQLite (see sql/language/o.java): where UPDATE, INSERT and DELETE start.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /** update(table) */
    public static <T> Update<T> a(Class<T> table) {
        return new Update<>(table);
    }

    /** insert(table) */
    public static <T> Insert<T> b(Class<T> table) {
        return new Insert<>(table);
    }

    /** delete() */
    public static g a() {
        return new g();
    }
}
