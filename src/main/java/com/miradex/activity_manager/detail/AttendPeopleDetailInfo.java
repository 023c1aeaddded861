/*
 * Shows one attendee's details for an event and lets the user toggle that attendee's check-in. On
 * each resume it looks up the attendee row in the local database by event id and either attendee
 * id or ref code. It then builds the field list from the cached form layout for the event and
 * shows it through FormAdapter. A check-in tap writes the new status locally as not synced, then
 * either sends it through a presenter whose result comes back through the CheckInCallback methods,
 * or, when offline, updates the button and posts a sticky MsgEvent. The CheckInInfoProvider
 * getters expose the current ids, status and time as strings, and a bottom popup opens the edit
 * screen or the system add-contact screen.
 */
package com.miradex.activity_manager.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.adapter.FormAdapter;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.data.FormData;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInListPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInPresenter;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参会人详情
 */

public class AttendPeopleDetailInfo extends AppCompatActivity implements View.OnClickListener, CheckInCallback, CheckInInfoProvider {

    //参会人信息布局
    private ListView attendListView;
    /**
     * Cleared and refilled on each loadData with one entry per cached form field, in cache order;
     * the add-contact action also scans it for field ids.
     */
    private List<FormData> formDataList = new ArrayList<>();
    private FormAdapter formAdapter = null;
    /**
     * Row loaded in loadData; its barcode keys every local check-in write, its name and notes fill
     * the header, and its formValuesJson feeds the add-contact action.
     */
    private Attendee attendee;
    private int eventId = -1;
    private int attendId = -1;
    private int ticketId = -1;
    /**
     * 0 means not checked in; onClick only ever sets 0 or 1, which the 1 - status flips in the
     * callbacks rely on.
     */
    private int checkInStatus = -1;
    private String userName = "";
    private String refCode = "";
    private String note = "";
    private int position = -1;

    //标题
    private TextView titleView;

    //checkin签到图标
    private ImageView checkInIcon;
    //checkin签到文字
    private TextView checkInText;

    private AutoLinearLayout checkInLayout, moreLayout, backLayout, noteLayout;

    //note
    private TextView noteView;

    /**
     * Both presenters are created anew on each online check-in tap: the list presenter for the
     * attendee-id path, the other for the ref-code path.
     */
    private CheckInListPresenter checkInPresenter = null;
    private CheckInPresenter checkInByRefPresenter = null;
    /**
     * Stamped on each tap and shared by the local write, the result callbacks and the provider
     * getters, so all of them carry the same minute.
     */
    private String checkInTime = "";

    //触发PopupWindow
    private View popupView;
    private PopupWindow popupWindow;
    private TextView modifyUserInfoView;
    private TextView addContactView;
    private TextView popupCancelView;

    /**
     * Status 0 shows the check-in icon and label; any other value shows the cancel icon and label
     * in grey.
     */
    private void updateCheckInButton(int status) {
        if (status == 0) {
            checkInIcon.setImageResource(R.drawable.solid_checkin);
            checkInText.setText(R.string.checkin);
            checkInText.setTextColor(ContextCompat.getColor(this, R.color.a59c709));
        } else {
            checkInIcon.setImageResource(R.drawable.solid_checkin_cancel);
            checkInText.setText(R.string.checkin_cancle);
            checkInText.setTextColor(ContextCompat.getColor(this, R.color.grey));
        }
    }

