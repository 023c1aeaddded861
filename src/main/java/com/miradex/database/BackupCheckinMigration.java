package com.miradex.database;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.b.a;

/**
 * Adds to `BackupCheckin` the columns AttendeeSql.saveAttendee writes besides the adapter's.
 */
public class BackupCheckinMigration extends a<BackupCheckin> {

    public BackupCheckinMigration(Class<BackupCheckin> table) {
        super(table);
    }

    @Override
    public void a() {
        super.a();
        a(SQLiteType.TEXT, BackupCheckinColumns.ticketNameProperty.c().b());
        a(SQLiteType.TEXT, BackupCheckinColumns.companyProperty.c().b());
        a(SQLiteType.TEXT, BackupCheckinColumns.avatarProperty.c().b());
        a(SQLiteType.TEXT, BackupCheckinColumns.phoneProperty.c().b());
        a(SQLiteType.TEXT, BackupCheckinColumns.titleProperty.c().b());
        a(SQLiteType.INTEGER, BackupCheckinColumns.orderIdProperty.c().b());
    }
}
