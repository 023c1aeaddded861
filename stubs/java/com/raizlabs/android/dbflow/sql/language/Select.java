/*
 * Stand-in for DBFlow 3's Select (see sql/language/SQLCondition.java): SELECT of the given properties, or of
 * every column when none are given.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return new From<>(table, "SELECT " + (columns.length() == 0 ? "*" : columns) + " FROM "
                + FlowManager.getModelAdapter(table).getTableName());
    }
}
