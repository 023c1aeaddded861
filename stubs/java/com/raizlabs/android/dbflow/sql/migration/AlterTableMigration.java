/*
 * Stand-in for DBFlow 3's AlterTableMigration (see sql/language/SQLCondition.java): adds columns to the table
 * of a model. A column the table already has is left as it is, so the migration can run again on
 * a table that holds it (DBFlow runs every migration when it creates a database).
 */
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlterTableMigration<T> {

    private final Class<T> table;
    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    /** Subclasses name their columns here. */
    public void onPreMigrate() {
    }

    public void addColumn(SQLiteType type, String name) {
        columns.put(name, type);
    }

    public void migrate(DatabaseWrapper database) {
        columns.clear();
        onPreMigrate();
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        List<String> existing = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", new ArrayList<>())) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase())) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN `" + column.getKey() + "` " + column.getValue().name());
            }
        }
    }
}
