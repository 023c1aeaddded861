/*
 * Lets the user pick a province and city from a two-level picker, optionally type a detailed
 * address, and confirm it. Region JSON is parsed into parallel province and city lists that feed
 * the picker, and the chosen pair is written into a text view. On confirm, if a city is set and
 * the network is up, a VenueSettingPresenter is created with this activity as its view and asked
 * to save the address. The EventListView getters expose the event id, user id, request type and
 * combined location string. refreshEventList posts a sticky MsgEvent and finishes the screen.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.new_home.data.ProAndCity;
import com.miradex.new_home.data.ProvinceBean;
import com.miradex.new_home.presenter.VenueSettingPresenter;
import com.miradex.new_home.view.EventListView;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.miradex.region.RegionDataProvider;
import com.google.gson.Gson;
import com.pickerview.OptionsPickerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReleaseEventLocation extends AppCompatActivity implements TextWatcher,View.OnClickListener, EventListView {
    private AutoLinearLayout backLayout,confirmLayout;
    private AutoRelativeLayout locationLayout;
    private EditText locationEdit;
    private ImageView clearView;
    private TextView locationText;
    /**
     * Parallel to cities: entry i of cities holds the city names of provinces entry i, and the
     * picker callback indexes both lists with the same option.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ProAndCity proAndCity;
    private OptionsPickerView pickerView;

    /**
     * Stays -1 when the launching intent carries no "eventId" extra.
     */
    private int eventId = -1;
    private VenueSettingPresenter presenter;
    private String userId = "";
    /**
     * Empty until confirm sets it to "address"; it is returned by getEventStatus.
     */
    private String type = "";
    private InputMethodManager inputManager;

    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Only the picker-filled text view is checked, so a typed detailed address without a chosen
     * city is rejected with a toast. A new presenter is built on every confirm.
     */
    private void requestAddress() {
        if (!TextUtils.isEmpty(locationText.getText().toString())) {
            if (StorageNetUtils.isNetworkConnected(this)) {
                type = "address";
                presenter = new VenueSettingPresenter(this);
                presenter.saveEventAddress();
            } else {
                showToast("网络连接错误");
            }
        }else {
            showToast("请填写地址");
        }
    }


    /**
     * Must run after loadCityData, because setPicker is handed the already filled lists. The
     * picker starts at the first province and first city.
     */
    private void initPicker() {
        // 城市数据联动
        pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(provinces, cities, true);// 选项1
        pickerView.setTitle("选择城市");
        pickerView.setCyclic(false, true, true);
        pickerView.setCancelable(true);
        pickerView.setSelectOptions(0, 0, 0);
        // 确认按钮
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的城市信息
                String typeName = provinces.get(options1).getPickerViewText()+" "+cities.get(options1).get(option2);
                locationText.setText(typeName);

            }
        });
    }

    /**
     * Every province gets id 0L. For JSON whose data holds two provinces, provinces and cities
     * each end up with two entries, kept in the same order.
     */
    private void loadCityData() {
        String json = RegionDataProvider.getRegionJson();
        proAndCity = new Gson().fromJson(json, ProAndCity.class);
        for (int i=0;i<proAndCity.getData().size();i++){
            ArrayList<String> cityNames = new ArrayList<>();
            ProAndCity.DataBean mDataBean = proAndCity.getData().get(i);
            provinces.add(new ProvinceBean(0L, mDataBean.getName()));
            for (int j = 0; j < mDataBean.getCities().size(); j++) {
                cityNames.add(mDataBean.getCities().get(j).getCity());//添加城市
            }
            cities.add(cityNames);
        }
    }


    /**
     * The activity is the single click handler and dispatches on view id in onClick.
     */
    private void setListeners() {
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        clearView.setOnClickListener(this);
        locationEdit.addTextChangedListener(this);

    }

    private void bindViews() {
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_event_location_back);
        confirmLayout = (AutoLinearLayout) findViewById(R.id.ll_event_location_confirm);
        locationLayout = (AutoRelativeLayout) findViewById(R.id.event_location);
        locationEdit = (EditText) findViewById(R.id.et_event_location);
        clearView = (ImageView) findViewById(R.id.iv_clear_location);
        locationText = (TextView) findViewById(R.id.tv_event_location);

    }

    /**
     * Hides the clear icon whenever the edit box is empty, including after the clear icon itself
     * empties it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(locationEdit.getText().toString())){
            clearView.setVisibility(View.VISIBLE);
        }else {
            clearView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 when no event id was passed in.
     */
    @Override
    public int getEventCount() {
        return eventId;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public String getEventKeyword() {
        return userId;
    }

    @Override
    public String getEventStatus() {
        return type;
    }

    @Override
    public void showEventListError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Always reports page index 2.
     */
    @Override
    public int getPageIndex() {
        return 2;
    }

    /**
     * If the picker text is "P C" and the edit box holds "Room 1", the result is "P C Room 1".
     * With an empty edit box it is just "P C".
     */
    @Override
    public String getEventType() {
        String location = "";
        if (!TextUtils.isEmpty(locationEdit.getText().toString())){
            location = locationText.getText().toString() + " "+locationEdit.getText().toString();
        }else {
            location = locationText.getText().toString();
        }
        return location;
    }

    /**
     * The keyboard is hidden before finishing. Because the MsgEvent is posted as sticky, a
     * subscriber that registers later still receives it.
     */
    @Override
    public void refreshEventList() {
        if (inputManager.isActive()){
            inputManager.hideSoftInputFromWindow(locationEdit.getWindowToken(), 0);
        }
        EventBus.getDefault().postSticky(
                new MsgEvent("fromChildPage"));
        AppManager.getInstance().finishActivity();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_event_location_back:
                if (inputManager.isActive()){
                    inputManager.hideSoftInputFromWindow(locationEdit.getWindowToken(), 0);
                }
                AppManager.getInstance().finishActivity();
                break;
            case R.id.ll_event_location_confirm:
                requestAddress();
                break;
            // Hides any open keyboard before showing the city picker.
            case R.id.event_location:
                if (inputManager.isActive()){
                    inputManager.hideSoftInputFromWindow(locationEdit.getWindowToken(), 0);
                }
                pickerView.show();
                break;
            case R.id.iv_clear_location:
                // Emptying the text fires afterTextChanged, which hides this clear icon.
                locationEdit.setText("");
                break;

        }
    }

    /**
     * The order matters: views are bound before the picker data and listeners use them, and the
     * picker is built before any click can call pickerView.show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.release_event_location);
        // Falls back to an empty string when no user id is stored.
        userId = UserPrefs.getString(this, "userId", "");
        eventId = getIntent().getIntExtra("eventId", -1);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bindViews();
        loadCityData();
        initPicker();
        setListeners();

    }
}
