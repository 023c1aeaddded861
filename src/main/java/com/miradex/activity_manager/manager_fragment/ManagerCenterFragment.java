/*
 * Runs one event's management screen: a banner, the event name, attendee, check-in and income
 * counts, and a per-ticket sales list, and it also downloads the event's attendees page by page
 * into the local database. onCreate reads the event id, name and type from the arguments.
 * onActivityCreated binds the views, asks presenters for tickets and event details (or shows
 * stored tickets when offline) and starts the attendee download. Presenters call back through the
 * view interfaces: saveTickets and saveAttendeesFromJson write rows in DBFlow async transactions,
 * and EventBus messages ("ticketInfo", and a sticky "success") signal that stored data changed.
 * The paging fields are shared between the executor thread, the main-thread handler and
 * getPageText, and the last saved page requests storage permission code 2, which leads to
 * exportAttendees.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.miradex.R;
import com.miradex.database.AppDatabase;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.Ticket;
import com.miradex.database.EventTicketProperties;
import com.miradex.activity_manager.detail.SettingActivity;
import com.miradex.activity_manager.manager_fragment.adapter.TicketListAdapter;
import com.miradex.activity_manager.manager_fragment.mvp.view.ActionView;
import com.miradex.activity_manager.manager_fragment.mvp.view.FormView;
import com.miradex.activity_manager.manager_fragment.mvp.view.ShareInfoView;
import com.miradex.activity_manager.manager_fragment.mvp.view.ListStateView;
import com.miradex.activity_manager.manager_fragment.presenter.ActionPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.FormPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.ShareInfoPresenter;
import com.miradex.activity_manager.manager_fragment.presenter.TicketPresenter;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;
import com.miradex.activity_manager.manager_fragment.data.TicketInfo;
import com.miradex.util.UserPrefs;
import com.miradex.util.StorageNetUtils;
import com.miradex.synchro_data.AttendeeSyncHelper;
import com.miradex.common.Constants;
import com.miradex.home.mvp.presenter.EventDetailPresenter;
import com.miradex.home.mvp.view.AttendeeView;
import com.miradex.home.data.EventDetailData;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event management center fragment.
 * Shows event overview, ticket stats, and attendee data sync.
 */
public class ManagerCenterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, ActionView, FormView, ShareInfoView, ListStateView, AttendeeView {

    /**
     * Set by onCreateView; findViews reads every widget from it, so it must run after the view is
     * created.
     */
    private View rootView;
    private AutoLinearLayout backLayout, settingLayout, shareLayout;
    private ImageView bannerView;
    private TextView eventNameView, checkinView, participantsView, incomeView;
    private ProgressBar progressBar;
    private AutoFrameLayout frameLayout;
    private SwipeRefreshLayout refreshLayout;
    private ListView ticketListView;
    /**
     * Created once in onActivityCreated and cancelled in onDestroy.
     */
    private Timer refreshTimer;
    private FormPresenter formPresenter;
    private TicketPresenter ticketPresenter;
    private ShareInfoPresenter sharePresenter;
    private EventDetailPresenter eventPresenter;
    /**
     * Replaced by a new list on each showTickets call and handed to the adapter; null until the
     * first call.
     */
    private List<TicketInfo.RespObjectBean> tickets = null;
    /**
     * Stays -1 until onCreate reads the "eventId" argument; it keys ticket and attendee queries,
     * the "currentTime" preference and every presenter request.
     */
    private int eventId = -1;
    private String userId = "";
    private String eventCode = "";
    private String eventName = "";
    /**
     * Read from the "stType" argument; the value 1 also loads the form type and stores each
     * attendee's badgeMap.
     */
    private int eventType = 0;
    private String eventLocation = "";
    private String eventTimeText = "";
    private String eventDate = "";
    /**
     * One-based page sent by getPageText; the page-fan-out handler increments it once per extra
     * page, and sets it back to 1 once every page is asked for.
     */
    private int pageIndex = 1;
    /**
     * Page total from a download's first page; written on the executor thread in saveAttendees and
     * read by the handler on the main thread.
     */
    private int pageCount = -1;
    /**
     * The page count of the download whose remaining pages the handler last asked for; -1 before
     * the first.
     */
    private int loadedPageCount = -1;
    /**
     * Last sync mark read from preferences by readCurrentTime; the presenter reads it through
     * getCachedCurrentTime, and an empty value means no page has saved yet.
     */
    private String currentTime = "";
    /**
     * Created when the field is initialised, so it exists before onCreate; it runs both the full
     * load and the changed-only load.
     */
    private ActionPresenter attendeePresenter = new ActionPresenter(this);
    /**
     * A single thread, so attendee pages are parsed one after another in the order the responses
     * arrive.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Gates refreshTask: while false, the timer ticks without loading anything.
     */
    private boolean autoRefresh = false;
    /**
     * The four share fields are filled by onShareInfoLoaded and read later inside the share
     * callback.
     */
    private String shareImage = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";

