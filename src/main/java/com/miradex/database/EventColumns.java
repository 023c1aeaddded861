/*
 * Gives typed DBFlow query handles for stored event rows; each string is both the column name and
 * the EventEntity field name. Besides the event's details, counts and income, the table holds
 * collection-point settings (collectionName, collectionEventType, collectPointId, export,
 * isRepeat, ticketIds). Conditions built from these handles are checked against the Java type
 * given here, not against the stored SQLite type.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column handles for the `EventEntity` table, named as the EventEntity fields. minPrice and
 * maxPrice are columns PaymentConverter adds with no field behind them.
 */
public final class EventColumns {
    /**
     * id is a long row key and eventId a separate int column, so a condition on one cannot stand
     * in for the other.
     */
    public static final LongProperty id = new LongProperty(EventEntity.class, "id");
    /**
     * mark is a raw Property with no type argument, so conditions on it accept any Object.
     */
    public static final Property mark = new Property(EventEntity.class, "mark");
    public static final IntProperty userId = new IntProperty(EventEntity.class, "userId");
    public static final Property<String> address = new Property<String>(EventEntity.class, "address");
    public static final IntProperty attendeeCount = new IntProperty(EventEntity.class, "attendeeCount");
    public static final IntProperty auditCount = new IntProperty(EventEntity.class, "auditCount");
    public static final Property<String> brand = new Property<String>(EventEntity.class, "brand");
    public static final IntProperty checkinCount = new IntProperty(EventEntity.class, "checkinCount");
    public static final IntProperty collectInvoice = new IntProperty(EventEntity.class, "collectInvoice");
    public static final Property<String> endTime = new Property<String>(EventEntity.class, "endTime");
    public static final IntProperty eventId = new IntProperty(EventEntity.class, "eventId");
    public static final Property<String> eventName = new Property<String>(EventEntity.class, "eventName");
    public static final IntProperty eventType = new IntProperty(EventEntity.class, "eventType");
    /**
     * income is a boxed Double, so comparison values must be Doubles, for example
     * income.greaterThan(0.0).
     */
    public static final Property<Double> income = new Property<Double>(EventEntity.class, "income");
    public static final Property<String> logo = new Property<String>(EventEntity.class, "logo");
    public static final IntProperty nameType = new IntProperty(EventEntity.class, "nameType");
    public static final Property<String> officialWebsite = new Property<String>(EventEntity.class, "officialWebsite");
    public static final IntProperty participantsCount = new IntProperty(EventEntity.class, "participantsCount");
    public static final Property<String> startTime = new Property<String>(EventEntity.class, "startTime");
    public static final IntProperty status = new IntProperty(EventEntity.class, "status");
    public static final IntProperty ticketCount = new IntProperty(EventEntity.class, "ticketCount");
    public static final IntProperty stType = new IntProperty(EventEntity.class, "stType");
    public static final Property<String> collectionName = new Property<String>(EventEntity.class, "collectionName");
    public static final IntProperty collectionEventType = new IntProperty(EventEntity.class, "collectionEventType");
    public static final IntProperty collectPointId = new IntProperty(EventEntity.class, "collectPointId");
    public static final IntProperty export = new IntProperty(EventEntity.class, "export");
    public static final IntProperty isRepeat = new IntProperty(EventEntity.class, "isRepeat");
    /**
     * ticketIds is a String column, so it can only be matched with string conditions, unlike the
     * int ticket ids on attendee rows.
     */
    public static final Property<String> ticketIds = new Property<String>(EventEntity.class, "ticketIds");
    /**
     * minPrice and maxPrice exist only after PaymentConverter's migration has run. AppDatabase
     * runs it on a new database and on an upgrade from below VERSION.
     */
    public static final Property<Double> minPrice = new Property<Double>(EventEntity.class, "minPrice");
    public static final Property<Double> maxPrice = new Property<Double>(EventEntity.class, "maxPrice");
}
