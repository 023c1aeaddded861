/*
 * Sends one authorised POST that asks the server to export an event's data and reports only
 * success or failure through SimpleErrorCallback. The eventId goes into the path, and every
 * numeric option is sent as decimal text. The exported data is not returned to the app; the reply
 * carries only a status.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.ExportRequester;
import com.miradex.new_home.callback2.SimpleErrorCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Has the server send an export of an event to the user's e-mail: exportType 0 its orders placed,
 * 1 its check-ins made between startTime and endTime ("yyyy-MM-dd HH:mm"), at most limit rows (0:
 * all), in exportFormat (0 CSV, 1 Excel), with the note on it.
 */
public class ExportRequesterImpl implements ExportRequester {

    @Override
    public void requestExport(Context context, int exportType, String eventId, int exportFormat, String startTime, String endTime, String note, int limit, final SimpleErrorCallback callback) {
        // exportType, exportFormat and limit are sent as decimal text; for example limit 0 is sent
        // as "0" and the whole set is exported.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/export/" + eventId)
                .addParams("exportType", String.valueOf(exportType))
                .addParams("exportFormat", String.valueOf(exportFormat))
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("note", note)
                .addParams("limit", String.valueOf(limit))
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is forwarded and may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Status 200 means the server accepted the export request; it does not
                        // mean the e-mail has already been delivered.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            // Any other status becomes text through ErrorMessages, keyed by the
                            // status code.
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
