/*
 * Static DBFlow writes that keep the Attendee table and the BackupCheckin table in step when an
 * attendee is checked in. They also cover audit, name, email and remark edits, and an order-field
 * update on CollectRecord. Each method picks its target rows by event id plus either a barcode or
 * an attendee id. A barcode match uses like and an id match uses eq. Every update is queued with
 * async().execute(), so the caller returns before the rows change. saveAttendee is the exception:
 * it runs its select and insert on the calling thread.
 */
package com.miradex.activity_manager.attendee;

import android.text.TextUtils;

import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.BackupCheckin;
import com.miradex.database.BackupCheckinColumns;
import com.miradex.database.CollectRecord;
import com.miradex.database.CollectRecordProperties;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

public class AttendeeSql {

    /**
     * Queues two separate async updates keyed on event and attendee id, with no transaction
     * between them. The Attendee row gets status, sync state and time. The backup row gets only
     * status and time, because no sync-state column is written there.
     */
    public static void updateCheckinById(int checkinStatus, int eventId, int attendeeId, String checkinTime, int checkinSyncState) {
        SQLite.update(Attendee.class).set(
                Condition.column(AttendeeColumns.checkinStatus.getNameAlias()).eq(checkinStatus),
                Condition.column(AttendeeColumns.checkinSyncState.getNameAlias()).eq(checkinSyncState),
                Condition.column(AttendeeColumns.checkinTime.getNameAlias()).eq(checkinTime))
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.attendeeId.eq(attendeeId))
                .async().execute();