    /**
     * Inflates a new popup on every call and points its three items at this activity's onClick,
     * which is why those ids appear in the switch there.
     */
    private void showPopupWindow(View parent) {
        popupView = getLayoutInflater().inflate(R.layout.attend_people_detail_popwindow, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modifyUserInfoView = (TextView) popupView.findViewById(R.id.tv_motify_userinfo);
        addContactView = (TextView) popupView.findViewById(R.id.tv_add_contact);
        popupCancelView = (TextView) popupView.findViewById(R.id.tv_popup_cancel);
        addContactView.setOnClickListener(this);
        modifyUserInfoView.setOnClickListener(this);
        popupCancelView.setOnClickListener(this);

        // A background drawable is set, fully transparent here, so the popup can close on a touch
        // outside it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        // Dims the whole activity window to 40% opacity while the popup shows; the dismiss
        // listener sets it back to full.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        // Shown full width at the bottom of the tapped view's parent.
        popupWindow.showAtLocation((View) parent.getParent(), Gravity.BOTTOM, 0, 0);
        // These flags are set after showing, and update() applies them to the window already on
        // screen.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Only the three bar layouts are bound here; the popup items get their listener each time the
     * popup is built.
     */
    private void bindClickListeners() {
        checkInLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }


    private void loadData() {
        formDataList.clear();
        Intent intent = getIntent();
        // Missing extras give 0 for the ints. The string extras can be null, and refCode is then
        // used as null in the lookup below. The check-in status is taken only on the first load
        // (while still -1); later loads keep the one a tap here has changed.
        eventId = intent.getIntExtra("eventId", 0);
        attendId = intent.getIntExtra("attendId", 0);
        ticketId = intent.getIntExtra("ticketId", 0);
        userName = intent.getStringExtra("userName");
        if (checkInStatus == -1) {
            checkInStatus = intent.getIntExtra("checkInStatus", 0);
        }
        refCode = intent.getStringExtra("ref_code");
        note = intent.getStringExtra("note");
        position = intent.getIntExtra("position", 0);

        // A zero attendee id, which is also what a missing extra gives, switches the lookup to the
        // ref code.
        if (attendId != 0) {
            attendee = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(attendId)).querySingle();
        } else {
            attendee = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.refCode.like(refCode)).querySingle();
        }

        // The button reflects the status at once, even when the form cache below is missing.
        updateCheckInButton(checkInStatus);


        // The form layout comes only from the offline cache keyed by event id; for event 12 the
        // key is "Form_offline_cache12".
        String form_type_json_string = (String) StorageNetUtils.readSerializable(this, "Form_offline_cache" + eventId);
        if (form_type_json_string != null) {
            FormType formType = new Gson().fromJson(form_type_json_string, FormType.class);
            // Each cached field becomes a FormData holding its display name, field id and field
            // type name.
            for (int i = 0; i < formType.getRespObject().size(); i++) {
                FormData formData = new FormData();
                formData.setFormName(formType.getRespObject().get(i).getShowName());
                formData.setFormFieldId(formType.getRespObject().get(i).getFormFieldId());
                formData.setFieldTypeName(formType.getRespObject().get(i).getFieldTypeName());
                formDataList.add(formData);
            }

            // The title, note and adapter are set only when the cache exists; without it the
            // screen keeps whatever it showed before.
            titleView.setText(attendee.name);

            // The note shown comes from the stored row, not from the note extra read above.
            if (!TextUtils.isEmpty(attendee.notes)) {
                noteLayout.setVisibility(View.VISIBLE);
                noteView.setText(attendee.notes);
            } else {
                noteLayout.setVisibility(View.GONE);
                noteView.setText("");
            }


            // A new adapter on each load, given the list and the ids so its rows can be tied to
            // this attendee.
            formAdapter = new FormAdapter(formDataList, this, eventId, attendId, ticketId, refCode);
            attendListView.setAdapter(formAdapter);
        } else {
            Toast.makeText(this, R.string.check_your_net, Toast.LENGTH_SHORT).show();
        }


    }

    private void initViews() {
        checkInIcon = (ImageView) findViewById(R.id.iv_detail_checkin);
        checkInText = (TextView) findViewById(R.id.tv_detail_checkin);
        checkInLayout = (AutoLinearLayout) findViewById(R.id.ll_detail_checkin);
        moreLayout = (AutoLinearLayout) findViewById(R.id.ll_detail_more);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_attend_back);

        titleView = (TextView) findViewById(R.id.tv_attend_detail);

        attendListView = (ListView) findViewById(R.id.lv_attend_detail);

