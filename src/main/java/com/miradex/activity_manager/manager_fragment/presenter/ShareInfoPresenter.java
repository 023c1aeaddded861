/*
 * Loads share information for the view's event and user and forwards it to the view. The
 * ShareInfoData object goes to onShareInfoLoaded, and an error string goes to onMessageReceived.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.ShareInfoLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ShareInfoCallback;
import com.miradex.activity_manager.manager_fragment.impl.ShareInfoLoaderImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.ShareInfoView;
import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;

public class ShareInfoPresenter {
    private ShareInfoLoader repository;
    private ShareInfoView view;

    public ShareInfoPresenter(ShareInfoView view) {
        this.view = view;
        // Each instance builds its own ShareInfoLoaderImpl, and the loader is not passed in, so
        // this constructor fixes the data source.
        this.repository = new ShareInfoLoaderImpl();
    }

    public void loadShareInfo() {
        // Both event id and user id come from the view, so both must be set first.
        repository.loadShareInfo(view.getHostContext(), view.getEventIdText(), view.getUserId(), new ShareInfoCallback() {
            @Override
            public void onShareInfo(ShareInfoData data) {
                view.onShareInfoLoaded(data);
            }

            @Override
            public void onError(String error) {
                // Errors arrive as plain text and are sent on unchanged.
                view.onMessageReceived(error);
            }
        });
    }
}
