/*
 * Asks the server for the number of people in the venue for one event with an authenticated GET,
 * parsed by a StringDataCallback into StringData. A retStatus of 200 passes the reply's respObject
 * to onSuccess. Any other status calls onFailure with the text ErrorMessages maps that status to.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.callback2.InVenueCountLoader;
import com.miradex.activity_manager.manager_fragment.callback3.MessageCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class InVenueCountLoaderImpl implements InVenueCountLoader {
    @Override
    public void loadInVenueCount(Context context, String eventId, final MessageCallback callback) {
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/recordCollectionData/getInVenueCount/"+eventId
                +"?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new StringDataCallback() {
                    @Override
                    public void onResponse(StringData stringData, int id) {
                        int code = stringData.getRetStatus();
                        if (code == 200) {
                            // The count is forwarded as the reply holds it, with no parsing or
                            // range check here.
                            callback.onSuccess(stringData.getRespObject());
                        } else {
                            // ErrorMessages is named in full here because this file does not
                            // import it.
                            callback.onFailure(com.miradex.util.ErrorMessages.getErrorMessage(code));
                        }
                    }

                    // A failed request goes to onFailure as well.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailure(e.getMessage());
                    }
                }
        );
    }
}
