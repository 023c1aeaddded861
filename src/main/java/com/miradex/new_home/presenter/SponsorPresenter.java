/*
 * Fetches organizers for the current user through OrganizerLoader, held as a WXTokenRequester.
 * SponsorData goes to showSponsor and a failure text to showSponsorError. There is no completion
 * callback, so the view clears any progress state inside those two methods.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.WXTokenRequester;
import com.miradex.new_home.callback2.SponsorCallback;
import com.miradex.new_home.data.SponsorData;
import com.miradex.new_home.network.OrganizerLoader;
import com.miradex.new_home.view.SponsorView;

/**
 * Presenter that passes the current user's id from the view to the token requester.
 */
public class SponsorPresenter {
    private SponsorView view;
    private WXTokenRequester interactor;

    public SponsorPresenter(SponsorView view) {
        this.view = view;
        this.interactor = new OrganizerLoader();
    }

    public void loadSponsor() {
        // One request per call, with no de-duplication; rapid calls can deliver results out of
        // order.
        interactor.requestOrganizers(view.getContext(), view.getCurrentUserId(), new SponsorCallback() {
            @Override
            public void onSuccess(SponsorData data) {
                view.showSponsor(data);
            }

            @Override
            public void onError(String message) {
                view.showSponsorError(message);
            }
        });
    }
}
