/*
 * Stand-in for DBFlow 3's Insert (see sql/language/SQLCondition.java): one row, columns and values given in
 * the same order.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Insert<T> {

    private final Class<T> table;
    private IProperty[] columns = new IProperty[0];
    private final List<Object> values = new ArrayList<>();

    Insert(Class<T> table) {
        this.table = table;
    }

    public Insert<T> columns(IProperty... columns) {
        this.columns = columns;
        return this;
    }

    public Insert<T> values(Object... values) {
        // Values are appended without comparing their count with the columns. DBFlow's Insert
        // throws IllegalStateException when columns were given and the counts differ.
        this.values.addAll(Arrays.asList(values));
        return this;
    }

    public void execute() {
        StringBuilder sql = new StringBuilder("INSERT INTO ")
                .append(FlowManager.getModelAdapter(table).getTableName()).append('(');
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? "," : "").append(columns[i].getQuery());
        }
        sql.append(") VALUES (");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
            sql.append(i > 0 ? ",?" : "?");
        }
        sql.append(')');
        FlowManager.getDatabaseForTable(table).getWritableDatabase().execSQL(sql.toString(), args);
    }
}
