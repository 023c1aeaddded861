/*
 * Loads the in-venue count for the view's event. It gives the reply string to showSuccess, or the
 * failure text to showFailure.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.InVenueCountLoader;
import com.miradex.activity_manager.manager_fragment.callback3.MessageCallback;
import com.miradex.activity_manager.manager_fragment.impl.InVenueCountLoaderImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.ShareView;

public class SharePresenter {
    private InVenueCountLoader repository;
    private ShareView view;

    public SharePresenter(ShareView view) {
        this.view = view;
        // The loader is built here, once per presenter instance.
        this.repository = new InVenueCountLoaderImpl();
    }

    public void loadShare() {
        repository.loadInVenueCount(view.getContext(), view.getEventId(), new MessageCallback() {
            @Override
            public void onSuccess(String data) {
                // The count comes back as a string rather than a number and is handed to the view
                // unparsed.
                view.showSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                view.showFailure(message);
            }
        });
    }
}
