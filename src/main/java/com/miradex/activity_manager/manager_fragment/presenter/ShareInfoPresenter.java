package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.ShareInfoLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ShareInfoCallback;
import com.miradex.activity_manager.manager_fragment.impl.ShareInfoLoaderImpl;
import com.miradex.activity_manager.manager_fragment.callback2.view.ShareInfoView;
import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;

/**
 * Loads share info for an event session and shows it or an error.
 */
public class ShareInfoPresenter {
    private ShareInfoLoader repository;
    private ShareInfoView view;

    public ShareInfoPresenter(ShareInfoView view) {
        this.view = view;
        this.repository = new ShareInfoLoaderImpl();
    }

    public void loadShareInfo() {
        // Both event id and session id come from the view, so both must be set first.
        repository.loadShareInfo(view.getContext(), view.getEventId(), view.getSessionId(), new ShareInfoCallback() {
            @Override
            public void onShareInfo(ShareInfoData data) {
                view.showShareInfo(data);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
    }
}
