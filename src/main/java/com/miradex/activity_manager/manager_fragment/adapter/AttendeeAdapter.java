package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.mvp.view.SubmitView;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInListPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.SubmitPresenter;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.util.StorageNetUtils;
import com.miradex.common.Constants;
import com.miradex.view.AuditLoadMoreListView;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * List adapter for attendees that also acts as the view for two presenters. A single set of fields
 * (position, ids, status, times) holds the state of the last swipe action. Online, each swipe hands
 * its presenter a copy of the adapter (copy()), so the reply reads back that swipe's state.
 */
public class AttendeeAdapter extends BaseAdapter implements SubmitView, CheckInInfoProvider, Cloneable {

    private Context context;
    private ArrayList<AttendPeople.RespObjectBean.ObjectsBean> attendees;
    private LayoutInflater inflater;

    private AuditLoadMoreListView listView;
    private int eventId = -1;
    private int attendeeId = -1;
    /**
     * Holds the target state, which is the current check-in flipped (0 becomes 1, anything else
     * becomes 0), not the state the row shows now.
     */
    private int checkinStatus = -1;
    /**
     * Shared by the check-in, pass and refuse paths; a reply reads the copy made for its swipe.
     */
    private int checkinPosition = -1;
    /**
     * The swiped row's attendee, by which a reply finds its row in a list that changed meanwhile.
     */
    private AttendPeople.RespObjectBean.ObjectsBean checkinItem;
    /**
     * The checked-in attendee's barcode, by which AttendeeSql finds the row.
     */
    private String barcode = "";

    private int auditValue = -1;
    private String auditTime = "";

    private CheckInListPresenter checkInPresenter = new CheckInListPresenter(this);

    private SubmitPresenter checkInByRefPresenter = new SubmitPresenter(this);

    private String checkinTime = "";


