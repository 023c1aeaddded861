/*
 * Shows the account and password form and hands login to LoginPresenter, which receives this
 * activity as its LoginView. A success stores the user through saveUserInfo, opens HomePage, and
 * closes this screen through AppManager, which onCreate registered it with. The WX and barcode
 * links only start their own activities.
 */
package com.miradex.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.login.model.UserInfo;
import com.miradex.login.presenter.LoginPresenter;
import com.miradex.login.view.LoginView;
import com.miradex.new_home.HomePage;
import com.miradex.new_home.WXLoginActivity;
import com.miradex.util.AppManager;
import com.miradex.util.UserPrefs;

/**
 * Logging in with account and password (or through WeChat); on success the user is stored and
 * HomePage opens.
 */
public class LoginActivity extends AppCompatActivity implements LoginView, View.OnClickListener {

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private LoginPresenter loginPresenter;

    /**
     * Stores the logged-in user under the keys the other screens read; values of a previous account
     * are cleared first.
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        UserPrefs.clearUserInfo(context);
        // Each field is read through getReturnObj(), so a reply without returnObj throws a
        // NullPointerException here, after the clear has already run. Numbers are stored as
        // strings by appending "", so readers must parse them back. For example, userId 42 is kept
        // as "42", which EventPandectFragment turns back into a number with Integer.parseInt.
        UserPrefs.saveString(context, "userId", userInfo.getReturnObj().getUserId() + "");
        UserPrefs.saveString(context, "email", userInfo.getReturnObj().getEmail());
        UserPrefs.saveString(context, "cellphone", userInfo.getReturnObj().getCellphone());
        UserPrefs.saveString(context, "userName", userInfo.getReturnObj().getUserName());
        UserPrefs.saveString(context, "avatar", userInfo.getReturnObj().getAvatar());
        UserPrefs.saveString(context, "source", userInfo.getReturnObj().getSource() + "");
        UserPrefs.saveString(context, "token", userInfo.getReturnObj().getToken());
        UserPrefs.saveString(context, "state", userInfo.getReturnObj().getState() + "");
        UserPrefs.saveString(context, "autoLoginToken", userInfo.getReturnObj().getAutoLoginToken());
        // The expiry is a long and is stored as its decimal text, in the same way as the ints.
        UserPrefs.saveString(context, "autoLoginExpireTime", userInfo.getReturnObj().getAutoLoginExpireTime() + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what lets showUserInfo later close this screen through
        // finishCurrentActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        accountEdit = (EditText) findViewById(R.id.et_login_account);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        findViewById(R.id.tv_wx_login).setOnClickListener(this);
        findViewById(R.id.tv_barcode_login).setOnClickListener(this);
        // The presenter gets this activity as its LoginView; getAccount, getPassword, showUserInfo
        // and showError below are that interface's methods.
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three wired ids do anything; any other view falls through to default.
        switch (v.getId()) {
            case R.id.btn_login:
                loginPresenter.login();
                break;
            case R.id.tv_wx_login:
                // These screens are started on top of this one, which stays open beneath them.
                startActivity(new Intent(this, WXLoginActivity.class));
                break;
            case R.id.tv_barcode_login:
                startActivity(new Intent(this, BarCodeLoginActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public String getAccount() {
        // Returns the text as typed, without trimming; an empty field gives "".
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // The user is stored before HomePage starts, so the new screen can read userId and the
        // other keys at once.
        saveUserInfo(this, info);
        startActivity(new Intent(this, HomePage.class));
        // Closes this screen through AppManager, with which onCreate registered it.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void showError(String info) {
        // The message is shown as given, as a short toast.
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
}
