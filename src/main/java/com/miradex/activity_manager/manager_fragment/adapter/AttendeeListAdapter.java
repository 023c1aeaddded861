/*
 * Binds attendee rows for a list view and turns a tap on a row into a check-in toggle. On every
 * bind, getView fills the row and installs a status provider and a check-in listener on the list
 * view. The listener stores the tapped row in the shared fields, flips its status and writes the
 * local Attendee row. Offline, it then posts an EventBus event at once; online, it starts a
 * presenter with a copy of the adapter. A successful reply comes back to onCheckInResult or
 * onCheckInAttend on that copy, which rewrite the row and post the event.
 */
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
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInListPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.CheckInPresenter;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.util.StorageNetUtils;
import com.miradex.view.AttendeeLoadMoreListView;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the attendee list that also performs check-in toggles; it serves as the check-in
 * callback and info provider for both presenters, sharing one set of fields for the current
 * attempt. Online, each tap hands its presenter a copy of the adapter (copy()), so the reply reads
 * back that tap's fields.
 */
public class AttendeeListAdapter extends BaseAdapter implements CheckInCallback, CheckInInfoProvider, Cloneable {

    /**
     * Stored by reference from the constructor; taps read attendees.get(position), so the position
     * must still be valid in this list when the row is tapped.
     */
    private List<AttendPeople.RespObjectBean.ObjectsBean> attendees;
    private LayoutInflater inflater;
    /**
     * Set through setListView; getView dereferences it on each bind, so setListView must be called
     * before the list is first drawn.
     */
    private AttendeeLoadMoreListView listView;

    /**
     * These fields describe the most recent check-in tap; -1 means no tap yet, and the presenters
     * read them back through the getters below (a reply, from the copy made for its tap).
     */
    private int eventId = -1;
    private int attendeeId = -1;
    private int checkinStatus = -1;
    private int checkinPosition = -1;

    /**
     * Initial presenters are bound to this adapter; each online tap replaces the matching one with
     * a presenter bound to a fresh copy.
     */
    private CheckInListPresenter checkInPresenter = new CheckInListPresenter(this);
    private CheckInPresenter checkInByRefPresenter = new CheckInPresenter(this);

    private Context context;

    /**
     * Captured per tap: refCode drives the ref-code lookup and the "checkin" event, and
     * checkinTime is the minute-precision stamp written to the local row.
     */
    private String refCode = "";
    private String checkinTime = "";
    /**
     * The tapped attendee's barcode, by which AttendeeSql finds the row.
     */
    private String barcode = "";

