/*
 * Stand-in for DBFlow 3's Condition (see sql/language/o.java): a column compared with one value,
 * which is bound as a parameter; a null value is written as NULL, as DBFlow does.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class d implements o {

    private final NameAlias column;
    private String operation = "=";
    private Object value;

    private d(NameAlias column) {
        this.column = column;
    }

    /** column(NameAlias) */
    public static d a(NameAlias column) {
        return new d(column);
    }

    /** eq(value) */
    public d a(Object value) {
        return compare("=", value);
    }

    public d notEq(Object value) {
        return compare("!=", value);
    }

    public d like(String pattern) {
        return compare(" LIKE ", pattern);
    }

    private d compare(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(operation);
        if (value == null) {
            sql.append("NULL");
        } else {
            sql.append('?');
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
    }
}
