package com.miradex.activity_manager.attendee;

import android.text.TextUtils;

import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.BackupCheckin;
import com.miradex.database.BackupCheckinColumns;
import com.miradex.database.CollectRecord;
import com.miradex.database.CollectRecordProperties;
import com.raizlabs.android.dbflow.sql.language.d;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Updates attendee rows and their backup check-in copies. Every update is scoped to one event, so
 * the same id or barcode in another event is never touched.
 */
public class AttendeeSql {

    /**
     * Writes the check-in status, time and sync state to the attendee matched by event and
     * attendee id. The backup row gets only status and time, since it keeps no sync state.
     */
    public static void deleteAttendeeRecords(int checkinStatus, int eventId, int attendeeId, String checkinTime, int checkinSyncState) {
        SQLite.a(Attendee.class).a(
                d.a(AttendeeColumns.checkinStatus.c()).a(checkinStatus),
                d.a(AttendeeColumns.checkinSyncState.c()).a(checkinSyncState),
                d.a(AttendeeColumns.checkinTime.c()).a(checkinTime))
                .b(AttendeeColumns.eventId.a(eventId))
                .a(AttendeeColumns.attendeeId.a(attendeeId))
                .e().b();

        SQLite.a(BackupCheckin.class).a(
                d.a(BackupCheckinColumns.checkinsProperty.c()).a(checkinStatus),
                d.a(BackupCheckinColumns.checkinTimesProperty.c()).a(checkinTime))
                .b(BackupCheckinColumns.eventIdProperty.a(eventId))
                .a(BackupCheckinColumns.attendIdProperty.a(attendeeId))
                .e().b();
    }

    // Matches the attendee by barcode when one is given, otherwise by attendee id.
    public static void updateAttendeeContact(int checkinStatus, int eventId, int attendeeId, String barcode, String checkinTime, int checkinSyncState) {
        // An empty or null barcode falls back to matching by attendee id in both tables. Otherwise
        // the attendee id is ignored and every row sharing the barcode within the event is
        // updated.
        if (!TextUtils.isEmpty(barcode)) {
            SQLite.a(Attendee.class).a(
                    d.a(AttendeeColumns.checkinStatus.c()).a(checkinStatus),
                    d.a(AttendeeColumns.checkinTime.c()).a(checkinTime),
                    d.a(AttendeeColumns.checkinSyncState.c()).a(checkinSyncState))
                    .b(AttendeeColumns.eventId.a(eventId))
                    .a(AttendeeColumns.barcode.a(barcode))
                    .e().b();
            SQLite.a(BackupCheckin.class).a(
                    d.a(BackupCheckinColumns.checkinsProperty.c()).a(checkinStatus),
                    d.a(BackupCheckinColumns.checkinTimesProperty.c()).a(checkinTime))
                    .b(BackupCheckinColumns.eventIdProperty.a(eventId))
                    .a(BackupCheckinColumns.barcodesProperty.a(barcode))
                    .e().b();
        } else {
            SQLite.a(Attendee.class).a(
                    d.a(AttendeeColumns.checkinStatus.c()).a(checkinStatus),
                    d.a(AttendeeColumns.checkinTime.c()).a(checkinTime),
                    d.a(AttendeeColumns.checkinSyncState.c()).a(checkinSyncState))
                    .b(AttendeeColumns.eventId.a(eventId))
                    .a(AttendeeColumns.attendeeId.a(attendeeId))
                    .e().b();
            SQLite.a(BackupCheckin.class).a(
                    d.a(BackupCheckinColumns.checkinsProperty.c()).a(checkinStatus),
                    d.a(BackupCheckinColumns.checkinTimesProperty.c()).a(checkinTime))
                    .b(BackupCheckinColumns.eventIdProperty.a(eventId))
                    .a(BackupCheckinColumns.attendIdProperty.a(attendeeId))
                    .e().b();
        }
    }

    /**
     * Updates rows matching order, event and field value, setting their field id. The value is
     * part of the filter and is not written, so a row with a different stored value is left
     * unchanged.
     */
    public static void updateOrderField(int orderId, int eventId, String fieldValue, int fieldId) {
        SQLite.a(CollectRecord.class).a(CollectRecordProperties.fieldId.a(fieldId))
                .b(CollectRecordProperties.orderId.a(orderId)
                ).a(CollectRecordProperties.eventId.a(eventId))
                .a(CollectRecordProperties.fieldValue.a(fieldValue)).e().b();
    }

    /**
     * Matches by barcode only, with no fallback. An empty barcode matches only rows whose stored
     * barcode equals it.
     */
    public static void updateAttendeeName(int checkinStatus, int eventId, String barcode, String checkinTime, int checkinSyncState) {
        SQLite.a(Attendee.class).a(
                d.a(AttendeeColumns.checkinStatus.c()).a(checkinStatus),
                d.a(AttendeeColumns.checkinSyncState.c()).a(checkinSyncState),
                d.a(AttendeeColumns.checkinTime.c()).a(checkinTime))
                .b(AttendeeColumns.eventId.a(eventId))
                .a(AttendeeColumns.barcode.a(barcode))
                .e().b();

        SQLite.a(BackupCheckin.class).a(
                d.a(BackupCheckinColumns.checkinsProperty.c()).a(checkinStatus),
                d.a(BackupCheckinColumns.checkinTimesProperty.c()).a(checkinTime))
                .b(BackupCheckinColumns.eventIdProperty.a(eventId))
                .a(BackupCheckinColumns.barcodesProperty.a(barcode))
                .e().b();
    }

