/*
 * An Android screen where the user picks a start and an end time for an event and submits them.
 * One shared TimePickerView serves both rows: tapping a row points selectedTimeText at that row's
 * TextView, and the picker writes its formatted result there. On confirm, checkAndSubmit checks
 * the network, then the two texts, then calls VenueInfoPresenter.saveEventTime. Through the
 * EventSearchView methods, the activity supplies the event id, the user id, the fixed type "time"
 * and both time strings. When dismissLoading is called, it posts a sticky MsgEvent and closes the
 * screen.
 */
package com.miradex.new_home.new_activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.new_home.presenter.VenueInfoPresenter;
import com.miradex.new_home.view.EventSearchView;
import com.miradex.util.AppManager;
import com.miradex.util.DateUtils;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.pickerview.TimePickerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReleaseEventTime extends AppCompatActivity implements View.OnClickListener, EventSearchView {
    private AutoRelativeLayout startTimeLayout;
    private AutoRelativeLayout endTimeLayout;

    private AutoLinearLayout backLayout;
    private AutoLinearLayout confirmLayout;

    private TimePickerView timePicker;

    private TextView startTimeText;
    private TextView endTimeText;
    /**
     * Holds whichever of startTimeText or endTimeText the picker writes into. onClick sets it
     * before showing the picker, and it stays null until a time row is tapped.
     */
    private TextView selectedTimeText;

    /**
     * Empty until onCreate reads the stored user id; it is returned by getSearchKeyword.
     */
    private String userId = "";
    private VenueInfoPresenter presenter;
    /**
     * Stays -1 when the starting intent has no "eventId" extra; it is returned by getSearchCount.
     */
    private int eventId = -1;

    /**
     * Gives minute precision with no seconds, so two picks in the same minute yield equal strings.
     * These strings are the ones later compared by DateUtils.isBeforeDate. A new formatter is
     * built on each call.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Runs its checks in a fixed order: network first, then both times non-empty, then start
     * before end. Only when all three pass is a presenter created and saveEventTime called. Each
     * failure shows its own centered toast and submits nothing.
     */
    private void checkAndSubmit() {
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        boolean isTimeValid = false;

        if (!StorageNetUtils.isNetworkConnected(this)) {
            Toast toast = Toast.makeText(this, R.string.net_err, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                // Compares the two displayed "yyyy-MM-dd HH:mm" strings produced by formatDate.
                isTimeValid = DateUtils.isBeforeDate(startTime, endTime);
                if (isTimeValid) {
                    // A fresh presenter is built on every successful confirm, replacing any
                    // earlier one held in the field.
                    presenter = new VenueInfoPresenter(this);
                    presenter.saveEventTime();
                } else {
                    showToast("结束时间要大于开始时间");
                }
            } else {
                showToast("请选择活动时间");
            }
        }
    }

    private void initTimePicker() {
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar now = Calendar.getInstance();
        // The year wheel runs from the current year through twenty years later, so past years
        // cannot be picked.
        timePicker.setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 20);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Writes into whichever row was tapped last, so one listener serves both start and
                // end.
                selectedTimeText.setText(formatDate(date));
            }
        });
    }

    private void bindClickListeners() {
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    private void initViews() {
        startTimeLayout = (AutoRelativeLayout) findViewById(R.id.event_start_time);
        endTimeLayout = (AutoRelativeLayout) findViewById(R.id.event_end_time);

        backLayout = (AutoLinearLayout) findViewById(R.id.ll_event_time_back);
        confirmLayout = (AutoLinearLayout) findViewById(R.id.ll_event_time_confirm);

        startTimeText = (TextView) findViewById(R.id.tv_event_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_event_end_time);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSearchError(String msg) {
        showToast(msg);
    }

    @Override
    public int getSearchCount() {
        // Hands the intent's event id to the caller; this is -1 when the extra was absent.
        return eventId;
    }

    @Override
    public String getSearchKeyword() {
        return userId;
    }

    @Override
    public String getSearchType() {
        return "time";
    }

    @Override
    public String getSearchStatus() {
        // Returns the start time text as shown, or an empty string if none has been picked.
        return startTimeText.getText().toString();
    }

    @Override
    public String getSearchDate() {
        // Returns the end time text as shown, in the same format as the start time.
        return endTimeText.getText().toString();
    }

    @Override
    public void dismissLoading() {
        // A sticky post keeps the event available to a subscriber that registers after this screen
        // has already finished.
        EventBus.getDefault().postSticky(new MsgEvent("fromChildPage"));
        AppManager.getInstance().finishActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.event_start_time:
                // Routes the next picker result to the start row; the end case below does the same
                // for the end row with the same picker.
                selectedTimeText = startTimeText;
                timePicker.show();
                break;
            case R.id.event_end_time:
                selectedTimeText = endTimeText;
                timePicker.show();
                break;
            case R.id.ll_event_time_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.ll_event_time_confirm:
                checkAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager is what lets finishActivity close this screen from the back
        // and dismiss paths.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.release_event_time);
        userId = UserPrefs.getString(this, "userId", "");
        eventId = getIntent().getIntExtra("eventId", -1);

        // initViews must run first, because bindClickListeners sets listeners on the views it
        // looks up.
        initViews();
        bindClickListeners();
        initTimePicker();
    }
}