    public AttendeeListAdapter(Context context, List<AttendPeople.RespObjectBean.ObjectsBean> attendees) {
        this.attendees = attendees;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setListView(AttendeeLoadMoreListView listView) {
        this.listView = listView;
    }

    /**
     * A copy holding this tap's fields, for its presenter to call back: the next tap may set the
     * fields again before the reply comes.
     */
    private AttendeeListAdapter copy() {
        // Object.clone makes a shallow field copy, so the ints and String references are
        // snapshotted while the list, context, list view and presenters stay shared with the
        // original.
        try {
            return (AttendeeListAdapter) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so it is raised as an
            // AssertionError rather than declared.
            throw new AssertionError(e);
        }
    }

    private void bindCheckState(ViewHolder viewHolder, int position) {
        // Any nonzero check-in value counts as checked: the line shows and both texts turn grey.
        // The else branch resets them because a recycled row may still carry the previous row's
        // checked look.
        if (attendees.get(position).getCheckin() != 0) {
            viewHolder.checkLine.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.grey));
            viewHolder.ticketName.setTextColor(ContextCompat.getColor(context, R.color.grey));
        } else {
            viewHolder.checkLine.setVisibility(View.GONE);
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
            viewHolder.ticketName.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    private String currentTime() {
        // Minute precision in the default locale; getTimeText builds the same format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    private void postCheckInEvent() {
        // Carries the new status and the ref code, tagged "checkin"; it is posted after the
        // offline ref-code write and after a successful ref-code reply.
        EventBus.getDefault().post(new MsgEvent(checkinStatus, refCode, "checkin"));
    }

    private void postAttendIdEvent() {
        // Same shape, keyed by the attendee id as text and tagged "attendId".
        EventBus.getDefault().post(new MsgEvent(checkinStatus, attendeeId + "", "attendId"));
    }

    @Override
    public void onCheckInMessage(String message) {
    }

    @Override
    public void onCheckInResult(CheckIn checkIn) {
        // A return status of -1 skips both steps, so the row keeps the ATTENDEE_IS_UPDATE flag
        // written at tap time and no event is posted. Any other status rewrites the row by barcode
        // with ATTENDEE_NEED_UPDATE.
        if (checkIn.getRetStatus() != -1) {
            AttendeeSql.updateCheckinByBarcode(checkinStatus, eventId, barcode, checkinTime, Constants.ATTENDEE_NEED_UPDATE);
            postCheckInEvent();
        }
    }

    @Override
    public void onCheckInAttend(CheckIn checkIn) {
        // Follows the same rule as onCheckInResult, but rewrites through updateCheckin with the
        // attendee id as well as the barcode, matching the id path of the tap.
        if (checkIn.getRetStatus() != -1) {
            AttendeeSql.updateCheckin(checkinStatus, eventId, attendeeId, barcode, checkinTime, Constants.ATTENDEE_NEED_UPDATE);
            postAttendIdEvent();
        }
    }

    @Override
    public Context getActivityContext() {
        return this.context;
    }

    @Override
    public String getEventIdText() {
        // Concatenation yields the number as text, "-1" before any tap; in a copy it is the tapped
        // row's event id.
        return eventId + "";
    }

    @Override
    public String getEventIdValue() {
        return eventId + "";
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
    public String getCheckinStatusValue() {
        return checkinStatus + "";
    }

    @Override
    public String getTimeText() {
        // Unlike getCheckinTime, this formats the clock at the moment of the call, so it can
        // differ from the stamp already written when the call falls in a later minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    @Override
    public String getCheckinTime() {
        return checkinTime;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, 0 for an empty list.
        return attendees.size() == 0 ? 0 : attendees.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns a boxed 0 instead of calling get; otherwise it returns the row
        // bean.
        return attendees.size() == 0 ? 0 : (Serializable) attendees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Lookups and AutoUtils scaling run only on fresh inflation; a recycled view reuses the
        // holder saved in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.meeting_people_item, parent, false);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.attend_item);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_attend_title);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_attend_name);
            viewHolder.ticketName = (TextView) convertView.findViewById(R.id.tv_ticketname);
            viewHolder.checkLine = convertView.findViewById(R.id.view_check_line);
            convertView.setTag(viewHolder);
            AutoUtils.auto(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(attendees.get(position).getName());

        // The section header is shown only where the sort key changes
        String listTitle = attendees.get(position).getSort();
        // Example with sort keys A, A, B: row 0 has no predecessor and shows A, row 1 matches row
        // 0 and hides its header, and row 2 differs and shows B. Headers appear once per group
        // only if the list is ordered by sort key.
        String lastTitle = "";
        if (position >= 1) {
            lastTitle = attendees.get(position - 1).getSort();
        }

        if (!TextUtils.equals(listTitle, lastTitle)) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(listTitle);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // Reads the ticket from the local database on every bind; if none is found, ticketName
        // is cleared.
        Ticket ticket = new Select().from(Ticket.class).where(EventTicketProperties.ticketIds.eq(attendees.get(position).getTicketId())).querySingle();
        if (ticket != null) {
            viewHolder.ticketName.setText(ticket.ticketName);
        } else {
            viewHolder.ticketName.setText("");
        }
        bindCheckState(viewHolder, position);

        // Provider and listener are reinstalled on every bind, and the last one set is kept; both
        // index attendees by the position the list view passes, not this bind's position.
        listView.setStatus(new AttendeeLoadMoreListView.StatusProvider() {
            @Override
            public int getStatus(int position) {
                if (position != -1) {
                    return attendees.get(position).getCheckin();
                } else {
                    // A position of -1 returns 4 instead of indexing the list.
                    return 4;
                }
            }
        });
        listView.setCheckInListener(new AttendeeLoadMoreListView.CheckInListener() {
            @Override
            public void onCheckIn(int position) {
                // Capture the tapped row's data before any request starts; the callbacks read
                // these fields later, in the copy made for this tap.
                checkinPosition = position;
                eventId = attendees.get(position).getEventId();
                attendeeId = attendees.get(position).getAttendeeId();
                checkinStatus = attendees.get(position).getCheckin();
                refCode = attendees.get(position).getRefCode();
                checkinTime = currentTime();
                // Toggle the check-in state
                if (checkinStatus == 0) {
                    // Example: a stored 0 becomes 1, while 1 or any other nonzero value becomes 0.
                    checkinStatus = 1;
                } else {
                    checkinStatus = 0;
                }
                // A nonzero attendee id selects the check-in path keyed by id; otherwise the ref
                // code identifies the row.
                if (attendeeId != 0) {
                    Attendee attendee = new Select()
                            .from(Attendee.class)
                            .where(AttendeeColumns.eventId.eq(eventId))
                            .and(AttendeeColumns.attendeeId.eq(attendeeId))
                            .querySingle();
                    // The row found by event id and attendee id is saved before the status write,
                    // and its barcode is kept for the reply handler.
                    AttendeeSql.saveAttendee(attendee);
                    barcode = attendee.barcode;
                    // Both branches first write the toggled status locally with
                    // ATTENDEE_IS_UPDATE. Online, the request then goes out; offline, the event is
                    // posted at once with no server call.
                    if (StorageNetUtils.isNetworkConnected(context)) {
                        AttendeeSql.updateCheckin(checkinStatus, eventId, attendeeId, barcode, checkinTime, Constants.ATTENDEE_IS_UPDATE);
                        // Replacing the field drops only this reference; an earlier request still
                        // pending reports to the copy it was built with.
                        checkInPresenter = new CheckInListPresenter(copy());
                        checkInPresenter.loadCheckIns();
                    } else {
                        AttendeeSql.updateCheckin(checkinStatus, eventId, attendeeId, barcode, checkinTime, Constants.ATTENDEE_IS_UPDATE);
                        postAttendIdEvent();
                    }
                } else {
                    // Here the row is matched by event id and a LIKE on the ref code, and the
                    // later writes are keyed by barcode without the attendee id.
                    Attendee attendee = new Select()
                            .from(Attendee.class)
                            .where(AttendeeColumns.eventId.eq(eventId))
                            .and(AttendeeColumns.refCode.like(refCode))
                            .querySingle();
                    AttendeeSql.saveAttendee(attendee);
                    barcode = attendee.barcode;
                    if (StorageNetUtils.isNetworkConnected(context)) {
                        AttendeeSql.updateCheckinByBarcode(checkinStatus, eventId, barcode, checkinTime, Constants.ATTENDEE_IS_UPDATE);
                        checkInByRefPresenter = new CheckInPresenter(copy());
                        // The ref code is read again from the list at this position and passed
                        // directly to the request.
                        checkInByRefPresenter.checkIn(attendees.get(position).getRefCode());
                    } else {
                        AttendeeSql.updateCheckinByBarcode(checkinStatus, eventId, barcode, checkinTime, Constants.ATTENDEE_IS_UPDATE);
                        postCheckInEvent();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views in its tag, so getView looks them up once per inflation.
     */
    class ViewHolder {
        LinearLayout itemLayout;
        TextView name;
        TextView ticketName;
        TextView title;
        View checkLine;
    }
}
