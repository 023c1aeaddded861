/*
 * Collects an event sponsor's name, phone, email, web address, introduction and optional logo,
 * then hands them to a WalletPresenter through the HomeView getters. Choosing a logo opens a
 * single-image cropping gallery. The cropped file is compressed and, if the network is up,
 * uploaded through an AccountPresenter. The uploaded path comes back in showLogo and is stored for
 * getHomeCount. A submit is ignored while a WalletPresenter is held. showHomeError releases it,
 * and dismissLoading broadcasts success and closes the screen.
 */
package com.miradex.new_home.new_activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.mvp.view.AccountView;
import com.miradex.activity_manager.manager_fragment.presenter.AccountPresenter;
import com.miradex.util.compress.CompressListener;
import com.miradex.util.compress.ImageCompressor;
import com.miradex.util.AppManager;
import com.miradex.util.KeyboardVisibilityListener;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.miradex.new_home.view.HomeView;
import com.miradex.new_home.presenter.WalletPresenter;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 发布活动--添加主办方
 */

public class ReleaseEventAddSponsor extends AppCompatActivity implements TextWatcher, View.OnClickListener, AccountView, HomeView {

    private AutoLinearLayout backLayout;
    private AutoLinearLayout confirmLayout;
    private ImageView clearNameView;
    private ImageView clearPhoneView;
    private ImageView clearEmailView;
    private ImageView clearNetUrlView;
    private ImageView clearIntroduceView;
    private AutoLinearLayout chooseLogoLayout;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText netUrlEdit;
    private EditText introduceEdit;
    private ImageView logoView;
    /**
     * Rebuilt for every successful compression, so each newly picked logo starts its own upload.
     */
    private AccountPresenter uploadPresenter;
    private String userId;
    /**
     * The compressed logo waiting to be uploaded. It stays null until a compression succeeds while
     * the network is up.
     */
    private File logoFile;
    private String logoUrl;//主办方logo地址
    /**
     * Watches the root layout and tells pageLayoutListener when the keyboard hides. It is created
     * in bindListeners, so it is null before onCreate runs.
     */
    private KeyboardVisibilityListener pageLayoutHelper;
    private ClearIconsResetListener pageLayoutListener;
    /**
     * Doubles as the in-flight flag for submitting: it is non-null from the first accepted tap
     * until showHomeError clears it.
     */
    private WalletPresenter sponsorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets the back button and dismissLoading close this screen
        // through AppManager.getInstance().finishActivity().
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.release_event_sponsor_add);
        // Falls back to an empty string when no user id is stored, so getHomeUser never returns
        // null from here.
        userId = UserPrefs.getString(this, "userId", "");
        bindViews();
        bindListeners();
    }

    /**
     * 键盘监听
     */
    private class ClearIconsResetListener implements KeyboardVisibilityListener.KeyboardListener {
        /**
         * Hides every clear icon when the keyboard goes away. Focus changes alone never call
         * afterTextChanged, so an icon shown while typing would otherwise stay on screen.
         */
        @Override
        public void onKeyboardHidden() {
            if (clearNameView.getVisibility() == View.VISIBLE) {
                clearNameView.setVisibility(View.GONE);
            }

            if (clearIntroduceView.getVisibility() == View.VISIBLE) {
                clearIntroduceView.setVisibility(View.GONE);
            }

            if (clearPhoneView.getVisibility() == View.VISIBLE) {
                clearPhoneView.setVisibility(View.GONE);
            }

            if (clearEmailView.getVisibility() == View.VISIBLE) {
                clearEmailView.setVisibility(View.GONE);
            }

            if (clearNetUrlView.getVisibility() == View.VISIBLE) {
                clearNetUrlView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onKeyboardShown(int heightBetweenScreenAndLayout) {
        }
    }

    /**
     * Must run before bindListeners, which dereferences every view found here.
     */
    private void bindViews() {
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_event_sponsor_add_back);
        confirmLayout = (AutoLinearLayout) findViewById(R.id.ll_event_sponser_add_confirm);
        chooseLogoLayout = (AutoLinearLayout) findViewById(R.id.ll_event_sponsor_choose);
        nameEdit = (EditText) findViewById(R.id.et_sponsor_name);
        emailEdit = (EditText) findViewById(R.id.et_sponsor_email);
        phoneEdit = (EditText) findViewById(R.id.et_sponsor_phone);
        netUrlEdit = (EditText) findViewById(R.id.et_sponsor_neturl);
        introduceEdit = (EditText) findViewById(R.id.et_sponsor_introduce);
        logoView = (ImageView) findViewById(R.id.iv_event_sponsor_logo);
        clearNameView = (ImageView) findViewById(R.id.iv_clear_sponsor_name);

        clearPhoneView = (ImageView) findViewById(R.id.iv_clear_sponsor_phone);
        clearEmailView = (ImageView) findViewById(R.id.iv_clear_sponsor_email);
        clearNetUrlView = (ImageView) findViewById(R.id.iv_clear_sponsor_neturl);
        clearIntroduceView = (ImageView) findViewById(R.id.iv_clear_sponsor_introduce);

    }


    /**
     * 注册监听
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        chooseLogoLayout.setOnClickListener(this);
        nameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        netUrlEdit.addTextChangedListener(this);
        introduceEdit.addTextChangedListener(this);
        clearEmailView.setOnClickListener(this);
        clearNetUrlView.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        clearNameView.setOnClickListener(this);
        clearIntroduceView.setOnClickListener(this);
        pageLayoutListener = new ClearIconsResetListener();
        pageLayoutHelper = new KeyboardVisibilityListener(findViewById(R.id.ll_add_sponsor));
        pageLayoutHelper.addListener(pageLayoutListener);
    }

    /**
     * 输入文字监听
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * One watcher serves all five fields and the Editable does not say which one changed, so all
     * five icons are recomputed on every edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        setClearIconVisibility(nameEdit, nameEdit.getText().toString(), clearNameView);
        setClearIconVisibility(emailEdit, emailEdit.getText().toString(), clearEmailView);
        setClearIconVisibility(phoneEdit, phoneEdit.getText().toString(), clearPhoneView);
        setClearIconVisibility(netUrlEdit, netUrlEdit.getText().toString(), clearNetUrlView);
        setClearIconVisibility(introduceEdit, introduceEdit.getText().toString(), clearIntroduceView);
    }

    /**
     * 设置清除按钮是否显示
     */
    private void setClearIconVisibility(EditText editText, String text, ImageView imageView) {
        // An icon shows only for the focused field and only when it has text. Example: typing "a"
        // into the phone field shows its icon, and deleting that character hides it again.
        if (editText.isFocused() && !TextUtils.isEmpty(text)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The cases cover the back, confirm and logo-choice layouts plus the five clear icons. Any
        // other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_event_sponsor_choose:
                pickLogo();
                break;
            case R.id.ll_event_sponsor_add_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.ll_event_sponser_add_confirm:
                submitSponsor();
                break;
            case R.id.iv_clear_sponsor_name:
                // Setting empty text fires afterTextChanged, which hides this icon again because
                // the field is now empty.
                nameEdit.setText("");
                break;
            case R.id.iv_clear_sponsor_phone:
                phoneEdit.setText("");
                break;
            case R.id.iv_clear_sponsor_email:
                emailEdit.setText("");
                break;
            case R.id.iv_clear_sponsor_neturl:
                netUrlEdit.setText("");
                break;
            case R.id.iv_clear_sponsor_introduce:
                introduceEdit.setText("");
                break;

        }
    }

    /**
     * 提交主办方信息
     */
    private void submitSponsor() {
        // The network check comes first, so offline users see the network toast even if the name
        // is empty. Only the name is required. Phone, email, web address, introduction and logo
        // may all be blank.
        if (StorageNetUtils.isNetworkConnected(ReleaseEventAddSponsor.this)) {
            if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                // One request at a time: a tap while the sponsor is being sent does nothing, and
                // showHomeError lets the next tap send it again.
                if (sponsorPresenter == null) {
                    sponsorPresenter = new WalletPresenter(this);
                    sponsorPresenter.addSponsor();
                }
            } else {
                showToast("\u8bf7\u8f93\u5165\u4e3b\u529e\u65b9\u540d\u79f0");
            }
        } else {
            showToast("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef");
        }
    }

    /**
     * 选择主办方logo
     */
    private void pickLogo() {
        RxGalleryFinal.with(this)
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent event) {
                        // Only the cropped path is used, so the logo is always the cropped version
                        // of the picked image.
                        File file = new File(event.getResult().getCropPath());
                        // Level 3 is passed to the compressor as given. The upload starts only
                        // after compression finishes, in onSuccess.
                        ImageCompressor.with(ReleaseEventAddSponsor.this).load(file).setLevel(3).setListener(new CompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // When offline, the compressed file is dropped without a message
                                // and logoFile keeps its earlier value, so the user has to pick
                                // the logo again.
                                if (StorageNetUtils.isNetworkConnected(ReleaseEventAddSponsor.this)) {
                                    logoFile = file;
                                    uploadPresenter = new AccountPresenter(ReleaseEventAddSponsor.this);
                                    //上传本地logo图片
                                    uploadPresenter.loadAccount();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).start();
                    }
                }).openGallery();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLogo(String url) {
        // The stored url is relative: it is saved bare for submission and prefixed with the image
        // host only for display. A later upload overwrites the earlier url.
        logoUrl = url;
        Glide.with(this)
                .load("https://img.service.example" + url)
                .into(logoView);
    }

    @Override
    public File getLogoFile() {
        return logoFile;
    }

    /**
     * These getters expose the form through HomeView names: title is the name, subtitle the phone,
     * banner the email, status the web address and type the introduction. Each read returns the
     * field's text at that moment.
     */
    @Override
    public String getHomeTitle() {
        return nameEdit.getText().toString();
    }

    @Override
    public String getHomeSubtitle() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getHomeBanner() {
        return emailEdit.getText().toString();
    }

    @Override
    public String getHomeStatus() {
        return netUrlEdit.getText().toString();
    }

    @Override
    public String getHomeType() {
        return introduceEdit.getText().toString();
    }

    /**
     * Returns the uploaded logo's relative path. It is null if no upload has reported back, for
     * example when no logo was picked or the upload has not finished before submitting.
     */
    @Override
    public String getHomeCount() {
        return logoUrl;
    }

    @Override
    public String getHomeUser() {
        return userId;
    }

    @Override
    public void showHomeError(String errorMsg) {
        // Dropping the presenter reopens submitSponsor, so the next confirm tap builds a fresh
        // WalletPresenter and sends again. The error text itself is not shown.
        sponsorPresenter = null;
    }

    @Override
    public void dismissLoading() {
        //添加主办方成功
        EventBus.getDefault().post(new MsgEvent("from_ReleaseEventAddSponsor_add_success"));
        AppManager.getInstance().finishActivity();
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Centers the toast on the screen, with no offset, instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0); // 显示的位置
        toast.show();
    }
}
