/*
 * Builds the user tab from the user_set layout, shows the local version, and asks
 * UserInfoPresenter for the profile as soon as the view exists. The fragment implements both view
 * interfaces, so each presenter it creates with `this` reports back into the same bound views and
 * toasts. Row taps all go through one onClick that switches on view id to open a screen, start a
 * version check or log out. onCreateView fixes the order: inflate rootView, bind the children,
 * then start the load whose reply writes into them.
 */
package com.miradex.new_home.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.miradex.R;
import com.miradex.home.ExerciseActivity;
import com.miradex.login.LoginActivity;
import com.miradex.new_home.data.UpdateVersionData;
import com.miradex.new_home.data.UserInfoData;
import com.miradex.new_home.new_activity.UserSetEventIncome;
import com.miradex.new_home.presenter.UpdateVersionPresenter;
import com.miradex.new_home.presenter.UserInfoPresenter;
import com.miradex.new_home.view.UpdateVersionView;
import com.miradex.new_home.view.UserInfoView;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;

/**
 * HomePage's user tab: the user's name, avatar and contact from the server, the entries to "my
 * events" and "my income", the version check against the server's newest version, and logging out.
 */
public class UserSetFragment extends Fragment implements View.OnClickListener, UserInfoView, UpdateVersionView {
    /**
     * Inflated layout; initViews looks up every child through it, so it must be set before
     * initViews runs.
     */
    private View rootView;

    /**
     * Bound once in initViews; showUserInfo writes the server's profile into these views.
     */
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView cellphoneText;
    private TextView emailText;
    /**
     * Shows the local versionName only; the server's version appears in toasts.
     */
    private TextView versionText;

    /**
     * Each load or version check stores a new presenter here, so only the latest one is kept.
     */
    private UserInfoPresenter userInfoPresenter;
    private UpdateVersionPresenter updateVersionPresenter;

    /**
     * Short toast centred on screen, used for network errors, server messages and version results
     * alike.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** The app's own version from its package. */
    private PackageInfo getPackageInfo() {
        // Flag 0 asks for no extra package details; only basic fields such as versionCode and
        // versionName are needed.
        try {
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, an empty PackageInfo comes back with versionCode 0 and
            // versionName null, so the label shows nothing and any server versionCode above 0
            // counts as newer.
            return new PackageInfo();
        }
    }

    private void initViews() {
        avatarImage = (ImageView) rootView.findViewById(R.id.iv_user_avatar);
        userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        cellphoneText = (TextView) rootView.findViewById(R.id.tv_user_cellphone);
        emailText = (TextView) rootView.findViewById(R.id.tv_user_email);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        // All four rows share this fragment as listener; onClick tells them apart by view id.
        rootView.findViewById(R.id.ll_my_events).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_income).setOnClickListener(this);
        rootView.findViewById(R.id.ll_check_version).setOnClickListener(this);
        rootView.findViewById(R.id.ll_logout).setOnClickListener(this);
        versionText.setText(getPackageInfo().versionName);
    }

    private void loadUserInfo() {
        // With no connection, no request is made and the text views keep whatever the layout gave
        // them.
        if (!StorageNetUtils.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.net_err));
        } else {
            // A new presenter on every load, given this fragment as the view it reports to.
            userInfoPresenter = new UserInfoPresenter(this);
            userInfoPresenter.loadUserInfo();
        }
    }

    /** As MeetingPersonFragment's exit: the stored user is cleared and login starts afresh. */
    private void logout() {
        // Order matters: stored user data is cleared first, then login is started, then every
        // activity AppManager tracks is finished.
        UserPrefs.clearUserInfo(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public String getUserId() {
        // Returns the stored userId, or an empty string when none is saved.
        return UserPrefs.getString(getActivity(), "userId", "");
    }

    @Override
    public void showUserInfo(UserInfoData response) {
        // The reply must carry a respObject; its name, cellphone and email go straight into the
        // bound views.
        UserInfoData.RespObjectBean user = response.getRespObject();
        userNameText.setText(user.getUserName());
        cellphoneText.setText(user.getCellphone());
        emailText.setText(user.getEmail());
        // The avatar value is a path appended to a fixed image host, for example "/a/1.png"
        // becomes host plus "/a/1.png"; Glide.with(this) ties the load to this fragment's
        // lifecycle.
        Glide.with(this).load("https://img.eventhost.example" + user.getAvatar()).into(avatarImage);
    }

    @Override
    public void showUserInfoError(String msg) {
        showToast(msg);
    }

    /** The server's newest version against the app's own versionCode. */
    @Override
    public void showUpdateVersion(UpdateVersionData response) {
        PackageInfo packageInfo = getPackageInfo();
        UpdateVersionData.RespObjectBean newest = response.getRespObject();
        // Only versionCode decides. A server value of 12 against a local 11 shows version_found
        // with both names; a server value of 11 or lower shows version_newest with the local name.
        if (newest.getVersionCode() > packageInfo.versionCode) {
            showToast(getString(R.string.version_found, newest.getVersionName(), packageInfo.versionName));
        } else {
            showToast(getString(R.string.version_newest, packageInfo.versionName));
        }
    }

    @Override
    public void showUpdateMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the four rows falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.ll_my_events:
                startActivity(new Intent(getActivity(), ExerciseActivity.class));
                break;
            case R.id.ll_my_income:
                startActivity(new Intent(getActivity(), UserSetEventIncome.class));
                break;
            case R.id.ll_check_version:
                // A fresh presenter on every tap, with this fragment handed over as the
                // UpdateVersionView that receives the outcome.
                updateVersionPresenter = new UpdateVersionPresenter(this);
                updateVersionPresenter.checkVersion();
                break;
            case R.id.ll_logout:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.user_set, container, false);
        initViews();
        // The profile load starts only after initViews has bound the text views that its reply
        // writes into.
        loadUserInfo();
        return rootView;
    }
}
