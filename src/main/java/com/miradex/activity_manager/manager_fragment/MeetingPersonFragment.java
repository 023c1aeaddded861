/*
 * Shows one event's attendees in a paged list backed by the local DBFlow Attendee table, with
 * keyword search, an audit-count badge and pull-to-refresh. Attendee downloads go through
 * ActionPresenter. JSON given to saveAttendeesFromJson is parsed on a single background executor
 * and replaces rows in the table. The first page of a download makes the main-thread handler
 * request the remaining pages. When the last page is saved, a sticky MsgEvent is posted on
 * EventBus, and onEvent then reloads the first 50 rows; other MsgEvent messages patch the names or
 * check-in states of rows already shown. Search mode is tracked both by titleLayout being hidden
 * and by the searching flag, which decides which list loadMore extends.
 */
package com.miradex.activity_manager.manager_fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.badoo.mobile.util.WeakHandler;
import com.miradex.R;
import com.miradex.database.AppDatabase;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.activity_manager.detail.AddAttendPeople;
import com.miradex.activity_manager.detail.AttendPeopleDetailInfo;
import com.miradex.activity_manager.detail.AuditActivity;
import com.miradex.activity_manager.manager_fragment.adapter.AttendeeListAdapter;
import com.miradex.activity_manager.manager_fragment.mvp.view.ActionView;
import com.miradex.activity_manager.manager_fragment.mvp.view.FormView;
import com.miradex.activity_manager.manager_fragment.mvp.view.ListStateView;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.data.TicketInfo;
import com.miradex.activity_manager.manager_fragment.presenter.ActionPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.FormPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.TicketPresenter;
import com.miradex.common.Constants;
import com.miradex.login.LoginActivity;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.miradex.synchro_data.AttendeeSyncHelper;
import com.miradex.view.AttendeeLoadMoreListView;
import com.miradex.view.CircleTextView;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for ActionPresenter, FormPresenter and TicketPresenter, handles text changes,
 * clicks and back presses itself, and feeds both AttendeeLoadMoreListView instances through its
 * own refresh and loadMore callbacks.
 */
public class MeetingPersonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, ActionView, FormView, ListStateView, AttendeeLoadMoreListView.AttendeeRefreshListener, FragmentBackHandler {
    private View rootView;
    private FrameLayout loadingLayout;
    private SwipeRefreshLayout attendRefresh, noPeopleRefresh;
    private AttendeeLoadMoreListView attendList;
    private AutoRelativeLayout titleLayout;
    private AutoLinearLayout meetingBackLayout, searchLayout, personInfoLayout, attendeeLayout;
    private AutoFrameLayout searchFrameLayout;
    private EditText searchEditText;
    private ImageView searchClearIcon;
    private LinearLayout emptyView;
    private View searchLine;
    private Button searchCancelButton;
    private AttendeeLoadMoreListView searchResultList;
    private AutoRelativeLayout auditView;
    private CircleTextView auditCountView;
    /**
     * Created once, in barcode-login mode, by onActivityCreated; cancelled in onDestroy under the
     * same barcode-login condition.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private NormalAlertDialog alertDialog;
    private InputMethodManager inputMethodManager;
    private FormPresenter formPresenter;
    /**
     * Page number reported to the presenter through getPageText; it is 1 except while the handler
     * is asking for pages 2 and up.
     */
    private int page = 1;
    /**
     * Set from the pagination block of a download's first page just before message 1 is sent; -1
     * until then.
     */
    private int pageCount = -1;
    /**
     * The page count of the download whose remaining pages the handler below last asked for; -1
     * before the first.
     */
    private int totalPages = -1;
    /**
     * Last value read from preferences by loadCurrentTime and returned by getCachedCurrentTime;
     * empty until the first read or when no sync time has been stored.
     */
    private String currentTimeCache = "";
    /**
     * Row offset of the next loadMore page in the main list; loadAttendees resets it to 0 and
     * leaves it at 50.
     */
    private int listOffset = 0;
    /**
     * Row offset of the next loadMore page in the search results; each new keyword resets it to 0.
     */
    private int searchOffset = 0;
    /**
     * Keyword typed into searchEditText and reused by loadMore so that later pages match the same
     * text.
     */
    private String searchKeyword = "";
    /**
     * Rows shown by attendList; detail clicks index into this list by position, so it must stay in
     * the same order as the adapter's data.
     */
    private List<AttendPeople.RespObjectBean.ObjectsBean> attendees = new ArrayList<>();
    /**
     * Rows shown by searchResultList; refilled on each keyword change and extended by loadMore
     * while searching.
     */
    private List<AttendPeople.RespObjectBean.ObjectsBean> searchResults = new ArrayList<>();
    private AttendeeListAdapter searchAdapter;
    private AttendeeListAdapter attendeeAdapter;
    private ActionPresenter attendeePresenter;
    /**
     * Taken from the fragment arguments in onCreate; it scopes every Attendee and Ticket query and
     * builds the preferences key of the sync time.
     */
    private int eventId = -1;
    /**
     * Holds the "barcode_login" argument, which may be null; containing "barcode_login" switches
     * on the initial loads, the refresh timer and the exit dialog.
     */
    private String barcodeLogin = "";
    /**
     * The "stType" argument; a value of 1 also stores badgeMap per attendee and loads the form
     * type.
     */
    private int sourceType = -1;
    /**
     * True while the search view is active; loadMore uses it to choose between the main list and
     * the search results.
     */
    private boolean searching = false;
    /**
     * Single thread, so JSON pages handed to saveAttendeesFromJson are parsed one after another in
     * arrival order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private TicketPresenter ticketPresenter;

    /**
     * -1 before the first loadAttendees, 0 when it found rows and 1 when it found none; leaving
     * search picks the visible refresh container from it.
     */
    private int noAttendees = -1;

