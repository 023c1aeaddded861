/*
 * Gives typed DBFlow query handles for attendee rows, each pairing an Attendee field with the SQL
 * column that stores it. Many column names differ from the field names: checkinSyncState lives in
 * isSync and formValuesJson in gsonUser, so raw SQL must use the strings here, not the field
 * names. Attendee's loginType, token, account, ticketName, company and title have no handle here,
 * so conditions cannot be built on them through this class.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column handles for the `Attends` table, one per Attendee field and named as the field; the string
 * is the column name in AttendAdapter's create statement.
 */
public final class AttendeeColumns {
    public static final LongProperty id = new LongProperty(Attendee.class, "id");
    /**
     * Column auditSync, not auditSyncState. Per Attendee it holds Constants' synced or pending
     * value for the audit.
     */
    public static final IntProperty auditSyncState = new IntProperty(Attendee.class, "auditSync");
    public static final IntProperty addSync = new IntProperty(Attendee.class, "addSync");
    public static final IntProperty modifyIsSync = new IntProperty(Attendee.class, "modifyIsSync");
    /**
     * The check-in sync state is stored in the column named isSync.
     */
    public static final IntProperty checkinSyncState = new IntProperty(Attendee.class, "isSync");
    public static final Property<String> attendeeAvatar = new Property<String>(Attendee.class, "attendeeAvatar");
    /**
     * sortLetter is stored as strSort.
     */
    public static final Property<String> sortLetter = new Property<String>(Attendee.class, "strSort");
    public static final IntProperty eventId = new IntProperty(Attendee.class, "eventId");
    /**
     * attendeeId is stored as attendId. This is the same name BackupCheckin uses for its field.
     */
    public static final IntProperty attendeeId = new IntProperty(Attendee.class, "attendId");
    public static final IntProperty auditStatus = new IntProperty(Attendee.class, "audits");
    /**
     * From here most columns add an s to the field name (auditTime becomes auditTimes, payStatus
     * becomes payStatuss), so a hand-typed column name taken from the field will not match.
     */
    public static final Property<String> auditTime = new Property<String>(Attendee.class, "auditTimes");
    public static final Property<String> avatar = new Property<String>(Attendee.class, "avatars");
    /**
     * This is a raw Property with no type argument, so conditions such as eq accept any Object
     * here. name, pinyinName, refCode and formValuesJson are the same.
     */
    public static final Property barcode = new Property(Attendee.class, "barcodes");
    public static final IntProperty buyWay = new IntProperty(Attendee.class, "buyWays");
    public static final Property<String> cellphone = new Property<String>(Attendee.class, "cellphones");
    public static final IntProperty checkinStatus = new IntProperty(Attendee.class, "checkins");
    public static final Property<String> checkinCode = new Property<String>(Attendee.class, "checkinCodes");
    public static final Property<String> checkinTime = new Property<String>(Attendee.class, "checkinTimes");
    public static final Property<String> emailAddr = new Property<String>(Attendee.class, "emailAddrs");
    public static final Property name = new Property(Attendee.class, "names");
    public static final Property<String> notes = new Property<String>(Attendee.class, "notes");
    public static final IntProperty orderId = new IntProperty(Attendee.class, "orderIds");
    public static final IntProperty payStatus = new IntProperty(Attendee.class, "payStatuss");
    public static final Property pinyinName = new Property(Attendee.class, "pinyinNames");
    public static final Property refCode = new Property(Attendee.class, "refCodes");
    public static final IntProperty ticketId = new IntProperty(Attendee.class, "ticketIds");
    /**
     * ticketPrice is a boxed Double, so comparison values must be Doubles, for example
     * ticketPrice.greaterThan(0.0).
     */
    public static final Property<Double> ticketPrice = new Property<Double>(Attendee.class, "ticketPrices");
    public static final Property<String> updateTime = new Property<String>(Attendee.class, "updateTimes");
    public static final Property<String> weixinId = new Property<String>(Attendee.class, "weixinIds");
    /**
     * The form answers, as JSON text, are stored in the column gsonUser.
     */
    public static final Property formValuesJson = new Property(Attendee.class, "gsonUser");
    public static final Property<String> addMap = new Property<String>(Attendee.class, "addMap");
    public static final Property<String> badgeMap = new Property<String>(Attendee.class, "badgeMap");
    public static final Property<String> modifyMap = new Property<String>(Attendee.class, "modifyMap");
    /**
     * userId holds the login identity stamped on the attendee when it is saved, per Constants. It
     * is an int column matching Constants.userId.
     */
    public static final IntProperty userId = new IntProperty(Attendee.class, "userId");
    public static final Property<String> imgPath = new Property<String>(Attendee.class, "imgPath");
}
