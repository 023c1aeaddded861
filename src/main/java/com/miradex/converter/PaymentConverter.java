package com.miradex.converter;

import com.miradex.database.EventColumns;
import com.miradex.database.EventEntity;
import com.raizlabs.android.dbflow.sql.SQLiteType;

// Adds the type, price range and ticket count columns to the event table.
public class PaymentConverter extends com.raizlabs.android.dbflow.sql.b.a<EventEntity> {
    public PaymentConverter(Class<EventEntity> modelClass) {
        super(modelClass);
    }

    @Override
    public void a() {
        // The superclass setup runs first. Both price bounds are REAL so fractional prices
        // survive, while type and ticket count stay INTEGER.
        super.a();
        a(SQLiteType.INTEGER, EventColumns.eventType.c().b());
        a(SQLiteType.REAL, EventColumns.minPrice.c().b());
        a(SQLiteType.REAL, EventColumns.maxPrice.c().b());
        a(SQLiteType.INTEGER, EventColumns.ticketCount.c().b());
    }
}
