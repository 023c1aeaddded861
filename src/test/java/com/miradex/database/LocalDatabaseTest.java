package com.miradex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.common.Constants;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.d;
import com.raizlabs.android.dbflow.sql.language.g;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.a.a.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local database as the screens use it, on the SQLite that MyApplication sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    private static Attendee attendee(int attendeeId, String name, String pinyin, int payStatus, int audit) {
        Attendee attendee = new Attendee();
        attendee.eventId = 7;
        attendee.attendeeId = attendeeId;
        attendee.name = name;
        attendee.pinyinName = pinyin;
        attendee.sortLetter = pinyin.substring(0, 1).toUpperCase();
        attendee.payStatus = payStatus;
        attendee.auditStatus = audit;
        attendee.barcode = "BC" + attendeeId;
        attendee.refCode = "R" + attendeeId;
        attendee.checkinCode = "10" + attendeeId;
        attendee.formValuesJson = "{\"company\":\"Acme " + attendeeId + "\"}";
        attendee.ticketPrice = 12.5;
        return attendee;
    }

    /** Saves the models the way the screens do: one ProcessModelTransaction, callbacks on main. */
    private static <T extends com.raizlabs.android.dbflow.structure.e> String saveAll(List<T> models) {
        final String[] result = new String[1];
        FlowManager.c(AppDatabase.class)
                .a(new e.a<T>(new e.c<T>() {
                    @Override
                    public void a(T model) {
                        model.a();
                    }
                }).a(models).a())
                .a(new com.raizlabs.android.dbflow.structure.a.a.g.b() {
                    @Override
                    public void a(com.raizlabs.android.dbflow.structure.a.a.g transaction, Throwable error) {
                        result[0] = "error: " + error.getMessage();
                    }
                })
                .a(new com.raizlabs.android.dbflow.structure.a.a.g.c() {
                    @Override
                    public void a(com.raizlabs.android.dbflow.structure.a.a.g transaction) {
                        result[0] = "success";
                    }
                })
                .a()
                .a();
        assertNull("callbacks run on the main looper, after the transaction", result[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }

    @Test
    public void tablesAreCreatedAndMigrationsRunAgainOnUpgrade() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(1)).c().size());
        String path = context.getDatabasePath(AppDatabase.NAME + ".db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        for (String table : Arrays.asList("Attends", "EventTicket", "Order", "CollectList", "BackupCheckin", "BackupCollection", "EventEntity")) {
            assertTrue(table, columns(db, table).contains("id"));
        }
        assertTrue(columns(db, "CollectList").containsAll(Arrays.asList("status", "remark")));
        assertTrue(columns(db, "EventEntity").containsAll(Arrays.asList("minPrice", "maxPrice", "eventType")));
        assertTrue(columns(db, "BackupCheckin").containsAll(Arrays.asList("ticketName", "company", "orderId")));
        // An install at version 1 runs the migrations again: columns they add exist already.
        db.setVersion(1);
        db.close();
        FlowManager.init(context, AppDatabase.class);
        attendee(1, "Wang Fang", "wang fang", 1, 0).a();
        assertEquals(1, new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(7)).c().size());
        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(AppDatabase.VERSION, db.getVersion());
        List<String> attends = columns(db, "Attends");
        assertEquals(attends.indexOf("badgeMap"), attends.lastIndexOf("badgeMap"));
        assertEquals(columns(db, "CollectList").indexOf("status"), columns(db, "CollectList").lastIndexOf("status"));
        db.close();
    }

    @Test
    public void attendeesAreSavedQueriedCountedUpdatedAndDeletedAsTheListsDo() {
        assertEquals("success", saveAll(Arrays.asList(
                attendee(3, "Zhao Lei", "zhao lei", 1, 0),
                attendee(1, "An Qi", "an qi", 1, 2),
                attendee(2, "Bai Lu", "bai lu", 1, 1),
                attendee(4, "Chen Yu", "chen yu", 0, 1),
                attendee(5, "Du Fei", "du fei", 1, 0))));

        // MeetingPersonFragment: paid, audit 0 or 2, by sort letter, 50 at a time from an offset.
        List<Attendee> page = new Select().a(Attendee.class)
                .a(AttendeeColumns.eventId.a(7))
                .a(AttendeeColumns.payStatus.a(1))
                .a(ConditionGroup.h().b(AttendeeColumns.auditStatus.a(0)).a(AttendeeColumns.auditStatus.a(2)))
                .a(AttendeeColumns.sortLetter, true).b(1).a(2).c();
        assertEquals(Arrays.asList("Du Fei", "Zhao Lei"), Arrays.asList(page.get(0).name, page.get(1).name));
        assertEquals(12.5, page.get(0).ticketPrice, 0);
        assertEquals("{\"company\":\"Acme 5\"}", page.get(0).formValuesJson);
        // The search: name, pinyin or form answers like the keyword.
        List<Attendee> found = new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(7))
                .a(ConditionGroup.h().b(AttendeeColumns.name.a("%qi%")).a(AttendeeColumns.pinyinName.a("%qi%"))
                        .a(AttendeeColumns.formValuesJson.a("%Acme 3%"))).c();
        assertEquals(2, found.size());
        // A flat chain: barcode or refCode, then audit 1 and payStatus 0 or 2.
        Attendee scanned = new Select().a(Attendee.class).a(new o[]{AttendeeColumns.eventId.a(7)})
                .a(((Property) AttendeeColumns.barcode).a((Object) "R4")).b(((Property) AttendeeColumns.refCode).a((Object) "R4"))
                .a(AttendeeColumns.auditStatus.a(1))
                .a(ConditionGroup.h().b(AttendeeColumns.payStatus.a(0)).a(AttendeeColumns.payStatus.a(2))).d();
        assertEquals("Chen Yu", scanned.name);

        // Saving a stored attendee again updates its row; a second save does not add one.
        scanned.notes = "VIP";
        scanned.a();
        assertEquals(5, new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(7)).c().size());
        assertEquals("VIP", new Select().a(Attendee.class).a(AttendeeColumns.attendeeId.a(4)).d().notes);

        // The badge count, then the delete a refreshed page does before saving its rows again.
        assertEquals(1, new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(7))
                .a(AttendeeColumns.payStatus.a(1)).a(AttendeeColumns.auditStatus.a(1)).c().size());
        g.a(Attendee.class, ConditionGroup.h().b(AttendeeColumns.eventId.a(7)).b(AttendeeColumns.attendeeId.a(2)));
        assertNull(new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(7)).a(AttendeeColumns.attendeeId.a(2)).d());
    }

    @Test
    public void ticketsOrdersCollectionsAndEventsAreStoredAsTheScreensDo() {
        List<Ticket> tickets = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Ticket ticket = new Ticket();
            ticket.eventId = i < 3 ? 7 : 8;
            ticket.ticketId = 100 + i;
            ticket.ticketName = "Day " + i;
            ticket.ticketPrice = 9.5f;
            ticket.auditTicket = true;
            tickets.add(ticket);
        }
        assertEquals("success", saveAll(tickets));
        assertEquals(2, new Select().a(Ticket.class).a(EventTicketProperties.eventIds.a(7)).c().size());
        Ticket ticket = new Select().a(Ticket.class).a(EventTicketProperties.ticketIds.a(102)).d();
        assertEquals("Day 2", ticket.ticketName);
        assertEquals(9.5f, ticket.ticketPrice, 0);
        assertTrue(ticket.auditTicket);
        g.a(Ticket.class, d.a(EventTicketProperties.eventIds.c()).a(Integer.valueOf(7)));
        assertEquals(1, new Select().a(Ticket.class).a(new o[0]).c().size());

        Order order = new Order();
        order.eventId = "7";
        order.orderNumber = "NO-1";
        order.auditOrder = true;
        order.totalPrice = 30f;
        order.a();
        Order stored = new Select().a(Order.class).a(OrderProperties.eventIdProperty.a("7")).c().get(0);
        assertEquals("NO-1", stored.orderNumber);
        assertTrue(stored.auditOrder);
        g.a(Order.class, ConditionGroup.h().b(OrderProperties.eventIdProperty.a("7")));
        assertEquals(0, new Select().a(Order.class).a(OrderProperties.eventIdProperty.a("7")).c().size());

        // BarCodeLoginActivity replaces one collection point, then reads it back.
        SQLite.a().a(CollectionRecord.class).a(CollectionColumns.eventIdColumn.a(7)).a(CollectionColumns.collectPointIdColumn.a(55)).h();
        SQLite.b(CollectionRecord.class)
                .a(CollectionColumns.eventIdColumn, CollectionColumns.collectPointIdColumn, CollectionColumns.collectionNameColumn, CollectionColumns.ticketStrColumn)
                .a(7, 55, "North gate", "Day 1,Day 2").h();
        CollectionRecord record = new Select().a(CollectionRecord.class).a(CollectionColumns.eventIdColumn.a(7))
                .a(CollectionColumns.collectPointIdColumn.a(55)).d();
        assertEquals("Day 1,Day 2", record.ticketNames);
        assertTrue(record.collectId > 0);
        // CollectManagerFragment's search on the collection name.
        assertEquals(1, new Select().a(CollectionRecord.class).a(CollectionColumns.eventIdColumn.a(7))
                .a(CollectionColumns.collectionNameColumn.a("%north%")).c().size());

        EventEntity event = new EventEntity();
        event.userId = 1001;
        event.mark = "event";
        event.eventId = 7;
        event.eventName = "Expo";
        event.income = 120.5;
        event.a();
        List<EventEntity> events = new Select().a(EventEntity.class).a(EventColumns.userId.a(1001))
                .a(((Property) EventColumns.mark).a((Object) "event")).c();
        assertEquals("Expo", events.get(0).eventName);
        assertEquals(120.5, events.get(0).income, 0);
    }

    /** The attendees for the code "10" not yet checked in, audit 1 and payStatus 0 or 2. */
    private static List<Attendee> toCheckIn() {
        return new Select().a(Attendee.class).a(new o[]{AttendeeColumns.eventId.a(7)})
                .a(((Property) AttendeeColumns.checkinCode).a((String) "%10%"))
                .a(AttendeeColumns.checkinStatus.c(1)).a(AttendeeColumns.auditStatus.a(1))
                .a(ConditionGroup.h().b(AttendeeColumns.payStatus.a(0)).a(AttendeeColumns.payStatus.a(2))).c();
    }

    @Test
    public void attendeeSqlChangesTheRowsTheCheckInScreensRead() {
        saveAll(Arrays.asList(attendee(1, "An Qi", "an qi", 0, 1), attendee(2, "Bai Lu", "bai lu", 2, 1)));
        Attendee first = new Select().a(Attendee.class).a(AttendeeColumns.eventId.a(7)).a(AttendeeColumns.attendeeId.a(1)).d();
        assertEquals(2, toCheckIn().size());
        AttendeeSql.saveAttendee(first);
        AttendeeSql.saveAttendee(first);
        assertEquals(1, new Select().a(BackupCheckin.class).a(BackupCheckinColumns.eventIdProperty.a(7)).c().size());

        // By attendee id (no barcode), by barcode, then the audit columns.
        AttendeeSql.updateAttendeeContact(1, 7, 1, "", "2024-05-01 09:00", Constants.NOT_SYNCED);
        AttendeeSql.updateAttendeeName(1, 7, "BC2", "2024-05-01 09:05", Constants.SYNCED);
        AttendeeSql.clearAttendeeRecords(2, 7, 2, "2024-05-01 10:00", Constants.AUDIT_PENDING);

        // Of the attendees still to check in, nobody is left.
        assertEquals(0, toCheckIn().size());
        Attendee one = new Select().a(Attendee.class).a(AttendeeColumns.attendeeId.a(1)).d();
        assertEquals(1, one.checkinStatus);
        assertEquals("2024-05-01 09:00", one.checkinTime);
        assertEquals(Constants.NOT_SYNCED, one.checkinSyncState);
        Attendee two = new Select().a(Attendee.class).a(AttendeeColumns.attendeeId.a(2)).d();
        assertEquals(Constants.SYNCED, two.checkinSyncState);
        assertEquals(2, two.auditStatus);
        assertEquals(Constants.AUDIT_PENDING, two.auditSyncState);
        BackupCheckin backup = new Select().a(BackupCheckin.class).a(BackupCheckinColumns.attendIdProperty.a(1)).d();
        assertNotNull(backup);
        assertEquals(1, backup.checkins);
        assertEquals("2024-05-01 09:00", backup.checkinTimes);

        // Unchecking deletes nothing: deleteAttendeeRecords writes the state back by attendee id.
        AttendeeSql.deleteAttendeeRecords(0, 7, 1, "", Constants.CHECKIN_UNSYNCED);
        assertEquals(0, new Select().a(Attendee.class).a(AttendeeColumns.attendeeId.a(1)).d().checkinStatus);
    }
}
