/*
 * Asks SettingsRequesterImpl for settings, passing only the view's context. The result is shown as
 * UpdateVersionData through showUpdateVersion, and a failure text through showUpdateMessage.
 * Nothing from the view apart from the context influences the request.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.SettingsRequester;
import com.miradex.new_home.callback2.UpdateVersionCallback;
import com.miradex.new_home.data.UpdateVersionData;
import com.miradex.new_home.mvp.network.SettingsRequesterImpl;
import com.miradex.new_home.view.UpdateVersionView;

public class UpdateVersionPresenter {
    private SettingsRequester interactor;
    private UpdateVersionView view;

    public UpdateVersionPresenter(UpdateVersionView view) {
        this.view = view;
        this.interactor = new SettingsRequesterImpl();
    }

    public void checkVersion() {
        // With no parameters but the context, repeated calls send identical requests.
        interactor.requestSettings(view.getContext(), new UpdateVersionCallback() {
            @Override
            public void onSuccess(UpdateVersionData data) {
                view.showUpdateVersion(data);
            }

            @Override
            public void onError(String message) {
                view.showUpdateMessage(message);
            }
        });
    }
}