    /**
     * Sets the name, email and info sync state, matching by barcode when one is given and by
     * attendee id otherwise. isSendMail and mailContent are not written to the table.
     */
    public static void updateTicketInfo(int eventId, int attendeeId, String name, String email, boolean isSendMail, String mailContent, String barcode, int infoSyncState) {
        if (!TextUtils.isEmpty(barcode)) {
            SQLite.a(Attendee.class).a(
                    d.a(AttendeeColumns.emailAddr.c()).a(email),
                    d.a(AttendeeColumns.name.c()).a(name),
                    d.a(AttendeeColumns.modifyIsSync.c()).a(infoSyncState))
                    .b(AttendeeColumns.eventId.a(eventId))
                    .a(AttendeeColumns.barcode.a(barcode))
                    .e().b();
        } else {

            SQLite.a(Attendee.class).a(
                    d.a(AttendeeColumns.emailAddr.c()).a(email),
                    d.a(AttendeeColumns.name.c()).a(name),
                    d.a(AttendeeColumns.modifyIsSync.c()).a(infoSyncState))
                    .b(AttendeeColumns.eventId.a(eventId))
                    .a(AttendeeColumns.attendeeId.a(attendeeId))
                    .e().b();
        }
    }

    /**
     * Matches on event and barcode, despite the method name, and writes the name, remark and
     * remark sync state.
     */
    public static void updateAttendeeByEmail(int eventId, String remark, String name, String barcode, int remarkSyncState) {
        SQLite.a(Attendee.class).a(
                d.a(AttendeeColumns.name.c()).a(name),
                d.a(AttendeeColumns.notes.c()).a(remark),
                d.a(AttendeeColumns.modifyIsSync.c()).a(remarkSyncState))
                .b(AttendeeColumns.eventId.a(eventId))
                .a(AttendeeColumns.barcode.a(barcode))
                .e().b();
    }

    // Copies the attendee into the backup check-in table unless a matching row already exists.
    public static void saveAttendee(Attendee attendee) {
        BackupCheckin localCheckin;

        // The lookup key follows the barcode rule used by the update methods, so the existence
        // check sees the same row they would change.
        if (attendee.barcode != null && !TextUtils.isEmpty(attendee.barcode))
            localCheckin = (BackupCheckin) new Select().a(BackupCheckin.class).a(BackupCheckinColumns.eventIdProperty.a(attendee.eventId)).a(BackupCheckinColumns.barcodesProperty.a(attendee.barcode)).d();
        else
            localCheckin = (BackupCheckin) new Select().a(BackupCheckin.class).a(BackupCheckinColumns.eventIdProperty.a(attendee.eventId)).a(BackupCheckinColumns.attendIdProperty.a(attendee.attendeeId)).d();

        // Inserts only when no row matched, so an existing backup row keeps its stored status and
        // time. The columns and values must stay in the same order, one value per column.
        if (localCheckin == null) {
            SQLite.b(BackupCheckin.class).a(BackupCheckinColumns.eventIdProperty, BackupCheckinColumns.attendIdProperty,
                    BackupCheckinColumns.checkinsProperty, BackupCheckinColumns.ticketNameProperty, BackupCheckinColumns.companyProperty,
                    BackupCheckinColumns.checkinTimesProperty, BackupCheckinColumns.avatarProperty, BackupCheckinColumns.phoneProperty,
                    BackupCheckinColumns.ticketIdsProperty, BackupCheckinColumns.titleProperty, BackupCheckinColumns.barcodesProperty,
                    BackupCheckinColumns.orderIdProperty)
                    .a(attendee.eventId, attendee.attendeeId, attendee.checkinStatus, attendee.ticketName, attendee.company, attendee.checkinTime, attendee.avatar, attendee.cellphone, attendee.ticketId, attendee.title, attendee.barcode, attendee.orderId).h();
        }

    }

    /**
     * Writes the extra status, time and sync state for one attendee in one event. The backup table
     * is left unchanged.
     */
    public static void clearAttendeeRecords(int extraStatus, int eventId, int attendeeId, String extraTime, int extraSyncState) {
        SQLite.a(Attendee.class).a(
                d.a(AttendeeColumns.auditStatus.c()).a(extraStatus),
                d.a(AttendeeColumns.auditSyncState.c()).a(extraSyncState),
                d.a(AttendeeColumns.auditTime.c()).a(extraTime))
                .b(AttendeeColumns.eventId.a(eventId))
                .a(AttendeeColumns.attendeeId.a(attendeeId))
                .e().b();
    }
}
