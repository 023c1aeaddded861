/*
 * When a connectivity broadcast arrives and a connection is up, this reads four kinds of pending
 * work from the local DBFlow tables: check-ins, audit decisions, attendee edits and collection
 * records. Each record is sent through its repository or through CollectionBarcode, one request
 * per record, with no request waiting for another. A success callback rewrites the attendee row
 * with a synced state. A record whose request fails keeps its pending state, so it matches the
 * query again and is resent on the next broadcast.
 */
package com.miradex.synchro_data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.callback3.EmptyCallback;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyDataCallback;
import com.miradex.activity_manager.manager_fragment.callback3.PlainCallback;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.activity_manager.manager_fragment.impl.ModifyDataRepository;
import com.miradex.activity_manager.manager_fragment.impl.StatusRepository;
import com.miradex.activity_manager.manager_fragment.impl.SubmitRepository;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.CollectRecord;
import com.miradex.database.CollectRecordProperties;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.util.StorageNetUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * Told of connectivity changes while HomePage is open (HomePage registers it for
 * ConnectivityManager.CONNECTIVITY_ACTION). When the network is back, every change the screens
 * kept pending is sent through the requests they use and marked synced once the server has it;
 * one the server refuses stays pending.
 */
public class NetWorkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast also arrives when connectivity is lost; those broadcasts end here.
        if (!StorageNetUtils.isNetworkConnected(context)) {
            return;
        }
        List<Attendee> checkins = new Select().from(Attendee.class).where(AttendeeColumns.checkinSyncState.eq(Constants.NOT_SYNCED)).queryList();
        for (final Attendee attendee : checkins) {
            CheckInCallback callback = new CheckInCallback() {
                @Override
                public void onCheckIn(CheckIn checkIn) {
                    // Only a retStatus of -1 counts as refused. Any other value rewrites the row
                    // as SYNCED with the status, barcode and time read when the query ran.
                    if (checkIn.getRetStatus() != -1) {
                        AttendeeSql.updateCheckin(attendee.checkinStatus, attendee.eventId, attendee.attendeeId, attendee.barcode, attendee.checkinTime, Constants.SYNCED);
                    }
                }

                @Override
                public void onError(String message) {
                }
            };
            // An attendeeId of 0 sends the check-in by refCode instead of by id.
            if (attendee.attendeeId != 0) {
                new CheckInRepositoryImpl().checkInById(context, attendee.eventId + "", attendee.attendeeId + "", attendee.checkinStatus + "", attendee.checkinTime, callback);
            } else {
                new CheckInRepositoryImpl().checkInByCode(context, attendee.checkinStatus + "", attendee.refCode, attendee.eventId + "", attendee.checkinTime, callback);
            }
        }

        // Audits keep their own states, AUDIT_PENDING and AUDIT_SYNCED, instead of NOT_SYNCED and
        // SYNCED.
        List<Attendee> audits = new Select().from(Attendee.class).where(AttendeeColumns.auditSyncState.eq(Constants.AUDIT_PENDING)).queryList();
        for (final Attendee attendee : audits) {
            new SubmitRepository().submitAudit(context, attendee.eventId + "", attendee.attendeeId + "", attendee.auditStatus + "", attendee.auditTime, new PlainCallback() {
                @Override
                public void onSuccess() {
                    // The audit status and time written back are the ones captured by the query,
                    // not re-read from the table.
                    AttendeeSql.updateAudit(attendee.auditStatus, attendee.eventId, attendee.attendeeId, attendee.auditTime, Constants.AUDIT_SYNCED);
                }

                @Override
                public void onFailure() {
                }
            });
        }

        // As ModifyUserInfo sends an edit: the form values, then the remark and contact fields.
        List<Attendee> edits = new Select().from(Attendee.class).where(AttendeeColumns.modifyIsSync.eq(Constants.NOT_SYNCED)).queryList();
        for (final Attendee attendee : edits) {
            // This uses the same id-or-refCode choice as check-ins: attendeeId 17 gives the key
            // "17", and 0 gives the refCode.
            String key = attendee.attendeeId != 0 ? attendee.attendeeId + "" : attendee.refCode;
            new ModifyDataRepository().submitFormValues(context, key, attendee.eventId + "", attendee.formValuesJson, new ModifyDataCallback() {
                @Override
                public void onModifyData(ModifyData modifyData) {
                    // Only this first request's success marks the edit as synced.
                    AttendeeSql.updateNameAndEmail(attendee.eventId, attendee.attendeeId, attendee.name, attendee.emailAddr, false, "", attendee.barcode, Constants.SYNCED);
                }

                @Override
                public void onModifyDataFailed(ModifyData modifyData) {
                }
            });
            // This is sent right after the first request, without waiting for its reply. Its
            // outcome goes to an EmptyCallback and does not change the row's sync state.
            new StatusRepository().submitForm(context, key, attendee.formValuesJson, attendee.notes, attendee.name, attendee.cellphone, attendee.emailAddr, new EmptyCallback() {
            });
        }

        // Collection records live in their own table and are handed to
        // CollectionBarcode.sendRecord one at a time.
        List<CollectRecord> passes = new Select().from(CollectRecord.class).where(CollectRecordProperties.collectIsSync.eq(Constants.NOT_SYNCED)).queryList();
        for (CollectRecord record : passes) {
            CollectionBarcode.sendRecord(context, record);
        }
    }
}
