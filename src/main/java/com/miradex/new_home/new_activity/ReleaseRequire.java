/*
 * An Android screen for publishing a requirement. If no cellphone number is stored, it first shows
 * a phone and SMS-code form; a call to showSmsChecked swaps it for the requirement form. The form
 * gathers start and end times through one shared TimePickerView and a province and city through an
 * OptionsPickerView built from region JSON. It also takes a person count, free text and tags,
 * whose names come from RequireContentPresenter. On confirm, checkAndSubmit copies the inputs into
 * fields that TicketPresenter can read through the ReleaseRequireView getters, then calls
 * publishRequire. The activity acts as the view for the SMS, content and ticket presenters,
 * building a new presenter for each request.
 */
package com.miradex.new_home.new_activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.new_home.presenter.RequireContentPresenter;
import com.miradex.new_home.presenter.SMSPresenter;
import com.miradex.new_home.presenter.TicketPresenter;
import com.miradex.new_home.view.GetSMSView;
import com.miradex.new_home.mvp.view.ReleaseRequireView;
import com.miradex.new_home.view.RequireContentView;
import com.miradex.new_home.data.ProAndCity;
import com.miradex.new_home.data.ProvinceBean;
import com.miradex.new_home.data.RequireContentData;
import com.miradex.region.RegionDataProvider;
import com.miradex.register.data.GetSMSData;
import com.miradex.util.AppManager;
import com.miradex.util.DateUtils;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.google.gson.Gson;
import com.pickerview.OptionsPickerView;
import com.pickerview.TimePickerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class ReleaseRequire extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, GetSMSView, RequireContentView, ReleaseRequireView {
    private AutoLinearLayout backLayout;
    private AutoLinearLayout confirmLayout;
    private AutoLinearLayout confirmPhoneLayout;
    private ScrollView requireScrollView;
    private SwipeRefreshLayout refreshLayout;
    private EditText phoneEdit;
    private EditText confirmCodeEdit;
    private ImageView clearPhoneIcon;
    private ImageView clearCodeIcon;
    private TextView getCodeText;
    private Button nextButton;

    private AutoRelativeLayout startTimeLayout;
    private AutoRelativeLayout endTimeLayout;
    private AutoRelativeLayout cityLayout;

    private TagFlowLayout tagFlowLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView cityText;
    /**
     * Points at startTimeText or endTimeText depending on which time row was tapped last; it is
     * null before the first tap.
     */
    private TextView selectedTimeText;
    private EditText personCountEdit;
    private EditText requireEdit;
    private ImageView clearPersonIcon;
    /**
     * Obtained in onCreate and used by the next button to hide the keyboard.
     */
    private InputMethodManager imm;
    private TimePickerView startTimePicker;
    private SMSPresenter sendCodePresenter;
    private RequireContentPresenter requireContentPresenter;
    private TicketPresenter submitPresenter;
    private OptionsPickerView cityPicker;

    /**
     * This list and citiesByProvince are parallel: the cities at index i belong to the province at
     * index i. The city picker's selection listener relies on this pairing.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> citiesByProvince = new ArrayList<>();

    /**
     * Tag names in the order of the loaded content. A position in the TagFlowLayout's selected set
     * indexes into this array. The array stays empty until showRequireContent receives at least
     * one type.
     */
    private String[] tagNames = new String[]{};

    /**
     * This field and the five after it are snapshots taken in checkAndSubmit. The getters return
     * these copies, not the live widget text, so a presenter sees the values from the latest
     * confirm.
     */
    private String eventOfferTypeIds = "";
    private String startTime = "";
    private String endTime = "";
    private String cityName = "";
    private String personCount = "";
    private String requireContentText = "";

    /**
     * Null until initUserState reads it from UserPrefs, which happens during onCreate.
     */
    private String userId;
    private ProAndCity provinceCityData;
    /**
     * Null until content loads. checkAndSubmit reads it only when a tag is selected, and tags
     * exist only after showRequireContent has stored this.
     */
    private RequireContentData requireContent;

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void checkAndSubmit() {
        boolean isFilledOut = false;
        boolean isTimeValid = false;

        // Cleared first so that ids from an earlier confirm are not appended again.
        eventOfferTypeIds = "";
        startTime = startTimeText.getText().toString();
        endTime = endTimeText.getText().toString();
        cityName = cityText.getText().toString();
        personCount = personCountEdit.getText().toString();
        requireContentText = requireEdit.getText().toString();

        // join the offer type ids of the selected tags with commas
        if (tagFlowLayout.getSelectedList().size() > 0) {
            Set<Integer> selected = tagFlowLayout.getSelectedList();
            Iterator iterator = selected.iterator();
            String selectString = "";
            while (iterator.hasNext()) {
                // Turns the selected positions into a delimited string; for example, positions 0
                // and 2 give "0|2|". split then drops the trailing empty piece, leaving ["0",
                // "2"].
                selectString = selectString + iterator.next() + "|";
            }
            String[] selectArray = selectString.split("\\|");
            for (int i = 0; i < selectArray.length; i++) {
                int index = Integer.parseInt(selectArray[i]);
                for (int j = 0; j < requireContent.getRespObject().size(); j++) {
                    // Matches by name rather than by position, so every loaded type whose name
                    // equals the tag adds its id.
                    if (requireContent.getRespObject().get(j).getName().equals(tagNames[index])) {
                        eventOfferTypeIds = eventOfferTypeIds + requireContent.getRespObject().get(j).getEventOfferTypeId() + ",";
                    }
                }
            }
            // Drops the trailing comma; for example, "4,7," becomes "4,7".
            eventOfferTypeIds = eventOfferTypeIds.substring(0, eventOfferTypeIds.length() - 1);
        }

        // Time, city, person count and text are all required, while tags are optional. The order
        // is only compared once all fields are filled, so isTimeValid stays false otherwise.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(cityName) ||
                TextUtils.isEmpty(personCount) || TextUtils.isEmpty(requireContentText)) {
            isFilledOut = false;
        } else {
            isFilledOut = true;
            isTimeValid = DateUtils.isBeforeDate(startTime, endTime);
        }

        // The network is checked before the form results are reported, so an offline user gets the
        // network toast even when the form is incomplete.
        if (!StorageNetUtils.isNetworkConnected(this)) {
            showToast("请检查您的网络~");
        } else {
            if (isFilledOut) {
                if (isTimeValid) {
                    // Reached only when the network is up, every field is filled and start
                    // precedes end.
                    submitPresenter = new TicketPresenter(this);
                    submitPresenter.publishRequire();
                } else {
                    showToast("结束时间要大于开始时间");
                }
            } else {
                showToast("请填写好需求信息");
            }
        }
    }

    /**
     * The phone form and the requirement form are shown one at a time; this method and
     * showPhoneForm each hide the other.
     */
    private void showRequireForm() {
        confirmPhoneLayout.setVisibility(View.GONE);
        requireScrollView.setVisibility(View.VISIBLE);
    }

    private void showPhoneForm() {
        confirmPhoneLayout.setVisibility(View.VISIBLE);
        requireScrollView.setVisibility(View.GONE);
    }

    /**
     * Parses the region JSON with Gson and builds one ProvinceBean, with id 0, and one city-name
     * list per province entry. The lists are never cleared, so each call appends another full set.
     */
    private void loadProvinces() {
        String json = RegionDataProvider.getRegionJson();
        Gson gson = new Gson();
        provinceCityData = gson.fromJson(json, ProAndCity.class);
        for (int i = 0; i < provinceCityData.getData().size(); i++) {
            ArrayList<String> cities = new ArrayList<>();
            ProAndCity.DataBean dataBean = provinceCityData.getData().get(i);
            provinces.add(new ProvinceBean(0L, dataBean.getName()));
            for (int j = 0; j < dataBean.getCities().size(); j++) {
                cities.add(dataBean.getCities().get(j).getCity());
            }
            citiesByProvince.add(cities);
        }
    }

    private void initCityPicker() {
        cityPicker = new OptionsPickerView<>(this);
        cityPicker.setPicker(provinces, citiesByProvince, true);
        cityPicker.setTitle("选择城市");
        cityPicker.setCyclic(false, true, true);
        cityPicker.setCancelable(true);
        // The picker opens on the first province and its first city.
        cityPicker.setSelectOptions(0, 0, 0);
        cityPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Builds "province city" from the first two wheel indexes; the third index is not
                // used. For example, options1 = 1 and option2 = 0 give the second province's name,
                // a space, then its first city.
                String str = provinces.get(options1).getPickerViewText() + " " + citiesByProvince.get(options1).get(option2);
                cityText.setText(str);
                cityText.setText(str);
            }
        });
    }

    private void initTimePicker() {
        // This one picker serves both the start and end rows; onClick decides which TextView
        // receives the result.
        startTimePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar now = Calendar.getInstance();
        // The year wheel covers the current year through twenty years ahead.
        startTimePicker.setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 20);
        startTimePicker.setTime(new Date());
        startTimePicker.setCyclic(true);
        startTimePicker.setCancelable(true);
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                selectedTimeText.setText(formatDate(date));
            }
        });
    }

    /**
     * With a connection, the result comes back through showRequireContent or
     * showRequireContentError. Offline, only a toast is shown and the current tags remain.
     */
    private void loadRequireContent() {
        if (!StorageNetUtils.isNetworkConnected(this)) {
            showToast("请检查您的网络~");
        } else {
            requireContentPresenter = new RequireContentPresenter(this);
            requireContentPresenter.loadRequireContent();
        }
    }

    private void initTags() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // The adapter takes the current tagNames array, so it must be rebuilt after each
        // successful load, which showRequireContent does.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated against the flow layout for layout parameters but not attached;
                // TagFlowLayout adds the returned view itself.
                View convertView = mInflater.inflate(R.layout.release_require_tag, tagFlowLayout, false);
                TextView tagText = (TextView) convertView.findViewById(R.id.tv);
                tagText.setText(o);
                return convertView;
            }
        });
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);

        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

        cityLayout.setOnClickListener(this);

        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        getCodeText.setOnClickListener(this);

        nextButton.setOnClickListener(this);

        clearCodeIcon.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearPersonIcon.setOnClickListener(this);

        // All three fields share this activity as their watcher, so any edit re-evaluates all
        // three clear icons.
        phoneEdit.addTextChangedListener(this);
        confirmCodeEdit.addTextChangedListener(this);
        personCountEdit.addTextChangedListener(this);
    }

    private void initViews() {
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_require_back);
        confirmLayout = (AutoLinearLayout) findViewById(R.id.ll_require_confirm);

        confirmPhoneLayout = (AutoLinearLayout) findViewById(R.id.ll_require_confirm_phone);
        requireScrollView = (ScrollView) findViewById(R.id.sc_require);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.require_refresh);
        phoneEdit = (EditText) findViewById(R.id.et_require_phone);
        confirmCodeEdit = (EditText) findViewById(R.id.et_require_confirm_code);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_require_clear_phone);
        clearCodeIcon = (ImageView) findViewById(R.id.iv_require_clear_confirm_code);
        nextButton = (Button) findViewById(R.id.btn_require_next);
        getCodeText = (TextView) findViewById(R.id.tv_get_confirm_code);

        cityLayout = (AutoRelativeLayout) findViewById(R.id.rl_city);
        endTimeLayout = (AutoRelativeLayout) findViewById(R.id.require_end_time);
        startTimeLayout = (AutoRelativeLayout) findViewById(R.id.require_start_time);

        startTimeText = (TextView) findViewById(R.id.tv_require_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_require_end_time);
        cityText = (TextView) findViewById(R.id.tv_city);

        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        personCountEdit = (EditText) findViewById(R.id.et_person_count);
        requireEdit = (EditText) findViewById(R.id.et_require);
        clearPersonIcon = (ImageView) findViewById(R.id.iv_clear_person_count);
    }

    /**
     * A stored cellphone skips the SMS step and opens the requirement form directly.
     */
    private void initUserState() {
        String cellphone = UserPrefs.getString(this, "cellphone", "");
        userId = UserPrefs.getString(this, "userId", "");

        if (!TextUtils.isEmpty(cellphone)) {
            showRequireForm();
        } else {
            showPhoneForm();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRequireContent(RequireContentData data) {
        requireContent = data;
        int types = data.getRespObject().size();
        // When the response has no types, tagNames and any existing tag adapter are left as they
        // were.
        if (types > 0) {
            tagNames = new String[types];
            for (int i = 0; i < types; i++) {
                tagNames[i] = data.getRespObject().get(i).getName();
            }
            initTags();
        }
    }

    @Override
    public void showSmsSent(GetSMSData data) {
        showToast("发送成功");
    }

    @Override
    public void showSmsChecked() {
        showRequireForm();
    }

    @Override
    public void showSmsError(String msg) {
        showToast(msg);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each clear icon is shown only while its own field has text, whichever field changed.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
            clearPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            clearPhoneIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmCodeEdit.getText().toString())) {
            clearCodeIcon.setVisibility(View.VISIBLE);
        } else {
            clearCodeIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(personCountEdit.getText().toString())) {
            clearPersonIcon.setVisibility(View.VISIBLE);
        } else {
            clearPersonIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPhoneNumber() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void showRequireContentError(String msg) {
        showToast(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int getEventType() {
        // Fixed type value passed to whatever reads this view.
        return 3;
    }

    @Override
    public void showReleaseError(String msg) {
        showToast(msg);
    }

    @Override
    public String getRequirePhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return confirmCodeEdit.getText().toString();
    }

    @Override
    public int getSource() {
        // Fixed source value; it does not depend on any input.
        return 0;
    }

    @Override
    public String getCurrentUserId() {
        // May be null if read before onCreate has called initUserState.
        return userId;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getPersonCount() {
        return personCount;
    }

    @Override
    public String getRequireContentText() {
        return requireContentText;
    }

    @Override
    public String getEventOfferTypeIds() {
        return eventOfferTypeIds;
    }

    @Override
    public void showSubmitSuccess() {
        // Shows the toast before finishing, so it appears over the screen that comes next.
        showToast("发布成功");
        AppManager.getInstance().finishActivity();
    }

    @Override
    public void onRefresh() {
        loadRequireContent();
        // Stops the spinner at once instead of waiting for the load, whose result arrives later
        // through showRequireContent.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_require_clear_phone:
                phoneEdit.setText("");
                break;
            case R.id.iv_require_clear_confirm_code:
                confirmCodeEdit.setText("");
                break;
            case R.id.tv_get_confirm_code:
                // A code is requested only when a phone number is entered; the presenter can read
                // it through getPhoneNumber.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    sendCodePresenter = new SMSPresenter(this);
                    sendCodePresenter.loadSMS();
                } else {
                    showToast("请输入手机号");
                }
                break;
            case R.id.btn_require_next:
                // Hides the keyboard from whichever of the two fields holds focus, so it closes
                // whether or not the phone field is focused.
                if (phoneEdit.isFocused()) {
                    imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                } else {
                    imm.hideSoftInputFromWindow(confirmCodeEdit.getWindowToken(), 0);
                }
                // the server checks the entered code against the one it sent; a match opens the form
                if (!TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                        !TextUtils.isEmpty(confirmCodeEdit.getText().toString())) {
                    sendCodePresenter = new SMSPresenter(this);
                    sendCodePresenter.checkSMS();
                }
                break;
            case R.id.iv_clear_person_count:
                personCountEdit.setText("");
                break;
            case R.id.require_start_time:
                selectedTimeText = startTimeText;
                startTimePicker.show();
                break;
            case R.id.require_end_time:
                selectedTimeText = endTimeText;
                // Uses the same picker as the start row; only the target TextView differs.
                startTimePicker.show();
                break;
            case R.id.ll_require_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.ll_require_confirm:
                checkAndSubmit();
                break;
            case R.id.rl_city:
                cityPicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.release_require);
        // Must be set before any click can reach the next-button case, which uses it.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();
        bindListeners();

        // Runs after initViews because it toggles the two form containers.
        initUserState();
        loadRequireContent();
        initTimePicker();
        // Must precede initCityPicker so the province and city lists are filled when the picker is
        // configured.
        loadProvinces();
        initCityPicker();
    }
}
