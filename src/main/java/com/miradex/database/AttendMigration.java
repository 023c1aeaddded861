/*
 * Adds the modifyMap, userId, imgPath and badgeMap columns to the existing Attendee table before
 * DBFlow migrates it, taking each name from AttendeeColumns so it matches the adapter.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AttendMigration extends AlterTableMigration<Attendee> {

    public AttendMigration(Class<Attendee> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // columns added to the existing table
        addColumn(SQLiteType.TEXT, AttendeeColumns.modifyMap.getNameAlias().name());
        // INTEGER matches the userId column type in the adapter's creation query.
        addColumn(SQLiteType.INTEGER, AttendeeColumns.userId.getNameAlias().name());
        addColumn(SQLiteType.TEXT, AttendeeColumns.imgPath.getNameAlias().name());

        addColumn(SQLiteType.TEXT, AttendeeColumns.badgeMap.getNameAlias().name());
    }
}
