/*
 * Gathers five profile fields from a ProfileView (title, name, count, email and phone) and submits
 * them through CheckInRequesterImpl.requestCheckIn. The callback only reports completion and
 * errors, so no result object reaches the view. Completion closes the loading indicator and a
 * failure shows a profile error.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.CheckInRequester;
import com.miradex.new_home.callback2.SubmitErrorCallback;
import com.miradex.new_home.mvp.network.CheckInRequesterImpl;
import com.miradex.new_home.view.ProfileView;

public class EventDetailPresenter {
    private CheckInRequester interactor;
    private ProfileView view;

    public EventDetailPresenter(ProfileView view) {
        this.view = view;
        this.interactor = new CheckInRequesterImpl();
    }

    public void loadEventDetail() {
        // Argument order is title, name, count, email, phone. Fields sharing a type could be
        // swapped without a compile error.
        interactor.requestCheckIn(view.getContext(), view.getProfileTitle(), view.getProfileName(),
                view.getProfileCount(), view.getProfileEmail(), view.getProfilePhone(), new SubmitErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showProfileError(message);
                    }
                });
    }
}