    public AttendeeAdapter(Context context, ArrayList<AttendPeople.RespObjectBean.ObjectsBean> attendees) {
        this.context = context;
        this.attendees = attendees;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the pending ids and status into the item, so the model and the row agree, and redraws
     * the row if it is on screen; a row scrolled off shows the item when it is bound again.
     */
    private void refreshCheckState(int position) {
        attendees.get(position).setEventId(eventId);
        attendees.get(position).setAttendeeId(attendeeId);
        attendees.get(position).setCheckin(checkinStatus);
        int first = position - listView.getFirstVisiblePosition();
        // An offset outside the visible children means the row scrolled off; it has no view.
        if (first >= 0 && first < listView.getChildCount()) {
            View view = listView.getChildAt(first);
            ItemHolder holder = (ItemHolder) view.getTag();
            holder.itemLayout = view.findViewById(R.id.attend_item);
            holder.titleView = view.findViewById(R.id.tv_attend_title);
            holder.nameView = view.findViewById(R.id.tv_attend_name);
            holder.ticketView = view.findViewById(R.id.tv_ticketname);
            holder.checkLine = view.findViewById(R.id.view_check_line);
            bindCheckState(holder, position);
        }
    }

    /**
     * Only a check-in of exactly 0 counts as not checked in. Any other value shows the strike line
     * and grey text.
     */
    private void bindCheckState(ItemHolder holder, int position) {
        if (attendees.get(position).getCheckin() == 0) {
            holder.checkLine.setVisibility(View.GONE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.ticketView.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.checkLine.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.ticketView.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }
    }

    //获取当前时间
    private String formatCurrentTime(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        long currentTime = System.currentTimeMillis();
        return df.format(new Date(currentTime));
    }

    /**
     * Must be called before the first getView and before any check-in callback, because both use
     * listView without a null check.
     */
    public void setListView(AuditLoadMoreListView listView) {
        this.listView = listView;
    }

    /**
     * A copy holding this swipe's state, for its presenter to call back: the next swipe may set the
     * fields again before the reply comes. The copy shares the list, the list view and the
     * observers.
     */
    private AttendeeAdapter copy() {
        try {
            return (AttendeeAdapter) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void showAuditFailed() {

    }

    @Override
    public void onCheckInAttend(CheckIn checkIn) {

        // Any status other than -1 counts as success. Only then is the row redrawn and the local
        // record marked as synced. A list loaded again meanwhile no longer holds the swiped item
        // and shows the stored state.
        if (checkIn.getRetStatus() != -1) {
            if (attendees.contains(checkinItem)) {
                refreshCheckState(attendees.indexOf(checkinItem));
            }
            AttendeeSql.updateCheckin(checkinStatus, eventId, attendeeId, barcode, checkinTime, Constants.CHECK_IN_SYNCED);
        }

    }

    @Override
    public void onCheckInMessage(String message) {

    }


    @Override
    public int getCount() {
        int count = 0;
        // Same as returning attendees.size(). A null list would still throw here.
        if (attendees.size() != 0){
            count = attendees.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return attendees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final ItemHolder holder;

        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.meeting_people_item, parent, false);
            holder.itemLayout = convertView.findViewById(R.id.attend_item);
            holder.titleView = convertView.findViewById(R.id.tv_attend_title);
            holder.nameView = convertView.findViewById(R.id.tv_attend_name);
            holder.ticketView = convertView.findViewById(R.id.tv_ticketname);
            holder.checkLine = convertView.findViewById(R.id.view_check_line);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.nameView.setText(attendees.get(position).getName());
        String currentGroup = attendees.get(position).getSort();
        // The first row has no predecessor, so it is compared with "" and always shows its group
        // header unless its sort value is also empty.
        String lastGroup = position >= 1 ? attendees.get(position - 1).getSort() : "";
        if (!TextUtils.equals(currentGroup, lastGroup)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(currentGroup);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // Queries the database on every bind. When no ticket matches, the ticket name is cleared.
        Ticket tickets = new Select().from(Ticket.class)
                .where(EventTicketProperties.ticketIds.eq(attendees.get(position).getTicketId()))
                .querySingle();
        if (tickets != null) {
            holder.ticketView.setText(tickets.ticketName);
        } else {
            holder.ticketView.setText("");
        }

        bindCheckState(holder, position);

        // The listeners are set again on each getView call. Each replaces the last, which is
        // harmless because they read only adapter fields and the position the list passes in.
        listView.setIsFilingSwipe(new AuditLoadMoreListView.AuditStatusProvider() {
            @Override
            public int getAuditStatus(int Position) {
                int audit = 0;
                // Position -1 or an empty list gives audit 0 instead of indexing the list.
                if (Position != -1 && attendees.size() != 0) {
                    audit = attendees.get(Position).getAudit();
                }
                return audit;
            }
        });

        listView.setOnAuditPassListener(new AuditLoadMoreListView.OnAuditPassListener() {
            @Override
            public void onAuditPass(final int position) {

                // Audit value 2 means passed, matching the branch in onAuditSubmitted.
                auditValue = 2;
                checkinPosition = position;
                checkinItem = attendees.get(position);
                eventId = attendees.get(position).getEventId();
                attendeeId = attendees.get(position).getAttendeeId();
                checkinStatus = attendees.get(position).getCheckin();
                auditTime = formatCurrentTime();

                // The check-in flip happens here too, so getCheckinStatusText reports a changed
                // value even for an audit action.
                if (checkinStatus == 0) {
                    checkinStatus = 1;
                } else {
                    checkinStatus = 0;
                }

                if (StorageNetUtils.isNetworkConnected(context)) {
                    //把对应的记录清除
                    AttendeeSql.updateAudit(
                            auditValue,
                            eventId,
                            attendeeId,
                            auditTime,
                            Constants.AUDIT_PENDING);
                    // Online, the list item is left unchanged until onAuditSubmitted runs on
                    // success.
                    checkInByRefPresenter = new SubmitPresenter(copy());
                    checkInByRefPresenter.submit(auditValue + "");
                } else {

                    //设置为审核通过状态
                    attendees.get(checkinPosition).setAudit(auditValue);
                    notifyDataSetChanged();
                    listView.setAuditOrCheckIn(attendees.get(checkinPosition).getAudit());

                    //把对应的记录清除
                    AttendeeSql.updateAudit(
                            auditValue,
                            eventId,
                            attendeeId,
                            auditTime,
                            Constants.AUDIT_PENDING);
                }
            }
        });

        listView.setOnAuditRefuseListener(new AuditLoadMoreListView.OnAuditRefuseListener() {
            @Override
            public void onAuditRefuse(final int position) {

                // Audit value 3 means refused. The refused row is removed from the list.
                auditValue = 3;
                checkinPosition = position;
                checkinItem = attendees.get(position);

                eventId = attendees.get(position).getEventId();
                attendeeId = attendees.get(position).getAttendeeId();
                checkinStatus = attendees.get(position).getCheckin();
                auditTime = formatCurrentTime();

                if (checkinStatus == 0) {
                    checkinStatus = 1;
                } else {
                    checkinStatus = 0;
                }

                if (StorageNetUtils.isNetworkConnected(context)) {
                    //把对应的记录清除
                    AttendeeSql.updateAudit(
                            auditValue,
                            eventId,
                            attendeeId,
                            auditTime,
                            Constants.AUDIT_PENDING);
                    checkInByRefPresenter = new SubmitPresenter(copy());
                    checkInByRefPresenter.submit(auditValue + "");
                } else {

                    //把对应的记录清除
                    AttendeeSql.updateAudit(
                            auditValue,
                            eventId,
                            attendeeId,
                            auditTime,
                            Constants.AUDIT_PENDING);
                   // Removal changes every later position, so checkinPosition must not be reused
                   // after this.
                   attendees.remove(checkinPosition);
                    notifyDataSetChanged();
                }
            }
        });

        listView.setStatus(new AuditLoadMoreListView.CheckInStatusProvider() {
            @Override
            public int getCheckInStatus(int position) {
                // Returns 2 when there is no valid position or no data, which is a value neither 0
                // nor 1.
                int value = 2;
                if (position != -1 && attendees.size() != 0) {
                    value = attendees.get(position).getCheckin();
                }
                return value;
            }
        });

        listView.setCheckInListener(new AuditLoadMoreListView.CheckInListener() {
            @Override
            public void onCheckIn(final int position) {
                checkinPosition = position;
                checkinItem = attendees.get(position);
                eventId = attendees.get(checkinPosition).getEventId();
                attendeeId = attendees.get(checkinPosition).getAttendeeId();
                checkinStatus = attendees.get(checkinPosition).getCheckin();
                checkinTime = formatCurrentTime();
                if (checkinStatus == 0) {
                    checkinStatus = 1;
                } else {
                    checkinStatus = 0;
                }
                //把对应的记录保存一遍
                Attendee attendee = new Select().from(Attendee.class)
                        .where(AttendeeColumns.eventId.eq(eventId))
                        .and(AttendeeColumns.attendeeId.eq(attendeeId))
                        .querySingle();
                // The row is saved again before its check-in fields are updated.
                AttendeeSql.saveAttendee(attendee);
                barcode = attendee.barcode;

                // Both branches store the record as pending. Online, the redraw and the synced
                // mark wait for onCheckInAttend.
                if (StorageNetUtils.isNetworkConnected(context)) {
                    AttendeeSql.updateCheckin(checkinStatus, eventId, attendeeId, barcode, checkinTime, Constants.CHECK_IN_PENDING);
                    checkInPresenter = new CheckInListPresenter(copy());
                    checkInPresenter.loadCheckIns();
                } else {
                    refreshCheckState(checkinPosition);
                    AttendeeSql.updateCheckin(checkinStatus, eventId, attendeeId, barcode, checkinTime, Constants.CHECK_IN_PENDING);
                }
            }
        });

        return convertView;
    }


    @Override
    public String getEventIdValue() {
        return eventId + "";
    }

    @Override
    public String getEventIdText() {
        return eventId + "";
    }

    /**
     * Returns the attendee id.
     */
    @Override
    public String getAttendeeIdValue() {
        return attendeeId + "";
    }

    @Override
    public String getAuditTime() {
        return auditTime;
    }

    @Override
    public String getAttendIdText() {
        return attendeeId + "";
    }

    @Override
    public String getCheckinStatusText() {
        return checkinStatus + "";
    }

    @Override
    public String getCheckinTime() {
        return checkinTime;
    }

    /**
     * Success callback for an audit submit. It applies the stored auditValue to the swiped item
     * and marks the record as synced. Any other auditValue does nothing.
     */
    @Override
    public void onAuditSubmitted() {
        if (auditValue == 2) {

            //设置为审核通过状态
            checkinItem.setAudit(auditValue);
            notifyDataSetChanged();
            listView.setAuditOrCheckIn(checkinItem.getAudit());

            //把对应的记录清除
            AttendeeSql.updateAudit(
                    auditValue,
                    eventId,
                    attendeeId,
                    auditTime,
                    Constants.AUDIT_SYNCED);

        } else if (auditValue == 3) {
            //把对应的记录清除
            AttendeeSql.updateAudit(
                    auditValue,
                    eventId,
                    attendeeId,
                    auditTime,
                    Constants.AUDIT_SYNCED);
            // Removes the swiped item, wherever the list holds it now; a list loaded again
            // meanwhile no longer holds it.
            attendees.remove(checkinItem);
            notifyDataSetChanged();
        }
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    class ItemHolder {
        LinearLayout itemLayout;
        TextView titleView;
        TextView nameView;
        TextView ticketView;
        View checkLine;
    }

}
