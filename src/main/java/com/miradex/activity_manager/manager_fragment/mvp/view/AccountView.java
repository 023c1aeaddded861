package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import java.io.File;

/**
 * What AccountPresenter needs to upload an image: the file and its owner; the server's reply
 * comes back as the uploaded path (showLogo) or a message (showMessage).
 */
public interface AccountView {
    Context getContext();

    File getLogoFile();

    String getHomeUser();

    void showLogo(String url);

    void showMessage(String message);
}
