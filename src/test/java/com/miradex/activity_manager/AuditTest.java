/*
 * Exercises the audit screens under Robolectric against a local test server that is started fresh
 * for each test. Each test opens event 501's management activity and switches to the attendee tab.
 * It then taps the audit badge and builds the started AuditActivity from the captured intent, and
 * some tests go on to the AuditDetailActivity pager. Helpers find rows by attendee name through
 * the list's wrapped adapter and drive gestures through the list's own onFling and onSingleTapUp.
 * Results are read from three places: the views, the local database keyed by event and attendee
 * id, and the server's attendee table. Every controller built is kept in opened so tearDown can
 * close it before the server stops.
 */
package com.miradex.activity_manager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.detail.AuditActivity;
import com.miradex.activity_manager.detail.AuditDetailActivity;
import com.miradex.activity_manager.manager_fragment.MeetingPersonFragment;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;
import com.miradex.view.AuditLoadMoreListView;
import com.raizlabs.android.dbflow.sql.language.Select;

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
import java.util.Arrays;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auditing registrations: the list of attendees waiting for review, its swipes, and the detail pager. */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {
    /**
     * Replaced in setUp and stopped in tearDown; tests read its tables directly to see what the
     * app sent and edit them to seed extra data.
     */
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every activity controller a test builds, so tearDown can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by openPeople; tests pause and resume it before reading the attendee tab's badge again.
     */
    private ActivityController<AcManager> manager;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // Logs user 1001 in by saving a token the server issues for that user's record, as a saved
        // auto-login would.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
        // Sticky events stay on the shared default bus across tests, so they are cleared before
        // any screen here registers for them.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // setup() leaves each activity resumed, so pause must come before stop and destroy.
            controller.pause().stop().destroy();
        }
        ServerTestSupport.stopServer(server);
    }

    /** Opens event 501 as the home list does, waits for its attendees, and shows the attendee tab. */
    private MeetingPersonFragment openPeople() throws Exception {
        Intent intent = new Intent(context, AcManager.class);
        intent.putExtra("eventName", "Spring Developer Forum");
        intent.putExtra("eventId", 501);
        intent.putExtra("barcode_login", "not");
        intent.putExtra("stType", 0);
        // setup() creates, starts and resumes the activity; settle then lets its startup requests
        // finish before the tab is switched.
        manager = Robolectric.buildActivity(AcManager.class, intent).setup();
        opened.add(manager);
        settle();
        manager.get().findViewById(R.id.tv_tab_person).performClick();
        // The tab click posts fragment work to the main looper, which is idled so the attendee
        // fragment exists and has a view before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // The first MeetingPersonFragment found is returned; if the tab attached none, the
        // AssertionError fails the test.
        for (Fragment fragment : manager.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeetingPersonFragment) {
                return (MeetingPersonFragment) fragment;
            }
        }
        throw new AssertionError("no attendee tab");
    }

    /**
     * Returns the badge count text, or the word hidden when the badge container is INVISIBLE or
     * GONE, so one assert can tell an empty count from a hidden badge.
     */
    private static String badge(MeetingPersonFragment people) {
        return people.getView().findViewById(R.id.view_audit).getVisibility() == View.VISIBLE
                ? ((TextView) people.getView().findViewById(R.id.tv_atudit_num)).getText().toString() : "hidden";
    }

    /** Taps the attendee tab's audit badge and opens the audit list it starts. */
    private AuditActivity openAudit(MeetingPersonFragment people) {
        people.getView().findViewById(R.id.view_audit).performClick();
        // The shadow captures the started intent instead of launching it, so the activity is built
        // by hand; the class check fails early if the badge started something else.
        Intent intent = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(AuditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AuditActivity> controller = Robolectric.buildActivity(AuditActivity.class, intent).setup();
        opened.add(controller);
        // A list built off-screen has no size and no children, so it is laid out before rows can
        // be read with getChildAt.
        layOut(list(controller.get()));
        return controller.get();
    }

    private static AuditLoadMoreListView list(AuditActivity audit) {
        return (AuditLoadMoreListView) audit.findViewById(R.id.audit_list);
    }

    /**
     * Measures the list EXACTLY at 480 by 1600 pixels and lays it out at the origin so its visible
     * children exist and have positions; tests call it again after changes that add or redraw
     * rows.
     */
    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private static ListAdapter rows(ListView list) {
        // The cast shows the list wraps its adapter in a HeaderViewListAdapter; unwrapping it
        // gives positions that count only attendee rows, with no header or footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Collects the name of every row in adapter order; each item is cast to the attendee bean, so
     * an item of another type would throw ClassCastException.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            names.add(((AttendPeople.RespObjectBean.ObjectsBean) rows(list).getItem(i)).getName());
        }
        return names;
    }

    private static View row(ListView list, String name) {
        // Turns the name's adapter position into a child index by subtracting the first visible
        // position: with position 5 and first visible 3 it reads child 2. A missing name or a row
        // scrolled off-screen gives an index out of range, and getChildAt then returns null, so
        // callers lay out and scroll first.
        return list.getChildAt(names(list).indexOf(name) - list.getFirstVisiblePosition());
    }

    /** A touch on the row showing the name, as the list's gesture detector gets it. */
    private static MotionEvent touch(ListView list, String name) {
        View row = row(list, name);
        // The down point is the row's centre: x is half the row's width, y is its top plus half
        // its height, both in list coordinates.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
        // The down event is dispatched through the list first, so it sees the gesture start as a
        // real touch before onFling or onSingleTapUp gets the same event.
        list.dispatchTouchEvent(down);
        return down;
    }

    /** Swipes the row left and taps the panel button with the given id that appears on it. */
    private static void swipeAndTap(AuditLoadMoreListView list, String name, int button) {
        MotionEvent down = touch(list, name);
        // The fling ends 80 ms later at x 20 on the same y, with an x velocity of -3000, a fast
        // leftward swipe that opens the row's panel.
        list.onFling(down, MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 20, down.getY(), 0), -3000f, 200f);
        // The row is looked up again after the fling rather than reused, since the list may have
        // redrawn it.
        row(list, name).findViewById(button).performClick();
    }

    private static Attendee stored(int attendeeId) {
        // querySingle returns null when no row matches, so a caller reading a field of a missing
        // attendee gets a NullPointerException.
        return new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(501))
                .and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle();
    }

    private JsonObject onServer(String attendeeId) {
        return server.find("attendees", "attendeeId", attendeeId);
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that asks ConnectivityManager for the active network
        // gets null; the server keeps running, so tests can confirm that nothing reached it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void theAuditListShowsThePaidAttendeesWaitingForReview() throws Exception {
        MeetingPersonFragment people = openPeople();
        // A count of 2 matches the two seeded attendees the audit list then shows.
        assertEquals("2", badge(people));

        AuditActivity audit = openAudit(people);

        assertEquals(Arrays.asList("马丽", "杨磊"), names(list(audit)));
        assertEquals("VIP", ((TextView) row(list(audit), "杨磊").findViewById(R.id.tv_ticketname)).getText().toString());
        // The search result view stays GONE until a search is opened.
        assertEquals(View.GONE, audit.findViewById(R.id.audit_result).getVisibility());
    }

    /** Sixty more paid attendees waiting for their audit, 访客0 to 访客59 ("fang ke 0" ...). */
    private static void storeSixtyWaiting() {
        // Saved only to the local database, not to the server; payStatus 1 with auditStatus 1 is
        // the waiting state the audit list picks up.
        for (int i = 0; i < 60; i++) {
            Attendee waiting = new Attendee();
            waiting.eventId = 501;
            waiting.attendeeId = 9000 + i;
            waiting.name = "访客" + i;
            // The pinyin text is what lets the search for "fang ke" match all sixty.
            waiting.pinyinName = "fang ke " + i;
            waiting.sortLetter = "F";
            waiting.payStatus = 1;
            waiting.auditStatus = 1;
            // An empty JSON object, so none of these rows can match a search through form values.
            waiting.formValuesJson = "{}";
            waiting.save();
        }
    }

    @Test
    public void theListShowsFiftyAndLoadsMoreAtItsBottom() throws Exception {
        MeetingPersonFragment people = openPeople();
        // Stored after the attendee tab has loaded but before the audit list opens, so only the
        // audit list counts all sixty-two waiting rows.
        storeSixtyWaiting();
        AuditLoadMoreListView list = list(openAudit(people));
        // The first page holds 50 of the 62 waiting rows.
        assertEquals(50, rows(list).getCount());

        // Selecting the last position of the whole list, footer included, then laying out and
        // reporting an idle scroll state is what makes the list fetch its next page.
        list.setSelection(list.getCount() - 1);
        layOut(list);
        list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        // The remaining 12 rows are appended, 50 + 12 = 62, and position 61 is one of the two
        // seeded attendees, so the sixty stored rows sort before it.
        assertEquals(62, rows(list).getCount());
        assertEquals("杨磊", names(list).get(61));
    }

    @Test
    public void theSearchFindsPendingAttendeesByNamePinyinOrFormValue() throws Exception {
        AuditActivity audit = openAudit(openPeople());
        // Opening the search shows the search box; each setText below runs the search as the text
        // changes.
        audit.findViewById(R.id.ll_search).performClick();
        EditText search = (EditText) audit.findViewById(R.id.et_search);
        ListView results = (ListView) audit.findViewById(R.id.lv_audit_result);

        // Matches one seeded attendee through a form value, not through its name.
        search.setText("Globex");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(Arrays.asList("马丽"), names(results));

        // Matches the other seeded attendee through its pinyin name.
        search.setText("yang");
        assertEquals(Arrays.asList("杨磊"), names(results));

        // Matches neither attendee, so the empty view shows and the result adapter holds no rows.
        search.setText("wang fang");
        assertEquals(View.VISIBLE, audit.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, rows(results).getCount());
    }

    @Test
    public void aSearchTypedAfterTheClearIconLoadsItsNextPage() throws Exception {
        MeetingPersonFragment people = openPeople();
        storeSixtyWaiting();
        AuditActivity audit = openAudit(people);
        audit.findViewById(R.id.ll_search).performClick();
        EditText search = (EditText) audit.findViewById(R.id.et_search);
        // A search is typed, cleared with the icon and then typed again, so paging has to start
        // from the second search's state.
        search.setText("fang");
        audit.findViewById(R.id.iv_search_clear).performClick();
        search.setText("fang ke");
        ListView results = (ListView) audit.findViewById(R.id.lv_audit_result);
        // The 60 stored rows match, and the first page shows 50 of them.
        assertEquals(50, rows(results).getCount());

        audit.loadMore();

        // The remaining 10 are added to the result list, while the main list keeps its own 50.
        assertEquals(60, rows(results).getCount());
        assertEquals(50, rows(list(audit)).getCount());
    }

    @Test
    public void passingOneOnlineReachesTheServerAndLeavesTheListAndTheBadge() throws Exception {
        MeetingPersonFragment people = openPeople();
        AuditActivity audit = openAudit(people);
        AuditLoadMoreListView list = list(audit);

        swipeAndTap(list, "杨磊", R.id.tv_swipe_pass);
        settle();

        // The server's audit field has gone from 1 to 2, and the local row stores the same status
        // with a synced state.
        assertEquals(2, onServer("5006").get("audit").getAsInt());
        assertEquals(2, stored(5006).auditStatus);
        assertEquals(Constants.AUDIT_SYNCED, stored(5006).auditSyncState);
        // The passed row now offers its check-in, until the list is loaded again.
        assertTrue(row(list, "杨磊").findViewById(R.id.ll_checkin) != null);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) audit).onRefresh();
        assertEquals(Arrays.asList("马丽"), names(list(audit)));

        // Pausing and resuming the manager makes the attendee tab count again, so the badge drops
        // to 1.
        manager.pause().resume();
        assertEquals("1", badge(people));
    }

    @Test
    public void aPassTheServerRefusesIsKeptPendingForTheNextSync() throws Exception {
        AuditActivity audit = openAudit(openPeople());
        // Replacing the saved token after the list is open makes the server reject the pass
        // request, while the list itself stays usable.
        UserPrefs.saveString(context, "autoLoginToken", "expired");

        swipeAndTap(list(audit), "杨磊", R.id.tv_swipe_pass);
        settle();

        // The server still holds 1, while the local row keeps the pass with a pending sync state.
        assertEquals(1, onServer("5006").get("audit").getAsInt());
        assertEquals(2, stored(5006).auditStatus);
        assertEquals(Constants.AUDIT_PENDING, stored(5006).auditSyncState);
    }

    @Test
    public void aPassedRowChecksInByItsSwipePanel() throws Exception {
        AuditActivity audit = openAudit(openPeople());
        AuditLoadMoreListView list = list(audit);
        swipeAndTap(list, "马丽", R.id.tv_swipe_pass);
        settle();
        // Laid out again after the pass so the row is redrawn with its check-in control.
        layOut(list);

        row(list, "马丽").findViewById(R.id.ll_checkin).performClick();
        settle();

        // The check-in reaches the server and the local row as 1 with a synced state, and the row
        // shows its check line.
        assertEquals(1, onServer("5009").get("checkin").getAsInt());
        assertEquals(1, stored(5009).checkinStatus);
        assertEquals(Constants.CHECK_IN_SYNCED, stored(5009).checkinSyncState);
        assertEquals(View.VISIBLE, row(list, "马丽").findViewById(R.id.view_check_line).getVisibility());
    }

    @Test
    public void refusingOneOfflineKeepsItPendingForTheNextSync() throws Exception {
        MeetingPersonFragment people = openPeople();
        AuditActivity audit = openAudit(people);
        goOffline();

        swipeAndTap(list(audit), "马丽", R.id.tv_swipe_refuse);
        settle();

        // The refused row leaves the list even though no request was sent; status 3 and a pending
        // state are stored, and the server still shows 1.
        assertEquals(Arrays.asList("杨磊"), names(list(audit)));
        assertEquals(3, stored(5009).auditStatus);
        assertEquals(Constants.AUDIT_PENDING, stored(5009).auditSyncState);
        assertEquals(1, onServer("5009").get("audit").getAsInt());
        manager.pause().resume();
        assertEquals("1", badge(people));
    }

    @Test
    public void aCheckInReplyRedrawsItsOwnRowThoughAnotherRowWasPassedMeanwhile() throws Exception {
        AuditActivity audit = openAudit(openPeople());
        AuditLoadMoreListView list = list(audit);
        // One attendee is passed and then checked in, and the other is passed before settle, so
        // both replies arrive together and each must change only its own row.
        swipeAndTap(list, "马丽", R.id.tv_swipe_pass);
        settle();
        layOut(list);

        swipeAndTap(list, "马丽", R.id.ll_checkin);
        swipeAndTap(list, "杨磊", R.id.tv_swipe_pass);
        settle();
        layOut(list);

        assertEquals(View.VISIBLE, row(list, "马丽").findViewById(R.id.view_check_line).getVisibility());
        assertEquals(View.GONE, row(list, "杨磊").findViewById(R.id.view_check_line).getVisibility());
        assertEquals(Constants.AUDIT_SYNCED, stored(5006).auditSyncState);
    }

    @Test
    public void aRefusalAnsweredAfterTheListWasLoadedAgainRemovesNoOtherRow() throws Exception {
        AuditActivity audit = openAudit(openPeople());

        // The refusal's reply is settled only after onRefresh has reloaded the list, so it lands
        // on new list data; the other attendee must stay and the refusal must end up synced.
        swipeAndTap(list(audit), "马丽", R.id.tv_swipe_refuse);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) audit).onRefresh();
        settle();

        assertEquals(Arrays.asList("杨磊"), names(list(audit)));
        assertEquals(Constants.AUDIT_SYNCED, stored(5009).auditSyncState);
    }

    @Test
    public void aCheckInAnsweredWhileItsRowIsScrolledAwayShowsWhenTheRowIsBack() throws Exception {
        // Thirty copies of a waiting attendee, each with a new id, name, pinyin name and barcode,
        // are added on the server so the list is longer than one screen.
        for (int i = 0; i < 30; i++) {
            JsonObject waiting = onServer("5006").deepCopy();
            waiting.addProperty("attendeeId", 9000 + i);
            waiting.addProperty("name", "访客" + i);
            waiting.addProperty("pinyinName", "fang ke " + i);
            waiting.addProperty("barcode", "99" + i);
            server.table("attendees").add(waiting);
        }
        AuditLoadMoreListView list = list(openAudit(openPeople()));
        settle();
        String top = names(list).get(0);
        // Two positions past the visible child count, so this row is off-screen while the list is
        // at the top; for example, with 12 visible children it is position 14.
        int away = list.getChildCount() + 2;
        String below = names(list).get(away);
        swipeAndTap(list, top, R.id.tv_swipe_pass);
        settle();

        // Checked in at the top, answered once the row has scrolled above the first visible one.
        swipeAndTap(list, top, R.id.ll_checkin);
        // Scrolls down so the top row is above the first visible one when its check-in reply
        // arrives.
        list.setSelection(away);
        settle();
        // Checked in there, answered once the row has scrolled below the last visible one.
        swipeAndTap(list, below, R.id.tv_swipe_pass);
        settle();
        swipeAndTap(list, below, R.id.ll_checkin);
        // Scrolls back to the top so the lower row is below the last visible one when its reply
        // arrives.
        list.setSelection(0);
        settle();

        // Each row must show its check line once it is visible again, even though its reply came
        // while it was off-screen.
        assertEquals(View.VISIBLE, row(list, top).findViewById(R.id.view_check_line).getVisibility());
        list.setSelection(away);
        settle();
        assertEquals(View.VISIBLE, row(list, below).findViewById(R.id.view_check_line).getVisibility());
    }

    /** Taps the row in the audit list and opens the detail pager it starts. */
    private ViewPager openDetail(AuditActivity audit, String name) {
        AuditLoadMoreListView list = list(audit);
        // A single tap, not a fling, on the row makes the list start the detail activity for that
        // attendee.
        list.onSingleTapUp(touch(list, name));
        Intent intent = shadowOf(audit).getNextStartedActivity();
        assertEquals(AuditDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AuditDetailActivity> controller = Robolectric.buildActivity(AuditDetailActivity.class, intent).setup();
        opened.add(controller);
        // Idling lets the pager create its pages before the caller searches them.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewPager) controller.get().findViewById(R.id.vp_audit);
    }

    /** The pager's page that shows the attendee. */
    private static View page(ViewPager pager, String name) {
        // Searches only the pages the pager has created so far, matching the name each one shows;
        // any other name fails with AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.tv_audit_name)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page for " + name);
    }

    /**
     * Reads only direct TextView children in layout order; nested ones are skipped.
     */
    private static List<String> texts(LinearLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) layout.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theDetailPagerPassesAndChecksInTheAttendeeShown() throws Exception {
        ViewPager pager = openDetail(openAudit(openPeople()), "杨磊");
        // The second of the two attendees was tapped, so the pager opens at item 1.
        assertEquals(1, pager.getCurrentItem());
        View yang = page(pager, "杨磊");
        // The page lists form labels and their values as sibling text views.
        assertTrue(texts((LinearLayout) yang.findViewById(R.id.ll_audit_parent)).containsAll(Arrays.asList("公司", "Blue Fin")));

        yang.findViewById(R.id.audit_pass).performClick();
        settle();

        assertEquals(2, onServer("5006").get("audit").getAsInt());
        assertEquals(Constants.AUDIT_SYNCED, stored(5006).auditSyncState);
        // After a pass the page hides its audit buttons and shows the check-in area.
        assertEquals(View.GONE, yang.findViewById(R.id.ll_parent_audit).getVisibility());
        assertEquals(View.VISIBLE, yang.findViewById(R.id.ll_checkin_parent).getVisibility());

        yang.findViewById(R.id.ll_audit_checkin).performClick();
        settle();
        assertEquals(1, onServer("5006").get("checkin").getAsInt());
        assertEquals(1, stored(5006).checkinStatus);
        // Once checked in, the button reads as a cancel.
        assertEquals(context.getString(R.string.checkin_cancle), ((TextView) yang.findViewById(R.id.tv_audit_checkin)).getText().toString());

        // The next press cancels the check-in.
        yang.findViewById(R.id.ll_audit_checkin).performClick();
        settle();
        assertEquals(0, onServer("5006").get("checkin").getAsInt());
        assertEquals(0, stored(5006).checkinStatus);
        assertEquals(context.getString(R.string.checkin), ((TextView) yang.findViewById(R.id.tv_audit_checkin)).getText().toString());
        // The other attendee is still at 1 on the server.
        assertEquals(1, onServer("5009").get("audit").getAsInt());
    }

    @Test
    public void offlineTheDetailPagerRefusesThePageSwipedToAndKeepsItPending() throws Exception {
        ViewPager pager = openDetail(openAudit(openPeople()), "杨磊");
        // Moves to the first page before going offline, so the refusal below is made on a page the
        // user swiped to.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        goOffline();

        View ma = page(pager, "马丽");
        ma.findViewById(R.id.audit_refuse).performClick();
        settle();

        // The refusal shows the refused area and stores status 3; the other attendee keeps status
        // 1, and the server still shows 1.
        assertEquals(View.VISIBLE, ma.findViewById(R.id.ll_parent_refuse).getVisibility());
        assertEquals(3, stored(5009).auditStatus);
        assertEquals(Constants.AUDIT_UNSYNCED, stored(5009).auditSyncState);
        assertEquals(1, stored(5006).auditStatus);
        assertEquals(1, onServer("5009").get("audit").getAsInt());
    }

    @Test
    public void eachDetailPageShowsItsOwnAttendeesAuditState() throws Exception {
        AuditActivity audit = openAudit(openPeople());
        // The pass is made in the list before the pager opens, so each page must start from its
        // own attendee's state.
        swipeAndTap(list(audit), "马丽", R.id.tv_swipe_pass);
        settle();

        ViewPager pager = openDetail(audit, "杨磊");

        assertEquals(View.VISIBLE, page(pager, "马丽").findViewById(R.id.ll_checkin_parent).getVisibility());
        assertEquals(View.GONE, page(pager, "马丽").findViewById(R.id.ll_parent_audit).getVisibility());
        assertEquals(View.VISIBLE, page(pager, "杨磊").findViewById(R.id.ll_parent_audit).getVisibility());
    }

    @Test
    public void theDetailPagerAnswersActOnThePagePressedThoughAnotherIsInFront() throws Exception {
        ViewPager pager = openDetail(openAudit(openPeople()), "杨磊");
        View yang = page(pager, "杨磊");

        // After each press the pager moves to the other page before settle, so replies arrive
        // while a different page is current and must change the page that was pressed.
        yang.findViewById(R.id.audit_pass).performClick();
        pager.setCurrentItem(0);
        settle();
        assertEquals(Constants.AUDIT_SYNCED, stored(5006).auditSyncState);
        assertEquals(View.VISIBLE, yang.findViewById(R.id.ll_checkin_parent).getVisibility());
        // The page now in front is unchanged by the reply.
        assertEquals(1, stored(5009).auditStatus);
        assertEquals(View.VISIBLE, page(pager, "马丽").findViewById(R.id.ll_parent_audit).getVisibility());

        pager.setCurrentItem(1);
        yang.findViewById(R.id.ll_audit_checkin).performClick();
        pager.setCurrentItem(0);
        settle();
        assertEquals(1, stored(5006).checkinStatus);
        assertEquals(Constants.CHECKIN_SYNCED, stored(5006).checkinSyncState);
        assertEquals(context.getString(R.string.checkin_cancle), ((TextView) yang.findViewById(R.id.tv_audit_checkin)).getText().toString());
        // The check-in reached only the attendee whose page was pressed.
        assertEquals(0, stored(5009).checkinStatus);
    }
}
