/*
 * Queues ALTER TABLE ADD COLUMN statements in onPreMigrate, which AlterTableMigration then runs
 * against the table class passed to the constructor. Five of the added columns are TEXT and
 * orderId is INTEGER.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Adds to `BackupCheckin` the columns AttendeeSql.saveAttendee writes besides the adapter's.
 */
public class BackupCheckinMigration extends AlterTableMigration<BackupCheckin> {

    public BackupCheckinMigration(Class<BackupCheckin> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Each column name is read from a BackupCheckinColumns property, so the added column
        // always matches the name used when rows are read or written.
        addColumn(SQLiteType.TEXT, BackupCheckinColumns.ticketNameProperty.getNameAlias().name());
        addColumn(SQLiteType.TEXT, BackupCheckinColumns.companyProperty.getNameAlias().name());
        addColumn(SQLiteType.TEXT, BackupCheckinColumns.avatarProperty.getNameAlias().name());
        addColumn(SQLiteType.TEXT, BackupCheckinColumns.phoneProperty.getNameAlias().name());
        addColumn(SQLiteType.TEXT, BackupCheckinColumns.titleProperty.getNameAlias().name());
        // orderId is the only numeric column added, so it is declared INTEGER rather than TEXT.
        addColumn(SQLiteType.INTEGER, BackupCheckinColumns.orderIdProperty.getNameAlias().name());
    }
}
