package com.miradex.converter;

import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.raizlabs.android.dbflow.sql.SQLiteType;

// Adds the status and remark columns to the collection record table.
public class ContactConverter extends com.raizlabs.android.dbflow.sql.b.a<CollectionRecord> {
    public ContactConverter(Class<CollectionRecord> modelClass) {
        super(modelClass);
    }

    @Override
    public void a() {
        // The superclass setup runs first; the two columns are then queued in order, status as
        // INTEGER and remark as TEXT.
        super.a();
        a(SQLiteType.INTEGER, CollectionColumns.statusColumn.c().b());
        a(SQLiteType.TEXT, CollectionColumns.remarkColumn.c().b());
    }
}
