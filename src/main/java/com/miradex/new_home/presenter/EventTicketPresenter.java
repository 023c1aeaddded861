package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.ReportRequester;
import com.miradex.new_home.callback2.StringFailureCallback;
import com.miradex.new_home.mvp.network.ReportRequesterImpl;
import com.miradex.new_home.view.VersionCheckView;

/**
 * Sends a version code, token, version name and package name from a VersionCheckView through
 * ReportRequesterImpl.requestReport. Completion dismisses a dialog and a failure text goes to
 * showVersionMessage. No result object is delivered to the view through this presenter.
 */
public class EventTicketPresenter {
    private ReportRequester interactor;
    private VersionCheckView view;

    public EventTicketPresenter(VersionCheckView view) {
        this.view = view;
        this.interactor = new ReportRequesterImpl();
    }

    public void loadEventTickets() {
        // The token sits between the version code and the version name; keep this order in step
        // with the requester signature.
        interactor.requestReport(view.getContext(), view.getVersionCode(), view.getToken(),
                view.getVersionName(), view.getPackageName(), new StringFailureCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(String message) {
                        view.showVersionMessage(message);
                    }
                });
    }
}
