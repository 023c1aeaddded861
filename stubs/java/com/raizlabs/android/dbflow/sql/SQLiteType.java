/*
 * Stand-in for DBFlow 3's SQLiteType (see sql/language/SQLCondition.java): column types.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT
}
