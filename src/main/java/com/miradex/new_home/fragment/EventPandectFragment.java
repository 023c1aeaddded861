/*
 * Implements four view interfaces so that one fragment receives the results of the four presenters
 * started in onResume. Three of them fill the shared statistics object at row 0, and
 * ExercisePresenter feeds onDataLoaded or onLoadFailed. Event data passes through the database:
 * onDataLoaded saves the rows in an asynchronous transaction, and only its success callback calls
 * refreshList, which queries the table again and rebuilds items. The adapter holds the same items
 * list, so every change is followed by notifyDataSetChanged.
 */
package com.miradex.new_home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miradex.R;
import com.miradex.activity_manager.AcManager;
import com.miradex.database.AppDatabase;
import com.miradex.database.EventColumns;
import com.miradex.database.EventEntity;
import com.miradex.home.callback.presenter.ExercisePresenter;
import com.miradex.home.callback.view.ExerciseView;
import com.miradex.home.data.EventAndCollectData;
import com.miradex.home.data.ExercisingData;
import com.miradex.new_home.data.IncomeData;
import com.miradex.new_home.data.NewAttendeeData;
import com.miradex.new_home.data.SaleMoneyData;
import com.miradex.new_home.pandect.PandectAdapter;
import com.miradex.new_home.presenter.IncomePresenter;
import com.miradex.new_home.presenter.NewAttendeePresenter;
import com.miradex.new_home.presenter.SaleMoneyPresenter;
import com.miradex.new_home.view.AttendeeView;
import com.miradex.new_home.view.IncomeView;
import com.miradex.new_home.view.SaleMoneyView;
import com.miradex.util.UserPrefs;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * HomePage's events overview tab: the statistics header (today's new attendees and income, the
 * daily sales and sign-up charts), then a card for each of the user's events and collection
 * points. Those are kept as the user's EventEntity rows (marks "event" and "collect", as the home
 * lists keep them) and the list is built from the rows, so the last ones loaded show when the
 * server cannot be reached. Everything loads again whenever the tab resumes.
 */
