/*
 * Stand-in for DBFlow 3's Method (see sql/language/SQLCondition.java): SQL functions; only COUNT is used.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /** COUNT of the given columns, or COUNT(*) when none are given. */
    public static Method count(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return new Method("COUNT(" + (columns.length() == 0 ? "*" : columns) + ")");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