        noteLayout = (AutoLinearLayout) findViewById(R.id.ll_note);
        noteView = (TextView) findViewById(R.id.tv_note);
    }


    /**
     * Local time to the minute in the default time zone, formatted as year-month-day hour:minute.
     */
    private String getCurrentTime() {
        long currentTimeMillions = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(currentTimeMillions));
    }

    /**
     * Sticky, so a subscriber that registers later still receives the latest status; this one is
     * keyed by ref code with the tag "checkin".
     */
    private void postCheckInEvent() {
        EventBus.getDefault().postSticky(new MsgEvent(checkInStatus, refCode, "checkin"));
    }

    /**
     * Same as the ref-code event, but keyed by the attendee id as text with the tag "attendId".
     */
    private void postAttendEvent() {
        EventBus.getDefault().postSticky(new MsgEvent(checkInStatus, attendId + "", "attendId"));
    }

    @Override
    public void onCheckInResult(CheckIn checkIn) {
        //修改签到状态成功
        if (checkIn.getRetStatus() != -1) {
            // This is reached only when the reply is not -1; on -1 the button keeps its old look,
            // and the status flipped in onClick and the local row go back to it.
            updateCheckInButton(checkInStatus);
            // The row is rewritten with the same time, now marked synced, and other screens hear
            // of the change through the sticky event.
            AttendeeSql.updateCheckinByBarcode(checkInStatus, eventId, attendee.barcode, checkInTime, Constants.SYNCED);
            postCheckInEvent();
        } else {
            // Example: a tap moved the status from 0 to 1 and the server returned -1, so 1 - 1
            // gives 0 again and the row is stored as 0, synced.
            checkInStatus = 1 - checkInStatus;
            AttendeeSql.updateCheckinByBarcode(checkInStatus, eventId, attendee.barcode, checkInTime, Constants.SYNCED);
        }
    }


    /**
     * Counterpart of onCheckInResult for the attendee-id path: it writes by attendee id and
     * barcode and posts the attendee-id event.
     */
    @Override
    public void onCheckInAttend(CheckIn checkIn) {
        //修改签到状态成功
        if (checkIn.getRetStatus() != -1) {
            updateCheckInButton(checkInStatus);
            AttendeeSql.updateCheckin(checkInStatus, eventId, attendId, attendee.barcode, checkInTime, Constants.SYNCED);
            postAttendEvent();
        } else {
            checkInStatus = 1 - checkInStatus;
            AttendeeSql.updateCheckin(checkInStatus, eventId, attendId, attendee.barcode, checkInTime, Constants.SYNCED);
        }
    }

    @Override
    public void onCheckInMessage(String message) {
        // The request failed with no reply: the change stays pending, as offline, and the button
        // shows it.
        updateCheckInButton(checkInStatus);
    }

    /**
     * Provider getters the presenters can read; every number is returned as a decimal string.
     */
    @Override
    public Context getActivityContext() {
        return AttendPeopleDetailInfo.this;
    }

    @Override
    public String getAttendIdText() {
        return attendId + "";
    }

    @Override
    public String getCheckinTime() {
        return checkInTime;
    }

    @Override
    public String getEventIdText() {
        return eventId + "";
    }

    /**
     * The value getters return the same strings as the matching text getters.
     */
    @Override
    public String getEventIdValue() {
        return eventId + "";
    }

    @Override
    public String getCheckinStatusText() {
        return checkInStatus + "";
    }

    @Override
    public String getCheckinStatusValue() {
        return getCheckinStatusText();
    }

    @Override
    public String getTimeText() {
        return getCheckinTime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_attend_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.ll_detail_more:
                showPopupWindow(v);
                break;
            // Toggles 0 to 1, and any other value to 0.
            case R.id.ll_detail_checkin:
                //签到状态被修改为checkin
                if (checkInStatus == 0) {
                    checkInStatus = 1;
                    //签到状态被修改为cancel checkin
                } else {
                    checkInStatus = 0;
                }

                // One timestamp per tap, used by the local write and by the request through
                // getCheckinTime.
                checkInTime = getCurrentTime();

                //使用attendId修改checkIn状态
                if (attendId != 0) {
                    // The row is queried again with the same keys as in loadData and passed to
                    // saveAttendee before the status write.
                    AttendeeSql.saveAttendee(new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                            .and(AttendeeColumns.attendeeId.eq(attendId)).querySingle());
                    if (StorageNetUtils.isNetworkConnected(AttendPeopleDetailInfo.this)) {
                        // The local row is written as not synced before the request;
                        // onCheckInAttend rewrites it as synced, with the old status back when the
                        // server returns -1, so only a request with no reply leaves it pending.
                        AttendeeSql.updateCheckin(checkInStatus, eventId, attendId, attendee.barcode, checkInTime, Constants.NOT_SYNCED);
                        // In the online branch the button is not changed here; it changes only
                        // when a callback calls updateCheckInButton.
                        checkInPresenter = new CheckInListPresenter(this);
                        checkInPresenter.loadCheckIns();
                    } else {
                        // Offline, the button changes at once, the row stays marked not synced,
                        // and the sticky event tells other screens about it.
                        updateCheckInButton(checkInStatus);
                        AttendeeSql.updateCheckin(checkInStatus, eventId, attendId, attendee.barcode, checkInTime, Constants.NOT_SYNCED);
                        postAttendEvent();
                    }
                    //使用refCode修改checkIn状态
                } else {
                    AttendeeSql.saveAttendee(new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                            .and(AttendeeColumns.refCode.like(refCode)).querySingle());
                    if (StorageNetUtils.isNetworkConnected(AttendPeopleDetailInfo.this)) {
                        // Ref-code path: same shape as above, but the local write is keyed by
                        // barcode and the request goes out by ref code.
                        AttendeeSql.updateCheckinByBarcode(checkInStatus, eventId, attendee.barcode, checkInTime, Constants.NOT_SYNCED);
                        checkInByRefPresenter = new CheckInPresenter(this);
                        checkInByRefPresenter.checkIn(refCode);
                    } else {
                        updateCheckInButton(checkInStatus);
                        AttendeeSql.updateCheckinByBarcode(checkInStatus, eventId, attendee.barcode, checkInTime, Constants.NOT_SYNCED);
                        postCheckInEvent();
                    }
                }

                break;
            //修改用户信息
            case R.id.tv_motify_userinfo:
                // Closes the popup before leaving; when the edit screen returns, onResume runs
                // loadData again, so the edits show up here.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(AttendPeopleDetailInfo.this, ModifyUserInfo.class);
                intent.putExtra("eventId", eventId);
                intent.putExtra("attendId", attendId);
                intent.putExtra("ref_code", refCode);
                intent.putExtra("position", position);
                intent.putExtra("ticketId", ticketId);
                startActivity(intent);
                break;
            //添加到联系人
            case R.id.tv_add_contact:
                String attendUserName = "";
                String attendUserMobile = "";
                String attendUserEmail = "";
                String userNameId = "";
                String userMobileId = "";
                String userEmailId = "";

                try {
                    // The stored form values are parsed as an object keyed by field id; malformed
                    // JSON is caught below and no contact screen opens.
                    JSONObject jsonObject = new JSONObject(attendee.formValuesJson);
                    // The insert action with the contacts content type opens the system contact
                    // editor filled from the extras.
                    Intent addContactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
                    addContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                    // For each of the three kinds, the last field whose type name contains the
                    // substring wins. Because of the else-if order, a type name containing
                    // "username" is never tested for the other two. Example: "username" with id 5
                    // and "mobile_phone" with id 7 give keys "5" and "7".
                    for (int i = 0; i < formDataList.size(); i++) {
                        if (formDataList.get(i).getFieldTypeName().contains("username")) {
                            userNameId = formDataList.get(i).getFormFieldId() + "";
                        } else if (formDataList.get(i).getFieldTypeName().contains("mobile_phone")) {
                            userMobileId = formDataList.get(i).getFormFieldId() + "";
                        } else if (formDataList.get(i).getFieldTypeName().contains("email_address")) {
                            userEmailId = formDataList.get(i).getFormFieldId() + "";
                        }
                    }
                    // optString gives "" for an absent key, including an id left as "" when no
                    // field matched, so the contact screen opens with the values there are.
                    attendUserName = jsonObject.optString(userNameId);
                    addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, attendUserName);
                    attendUserMobile = jsonObject.optString(userMobileId);
                    addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, attendUserMobile);
                    attendUserEmail = jsonObject.optString(userEmailId);
                    addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, attendUserEmail);
                    startActivity(addContactIntent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_popup_cancel:
                // Closing the popup also runs the dismiss listener, which restores the window's
                // full opacity.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;

        }

    }

    /**
     * The activity registers with AppManager so the back item can close it through
     * finishCurrentActivity. Views and listeners are ready here, before loadData first runs in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.attend_people_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        initViews();
        bindClickListeners();
    }

    /**
     * Runs on every return to the screen, so the row, form list and button are rebuilt each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
