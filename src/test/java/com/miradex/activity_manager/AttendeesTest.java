/*
 * Drives AcManager for event 501 against an in-process server. It checks what reaches the DBFlow
 * Attendee table, what the attendee tab's list and search show, and what check-in, detail and edit
 * screens send to the server and store. openEvent waits with settle until no OkHttp call is
 * running or queued. Every controller built goes into opened, and tearDown ends each one before
 * the server stops. Row helpers find rows by the name shown, and lay lists out at 480 by 1600 so
 * child views exist. Tests also edit the server's tables directly to set up changes the app must
 * pick up.
 */
package com.miradex.activity_manager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.detail.AttendPeopleDetailInfo;
import com.miradex.activity_manager.detail.ModifyUserInfo;
import com.miradex.activity_manager.manager_fragment.MeetingPersonFragment;
import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Delete;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event's attendees: the offline download, the list, its search, check-in, detail and editing. */
@RunWith(RobolectricTestRunner.class)
public class AttendeesTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every activity controller a test builds, kept so tearDown can end each one's lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
        // The default EventBus is one object for the whole process. Without this, a sticky event
        // posted in one test would reach subscribers that register in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Lifecycle order is pause, then stop, then destroy, and all of it runs before the
            // server is stopped below.
            controller.pause().stop().destroy();
        }
        ServerTestSupport.stopServer(server);
    }

    /** Opens event 501 as the home list does and waits until its attendees are stored. */
    private AcManager openEvent() throws Exception {
        Intent intent = new Intent(context, AcManager.class);
        intent.putExtra("eventName", "Spring Developer Forum");
        intent.putExtra("eventId", 501);
        // Any value other than "barcode_login" keeps the normal mode; the kiosk test below passes
        // "barcode_login".
        intent.putExtra("barcode_login", "not");
        intent.putExtra("stType", 0);
        // setup takes the activity through create, start and resume, which starts the attendee
        // download.
        ActivityController<AcManager> controller = Robolectric.buildActivity(AcManager.class, intent).setup();
        opened.add(controller);
        // settle returns only after three checks in a row with no running or queued call, so every
        // page of the download has been stored first.
        settle();
        return controller.get();
    }

    private static List<Attendee> stored(int eventId) {
        return new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId)).queryList();
    }

    /**
     * querySingle yields null when no row matches, which the delete test relies on.
     */
    private static Attendee stored(int eventId, int attendeeId) {
        return new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle();
    }

    private JsonObject onServer(String attendeeId) {
        return server.find("attendees", "attendeeId", attendeeId);
    }

    /** The attendee tab, with its list laid out. */
    private static MeetingPersonFragment people(AcManager manager) {
        // The tab click posts its work to the main looper, so the looper is idled before the
        // fragments are searched.
        manager.findViewById(R.id.tv_tab_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeetingPersonFragment) {
                // Without a layout pass the list has no child views, so getChildAt in the touch
                // helpers would find nothing.
                layOut((ListView) fragment.getView().findViewById(R.id.attend_list));
                return (MeetingPersonFragment) fragment;
            }
        }
        throw new AssertionError("no attendee tab");
    }

    private static void layOut(ListView list) {
        // EXACTLY specs force a 480 by 1600 size whatever the layout parameters ask for, and
        // layout then places the list at that size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private static ListAdapter rows(ListView list) {
        // The list's adapter is a HeaderViewListAdapter. The wrapped adapter counts and indexes
        // data rows only, without headers or footers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            names.add(((AttendPeople.RespObjectBean.ObjectsBean) rows(list).getItem(i)).getName());
        }
        return names;
    }

    /** A touch on the row showing the name, as the list's gesture detector gets it. */
    private static MotionEvent touch(ListView list, String name) {
        // ListView children cover only the visible rows, so the child index is the adapter
        // position minus the first visible position. For example, position 7 with the first
        // visible at 5 gives child 2.
        View row = list.getChildAt(names(list).indexOf(name) - list.getFirstVisiblePosition());
        // The touch point is the row's centre in list coordinates. A row with top 120 and height
        // 80 gives y = 160.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
        // The down event is dispatched first so the list's gesture handling has seen it before
        // onFling or onSingleTapUp is called directly.
        list.dispatchTouchEvent(down);
        return down;
    }

    /** Swipes the row left and taps the check-in panel that appears on it. */
    private static void swipeAndTapCheckIn(com.miradex.view.AttendeeLoadMoreListView list, String name) {
        MotionEvent down = touch(list, name);
        // An up event 80 ms later at x 20, on the same line, with x velocity -3000, makes a
        // leftward fling.
        list.onFling(down, MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 20, down.getY(), 0), -3000f, 200f);
        // The row is looked up again after the fling, so the check-in panel is found in the row's
        // current child.
        list.getChildAt(names(list).indexOf(name) - list.getFirstVisiblePosition()).findViewById(R.id.ll_checkin).performClick();
    }

    private static boolean struckThrough(ListView list, String name) {
        // A fresh row view is built from adapter data, with a null convertView, so it reflects the
        // state the adapter holds rather than a stale on-screen child.
        View row = rows(list).getView(names(list).indexOf(name), null, list);
        return row.findViewById(R.id.view_check_line).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theFirstDownloadStoresEverySeededAttendeeOverSeveralPages() throws Exception {
        openEvent();

        // All 10 rows for event 501 are stored, and none for event 502, which the download must
        // not touch.
        assertEquals(10, stored(501).size());
        assertEquals(0, stored(502).size());
        Attendee zhang = stored(501, 5001);
        assertEquals("张伟", zhang.name);
        assertEquals("Z", zhang.sortLetter);
        assertEquals("R5015001", zhang.refCode);
        assertTrue(zhang.formValuesJson, zhang.formValuesJson.contains("Acme Ltd"));
        assertEquals(1, stored(501, 5002).checkinStatus);
        assertEquals(1, stored(501, 5006).auditStatus);
        // The download also writes a per-event time under the key "currentTime" plus the event id.
        assertTrue(UserPrefs.getString(context, "currentTime501", "").length() > 0);
    }

    @Test
    public void aChangeOnTheServerArrivesWithTheIncrementalDownloadOnly() throws Exception {
        openEvent();
        // Removes one row locally only, so the next open shows whether an unchanged record is
        // fetched again.
        Delete.table(Attendee.class, ConditionGroup.clause().and(AttendeeColumns.eventId.eq(501)).and(AttendeeColumns.attendeeId.eq(5003)));
        // Another device checks 5001 in.
        new CheckInRepositoryImpl().checkInById(context, "501", "5001", "1", "2024-05-01 09:00", new CheckInCallback() {
            @Override
            public void onCheckIn(CheckIn checkIn) {
            }

            @Override
            public void onError(String message) {
            }
        });
        // The empty callback leaves the local table alone, so only the server knows of the
        // check-in when settle returns.
        settle();
        assertEquals(0, stored(501, 5001).checkinStatus);

        openEvent();

        assertEquals(1, stored(501, 5001).checkinStatus);
        assertEquals("2024-05-01 09:00", stored(501, 5001).checkinTime);
        assertNull(stored(501, 5003));
        // The second open brings 5001's check-in and time but does not restore 5003: 10 minus 1
        // leaves 9 rows.
        assertEquals(9, stored(501).size());
    }

    @Test
    public void theListShowsThePaidAdmittedAttendeesByLetterWithThePendingAuditBadge() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        ListView list = (ListView) people.getView().findViewById(R.id.attend_list);

        // Only 6 of the 10 stored attendees are listed.
        assertEquals(6, rows(list).getCount());
        assertEquals("黄强", names(list).get(0));
        View first = rows(list).getView(0, null, list);
        assertEquals("H", ((TextView) first.findViewById(R.id.tv_attend_title)).getText().toString());
        // The pending-audit count shows 2, and its badge is visible.
        assertEquals("2", ((TextView) people.getView().findViewById(R.id.tv_atudit_num)).getText().toString());
        assertEquals(View.VISIBLE, people.getView().findViewById(R.id.view_audit).getVisibility());
    }

    @Test
    public void searchingByNameOrPinyinFindsTheRightRows() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        people.getView().findViewById(R.id.ll_search).performClick();
        EditText search = (EditText) people.getView().findViewById(R.id.et_search);
        ListView results = (ListView) people.getView().findViewById(R.id.lv_result);

        // setText fires the search at once; the results are asserted with no looper idle in
        // between.
        search.setText("王芳");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, rows(results).getCount());
        assertEquals("王芳", names(results).get(0));

        // A lower-case pinyin fragment finds the same kind of match as the written name.
        search.setText("liu");
        assertEquals(1, rows(results).getCount());
        assertEquals("刘洋", names(results).get(0));

        // A two-word pinyin query with a space hides the result list.
        search.setText("yang lei");
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void anEmptySearchShowsTheWholeList() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        View root = people.getView();
        root.findViewById(R.id.ll_search).performClick();
        ((EditText) root.findViewById(R.id.et_search)).setText("王芳");

        ((EditText) root.findViewById(R.id.et_search)).setText("");
        assertEquals(View.GONE, root.findViewById(R.id.lv_result).getVisibility());
        root.findViewById(R.id.btn_search_cancle).performClick();

        ListView list = (ListView) root.findViewById(R.id.attend_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_attend_title).getVisibility());
        // After cancel the full list of 6 rows and its title bar are back.
        assertEquals(6, rows(list).getCount());
    }

    @Test
    public void aSwipeChecksInOnTheServerAndTheRowAndUndoesIt() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        com.miradex.view.AttendeeLoadMoreListView list = (com.miradex.view.AttendeeLoadMoreListView) people.getView().findViewById(R.id.attend_list);

        swipeAndTapCheckIn(list, "张伟");
        settle();

        assertEquals(1, onServer("5001").get("checkin").getAsInt());
        assertTrue(struckThrough(list, "张伟"));
        assertEquals(1, stored(501, 5001).checkinStatus);
        // A check-in the server accepted leaves the row's sync state at ATTENDEE_NEED_UPDATE, as
        // the test expects.
        assertEquals(Constants.ATTENDEE_NEED_UPDATE, stored(501, 5001).checkinSyncState);

        // A fresh layout pass runs before the second swipe so that touch and getChildAt see the
        // list's current children.
        layOut(list);
        swipeAndTapCheckIn(list, "张伟");
        settle();
        // The second swipe on the same row toggles the check-in back to 0 on the server, in the
        // store and on screen.
        assertEquals(0, onServer("5001").get("checkin").getAsInt());
        assertEquals(0, stored(501, 5001).checkinStatus);
        assertFalse(struckThrough(list, "张伟"));
    }

    @Test
    public void twoSwipeCheckInsBeforeTheirAnswersMarkEachItsOwnAttendee() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        com.miradex.view.AttendeeLoadMoreListView list = (com.miradex.view.AttendeeLoadMoreListView) people.getView().findViewById(R.id.attend_list);

        // Both swipes are made before either reply arrives, so two requests are in flight at once.
        // Each answer must mark its own attendee, 5001 and 5003.
        swipeAndTapCheckIn(list, "张伟");
        swipeAndTapCheckIn(list, "李娜");
        settle();

        assertEquals(Constants.ATTENDEE_NEED_UPDATE, stored(501, 5001).checkinSyncState);
        assertEquals(Constants.ATTENDEE_NEED_UPDATE, stored(501, 5003).checkinSyncState);
        assertTrue(struckThrough(list, "张伟"));
        assertTrue(struckThrough(list, "李娜"));
    }

    @Test
    public void offlineASwipeCheckInIsKeptPending() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        com.miradex.view.AttendeeLoadMoreListView list = (com.miradex.view.AttendeeLoadMoreListView) people.getView().findViewById(R.id.attend_list);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check-in is not sent. It is kept locally with
        // ATTENDEE_IS_UPDATE, and the server stays at 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        swipeAndTapCheckIn(list, "李娜");
        settle();

        assertTrue(struckThrough(list, "李娜"));
        assertEquals(1, stored(501, 5003).checkinStatus);
        assertEquals(Constants.ATTENDEE_IS_UPDATE, stored(501, 5003).checkinSyncState);
        assertEquals(0, onServer("5003").get("checkin").getAsInt());
    }

    /** Taps the row and opens the detail screen the list starts. */
    private AttendPeopleDetailInfo openDetail(AcManager manager, String name) {
        com.miradex.view.AttendeeLoadMoreListView list = (com.miradex.view.AttendeeLoadMoreListView) people(manager).getView().findViewById(R.id.attend_list);
        MotionEvent down = touch(list, name);
        // A single tap on the row's down event makes the list start the detail screen. Its intent
        // is taken from the manager's queue and then built as a real activity.
        list.onSingleTapUp(down);
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(AttendPeopleDetailInfo.class.getName(), detail.getComponent().getClassName());
        ActivityController<AttendPeopleDetailInfo> controller = Robolectric.buildActivity(AttendPeopleDetailInfo.class, detail).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String field(ListView list, String label) {
        // Position 0 is the ticket header, so the scan for form rows starts at 1. A label that no
        // row shows throws.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.tv_form)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tv_detail_content)).getText().toString();
            }
        }
        throw new AssertionError("no field " + label);
    }

    @Test
    public void theDetailScreenShowsTheAttendeesFormValues() throws Exception {
        AttendPeopleDetailInfo detail = openDetail(openEvent(), "张伟");
        ListView fields = (ListView) detail.findViewById(R.id.lv_attend_detail);

        assertEquals("张伟", ((TextView) detail.findViewById(R.id.tv_attend_detail)).getText().toString());
        View header = fields.getAdapter().getView(0, null, fields);
        // The header row at position 0 shows the attendee's ticket name.
        assertEquals("Early Bird", ((TextView) header.findViewById(R.id.tv_detail_ticket)).getText().toString());
        assertEquals("13900005001", field(fields, "手机"));
        assertEquals("Acme Ltd", field(fields, "公司"));
        assertEquals("Engineer", field(fields, "职位"));
    }

    @Test
    public void anEditReachesTheServerAndTheListRow() throws Exception {
        AcManager manager = openEvent();
        AttendPeopleDetailInfo detail = openDetail(manager, "张伟");
        detail.findViewById(R.id.ll_detail_more).performClick();
        // The "more" action opens a popup window, found as the latest popup of the application
        // shadow. Its edit entry starts ModifyUserInfo.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_motify_userinfo).performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ModifyUserInfo.class.getName(), editIntent.getComponent().getClassName());
        ActivityController<ModifyUserInfo> controller = Robolectric.buildActivity(ModifyUserInfo.class, editIntent).setup();
        opened.add(controller);
        ModifyUserInfo edit = controller.get();

        // The fields follow the cached form: name, mobile, email, company, title.
        android.widget.LinearLayout fields = (android.widget.LinearLayout) edit.findViewById(R.id.ll_modify_fields);
        // Children at odd indices are the editors, in the order given above: 1 is the name, 3 the
        // mobile and 7 the company.
        assertEquals("13900005001", ((EditText) fields.getChildAt(3)).getText().toString());
        ((EditText) fields.getChildAt(1)).setText("张维");
        ((EditText) fields.getChildAt(7)).setText("Globex");
        ((EditText) edit.findViewById(R.id.et_modify_remark)).setText("VIP");
        edit.findViewById(R.id.tv_modify_save).performClick();
        settle();

        JsonObject onServer = onServer("5001");
        assertEquals("张维", onServer.get("name").getAsString());
        // On the server the company value sits in attendeeMap under key "14", and the remark goes
        // to notes.
        assertEquals("Globex", onServer.getAsJsonObject("attendeeMap").get("14").getAsString());
        assertEquals("VIP", onServer.get("notes").getAsString());
        Attendee stored = stored(501, 5001);
        assertEquals("张维", stored.name);
        assertEquals("VIP", stored.notes);
        assertTrue(stored.formValuesJson, stored.formValuesJson.contains("Globex"));
        // After the server accepts the edit, the stored row is marked SYNCED and the edit screen
        // finishes.
        assertEquals(Constants.SYNCED, stored.modifyIsSync);
        assertTrue(edit.isFinishing());

        ListView list = (ListView) people(manager).getView().findViewById(R.id.attend_list);
        // Going back to the tab re-lays the list, which now shows the edited name.
        assertTrue(names(list).contains("张维"));
    }

    @Test
    public void theListAndTheSearchLoadFiftyRowsAtATimeAndThenMore() throws Exception {
        // Adds 60 extra paid rows to the store, each with a pinyin name and letter F, on top of
        // the 6 listed attendees.
        for (int i = 0; i < 60; i++) {
            Attendee visitor = new Attendee();
            visitor.eventId = 501;
            visitor.attendeeId = 9000 + i;
            visitor.name = "访客" + i;
            visitor.pinyinName = "fang ke " + i;
            visitor.sortLetter = "F";
            visitor.payStatus = 1;
            visitor.formValuesJson = "{}";
            visitor.save();
        }
        MeetingPersonFragment people = people(openEvent());
        ListView list = (ListView) people.getView().findViewById(R.id.attend_list);
        // The first page holds 50 rows. loadMore adds the rest: 60 + 6 = 66.
        assertEquals(50, rows(list).getCount());
        people.loadMore();
        layOut(list);
        assertEquals(66, rows(list).getCount());

        people.getView().findViewById(R.id.ll_search).performClick();
        ((EditText) people.getView().findViewById(R.id.et_search)).setText("fang ke");
        ListView results = (ListView) people.getView().findViewById(R.id.lv_result);
        // The "fang ke" search matches the 60 added rows: 50 come on the first page and 10 more
        // after loadMore.
        assertEquals(50, rows(results).getCount());
        people.loadMore();
        layOut(results);
        assertEquals(60, rows(results).getCount());
    }

    @Test
    public void theDetailScreenUndoesACheckIn() throws Exception {
        AttendPeopleDetailInfo detail = openDetail(openEvent(), "王芳");
        TextView button = (TextView) detail.findViewById(R.id.tv_detail_checkin);
        // The attendee is already checked in, so the button offers checkin_cancle.
        assertEquals(context.getString(R.string.checkin_cancle), button.getText().toString());

        detail.findViewById(R.id.ll_detail_checkin).performClick();
        settle();

        assertEquals(0, onServer("5002").get("checkin").getAsInt());
        assertEquals(0, stored(501, 5002).checkinStatus);
        // An undo the server accepted stores status 0 as SYNCED, and the button switches back to
        // checkin.
        assertEquals(Constants.SYNCED, stored(501, 5002).checkinSyncState);
        assertEquals(context.getString(R.string.checkin), button.getText().toString());
    }

    @Test
    public void theDetailScreenKeepsItsCheckInAfterLeavingAndComingBack() throws Exception {
        AttendPeopleDetailInfo detail = openDetail(openEvent(), "王芳");
        TextView button = (TextView) detail.findViewById(R.id.tv_detail_checkin);
        detail.findViewById(R.id.ll_detail_checkin).performClick();
        settle();

        // Takes the detail screen, the last opened controller, through pause, stop, restart, start
        // and resume. Coming back must not bring the undone check-in back.
        opened.get(opened.size() - 1).pause().stop().restart().start().resume();

        assertEquals(context.getString(R.string.checkin), button.getText().toString());
        assertEquals("0", detail.getCheckinStatusText());
    }

    @Test
    public void aCheckInTheServerRefusesLeavesTheDetailScreenAndTheRowAsTheyWere() throws Exception {
        AttendPeopleDetailInfo detail = openDetail(openEvent(), "王芳");
        // Meanwhile the attendee is gone from the server, which answers -1.
        server.table("attendees").remove(onServer("5002"));

        detail.findViewById(R.id.ll_detail_checkin).performClick();
        settle();

        TextView button = (TextView) detail.findViewById(R.id.tv_detail_checkin);
        assertEquals(context.getString(R.string.checkin_cancle), button.getText().toString());
        // Nothing changes when the server refuses: the button, the status text and the stored row
        // all still show a check-in.
        assertEquals("1", detail.getCheckinStatusText());
        assertEquals(1, stored(501, 5002).checkinStatus);
        assertEquals(Constants.SYNCED, stored(501, 5002).checkinSyncState);
    }

    @Test
    public void addingToContactsOpensWithTheValuesTheAttendeeHas() throws Exception {
        // Key "13" is removed from the server's attendeeMap before the download. The contact
        // intent must still carry the name and phone the attendee has.
        onServer("5001").getAsJsonObject("attendeeMap").remove("13");
        AttendPeopleDetailInfo detail = openDetail(openEvent(), "张伟");
        detail.findViewById(R.id.ll_detail_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_add_contact).performClick();

        Intent contact = shadowOf(detail).getNextStartedActivity();
        // The contact is offered through a ContactsContract insert intent started by the detail
        // screen.
        assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("张伟", contact.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME));
        assertEquals("13900005001", contact.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void inKioskModeLeavingAsksAndGoesBackToTheLogin() throws Exception {
        Intent intent = new Intent(context, AcManager.class);
        intent.putExtra("eventId", 501);
        // The "barcode_login" value opens the kiosk mode, without eventName or stType extras.
        intent.putExtra("barcode_login", "barcode_login");
        ActivityController<AcManager> controller = Robolectric.buildActivity(AcManager.class, intent).setup();
        opened.add(controller);
        settle();
        MeetingPersonFragment people = people(controller.get());
        // A second settle covers requests the tab itself starts before its rows are counted.
        settle();
        assertEquals(6, rows((ListView) people.getView().findViewById(R.id.attend_list)).getCount());

        people.getView().findViewById(R.id.ll_meeting_back).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm text is found anywhere in the dialog's view tree.
        clickText(dialog.getWindow().getDecorView(), "确定");

        assertEquals(com.miradex.login.LoginActivity.class.getName(),
                shadowOf(people.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Leaving in kiosk mode clears the stored token and starts the login screen.
        assertEquals("", UserPrefs.getString(context, "autoLoginToken", ""));
    }

    private static void clickText(View view, String text) {
        // Searches the whole tree depth first and clicks every TextView whose text matches, not
        // only the first one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aChangedRecordLackingAFieldLeavesTheStoredAttendeeInPlace() throws Exception {
        openEvent();
        // Record 5003 loses its weixinId and gets an update time one second ahead, so the next
        // download treats it as changed.
        onServer("5003").remove("weixinId");
        onServer("5003").addProperty("updateTime", "" + (System.currentTimeMillis() + 1000));

        openEvent();

        // The incomplete changed record must not replace or drop the stored row.
        assertEquals("李娜", stored(501, 5003).name);
    }

    @Test
    public void anAttendeeWithNoPinyinArrivesWithTheListsRefresh() throws Exception {
        MeetingPersonFragment people = people(openEvent());
        // An empty pinyinName plus a newer update time makes the record a change that the list's
        // refresh downloads.
        onServer("5003").addProperty("pinyinName", "");
        onServer("5003").addProperty("notes", "changed");
        onServer("5003").addProperty("updateTime", "" + (System.currentTimeMillis() + 1000));

        people.onRefresh();
        settle();

        assertEquals("changed", stored(501, 5003).notes);
    }

    @Test
    public void moreSearchResultsReachTheList() throws Exception {
        for (int i = 0; i < 60; i++) {
            Attendee visitor = new Attendee();
            visitor.eventId = 501;
            visitor.attendeeId = 9000 + i;
            visitor.name = "访客" + i;
            // These rows have no pinyin name, sort letter or form values, unlike the ones in the
            // paging test above.
            visitor.payStatus = 1;
            visitor.save();
        }
        MeetingPersonFragment people = people(openEvent());
        people.getView().findViewById(R.id.ll_search).performClick();
        ((EditText) people.getView().findViewById(R.id.et_search)).setText("访客");
        ListView results = (ListView) people.getView().findViewById(R.id.lv_result);

        people.loadMore();

        // After loadMore, the ListView's own item count must match its adapter's count without any
        // further layout pass.
        assertEquals(results.getAdapter().getCount(), results.getCount());
    }
}
