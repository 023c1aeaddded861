/*
 * Loads details for one collection of an event, with both ids read from the view at call time. It
 * passes the data to the view, or shows the error text as a message.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.SummaryLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CollectionCallback;
import com.miradex.activity_manager.manager_fragment.impl.CollectionInfoRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.CollectionInfoView;
import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;

public class CollectionInfoPresenter {
    private SummaryLoader repository;
    private CollectionInfoView view;

    public CollectionInfoPresenter(CollectionInfoView view) {
        this.view = view;
        // Each instance creates its own CollectionInfoRepository, so the data source is fixed by
        // this constructor.
        this.repository = new CollectionInfoRepository();
    }

    public void loadCollectionInfo() {
        // The repository takes the event id before the collection id.
        repository.loadCollectionInfo(view.getContext(), view.getEventIdString(), view.getCollectionId(), new CollectionCallback() {
            @Override
            public void onCollectionInfo(CollectionInfoData data) {
                view.onCollectionInfoLoaded(data);
            }

            @Override
            public void onError(String error) {
                // On this path errors reach the user only as text through showMessage, and
                // onCollectionInfoLoaded is not called.
                view.showMessage(error);
            }
        });
    }
}