    /**
     * Timer task for auto-refreshing attendee data (every 60 seconds)
     */
    private TimerTask refreshTask = new TimerTask() {
        // Runs on the Timer's own thread, not the main thread. A TimerTask can be scheduled only
        // once, which is why onActivityCreated schedules it only when no timer exists yet.
        @Override
        public void run() {
            if (autoRefresh) {
                loadAttendees();
            }
        }
    };

    /**
     * Bound to the main looper, so the page fan-out runs on the main thread even though
     * saveAttendees sends its message from the executor.
     */
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler(
            Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Sent from saveAttendees when a download's first page arrives. Page 1 is
                    // already loaded, so the loop asks for pages 2..pageCount; with pageCount 4 it
                    // calls loadAttendees three times, with pageIndex 2, 3 and 4.
                    if (msg.what == 1) {
                        // The loop bound is read from this copy, taken once before the loop
                        // starts.
                        loadedPageCount = pageCount;
                        for (int i = 1; i < loadedPageCount; i++) {
                            pageIndex++;
                            loadAttendees();
                        }
                        // Every page is asked for by now; the next download starts from page 1.
                        pageIndex = 1;
                    }
                    return false;
                }
            }
    );

    /**
     * The form is always requested; the form type is requested only when eventType is 1.
     * onFormLoaded and onFormTypeLoaded ignore the results.
     */
    private void initFormPresenter() {
        formPresenter = new FormPresenter(this);
        formPresenter.loadForm();
        if (eventType == 1) {
            formPresenter.loadFormType();
        }
    }

    /**
     * Online, each call makes new presenters: ticket results return through saveTickets and
     * onTicketsUpdated, and details return through onEventDetailLoaded. Offline, the header shows
     * zeros and the default banner, tickets come from the local table, and a toast asks the user
     * to update.
     */
    private void loadEventData() {
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            ticketPresenter = new TicketPresenter(this);
            ticketPresenter.loadTicket();
            eventPresenter = new EventDetailPresenter(this);
            eventPresenter.loadEventDetail();
        } else {
            showDefaultInfo();
            showTickets();
            Toast toast = Toast.makeText(getActivity(), R.string.please_update, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Reads this event's Ticket rows on the calling thread and copies only the name, sold count
     * and total count into beans for TicketListAdapter. The refresh spinner is stopped first, so
     * both the success path and the empty path end it.
     */
    private void showTickets() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        tickets = new ArrayList<>();
        List<Ticket> ticketRows = new Select().from(Ticket.class)
                .where(EventTicketProperties.eventIds.eq(eventId)).queryList();
        // With no stored rows, only a toast appears and the adapter already on the list is left in
        // place.
        if (ticketRows.size() != 0) {
            for (int i = 0; i < ticketRows.size(); i++) {
                TicketInfo.RespObjectBean ticket = new TicketInfo.RespObjectBean();
                ticket.setTicketName(ticketRows.get(i).ticketName);
                ticket.setSelledCount(ticketRows.get(i).selledCount);
                ticket.setTicketCount(ticketRows.get(i).ticketCount);
                tickets.add(ticket);
            }
            // The adapter needs a Context, so it is built only while the fragment is attached.
            if (getActivity() != null) {
                TicketListAdapter adapter = new TicketListAdapter(getActivity(), tickets);
                ticketListView.setAdapter(adapter);
            }
        } else {
            Toast toast = Toast.makeText(getActivity(), R.string.none_ticket, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * setSilent gets the inverse of everyTime, and a null platform leaves the platform choice to
     * the dialog. onShareInfoLoaded passes null and true.
     */
    private void showShareDialog(Context context, String platform, boolean everyTime) {
        OnekeyShare shareDialog = new OnekeyShare();
        shareDialog.setSilent(!everyTime);
        if (platform != null) {
            shareDialog.setPlatform(platform);
        }
        shareDialog.setTheme(OnekeyShareTheme.CLASSIC);
        shareDialog.setDialogMode();
        shareDialog.disableSSOWhenAuthorize();
        shareDialog.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                // The platform named SinaWeibo gets the link appended to the text after a space;
                // other platforms get the content alone and the link through setUrl and
                // setTitleUrl.
                if ("SinaWeibo".equals(platform.getName())) {
                    params.setText(shareContent + " " + shareUrl);
                } else {
                    params.setText(shareContent);
                }
                params.setShareType(4);
                params.setTitle(shareTitle);
                params.setTitleUrl(shareUrl);
                // shareImage is appended to the fixed image host exactly as received, with no
                // separator added.
                params.setImageUrl("https://img.eventhost.example" + shareImage);
                params.setUrl(shareUrl);
                params.setSite("Demo Site");
                params.setSiteUrl("https://www.eventhost.example/");
                params.setVenueName("Demo Site");
            }
        });
        // These three platforms are left out of the dialog's choices.
        shareDialog.addHiddenPlatform("ShortMessage");
        shareDialog.addHiddenPlatform("Email");
        shareDialog.addHiddenPlatform("WechatFavorite");
        shareDialog.show(context);
    }

    /**
     * Parsing runs on the single executor. A missing respObject, objects or pagination key throws
     * into the outer catch, so nothing from that response is saved and no event is posted.
     */
    private void saveAttendees(final String responseJson) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parse JSON and save attendees to local database
                    JSONObject root = new JSONObject(responseJson);
                    JSONObject respObject = root.getJSONObject("respObject");
                    JSONArray objects = respObject.getJSONArray("objects");
                    final JSONObject pagination = respObject.getJSONObject("pagination");

                    // An empty page sends no fan-out message, so no further pages are requested;
                    // only the sync mark is stored and "success" is posted.
                    if (objects.length() == 0) {
                        UserPrefs.saveString(getActivity(), "currentTime" + eventId,
                                "" + pagination.getLong("currentTime"));
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent("success"));
                    } else {
                        // Only the first page of a download starts the fan-out.
                        if (pagination.getInt("pageNumber") == 1) {
                            // pageCount is written before the message is sent, so the handler
                            // reads this download's total.
                            pageCount = pagination.getInt("pageCount");
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }

                        List<Attendee> attendeeList = new ArrayList<>();
                        for (int i = 0; i < objects.length(); i++) {
                            Attendee attendee = new Attendee();
                            // Stays "" unless eventType is 1.
                            String badgeMap = "";
                            try {
                                JSONObject obj = objects.getJSONObject(i);
                                // attendeeMap is required: if an object lacks it, or any required
                                // field below, a JSONException skips that attendee alone, its
                                // stored row stays, and the rest of the page is still saved.
                                String attendeeMap = objects.getJSONObject(i).getJSONObject("attendeeMap").toString();
                                if (eventType == 1) {
                                    badgeMap = objects.getJSONObject(i).getJSONObject("badgeMap").toString();
                                }

                                String pinyinName = obj.getString("pinyinName");
                                attendee.attendeeAvatar = obj.getString("attendeeAvatar");
                                attendee.eventId = eventId;
                                attendee.attendeeId = obj.getInt("attendeeId");
                                // The sort letter is the upper-cased first character, e.g. "zhang"
                                // gives "Z"; an empty pinyinName leaves sortLetter unset.
                                if (pinyinName.length() > 0) {
                                    attendee.sortLetter = pinyinName.substring(0, 1).toUpperCase();
                                }
                                attendee.auditStatus = obj.getInt("audit");
                                attendee.auditTime = obj.getString("auditTime");
                                attendee.avatar = obj.getString("avatar");
                                attendee.barcode = obj.getString("barcode");
                                attendee.buyWay = obj.getInt("buyWay");
                                attendee.cellphone = obj.getString("cellphone");
                                attendee.checkinCode = obj.getString("checkinCode");
                                attendee.checkinStatus = obj.getInt("checkin");
                                attendee.checkinTime = obj.getString("checkinTime");
                                attendee.emailAddr = obj.getString("emailAddr");
                                attendee.name = obj.getString("name");
                                attendee.notes = obj.getString("notes");
                                attendee.orderId = obj.getInt("orderId");
                                attendee.payStatus = obj.getInt("payStatus");
                                attendee.pinyinName = pinyinName;
                                attendee.refCode = obj.getString("refCode");
                                attendee.ticketId = obj.getInt("ticketId");
                                attendee.ticketPrice = obj.getDouble("ticketPrice");
                                attendee.updateTime = obj.getString("updateTime");
                                attendee.weixinId = obj.getString("weixinId");
                                attendee.formValuesJson = attendeeMap;
                                attendee.badgeMap = badgeMap;
                                // Every downloaded row gets all four sync states from Constants.
                                attendee.modifyIsSync = Constants.MODIFY_SYNC_STATE;
                                attendee.addSync = Constants.SYNC_STATE;
                                attendee.checkinSyncState = Constants.CHECKIN_SYNC_STATE;
                                attendee.auditSyncState = Constants.AUDIT_SYNC_STATE;
                                // Delete existing attendee if found
                                com.raizlabs.android.dbflow.sql.language.Delete.table(Attendee.class,
                                        com.raizlabs.android.dbflow.sql.language.ConditionGroup
                                                .clause().and(AttendeeColumns.eventId.eq(eventId))
                                                .and(AttendeeColumns.attendeeId.eq(obj.getInt("attendeeId"))));
                                attendeeList.add(attendee);
                            } catch (JSONException e) {
                                Log.e("ManagerCenter", e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        // All of the page's attendees are saved in one async transaction. On
                        // error, only a log line is written, and this page neither stores the sync
                        // mark nor posts "success".
                        FlowManager.getDatabase(AppDatabase.class)
                                .beginTransactionAsync(new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder(
                                        new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<Attendee>() {
                                            @Override
                                            public void processModel(Attendee attendee) {
                                                attendee.save();
                                            }
                                        }).addAll(attendeeList).build())
                                .error(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error() {
                                    @Override
                                    public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable error) {
                                        Log.e("list", "Database transaction failed.", error);
                                    }
                                })
                                .success(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success() {
                                    @Override
                                    public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
                                        try {
                                            // The sync mark is written after every page that
                                            // saves, so the next load is loadChangedAttendees
                                            // instead of loadAllAttendees.
                                            UserPrefs.saveString(getActivity(), "currentTime" + eventId,
                                                    "" + pagination.getLong("currentTime"));
                                            // The last page is the one whose pageNumber equals
                                            // pageCount, e.g. 4 of 4. With a single page, the
                                            // first page is also the last, and the handler's loop
                                            // runs zero times.
                                            if (pagination.getInt("pageNumber") == pagination.getInt("pageCount")) {
                                                // Request code 2 matches @PermissionGrant(2) and
                                                // @PermissionDenied(2), so the result reaches
                                                // exportAttendees or onExportPermissionDenied
                                                // through the proxy.
                                                MPermissions.requestPermissions(ManagerCenterFragment.this, 2,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent("success"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (NullPointerException e) {
                                            Log.d("", e.getMessage());
                                        }
                                    }
                                })
                                .build().execute();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @PermissionGrant(2)
    public void exportAttendees() {
        AttendeeSyncHelper.syncAttendees(getActivity(), eventId);
    }

    /**
     * Does nothing offline. An empty stored mark (e.g. no "currentTime42" key on first open for
     * event 42) means a full load, which pages through getPageText; otherwise only changes are
     * requested. readCurrentTime also refreshes the currentTime field the presenter reads.
     */
    private void loadAttendees() {
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            if (TextUtils.isEmpty(readCurrentTime())) {
                attendeePresenter.loadAllAttendees();
            } else {
                attendeePresenter.loadChangedAttendees();
            }
        }
    }

    /**
     * Posting to the layout's queue sets the spinner after the layout has run; offline, no spinner
     * is shown.
     */
    private void showRefreshing() {
        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        shareLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    /**
     * Offline placeholders: the default banner, the stored event name and zero for each count.
     */
    private void showDefaultInfo() {
        Glide.with(this).load(R.drawable.default_banner).into(bannerView);
        eventNameView.setText(eventName);
        incomeView.setText("0");
        participantsView.setText("0");
        checkinView.setText("0");
    }

    private void findViews() {
        bannerView = (ImageView) rootView.findViewById(R.id.banner);
        backLayout = (AutoLinearLayout) rootView.findViewById(R.id.manager_back);
        eventNameView = (TextView) rootView.findViewById(R.id.text_event_name);
        checkinView = (TextView) rootView.findViewById(R.id.manager_checkin);
        participantsView = (TextView) rootView.findViewById(R.id.manager_participants);
        incomeView = (TextView) rootView.findViewById(R.id.manager_income);
        frameLayout = (AutoFrameLayout) rootView.findViewById(R.id.manager_framelayout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.manager_progress);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.manager_swiperefresh);
        ticketListView = (ListView) rootView.findViewById(R.id.lv_ticket);
        shareLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_share);
        settingLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_set);
    }

    /**
     * The key joins "currentTime" with the event id, e.g. "currentTime42", so each event keeps its
     * own sync mark.
     */
    private String readCurrentTime() {
        currentTime = UserPrefs.getString(getActivity(), "currentTime" + eventId, "");
        return currentTime;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getEventIdText() {
        // Returns "-1" if it is called before onCreate sets the id.
        return eventId + "";
    }

    @Override
    public String getPageText() {
        // E.g. "1" for a download's first request, then "2", "3" and so on from the handler's
        // loop.
        return pageIndex + "";
    }

    @Override
    public void onSyncStarted(String message) {
        // A non-sticky "ticketInfo" post makes onEvent reload the ticket list if the fragment is
        // registered; the message argument is not used.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent("ticketInfo"));
    }

    @Override
    public void onSyncProgress(String progressMessage) {
    }

    @Override
    public void onSyncFinished(String errorMessage) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public String getCachedCurrentTime() {
        // Returns the value from the last readCurrentTime without reading the preferences again.
        return currentTime;
    }

    @Override
    public void saveAttendeesFromJson(String jsonData) {
        // The presenter's entry point for attendee responses; the work continues on the executor.
        saveAttendees(jsonData);
    }

    @Override
    public void onAttendeesUpdated(String message) {
        // Posted sticky, so a subscriber that registers later still receives the last "success".
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent("success"));
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public String getEventIdForView() {
        return eventId + "";
    }

    @Override
    public int getSourceType() {
        return eventType;
    }

    @Override
    public void showAttendeeList() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onTicketsUpdated(String data) {
        showTickets();
    }

    @Override
    public void saveTickets(final TicketInfo data) {
        // The Runnable is invoked with run(), so the delete and the list building happen on the
        // calling thread; only the save transaction is asynchronous.
        new Runnable() {
            @Override
            public void run() {
                // All stored tickets for this event are removed before the response is saved, so
                // tickets the response no longer contains do not remain.
                com.raizlabs.android.dbflow.sql.language.Delete.table(Ticket.class,
                        Condition.column(EventTicketProperties.eventIds.getNameAlias()).eq(eventId));
                List<Ticket> ticketList = new ArrayList<>();
                for (int i = 0; i < data.getRespObject().size(); i++) {
                    Ticket ticket = new Ticket();
                    TicketInfo.RespObjectBean obj = data.getRespObject().get(i);
                    ticket.eventId = eventId;
                    ticket.audit = obj.getAudit();
                    ticket.auditTicket = obj.isAuditTicket();
                    ticket.description = obj.getDescription();
                    ticket.endSaleTime = obj.getEndSaleTime();
                    ticket.freeTicket = obj.isFreeTicket();
                    ticket.hideStatus = obj.getHideStatus();
                    ticket.selledTimeStatus = obj.getSelledTimeStatus();
                    ticket.showDescription = obj.getShowDescription();
                    ticket.showTicketName = obj.getShowTicketName();
                    ticket.limitCount = obj.getLimitCount();
                    ticket.maxCount = obj.getMaxCount();
                    ticket.salesTime = obj.getSalesTime();
                    ticket.selledCount = obj.getSelledCount();
                    ticket.checkinCount = obj.getCheckinCount();
                    ticket.sort = obj.getSort();
                    ticket.startSaleTime = obj.getStartSaleTime();
                    ticket.status = obj.getStatus();
                    ticket.ticketCount = obj.getTicketCount();
                    ticket.ticketFee = obj.getTicketFee();
                    ticket.ticketId = obj.getTicketId();
                    ticket.ticketName = obj.getTicketName();
                    ticket.ticketPrice = obj.getTicketPrice();
                    ticket.validTicket = obj.isValidTicket();
                    ticketList.add(ticket);
                }
                FlowManager.getDatabase(AppDatabase.class)
                        .beginTransactionAsync(new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder(
                                new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<Ticket>() {
                                    @Override
                                    public void processModel(Ticket ticket) {
                                        ticket.save();
                                    }
                                }).addAll(ticketList).build())
                        .error(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error() {
                            @Override
                            public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable error) {
                                // Database transaction failed
                            }
                        })
                        .success(new com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success() {
                            @Override
                            public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
                                // onEvent reloads the list from the database once
                                // the save has finished.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent("ticketInfo"));
                            }
                        })
                        .build().execute();
            }
        }.run();
    }

    @PermissionDenied(2)
    public void onExportPermissionDenied() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches through the proxy by request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onEventDetailLoaded(EventDetailData data) {
        // A null respObject leaves the header as it was.
        if (data.getRespObject() != null) {
            String bannerUrl = "https://img.eventhost.example" + data.getRespObject().getLogo();
            // Blurred with radius 25; the default banner shows until the logo loads.
            Glide.with(this).load(bannerUrl).crossFade()
                    .bitmapTransform(new BlurTransformation(getActivity(), 25))
                    .placeholder(R.drawable.default_banner).into(bannerView);

            eventNameView.setText(data.getRespObject().getEventName());
            participantsView.setText("" + data.getRespObject().getAttendeeCount());
            incomeView.setText("" + data.getRespObject().getIncome());
            checkinView.setText("" + data.getRespObject().getCheckinCount());
        }
    }

    @Override
    public void onFormLoaded(FormType data) {
    }

    @Override
    public void onFormTypeLoaded(FormType data) {
    }

    @Override
    public void onShareInfoLoaded(ShareInfoData data) {
        // The fields must be set before showShareDialog, because the share callback reads them
        // when the user picks a platform.
        ShareInfoData.RespObjectBean shareData = data.getRespObject();
        shareContent = shareData.getContent();
        shareImage = shareData.getImg();
        shareTitle = shareData.getTitle();
        shareUrl = shareData.getEventUrl();
        showShareDialog(getActivity(), null, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        bindListeners();
        showRefreshing();
        loadEventData();
        initFormPresenter();

        if (StorageNetUtils.isNetworkConnected(getActivity())) {
            loadAttendees();
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MsgEvent("success"));
        }

        // The first run comes 60 s after start, then again every 60 s until onDestroy cancels the
        // timer; a view made again keeps the timer already running.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTask, 60000L, 60000L);
        }
    }

    @Override
    public void onClick(View v) {
        // Sharing needs the network; offline, the tap does nothing. Settings receives the event id
        // as the "eventId" extra.
        switch (v.getId()) {
            case R.id.manager_back:
                getActivity().finish();
                break;
            case R.id.ll_share:
                if (StorageNetUtils.isNetworkConnected(getActivity())) {
                    sharePresenter = new ShareInfoPresenter(this);
                    sharePresenter.loadShareInfo();
                }
                break;
            case R.id.ll_set:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        eventName = args.getString("eventName");
        eventId = args.getInt("eventId");
        eventType = args.getInt("stType");
        userId = UserPrefs.getString(getActivity(), "userId", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ticket, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshTimer.cancel();
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(executor);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.message.equals("ticketInfo")) {
            showTickets();
        }
    }

    @Override
    public void onMessageReceived(String message) {
    }

    @Override
    public void onRefresh() {
        loadEventData();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        // Registration lasts from onStart to onStop, so a non-sticky "ticketInfo" posted while the
        // fragment is stopped is not delivered.
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
