/*
 * DBFlow alter-table migration on EventEntity whose onPreMigrate queues four ADD COLUMN
 * statements.
 */
package com.miradex.converter;

import com.miradex.database.EventColumns;
import com.miradex.database.EventEntity;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

// Adds the type, price range and ticket count columns to the event table.
public class PaymentConverter extends AlterTableMigration<EventEntity> {
    public PaymentConverter(Class<EventEntity> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Counts and types are added as INTEGER columns. The two prices are added as REAL, so
        // fractional amounts are kept.
        addColumn(SQLiteType.INTEGER, EventColumns.eventType.getNameAlias().name());
        addColumn(SQLiteType.REAL, EventColumns.minPrice.getNameAlias().name());
        addColumn(SQLiteType.REAL, EventColumns.maxPrice.getNameAlias().name());
        addColumn(SQLiteType.INTEGER, EventColumns.ticketCount.getNameAlias().name());
    }
}
