/*
 * Checks the local SQLite store through the same DBFlow queries, saves and deletes the screens
 * use, on the database the application sets up under Robolectric. Two static helpers supply data:
 * attendee() builds rows for event 7 with codes derived from the id, and saveAll() writes a batch
 * in one asynchronous transaction, then drains the main looper so its callback reports the
 * outcome. The schema test opens the database file with plain SQLiteDatabase, reads column lists
 * through columns(), and forces a re-upgrade from version 1. The other tests insert rows and run
 * the attendee, ticket, order, collection, event and AttendeeSql operations against them.
 */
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
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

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

    /**
     * Every row is for event 7. sortLetter is the upper-cased first letter of the pinyin ("zhao
     * lei" gives Z), and barcode, refCode and checkinCode are BC, R and 10 followed by the id (id
     * 4 gives BC4, R4 and 104). The form JSON holds a company value ending in the id. An empty
     * pinyin makes substring(0, 1) throw.
     */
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
    private static <T extends com.raizlabs.android.dbflow.structure.Model> String saveAll(List<T> models) {
        // A one-element array lets the anonymous callbacks, which may only capture effectively
        // final locals, hand back "success" or "error: " plus the message.
        final String[] result = new String[1];
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ProcessModelTransaction.Builder<T>(new ProcessModelTransaction.ProcessModel<T>() {
                    @Override
                    public void processModel(T model) {
                        model.save();
                    }
                }).addAll(models).build())
                .error(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error() {
                    @Override
                    public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable error) {
                        result[0] = "error: " + error.getMessage();
                    }
                })
                .success(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success() {
                    @Override
                    public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
                        result[0] = "success";
                    }
                })
                .build()
                .execute();
        assertNull("callbacks run on the main looper, after the transaction", result[0]);
        // Idling the main looper runs the posted callback; without it result[0] would still be
        // null when returned.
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
        // This query makes DBFlow open the database, so the file exists at the current version
        // before it is opened directly below.
        assertEquals(0, new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(1)).queryList().size());
        String path = context.getDatabasePath(AppDatabase.NAME + ".db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // Each listed table must have an id column.
        for (String table : Arrays.asList("Attends", "EventTicket", "Order", "CollectList", "BackupCheckin", "BackupCollection", "EventEntity")) {
            assertTrue(table, columns(db, table).contains("id"));
        }
        assertTrue(columns(db, "CollectList").containsAll(Arrays.asList("status", "remark")));
        assertTrue(columns(db, "EventEntity").containsAll(Arrays.asList("minPrice", "maxPrice", "eventType")));
        assertTrue(columns(db, "BackupCheckin").containsAll(Arrays.asList("ticketName", "company", "orderId")));
        // An install at version 1 runs the migrations again: columns they add exist already.
        db.setVersion(1);
        db.close();
        // After the version is set back to 1 and the file closed, DBFlow is initialised again, and
        // the save is the next access. The version check afterwards shows the upgrade to
        // AppDatabase.VERSION ran.
        FlowManager.init(context, AppDatabase.class);
        attendee(1, "Wang Fang", "wang fang", 1, 0).save();
        assertEquals(1, new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(7)).queryList().size());
        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(AppDatabase.VERSION, db.getVersion());
        List<String> attends = columns(db, "Attends");
        // Equal first and last indexes mean a name is listed at most once, so re-running the
        // migrations did not add badgeMap or status a second time.
        assertEquals(attends.indexOf("badgeMap"), attends.lastIndexOf("badgeMap"));
        assertEquals(columns(db, "CollectList").indexOf("status"), columns(db, "CollectList").lastIndexOf("status"));
        db.close();
    }

    @Test
    public void attendeesAreSavedQueriedCountedUpdatedAndDeletedAsTheListsDo() {
        // Five rows, with payStatus and auditStatus chosen so each filter below keeps a known
        // subset.
        assertEquals("success", saveAll(Arrays.asList(
                attendee(3, "Zhao Lei", "zhao lei", 1, 0),
                attendee(1, "An Qi", "an qi", 1, 2),
                attendee(2, "Bai Lu", "bai lu", 1, 1),
                attendee(4, "Chen Yu", "chen yu", 0, 1),
                attendee(5, "Du Fei", "du fei", 1, 0))));

        // MeetingPersonFragment: paid, audit 0 or 2, by sort letter, 50 at a time from an offset.
        List<Attendee> page = new Select().from(Attendee.class)
                .where(AttendeeColumns.eventId.eq(7))
                .and(AttendeeColumns.payStatus.eq(1))
                .and(ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                .orderBy(AttendeeColumns.sortLetter, true).offset(1).limit(2).queryList();
        // Worked case: paid with audit 0 or 2 keeps ids 1, 5 and 3 (letters A, D, Z); id 2 has
        // audit 1 and id 4 is unpaid. Ascending by letter, offset 1 and limit 2 skip id 1 and
        // leave ids 5 then 3.
        assertEquals(Arrays.asList("Du Fei", "Zhao Lei"), Arrays.asList(page.get(0).name, page.get(1).name));
        assertEquals(12.5, page.get(0).ticketPrice, 0);
        assertEquals("{\"company\":\"Acme 5\"}", page.get(0).formValuesJson);
        // The search: name, pinyin or form answers like the keyword.
        List<Attendee> found = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(7))
                .and(ConditionGroup.clause().and(AttendeeColumns.name.like("%qi%")).or(AttendeeColumns.pinyinName.like("%qi%"))
                        .or(AttendeeColumns.formValuesJson.like("%Acme 3%"))).queryList();
        // %qi% matches id 1 by name and pinyin, since SQLite LIKE ignores ASCII case, and the form
        // match picks id 3; two rows, with id 1 counted once.
        assertEquals(2, found.size());
        // A flat chain: barcode or refCode, then audit 1 and payStatus 0 or 2.
        Attendee scanned = new Select().from(Attendee.class).where(new SQLCondition[]{AttendeeColumns.eventId.eq(7)})
                .and(((Property) AttendeeColumns.barcode).eq((Object) "R4")).or(((Property) AttendeeColumns.refCode).eq((Object) "R4"))
                .and(AttendeeColumns.auditStatus.eq(1))
                .and(ConditionGroup.clause().and(AttendeeColumns.payStatus.eq(0)).or(AttendeeColumns.payStatus.eq(2))).querySingle();
        // No barcode equals R4, since all begin with BC; only id 4 has refCode R4, and it has
        // audit 1 and payStatus 0.
        assertEquals("Chen Yu", scanned.name);

        // Saving a stored attendee again updates its row; a second save does not add one.
        scanned.notes = "VIP";
        scanned.save();
        assertEquals(5, new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(7)).queryList().size());
        assertEquals("VIP", new Select().from(Attendee.class).where(AttendeeColumns.attendeeId.eq(4)).querySingle().notes);

        // The badge count, then the delete a refreshed page does before saving its rows again.
        assertEquals(1, new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(7))
                .and(AttendeeColumns.payStatus.eq(1)).and(AttendeeColumns.auditStatus.eq(1)).queryList().size());
        // Only id 2 is paid with audit 1, so the badge count is 1. The delete joins both
        // conditions with AND in one clause, so only attendee 2 of event 7 goes.
        Delete.table(Attendee.class, ConditionGroup.clause().and(AttendeeColumns.eventId.eq(7)).and(AttendeeColumns.attendeeId.eq(2)));
        assertNull(new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(7)).and(AttendeeColumns.attendeeId.eq(2)).querySingle());
    }

    @Test
    public void ticketsOrdersCollectionsAndEventsAreStoredAsTheScreensDo() {
        List<Ticket> tickets = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Ticket ticket = new Ticket();
            // Tickets 101 and 102 belong to event 7 and 103 to event 8.
            ticket.eventId = i < 3 ? 7 : 8;
            ticket.ticketId = 100 + i;
            ticket.ticketName = "Day " + i;
            ticket.ticketPrice = 9.5f;
            ticket.auditTicket = true;
            tickets.add(ticket);
        }
        assertEquals("success", saveAll(tickets));
        assertEquals(2, new Select().from(Ticket.class).where(EventTicketProperties.eventIds.eq(7)).queryList().size());
        Ticket ticket = new Select().from(Ticket.class).where(EventTicketProperties.ticketIds.eq(102)).querySingle();
        assertEquals("Day 2", ticket.ticketName);
        assertEquals(9.5f, ticket.ticketPrice, 0);
        assertTrue(ticket.auditTicket);
        Delete.table(Ticket.class, Condition.column(EventTicketProperties.eventIds.getNameAlias()).eq(Integer.valueOf(7)));
        // Deleting event 7's tickets leaves only 103; an empty condition array selects every row.
        assertEquals(1, new Select().from(Ticket.class).where(new SQLCondition[0]).queryList().size());

        Order order = new Order();
        order.eventId = "7";
        order.orderNumber = "NO-1";
        order.auditOrder = true;
        order.totalPrice = 30f;
        order.save();
        // eventId is stored as text here, and LIKE with no wildcard must match the whole value, so
        // "7" finds this order.
        Order stored = new Select().from(Order.class).where(OrderProperties.eventIdProperty.like("7")).queryList().get(0);
        assertEquals("NO-1", stored.orderNumber);
        assertTrue(stored.auditOrder);
        Delete.table(Order.class, ConditionGroup.clause().and(OrderProperties.eventIdProperty.like("7")));
        assertEquals(0, new Select().from(Order.class).where(OrderProperties.eventIdProperty.like("7")).queryList().size());

        // BarCodeLoginActivity replaces one collection point, then reads it back.
        SQLite.delete().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(7)).and(CollectionColumns.collectPointIdColumn.eq(55)).execute();
        SQLite.insert(CollectionRecord.class)
                .columns(CollectionColumns.eventIdColumn, CollectionColumns.collectPointIdColumn, CollectionColumns.collectionNameColumn, CollectionColumns.ticketStrColumn)
                .values(7, 55, "North gate", "Day 1,Day 2").execute();
        CollectionRecord record = new Select().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(7))
                .and(CollectionColumns.collectPointIdColumn.eq(55)).querySingle();
        assertEquals("Day 1,Day 2", record.ticketNames);
        // The insert gives no collectId, so a positive value shows the store assigned one.
        assertTrue(record.collectId > 0);
        // CollectManagerFragment's search on the collection name.
        assertEquals(1, new Select().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(7))
                .and(CollectionColumns.collectionNameColumn.like("%north%")).queryList().size());

        EventEntity event = new EventEntity();
        event.userId = 1001;
        event.mark = "event";
        event.eventId = 7;
        event.eventName = "Expo";
        event.income = 120.5;
        event.save();
        // Both userId and mark must match, so the user's rows under another mark are left out.
        List<EventEntity> events = new Select().from(EventEntity.class).where(EventColumns.userId.eq(1001))
                .and(((Property) EventColumns.mark).eq((Object) "event")).queryList();
        assertEquals("Expo", events.get(0).eventName);
        assertEquals(120.5, events.get(0).income, 0);
    }

    /** The attendees for the code "10" not yet checked in, audit 1 and payStatus 0 or 2. */
    private static List<Attendee> toCheckIn() {
        // Every code from attendee() starts with 10, so the LIKE keeps all of event 7 and the
        // other three conditions do the filtering.
        return new Select().from(Attendee.class).where(new SQLCondition[]{AttendeeColumns.eventId.eq(7)})
                .and(((Property) AttendeeColumns.checkinCode).like((String) "%10%"))
                .and(AttendeeColumns.checkinStatus.notEq(1)).and(AttendeeColumns.auditStatus.eq(1))
                .and(ConditionGroup.clause().and(AttendeeColumns.payStatus.eq(0)).or(AttendeeColumns.payStatus.eq(2))).queryList();
    }

    @Test
    public void attendeeSqlChangesTheRowsTheCheckInScreensRead() {
        // Both rows have audit 1, with payStatus 0 and 2, so both start out waiting for check-in.
        saveAll(Arrays.asList(attendee(1, "An Qi", "an qi", 0, 1), attendee(2, "Bai Lu", "bai lu", 2, 1)));
        Attendee first = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(7)).and(AttendeeColumns.attendeeId.eq(1)).querySingle();
        assertEquals(2, toCheckIn().size());
        AttendeeSql.saveAttendee(first);
        AttendeeSql.saveAttendee(first);
        // One backup row after two saves of the same attendee, so a repeat save does not duplicate
        // it.
        assertEquals(1, new Select().from(BackupCheckin.class).where(BackupCheckinColumns.eventIdProperty.eq(7)).queryList().size());

        // By attendee id (no barcode), by barcode, then the audit columns.
        AttendeeSql.updateCheckin(1, 7, 1, "", "2024-05-01 09:00", Constants.NOT_SYNCED);
        // BC2 is attendee 2's barcode from attendee().
        AttendeeSql.updateCheckinByBarcode(1, 7, "BC2", "2024-05-01 09:05", Constants.SYNCED);
        // Moving attendee 2 to audit 2 also drops it from toCheckIn, which requires audit 1.
        AttendeeSql.updateAudit(2, 7, 2, "2024-05-01 10:00", Constants.AUDIT_PENDING);

        // Of the attendees still to check in, nobody is left.
        assertEquals(0, toCheckIn().size());
        Attendee one = new Select().from(Attendee.class).where(AttendeeColumns.attendeeId.eq(1)).querySingle();
        assertEquals(1, one.checkinStatus);
        assertEquals("2024-05-01 09:00", one.checkinTime);
        assertEquals(Constants.NOT_SYNCED, one.checkinSyncState);
        Attendee two = new Select().from(Attendee.class).where(AttendeeColumns.attendeeId.eq(2)).querySingle();
        assertEquals(Constants.SYNCED, two.checkinSyncState);
        assertEquals(2, two.auditStatus);
        assertEquals(Constants.AUDIT_PENDING, two.auditSyncState);
        // updateCheckin also wrote the backup table: attendee 1 has one check-in there with the
        // same time.
        BackupCheckin backup = new Select().from(BackupCheckin.class).where(BackupCheckinColumns.attendIdProperty.eq(1)).querySingle();
        assertNotNull(backup);
        assertEquals(1, backup.checkins);
        assertEquals("2024-05-01 09:00", backup.checkinTimes);

        // Unchecking writes the state back by attendee id.
        AttendeeSql.updateCheckinById(0, 7, 1, "", Constants.CHECKIN_UNSYNCED);
        // The status 0 passed to updateCheckinById is read back, so attendee 1 counts as not
        // checked in again.
        assertEquals(0, new Select().from(Attendee.class).where(AttendeeColumns.attendeeId.eq(1)).querySingle().checkinStatus);
    }
}
