/*
 * Loads the collection list for the view's event and passes it to the view. When the repository
 * reports nothing, it tells the view to fall back instead.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.CollectionListLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CollectManagerCallback;
import com.miradex.activity_manager.manager_fragment.impl.CollectionListLoaderImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.CollectManagerView;
import com.miradex.activity_manager.manager_fragment.data.CollectManagerData;

public class CollectManagerPresenter {
    private CollectionListLoader repository;
    private CollectManagerView view;

    public CollectManagerPresenter(CollectManagerView view) {
        this.view = view;
        this.repository = new CollectionListLoaderImpl();
    }

    public void loadCollectManager() {
        repository.loadCollectionList(view.getHostContext(), view.getEventIdText(), new CollectManagerCallback() {
            @Override
            public void onEmpty() {
                // onEmpty carries no data or message, so the view gets only the signal to call
                // onFallbackToLocal and no reason with it.
                view.onFallbackToLocal();
            }

            @Override
            public void onCollectManager(CollectManagerData data) {
                view.onCollectionsLoaded(data);
            }
        });
    }
}
