/*
 * Checks attendees in to one event, either from a camera scan or from a typed code, and shows the
 * outcome in a bottom popup. Each code goes to handleBarcode. It looks up a paid, audit-cleared
 * attendee in the local DBFlow tables, by exact barcode or refCode when the code is longer than 4
 * characters, or by checkinCode substring when it is exactly 4. A local match is marked as checked
 * in, either at once when offline or through CheckInListPresenter when online. A longer code with
 * no local match that encodes this event's id goes to CheckInPresenter, whose result comes back in
 * onCheckInResult. handleBarcode fills personId, checkInStatus, attendeeBarcode, checkInTime,
 * displayName, companyName and jobTitle before any presenter call, and onCheckInAttend and the
 * CheckInInfoProvider getters read those fields back.
 */
package com.miradex.activity_manager.manager_fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.detail.SingleSelectCheckin;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInListPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInPresenter;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.google.gson.Gson;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It is its own callback target for text edits, clicks, scan results and both presenters, so every
 * UI update happens in this one class.
 */
public class BarCodeCheckIn extends AppCompatActivity implements TextWatcher, View.OnClickListener, CheckInCallback, CheckInInfoProvider, OnScannerCompletionListener {
    /**
     * 二维码扫描
     */
    private ScannerView scanner;
    /**
     * Hidden when the camera permission is granted and shown when it is denied.
     */
    private TextView cameraTip;
    private AutoLinearLayout backLayout;
    private AutoLinearLayout searchLayout;
    private Button checkInButton;
    private EditText barcodeEdit;
    private ImageView clearView;
    private InputMethodManager inputMethodManager;
    private CheckInListPresenter checkInPresenter;
    private CheckInPresenter codeCheckInPresenter;
    /**
     * 二维码签到弹出页
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TextView resultView, companyView, jobView, nameView, companyTitleView, jobTitleView;
    private Attendee attendee;
    /**
     * eventId comes from the intent in onCreate. personId and checkInStatus stay -1 until
     * handleBarcode finds an attendee.
     */
    private int eventId = -1, checkInStatus = -1, personId = -1;
    private String attendeeBarcode = "", barcodeText = "";
    private int pendingFlag = -1;
    /**
     * Raw cached form JSON for the current event, refilled on every parseFormFields call.
     */
    private String formCache = "";
    private FormType formType = null;
    private String companyName = "", jobTitle = "", displayName = "";
    /**
     * Together with lastScanCode, used by OnScannerCompletion to ignore the same code read again
     * within 5000 ms.
     */
    private long lastScanTime = 0;
    /**
     * checkInTime is minute-precision text, for example "2024-01-05 09:30", stamped when a local
     * match is found.
     */
    private String lastScanCode = "", checkInTime = "";

