/*
 * Lets the operator pick one not-yet-checked-in attendee of an event and check them in with the
 * current time. setupList fills a single-choice list from the local database. A row click stores
 * the chosen attendee id and barcode in fields. The check-in button saves the attendee, marks it
 * pending and either uploads through CheckInListPresenter or, when offline, posts a sticky
 * MsgEvent. The presenter reads the request values back through the CheckInInfoProvider getters.
 * onCheckInAttend then marks the record synced.
 */
package com.miradex.activity_manager.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.Ticket;
import com.miradex.database.EventTicketProperties;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInListPresenter;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.githang.android.snippet.adapter.ChoiceListAdapter;
import com.jaeger.library.StatusBarUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单选覆写checkin
 */
public class SingleSelectCheckin extends Activity implements View.OnClickListener, CheckInInfoProvider {
    private ListView listView;
    private TextView checkinButton;
    private AutoLinearLayout backLayout;
    /**
     * Stays -1 until a row is picked; -1 means no attendee is selected and the check-in button
     * does nothing.
     */
    private int eventId = -1;
    private int attendId = -1;
    /**
     * Check-in status sent to the server and written locally; the code never changes it from 1.
     */
    private int checkinType = 1;
    private String barcode = "";
    private String keyword = "";
    /**
     * Set only when the button is pressed, so the local record and the upload share one timestamp.
     */
    private String checkinTime = "";
    private CheckInListPresenter checkinPresenter;

    private void setupList() {
        // Loads attendees of this event whose check-in code contains the keyword, paid (payStatus 1)
        // and with audit 0 or 2. A null keyword becomes the pattern "%null%".
        final List<Attendee> attendeeList = new Select().from(Attendee.class)
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.checkinCode.like("%" + keyword+ "%"))
                .and(AttendeeColumns.payStatus.eq(1))
                .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                .queryList();
        ChoiceListAdapter adapter = new ChoiceListAdapter<Attendee>(this, R.layout.rb_listview_item, attendeeList, R.id.checkedView) {

            @Override
            protected void holdView(ChoiceListAdapter.ViewHolder holder) {
                holder.hold(R.id.tv_single_name);
                holder.hold(R.id.tv_single_ticket);
                holder.hold(R.id.checkedView);
            }

            @Override
            protected void bindView(ChoiceListAdapter.ViewHolder holder, final int optionPosition, Attendee data) {
                // Runs one ticket query per bound row to show the ticket name, empty when the
                // ticket is missing.
                final Ticket ticket = new Select()
                        .from(Ticket.class)
                        .where(EventTicketProperties.eventIds.eq(eventId))
                        .and(EventTicketProperties.ticketIds.eq(data.ticketId))
                        .querySingle();
                TextView name = (TextView) holder.get(R.id.tv_single_name);
                TextView ticketName = (TextView) holder.get(R.id.tv_single_ticket);
                final RadioButton checked = (RadioButton) holder.get(R.id.checkedView);
                // Checked-in attendees (status 1) get grey text and the unselect drawable;
                // clicking such a row clears the selection.
                if (data.checkinStatus == 1) {
                    checked.setButtonDrawable(R.drawable.radiobtn_unselect);
                    name.setTextColor(ContextCompat.getColor(SingleSelectCheckin.this, R.color.grey));
                    ticketName.setTextColor(ContextCompat.getColor(SingleSelectCheckin.this, R.color.grey));
                } else {
                    name.setTextColor(ContextCompat.getColor(SingleSelectCheckin.this, R.color.black));
                    ticketName.setTextColor(ContextCompat.getColor(SingleSelectCheckin.this, R.color.black));
                    checked.setButtonDrawable(R.drawable.radiobtn_select);
                }
                name.setText(data.name);
                ticketName.setText(ticket != null ? ticket.ticketName : "");
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking an attendee who is already checked in resets attendId to -1 and barcode
                // to "", so the button then has no effect.
                if (attendeeList.get(position).checkinStatus != 1) {
                    attendId = attendeeList.get(position).attendeeId;
                    barcode = attendeeList.get(position).barcode;
                } else {
                    attendId = -1;
                    barcode = "";
                }
            }
        });
    }

    /**
     * Minute precision in the device locale, for example "2024-03-05 14:07"; seconds are dropped.
     */
    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    private void initViews() {
        checkinButton = (TextView) findViewById(R.id.tv_single_checkin);
        listView = (ListView) findViewById(android.R.id.list);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_single_back);
        // Single choice mode lets the list highlight only one row at a time, matching the single
        // selection held in attendId.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        checkinButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckInMessage(String msg) {
        // 不显示message
    }

    @Override
    public void onCheckInAttend(CheckIn data) {
        // A retStatus of -1 is treated as failure and leaves the record pending; any other value
        // marks it SYNC_DONE.
        if (data.getRetStatus() != -1) {
            // 更新覆写签到状态
            AttendeeSql.updateCheckin(checkinType, eventId, attendId, barcode, checkinTime, Constants.SYNC_DONE);
            // The sticky event still reaches subscribers that register after this activity has
            // closed.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent(eventId, "" + attendId, "barcode"));
        }
    }

    @Override
    public Context getActivityContext() {
        return SingleSelectCheckin.this;
    }

    @Override
    public String getAttendIdText() {
        // The getters below build the upload request for CheckInListPresenter from the current
        // field values.
        return "" + attendId;
    }

    @Override
    public String getCheckinTime() {
        return checkinTime;
    }

    @Override
    public String getEventIdText() {
        return "" + eventId;
    }

    @Override
    public String getCheckinStatusText() {
        return "" + checkinType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_single_checkin:
                // Pressing the button with no valid row selected silently does nothing.
                if (attendId != -1) {
                    checkinTime = getCurrentTime();
                    // 本地保存及上传数据
                    AttendeeSql.saveAttendee(new Select().from(Attendee.class)
                            .where(AttendeeColumns.eventId.eq(eventId))
                            .and(AttendeeColumns.attendeeId.eq(attendId))
                            .and(AttendeeColumns.barcode.eq(barcode))
                            .querySingle());
                    // 按照网络情况处理上传数据
                    if (StorageNetUtils.isNetworkConnected(SingleSelectCheckin.this)) {
                        // Marked pending before the upload, so if the server never answers, the
                        // record stays pending.
                        AttendeeSql.updateCheckin(checkinType, eventId, attendId, barcode, checkinTime, Constants.SYNC_PENDING);
                        checkinPresenter = new CheckInListPresenter(this);
                        checkinPresenter.loadCheckIns();
                        // The activity closes before the server answers; onCheckInAttend may run
                        // after the activity has finished.
                        AppManager.getInstance().finishCurrentActivity();
                    } else {
                        // Offline, the record stays pending and the sticky event is posted at
                        // once, because no server reply will follow.
                        AttendeeSql.updateCheckin(checkinType, eventId, attendId, barcode, checkinTime, Constants.SYNC_PENDING);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent(eventId, "" + attendId, "barcode"));
                        AppManager.getInstance().finishCurrentActivity();
                    }
                }
                break;
            case R.id.ll_single_back:
                // Back closes the activity without touching the selection or the database.
                AppManager.getInstance().finishCurrentActivity();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.rb_listview);
        // 实现沉浸式状态栏
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        Intent intent = getIntent();
        // Without a "key" extra, keyword is null and the LIKE pattern in setupList becomes
        // "%null%".
        keyword = intent.getStringExtra("key");
        // A missing eventId extra defaults to 0, which matches no real event, so the list is
        // empty.
        eventId = intent.getIntExtra("eventId", 0);
        initViews();
        setupList();
    }
}
