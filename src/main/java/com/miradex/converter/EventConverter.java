/*
 * DBFlow alter-table migration that adds one INTEGER column to CollectRecord when its onPreMigrate
 * runs.
 */
package com.miradex.converter;

import com.miradex.database.CollectRecord;
import com.miradex.database.CollectRecordProperties;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

// Adds the sync state column to the collect record table.
public class EventConverter extends AlterTableMigration<CollectRecord> {

    public EventConverter(Class<CollectRecord> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // The name is taken from the generated property, so it matches the column the syncState
        // field maps to.
        addColumn(SQLiteType.INTEGER, CollectRecordProperties.syncState.getNameAlias().name());
    }
}