    /**
     * Posts a MsgEvent tagged "barcode" so other screens can refresh the attendee given by
     * attendeeIdText.
     */
    private void postEvent(int eventId, String attendeeIdText) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent(eventId, attendeeIdText, "barcode"));
    }

    /**
     * A delay of 0 re-arms the preview at once, so the next frame can be decoded.
     */
    private void setScanInterval(long scanInterval) {
        scanner.restartPreviewAfterDelay(scanInterval);
    }

    /**
     * Reads the cached offline form for this event and copies the values of any field whose type
     * name contains "company" or "title" into companyName and jobTitle, which start out empty.
     * Throws if a matching field id is missing from formValues; with no cached form or no form
     * values nothing is read.
     */
    private void parseFormFields(int eventId, String formValues) throws JSONException {
        companyName = "";
        jobTitle = "";
        // The key is the prefix plus the event id, so event 12 reads "Form_offline_cache12". With
        // nothing stored the cast string is null and Gson returns null, which leads to the early
        // return.
        formCache = (String) StorageNetUtils.readSerializable(this, "Form_offline_cache" + eventId);
        Gson gson = new Gson();
        formType = gson.fromJson(formCache, FormType.class);
        if (formType == null || formValues == null) {
            return;
        }
        JSONObject form = new JSONObject(formValues);
        // Every field is visited and later matches overwrite earlier ones. A type name containing
        // both "company" and "title" counts only as company, because that test comes first.
        int size = formType.getRespObject().size();
        for (int i = 0; i < size; i++) {
            FormType.RespObjectBean object = formType.getRespObject().get(i);
            if (object.getFieldTypeName().contains("company")) {
                // The form field id is used as the JSON key, so field id 7 reads key "7".
                // getString throws JSONException when the key is absent.
                companyName = form.getString("" + object.getFormFieldId());
            } else if (object.getFieldTypeName().contains("title")) {
                jobTitle = form.getString("" + object.getFormFieldId());
            }
        }
    }

    /**
     * Chooses by length: longer than 4 is a barcode or refCode, exactly 4 is a check-in code
     * fragment, and anything shorter, including empty, only shows a toast. Every branch that
     * resolves a code ends in a popup, in starting SingleSelectCheckin, or in a presenter call.
     */
    private void handleBarcode(String result) {
        // Earlier failure popups hide the name view, so it is made visible again before each
        // lookup.
        nameView.setVisibility(View.VISIBLE);
        if (result.length() > 4) {//二维码
            // Matches barcode or refCode exactly, and only paid attendees (payStatus 1) whose audit
            // is not needed or passed (auditStatus 0 or 2).
            attendee = new Select().from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.barcode.eq(result))
                            .or(AttendeeColumns.refCode.eq(result)))
                    .and(AttendeeColumns.payStatus.eq(1))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2))).querySingle();
            // DBFlow's querySingle returns null when no row meets all the conditions, which sends
            // the code to the event-id check below.
            if (attendee != null) {
                displayName = attendee.name;
                personId = attendee.attendeeId;
                checkInStatus = attendee.checkinStatus;
                attendeeBarcode = attendee.barcode;
                // The time is taken here, before the status test, so the same value goes to both
                // the local update and the provider getter.
                checkInTime = currentTime();
                try {
                    // A form parse failure is only logged; a company or job not read shows empty.
                    parseFormFields(eventId, attendee.formValuesJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only status 0 counts as not checked in. Any other value takes the
                // already-checked-in popup.
                if (checkInStatus == 0) {//没有签到
                    checkInStatus = 1;
                    // The row is read again by attendeeId and handed to saveAttendee before its
                    // check-in status is changed.
                    AttendeeSql.saveAttendee(new Select().from(Attendee.class)
                            .where(AttendeeColumns.eventId.eq(eventId))
                            .and(AttendeeColumns.attendeeId.eq(personId))
                            .querySingle());
                    // When online, the record is marked NOT_SYNCED before the server call;
                    // onCheckInAttend later rewrites it as SYNCED. When offline it stays NOT_SYNCED,
                    // and success is shown at once.
                    if (StorageNetUtils.isNetworkConnected(BarCodeCheckIn.this)) {
                        AttendeeSql.updateCheckin(checkInStatus, eventId, personId, attendeeBarcode, checkInTime, Constants.NOT_SYNCED);
                        // A new presenter is built for each check-in. It receives this activity as
                        // callback and info provider, so it sees the fields set above.
                        checkInPresenter = new CheckInListPresenter(BarCodeCheckIn.this);
                        checkInPresenter.loadCheckIns();
                    } else {
                        // Resets the input area (text, clear icon, button, cursor, keyboard)
                        // before showing success with company and job.
                        barcodeEdit.setText("");
                        clearView.setVisibility(View.GONE);
                        checkInButton.setVisibility(View.GONE);
                        barcodeEdit.setCursorVisible(false);
                        companyTitleView.setVisibility(View.VISIBLE);
                        jobTitleView.setVisibility(View.VISIBLE);
                        inputMethodManager.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), 0);
                        companyView.setText(companyName);
                        jobView.setText(jobTitle);
                        nameView.setText(displayName);
                        resultView.setText(R.string.checkIn_success);
                        resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.a59c709));
                        popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
                        // The local record is written after the popup is shown. It keeps
                        // NOT_SYNCED because no server call is made.
                        AttendeeSql.updateCheckin(checkInStatus, eventId, personId, attendeeBarcode, checkInTime, Constants.NOT_SYNCED);
                        // The sticky post carries the attendee id as text, for example "345".
                        postEvent(eventId, personId + "");
                    }
                } else {// 已经签到
                    // Only the company and job labels are hidden here; the popup shows the name
                    // and a red already-checked-in message.
                    companyTitleView.setVisibility(View.GONE);
                    jobTitleView.setVisibility(View.GONE);
                    nameView.setText(displayName);
                    inputMethodManager.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), 0);
                    resultView.setText(R.string.have_checkin);
                    resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.aFF1D00));
                    popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
                }
            } else {
                // the event id is read from the digits at odd positions, leading zeros skipped
                String eventCode = "";
                // Only the characters at indexes 1, 3, 5 and so on below length-1 are read. For
                // "x0y1z2w" (length 7), i runs 2, 4, 6 and reads '0','1','2'. The leading 0 is
                // skipped, giving "12". started stays 0 until the first non-zero digit.
                int mId = 0, started = 0;
                for (int i = 2; i < result.length(); i++) {
                    if (i % 2 == 0) {
                        // A character at a read position that is not a digit means the code names
                        // no event.
                        if (!Character.isDigit(result.charAt(i - 1))) {
                            eventCode = "";
                            break;
                        }
                        mId = Integer.parseInt(result.substring(i - 1, i));
                        if (mId != 0 || started != 0) {
                            eventCode = eventCode + mId;
                            started = 1;
                        }
                    }
                }
                // A code that encodes this event but is not in the local table is sent whole to
                // the server check-in when online. Offline it can only fail.
                if (eventCode.equals("" + eventId)) {
                    if (StorageNetUtils.isNetworkConnected(BarCodeCheckIn.this)) {
                        codeCheckInPresenter = new CheckInPresenter(this);
                        codeCheckInPresenter.checkIn(result);
                    } else {
                        companyTitleView.setVisibility(View.GONE);
                        jobTitleView.setVisibility(View.GONE);
                        nameView.setVisibility(View.GONE);
                        // Hard-coded failure text, since there is no server to ask.
                        resultView.setText("签到失败");
                        resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.aFF1D00));
                        popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    // The code matches neither a local attendee nor this event's id.
                    companyTitleView.setVisibility(View.GONE);
                    jobTitleView.setVisibility(View.GONE);
                    nameView.setVisibility(View.GONE);
                    resultView.setText(R.string.people_not_exist);
                    resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.aFF1D00));
                    popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
                }
            }
        } else if (result.length() == 4) {
            // A 4-character entry is matched as a substring of checkInCode, so several attendees
            // can share a match.
            List<Attendee> lists = new Select().from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.checkinCode.like("%" + result + "%"))
                    .and(AttendeeColumns.payStatus.eq(1))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                    .queryList();
            // The first query ignores check-in status. It tells "no such person" apart from
            // "everyone matching is already checked in".
            if (lists.size() != 0) {
                // The second query keeps only matches whose status is not 1, the candidates still
                // open for check-in.
                List<Attendee> list = new Select().from(Attendee.class)
                        .where(AttendeeColumns.eventId.eq(eventId))
                        .and(AttendeeColumns.checkinCode.like("%" + result + "%"))
                        .and(AttendeeColumns.checkinStatus.notEq(1))
                        .and(AttendeeColumns.payStatus.eq(1))
                        .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                        .queryList();
                if (list.size() != 0) {
                    // Exactly one open match is checked in here. A row whose status is neither 0
                    // nor 1 passes the query but is not checked in here, and no popup appears.
                    if (list.size() == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).checkinStatus == 0) {
                                checkInStatus = 1;
                                personId = list.get(i).attendeeId;
                                attendeeBarcode = list.get(i).barcode;
                                displayName = list.get(i).name;
                                checkInTime = currentTime();
                                try {
                                    parseFormFields(eventId, list.get(i).formValuesJson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                AttendeeSql.saveAttendee(new Select().from(Attendee.class)
                                        .where(AttendeeColumns.eventId.eq(eventId))
                                        .and(AttendeeColumns.attendeeId.eq(personId))
                                        .querySingle());
                                if (StorageNetUtils.isNetworkConnected(BarCodeCheckIn.this)) {
                                    AttendeeSql.updateCheckin(checkInStatus, eventId, personId, attendeeBarcode, checkInTime, Constants.NOT_SYNCED);
                                    checkInPresenter = new CheckInListPresenter(this);
                                    checkInPresenter.loadCheckIns();
                                } else {
                                    barcodeEdit.setText("");
                                    clearView.setVisibility(View.GONE);
                                    checkInButton.setVisibility(View.GONE);
                                    barcodeEdit.setCursorVisible(false);
                                    companyTitleView.setVisibility(View.VISIBLE);
                                    jobTitleView.setVisibility(View.VISIBLE);
                                    inputMethodManager.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), 0);
                                    companyView.setText(companyName);
                                    jobView.setText(jobTitle);
                                    nameView.setText(displayName);
                                    resultView.setText(R.string.checkIn_success);
                                    resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.a59c709));
                                    popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
                                    AttendeeSql.updateCheckin(checkInStatus, eventId, personId, attendeeBarcode, checkInTime, Constants.NOT_SYNCED);
                                    postEvent(eventId, personId + "");
                                }
                            }
                        }
                    } else {
                        // Several open matches: the chooser screen gets the 4-character code as
                        // "key" plus the event id, and the input is cleared.
                        Intent intent = new Intent(BarCodeCheckIn.this, SingleSelectCheckin.class);
                        intent.putExtra("key", result);
                        intent.putExtra("eventId", eventId);
                        startActivity(intent);
                        checkInButton.setVisibility(View.GONE);
                        barcodeEdit.setCursorVisible(false);
                        barcodeEdit.setText("");
                    }
                } else {
                    // Matches exist but all are checked in. The first match's name is shown with
                    // the already-checked-in message.
                    companyTitleView.setVisibility(View.GONE);
                    jobTitleView.setVisibility(View.GONE);
                    nameView.setText(lists.get(0).name);
                    resultView.setText(R.string.have_checkin);
                    resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.aFF1D00));
                    popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
                }
            } else {
                companyTitleView.setVisibility(View.GONE);
                jobTitleView.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
                resultView.setText(R.string.people_not_exist);
                resultView.setTextColor(ContextCompat.getColor(BarCodeCheckIn.this, R.color.aFF1D00));
                popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
            }
        } else {
            // Reached for codes of 0 to 3 characters. A typed empty code never gets here, because
            // onClick filters it first.
            Toast toast = Toast.makeText(BarCodeCheckIn.this, R.string.empty_barcode, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Builds the single result popup once; handleBarcode and both presenter callbacks only change
     * its texts and visibility and show it again.
     */
    private void initPopup() {
        popupView = getLayoutInflater().inflate(R.layout.activity_barcode_pop, null);
        // The final true makes the popup focusable, so its content view can receive the key events
        // handled below.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        resultView = (TextView) popupView.findViewById(R.id.tv_barcode_checkin);
        companyView = (TextView) popupView.findViewById(R.id.tv_company_name);
        jobView = (TextView) popupView.findViewById(R.id.tv_job);
        companyTitleView = (TextView) popupView.findViewById(R.id.tv_company_title);
        jobTitleView = (TextView) popupView.findViewById(R.id.tv_job_title);
        nameView = (TextView) popupView.findViewById(R.id.tv_barcode_name);
        popupWindow.setTouchable(true);
        // Touches outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.a99323232)));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only the first ACTION_DOWN of a MENU press is handled. The press is consumed
                // even when the popup is already closed.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    result = true;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return result;
            }
        });
    }

    private void bindListeners() {
        barcodeEdit.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        checkInButton.setOnClickListener(this);
        barcodeEdit.addTextChangedListener(this);
        clearView.setOnClickListener(this);
        // Scan results arrive in OnScannerCompletion.
        scanner.setOnScannerCompletionListener(this);
    }

    private void initViews() {
        scanner = (ScannerView) findViewById(R.id.barcode_checkin);
        cameraTip = (TextView) findViewById(R.id.checkin_isAllowCamera);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_barcode_checkin_back);
        searchLayout = (AutoLinearLayout) findViewById(R.id.ll_barcode_search);
        checkInButton = (Button) findViewById(R.id.btn_barcode_checkin);
        barcodeEdit = (EditText) findViewById(R.id.et_barcode);
        clearView = (ImageView) findViewById(R.id.iv_barcode_clear);
        // ARGB colour values for the scan frame and laser line.
        scanner.setLaserFrameBoundColor(0xFFFE6900);
        scanner.setLaserLineHeight(1);
        scanner.setLaserColor(0xFFFE6900);
        // Request code 2 has to match the @PermissionGrant(2) and @PermissionDenied(2) handlers
        // below and the proxy's case 2.
        MPermissions.requestPermissions(BarCodeCheckIn.this, 2, Manifest.permission.CAMERA);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a scan was handled.
        vibrator.vibrate(200);
    }

    private String currentTime() {
        // A new formatter is built on each call, using the default locale and minute precision.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return df.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onCheckInResult(CheckIn checkIn) {
        // Server path. Only retStatus 1 counts as success, and any other value shows the
        // already-checked-in message. Name, company and job stay hidden because no local attendee
        // was loaded.
        if (checkIn.getRetStatus() == 1) {
            resultView.setText(R.string.checkIn_success);
            resultView.setTextColor(ContextCompat.getColor(this, R.color.a59c709));
            companyTitleView.setVisibility(View.GONE);
            jobTitleView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
        } else {
            companyTitleView.setVisibility(View.GONE);
            jobTitleView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            resultView.setText(R.string.have_checkin);
            resultView.setTextColor(ContextCompat.getColor(this, R.color.aFF1D00));
            popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    public void OnScannerCompletion(com.google.zxing.Result result, com.google.zxing.client.result.ParsedResult parsedResult, Bitmap bitmap) {
        // The scanner is re-armed before any check, so ignored duplicates do not stall it.
        setScanInterval(0L);
        // The same code is handled again only after more than 5000 ms. Example: code A at t=0 is
        // handled, A at 3000 is ignored, A at 6000 is handled, and B at 6100 is handled at once.
        // lastScanTime moves only when a code is handled.
        if (lastScanCode.equals(result.toString())) {
            if (System.currentTimeMillis() - lastScanTime > 5000) {
                lastScanTime = System.currentTimeMillis();
                handleBarcode(result.toString());
                vibrate();
            }
        } else {
            lastScanTime = System.currentTimeMillis();
            handleBarcode(result.toString());
            vibrate();
        }
        // The last code is recorded on every scan, handled or not.
        lastScanCode = result.toString();
    }

    @Override
    public void onCheckInMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true, and clears the input and hides the button, when the touch falls outside both
     * the EditText and the check-in button. That way tapping the button does not wipe the code
     * before onClick reads it.
     */
    public boolean isTouchOutsideEdit(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            //获取EditText坐标
            int ints[] = new int[]{0, 0};
            // The array starts at zeros and is overwritten with the view's window position.
            view.getLocationInWindow(ints);
            int left = ints[0];
            int top = ints[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            //获取button坐标
            int buttons[] = new int[]{bottom, right};
            checkInButton.getLocationInWindow(buttons);
            int buttonLeft = buttons[0];
            int buttonTop = buttons[1];
            int buttonBottom = buttonTop + checkInButton.getHeight();
            int buttonRight = buttonLeft + checkInButton.getWidth();
            // The bounds use strict comparisons, so a touch exactly on an edge counts as outside.
            if (((event.getRawX() > left) && (event.getRawX() < right)
                    && (event.getRawY() > top) && (event.getRawY() < bottom)) || ((event.getRawX() > buttonLeft) && (event.getRawX() < buttonRight)
                    && (event.getRawY() > buttonTop) && (event.getRawY() < buttonBottom))) {
                return false;
            }
            checkInButton.setVisibility(View.GONE);
            // Clearing the text also fires afterTextChanged, which empties barcodeText.
            barcodeEdit.setText("");
            clearView.setVisibility(View.GONE);
            return true;
        } else {
            // When the focus is not on an EditText, nothing is reset and the keyboard is left
            // alone.
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_barcode_checkin);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A missing extra gives event id 0.
        eventId = getIntent().getIntExtra("eventId", 0);
        // The order matters. initPopup and bindListeners use the views found in initViews, and the
        // popup must exist before any scan can reach handleBarcode.
        initViews();
        initPopup();
        bindListeners();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is kept here because the check-in button reads barcodeText, not the EditText.
        barcodeText = s.toString();
        if (!TextUtils.isEmpty(barcodeText)) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onCheckInAttend(CheckIn checkIn) {
        // A retStatus of -1 is ignored, with no popup and no local update. Any other value is
        // treated as success.
        if (checkIn.getRetStatus() != -1) {
            barcodeEdit.setText("");
            clearView.setVisibility(View.GONE);
            checkInButton.setVisibility(View.GONE);
            barcodeEdit.setCursorVisible(false);
            inputMethodManager.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), 0);
            resultView.setText(R.string.checkIn_success);
            resultView.setTextColor(ContextCompat.getColor(this, R.color.a59c709));
            companyTitleView.setVisibility(View.VISIBLE);
            jobTitleView.setVisibility(View.VISIBLE);
            companyView.setText(companyName);
            jobView.setText(jobTitle);
            nameView.setText(displayName);
            popupWindow.showAtLocation(findViewById(R.id.barcode_title), Gravity.BOTTOM, 0, 0);
            // This is the same record handleBarcode wrote as NOT_SYNCED, now written as SYNCED
            // with the same time and barcode.
            AttendeeSql.updateCheckin(checkInStatus, eventId, personId, attendeeBarcode, checkInTime, Constants.SYNCED);
            postEvent(eventId, personId + "");
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public String getAttendIdText() {
        // The provider getters turn the current fields into strings, so before any match this
        // gives "-1".
        return personId + "";
    }

    @Override
    public String getCheckinStatusText() {
        return checkInStatus + "";
    }

    @Override
    public String getEventIdText() {
        return eventId + "";
    }

    @Override
    public String getCheckinTime() {
        return checkInTime;
    }

    @Override
    public String getTimeText() {
        // Unlike getCheckinTime, this is a fresh timestamp on every call.
        return currentTime();
    }

    @Override
    public String getCheckinStatusValue() {
        // Always "1", whatever checkInStatus holds.
        return "1";
    }

    @Override
    public String getEventIdValue() {
        return eventId + "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_barcode_checkin_back:
                // Finished through AppManager, which this activity joined in onCreate.
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_barcode_checkin:
                // The typed code goes through the same handleBarcode path as a scan, but without
                // the 5-second duplicate guard or vibration.
                if (!TextUtils.isEmpty(barcodeText)) {
                    inputMethodManager.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), 0);
                    handleBarcode(barcodeText);
                } else {
                    Toast toast = Toast.makeText(BarCodeCheckIn.this, R.string.empty_barcode, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.et_barcode:
                // Tapping the field turns on the cursor, keyboard and check-in button, which a
                // successful check-in or an outside touch turns off again.
                barcodeEdit.setFocusable(true);
                barcodeEdit.requestFocus();
                barcodeEdit.setCursorVisible(true);
                inputMethodManager.showSoftInput(barcodeEdit, 0);
                checkInButton.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_barcode_clear:
                // afterTextChanged then hides the clear icon.
                barcodeEdit.setText("");
                break;
        }
    }

    @PermissionGrant(2)
    public void onPermissionGranted() {
        cameraTip.setVisibility(View.GONE);
    }

    @PermissionDenied(2)
    public void onPermissionDenied() {
        cameraTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to MPermissions so the request-code-2 handlers run through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A plain View, so the popup anchors (showAtLocation(findViewById(...), ...)) do not read as an
     * IBinder where the SDK declares findViewById generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On ACTION_DOWN with a focused view, the keyboard may be hidden and the event goes to the
     * normal dispatch. Other events go to the window, and to onTouchEvent when no view takes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (isTouchOutsideEdit(v, ev)) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // A focused view makes this return early, so the window dispatch below is not
                // reached for that event.
                return super.dispatchTouchEvent(ev);
            }
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        // Each lifecycle call goes to the scanner before super, so the camera stops on pause and
        // restarts on resume.
        scanner.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        scanner.onResume();
        super.onResume();
    }
}
