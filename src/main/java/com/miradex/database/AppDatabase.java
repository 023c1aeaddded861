package com.miradex.database;

import com.miradex.converter.ContactConverter;
import com.miradex.converter.EventConverter;
import com.miradex.converter.PaymentConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The app's local database: its name and version, its tables (one adapter per model) and the
 * migrations that add the columns the adapters' create statements leave out. A new database runs
 * them all after creating the tables; an install below VERSION runs them on upgrade.
 */
public class AppDatabase extends DatabaseDefinition {

    public static final String NAME = "AppDatabase";

    public static final int VERSION = 2;

    public AppDatabase(DatabaseHolder holder) {
        addModelAdapter(new AttendAdapter(holder, this));
        addModelAdapter(new EventTicketAdapter(holder, this));
        addModelAdapter(new OrderAdapter(holder, this));
        addModelAdapter(new CollectListAdapter(holder, this));
        addModelAdapter(new BackupCheckinAdapter(holder, this));
        addModelAdapter(new BackupCollectionAdapter(holder, this));
        addModelAdapter(new EventEntityAdapter(holder, this));
        addModelAdapter(new CollectRecordAdapter(holder, this));
        addMigration(VERSION, new AttendMigration(Attendee.class));
        addMigration(VERSION, new ContactConverter(CollectionRecord.class));
        addMigration(VERSION, new PaymentConverter(EventEntity.class));
        addMigration(VERSION, new BackupCheckinMigration(BackupCheckin.class));
        addMigration(VERSION, new EventConverter(CollectRecord.class));
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
