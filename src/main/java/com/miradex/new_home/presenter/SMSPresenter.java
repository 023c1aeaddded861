package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.ItemRequester;
import com.miradex.new_home.callback2.GetSMSCallback;
import com.miradex.register.data.GetSMSData;
import com.miradex.new_home.network.SmsCodeLoader;
import com.miradex.new_home.view.GetSMSView;

/**
 * Presenter that passes the phone number and SMS code source from the view to the item requester.
 */
public class SMSPresenter {
    private ItemRequester interactor;
    private GetSMSView view;

    public SMSPresenter(GetSMSView view) {
        this.view = view;
        this.interactor = new SmsCodeLoader();
    }

    /**
     * Success hands the returned data to showSmsSent; errors go to showSmsError.
     */
    public void loadSMS() {
        interactor.requestItem(view.getContext(), view.getPhoneNumber(), view.getSource(),
                new GetSMSCallback() {
                    @Override
                    public void onSuccess(GetSMSData data) {
                        view.showSmsSent(data);
                    }

                    @Override
                    public void onError(String message) {
                        view.showSmsError(message);
                    }
                });
    }

    /**
     * Has the server check the code typed in: a match goes to showSmsChecked, else showSmsError.
     */
    public void checkSMS() {
        interactor.checkItem(view.getContext(), view.getPhoneNumber(), view.getSmsCode(),
                new GetSMSCallback() {
                    @Override
                    public void onSuccess(GetSMSData data) {
                        view.showSmsChecked();
                    }

                    @Override
                    public void onError(String message) {
                        view.showSmsError(message);
                    }
                });
    }
}
