/*
 * Connects a PhoneCheckView to a PhoneCheckSource. checkPhone reads the number from the view,
 * passes it to the source, and maps each callback outcome to one view action: available moves on,
 * invalid shows the error, and exists shows the message. The source is always a PhoneCheckApi,
 * created in the constructor.
 */
package com.miradex.register.presenter;

import com.miradex.register.api.PhoneCheckApi;
import com.miradex.register.source.PhoneCheckSource;
import com.miradex.register.source.callback.PhoneCheckCallback;
import com.miradex.register.view.PhoneCheckView;

/**
 * 手机号码检查 Presenter
 *
 */

public class PhoneCheckPresenter {
    private PhoneCheckSource phoneCheckSource;
    private PhoneCheckView view;

    public PhoneCheckPresenter(PhoneCheckView phoneCheckView) {
        this.view = phoneCheckView;
        phoneCheckSource = new PhoneCheckApi();
    }

    public void checkPhone() {
        // The number is read from the view when this is called, not when the presenter is built.
        phoneCheckSource.checkPhone(view.getPhone(), new PhoneCheckCallback() {
            @Override
            public void onAvailable() {
                view.navigateNext();
            }
            @Override
            public void onInvalid(String error) {
                view.showError(error);
            }
            @Override
            public void onExists(String message) {
                view.showExists(message);
            }
        });
    }

}
