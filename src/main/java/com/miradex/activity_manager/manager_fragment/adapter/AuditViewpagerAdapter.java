/*
 * Shows one page per attendee in a ViewPager, filled from the local database with the name, ticket
 * name and form answers, and lets the user pass or refuse the audit and toggle check-in.
 * setPrimaryItem loads the front page's attendee into shared fields, which onClick and the
 * provider getters then read. Each action first writes the local Attendee row as unsynced.
 * Offline, the view is switched at once. Online, a clone goes to SubmitPresenter or
 * CheckInListPresenter, and their callbacks (onAuditSubmitted, onCheckInAttend) switch that page's
 * view and mark the row synced.
 */
package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.mvp.view.SubmitView;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.data.FormData;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInListPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.SubmitPresenter;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.miradex.view.CircleTextView;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pager over attendee detail pages that also carries out audit and check-in for the page in front.
 * The page state is kept in fields, so clicks and the provider getters act on the attendee last set
 * in setPrimaryItem. Online, each press hands its presenter a copy of the adapter (copy()), so the
 * reply acts on the page pressed, even after a swipe to another page.
 */
public class AuditViewpagerAdapter extends PagerAdapter implements View.OnClickListener, SubmitView,CheckInInfoProvider, Cloneable{
    /**
     * eventId is fixed by the constructor. attendeeId starts as the constructor's value and is
     * then replaced by each page set in setPrimaryItem.
     */
    private int eventId = -1;
    private int attendeeId = -1;
    private int formCount = -1;
    /**
     * Holds the value the next check-in press writes, 1 or 0, and is flipped after each successful
     * press. With -1, nothing has been set yet.
     */
    private int checkinStatus = -1;
    /**
     * Holds 2 (pass) or 3 (refuse) from the last audit press, and onAuditSubmitted on the copy
     * uses it to choose the layout.
     */
    private int auditStatus = -1;
    /**
     * Index into attendees of the page in front. It is compared with pager.position to tell
     * whether the checked-in page is still in front.
     */
    private int position = -1;
    /**
     * Both times stay empty until a press sets them, and getCheckinTime and getAuditTime return
     * them as they are.
     */
    private String checkinTime = "";
    private String auditTime = "";
    private List<FormData> formDataList;
    private LayoutInflater inflater;
    private ArrayList<AttendPeople.RespObjectBean.ObjectsBean> attendees;
    private Context context;
    private SubmitPresenter auditPresenter;
    private CheckInListPresenter checkinPresenter;
    /**
     * The front page's view, set in setPrimaryItem. The local of the same name in instantiateItem
     * does not touch it.
     */
    private View currentView;
    /**
     * instantiateItem reassigns these for every page it builds, so they point at the last page
     * built, which the pager may have built ahead of the front page. onClick and the callbacks
     * therefore look them up again in currentView before using them.
     */
    ImageView checkinIcon;
    TextView checkinText;
    AutoLinearLayout refuseLayout;
    AutoLinearLayout auditLayout;
    AutoLinearLayout checkinLayout;
    private String refCode;
    /**
     * Overwritten by every instantiateItem call, so it holds the record of the last page built.
     */
    private Attendee attendeeRecord;
    /**
     * The adapter the pager shows. A copy made for a press keeps pointing at it, so that a check-in
     * reply hands the next action to the page in front when that is the page checked in.
     */
    private final AuditViewpagerAdapter pager = this;

    /**
     * formCount is fixed here from formDataList.size(), so every page shows the same form fields.
     * The local attendeeRecord is looked up here for the eventId and attendeeId passed in, and
     * again for each page's attendee in instantiateItem.
     */
    public AuditViewpagerAdapter(ArrayList<AttendPeople.RespObjectBean.ObjectsBean> attendees, List<FormData> formDataList, int eventId, int attendeeId, Context context) {
        this.attendees = attendees;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.formDataList = formDataList;
        this.eventId = eventId;
        this.attendeeId = attendeeId;
        formCount = formDataList.size();
        attendeeRecord = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle();
    }

