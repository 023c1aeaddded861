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
        a(SQLiteType.TEXT, AttendeeColumns.MODIFY_MAP.c().b());
        a(SQLiteType.INTEGER, AttendeeColumns.USER_ID.c().b());
        a(SQLiteType.TEXT, AttendeeColumns.IMG_PATH.c().b());

        a(SQLiteType.TEXT, AttendeeColumns.BADGE_MAP.c().b());
    }
}