public class EventPandectFragment extends Fragment implements ExerciseView, IncomeView, SaleMoneyView, AttendeeView {
    /**
     * The mark text is stored in EventEntity.mark and is used both to query rows and to tell the
     * cards apart. Changing it would leave rows saved under the old value out of every query.
     */
    private String eventMark = "event";
    private String collectMark = "collect";
    /**
     * Days the sales and sign-up charts cover.
     */
    private int statisticDays = 7;
    /**
     * Empty until onResume reads the stored user. refreshList and onDataLoaded call
     * Integer.parseInt on it, which throws NumberFormatException on "", so they must run only
     * after a non-empty id is set.
     */
    private String userId = "";
    /**
     * Row 0 of the list, holding the statistics.
     */
    private EventAndCollectData statistics = new EventAndCollectData();
    /**
     * The adapter was given this same list, so it is changed in place rather than replaced.
     */
    private ArrayList<EventAndCollectData> items = new ArrayList<>();
    private PandectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.event_pandect, container, false);
        // onCreateView can run again when the view is recreated; clearing first prevents a second
        // statistics row from being added.
        items.clear();
        // The same statistics object is reused, so figures already loaded stay on row 0.
        items.add(statistics);
        adapter = new PandectAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // Collection cards open their barcode screen from the adapter; event cards open here.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so position maps directly to items.
                EventAndCollectData data = items.get(position);
                // Row 0 holds the statistics and never opens a screen; collection rows do nothing
                // here either.
                if (position > 0 && eventMark.equals(data.getMark())) {
                    Intent intent = new Intent(getActivity(), AcManager.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("eventName", data.getEventName());
                    bundle.putInt("eventId", data.getEventId());
                    bundle.putString("barcode_login", "not");
                    bundle.putInt("stType", data.getsType());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is read again on every resume, so a change of account between visits is picked
        // up.
        userId = UserPrefs.getString(getActivity(), "userId", "");
        // With no stored user, nothing loads and the list keeps what it already shows.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Fresh presenters are made on each resume and are not kept. Each result touches only its
        // own part of the list: the cards or one statistics figure.
        new ExercisePresenter(this).loadData();
        new IncomePresenter(this).loadIncome();
        new SaleMoneyPresenter(this).loadSaleMoney();
        new NewAttendeePresenter(this).loadNewAttendees();
    }

    /**
     * Rebuilds the cards from the user's stored rows: events first, then collection points.
     */
    private void refreshList() {
        // items is rebuilt from scratch: statistics go back to row 0, followed by the cards.
        items.clear();
        items.add(statistics);
        // Querying each mark in turn places all events before all collection points, whatever
        // order the rows were saved in.
        for (String mark : new String[]{eventMark, collectMark}) {
            // Filtering by the parsed userId keeps rows stored for other accounts off the list.
            List<EventEntity> entities = new Select().from(EventEntity.class)
                    .where(EventColumns.userId.eq(Integer.parseInt(userId)))
                    .and(EventColumns.mark.eq((Object) mark))
                    .queryList();
            for (EventEntity entity : entities) {
                // Only the fields the cards use are copied. logo, status, collectionEventType,
                // export, isRepeat and ticketIds are stored but not put into the list.
                EventAndCollectData data = new EventAndCollectData();
                data.setMark(entity.mark);
                data.setEventId(entity.eventId);
                data.setEventName(entity.eventName);
                data.setStartTime(entity.startTime);
                data.setEndTime(entity.endTime);
                data.setIncome(entity.income);
                data.setAttendeeCount(entity.attendeeCount);
                data.setCheckinCount(entity.checkinCount);
                data.setAuditCount(entity.auditCount);
                data.setTicketCount(entity.ticketCount);
                data.setsType(entity.stType);
                data.setCollectionName(entity.collectionName);
                data.setCollectPointId(entity.collectPointId);
                items.add(data);
            }
        }
        // items was changed in place, so a notify is enough for the adapter to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * These four progress and empty-state hooks are left empty. Row 0 is always present after
     * every rebuild, so the list is never blank even with no events.
     */
    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }

    /**
     * Replaces the user's stored rows with the ones loaded, then shows them.
     */
    @Override
    public void onDataLoaded(ExercisingData data) {
        // Parsed once and captured for the transaction; the empty-id rule on userId applies here
        // too.
        final int uId = Integer.parseInt(userId);
        final List<EventEntity> entities = new ArrayList<>();
        // Each list may be missing from the reply, and a null list adds no rows.
        if (data.getRespObject().getApiEventList() != null) {
            for (ExercisingData.ApiEventListBean event : data.getRespObject().getApiEventList()) {
                EventEntity entity = new EventEntity();
                entity.mark = eventMark;
                entity.userId = uId;
                entity.eventId = event.getEventId();
                entity.eventName = event.getEventName();
                entity.startTime = event.getStartTime();
                entity.endTime = event.getEndTime();
                entity.logo = event.getLogo();
                entity.income = event.getIncome();
                entity.attendeeCount = event.getAttendeeCount();
                entity.checkinCount = event.getCheckinCount();
                entity.auditCount = event.getAuditCount();
                entity.ticketCount = event.getTicketCount();
                entity.stType = event.getStType();
                entities.add(entity);
            }
        }
        if (data.getRespObject().getCollectionEventList() != null) {
            for (ExercisingData.CollectionEventListBean collect : data.getRespObject().getCollectionEventList()) {
                EventEntity entity = new EventEntity();
                entity.mark = collectMark;
                entity.userId = uId;
                entity.eventId = collect.getEventId();
                entity.eventName = collect.getEventName();
                entity.collectionName = collect.getCollectionName();
                entity.collectionEventType = collect.getEventType();
                entity.status = collect.getStatus();
                entity.startTime = collect.getStartTime();
                entity.endTime = collect.getEndTime();
                entity.collectPointId = collect.getCollectPointId();
                entity.checkinCount = collect.getCheckinCount();
                entity.export = collect.getExport();
                entity.isRepeat = collect.getIsRepeat();
                entity.ticketIds = collect.getTicketIds();
                entities.add(entity);
            }
        }
        // The delete and the saves run together in one asynchronous transaction, and refreshList
        // waits for its success. If both lists were missing, the transaction still deletes the
        // user's rows, and only the statistics row remains.
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper database) {
                        // Removes every row of this user under both marks, so events or collection
                        // points the server no longer returns disappear.
                        com.raizlabs.android.dbflow.sql.language.Delete.table(EventEntity.class, EventColumns.userId.eq(uId));
                        for (EventEntity entity : entities) {
                            // Each entity is saved on its own inside the transaction.
                            entity.save();
                        }
                    }
                })
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        // Only success triggers a refresh; no failure callback is set, so a failed
                        // transaction leaves the earlier cards in place.
                        refreshList();
                    }
                }).build().execute();
    }

    /**
     * Shows the rows stored by the last load.
     */
    @Override
    public void onLoadFailed(String msg) {
        // The message is not shown; the user sees the stored cards without any error.
        refreshList();
    }

    @Override
    public void showIncome(IncomeData response) {
        // Each statistics setter replaces one set of figures on the shared row 0 object, and the
        // notify redraws it.
        statistics.setIncomeDatas(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getStatisticDays() {
        return statisticDays;
    }

    @Override
    public void showSaleMoney(SaleMoneyData response) {
        statistics.setSaleMoney(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewAttendee(NewAttendeeData response) {
        statistics.setNewAttendeeDatas(response);
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing is shown while the figures load; a figure that does not come keeps its last value.
     */
    @Override
    public void dismissLoading() {
    }
}
