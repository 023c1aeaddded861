/*
 * Shows the current user's finished events and collection points in a pull-to-refresh list, read
 * from the local DBFlow table of EventEntity rows. loadLocalData fills the shared eventList from
 * that table and rebuilds the adapter. A pull either reloads locally when offline or, when online,
 * asks an ExercisePresenter to fetch from the network, passing this fragment as its ExerciseView.
 * onDataLoaded replaces the matching rows and saves the new ones in an async transaction. When
 * that transaction succeeds it posts a MsgEvent, which onEvent turns into another local reload,
 * but only while subscribed between onStart and onStop. Tapping a row opens event management or
 * one of two collection screens, chosen by the row's mark.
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
import android.widget.Toast;

import com.miradex.R;
import com.miradex.database.AppDatabase;
import com.miradex.database.EventColumns;
import com.miradex.database.EventEntity;
import com.miradex.activity_manager.AcManager;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.util.DateUtils;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.miradex.home.adapter.FinishedAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：已结束的活动和采集的界面
 */
public class FinishedExerciseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ExerciseView {
    /**
     * Two refresh layouts: the one wrapping the list, and one shown with errorLayout when there is
     * nothing to list, so an empty screen can still be pulled to refresh.
     */
    private SwipeRefreshLayout finishedSwipeRefresh, emptySwipeRefresh;
    private ListView finishedListView;
    private FrameLayout errorLayout;
    private View rootView;
    /**
     * Values written to EventEntity.mark and EventAndCollectData.mark to tell events from
     * collections; both the local queries and the item click handler match on them.
     */
    private String markEvent = "event";
    private String markCollect = "collect";
    private String userIdKey = "userId";
    /**
     * Read from UserPrefs in onActivityCreated; every database query here parses it with
     * Integer.parseInt, so a stored value that is not a decimal integer throws
     * NumberFormatException.
     */
    private String userId = "";
    /**
     * Message text posted after a successful save; onEvent reloads on any MsgEvent whose text
     * contains it.
     */
    private String finishListAction = "finishList";
    /**
     * Rows shown by the list in display order, events first and then collections; item clicks
     * index into it by position, so it must remain the list the current adapter was built on.
     */
    private ArrayList<EventAndCollectData> eventList = new ArrayList<>();
    /**
     * Entities built from the latest network response, cleared and refilled on each onDataLoaded
     * call before being saved.
     */
    private ArrayList<EventEntity> dbEventList = new ArrayList<>();
    private ExercisePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.finished_exercise, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // userId must be set before loadLocalData queries by it, and views must be found before
        // they are filled or given listeners, which is why these calls run in this order.
        userId = UserPrefs.getString(getActivity(), userIdKey, "");
        //初始化界面
        initViews();
        //加载本地数据
        loadLocalData();
        //绑定监听器
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        finishedSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_finished);
        emptySwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_finished_fraLayout);
        finishedListView = (ListView) rootView.findViewById(R.id.lv_finished);
        errorLayout = (FrameLayout) rootView.findViewById(R.id.err_finished);
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        // Cleared in place rather than replaced, so the item click handler keeps reading the same
        // list; both queries below append to it.
        eventList.clear();
        //查询的是该用户的活动
        List<EventEntity> latestEventList = new Select().from(EventEntity.class).where(EventColumns.userId.eq(Integer.parseInt(userId)))
                .and(EventColumns.mark.like(markEvent))
                .queryList();
        // Only rows that DateUtils.isActive reports as not active and that have a non-empty name
        // are kept; for example, three stored events where one is active and one has an empty name
        // yield a single list row.
        if (latestEventList.size() != 0) {
            for (int j = 0; j < latestEventList.size(); j++) {
                EventAndCollectData eventData = new EventAndCollectData();
                EventEntity eventAndCollect = latestEventList.get(j);
                //判断数据的活动状态是已结束并且活动名字不为空，则加入数据源
                if (!DateUtils.isActive(eventAndCollect.startTime, eventAndCollect.endTime) && !TextUtils.isEmpty(eventAndCollect.eventName)) {
                    eventData.setEventId(eventAndCollect.eventId);
                    eventData.setIncome(eventAndCollect.income);
                    eventData.setAttendeeCount(eventAndCollect.attendeeCount);
                    eventData.setCheckinCount(eventAndCollect.checkinCount);
                    eventData.setEventName(eventAndCollect.eventName);
                    eventData.setStartTime(eventAndCollect.startTime);
                    eventData.setEndTime(eventAndCollect.endTime);
                    eventData.setLogo(eventAndCollect.logo);
                    // The mark comes from the field, not from the stored row, so the click handler
                    // always sees exactly the event value for these rows.
                    eventData.setMark(markEvent);
                    eventList.add(eventData);
                }
            }
        }
        //查询的是该用户的采集
        List<EventEntity> latestCollectList = new Select().from(EventEntity.class).where(EventColumns.userId.eq(Integer.parseInt(userId)))
                .and(EventColumns.mark.like(markCollect))
                .queryList();
        // Collection rows carry collection-specific fields such as collection point, export flag
        // and ticket ids, instead of income, attendee count and logo.
        if (latestCollectList.size() != 0) {
            for (int j = 0; j < latestCollectList.size(); j++) {
                EventAndCollectData collectData = new EventAndCollectData();
                EventEntity eventAndCollect = latestCollectList.get(j);
                //判断数据的活动状态是已结束并且活动名字不为空，则加入数据源
                if (!DateUtils.isActive(eventAndCollect.startTime, eventAndCollect.endTime) && !TextUtils.isEmpty(eventAndCollect.eventName)) {
                    collectData.setEventId(eventAndCollect.eventId);
                    collectData.setEventName(eventAndCollect.eventName);
                    collectData.setCollectionName(eventAndCollect.collectionName);
                    collectData.setEventTypes(eventAndCollect.collectionEventType);
                    collectData.setStatus(eventAndCollect.status);
                    collectData.setStartTime(eventAndCollect.startTime);
                    collectData.setEndTime(eventAndCollect.endTime);
                    collectData.setCollectPointId(eventAndCollect.collectPointId);
                    collectData.setCheckinCount(eventAndCollect.checkinCount);
                    // The export value decides which screen a click opens: 1 goes to
                    // CollectionDetail, and any other value goes to CollectionBarcode.
                    collectData.setExport(eventAndCollect.export);
                    collectData.setIsRepeat(eventAndCollect.isRepeat);
                    collectData.setMark(markCollect);
                    collectData.setTicketIds(eventAndCollect.ticketIds);
                    eventList.add(collectData);
                }
            }
        }
        // A new adapter is built on every reload, also an empty one; an empty result shows both the
        // error layout and the refreshable empty layout instead of the list.
        if (eventList.size() != 0) {
            emptySwipeRefresh.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            FinishedAdapter eventAdapter = new FinishedAdapter(eventList, getActivity());
            finishedListView.setAdapter(eventAdapter);
        } else {//如果数据源是空，给出提示，并且下拉的布局显示
            emptySwipeRefresh.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            finishedListView.setAdapter(new FinishedAdapter(eventList, getActivity()));
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
        // The spinner is cleared right after the refresh is started, so it stops at once and does
        // not wait for any network result.
        finishedSwipeRefresh.setRefreshing(false);
    }

    /**
     * 下拉刷新数据
     */
    private void refreshData() {
        // Offline, a pull only re-reads the database; online, a new presenter is created on every
        // pull and given this fragment as its ExerciseView, which also supplies getUserId.
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            presenter = new ExercisePresenter(this);
            presenter.loadData();
        } else {
            loadLocalData();
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        finishedSwipeRefresh.setOnRefreshListener(this);
        // The empty-state layout is a separate SwipeRefreshLayout, so it needs its own listener;
        // it runs the same refresh and clears its own spinner.
        emptySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //执行下拉刷新数据
                refreshData();
                emptySwipeRefresh.setRefreshing(false);
            }
        });
        finishedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes eventList directly, which holds as long as the adapter shows
                // that same list with no header rows.
                EventAndCollectData entity = eventList.get(i);
                //跳转到活动管理
                if (entity.getMark().contains(markEvent)) {
                    Intent intent = new Intent(getActivity(), AcManager.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("eventName", entity.getEventName());
                    bundle.putInt("eventId", entity.getEventId());
                    bundle.putString("barcode_login", "not");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (entity.getMark().contains(markCollect)) {
                    if (entity.getExport() == 1) {
                        Intent intent = new Intent(getActivity(), CollectionDetail.class);
                        intent.putExtra("eventId", entity.getEventId());
                        intent.putExtra("collectionId", entity.getCollectPointId());
                        intent.putExtra("collectionName", entity.getCollectionName());
                        intent.putExtra("collect", "collect_child");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CollectionBarcode.class);
                        intent.putExtra("collectionId", entity.getCollectPointId());
                        intent.putExtra("eventId", entity.getEventId());
                        intent.putExtra("collect_login_type", "collect_login_type_homepage");
                        startActivity(intent);
                    }
                }
            }
        });
    }


    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void onDataLoaded(ExercisingData exerciseData) {
        // Cleared so that entities from an earlier response are not saved a second time.
        dbEventList.clear();
        int intId = Integer.parseInt(userId);
        // A null event list is skipped; this loop has no braces and covers only its own body up to
        // dbEventList.add.
        if (exerciseData.getRespObject().getApiEventList() != null)
            for (int j = 0; j < exerciseData.getRespObject().getApiEventList().size(); j++) {
                EventEntity eventEntity = new EventEntity();
                //先删除本地已有的同一活动
                Delete.table(EventEntity.class, ConditionGroup.clause().and(EventColumns.userId.eq(intId)).and(EventColumns.eventId.eq(exerciseData.getRespObject().getApiEventList().get(j).getEventId())));
                eventEntity.mark = markEvent;
                eventEntity.userId = intId;
                eventEntity.address = exerciseData.getRespObject().getApiEventList().get(j).getAddress();
                eventEntity.attendeeCount = exerciseData.getRespObject().getApiEventList().get(j).getAttendeeCount();
                eventEntity.auditCount = exerciseData.getRespObject().getApiEventList().get(j).getAuditCount();
                eventEntity.brand = exerciseData.getRespObject().getApiEventList().get(j).getBrand();
                eventEntity.checkinCount = exerciseData.getRespObject().getApiEventList().get(j).getCheckinCount();
                eventEntity.collectInvoice = exerciseData.getRespObject().getApiEventList().get(j).getCollectInvoice();
                eventEntity.endTime = exerciseData.getRespObject().getApiEventList().get(j).getEndTime();
                eventEntity.eventId = exerciseData.getRespObject().getApiEventList().get(j).getEventId();
                eventEntity.eventName = exerciseData.getRespObject().getApiEventList().get(j).getEventName();
                eventEntity.eventType = exerciseData.getRespObject().getApiEventList().get(j).getEventType();
                eventEntity.income = exerciseData.getRespObject().getApiEventList().get(j).getIncome();
                eventEntity.logo = exerciseData.getRespObject().getApiEventList().get(j).getLogo();
                eventEntity.nameType = exerciseData.getRespObject().getApiEventList().get(j).getNameType();
                eventEntity.officialWebsite = exerciseData.getRespObject().getApiEventList().get(j).getOfficialWebsite();
                eventEntity.participantsCount = exerciseData.getRespObject().getApiEventList().get(j).getParticipantsCount();
                eventEntity.startTime = exerciseData.getRespObject().getApiEventList().get(j).getStartTime();
                eventEntity.status = exerciseData.getRespObject().getApiEventList().get(j).getStatus();
                eventEntity.ticketCount = exerciseData.getRespObject().getApiEventList().get(j).getTicketCount();
                eventEntity.stType = exerciseData.getRespObject().getApiEventList().get(j).getStType();
                dbEventList.add(eventEntity);
            }
        if (exerciseData.getRespObject().getCollectionEventList() != null) {
            for (int j = 0; j < exerciseData.getRespObject().getCollectionEventList().size(); j++) {
                EventEntity collectEntity = new EventEntity();
                //先删除本地已有的同一采集点
                Delete.table(EventEntity.class, ConditionGroup.clause().and(EventColumns.userId.eq(intId)).and(EventColumns.collectPointId.eq(exerciseData.getRespObject().getCollectionEventList().get(j).getCollectPointId())).and(EventColumns.eventId.eq(exerciseData.getRespObject().getCollectionEventList().get(j).getEventId())));
                collectEntity.mark = markCollect;
                collectEntity.eventId = exerciseData.getRespObject().getCollectionEventList().get(j).getEventId();
                collectEntity.eventName = exerciseData.getRespObject().getCollectionEventList().get(j).getEventName();
                collectEntity.collectionName = exerciseData.getRespObject().getCollectionEventList().get(j).getCollectionName();
                collectEntity.collectionEventType = exerciseData.getRespObject().getCollectionEventList().get(j).getEventType();
                collectEntity.status = exerciseData.getRespObject().getCollectionEventList().get(j).getStatus();
                collectEntity.startTime = exerciseData.getRespObject().getCollectionEventList().get(j).getStartTime();
                collectEntity.endTime = exerciseData.getRespObject().getCollectionEventList().get(j).getEndTime();
                collectEntity.collectPointId = exerciseData.getRespObject().getCollectionEventList().get(j).getCollectPointId();
                collectEntity.checkinCount = exerciseData.getRespObject().getCollectionEventList().get(j).getCheckinCount();
                collectEntity.export = exerciseData.getRespObject().getCollectionEventList().get(j).getExport();
                collectEntity.isRepeat = exerciseData.getRespObject().getCollectionEventList().get(j).getIsRepeat();
                collectEntity.userId = intId;
                collectEntity.ticketIds = exerciseData.getRespObject().getCollectionEventList().get(j).getTicketIds();
                dbEventList.add(collectEntity);
            }
        }
        // When both response lists are null or empty, nothing is saved and no reload message is
        // posted, so the screen keeps its current rows.
        if (dbEventList.size() != 0) {//向数据库插入数据
            saveEvents(dbEventList);
        }
    }

    /**
     * 向数据库插入数据
     *
     * @param events 其中包含活动和采集
     */
    private void saveEvents(final List<EventEntity> events) {
        // The Runnable runs directly on the calling thread; only the DBFlow transaction is queued
        // asynchronously, and it saves each entity through model.save().
        new Runnable() {
            @Override
            public void run() {
                FlowManager.getDatabase(AppDatabase.class)
                        .beginTransactionAsync(new ProcessModelTransaction.Builder<EventEntity>(new ProcessModelTransaction.ProcessModel<EventEntity>() {
                            @Override
                            public void processModel(EventEntity model) {
                                model.save();
                            }
                        }).addAll(events).build())
                        .error(new Transaction.Error() {
                            @Override
                            public void onError(Transaction transaction, Throwable error) {
                                //发生错误时不做处理
                            }
                        })
                        .success(new Transaction.Success() {
                            // The posted message reaches onEvent only while this fragment is
                            // registered between onStart and onStop; a plain EventBus post made
                            // while the fragment is stopped is not delivered to it.
                            @Override
                            public void onSuccess(Transaction transaction) {
                                //执行成功时执行代码,界面加载数据
                                EventBus.getDefault().post(new MsgEvent(finishListAction));
                            }
                        }).build().execute();
            }
        }.run();
    }

    @Override
    public void onLoadFailed(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {
        // This sets the same visibility pair that loadLocalData uses for an empty result, but
        // leaves the list adapter unchanged.
        emptySwipeRefresh.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptySwipeRefresh.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestEnd() {

    }

    /**
     * MAIN thread mode lets loadLocalData touch views even when the message is posted from the
     * transaction's success callback on another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        String msg = event.message;
        if (msg.contains(finishListAction)) {
            loadLocalData();
        }
    }
}
