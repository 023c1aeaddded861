/*
 * Stand-in for DBFlow 3's Condition (see sql/language/SQLCondition.java): a column compared with one value,
 * which is bound as a parameter; a null value is written as NULL, as DBFlow does.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {

    private final NameAlias column;
    private String operation = "=";
    private Object value;

    private Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        return compare("=", value);
    }

    public Condition notEq(Object value) {
        return compare("!=", value);
    }

    public Condition like(String pattern) {
        return compare(" LIKE ", pattern);
    }

    private Condition compare(String operation, Object value) {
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
