package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.new_home.callback.ContentRequester;
import com.miradex.new_home.callback2.PlainFailureCallback;
import com.miradex.new_home.response.GetFormContentCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Adds a field of the organiser's own to the registration form of an event being published: the
 * name it shows and its kind (fieldTypeName); the reply is the form with it, as the form screens
 * load it.
 */
public class ContentRequesterImpl implements ContentRequester {

    @Override
    public void requestContent(Context context, String userId, String showName, int eventId, String fieldTypeName, final PlainFailureCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/addCustomFormField/" + eventId)
                .addParams("userId", userId)
                .addParams("showName", showName)
                .addParams("fieldTypeName", fieldTypeName)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new GetFormContentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(FormType response, int id) {
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
