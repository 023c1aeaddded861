/*
 * Shows the collection records cached for one event, refreshes them from the network when a
 * connection exists, and searches them locally by name. onCreate reads the event id from the
 * fragment arguments. The presenter then calls back either onCollectionsLoaded or
 * onFallbackToLocal. onCollectionsLoaded replaces the event's cached rows and saves the new ones
 * in an async DBFlow transaction. A successful save posts a "collectList" message on EventBus, and
 * onEvent then reloads the list from the database, so the main list always shows rows read back
 * from the local table. Search mode hides the title and list, and leaving it restores the
 * populated or empty layout according to listState.
 */
package com.miradex.activity_manager.manager_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.adapter.CollectionAdapter;
import com.miradex.activity_manager.manager_fragment.data.CollectManagerData;
import com.miradex.activity_manager.manager_fragment.presenter.CollectManagerPresenter;
import com.miradex.activity_manager.manager_fragment.mvp.view.CollectManagerView;
import com.miradex.database.AppDatabase;
import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.miradex.home.detail.CollectionDetail;
import com.miradex.util.StorageNetUtils;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for pull-to-refresh, search text, clicks, presenter callbacks
 * and back presses, and bindListeners wires the first three of these to their views.
 */
public class CollectManagerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, CollectManagerView, FragmentBackHandler {
    private View rootView;
    private AutoRelativeLayout titleLayout;
    private AutoLinearLayout managerLayout, backLayout;
    private AutoFrameLayout collectFrame;
    private SwipeRefreshLayout refreshLayout;
    private ListView collectListView;
    private SwipeRefreshLayout emptyRefreshLayout;
    private AutoLinearLayout searchLayout;
    private AutoFrameLayout searchFrame;
    private View searchLine;
    private ListView searchResultList;
    private TextView hintText;
    private EditText searchInput;
    private Button cancelButton;
    private LinearLayout emptyView;
    private ImageView clearButton;

    /**
     * collections backs the main list and searchResults backs the result list. Item clicks index
     * into them by position, so each must be the same list that was handed to its adapter.
     */
    private List<CollectionRecord> collections, searchResults;
    private CollectManagerPresenter presenter;
    private CollectionAdapter collectionAdapter, searchAdapter;
    /**
     * Assigned only in enterSearchMode, so it stays null until search mode has been entered once.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Set from the "eventId" argument, and it scopes every query, delete and saved record to one
     * event.
     */
    private int eventId = -1;
    /**
     * -1 before any load, 0 when the last local load found rows, 1 when it found none. Leaving
     * search mode uses it to pick the populated or the empty refresh layout, and -1 is treated
     * like 0.
     */
    private int listState = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments this throws, and a bundle without the key yields 0.
        eventId = getArguments().getInt("eventId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collect_manager, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before startRefresh and requestCollections touch refreshLayout; an
        // offline request loads the cache straight away.
        bindViews();
        startRefresh();
        requestCollections();
        bindListeners();
    }

