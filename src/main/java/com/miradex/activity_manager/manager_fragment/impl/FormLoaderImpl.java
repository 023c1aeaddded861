/*
 * Loads an event's form from one endpoint in two variants, each an authenticated GET whose reply
 * is parsed into a FormType. loadFormByType adds stFlag as the st_type query parameter, parses
 * through a BadgeFormTypeCallback and reports via onHide and onHideError. loadForm sends no flag,
 * parses through a GetFormTypeCallback and reports via onShow and onShowError. In both, retStatus
 * 200 passes the FormType on, and any other status becomes the text that ErrorMessages gives for
 * that status.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.BadgeFormTypeCallback;
import com.miradex.activity_manager.manager_fragment.callback.GetFormTypeCallback;
import com.miradex.activity_manager.manager_fragment.callback2.FormLoader;
import com.miradex.activity_manager.manager_fragment.callback3.FormTypeCallback;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class FormLoaderImpl implements FormLoader {
    @Override
    public void loadFormByType(Context context, String eventId, int stFlag, final FormTypeCallback callback) {
        // With stFlag 2 the query begins st_type=2 and the token parameters follow, so the flag is
        // sent as its decimal value.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/form/" + eventId + "?st_type="+stFlag
                + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new BadgeFormTypeCallback(context, eventId) {
                    @Override
                    public void onResponse(FormType formType, int id) {
                        int code = formType.getRetStatus();
                        if (code == 200) {
                            callback.onHide(formType);
                        } else {

                            // Example: a reply with retStatus 404 yields onHideError with
                            // ErrorMessages.getErrorMessage(404); the FormType itself is not
                            // passed on.
                            callback.onHideError(ErrorMessages.getErrorMessage(formType.getRetStatus()));
                        }

                    }

                    // A network failure or a reply that cannot be read goes to onHideError too.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onHideError(e.getMessage());
                    }
                }
        );

    }

    @Override
    public void loadForm(Context context, String eventId, final FormTypeCallback callback) {
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/form/" + eventId + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new GetFormTypeCallback(context, eventId) {
                    @Override
                    public void onResponse(FormType formType, int id) {
                        int code = formType.getRetStatus();
                        if (code == 200) {
                            callback.onShow(formType);
                        } else {

                            callback.onShowError(ErrorMessages.getErrorMessage(formType.getRetStatus()));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in loadFormByType, the exception's message goes on as is and may be
                        // null.
                        callback.onShowError(e.getMessage());
                    }
                }
        );
    }


}
