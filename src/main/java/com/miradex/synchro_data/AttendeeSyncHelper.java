/*
 * Fetches the pictures in every attendee's avatar fields for one event into a folder on external
 * storage, then announces completion with a sticky "success" MsgEvent on EventBus. The form
 * definition comes from the serialized offline cache on the calling thread. The attendees are
 * queried from the local DBFlow table on a new worker thread. A picture already on disk is
 * skipped, so a repeated call only fetches the missing ones. A failure on one attendee is logged
 * and the loop goes on, and "success" is posted whatever the downloads did.
 */
package com.miradex.synchro_data;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.util.StorageNetUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Called for an event once its attendee download is stored and storage may be written: keeps the
 * attendees' pictures (their values of the form's attendee_avatar fields) under external storage,
 * where FormAdapter looks for them offline, then posts "success".
 */
public class AttendeeSyncHelper {

    public static void syncAttendees(Context context, final int eventId) {
        // The cache key is the prefix plus the event id, e.g. event 42 reads
        // "Form_offline_cache42". A null result gives an empty field list, so nothing downloads
        // but "success" still posts.
        final String formJson = (String) StorageNetUtils.readSerializable(context, "Form_offline_cache" + eventId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = new File(Environment.getExternalStorageDirectory() + "/acmeCacheImage/");
                folder.mkdirs();
                // This takes every stored attendee of the event, whatever their sync state.
                List<Attendee> attendees = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).queryList();
                List<FormType.RespObjectBean> fields = formJson == null ? new ArrayList<FormType.RespObjectBean>()
                        : new Gson().fromJson(formJson, FormType.class).getRespObject();
                for (FormType.RespObjectBean field : fields) {
                    for (Attendee attendee : attendees) {
                        try {
                            // optString returns "" when the field id is absent, and the isEmpty
                            // check below skips that. Malformed JSON throws JSONException, which
                            // is caught below and skips only this attendee and field.
                            String value = new JSONObject(attendee.formValuesJson).optString(field.getFormFieldId() + "");
                            // Every '/' becomes '_', e.g. "/p/a.jpg" is stored as "_p_a.jpg", so a
                            // path-like value maps to one flat file name.
                            File file = new File(folder, value.replace("/", "_"));
                            if (field.getFieldTypeName().equals("attendee_avatar") && !value.isEmpty() && !file.exists()) {
                                // The value is appended to the host unchanged, so it must begin
                                // with the path separator.
                                Request request = new Request.Builder().url(OkHttpUtils.resolve("https://img.acme.example" + value)).build();
                                Response response = OkHttpUtils.getOkHttpClient().newCall(request).execute();
                                // With a non-2xx reply no file is written, so the picture is tried
                                // again on the next call.
                                if (response.isSuccessful()) {
                                    FileOutputStream out = new FileOutputStream(file);
                                    out.write(response.body().bytes());
                                    out.close();
                                }
                                response.close();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The event is sticky, so a subscriber that registers after this post still
                // receives it.
                EventBus.getDefault().postSticky(new MsgEvent("success"));
            }
        }).start();
    }
}