    /**
     * The anonymous Runnable is run directly, so the transaction is started on the calling thread
     * and the records are saved asynchronously, one save per record. Only the success callback
     * posts the message that triggers the reload.
     */
    private void saveCollections(final List<CollectionRecord> collections) {
        new Runnable() {
            @Override
            public void run() {
                FlowManager.getDatabase(AppDatabase.class)
                        .beginTransactionAsync(new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<CollectionRecord>() {
                            @Override
                            public void processModel(CollectionRecord collectionRecord) {
                                collectionRecord.save();
                            }
                        }).addAll(collections).build()
                ).error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {

                    }
                })
                        .success(new Transaction.Success() {
                            // onEvent handles this message, but only while the fragment is
                            // registered between onStart and onStop.
                            @Override
                            public void onSuccess(Transaction transaction) {
                                //缓存数据完成
                                EventBus.getDefault().post(new MsgEvent("collectList"));
                            }
                        })
                        .build()
                        .execute();
            }
        }.run();
    }

    @Override
    public Context getHostContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onCollectionsLoaded(CollectManagerData data) {
        List<CollectionRecord> collectData = new ArrayList<>();
        // remove the cached collections of this event before caching the new ones
        com.raizlabs.android.dbflow.sql.language.Delete.table(CollectionRecord.class,
                com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(CollectionColumns.eventIdColumn.eq(eventId)));

        // Copies each server entry into a new CollectionRecord tagged with this fragment's
        // eventId; ticketNames takes the bean's ticket string.
        for (int i = 0; i < data.getRespObject().getCollectionList().size(); i++) {
            CollectManagerData.RespObjectBean.CollectionListBean collectionListBean = data.getRespObject().getCollectionList().get(i);
            CollectionRecord collectionRecord = new CollectionRecord();
            collectionRecord.eventId = eventId;
            collectionRecord.collectPointId = collectionListBean.getCollectPointId();
            collectionRecord.collectionName = collectionListBean.getCollectionName();
            collectionRecord.userEmail = collectionListBean.getUserEmail();
            collectionRecord.collectionType = collectionListBean.getCollectionType();
            collectionRecord.isAllTicket = collectionListBean.getIsAllTicket();
            collectionRecord.availableDateType = collectionListBean.getAvailableDateType();
            collectionRecord.startTime = collectionListBean.getStartTime();
            collectionRecord.endTime = collectionListBean.getEndTime();
            collectionRecord.isBegin = collectionListBean.getIsBegin();
            collectionRecord.isRepeat = collectionListBean.getIsRepeat();
            collectionRecord.export = collectionListBean.getExport();
            collectionRecord.checkinCount = collectionListBean.getCheckinCount();
            collectionRecord.ticketNames = collectionListBean.getTicketStr();
            collectionRecord.ticketIdStr = collectionListBean.getTicketIdStr();
            collectionRecord.showNum = collectionListBean.getShowNum();
            collectData.add(collectionRecord);
        }
        // With an empty server list nothing is saved. Because the old rows were just deleted,
        // loadLocalCollections finds none and shows the empty layout (listState 1).
        if (collectData.size() != 0) {
            saveCollections(collectData);
        } else {
            loadLocalCollections();
        }
    }

    @Override
    public void onFallbackToLocal() {
        // Shows whatever is already cached for the event without deleting or saving anything.
        loadLocalCollections();
    }

    @Override
    public boolean onBackPressed() {
        // The result is true when this press closed search mode; otherwise it is whatever the
        // helper reports.
        boolean result = true;
        // Only enterSearchMode hides titleLayout, so GONE here means search mode is open. The
        // steps below mirror exitSearchMode.
        if (titleLayout.getVisibility() == View.GONE) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            searchLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            searchLine.setVisibility(View.GONE);
            searchFrame.setVisibility(View.GONE);
            collectListView.setVisibility(View.VISIBLE);
            managerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ced3d8));
            searchInput.setText("");
            clearButton.setVisibility(View.GONE);
            if (listState == 1) {
                refreshLayout.setVisibility(View.GONE);
                emptyRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // Outside search mode, the press is handed to BackHandlerHelper for this fragment.
            result = BackHandlerHelper.handleBackPress(this);
        }
        return result;
    }

    private void loadLocalCollections() {
        // Stops the spinner that startRefresh may have shown, since every load path ends here.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // This query runs synchronously on the calling thread.
        collections = new com.raizlabs.android.dbflow.sql.language.Select()
                .from(CollectionRecord.class)
                .where(CollectionColumns.eventIdColumn.eq(eventId))
                .queryList();

        // With three cached rows, listState becomes 0 and a fresh adapter is built over that list.
        // With zero rows, listState becomes 1 and the previous adapter stays behind the hidden
        // layout.
        if (collections.size() > 0) {
            listState = 0;
            refreshLayout.setVisibility(View.VISIBLE);
            emptyRefreshLayout.setVisibility(View.GONE);
            collectionAdapter = new CollectionAdapter(getActivity(), collections);
            collectListView.setAdapter(collectionAdapter);
        } else {
            listState = 1;
            refreshLayout.setVisibility(View.GONE);
            emptyRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestCollections() {
        // Each online request builds a new presenter around this view. Offline, the cache is shown
        // at once.
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            presenter = new CollectManagerPresenter(this);
            presenter.loadCollectManager();
        } else {
            loadLocalCollections();
        }
    }

    private void startRefresh() {
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            // Posting defers setRefreshing until the view's queued work runs after layout, so the
            // indicator appears on first display. No spinner is shown offline because that load
            // completes immediately.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    private void bindViews() {
        managerLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_collect_manager);
        titleLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_collect_manager_title);
        collectFrame = (AutoFrameLayout) rootView.findViewById(R.id.fm_collect);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.collect_refresh);
        collectListView = (ListView) rootView.findViewById(R.id.lv_collect_manager_list);
        backLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_collect_manager_back);
        emptyRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_none_collect);
        searchLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_search);
        searchFrame = (AutoFrameLayout) rootView.findViewById(R.id.fl_search);
        searchLine=rootView.findViewById(R.id.search_collect_line);
        searchResultList = (ListView) rootView.findViewById(R.id.lv_collect_result);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        searchInput = (EditText) rootView.findViewById(R.id.et_search);
        cancelButton = (Button) rootView.findViewById(R.id.btn_search_cancle);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_search_clear);

        hintText.setText(R.string.hint_search_collect);

        // Position indexes collections directly, which lines up because loadLocalCollections built
        // the adapter over that same list.
        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CollectionRecord collection = collections.get(position);
                Intent intent = new Intent(getActivity(), CollectionDetail.class);
                // CollectionDetail receives the event id, the record's collectPointId as
                // "collectionId", its name, and the "collect_manager" origin tag.
                intent.putExtra("eventId", eventId);
                intent.putExtra("collectionId", collection.collectPointId);
                intent.putExtra("collectionName", collection.collectionName);
                intent.putExtra("collect", "collect_manager");
                startActivity(intent);
            }
        });
        // This launch works like the main list's but indexes searchResults, the list behind
        // searchAdapter.
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CollectionRecord collection = searchResults.get(position);
                Intent intent = new Intent(getActivity(), CollectionDetail.class);
                intent.putExtra("eventId", eventId);
                intent.putExtra("collectionId", collection.collectPointId);
                intent.putExtra("collectionName", collection.collectionName);
                intent.putExtra("collect", "collect_manager");
                startActivity(intent);
            }
        });

    }

    private void bindListeners() {
        searchLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The empty layout does the same as onRefresh: it starts a request and drops the spinner
        // at once. The results arrive later through the presenter callbacks or the local load.
        emptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCollections();
                emptyRefreshLayout.setRefreshing(false);
            }
        });
    }

    //启用搜索框
    private void enterSearchMode() {
        // Fetched here, so the keyboard calls in exitSearchMode and onBackPressed depend on search
        // mode having been entered first.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        searchInput.setHint(R.string.hint_search_collect);
        inputMethodManager.showSoftInput(searchInput, 0);
        searchLayout.setVisibility(View.GONE);
        // emptyView stands in for results until text is typed, and afterTextChanged then swaps it
        // for the result list.
        emptyView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        searchLine.setVisibility(View.VISIBLE);
        searchFrame.setVisibility(View.VISIBLE);
        collectListView.setVisibility(View.GONE);
        managerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Both refresh layouts are hidden, so neither list can be pulled while searching.
        emptyRefreshLayout.setVisibility(View.GONE);
    }

    //终止搜索
    private void exitSearchMode() {
        // Needs the inputMethodManager that enterSearchMode assigned.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        searchLine.setVisibility(View.GONE);
        searchFrame.setVisibility(View.GONE);
        collectListView.setVisibility(View.VISIBLE);
        managerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ced3d8));
        // Clearing the text fires afterTextChanged with an empty string, which hides the result
        // list and the clear button.
        searchInput.setText("");
        clearButton.setVisibility(View.GONE);
        // refreshLayout was just made visible, and this branch replaces it with the empty layout
        // when the last load found nothing.
        if (listState == 1)

        {
            emptyRefreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else

        {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyRefreshLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the four views that bindListeners registers with this
        // listener.
        switch (v.getId()) {
            case R.id.ll_search:
                enterSearchMode();
                break;
            case R.id.ll_collect_manager_back:
                // The back arrow finishes the host activity instead of going through
                // onBackPressed.
                getActivity().finish();
                break;
            case R.id.iv_search_clear:
                // setText fires afterTextChanged with empty input, which sets the same visibility
                // as the calls below.
                searchInput.setText("");
                emptyView.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
                searchResultList.setVisibility(View.GONE);
                break;
            case R.id.btn_search_cancle:
                exitSearchMode();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is dropped right after the request starts, not when the data arrives.
        requestCollections();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Empty input shows the placeholder and runs no query.
        if (TextUtils.isEmpty(input)) {
            emptyView.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            // Matches names that contain the input anywhere, among this event's cached rows only.
            // Typing "gate" builds the pattern "%gate%" and finds "North Gate", because SQLite
            // LIKE ignores case for ASCII. A % or _ in the input acts as a wildcard, and the query
            // runs on every edit.
            searchResults = new com.raizlabs.android.dbflow.sql.language.Select()
                    .from(CollectionRecord.class)
                    .where(CollectionColumns.eventIdColumn.eq(eventId))
                    .and(CollectionColumns.collectionNameColumn.like("%" + input + "%"))
                    .queryList();
            // With no match, the result list of the previous query is hidden under the empty view.
            if (searchResults.size() != 0) {
                // A new adapter on each edit keeps searchResults and the adapter on the same list
                // for item clicks.
                emptyView.setVisibility(View.GONE);
                searchResultList.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                searchAdapter = new CollectionAdapter(getActivity(), searchResults);
                searchResultList.setAdapter(searchAdapter);

            } else {
                // The clear button stays visible so that a query with no match can still be wiped.
                clearButton.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                searchResultList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getEventIdText() {
        // An eventId of 42 becomes "42". The value is -1 if onCreate has not run.
        return eventId + "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // The check uses contains, so any message text that includes "collectList" triggers the
        // reload.
        if (event.message.contains("collectList")) {
            loadLocalCollections();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop. A save that finishes while the
        // fragment is stopped reaches no subscriber here, and the list waits for the next load.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