        SQLite.update(BackupCheckin.class).set(
                Condition.column(BackupCheckinColumns.checkinsProperty.getNameAlias()).eq(checkinStatus),
                Condition.column(BackupCheckinColumns.checkinTimesProperty.getNameAlias()).eq(checkinTime))
                .where(BackupCheckinColumns.eventIdProperty.eq(eventId))
                .and(BackupCheckinColumns.attendIdProperty.eq(attendeeId))
                .async().execute();
    }

    // Matches the attendee by barcode when one is given, otherwise by attendee id.
    public static void updateCheckin(int checkinStatus, int eventId, int attendeeId, String barcode, String checkinTime, int checkinSyncState) {
        // TextUtils.isEmpty is true for both null and "", so a null barcode also falls through to
        // the attendee-id branch.
        if (!TextUtils.isEmpty(barcode)) {
            SQLite.update(Attendee.class).set(
                    Condition.column(AttendeeColumns.checkinStatus.getNameAlias()).eq(checkinStatus),
                    Condition.column(AttendeeColumns.checkinTime.getNameAlias()).eq(checkinTime),
                    Condition.column(AttendeeColumns.checkinSyncState.getNameAlias()).eq(checkinSyncState))
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.barcode.like(barcode))
                    .async().execute();
            // The backup row is addressed by the same event and barcode key, so both tables
            // receive the same status and time.
            SQLite.update(BackupCheckin.class).set(
                    Condition.column(BackupCheckinColumns.checkinsProperty.getNameAlias()).eq(checkinStatus),
                    Condition.column(BackupCheckinColumns.checkinTimesProperty.getNameAlias()).eq(checkinTime))
                    .where(BackupCheckinColumns.eventIdProperty.eq(eventId))
                    .and(BackupCheckinColumns.barcodesProperty.like(barcode))
                    .async().execute();
        } else {
            // With no barcode, the rows are matched exactly on event and attendee id, the same as
            // updateCheckinById.
            SQLite.update(Attendee.class).set(
                    Condition.column(AttendeeColumns.checkinStatus.getNameAlias()).eq(checkinStatus),
                    Condition.column(AttendeeColumns.checkinTime.getNameAlias()).eq(checkinTime),
                    Condition.column(AttendeeColumns.checkinSyncState.getNameAlias()).eq(checkinSyncState))
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(attendeeId))
                    .async().execute();
            SQLite.update(BackupCheckin.class).set(
                    Condition.column(BackupCheckinColumns.checkinsProperty.getNameAlias()).eq(checkinStatus),
                    Condition.column(BackupCheckinColumns.checkinTimesProperty.getNameAlias()).eq(checkinTime))
                    .where(BackupCheckinColumns.eventIdProperty.eq(eventId))
                    .and(BackupCheckinColumns.attendIdProperty.eq(attendeeId))
                    .async().execute();
        }
    }

    /**
     * Writes only fieldId, on CollectRecord rows that match order, event and a field value
     * compared with like. The new fieldId replaces whatever those rows held before.
     */
    public static void updateOrderField(int orderId, int eventId, String fieldValue, int fieldId) {
        SQLite.update(CollectRecord.class).set(CollectRecordProperties.fieldId.eq(fieldId))
                .where(CollectRecordProperties.orderId.eq(orderId)
                ).and(CollectRecordProperties.eventId.eq(eventId))
                .and(CollectRecordProperties.fieldValue.like(fieldValue)).async().execute();
    }

    /**
     * Same writes as the barcode branch of updateCheckin, but the barcode is used without an
     * emptiness check.
     */
    public static void updateCheckinByBarcode(int checkinStatus, int eventId, String barcode, String checkinTime, int checkinSyncState) {
        SQLite.update(Attendee.class).set(
                Condition.column(AttendeeColumns.checkinStatus.getNameAlias()).eq(checkinStatus),
                Condition.column(AttendeeColumns.checkinSyncState.getNameAlias()).eq(checkinSyncState),
                Condition.column(AttendeeColumns.checkinTime.getNameAlias()).eq(checkinTime))
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.barcode.like(barcode))
                .async().execute();

        SQLite.update(BackupCheckin.class).set(
                Condition.column(BackupCheckinColumns.checkinsProperty.getNameAlias()).eq(checkinStatus),
                Condition.column(BackupCheckinColumns.checkinTimesProperty.getNameAlias()).eq(checkinTime))
                .where(BackupCheckinColumns.eventIdProperty.eq(eventId))
                .and(BackupCheckinColumns.barcodesProperty.like(barcode))
                .async().execute();
    }

    /**
     * Writes email, name and modifyIsSync on the Attendee row only; the backup table keeps its old
     * values. The row is chosen by barcode when one is given, otherwise by attendee id, as in
     * updateCheckin.
     */
    public static void updateNameAndEmail(int eventId, int attendeeId, String name, String email, boolean isSendMail, String mailContent, String barcode, int infoSyncState) {
        if (!TextUtils.isEmpty(barcode)) {
            SQLite.update(Attendee.class).set(
                    Condition.column(AttendeeColumns.emailAddr.getNameAlias()).eq(email),
                    Condition.column(AttendeeColumns.name.getNameAlias()).eq(name),
                    Condition.column(AttendeeColumns.modifyIsSync.getNameAlias()).eq(infoSyncState))
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.barcode.like(barcode))
                    .async().execute();
        } else {

            SQLite.update(Attendee.class).set(
                    Condition.column(AttendeeColumns.emailAddr.getNameAlias()).eq(email),
                    Condition.column(AttendeeColumns.name.getNameAlias()).eq(name),
                    Condition.column(AttendeeColumns.modifyIsSync.getNameAlias()).eq(infoSyncState))
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(attendeeId))
                    .async().execute();
        }
    }

    /**
     * Matches on event and barcode and writes the name, remark and
     * remark sync state.
     */
    public static void updateNameAndRemark(int eventId, String remark, String name, String barcode, int remarkSyncState) {
        // The remark sync state goes into modifyIsSync, the same column updateNameAndEmail writes.
        // Whichever of the two queued updates runs last decides its value.
        SQLite.update(Attendee.class).set(
                Condition.column(AttendeeColumns.name.getNameAlias()).eq(name),
                Condition.column(AttendeeColumns.notes.getNameAlias()).eq(remark),
                Condition.column(AttendeeColumns.modifyIsSync.getNameAlias()).eq(remarkSyncState))
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.barcode.like(barcode))
                .async().execute();
    }

    // Copies the attendee into the backup check-in table unless a matching row already exists.
    public static void saveAttendee(Attendee attendee) {
        BackupCheckin localCheckin;

        // The key choice mirrors updateCheckin, so the backup row looked up here is the one the
        // check-in updates later address.
        if (attendee.barcode != null && !TextUtils.isEmpty(attendee.barcode))
            localCheckin = new Select().from(BackupCheckin.class).where(BackupCheckinColumns.eventIdProperty.eq(attendee.eventId)).and(BackupCheckinColumns.barcodesProperty.like(attendee.barcode)).querySingle();
        else
            localCheckin = new Select().from(BackupCheckin.class).where(BackupCheckinColumns.eventIdProperty.eq(attendee.eventId)).and(BackupCheckinColumns.attendIdProperty.eq(attendee.attendeeId)).querySingle();

        // Existing backup rows are left as they are, so calling this again with changed attendee
        // data does not refresh them.
        if (localCheckin == null) {
            // The column list and the values list are paired by position: cellphone fills the
            // phone column, and ticketId fills the ticket ids column. Reordering one list without
            // the other would shift the data.
            SQLite.insert(BackupCheckin.class).columns(BackupCheckinColumns.eventIdProperty, BackupCheckinColumns.attendIdProperty,
                    BackupCheckinColumns.checkinsProperty, BackupCheckinColumns.ticketNameProperty, BackupCheckinColumns.companyProperty,
                    BackupCheckinColumns.checkinTimesProperty, BackupCheckinColumns.avatarProperty, BackupCheckinColumns.phoneProperty,
                    BackupCheckinColumns.ticketIdsProperty, BackupCheckinColumns.titleProperty, BackupCheckinColumns.barcodesProperty,
                    BackupCheckinColumns.orderIdProperty)
                    .values(attendee.eventId, attendee.attendeeId, attendee.checkinStatus, attendee.ticketName, attendee.company, attendee.checkinTime, attendee.avatar, attendee.cellphone, attendee.ticketId, attendee.title, attendee.barcode, attendee.orderId).execute();
        }

    }

    /**
     * Writes the audit status, time and sync state for one attendee in one event. The backup table
     * is left unchanged.
     */
    public static void updateAudit(int auditStatus, int eventId, int attendeeId, String auditTime, int auditSyncState) {
        // Queued asynchronously like the check-in updates; it touches only the audit columns.
        SQLite.update(Attendee.class).set(
                Condition.column(AttendeeColumns.auditStatus.getNameAlias()).eq(auditStatus),
                Condition.column(AttendeeColumns.auditSyncState.getNameAlias()).eq(auditSyncState),
                Condition.column(AttendeeColumns.auditTime.getNameAlias()).eq(auditTime))
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.attendeeId.eq(attendeeId))
                .async().execute();
    }
}
