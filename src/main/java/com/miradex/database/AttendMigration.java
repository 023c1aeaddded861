package com.miradex.database;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.b.a;

/**
 * Brings an existing `Attends` table up to the columns the adapter reads and writes.
 */
public class AttendMigration extends a<Attendee> {

    public AttendMigration(Class<Attendee> table) {
        super(table);
    }

    @Override
    public void a() {
        // columns added to the existing table
        a(SQLiteType.TEXT, AttendeeColumns.modifyMap.c().b());
        a(SQLiteType.INTEGER, AttendeeColumns.userId.c().b());
        a(SQLiteType.TEXT, AttendeeColumns.imgPath.c().b());

        a(SQLiteType.TEXT, AttendeeColumns.badgeMap.c().b());
    }
}
