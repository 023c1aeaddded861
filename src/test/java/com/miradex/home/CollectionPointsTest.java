/*
 * Drives the collection-point screens of event 501 against a local test server started for each
 * test: the manager's point list and its search, the scan screen that records passes, the detail
 * list of who passed, and a person's page. Each test logs user 1001 in by storing a server-issued
 * token, builds activities with Robolectric, and waits for background work with settle or await
 * before reading views. A pass is checked in three places: the verdict text on screen, the
 * CollectRecord rows stored locally, and the server's collectionCheckins table. Going offline
 * swaps the shadow ConnectivityManager's active network, so a scan can be judged from stored data
 * and sent later.
 */
package com.miradex.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.AcManager;
import com.miradex.activity_manager.manager_fragment.CollectManagerFragment;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.BackupCollection;
import com.miradex.database.BackupCollectionProperties;
import com.miradex.database.CollectRecord;
import com.miradex.database.CollectRecordProperties;
import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.miradex.home.detail.CollectPeopleDetail;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.home.detail.CollectionDetail;
import com.miradex.server.MiradexServer;
import com.miradex.util.ErrorMessages;
import com.miradex.util.UserPrefs;
import com.mylhyl.zxing.scanner.ScannerView;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An event's collection points: the list and its search, the scan screen, who passed. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPointsTest {
    /**
     * A fresh server for each test, so edits one test makes to the server's rows never reach
     * another.
     */
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The network that was active when setOnline first ran, kept so that going back online
     * restores that same object.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        // The token is issued for user 1001 and stored under the keys the app reads at start, so
        // activities open already logged in.
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
        // With the camera granted, the scan screen starts its scanner instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /** Seeded attendees, as the attendee download keeps them. */
    private void keepAttendees() {
        // Copies four of the server's attendees into the local Attendee table field by field, so
        // offline judging and the person's page can find them; attendeeMap is kept as its raw JSON
        // text.
        for (int attendeeId : new int[]{5001, 5003, 5004, 5006}) {
            JsonObject seeded = server.find("attendees", "attendeeId", attendeeId + "");
            Attendee attendee = new Attendee();
            attendee.eventId = seeded.get("eventId").getAsInt();
            attendee.attendeeId = attendeeId;
            attendee.name = seeded.get("name").getAsString();
            attendee.barcode = seeded.get("barcode").getAsString();
            attendee.ticketId = seeded.get("ticketId").getAsInt();
            attendee.formValuesJson = seeded.get("attendeeMap").toString();
            attendee.save();
        }
    }

    private static String text(View parent, int id) {
        // The id must name a TextView under parent; if it is absent, findViewById returns null and
        // getText throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Passing no view to recycle makes the adapter build a new row for the position, and the
        // row is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network is captured only on the first call, before anything has set it to null;
        // capturing it later could store null and leave no way back online.
        if (network == null) {
            network = connectivity.getActiveNetworkInfo();
        }
        // A null active network is what the app's connectivity check sees as offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    /** As the home list opens it. */
    private AcManager openEvent() {
        // These are the extras the home list passes; barcode_login set to "not" marks an ordinary
        // opening, unlike the value the QR login passes.
        Intent intent = new Intent(context, AcManager.class)
                .putExtra("eventName", "Spring Developer Forum")
                .putExtra("eventId", 501)
                .putExtra("barcode_login", "not")
                .putExtra("stType", 0);
        // setup() takes the activity through create, start and resume, so its first load has been
        // requested by the time this returns.
        return Robolectric.buildActivity(AcManager.class, intent).setup().get();
    }

    /** As a home card opens it: the point is fetched and kept, then scanning starts. */
    private CollectionBarcode openScan(int collectionId) throws Exception {
        // The homepage login type is the path on which the point is fetched from the server and
        // stored before scanning starts.
        Intent intent = new Intent(context, CollectionBarcode.class)
                .putExtra("collectionId", collectionId)
                .putExtra("eventId", 501)
                .putExtra("collect_login_type", "collect_login_type_homepage");
        CollectionBarcode screen = Robolectric.buildActivity(CollectionBarcode.class, intent).setup().get();
        // Waits for that fetch, so the name and count views are filled before the test reads them.
        settle();
        return screen;
    }

    /** Reads a code and returns the verdict shown once the server, if online, has answered. */
    private static String scan(CollectionBarcode screen, String code) throws InterruptedException {
        ((ScannerView) screen.findViewById(R.id.collection_barcode_scanner)).handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // handleDecode hands the scanner a result as if the camera had read it, and settle lets an
        // online verdict come back before the result view is read.
        settle();
        return text(screen.getWindow().getDecorView(), R.id.tv_collection_result);
    }

    private List<CollectRecord> records(int collectionId) {
        // All passes stored locally for one point, both accepted and refused.
        return new Select().from(CollectRecord.class).where(CollectRecordProperties.collectionId.eq(collectionId)).queryList();
    }

    private int serverPasses(int collectionId, String barcode, int isLegal) {
        // Counts the server's pass rows that match point, barcode and legality; the tests compare
        // isLegal 1 for an accepted pass and 0 for a refused one.
        int count = 0;
        for (JsonElement pass : server.table("collectionCheckins")) {
            if (pass.getAsJsonObject().get("collectionId").getAsInt() == collectionId
                    && pass.getAsJsonObject().get("attendeeBarcode").getAsString().equals(barcode)
                    && pass.getAsJsonObject().get("isLegal").getAsInt() == isLegal) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theListShowsThePointsWithTheirStateSearchNarrowsItAndARowOpensItsDetail() throws Exception {
        AcManager manager = openEvent();
        // Switches to the collection tab; idling the main looper lets the fragment transaction
        // commit, so the fragment is in the manager.
        manager.findViewById(R.id.tv_tab_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment collect = null;
        // Finds the fragment by its type; if there is none, collect stays null and getView throws.
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectManagerFragment) {
                collect = fragment;
            }
        }
        View root = collect.getView();
        final ListView list = (ListView) root.findViewById(R.id.lv_collect_manager_list);
        // The list fills from the server asynchronously, so the test polls until the adapter
        // exists and holds the three points.
        ServerTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The same three points are also stored locally under event 501.
        assertEquals(3, new Select().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(501)).queryList().size());

        // Row 0 is a running point, so its count view shows its 2 passes and the state label is
        // gone.
        View running = row(list, 0);
        assertEquals("Main Entrance", text(running, R.id.tv_manager_name));
        assertEquals(context.getString(R.string.no_limit), text(running, R.id.tv_manager_ticketname));
        assertEquals(context.getString(R.string.collect_out_in), text(running, R.id.tv_manager_use));
        assertEquals(View.GONE, running.findViewById(R.id.tv_manager_state).getVisibility());
        assertEquals(View.VISIBLE, running.findViewById(R.id.ll_manager_count).getVisibility());
        assertEquals("2", text(running, R.id.tv_manager_count));
        // Row 2 has ended, so the state label shows the stop text and the count view is gone.
        View ended = row(list, 2);
        assertEquals("Workshop Sign-up", text(ended, R.id.tv_manager_name));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tv_manager_state).getVisibility());
        assertEquals(context.getString(R.string.stop), text(ended, R.id.tv_manager_state));
        assertEquals(View.GONE, ended.findViewById(R.id.ll_manager_count).getVisibility());

        // Opening the search and typing filters by name regardless of case: "lounge" matches only
        // VIP Lounge, whose ticket limit shows as VIP.
        root.findViewById(R.id.ll_search).performClick();
        ((EditText) root.findViewById(R.id.et_search)).setText("lounge");
        ListView results = (ListView) root.findViewById(R.id.lv_collect_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("VIP Lounge", text(row(results, 0), R.id.tv_manager_name));
        assertEquals("VIP", text(row(results, 0), R.id.tv_manager_ticketname));

        // Clicking the search result must open the detail of that point, 602, and not the point at
        // the same position in the full list.
        results.performItemClick(null, 0, 0);
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(CollectionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("eventId", 0));
        assertEquals(602, detail.getIntExtra("collectionId", 0));
        assertEquals("VIP Lounge", detail.getStringExtra("collectionName"));
        // The collect extra tells the detail who opened it; the offline test passes another value
        // and gets a scan button.
        assertEquals("collect_manager", detail.getStringExtra("collect"));
    }

    @Test
    public void aPointSentWithoutItsTimesShowsNoStateInARowBoundAgain() throws Exception {
        // Blank times for point 603 on the server leave the downloaded point neither running nor
        // ended.
        server.find("collections", "collectPointId", "603").addProperty("startTime", "");
        server.find("collections", "collectPointId", "603").addProperty("endTime", "");
        AcManager manager = openEvent();
        manager.findViewById(R.id.tv_tab_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectManagerFragment) {
                list = (ListView) fragment.getView().findViewById(R.id.lv_collect_manager_list);
            }
        }
        final ListView points = list;
        ServerTestSupport.await(() -> points.getAdapter() != null && points.getAdapter().getCount() == 3);

        // Binds row 2 into the view made for row 0, which showed a count; the rebound row must
        // hide both the count and the state, so nothing from the running row is left showing.
        View bound = points.getAdapter().getView(2, row(points, 0), points);

        assertEquals("Workshop Sign-up", text(bound, R.id.tv_manager_name));
        assertEquals(View.GONE, bound.findViewById(R.id.ll_manager_count).getVisibility());
        assertEquals(View.GONE, bound.findViewById(R.id.tv_manager_state).getVisibility());
    }

    @Test
    public void onlineTheServersVerdictIsRecordedAndCountedWithNoAttendeesStored() throws Exception {
        CollectionBarcode screen = openScan(601);
        View window = screen.getWindow().getDecorView();
        assertEquals("Main Entrance", text(window, R.id.tv_collection_barcode_name));
        // The count shown before any scan is the 2 passes the server already holds for point 601.
        assertEquals("2", text(window, R.id.tv_collection_barcode_count));

        // Online, the server judges the scan: it is accepted, the count goes from 2 to 3, and the
        // local record is saved already synced.
        assertEquals(context.getString(R.string.collect_success), scan(screen, "5500018"));
        assertEquals("3", text(window, R.id.tv_collection_barcode_count));
        CollectRecord record = records(601).get(0);
        assertEquals("5500018", record.attendeeBarcode);
        assertEquals(1, record.isLegal);
        assertEquals(Constants.SYNCED, record.collectIsSync);
        // The stored point's checkinCount follows the count on screen.
        CollectionRecord point = new Select().from(CollectionRecord.class).where(CollectionColumns.collectPointIdColumn.eq(601)).querySingle();
        assertEquals(3, point.checkinCount);
        // Exactly one legal row on the server means the scan was sent once.
        assertEquals(1, serverPasses(601, "5500018", 1));

        // 5500014 passed at 601 before, on the server only; 601 allows no repeats.
        assertEquals(ErrorMessages.getErrorMessage(301), scan(screen, "5500014"));
        // A refused pass leaves the count at 3 but is still stored locally, with isLegal 0.
        assertEquals("3", text(window, R.id.tv_collection_barcode_count));
        assertEquals(0, records(601).get(1).isLegal);
        // The refused scan also leaves one BackupCollection row for the point.
        assertEquals(1, new Select().from(BackupCollection.class).where(BackupCollectionProperties.collectionId.eq(601)).queryList().size());
    }

    @Test
    public void aPassIsRefusedForAnotherTicketOutsideTheWindowOrTwiceWhereRepeatsAreNotAllowed() throws Exception {
        // Scans at three points in turn; each scan adds one local record, and the list of records
        // checked at the end depends on that order.
        CollectionBarcode main = openScan(601);
        assertEquals(context.getString(R.string.collect_success), scan(main, "5500013"));
        // Refusals are compared with the ErrorMessages text for fixed codes, so a change to either
        // the server's code or the table's text fails here.
        assertEquals(ErrorMessages.getErrorMessage(-1), scan(main, "5599999"));
        assertEquals(ErrorMessages.getErrorMessage(301), scan(main, "5500013"));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tv_collection_barcode_count));

        CollectionBarcode vip = openScan(602);
        assertEquals(ErrorMessages.getErrorMessage(-1004), scan(vip, "5500011"));
        assertEquals(context.getString(R.string.collect_success), scan(vip, "5500016"));
        // This scan's verdict is not checked, but it still adds a record, and it must not stop
        // 5500016 from passing again at 602.
        scan(vip, "5500011");
        assertEquals(context.getString(R.string.collect_success), scan(vip, "5500016"));

        CollectionBarcode workshop = openScan(603);
        assertEquals(ErrorMessages.getErrorMessage(-1003), scan(workshop, "5500011"));

        // An extra settle lets the last sends reach the server before its table is read.
        settle();
        List<Integer> legal = new ArrayList<>();
        for (CollectRecord record : new Select().from(CollectRecord.class).where().queryList()) {
            legal.add(record.isLegal);
        }
        // Eight scans give eight local records, so listing every isLegal checks each verdict and
        // shows that refused passes are kept.
        assertEquals("[1, 0, 0, 0, 1, 0, 1, 0]", legal.toString());
        // On the server, the first 5500013 pass is legal and the repeat is refused, while 5500016
        // passed twice at 602.
        assertEquals(1, serverPasses(601, "5500013", 1));
        assertEquals(1, serverPasses(601, "5500013", 0));
        assertEquals(2, serverPasses(602, "5500016", 1));
        assertEquals(1, serverPasses(603, "5500011", 0));
    }

    @Test
    public void theDetailListsWhoPassedAndTheInVenueCountAndOpensAPerson() throws Exception {
        // Stores the attendees that the person's page reads.
        keepAttendees();
        // The event's screen keeps its tickets and registration form, which the person's page shows.
        openEvent();
        settle();
        Intent intent = new Intent(context, CollectionDetail.class)
                .putExtra("eventId", 501)
                .putExtra("collectionId", 601)
                .putExtra("collectionName", "Main Entrance")
                .putExtra("collect", "collect_manager");
        // The detail is built after the event's load has settled, so whatever that screen stored
        // is already in place.
        CollectionDetail detail = Robolectric.buildActivity(CollectionDetail.class, intent).setup().get();
        settle();
        assertEquals("Main Entrance", text(detail.getWindow().getDecorView(), R.id.tv_collection_detail_name));
        // When the manager opens the detail, its scan button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_collection_detail_scan).getVisibility());
        // Point 601's two passes on the server give an in-venue count of 2 and two rows.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_in_venue_count));
        ListView list = (ListView) detail.findViewById(R.id.lv_collection_detail);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("刘洋", text(row(list, 0), R.id.tv_collect_name));
        assertEquals("2024-05-01 09:04", text(row(list, 0), R.id.tv_collect_time));
        assertEquals("王芳", text(row(list, 1), R.id.tv_collect_name));

        // Clicking the first row opens that person's page, carrying the attendee and ticket ids of
        // the pass.
        list.performItemClick(null, 0, 0);
        Intent person = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectPeopleDetail.class.getName(), person.getComponent().getClassName());
        assertEquals(501, person.getIntExtra("eventId", 0));
        assertEquals(5004, person.getIntExtra("attendId", 0));
        assertEquals(7002, person.getIntExtra("ticketId", 0));
        assertEquals("刘洋", person.getStringExtra("userName"));
        // The page is built from that very intent, so it reads exactly the extras asserted above.
        CollectPeopleDetail personPage = Robolectric.buildActivity(CollectPeopleDetail.class, person).setup().get();
        assertEquals("刘洋", text(personPage.getWindow().getDecorView(), R.id.tv_collect_detail));
        ListView fields = (ListView) personPage.findViewById(R.id.lv_collect_people);
        // The first field row shows the ticket name and a later row a registration value, both
        // from data stored on this device.
        assertEquals("Standard", text(row(fields, 0), R.id.tv_detail_ticket));
        assertEquals("13900005004", text(row(fields, 2), R.id.tv_detail_content));
    }

    @Test
    public void aPersonsPageOpensThoughTheirAttendeeOrTicketIsNotKeptHere() throws Exception {
        keepAttendees();
        openEvent();
        settle();

        // One who registered since the last download, then one whose ticket type was added since.
        Intent newcomer = new Intent(context, CollectPeopleDetail.class).putExtra("eventId", 501)
                .putExtra("attendId", 9001).putExtra("ticketId", 7002).putExtra("userName", "Erin");
        // Attendee 9001 is not among those stored: the page still opens, shows the name that was
        // passed in, and leaves the field empty.
        CollectPeopleDetail newcomerPage = Robolectric.buildActivity(CollectPeopleDetail.class, newcomer).setup().get();
        assertEquals("Erin", text(newcomerPage.getWindow().getDecorView(), R.id.tv_collect_detail));
        assertEquals("", text(row((ListView) newcomerPage.findViewById(R.id.lv_collect_people), 0), R.id.tv_detail_name));

        // A ticket id that is not among the event's tickets leaves the ticket cell empty, while
        // the attendee's form values still show.
        Intent liu = new Intent(context, CollectPeopleDetail.class).putExtra("eventId", 501)
                .putExtra("attendId", 5004).putExtra("ticketId", 7009).putExtra("userName", "刘洋");
        ListView fields = (ListView) Robolectric.buildActivity(CollectPeopleDetail.class, liu).setup().get().findViewById(R.id.lv_collect_people);
        assertEquals("", text(row(fields, 0), R.id.tv_detail_ticket));
        assertEquals("13900005004", text(row(fields, 2), R.id.tv_detail_content));
    }

    @Test
    public void offlineAPassIsJudgedFromWhatIsKeptShownInTheDetailAndSentOnceOnline() throws Exception {
        keepAttendees();
        // Opening once while online stores point 601 before the network goes away.
        openScan(601);
        setOnline(false);
        Intent intent = new Intent(context, CollectionBarcode.class)
                .putExtra("collectionId", 601)
                .putExtra("eventId", 501)
                .putExtra("collect_login_type", "collect_login_type_homepage");
        // A second scan screen, built while offline, has only stored data to use.
        CollectionBarcode screen = Robolectric.buildActivity(CollectionBarcode.class, intent).setup().get();
        // Without the server, the pass is judged from the stored point and attendees, shows the
        // attendee's name, and is saved as not synced.
        assertEquals(context.getString(R.string.collect_success), scan(screen, "5500011"));
        assertEquals("张伟", text(screen.getWindow().getDecorView(), R.id.tv_collection_attendee));
        assertEquals(Constants.NOT_SYNCED, records(601).get(0).collectIsSync);

        Intent detailIntent = new Intent(context, CollectionDetail.class)
                .putExtra("eventId", 501)
                .putExtra("collectionId", 601)
                .putExtra("collectionName", "Main Entrance")
                .putExtra("collect", "collect_child");
        // Opened with collect_child, the detail shows its scan button and lists the stored,
        // unsynced pass.
        CollectionDetail detail = Robolectric.buildActivity(CollectionDetail.class, detailIntent).setup().get();
        ListView list = (ListView) detail.findViewById(R.id.lv_collection_detail);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张伟", text(row(list, 0), R.id.tv_collect_name));
        // The scan button reopens the scan screen for the same point.
        detail.findViewById(R.id.tv_collection_detail_scan).performClick();
        Intent scanAgain = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectionBarcode.class.getName(), scanAgain.getComponent().getClassName());
        assertEquals(601, scanAgain.getIntExtra("collectionId", 0));

        setOnline(true);
        // Opening the scan screen online again sends the stored pass; it is then marked synced and
        // the server holds one legal copy.
        openScan(601);
        assertEquals(Constants.SYNCED, records(601).get(0).collectIsSync);
        assertEquals(1, serverPasses(601, "5500011", 1));
    }

    @Test
    public void aSearchThatNoLongerMatchesHidesTheEarlierResults() throws Exception {
        AcManager manager = openEvent();
        manager.findViewById(R.id.tv_tab_collect).performClick();
        // settle is used rather than only idling the looper, so the point list has loaded before
        // the search.
        settle();
        View root = null;
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectManagerFragment) {
                root = fragment.getView();
            }
        }
        root.findViewById(R.id.ll_search).performClick();
        EditText search = (EditText) root.findViewById(R.id.et_search);
        search.setText("lounge");
        assertEquals(View.VISIBLE, root.findViewById(R.id.lv_collect_result).getVisibility());

        // A query that matches nothing must hide the results left from the previous query and show
        // the empty view.
        search.setText("lounges");

        assertEquals(View.GONE, root.findViewById(R.id.lv_collect_result).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_view).getVisibility());
    }
}
