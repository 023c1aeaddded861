/*
 * DBFlow alter-table migration whose onPreMigrate queues one ADD COLUMN per new field on
 * CollectionRecord.
 */
package com.miradex.converter;

import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

// Adds the status and remark columns to the collection record table.
public class ContactConverter extends AlterTableMigration<CollectionRecord> {
    public ContactConverter(Class<CollectionRecord> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Column names come from the generated column aliases, so they always match the names the
        // model reads and writes.
        addColumn(SQLiteType.INTEGER, CollectionColumns.statusColumn.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CollectionColumns.remarkColumn.getNameAlias().name());
    }
}
