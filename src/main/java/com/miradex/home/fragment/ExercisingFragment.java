/*
 * Shows the signed-in user's active events and collection points in a pull-to-refresh list, backed
 * by locally stored EventEntity rows. With a network connection, initData asks an
 * ExercisePresenter to load. onDataLoaded then replaces the matching stored rows, and saveEvents
 * writes the new ones in an async DBFlow transaction whose success posts a MsgEvent that onEvent
 * turns into refreshList. Offline, initData goes straight to refreshList, which rebuilds dataList
 * from the database. dataList is shared by the adapter and the click handler, so list positions
 * index it directly, and EventBus delivery depends on the registration held between onStart and
 * onStop.
 */
package com.miradex.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.miradex.R;
import com.miradex.database.AppDatabase;
import com.miradex.database.EventColumns;
import com.miradex.database.EventEntity;
import com.miradex.activity_manager.AcManager;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.util.DateUtils;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.miradex.home.adapter.ExercisingAdapter;
import com.miradex.home.callback.presenter.ExercisePresenter;
import com.miradex.home.callback.view.ExerciseView;
import com.miradex.home.data.EventAndCollectData;
import com.miradex.home.data.ExercisingData;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.home.detail.CollectionDetail;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExercisingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ExerciseView {
    private View rootView;
    private SwipeRefreshLayout swipeExercising;
    private SwipeRefreshLayout swipeEmpty;
    private ListView listView;
    private FrameLayout emptyView;
    private ExercisePresenter presenter;
    /**
     * Stored in EventEntity.mark to tell attendee-event rows from collection rows; refreshList
     * queries by exact value, while the click handler tests with contains, checking the event mark
     * first.
     */
    private String eventMark = "event";
    private String collectMark = "collect";
    /**
     * Key under which UserPrefs holds the user id that initData reads on every load.
     */
    private String userIdKey = "userId";
    /**
     * Message text posted after a successful save; onEvent refreshes on any MsgEvent whose message
     * contains it.
     */
    private String eventListKey = "eventList";
    /**
     * Rows currently shown, event rows first and then collection rows; refreshList rebuilds it in
     * place, and click positions index it.
     */
    private ArrayList<EventAndCollectData> dataList = new ArrayList<EventAndCollectData>();
    /**
     * Buffer that onDataLoaded fills and hands to saveEvents; it is cleared at the start of each
     * load.
     */
    private ArrayList<EventEntity> eventEntities = new ArrayList<EventEntity>();
    /**
     * Set by initData; refreshList and onDataLoaded pass it to Integer.parseInt, so by then it
     * must hold an int, or a NumberFormatException is thrown.
     */
    private String userId = "";
    private ExercisingAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because bindViews looks the views up in it later, from
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.exercising, container, false);
        return rootView;
    }

    /**
     * Saves every given entity inside one asynchronous transaction on AppDatabase. Because run()
     * is called directly, the Runnable itself executes on the calling thread, and only the
     * transaction is asynchronous.
     */
    private void saveEvents(final List<EventEntity> events) {
        new Runnable() {
            @Override
            public void run() {
                FlowManager.getDatabase(AppDatabase.class)
                        .beginTransactionAsync(new ProcessModelTransaction.Builder<EventEntity>(new ProcessModelTransaction.ProcessModel<EventEntity>() {
                            @Override
                            public void processModel(EventEntity t) {
                                t.save();
                            }
                        }).addAll(events).build())
                        .error(new Transaction.Error() {
                            @Override
                            public void onError(Transaction transaction, Throwable error) {
                            }
                        })
                        .success(new Transaction.Success() {
                            @Override
                            public void onSuccess(Transaction transaction) {
                                // Refresh goes through EventBus, so onEvent, declared with
                                // ThreadMode.MAIN, runs refreshList on the main thread; nothing is
                                // posted when the transaction fails, and the list then stays as it
                                // was.
                                EventBus.getDefault().post(new MsgEvent(eventListKey));
                            }
                        }).build().execute();
            }
        }.run();
    }

    /**
     * Receives events only while registered, between onStart and onStop; a save that finishes
     * after onStop posts an event this fragment never gets, so that refresh is missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.message.contains(eventListKey)) {
            refreshList();
        }
    }

    /**
     * Rebuilds dataList from the database for the current userId, event rows first and then
     * collection rows. A row is kept only if DateUtils.isActive accepts its start and end time and
     * its name is non-empty; skipped rows stay stored and are only left out of the list.
     */
    private void refreshList() {
        dataList.clear();
        //查询event参会
        List<EventEntity> eventList = new Select().from(EventEntity.class)
                .where(EventColumns.userId.eq(Integer.parseInt(userId)))
                .and(EventColumns.mark.eq(eventMark))
                .queryList();
        if (eventList.size() != 0) {
            for (int i = 0; i < eventList.size(); i++) {
                EventAndCollectData eventAndCollectData = new EventAndCollectData();
                EventEntity eventEntity = eventList.get(i);
                //判断该活动是否过期且活动名称不为空
                if (DateUtils.isActive(eventEntity.startTime, eventEntity.endTime) && !TextUtils.isEmpty(eventEntity.eventName)) {
                    // Event rows copy income, counts, logo and stType, while the collection branch
                    // below copies a different field set, so each item has only the getters for
                    // its own mark filled.
                    eventAndCollectData.setEventId(eventEntity.eventId);
                    eventAndCollectData.setIncome(eventEntity.income);
                    eventAndCollectData.setAttendeeCount(eventEntity.attendeeCount);
                    eventAndCollectData.setCheckinCount(eventEntity.checkinCount);
                    eventAndCollectData.setEventName(eventEntity.eventName);
                    eventAndCollectData.setStartTime(eventEntity.startTime);
                    eventAndCollectData.setEndTime(eventEntity.endTime);
                    eventAndCollectData.setLogo(eventEntity.logo);
                    eventAndCollectData.setMark(eventEntity.mark);
                    eventAndCollectData.setsType(eventEntity.stType);
                    dataList.add(eventAndCollectData);
                }
            }
        }
        //查询收集录入
        List<EventEntity> collectList = new Select().from(EventEntity.class)
                .where(EventColumns.userId.eq(Integer.parseInt(userId)))
                .and(EventColumns.mark.eq(collectMark))
                .queryList();
        if (collectList.size() != 0) {
            for (int i = 0; i < collectList.size(); i++) {
                EventAndCollectData eventAndCollectData = new EventAndCollectData();
                EventEntity eventEntity = collectList.get(i);
                if (DateUtils.isActive(eventEntity.startTime, eventEntity.endTime) && !TextUtils.isEmpty(eventEntity.eventName)) {
                    // Collection items carry collectPointId and export, which the click handler
                    // needs to pick and fill the detail or barcode screen.
                    eventAndCollectData.setEventId(eventEntity.eventId);
                    eventAndCollectData.setEventName(eventEntity.eventName);
                    eventAndCollectData.setCollectionName(eventEntity.collectionName);
                    eventAndCollectData.setEventTypes(eventEntity.collectionEventType);
                    eventAndCollectData.setStatus(eventEntity.status);
                    eventAndCollectData.setStartTime(eventEntity.startTime);
                    eventAndCollectData.setEndTime(eventEntity.endTime);
                    eventAndCollectData.setCollectPointId(eventEntity.collectPointId);
                    eventAndCollectData.setCheckinCount(eventEntity.checkinCount);
                    eventAndCollectData.setExport(eventEntity.export);
                    eventAndCollectData.setIsRepeat(eventEntity.isRepeat);
                    eventAndCollectData.setMark(eventEntity.mark);
                    eventAndCollectData.setTicketIds(eventEntity.ticketIds);
                    dataList.add(eventAndCollectData);
                }

            }
        }
        // A new adapter is attached on every rebuild, also when nothing is left; then the empty
        // layouts are shown.
        if (dataList.size() != 0) {
            swipeEmpty.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            adapter = new ExercisingAdapter(dataList, getActivity());
            listView.setAdapter(adapter);
        } else {
            swipeEmpty.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            adapter = new ExercisingAdapter(dataList, getActivity());
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before initData, because the offline path calls refreshList at once
        // and touches swipeEmpty, emptyView and listView; listeners are attached last.
        bindViews();
        initData();
        setListeners();

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The spinner stops as soon as initData returns; with a connection the data arrives later,
        // so the list may change after the spinner is gone.
        initData();
        swipeExercising.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void setListeners() {
        swipeExercising.setOnRefreshListener(this);
        swipeEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The same load as the list's own pull: the server when connected, else the stored
                // rows.
                initData();
                swipeEmpty.setRefreshing(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into dataList, which holds because the adapter was built
                // on this same list.
                EventAndCollectData data = dataList.get(position);
                // Event rows open AcManager with their name, id and stType, with barcode_login set
                // to "not"; collection rows open one of two screens chosen by their export flag.
                if (data.getMark().contains(eventMark)) {
                    Intent intent = new Intent(getActivity(), AcManager.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("eventName", data.getEventName());
                    bundle.putInt("eventId", data.getEventId());
                    bundle.putString("barcode_login", "not");
                    bundle.putInt("stType", data.getsType());
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (data.getMark().contains(collectMark)) {
                    // An export value of 1 opens CollectionDetail with the collection name and
                    // collect_child; any other value opens CollectionBarcode, flagged as started
                    // from the home page.
                    if (data.getExport() == 1) {
                        Intent intent = new Intent(getActivity(), CollectionDetail.class);
                        intent.putExtra("eventId", data.getEventId());
                        intent.putExtra("collectionId", data.getCollectPointId());
                        intent.putExtra("collectionName", data.getCollectionName());
                        intent.putExtra("collect", "collect_child");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CollectionBarcode.class);
                        intent.putExtra("collectionId", data.getCollectPointId());
                        intent.putExtra("eventId", data.getEventId());
                        intent.putExtra("collect_login_type", "collect_login_type_homepage");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
       // The user id is read again on every load, so a change in UserPrefs takes effect at the
       // next refresh.
       userId = UserPrefs.getString(getActivity(),userIdKey,"");
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            // Each connected load creates a new presenter, with this fragment as its view.
            this.presenter = new ExercisePresenter(this);
            presenter.loadData();
        } else {
            // Offline, the list is built only from rows saved by earlier online loads.
            refreshList();
        }
    }

    private void bindViews() {
        // The ids come from R.layout.exercising, inflated in onCreateView, so rootView must
        // already be set.
        swipeExercising = rootView.findViewById(R.id.swipe_exercising);
        swipeEmpty = rootView.findViewById(R.id.swipe_exercising_fraLayout);
        listView = rootView.findViewById(R.id.lv_exercising);
        emptyView = rootView.findViewById(R.id.err_exercise);
    }

    /**
     * 销毁界面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public String getUserId() {
        // Returns the id last read by initData, so presenter requests use the same user that
        // refreshList filters stored rows by.
        return userId;
    }

    @Override
    public void onDataLoaded(ExercisingData data) {
        eventEntities.clear();
        // Parsed once per load; every row built below is tagged with this id.
        int uId = Integer.parseInt(userId);
        // A null list is skipped, and an empty list adds nothing.
        if (data.getRespObject().getApiEventList() != null) {
            //处理参会数据
            for (int i = 0; i < data.getRespObject().getApiEventList().size(); i++) {
                EventEntity eventEntity = new EventEntity();
                // The delete runs at once, before saveEvents queues any write. It matches on
                // eventId and userId only, so a stored row of either mark with this eventId is
                // removed; rows for events missing from the response stay stored.
                Delete.table(EventEntity.class, ConditionGroup.clause().and(EventColumns.eventId.eq(data.getRespObject().getApiEventList().get(i).getEventId())).and(EventColumns.userId.eq(uId)));
                eventEntity.mark = eventMark;
                eventEntity.userId = uId;
                eventEntity.address = data.getRespObject().getApiEventList().get(i).getAddress();
                eventEntity.attendeeCount = data.getRespObject().getApiEventList().get(i).getAttendeeCount();
                eventEntity.auditCount = data.getRespObject().getApiEventList().get(i).getAuditCount();
                eventEntity.brand = data.getRespObject().getApiEventList().get(i).getBrand();
                eventEntity.checkinCount = data.getRespObject().getApiEventList().get(i).getCheckinCount();
                eventEntity.collectInvoice = data.getRespObject().getApiEventList().get(i).getCollectInvoice();
                eventEntity.endTime = data.getRespObject().getApiEventList().get(i).getEndTime();
                eventEntity.eventId = data.getRespObject().getApiEventList().get(i).getEventId();
                eventEntity.eventName = data.getRespObject().getApiEventList().get(i).getEventName();
                eventEntity.eventType = data.getRespObject().getApiEventList().get(i).getEventType();
                eventEntity.income = data.getRespObject().getApiEventList().get(i).getIncome();
                eventEntity.logo = data.getRespObject().getApiEventList().get(i).getLogo();
                eventEntity.nameType = data.getRespObject().getApiEventList().get(i).getNameType();
                eventEntity.officialWebsite = data.getRespObject().getApiEventList().get(i).getOfficialWebsite();
                eventEntity.participantsCount = data.getRespObject().getApiEventList().get(i).getParticipantsCount();
                eventEntity.startTime = data.getRespObject().getApiEventList().get(i).getStartTime();
                eventEntity.status = data.getRespObject().getApiEventList().get(i).getStatus();
                eventEntity.ticketCount = data.getRespObject().getApiEventList().get(i).getTicketCount();
                eventEntity.stType = data.getRespObject().getApiEventList().get(i).getStType();
                eventEntities.add(eventEntity);
            }
        }
        //处理收集录入数据
        if (data.getRespObject().getCollectionEventList() != null) {
            for (int i = 0; i < data.getRespObject().getCollectionEventList().size(); i++) {
                EventEntity eventEntity = new EventEntity();
                // Collection rows are matched by user, collection point and event. A collection
                // row already removed by the event loop above is queued again here if the response
                // still lists it.
                Delete.table(EventEntity.class, ConditionGroup.clause().and(EventColumns.userId.eq(uId)).and(EventColumns.collectPointId.eq(data.getRespObject().getCollectionEventList().get(i).getCollectPointId())).and(EventColumns.eventId.eq(data.getRespObject().getCollectionEventList().get(i).getEventId())));
                eventEntity.mark = collectMark;
                eventEntity.eventId = data.getRespObject().getCollectionEventList().get(i).getEventId();
                eventEntity.eventName = data.getRespObject().getCollectionEventList().get(i).getEventName();
                eventEntity.collectionName = data.getRespObject().getCollectionEventList().get(i).getCollectionName();
                eventEntity.collectionEventType = data.getRespObject().getCollectionEventList().get(i).getEventType();
                eventEntity.status = data.getRespObject().getCollectionEventList().get(i).getStatus();
                eventEntity.startTime = data.getRespObject().getCollectionEventList().get(i).getStartTime();
                eventEntity.endTime = data.getRespObject().getCollectionEventList().get(i).getEndTime();
                eventEntity.collectPointId = data.getRespObject().getCollectionEventList().get(i).getCollectPointId();
                eventEntity.checkinCount = data.getRespObject().getCollectionEventList().get(i).getCheckinCount();
                eventEntity.export = data.getRespObject().getCollectionEventList().get(i).getExport();
                eventEntity.isRepeat = data.getRespObject().getCollectionEventList().get(i).getIsRepeat();
                eventEntity.userId = uId;
                eventEntity.ticketIds = data.getRespObject().getCollectionEventList().get(i).getTicketIds();
                eventEntities.add(eventEntity);
            }
        }
        // When no rows were built, nothing is saved and no MsgEvent is posted, so this load does
        // not rebuild the list.
        if(eventEntities.size() != 0) {
            saveEvents(eventEntities);
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    public void showEmptyView() {
        // Shows the same pair of views that refreshList shows for an empty dataList, and leaves
        // the adapter untouched.
        swipeEmpty.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        swipeEmpty.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }
}
