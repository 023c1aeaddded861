/*
 * Connects a RegisterView to a RegisterSource. register reads the phone, password and code from
 * the view when called and forwards them to the source. It then hands either the returned
 * RegisterData or a failure message back to the view. The source is always a RegisterApi, created
 * in the constructor.
 */
package com.miradex.register.presenter;

import com.miradex.register.api.RegisterApi;
import com.miradex.register.source.RegisterSource;
import com.miradex.register.source.callback.RegisterCallback;
import com.miradex.register.data.RegisterData;
import com.miradex.register.view.RegisterView;

/**
 * 注册 Presenter
 *
 */

public class RegisterPresenter {

    private RegisterSource registerSource;
    private RegisterView view;

    public RegisterPresenter(RegisterView registerView) {
        this.view = registerView;
        registerSource = new RegisterApi();
    }

    public void register() {
        // The view's phone number is passed as the account argument.
        registerSource.register(
                view.getPhone(),
                view.getPassword(),
                view.getRandomCode(),
                new RegisterCallback() {
                    @Override
                    public void onSuccess(RegisterData data) {
                        view.onRegistered(data);
                    }

                    @Override
                    public void onFailed(String error) {
                        view.showError(error);
                    }
                }
        );
    }

}
