/*
 * Sends one authorised POST that moves a form field to a new position and reports success or
 * failure through BasicStatusCallback. The reply is parsed as a FormType by
 * GetFormContentCallback, but only its retStatus is examined. Each call ends in either onComplete
 * or onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.new_home.callback.FormContentRequester;
import com.miradex.new_home.callback2.BasicStatusCallback;
import com.miradex.new_home.response.GetFormContentCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Moves one field of an event's registration form to another place (position from 0, in the order
 * the form is shown); the reply is the form in its new order.
 */
public class FormContentRequesterImpl implements FormContentRequester {

    @Override
    public void requestFormContent(Context context, String eventId, String formFieldId, int position, final BasicStatusCallback callback) {
        // position is sent as decimal text; for example, moving a field to the top sends "0".
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/sortFormField/" + eventId)
                .addParams("formFieldId", formFieldId)
                .addParams("position", String.valueOf(position))
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new GetFormContentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is forwarded and may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(FormType response, int id) {
                        if (response.getRetStatus() == 200) {
                            // onComplete takes no arguments, so the reordered form in the reply is
                            // not handed on; callers that need the new order have to load the form
                            // again.
                            callback.onComplete();
                        } else {
                            // A non-200 status becomes text through ErrorMessages, keyed by the
                            // code.
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
