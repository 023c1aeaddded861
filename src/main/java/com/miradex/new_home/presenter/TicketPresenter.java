package com.miradex.new_home.presenter;

import com.miradex.new_home.mvp.TicketListRequester;
import com.miradex.new_home.callback2.RefreshErrorCallback;
import com.miradex.new_home.mvp.network.TicketListRequesterImpl;
import com.miradex.new_home.mvp.view.ReleaseRequireView;

/**
 * Presenter that passes the requirement form from the view to the requirement requester.
 */
public class TicketPresenter {
    private ReleaseRequireView view;
    private TicketListRequester interactor;

    public TicketPresenter(ReleaseRequireView view) {
        this.view = view;
        this.interactor = new TicketListRequesterImpl();
    }

    /**
     * The argument order must match the requester signature; swapping phone, code or date values
     * compiles if types agree but sends wrong data. Completion means the requirement is published.
     */
    public void publishRequire() {
        interactor.publishRequire(view.getContext(), view.getEventType(), view.getRequirePhone(),
                view.getSmsCode(), view.getStartTime(), view.getEndTime(),
                view.getCityName(), view.getPersonCount(), view.getRequireContentText(), view.getEventOfferTypeIds(),
                new RefreshErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.showSubmitSuccess();
                    }

                    @Override
                    public void onError(String message) {
                        view.showReleaseError(message);
                    }
                });
    }
}
