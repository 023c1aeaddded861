/*
 * Uploads the view's logo file for the view's home user and hands the outcome back to the view.
 * The returned response object is shown as the logo, and any other outcome is shown as a message.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.FileUploader;
import com.miradex.activity_manager.manager_fragment.callback3.ReplyCallback;
import com.miradex.activity_manager.manager_fragment.impl.OkHttpImageUploader;
import com.miradex.activity_manager.manager_fragment.mvp.view.AccountView;

public class AccountPresenter {
    private AccountView view;
    private FileUploader repository;

    public AccountPresenter(AccountView view) {
        this.view = view;
        // Each instance builds its own OkHttpImageUploader, so the upload path can't be swapped
        // without changing this constructor.
        this.repository = new OkHttpImageUploader();
    }

    /**
     * A failed request reaches the view through showMessage, as a refused one does.
     */
    public void loadAccount() {
        repository.uploadFile(view.getContext(), view.getLogoFile(), view.getHomeUser(), new ReplyCallback() {
            @Override
            public void onSuccess(String data) {
                view.showLogo(data);
            }

            @Override
            public void onFailure(String s) {
                view.showMessage(s);
            }
        });
    }
}
