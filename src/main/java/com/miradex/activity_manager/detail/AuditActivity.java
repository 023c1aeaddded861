/*
 * Shows an event's attendees whose audit and pay status are both 1, read page by page from the
 * local DBFlow table and sorted by sort letter, and offers a keyword search over the same rows.
 * Two modes share the screen: a main list paged by pageOffset and a search list paged by
 * searchOffset, with the searching flag deciding which branch loadMore serves. Each database row
 * is copied into an ObjectsBean before it reaches the adapters. Tapping a row opens the detail
 * screen with the whole current list and the tapped position. The main list is rebuilt from the
 * first page on every resume.
 */
package com.miradex.activity_manager.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.Attendee;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.adapter.AttendeeAdapter;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.common.Constants;
import com.miradex.util.AppManager;
import com.miradex.view.AuditLoadMoreListView;
import com.jaeger.library.StatusBarUtil;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuditActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, AuditLoadMoreListView.OnLoadMoreListener {

    /**
     * Root container from the layout; it is looked up but not read again in this class.
     */
    private AutoFrameLayout rootLayout;
    private SwipeRefreshLayout refreshLayout;
    private AuditLoadMoreListView auditList;
    private AttendeeAdapter adapter;
    /**
     * Replaced in onCreate by the intent's "eventId" extra, which becomes 0 when the extra is
     * absent; every query filters on this value.
     */
    private int eventId = -1;
    /**
     * Number of main-list rows already asked for; reloadAttendees sets it to 50 after the first
     * page, and loadMore adds 50 only when a page returns rows.
     */
    private int pageOffset = 0;
    private AutoLinearLayout backLayout;
    private AutoLinearLayout auditLayout;

    private Button cancelSearchButton;
    private View searchLine;
    //临时参会者列表
    private ArrayList<AttendPeople.RespObjectBean.ObjectsBean> attendees = new ArrayList<>();
    private AttendeeAdapter searchAdapter;
    /**
     * Set when the search bar is tapped and cleared by the cancel button; loadMore reads it to
     * choose between the main and search queries.
     */
    private boolean searching = false;
    /**
     * Start row of the next search page; afterTextChanged resets it to 0 for each new keyword,
     * then moves it to 50.
     */
    private int searchOffset = 0;
    /**
     * Backing list for searchAdapter and the list handed to the detail screen when a search row is
     * tapped.
     */
    private ArrayList<AttendPeople.RespObjectBean.ObjectsBean> searchResults = new ArrayList<>();
    /**
     * Mirrors the search box text; loadMore uses it so later search pages keep matching the same
     * term.
     */
    private String keyword = "";
    private EditText searchEdit;
    private ImageView clearSearchButton;
    private AuditLoadMoreListView searchResultList;
    private LinearLayout emptyView;
    private AutoLinearLayout searchLayout;
    private AutoRelativeLayout titleLayout;
    private AutoFrameLayout searchFrameLayout;
    /**
     * Stays null until the search bar is tapped; the cancel handler calls it, so it relies on that
     * tap having happened first.
     */
    private InputMethodManager inputMethodManager;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_audit);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        // No data is loaded here because onResume, which always follows onCreate, calls
        // refreshData.
        eventId = getIntent().getIntExtra("eventId", 0);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so rows changed on the detail screen show up
        // again from page 0 and earlier loaded pages are dropped.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sticky post is kept by EventBus, so a subscriber that registers after this screen
        // closes still gets the "newAddAttendee" message.
        EventBus.getDefault().postSticky(new MsgEvent("newAddAttendee"));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        rootLayout = findViewById(R.id.fm_audit);
        refreshLayout = findViewById(R.id.audit_refresh);
        auditList = findViewById(R.id.audit_list);
        backLayout = findViewById(R.id.ll_audit_back);
        auditLayout = findViewById(R.id.ll_audit);
        cancelSearchButton = findViewById(R.id.btn_search_cancle);
        searchLine = findViewById(R.id.search_audit_line);
        searchLayout = findViewById(R.id.ll_search);
        titleLayout = findViewById(R.id.rl_audit_title);
        searchFrameLayout = findViewById(R.id.fl_aduit_search);
        searchEdit = findViewById(R.id.et_search);
        clearSearchButton = findViewById(R.id.iv_search_clear);
        searchResultList = findViewById(R.id.lv_audit_result);
        emptyView = findViewById(R.id.empty_view);
        resultText = findViewById(R.id.audit_result);
        auditList.setToAttendDetail(new AuditLoadMoreListView.OnAttendDetailListener() {

            @Override
            public void onAttendDetail(int typeId) {
                // Negative positions are ignored; a valid position indexes attendees, which is
                // also sent as "attendId" beside the whole list.
                if (typeId >= 0) {
                    Intent intent = new Intent(AuditActivity.this, AuditDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", attendees);
                    bundle.putInt("eventId", eventId);
                    bundle.putInt("position", typeId);
                    bundle.putInt("attendId", attendees.get(typeId).getAttendeeId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        searchResultList.setToAttendDetail(new AuditLoadMoreListView.OnAttendDetailListener() {
            @Override
            public void onAttendDetail(int typeId) {
                // Same launch as the main list, but it sends searchResults, so "position" indexes
                // the filtered rows, and no "attendId" extra is added.
                if (typeId >= 0) {
                    Intent intent = new Intent(AuditActivity.this, AuditDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", searchResults);
                    bundle.putInt("eventId", eventId);
                    bundle.putInt("position", typeId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        cancelSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消，隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searching = false;
                keyword = "";
                // Clearing the box fires afterTextChanged with an empty string, which shows
                // emptyView; showNormalView then hides it again.
                searchEdit.setText("");
                auditLayout.setBackgroundColor(ContextCompat.getColor(AuditActivity.this, R.color.grey));
                showNormalView();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus and the keyboard are requested before the layout switches so typing can
                // begin at once.
                searchEdit.setFocusable(true);
                searchEdit.requestFocus();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchEdit, 0);
                searching = true;
                auditLayout.setBackgroundColor(ContextCompat.getColor(AuditActivity.this, R.color.white));
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                searchFrameLayout.setVisibility(View.VISIBLE);
                // The main list and its refresh container are hidden while searching, leaving room
                // for searchResultList, which afterTextChanged shows once a keyword matches.
                auditList.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                searchLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Undoes the search layout: hides the clear icon, empty view and search results, and brings
     * back the title, search bar and main list.
     */
    private void showNormalView() {
        clearSearchButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        searchResultList.setVisibility(View.GONE);
        auditList.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        searchFrameLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载到最后隐藏视图
     */
    private void hideLoadingViews() {
        // Used by the search branch of loadMore; hiding refreshLayout also hides the main list
        // inside it.
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        // The same activity serves as refresh listener for the swipe container and for both
        // load-more lists, so loadMore must branch on searching to know which list to feed.
        refreshLayout.setOnRefreshListener(this);
        clearSearchButton.setOnClickListener(this);
        auditList.setOnRefreshListener(this);
        searchResultList.setOnRefreshListener(this);
        // Every edit of the search box runs a fresh database search in afterTextChanged.
        searchEdit.addTextChangedListener(this);
        backLayout.setOnClickListener(this);
    }

    /**
     * 刷新数据（初始刷新）
     */
    private void refreshData() {
        // Only delegates to reloadAttendees, which sets up the main list.
        reloadAttendees();
    }


    @Override
    public void loadMore() {
        // Main list: with pageOffset at 50 after a reload, this reads rows 50 to 99 and moves
        // pageOffset to 100; an empty page leaves the offset alone, so another scroll asks for the
        // same rows again.
        if (!searching) {
            //不在搜索状态的加载
            List<Attendee> list = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.auditStatus.eq(1)).and(AttendeeColumns.payStatus.eq(1)).orderBy(AttendeeColumns.sortLetter, true).offset(pageOffset).limit(50).queryList();
            if (list.size() != 0) {
                pageOffset += 50;
                for (int i = 0; i < list.size(); i++) {
                    AttendPeople.RespObjectBean.ObjectsBean attend = new AttendPeople.RespObjectBean.ObjectsBean();
                    Attendee attendee = list.get(i);
                    attend.setEventId(attendee.eventId);

                    attend.setAttendeeId(attendee.attendeeId);
                    attend.setCheckin(attendee.checkinStatus);
                    attend.setName(attendee.name);
                    attend.setPinyinName(attendee.pinyinName);
                    attend.setTicketId(attendee.ticketId);
                    attend.setPayStatus(attendee.payStatus);
                    attend.setRefCode(attendee.refCode);
                    attend.setSort(attendee.sortLetter);
                    attend.setAudit(attendee.auditStatus);
                    attend.setGsonUser(attendee.formValuesJson);
                    attendees.add(attend);
                }
                // Rows are appended to the list the adapter already holds, so a notify is enough
                // and no new adapter is built.
                adapter.notifyDataSetChanged();
                // loadComplete is called on both branches so the list leaves its loading state
                // even when no rows come back.
                auditList.loadComplete();
            } else {
                auditList.loadComplete();
            }
        } else {
            // The LIKE terms are grouped in one clause so the name, pinyin and form JSON matches
            // are ORed together and then ANDed with the event, audit and pay filters.
            List<Attendee> list = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.auditStatus.eq(1)).and(AttendeeColumns.payStatus.eq(1)).and(ConditionGroup.clause().and(AttendeeColumns.name.like("%" + keyword + "%")).or(AttendeeColumns.pinyinName.like("%" + keyword + "%")).or(AttendeeColumns.formValuesJson.like("%" + keyword + "%"))).orderBy(AttendeeColumns.sortLetter, true).offset(searchOffset).limit(50).queryList();
            // The offset moves by 50 before the result is checked, whether or not rows came back.
            searchOffset += 50;
            hideLoadingViews();
            for (int i = 0; i < list.size(); i++) {
                AttendPeople.RespObjectBean.ObjectsBean attend = new AttendPeople.RespObjectBean.ObjectsBean();
                Attendee attendee = list.get(i);
                attend.setName(list.get(i).name);
                attend.setEventId(attendee.eventId);
                attend.setAttendeeId(attendee.attendeeId);
                attend.setCheckin(attendee.checkinStatus);
                attend.setName(attendee.name);
                attend.setPinyinName(attendee.pinyinName);
                attend.setTicketId(attendee.ticketId);
                attend.setSort(attendee.sortLetter);
                attend.setRefCode(attendee.refCode);
                attend.setAudit(attendee.auditStatus);
                attend.setGsonUser(attendee.formValuesJson);
                // New matches are appended after the earlier search pages, keeping the sort-letter
                // order across pages.
                searchResults.add(attend);
            }
            // searchAdapter is created only in afterTextChanged once a keyword has matched, so
            // before that there is nothing to notify.
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            searchResultList.loadComplete();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString();
        // keyword must be set before the query below, because its form JSON term reads keyword
        // while the name and pinyin terms read key.
        keyword = key;
        // An empty box shows the empty view and hides the results and the clear icon without
        // running a query.
        if (TextUtils.isEmpty(key)) {
            emptyView.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            clearSearchButton.setVisibility(View.GONE);
        } else {
            // Each new keyword starts from row 0, so later loadMore calls continue from 50 for
            // this keyword.
            searchOffset = 0;
            List<Attendee> list = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.auditStatus.eq(1)).and(AttendeeColumns.payStatus.eq(1)).and(ConditionGroup.clause().and(AttendeeColumns.name.like("%" + key + "%")).or(AttendeeColumns.pinyinName.like("%" + key + "%")).or(AttendeeColumns.formValuesJson.like("%" + keyword + "%"))).orderBy(AttendeeColumns.sortLetter, true).offset(searchOffset).limit(50).queryList();
            searchOffset += 50;
            // Earlier results are dropped so only rows matching the current keyword remain.
            searchResults.clear();
            for (int i = 0; i < list.size(); i++) {
                AttendPeople.RespObjectBean.ObjectsBean attend = new AttendPeople.RespObjectBean.ObjectsBean();
                Attendee attendee = list.get(i);
                attend.setName(list.get(i).name);

                attend.setEventId(attendee.eventId);
                attend.setAttendeeId(attendee.attendeeId);
                attend.setCheckin(attendee.checkinStatus);
                attend.setName(attendee.name);
                attend.setPinyinName(attendee.pinyinName);
                attend.setTicketId(attendee.ticketId);
                attend.setSort(attendee.sortLetter);
                attend.setRefCode(attendee.refCode);
                attend.setAudit(attendee.auditStatus);
                attend.setGsonUser(attendee.formValuesJson);
                searchResults.add(attend);
            }
            // With no matches, the existing adapter is only notified so it can redraw from the now
            // empty searchResults, and the list keeps its current visibility.
            if (searchResults == null || searchResults.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            } else {
                emptyView.setVisibility(View.GONE);
                searchResultList.setVisibility(View.VISIBLE);
                clearSearchButton.setVisibility(View.VISIBLE);
                // A new adapter is built and set for every keyword that has matches, tying it to
                // searchResultList through setListView.
                searchAdapter = new AttendeeAdapter(this, searchResults);
                searchAdapter.setListView(searchResultList);
                searchResultList.setAdapter(searchAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // The search view stays open, so a new keyword pages its own results.
                searchEdit.setText("");
                // keyword is reset here as well, though clearing the text also empties it through
                // afterTextChanged.
                keyword = "";
                searchResultList.setVisibility(View.GONE);
                clearSearchButton.setVisibility(View.GONE);
                break;
            case R.id.ll_audit_back:
                // Leaving goes through AppManager, the same object that registered this activity
                // in onCreate.
                AppManager.getInstance().finishActivity();
                break;
        }
    }

    @Override
    public void onRefresh() {
        reloadAttendees();
        // The query in reloadAttendees runs on the calling thread and has finished by now, so the
        // spinner can stop at once.
        refreshLayout.setRefreshing(false);
    }

    private void reloadAttendees() {
        // The page offset is reset and the shared list is cleared before the first page is read,
        // so a reload never keeps rows from earlier pages.
        pageOffset = 0;
        attendees.clear();
        List<Attendee> list = new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).and(AttendeeColumns.auditStatus.eq(1)).and(AttendeeColumns.payStatus.eq(1)).orderBy(AttendeeColumns.sortLetter, true).offset(pageOffset).limit(50).queryList();
        // After this pageOffset is 50, and the next loadMore starts reading at row 50.
        pageOffset += 50;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                refreshLayout.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.GONE);
                AttendPeople.RespObjectBean.ObjectsBean attend = new AttendPeople.RespObjectBean.ObjectsBean();
                Attendee attendee = list.get(i);
                attend.setEventId(attendee.eventId);
                attend.setAttendeeId(attendee.attendeeId);
                attend.setCheckin(attendee.checkinStatus);
                attend.setName(attendee.name);
                attend.setPinyinName(attendee.pinyinName);
                attend.setTicketId(attendee.ticketId);
                attend.setPayStatus(attendee.payStatus);
                attend.setRefCode(attendee.refCode);
                attend.setSort(attendee.sortLetter);
                attend.setAudit(attendee.auditStatus);
                attend.setGsonUser(attendee.formValuesJson);
                attendees.add(attend);
            }
            // A new adapter is set for the main list on every reload, and setListView links it to
            // auditList.
            adapter = new AttendeeAdapter(this, attendees);
            adapter.setListView(auditList);
            auditList.setAdapter(adapter);
        } else {
            // An empty result still gets an adapter, so later loadMore calls have one to notify;
            // the list container is hidden and resultText is shown instead.
            adapter = new AttendeeAdapter(this, attendees);
            auditList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
        }
    }
}
