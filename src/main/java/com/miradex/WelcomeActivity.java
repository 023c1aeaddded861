package com.miradex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.miradex.activity_manager.detail.OrderActivity;
import com.miradex.login.LoginActivity;
import com.miradex.login.model.UserInfo;
import com.miradex.login.presenter.LoginPresenter;
import com.miradex.login.view.LoginView;
import com.miradex.new_home.HomePage;
import com.miradex.util.UserPrefs;

/**
 * The launcher: logs in again with the stored autoLoginToken and opens HomePage, or opens
 * LoginActivity when there is no token or it is refused. JpushReceiver starts it with the String
 * extra "eventId" of an opened push notification: then the login opens that event's OrderActivity
 * instead of HomePage (its Back leads to HomePage).
 */
public class WelcomeActivity extends AppCompatActivity implements LoginView {

    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getStringExtra("eventId");
        String autoLoginToken = UserPrefs.getString(this, "autoLoginToken", "");
        if (TextUtils.isEmpty(autoLoginToken)) {
            openLogin();
        } else {
            new LoginPresenter(this).autoLogin(autoLoginToken);
        }
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        LoginActivity.saveUserInfo(this, info);
        if (TextUtils.isEmpty(eventId)) {
            startActivity(new Intent(this, HomePage.class));
        } else {
            startActivity(new Intent(this, OrderActivity.class).putExtra("eventId", eventId));
        }
        finish();
    }

    @Override
    public void showError(String info) {
        openLogin();
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }
}