    /**
     * The presenter and the timer task are made here, before any view exists, so the task can be
     * scheduled later without making a new one.
     */
    public MeetingPersonFragment() {
        super();
        attendeePresenter = new ActionPresenter(this);
        // Runs on the java.util.Timer thread, not the main thread, each time the refresh timer
        // fires.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                requestAttendees();
            }
        };
    }

    /**
     * Bound to the main looper, so messages sent from the executor thread run their follow-up
     * requests on the main thread.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Sent when a download's first page reveals pageCount. It requests pages
            // 2..pageCount in sequence. For example, pageCount 4 makes three calls with page set
            // to 2, 3 and 4. A pageCount of 1 makes no calls.
            if (msg.what == 1) {
                totalPages = pageCount;
                for (int i = 1; i < totalPages; i++) {
                    page++;
                    requestAttendees();
                }
                // Every page is asked for by now; the next download starts again from page 1.
                page = 1;
            }
            // Returning false lets the wrapped Handler's own handleMessage run after this callback
            // as well.
            return false;
        }
    });

    /**
     * Rebuilds the main list from the first 50 paid attendees whose audit status is 0 or 2, sorted
     * ascending by sortLetter. With 120 such rows it shows rows 0 to 49 and leaves listOffset at
     * 50 for loadMore.
     */
    private void loadAttendees() {
        //只加载前面50条数据
        listOffset = 0;
        attendees.clear();
        // Loading is hidden before the query, so the list view is visible even when no rows come
        // back.
        attendeePresenter.hideLoading();
        List<Attendee> moviesInDB = new Select()
                .from(Attendee.class)
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.payStatus.eq(1))

                .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                .orderBy(AttendeeColumns.sortLetter, true)
                .offset(listOffset)
                .limit(50)
                .queryList();

        // Advanced even when fewer than 50 rows were found; loadMore then starts past the end and
        // adds nothing.
        listOffset += 50;
        // Reset before the branch so a reload that finds rows clears an earlier "no attendees"
        // state.
        noAttendees = 0;
        if (moviesInDB.size() > 0) {
            noPeopleRefresh.setVisibility(View.GONE);
            attendRefresh.setVisibility(View.VISIBLE);
            for (int i = 0; i < moviesInDB.size(); i++) {
                AttendPeople.RespObjectBean.ObjectsBean object = new AttendPeople.RespObjectBean.ObjectsBean();
                Attendee attende = moviesInDB.get(i);
                object.setEventId(attende.eventId);
                object.setAttendeeId(attende.attendeeId);
                object.setCheckin(attende.checkinStatus);
                object.setName(attende.name);
                object.setPinyinName(attende.pinyinName);
                object.setTicketId(attende.ticketId);
                object.setPayStatus(attende.payStatus);
                object.setRefCode(attende.refCode);
                object.setSort(attende.sortLetter);
                object.setNotes(attende.notes);
                attendees.add(object);
            }


            // A new adapter is built on every reload and bound to attendList, replacing the one
            // loadMore notifies.
            attendeeAdapter = new AttendeeListAdapter(getActivity(), attendees);
            attendeeAdapter.setListView(attendList);
            attendList.setAdapter(attendeeAdapter);
        } else {
            noAttendees = 1;
            attendRefresh.setVisibility(View.GONE);
            noPeopleRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after bindViews, because every listener here is set on a view that bindViews looks
     * up.
     */
    private void bindListeners() {
        //事件的绑定
        personInfoLayout.setOnClickListener(this);
        attendRefresh.setOnRefreshListener(this);
        searchClearIcon.setOnClickListener(this);
        attendList.setOnRefreshListener(this);
        searchResultList.setOnRefreshListener(this);
        searchEditText.addTextChangedListener(this);
        meetingBackLayout.setOnClickListener(this);
        auditView.setOnClickListener(this);
        // Pull on the empty-state container: updates the audit badge first, then starts a new
        // download.
        noPeopleRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // countAttendees returns a decimal string, so it is parsed back to test for zero
                // and shown as text otherwise.
                String tmp = countAttendees();
                if (Integer.parseInt(tmp) == 0) {
                    auditView.setVisibility(View.GONE);
                } else {
                    auditView.setVisibility(View.VISIBLE);
                    auditCountView.setText(tmp);
                }
                requestAttendees();
                // The spinner stops as soon as the request starts; the list changes later, when a
                // success event arrives.
                noPeopleRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Looks up every view from rootView, so it needs onCreateView to have run; it also sets the
     * detail, cancel and search-entry click handlers.
     */
    private void bindViews() {
        //控件的绑定
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.fm_attend);
        attendRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.attend_refresh);
        attendList = (AttendeeLoadMoreListView) rootView.findViewById(R.id.attend_list);
        meetingBackLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_meeting_back);
        personInfoLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_person_info);
        noPeopleRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_none_people);
        attendeeLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_attendee);
        searchCancelButton = (Button) rootView.findViewById(R.id.btn_search_cancle);
        searchLine = rootView.findViewById(R.id.search_line);
        searchLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_search);
        titleLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_attend_title);
        searchFrameLayout = (AutoFrameLayout) rootView.findViewById(R.id.fl_search);
        searchEditText = (EditText) rootView.findViewById(R.id.et_search);
        searchClearIcon = (ImageView) rootView.findViewById(R.id.iv_search_clear);
        searchResultList = (AttendeeLoadMoreListView) rootView.findViewById(R.id.lv_result);
        auditView = (AutoRelativeLayout) rootView.findViewById(R.id.view_audit);
        auditCountView = (CircleTextView) rootView.findViewById(R.id.tv_atudit_num);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);

        // Shows the loading panel until the presenter asks to hide it or loadAttendees runs.
        attendeePresenter.showLoading();
        attendList.setToAttendDetail(new AttendeeLoadMoreListView.AttendDetailListener() {

            @Override
            public void toAttendDetail(int position) {
                // A position of -1 is ignored; any other position must be a valid index into
                // attendees.
                if (position != -1) {
                    Intent intent = new Intent(getActivity(),
                            AttendPeopleDetailInfo.class);
                    intent.putExtra("eventId", attendees.get(position).getEventId());
                    intent.putExtra("attendId", attendees.get(position).getAttendeeId());
                    intent.putExtra("ticketId", attendees.get(position).getTicketId());
                    intent.putExtra("userName", attendees.get(position).getName());
                    intent.putExtra("checkInStatus", attendees.get(position).getCheckin());
                    intent.putExtra("ref_code", attendees.get(position).getRefCode());
                    intent.putExtra("note", attendees.get(position).getNotes());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        // Same extras as the main list, but taken from searchResults, so positions refer to the
        // filtered list.
        searchResultList.setToAttendDetail(new AttendeeLoadMoreListView.AttendDetailListener() {
            @Override
            public void toAttendDetail(int position) {
                if (position != -1) {
                    Intent intent = new Intent(getActivity(),
                            AttendPeopleDetailInfo.class);
                    intent.putExtra("eventId", searchResults.get(position)
                            .getEventId());
                    intent.putExtra("attendId", searchResults.get(position)
                            .getAttendeeId());
                    intent.putExtra("ticketId", searchResults.get(position)
                            .getTicketId());
                    intent.putExtra("userName", searchResults.get(position)
                            .getName());
                    intent.putExtra("checkInStatus", searchResults.get(position)
                            .getCheckin());
                    intent.putExtra("ref_code", searchResults.get(position)
                            .getRefCode());
                    intent.putExtra("note", searchResults.get(position)
                            .getNotes());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        // Leaves search mode and restores the normal list, keyboard hidden and background grey.
        searchCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                searching = false;
                // Clearing the text fires afterTextChanged with an empty keyword, which shows
                // emptyView and hides the result list.
                searchEditText.setText("");
                attendeeLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey));
                // The presenter's showAttendeeList is asked to restore the title, the search bar
                // and the main list.
                attendeePresenter.showAttendeeList();
                int tmp = Integer.parseInt(countAttendees());
                // Which container is shown depends on the last loadAttendees result, not on a new
                // query.
                if (noAttendees == 1) {
                    attendRefresh.setVisibility(View.GONE);
                    noPeopleRefresh.setVisibility(View.VISIBLE);
                } else {
                    attendRefresh.setVisibility(View.VISIBLE);
                    noPeopleRefresh.setVisibility(View.GONE);
                }
                // The badge is shown only for a nonzero count; for example, a count of 3 makes the
                // badge visible with text "3".
                if (tmp == 0) {
                    auditView.setVisibility(View.GONE);
                } else {
                    auditView.setVisibility(View.VISIBLE);
                    auditCountView.setText(countAttendees());
                }
            }
        });
        // Enters search mode: shows the keyboard, hides the title, the search bar, the lists and
        // the badge, and shows the search frame and emptyView.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.requestFocus();
                inputMethodManager.showSoftInput(searchEditText, 0);
                // Set before any text is typed, so loadMore extends the search results from here
                // on.
                searching = true;
                attendeeLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                // Hiding titleLayout is what onBackPressed, onEvent and onResume check to know
                // that search mode is active.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                searchFrameLayout.setVisibility(View.VISIBLE);
                attendList.setVisibility(View.GONE);
                attendRefresh.setVisibility(View.GONE);
                auditView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                searchLine.setVisibility(View.VISIBLE);
                noPeopleRefresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With no saved sync time for this event the presenter loads every attendee. Otherwise it
     * loads only the changed ones. loadCurrentTime also refreshes currentTimeCache, which the
     * presenter can then read.
     */
    private void requestAttendees() {
        // The preferences lookup happens on each call, so a time saved by an earlier page switches
        // the next call to loadChangedAttendees.
        if (TextUtils.isEmpty(loadCurrentTime())) {
            attendeePresenter.loadAllAttendees();
        } else {
            attendeePresenter.loadChangedAttendees();
        }
    }

    /**
     * Counts paid attendees of this event whose audit status is 1 by loading those rows and taking
     * the list size; callers parse the string with Integer.parseInt.
     */
    private String countAttendees() {
        return "" + new Select()
                .from(Attendee.class)
                .where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.payStatus.eq(1))
                .and(AttendeeColumns.auditStatus.eq(1))
                .queryList().size();
    }

    /**
     * Reads the key "currentTime" followed by eventId, so event 42 uses "currentTime42"; it
     * returns "" when nothing has been saved.
     */
    private String loadCurrentTime() {
        currentTimeCache = UserPrefs.getString(getActivity(), "currentTime" + eventId, "");
        return currentTimeCache;
    }

    /**
     * Builds the dialog without showing it; onClick shows it from the back button in barcode-login
     * mode.
     */
    private void showExitDialog() {
        alertDialog = new NormalAlertDialog.Builder(getActivity())
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("退出需要重新扫描登录")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new com.wevey.selector.dialog.DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Confirming clears the stored user info, opens LoginActivity and finishes
                        // every activity AppManager tracks.
                        alertDialog.dismiss();
                        UserPrefs.clearUserInfo(getActivity());
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        AppManager.getInstance().finishAllActivity();


                    }
                }).build();
    }

    /**
     * Sync progress callbacks from ActionView need no handling in this fragment.
     */
    @Override
    public void onSyncStarted(String msg) {

    }

    @Override
    public void onSyncProgress(String msg) {

    }

    @Override
    public void onSyncFinished(String msg) {

    }

    /**
     * Any update notice reloads the first 50 rows from the database; the string argument is not
     * used.
     */
    @Override
    public void onAttendeesUpdated(String attendees) {
        //数据库的更新
        loadAttendees();
    }

    /**
     * Returns at once; parsing, deleting old rows and starting the save all happen on the executor
     * thread.
     */
    @Override
    public void saveAttendeesFromJson(final String jsonData) {
        // A JSONException on respObject, objects or pagination drops the whole page; nothing is
        // saved for it and no event is posted.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expects respObject to hold an objects array and a pagination object with
                    // currentTime, pageNumber and pageCount.
                    JSONObject respObjectJson = new JSONObject(jsonData).getJSONObject("respObject");
                    JSONArray jsonArray = respObjectJson.getJSONArray("objects");
                    final JSONObject pagination = respObjectJson.getJSONObject("pagination");
                    // An empty page still reports success and stores the server currentTime, so
                    // the next update takes the loadChangedAttendees path.
                    if (jsonArray.length() == 0) {
                        EventBus.getDefault().postSticky(new MsgEvent("success"));
                        UserPrefs.saveString(getActivity(), "currentTime" + eventId, "" + pagination.getLong("currentTime"));
                    } else {
                        // Only the first page of a download triggers fetching the remaining pages.
                        if (pagination.getInt("pageNumber") == 1) {
                            pageCount = pagination.getInt("pageCount");
                            // The message goes to the main-looper handler, which reads pageCount
                            // there and asks for the remaining pages.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                        // Collects only attendees that parsed fully; they are saved together in
                        // one asynchronous transaction below.
                        List<Attendee> attendeeList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String attendeeMapJson = "";
                            String badgeMapJson = "";
                            final Attendee attendee = new Attendee();
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // The raw attendeeMap JSON is stored as formValuesJson, which
                                // keyword search matches with LIKE.
                                attendeeMapJson = jsonArray.getJSONObject(i).getJSONObject("attendeeMap").toString();
                                // badgeMap is required only when sourceType is 1; for other values
                                // badgeMap stays "".
                                if (sourceType == 1) {
                                    badgeMapJson = jsonArray.getJSONObject(i).getJSONObject("badgeMap").toString();
                                }
                                // Each getString, getInt or getDouble throws JSONException when
                                // its key is missing, which skips this attendee only.
                                attendee.attendeeAvatar = object.getString("attendeeAvatar");
                                attendee.eventId = eventId;
                                attendee.attendeeId = object.getInt("attendeeId");
                                // The sort key is the upper-cased first character of pinyinName.
                                // For example, "zhang san" gives "Z". List queries order by this
                                // key; an empty pinyinName leaves it unset.
                                if (object.getString("pinyinName").length() > 0) {
                                    attendee.sortLetter = object.getString("pinyinName").substring(0, 1).toUpperCase();
                                }
                                attendee.auditStatus = object.getInt("audit");
                                attendee.auditTime = object.getString("auditTime");
                                attendee.avatar = object.getString("avatar");
                                attendee.barcode = object.getString("barcode");
                                attendee.buyWay = object.getInt("buyWay");
                                attendee.cellphone = object.getString("cellphone");
                                attendee.checkinCode = object.getString("checkinCode");
                                attendee.checkinStatus = object.getInt("checkin");
                                attendee.checkinTime = object.getString("checkinTime");
                                attendee.emailAddr = object.getString("emailAddr");
                                attendee.name = object.getString("name");
                                attendee.notes = object.getString("notes");
                                attendee.orderId = object.getInt("orderId");
                                attendee.payStatus = object.getInt("payStatus");
                                attendee.pinyinName = object.getString("pinyinName");
                                attendee.refCode = object.getString("refCode");
                                attendee.ticketId = object.getInt("ticketId");
                                attendee.ticketPrice = object.getDouble("ticketPrice");
                                attendee.updateTime = object.getString("updateTime");
                                attendee.weixinId = object.getString("weixinId");
                                attendee.formValuesJson = attendeeMapJson;
                                attendee.badgeMap = badgeMapJson;
                                // The current login values in Constants are copied into every
                                // stored row.
                                attendee.loginType = Constants.loginType;
                                attendee.userId = Constants.userId;
                                attendee.token = Constants.token;
                                attendee.account = Constants.account;
                                // The existing row with the same event and attendee id is deleted
                                // before saving, so refetching a page replaces rows instead of
                                // duplicating them; a malformed attendee keeps its row.
                                com.raizlabs.android.dbflow.sql.language.Delete.table(Attendee.class,
                                        com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause()
                                                .and(AttendeeColumns.eventId.eq(eventId))
                                                .and(AttendeeColumns.attendeeId.eq(object.getInt("attendeeId")))
                                );
                                // Only attendees whose fields all parsed reach the list; their old
                                // rows were deleted synchronously just above.
                                attendeeList.add(attendee);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Saves the list asynchronously; success and error callbacks run after
                        // this Runnable has returned.
                        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                                new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder(new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<Attendee>() {
                                    @Override
                                    public void processModel(Attendee attendeeData) {
                                        attendeeData.save();
                                    }
                                })
                                        .addAll(attendeeList).build()).error(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error() {
                            @Override
                            public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable error) {
                                Log.e("list", "Database transaction failed.", error);
                            }
                        }).success(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success() {
                            @Override
                            public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
                                try {
                                    // Each saved page stores the server's currentTime, so the next
                                    // requestAttendees asks only for changes.
                                    UserPrefs.saveString(getActivity(), "currentTime" + eventId, "" + pagination.getLong("currentTime"));
                                    // On the last page, storage permission is requested with code
                                    // 2. A grant starts AttendeeSyncHelper.syncAttendees, and a success
                                    // event is then posted so the list reloads.
                                    if (pagination.getInt("pageNumber") == pagination.getInt("pageCount")) {
                                        MPermissions.requestPermissions(MeetingPersonFragment.this, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        EventBus.getDefault().postSticky(new MsgEvent("success"));
                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                } catch (NullPointerException e) {
                                    Log.d("", e.getMessage());
                                }
                            }
                        }).build().execute();
                    }
                } catch (JSONException e) {
                    // Covers failures in reading respObject, objects or pagination.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Swaps the loading panel for the main list.
     */
    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        attendList.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * Returns the value cached by the last loadCurrentTime call without reading preferences again.
     */
    @Override
    public String getCachedCurrentTime() {
        return currentTimeCache;
    }

    /**
     * Shows the loading panel in place of the main list.
     */
    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        attendList.setVisibility(View.GONE);
    }

    /**
     * Restores the normal layout: title, search bar and main list visible; search frame, clear
     * icon, emptyView and results hidden.
     */
    @Override
    public void showAttendeeList() {
        searchClearIcon.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        searchResultList.setVisibility(View.GONE);
        attendRefresh.setVisibility(View.VISIBLE);
        attendList.setVisibility(View.VISIBLE);
        searchFrameLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called through the presenter from loadMore while searching; it hides emptyView, the main
     * refresh container and the audit badge.
     */
    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.GONE);
        attendRefresh.setVisibility(View.GONE);
        auditView.setVisibility(View.GONE);
    }

    /**
     * Reads the shared page field, so it returns "2", "3" and so on only while the handler loop is
     * running.
     */
    @Override
    public String getPageText() {
        return "" + page;
    }

    /**
     * Returns the same string as getEventIdForView.
     */
    @Override
    public String getEventIdText() {
        return "" + eventId;
    }

    @Override
    public void onFormLoaded(FormType object) {

    }

    @Override
    public void onFormTypeLoaded(FormType object) {

    }

    /**
     * Replaces this event's stored tickets with the given list.
     */
    @Override
    public void saveTickets(final TicketInfo object) {
        // run() is called directly, so the delete and the list building happen on the caller's
        // thread; only the save runs asynchronously.
        new Runnable() {
            @Override
            public void run() {
                // Old tickets are removed by matching the eventIds column against eventId before
                // new ones are added.
                com.raizlabs.android.dbflow.sql.language.Delete.table(Ticket.class, Condition.column(EventTicketProperties.eventIds.getNameAlias()).eq(eventId));
                List<Ticket> tickets = new ArrayList<>();
                for (int i = 0; i < object.getRespObject().size(); i++) {
                    Ticket ticket = new Ticket();
                    TicketInfo.RespObjectBean holder = object.getRespObject().get(i);
                    // Every ticket is stored under the fragment's eventId, whatever the response
                    // holds.
                    ticket.eventId = eventId;
                    ticket.audit = holder.getAudit();
                    ticket.auditTicket = holder.isAuditTicket();
                    ticket.description = holder.getDescription();
                    ticket.endSaleTime = holder.getEndSaleTime();
                    ticket.freeTicket = holder.isFreeTicket();
                    ticket.hideStatus = holder.getHideStatus();
                    ticket.selledTimeStatus = holder.getSelledTimeStatus();
                    ticket.showDescription = holder.getShowDescription();
                    ticket.showTicketName = holder.getShowTicketName();
                    ticket.limitCount = holder.getLimitCount();
                    ticket.maxCount = holder.getMaxCount();
                    ticket.salesTime = holder.getSalesTime();
                    ticket.selledCount = holder.getSelledCount();
                    ticket.checkinCount = holder.getCheckinCount();
                    ticket.sort = holder.getSort();
                    ticket.startSaleTime = holder.getStartSaleTime();
                    ticket.status = holder.getStatus();
                    ticket.ticketCount = holder.getTicketCount();
                    ticket.ticketFee = holder.getTicketFee();
                    ticket.ticketId = holder.getTicketId();
                    ticket.ticketName = holder.getTicketName();
                    ticket.ticketPrice = holder.getTicketPrice();
                    ticket.validTicket = holder.isValidTicket();
                    tickets.add(ticket);
                }
                // Saves each ticket in one asynchronous transaction; the error and success
                // callbacks do nothing.
                FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                        new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder(new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<Ticket>() {
                            @Override
                            public void processModel(Ticket ticket) {
                                ticket.save();
                            }
                        }).addAll(tickets).build()).error(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error() {
                    @Override
                    public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable error) {
                    }
                }).success(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success() {
                    @Override
                    public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
                    }
                }).build().execute();


            }
        }.run();
    }

    /**
     * Provides the stType argument to the presenters.
     */
    @Override
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Returns eventId as a decimal string.
     */
    @Override
    public String getEventIdForView() {
        return "" + eventId;
    }

    /**
     * Order matters: inputMethodManager is set before bindViews, because the search handlers use
     * it, and bindViews runs before bindListeners.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        bindViews();
        bindListeners();
        // Without the barcode-login argument nothing is loaded here; the list is then filled only
        // by refresh, events or onAttendeesUpdated.
        if (null != barcodeLogin && barcodeLogin.contains("barcode_login")) {
            showExitDialog();
            // Online it downloads attendees; offline it shows the rows already in the database.
            if (StorageNetUtils.isNetworkConnected(getActivity())) {
                requestAttendees();
            } else {
                loadAttendees();
            }
            // The form is requested only when no offline form is cached for this event.
            String formTypeJson = (String) StorageNetUtils.readSerializable(getActivity(), "Form_offline_cache" + eventId);
            if (null == formTypeJson) {
                formPresenter = new FormPresenter(this);
                formPresenter.loadForm();
                // sourceType 1 also requests the form type.
                if (sourceType == 1) {
                    formPresenter.loadFormType();
                }
            }

            // Tickets are requested only when the network is connected.
            loadTickets();

            // First run after 60 s, then every 60 s, until onDestroy cancels the timer; a view made
            // again keeps the timer already running.
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(refreshTask, 60 * 1000, 60 * 1000);
            }
        }
    }

    /**
     * Returns true to consume the press while searching, which leaves search mode instead of
     * leaving the screen.
     */
    @Override
    public boolean onBackPressed() {
        // A hidden titleLayout means search mode is active.
        if (titleLayout.getVisibility() == View.GONE) {
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            searching = false;
            searchEditText.setText("");
            emptyView.setVisibility(View.GONE);
            noPeopleRefresh.setVisibility(View.VISIBLE);
            attendeeLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey));
            attendeePresenter.showAttendeeList();
            if (Integer.parseInt(countAttendees()) == 0) {
                auditView.setVisibility(View.GONE);
            } else {
                auditView.setVisibility(View.VISIBLE);
                auditCountView.setText(countAttendees());
            }
            if (noAttendees == 1) {
                attendRefresh.setVisibility(View.GONE);
                noPeopleRefresh.setVisibility(View.VISIBLE);
            } else {
                attendRefresh.setVisibility(View.VISIBLE);
                noPeopleRefresh.setVisibility(View.GONE);
            }
            return true;
        }
        // Outside search mode, the press is handed to BackHandlerHelper, and its result decides
        // whether the host handles it.
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * Dispatches by view id for the views bindListeners registered with this fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_meeting_back:
                // In barcode-login mode the exit dialog built in onActivityCreated is shown;
                // otherwise the host activity finishes.
                if (null != barcodeLogin && barcodeLogin.contains("barcode_login")) {
                    alertDialog.show();
                } else {
                    getActivity().finish();
                }

                break;
            case R.id.ll_person_info:
                // Opens AddAttendPeople with eventId and stType.
                Intent intent = new Intent(getActivity(), AddAttendPeople.class);
                intent.putExtra("eventId", eventId);
                intent.putExtra("stType", sourceType);
                startActivity(intent);
                break;
            case R.id.view_audit:
                Intent auditIntent = new Intent(getActivity(), AuditActivity.class);
                auditIntent.putExtra("eventId", eventId);
                startActivity(auditIntent);
                break;
            // Clears the keyword but stays in search mode, so loadMore still targets the search
            // results.
            case R.id.iv_search_clear:
                searchEditText.setText("");
                // Set after setText, which has already run afterTextChanged with an empty keyword.
                searching = true;
                searchKeyword = "";
                searchResultList.setVisibility(View.GONE);
                searchClearIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Requires arguments: getArguments must not return null. A missing eventId or stType reads as
     * 0, and a missing barcode_login reads as null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        eventId = data.getInt("eventId");
        barcodeLogin = data.getString("barcode_login");
        sourceType = data.getInt("stType");
    }

    /**
     * Only inflates the layout; views are looked up later in bindViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.meeting_person, container, false);
        return rootView;
    }


    /**
     * Stops periodic refresh, drops pending page requests and clears sticky events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same condition that created the timer in onActivityCreated.
        if (null != barcodeLogin && barcodeLogin.contains("barcode_login")) {
            refreshTimer.cancel();
        }
        // Removes a pending what=1 message, so pages 2 and up are not requested after destruction.
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(executor);
        // Removes every sticky event on the default bus, not only MsgEvent instances.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Runs on the main thread; because it is sticky, an event posted while unregistered arrives at
     * the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent event) {
        // Branches are tested in order, so "success" wins first, then an exact "name", then code
        // 5, then the remaining substring checks.
        if (event.message.contains("success")) {
            // Reloads only outside search mode, so results being viewed stay in place.
            if (titleLayout.getVisibility() == View.VISIBLE) {
                loadAttendees();
                if (Integer.parseInt(countAttendees()) == 0) {
                    auditView.setVisibility(View.GONE);
                } else {
                    auditView.setVisibility(View.VISIBLE);
                    auditCountView.setText(countAttendees());
                }
            }
        } else if (event.message.equals("name")) {
            // A "name" event carries the attendee id in code; the database row supplies the new
            // name and form values.
            int attendId = event.code;
            Attendee attendee = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(attendId))
                    .querySingle();
            if (null != attendee) {
                // Rows match by refCode when the stored attendee has one, otherwise by attendeeId;
                // each match notifies the adapter.
                if (attendees.size() != 0) {
                    if (!TextUtils.isEmpty(attendee.refCode)) {
                        for (int i = 0; i < attendees.size(); i++) {
                            if (attendees.get(i).getRefCode().equals(attendee.refCode)) {
                                attendees.get(i).setName(attendee.name);
                                attendees.get(i).setGsonUser(attendee.formValuesJson);
                                attendeeAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        for (int i = 0; i < attendees.size(); i++) {
                            if (attendees.get(i).getAttendeeId() == attendId) {
                                attendees.get(i).setName(attendee.name);
                                attendees.get(i).setGsonUser(attendee.formValuesJson);
                                attendeeAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }

                // The same update is applied to the search results, whose adapter exists whenever
                // this list is non-empty.
                if (searchResults.size() != 0) {
                    if (!TextUtils.isEmpty(attendee.refCode)) {
                        for (int i = 0; i < searchResults.size(); i++) {
                            if (searchResults.get(i).getRefCode().equals(attendee.refCode)) {
                                searchResults.get(i).setName(attendee.name);
                                searchResults.get(i).setGsonUser(attendee.formValuesJson);
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        for (int i = 0; i < searchResults.size(); i++) {
                            if (searchResults.get(i).getAttendeeId() == attendId) {
                                searchResults.get(i).setName(attendee.name);
                                searchResults.get(i).setGsonUser(attendee.formValuesJson);
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }
        } else if (event.code == 5) {
            // Code 5 treats message as a refCode and content as the new name, with no database
            // lookup.
            for (int i = 0; i < attendees.size(); i++) {
                if (attendees.get(i).getRefCode().equals(event.message)) {
                    attendees.get(i).setName(event.content);
                    attendeeAdapter.notifyDataSetChanged();
                }
            }
            if (searchResults.size() != 0) {
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).getRefCode().equals(event.message)) {
                        searchResults.get(i).setName(event.content);
                        searchAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (event.message.contains("attendId")) {
            // An "attendId" event carries the attendee id in content and the new check-in state in
            // code; rows change only if the attendee exists in the database.
            int attendId = Integer.parseInt(event.content);
            Attendee attendee = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(attendId))
                    .querySingle();
            if (null != attendee) {
                if (attendees.size() != 0) {
                    for (int i = 0; i < attendees.size(); i++) {
                        if (attendees.get(i).getAttendeeId() == attendId) {
                            attendees.get(i).setCheckin(event.code);
                            attendeeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (searchResults.size() != 0) {
                    for (int i = 0; i < searchResults.size(); i++) {
                        if (searchResults.get(i).getAttendeeId() == attendId) {
                            searchResults.get(i).setCheckin(event.code);
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }


        } else if (event.message.contains("checkin")) {
            // A "checkin" event carries a refCode in content and the check-in state in code.
            Attendee attendee = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.refCode.eq(event.content))
                    .querySingle();
            if (null != attendee) {
                if (attendees.size() != 0) {
                    for (int i = 0; i < attendees.size(); i++) {
                        if (attendees.get(i).getRefCode().equals(event.content)) {
                            attendees.get(i).setCheckin(event.code);
                            attendeeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (searchResults.size() != 0) {
                    for (int i = 0; i < searchResults.size(); i++) {
                        if (searchResults.get(i).getRefCode().equals(event.content)) {
                            searchResults.get(i).setCheckin(event.code);
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (event.message.contains("barcode")) {
            // A "barcode" event carries the attendee id in content and the event id in code; it
            // marks matching rows of the main list as checked in with 1.
            int attendId = Integer.parseInt(event.content);
            Attendee attendee = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(event.code))
                    .and(AttendeeColumns.attendeeId.eq(attendId))
                    .querySingle();
            if (null != attendee) {
                if (attendees.size() != 0) {
                    for (int i = 0; i < attendees.size(); i++) {
                        if (attendees.get(i).getAttendeeId() == attendId) {
                            attendees.get(i).setCheckin(1);
                            attendeeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (event.message.contains("newAddAttendee")) {
            // A newly added attendee starts a download, which for an existing sync time asks only
            // for changes.
            requestAttendees();
        }
    }

    /**
     * Pull on the main list: starts a download, updates the audit badge and stops the spinner at
     * once.
     */
    @Override
    public void onRefresh() {
        requestAttendees();
        String tmp = countAttendees();
        if (Integer.parseInt(tmp) == 0) {
            auditView.setVisibility(View.GONE);
        } else {
            auditView.setVisibility(View.VISIBLE);
            auditCountView.setText(tmp);
        }
        // The spinner is stopped before the download finishes; the list changes when a success
        // event arrives.
        attendRefresh.setRefreshing(false);
    }

    /**
     * Runs a new search from offset 0 on every text change; an empty keyword only shows emptyView.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchOffset = 0;
        searchKeyword = s.toString();
        if (TextUtils.isEmpty(searchKeyword)) {
            emptyView.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            searchClearIcon.setVisibility(View.GONE);
        } else {
            // A new adapter over searchResults is built on each change and bound to
            // searchResultList only when rows are found.
            searchAdapter = new AttendeeListAdapter(getActivity(), searchResults);
            // Matches paid attendees with audit status 0 or 2 whose name, pinyinName or stored
            // form JSON contains the keyword. For example, "li" matches a pinyinName of "li ming";
            // % and _ typed by the user act as LIKE wildcards.
            List<Attendee> attendeeList = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.payStatus.eq(1))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.name.like("%" + searchKeyword + "%"))
                            .or(AttendeeColumns.pinyinName.like("%" + searchKeyword + "%"))
                            .or(AttendeeColumns.formValuesJson.like("%" + searchKeyword + "%")))
                    .orderBy(AttendeeColumns.sortLetter, true)
                    .offset(searchOffset)
                    .limit(50)
                    .queryList();
            // Leaves searchOffset at 50, so loadMore fetches the next 50 matches.
            searchOffset += 50;
            // Old results are dropped before the new ones are added.
            searchResults.clear();
            if (attendeeList.size() > 0) {
                for (int i = 0; i < attendeeList.size(); i++) {
                    AttendPeople.RespObjectBean.ObjectsBean object = new AttendPeople.RespObjectBean.ObjectsBean();
                    Attendee attendee = attendeeList.get(i);
                    object.setName(attendeeList.get(i).name);
                    object.setEventId(attendee.eventId);
                    object.setAttendeeId(attendee.attendeeId);
                    object.setCheckin(attendee.checkinStatus);
                    object.setName(attendee.name);
                    object.setPinyinName(attendee.pinyinName);
                    object.setTicketId(attendee.ticketId);
                    object.setSort(attendee.sortLetter);
                    object.setRefCode(attendee.refCode);
                    object.setNotes(attendee.notes);
                    searchResults.add(object);
                }

                if (null != searchResults && searchResults.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.VISIBLE);
                    searchClearIcon.setVisibility(View.VISIBLE);
                    searchAdapter.setListView(searchResultList);
                    searchResultList.setAdapter(searchAdapter);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // No matches: the list is hidden and emptied, but the clear icon stays visible so
                // the keyword can be removed.
                emptyView.setVisibility(View.VISIBLE);
                searchResultList.setVisibility(View.GONE);
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
                searchClearIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Refreshes the audit badge on return from another screen, but only outside search mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (titleLayout.getVisibility() == View.VISIBLE) {
            if (Integer.parseInt(countAttendees()) == 0) {
                auditView.setVisibility(View.GONE);
            } else {
                auditView.setVisibility(View.VISIBLE);
                auditCountView.setText(countAttendees());
            }
        }

    }

    /**
     * The guard prevents a second registration, which EventBus rejects with an exception.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistered while stopped; sticky events posted meanwhile are delivered at the next
     * onStart.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Appends the next 50 rows to whichever list is active; it needs the adapter made by
     * loadAttendees or afterTextChanged.
     */
    @Override
    public void loadMore() {
        if (!searching) {
            // Uses the same filter and order as loadAttendees, so pages continue without gaps; for
            // example, offset 50 returns rows 50 to 99.
            List<Attendee> moviesInDB = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.payStatus.eq(1))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                    .orderBy(AttendeeColumns.sortLetter, true)
                    .offset(listOffset)
                    .limit(50)
                    .queryList();
            // Advances by 50 even on a short page; later calls then return no rows.
            listOffset += 50;
            for (int i = 0; i < moviesInDB.size(); i++) {
                AttendPeople.RespObjectBean.ObjectsBean object = new AttendPeople.RespObjectBean.ObjectsBean();
                Attendee attende = moviesInDB.get(i);
                object.setEventId(attende.eventId);
                object.setAttendeeId(attende.attendeeId);
                object.setCheckin(attende.checkinStatus);
                object.setName(attende.name);
                object.setPinyinName(attende.pinyinName);
                object.setTicketId(attende.ticketId);
                object.setPayStatus(attende.payStatus);
                object.setRefCode(attende.refCode);
                object.setSort(attende.sortLetter);
                object.setNotes(attende.notes);
                attendees.add(object);

            }
            // Notifies the adapter over attendees, then tells the list view that loading has
            // ended.
            attendeeAdapter.notifyDataSetChanged();
            attendList.loadComplete();
        } else {
            List<Attendee> attendeeList = new Select()
                    .from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.payStatus.eq(1))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.auditStatus.eq(0)).or(AttendeeColumns.auditStatus.eq(2)))
                    .and(com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(AttendeeColumns.name.like("%" + searchKeyword + "%"))
                            .or(AttendeeColumns.pinyinName.like("%" + searchKeyword + "%"))
                            .or(AttendeeColumns.formValuesJson.like("%" + searchKeyword + "%")))
                    .orderBy(AttendeeColumns.sortLetter, true)
                    .offset(searchOffset)
                    .limit(50)
                    .queryList();
            searchOffset += 50;
            // Asks the presenter to show the empty state before appending the rows.
            attendeePresenter.showEmptyState();
            for (int i = 0; i < attendeeList.size(); i++) {
                AttendPeople.RespObjectBean.ObjectsBean object = new AttendPeople.RespObjectBean.ObjectsBean();
                Attendee attendee = attendeeList.get(i);
                object.setName(attendeeList.get(i).name);
                object.setEventId(attendee.eventId);
                object.setAttendeeId(attendee.attendeeId);
                object.setCheckin(attendee.checkinStatus);
                object.setName(attendee.name);
                object.setPinyinName(attendee.pinyinName);
                object.setTicketId(attendee.ticketId);
                object.setSort(attendee.sortLetter);
                object.setRefCode(attendee.refCode);
                object.setNotes(attendee.notes);
                searchResults.add(object);
            }
            searchAdapter.notifyDataSetChanged();
            searchResultList.loadComplete();
        }
    }

    /**
     * Request code 2 is the one used after the last attendee page is saved; a grant starts the
     * attendee sync for this event.
     */
    @PermissionGrant(2)
    public void onStoragePermissionGranted() {
        AttendeeSyncHelper.syncAttendees(getActivity(), eventId);
    }

    /**
     * A denial is ignored.
     */
    @PermissionDenied(2)
    public void onStoragePermissionDenied() {

    }

    /**
     * Forwards results to MPermissions, which calls the method annotated for the matching request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Makes a new TicketPresenter and requests tickets; it does nothing offline.
     */
    private void loadTickets() {
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            ticketPresenter = new TicketPresenter(this);
            ticketPresenter.loadTicket();

        }
    }
}
