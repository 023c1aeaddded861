package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.IncomeRequester;
import com.miradex.new_home.callback2.ActionErrorCallback;
import com.miradex.new_home.mvp.network.IncomeRequesterImpl;
import com.miradex.new_home.view.SettingView;

/**
 * Submits a setting type, value and count from a SettingView through
 * IncomeRequesterImpl.requestIncome. The callback gives completion and errors only. Completion
 * dismisses loading and failure text goes to showSettingMessage. No validation of the three values
 * happens here; that is left to the view or the requester.
 */
public class EventRefundPresenter {
    private IncomeRequester interactor;
    private SettingView view;

    public EventRefundPresenter(SettingView view) {
        this.view = view;
        this.interactor = new IncomeRequesterImpl();
    }

    public void loadEventRefunds() {
        // Type, value, count; read from the view each call, so repeated calls use current values.
        interactor.requestIncome(view.getContext(), view.getSettingType(), view.getSettingValue(),
                view.getSettingCount(), new ActionErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showSettingMessage(message);
                    }
                });
    }
}