    /**
     * The pager calls this with the page in front. For example, an attendee whose getCheckin() is
     * 0 gives checkinStatus 1, so the next press writes 1 (check in).
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
        attendeeId = attendees.get(position).getAttendeeId();
        refCode = attendees.get(position).getRefCode();
        if (attendees.get(position).getCheckin() == 0) {
            checkinStatus = 1;//表示要签到
        } else {
            checkinStatus = 0;//表示要取消签到
        }
        this.position = position;
    }

    /**
     * Builds the page for one attendee and adds it to the pager; the returned view is the page's
     * key object.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The ticket is matched by event and the attendee's ticket id. If none is found, the
        // ticket label keeps its layout text.
        Ticket tb_ticket = new Select().from(Ticket.class).where(EventTicketProperties.eventIds.eq(eventId)).and(EventTicketProperties.ticketIds.eq(attendees.get(position).getTicketId())).querySingle();
        LinearLayout.LayoutParams labelTextLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams valueTextLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        AttendPeople.RespObjectBean.ObjectsBean attendee = attendees.get(position);
        View currentView = inflater.inflate(R.layout.activity_audit_detail_item, container, false);
        AutoLinearLayout backToList = (AutoLinearLayout) currentView.findViewById(R.id.ll_audit_detail_back);
        TextView attendeeName = (TextView) currentView.findViewById(R.id.tv_audit_detail_detail);
        CircleTextView attendeeLetter = (CircleTextView) currentView.findViewById(R.id.tv_audit_letter);
        TextView nameView = (TextView) currentView.findViewById(R.id.tv_audit_name);
        TextView attendeeTicket = (TextView) currentView.findViewById(R.id.tv_audit_ticket);
        LinearLayout formLayout = (LinearLayout) currentView.findViewById(R.id.ll_audit_parent);
        refuseLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_refuse);
        auditLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_audit);
        checkinLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_checkin_parent);
        AutoLinearLayout auditPass = (AutoLinearLayout) currentView.findViewById(R.id.audit_pass);
        AutoLinearLayout auditRefuse = (AutoLinearLayout) currentView.findViewById(R.id.audit_refuse);
        AutoLinearLayout checkinButton = (AutoLinearLayout) currentView.findViewById(R.id.ll_audit_checkin);
        checkinIcon = (ImageView) currentView.findViewById(R.id.iv_audit_checkin);
        checkinText = (TextView) currentView.findViewById(R.id.tv_audit_checkin);
        // This page's attendee's record. An audit status of 2 shows the check-in controls in place
        // of the audit buttons.
        attendeeRecord = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.attendeeId.eq(attendee.getAttendeeId())).querySingle();
        if (attendeeRecord != null) {
            if (attendeeRecord.auditStatus == 2) {
                updateCheckinView(attendeeRecord.checkinStatus);
            }
        }
        backToList.setOnClickListener(this);
        auditPass.setOnClickListener(this);
        auditRefuse.setOnClickListener(this);
        checkinButton.setOnClickListener(this);
        nameView.setText(attendees.get(position).getName());
        // The initial shown in the circle is the first character of the name, so this expects a
        // non-empty name.
        attendeeLetter.setText(attendees.get(position).getName().substring(0, 1));
        if (tb_ticket != null) {
            attendeeTicket.setText(tb_ticket.ticketName);
        }
        attendeeName.setText(attendees.get(position).getName());
        // For each form field, adds a label (top 15, bottom 10, size 12), a value (top 10, bottom
        // 10, size 16) and a divider. The LayoutParams objects are shared by all rows, and
        // setMargins rewrites them on each call, which holds because each kind is always passed
        // the same margins.
        for (int i = 0; i < formCount; i++) {
            FormData formData = formDataList.get(i);
            addFormText(formLayout, formData.getFormName(), labelTextLP, 25, 10, 15, 12);
            try {
                // If the stored JSON lacks this field's key, getFormValue throws, the value view
                // is skipped, and the label and divider are still added.
                addFormText(formLayout, getFormValue(formData.getFormFieldId(), attendee.getAttendeeId()), valueTextLP, 25, 10, 10, 16);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addDivider(formLayout, dividerParams, 10);
        }
        ((ViewPager) container).addView(currentView, 0);
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an equality test is
        // enough.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return attendees != null ? attendees.size() : 0;
    }

    /**
     * Adds a one-pixel, full-width line with a top margin only. The width set here overrides the
     * WRAP_CONTENT the caller built the params with.
     */
    private void addDivider(LinearLayout layout, LinearLayout.LayoutParams dividerParams, int margin) {
        View divider = new View(context);
        dividerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dividerParams.height = 1;
        dividerParams.setMargins(0, margin, 0, 0);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.e6edf2));
        divider.setLayoutParams(dividerParams);
        layout.addView(divider);
    }

    /**
     * left is applied as padding, not margin. The text size is in scaled pixels, the unit
     * TextView.setTextSize uses by default.
     */
    private void addFormText(LinearLayout layout, String data, LinearLayout.LayoutParams labelTextLP, int left, int bottom, int top, int size) {
        TextView attendeeLabel = new TextView(context);
        labelTextLP.setMargins(0, top, 0, bottom);
        attendeeLabel.setText(data);
        attendeeLabel.setLayoutParams(labelTextLP);
        attendeeLabel.setPadding(left, 0, 0, 0);
        attendeeLabel.setTextSize(size);
        attendeeLabel.setTextColor(ContextCompat.getColor(context, R.color.a797d7f));
        layout.addView(attendeeLabel);
    }

    /**
     * All four controls on every page share this listener, so it acts on the fields of the page
     * last set in setPrimaryItem, not on the page that owns the view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The record is saved first and then rewritten with the current checkinStatus. Online
            // it is marked unsynced before the request, and onCheckInAttend changes it to synced.
            // Offline the view changes at once and the record stays unsynced.
            case R.id.ll_audit_checkin:
                // The time is set before copy(), so the clone carries it to the presenter's
                // getCheckinTime call.
                checkinTime = currentDateTime();
                AttendeeSql.saveAttendee((Attendee) new Select().from(Attendee.class).where(new SQLCondition[]{AttendeeColumns.eventId.eq(eventId)}).and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle());
                if (StorageNetUtils.isNetworkConnected(context)) {
                    AttendeeSql.updateCheckinById(checkinStatus, eventId, attendeeId, checkinTime, Constants.CHECKIN_UNSYNCED);
                    checkinPresenter = new CheckInListPresenter(copy());
                    checkinPresenter.loadCheckIns();
                } else {
                    checkinIcon = (ImageView) currentView.findViewById(R.id.iv_audit_checkin);
                    checkinText = (TextView) currentView.findViewById(R.id.tv_audit_checkin);
                    // A value of 0 means this press cancelled, so the button then offers check-in.
                    // For example, press with 1 → cancel icon shown, attendee marked 1,
                    // checkinStatus becomes 0.
                    if (checkinStatus == 0) {
                        checkinIcon.setImageResource(R.drawable.solid_checkin);
                        checkinText.setText(R.string.checkin);
                    } else {
                        checkinIcon.setImageResource(R.drawable.solid_checkin_cancel);
                        checkinText.setText(R.string.checkin_cancle);
                        checkinText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    }
                    AttendeeSql.updateCheckinById(checkinStatus, eventId, attendeeId, checkinTime, Constants.CHECKIN_UNSYNCED);
                    // Marking the list entry means a later setPrimaryItem on this page derives the
                    // same next action as the flip below.
                    attendees.get(position).setCheckin(checkinStatus);
                    checkinStatus = 1 - checkinStatus;
                }
                break;
            // Pass writes 2 and ends on the check-in controls, and refuse writes 3 and ends on the
            // refuse layout. Both are sent as the decimal string of auditStatus.
            case R.id.audit_pass:
                auditStatus = 2;
                auditTime = currentDateTime();
                // Online, the record is written as unsynced before the request, and onAuditSubmitted
                // rewrites it as synced on success. Offline, the view switches now and the record
                // stays unsynced.
                if (StorageNetUtils.isNetworkConnected(context)) {
                    AttendeeSql.updateAudit(auditStatus, eventId, attendeeId, auditTime, Constants.AUDIT_UNSYNCED);
                    auditPresenter = new SubmitPresenter(copy());
                    auditPresenter.submit("" + auditStatus);
                } else {
                    auditLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_audit);
                    refuseLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_refuse);
                    checkinLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_checkin_parent);
                    auditLayout.setVisibility(View.GONE);
                    refuseLayout.setVisibility(View.GONE);
                    checkinLayout.setVisibility(View.VISIBLE);
                    AttendeeSql.updateAudit(auditStatus, eventId, attendeeId, auditTime, Constants.AUDIT_UNSYNCED);
                }
                break;
            case R.id.audit_refuse:
                auditStatus = 3;
                auditTime = currentDateTime();
                // This takes the same path as pass, but with 3, and ends on the refuse layout in
                // place of the check-in controls.
                if (StorageNetUtils.isNetworkConnected(context)) {
                    AttendeeSql.updateAudit(auditStatus, eventId, attendeeId, auditTime, Constants.AUDIT_UNSYNCED);
                    auditPresenter = new SubmitPresenter(copy());
                    auditPresenter.submit("" + auditStatus);
                } else {
                    auditLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_audit);
                    refuseLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_refuse);
                    checkinLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_checkin_parent);
                    auditLayout.setVisibility(View.GONE);
                    checkinLayout.setVisibility(View.GONE);
                    refuseLayout.setVisibility(View.VISIBLE);
                    AttendeeSql.updateAudit(auditStatus, eventId, attendeeId, auditTime, Constants.AUDIT_UNSYNCED);
                }
                break;
            // Leaves the detail screen by finishing the current activity through AppManager.
            case R.id.ll_audit_detail_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
        }
    }

    /**
     * A copy holding this press's page and state, for its presenter to call back: a swipe moves the
     * fields to another page, maybe before the reply comes. The copy shares the attendee list.
     */
    private AuditViewpagerAdapter copy() {
        try {
            return (AuditViewpagerAdapter) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Formats with minute precision in the device locale, so two presses within one minute get the
     * same time string.
     */
    private String currentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return df.format(curDate);
    }

    /**
     * Reads the stored answers of attendee aId. The key is the field id as a decimal string, so id
     * 7 reads key "7". With no local record, this returns an empty string.
     */
    private String getFormValue(int id, int aId) throws JSONException {
        Attendee attendee = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.attendeeId.eq(aId)).querySingle();
        if (attendee != null) {
            JSONObject jo = new JSONObject(attendee.formValuesJson);
            return jo.getString("" + id);
        } else {
            return "";
        }
    }

    @Override
    public void onCheckInMessage(String result) {

    }

    /**
     * Runs on the clone made at the press, so currentView, position and checkinStatus are those of
     * the page pressed. A retStatus of -1 leaves the view unchanged and the row unsynced.
     */
    @Override
    public void onCheckInAttend(CheckIn checkInResult) {
        if (checkInResult.getRetStatus() == -1) {
            return;
        }
        checkinIcon = (ImageView) currentView.findViewById(R.id.iv_audit_checkin);
        checkinText = (TextView) currentView.findViewById(R.id.tv_audit_checkin);
        // Here checkinStatus is still the value this press wrote (the flip comes later), so 0
        // shows the check-in button and 1 shows the cancel button.
        if (checkinStatus == 0) {
            checkinIcon.setImageResource(R.drawable.solid_checkin);
            checkinText.setText(R.string.checkin);
        } else {
            checkinIcon.setImageResource(R.drawable.solid_checkin_cancel);
            checkinText.setText(R.string.checkin_cancle);
            checkinText.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }
        AttendeeSql.updateCheckinById(checkinStatus, eventId, attendeeId, checkinTime, Constants.CHECKIN_SYNCED);
        // The page's attendee follows, so the next press does the other action; so does the
        // pager's own state when this page is in front.
        attendees.get(position).setCheckin(checkinStatus);
        checkinStatus = 1 - checkinStatus;
        if (pager.position == position) {
            pager.checkinStatus = checkinStatus;
        }
    }

    @Override
    public void showAuditFailed() {
        Toast.makeText(context, R.string.audit_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the clone, so auditStatus is the value that press submitted. Any value other than 2
     * or 3 leaves the layouts as they are, but the row is still marked synced.
     */
    @Override
    public void onAuditSubmitted() {
        auditLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_audit);
        refuseLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_parent_refuse);
        checkinLayout = (AutoLinearLayout) currentView.findViewById(R.id.ll_checkin_parent);
        if (auditStatus == 2) {
            auditLayout.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.GONE);
            checkinLayout.setVisibility(View.VISIBLE);
        } else if (auditStatus == 3) {
            auditLayout.setVisibility(View.GONE);
            checkinLayout.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.VISIBLE);
        }
        AttendeeSql.updateAudit(auditStatus, eventId, attendeeId, auditTime, Constants.AUDIT_SYNCED);
    }

    /**
     * The parameter is the stored row's status, not the field: stored 0 shows the check-in button.
     * It uses the layout and text fields, so it has to run after instantiateItem has found them
     * for the page.
     */
    private void updateCheckinView(int checkinStatus) {
        auditLayout.setVisibility(View.GONE);
        refuseLayout.setVisibility(View.GONE);
        checkinLayout.setVisibility(View.VISIBLE);
        if (checkinStatus == 0) {
            checkinIcon.setImageResource(R.drawable.solid_checkin);
            checkinText.setText(R.string.checkin);
        } else {
            checkinIcon.setImageResource(R.drawable.solid_checkin_cancel);
            checkinText.setText(R.string.checkin_cancle);
            checkinText.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    /**
     * The id getters return the fields as decimal strings. getAttendIdText and getAttendeeIdValue
     * give the same value, as do the two event getters.
     */
    @Override
    public String getAttendIdText() {
        return "" + attendeeId;
    }

    @Override
    public String getEventIdText() {
        return "" + eventId;
    }

    @Override
    public String getAttendeeIdValue() {
        return "" + attendeeId;
    }

    @Override
    public String getEventIdValue() {
        return "" + eventId;
    }

    /**
     * On a clone, this is the value the press is writing, since onCheckInAttend flips it only
     * after the reply.
     */
    @Override
    public String getCheckinStatusText() {
        return "" + checkinStatus;
    }

    @Override
    public String getCheckinTime() {
        return checkinTime;
    }

    @Override
    public String getAuditTime() {
        return auditTime;
    }

}
