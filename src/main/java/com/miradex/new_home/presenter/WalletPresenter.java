/*
 * Collects seven home values from a HomeView (user, title, subtitle, banner, status, type and
 * count) and submits them through EventDetailRequesterImpl.requestEventDetail. Completion
 * dismisses loading and a failure text goes to showHomeError. No result data is returned to the
 * view.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.EventDetailRequester;
import com.miradex.new_home.callback2.LoadErrorCallback;
import com.miradex.new_home.mvp.network.EventDetailRequesterImpl;
import com.miradex.new_home.view.HomeView;

public class WalletPresenter {
    private HomeView view;
    private EventDetailRequester interactor;

    public WalletPresenter(HomeView view) {
        this.view = view;
        this.interactor = new EventDetailRequesterImpl();
    }

    public void addSponsor() {
        // Seven values are passed in a fixed order; the title, subtitle and banner sit together
        // and could be swapped without a compile error.
        interactor.requestEventDetail(view.getContext(), view.getHomeUser(), view.getHomeTitle(),
                view.getHomeSubtitle(), view.getHomeBanner(), view.getHomeStatus(),
                view.getHomeType(), view.getHomeCount(), new LoadErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showHomeError(message);
                    }
                });
    }
}
