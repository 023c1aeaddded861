/*
 * Stand-in for DBFlow 3's NameAlias (see sql/language/SQLCondition.java): the name of a column.
 */
package com.raizlabs.android.dbflow.sql.language;

public class NameAlias {

    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /** The bare column name. */
    public String name() {
        return name;
    }

    /** The column name quoted for SQL. */
    public String getQuery() {
        return "`" + name + "`";
    }
}
