/*
 * Checks logging in from the QR scanner screen against a local test server, with stored user info
 * cleared before each test. A code made of the token followed by eventId and a number logs in and
 * opens that event's manager. A collection code of colon-separated event id, point id, a further
 * field and the token stores the point and opens its scan screen. Codes that parse as neither show
 * an error toast and open nothing, and the camera permission request and its refusal hint are
 * checked last.
 */
package com.miradex.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.AcManager;
import com.miradex.database.CollectionColumns;
import com.miradex.database.CollectionRecord;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.server.MiradexServer;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in by scanning a QR code: an event's (LoginQrCode) or a collection point's. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    private MiradexServer server;
    /**
     * A token issued for user 1001; the scanned codes are built from it so that the server accepts
     * them.
     */
    private String token;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        token = server.issueToken(server.find("users", "userId", "1001"));
        // Clearing the stored user info makes each test start logged out.
        UserPrefs.clearUserInfo(context);
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private BarCodeLoginActivity openScanner() {
        // Granting the camera first lets the scanner start without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(BarCodeLoginActivity.class).setup().get();
    }

    private static void scan(BarCodeLoginActivity screen, String code) {
        // Every scan asserts that handleDecode returned true.
        assertTrue(((ScannerView) screen.findViewById(R.id.scanner_login)).handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE)));
    }

    @Test
    public void theLoginScreenOpensTheScannerAndAnEventCodeLogsInToThatEventInKioskMode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_barcode_login).performClick();
        assertEquals(BarCodeLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        final BarCodeLoginActivity screen = openScanner();

        // An event code is the token with eventId:502 appended directly after it, with no
        // separator.
        scan(screen, token + "eventId:502");
        // Login goes through the server, so the test polls until an activity has been started.
        ServerTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AcManager.class.getName(), opened.getComponent().getClassName());
        assertEquals(502, opened.getIntExtra("eventId", 0));
        // Here barcode_login holds its own name, not the "not" of an ordinary opening.
        assertEquals("barcode_login", opened.getStringExtra("barcode_login"));
        // The user's id and name are saved from the login's answer.
        assertEquals("1001", UserPrefs.getString(context, "userId", ""));
        assertEquals("Li Wei", UserPrefs.getString(context, "userName", ""));
    }

    @Test
    public void aCollectionCodeSavesThePointAndOpensItsScanScreen() throws Exception {
        final BarCodeLoginActivity screen = openScanner();
        String code = "collection:501:601:A7:" + token;

        scan(screen, code);
        ServerTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionBarcode.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, opened.getIntExtra("eventId", 0));
        assertEquals(601, opened.getIntExtra("collectionId", 0));
        assertEquals("collect_login_type_barcode", opened.getStringExtra("collect_login_type"));
        // The point is saved locally with the fields the server returned for it.
        CollectionRecord point = new Select().from(CollectionRecord.class).where(CollectionColumns.eventIdColumn.eq(501))
                .and(CollectionColumns.collectPointIdColumn.eq(601)).querySingle();
        assertEquals("Main Entrance", point.collectionName);
        assertEquals(1, point.isAllTicket);
        assertEquals("2099-12-31 20:00", point.endTime);
        // Its two legal entries.
        assertEquals(2, point.checkinCount);
        // The whole code is kept under autoCollect, and the token becomes the login token.
        assertEquals(code, UserPrefs.getString(context, "autoCollect", ""));
        assertEquals(token, UserPrefs.getString(context, "autoLoginToken", ""));
    }

    @Test
    public void aCollectionPointTheEventDoesNotHaveIsReportedAndNothingOpens() throws Exception {
        final BarCodeLoginActivity screen = openScanner();

        // Event 502 does not have point 601, so the answer ends in a toast and nothing opens.
        scan(screen, "collection:502:601:A7:" + token);
        ServerTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("采集点不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Nothing is kept for a refused point.
        assertEquals("", UserPrefs.getString(context, "autoCollect", ""));
    }

    @Test
    public void aCodeOfNeitherKindShowsTheErrorToast() {
        BarCodeLoginActivity screen = openScanner();

        // A link matches neither form, so the toast appears without waiting on the server.
        scan(screen, "https://www.events-platform.example/e/501");

        assertEquals("请检查二维码是否正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aMalformedEventOrCollectionCodeShowsTheErrorToast() {
        BarCodeLoginActivity screen = openScanner();
        // The codes cover a non-numeric event id, a missing event id, a non-numeric event in a
        // collection code, and a collection code missing fields.
        for (String code : new String[]{token + "eventId:502x", token + "eventId:", "collection:x:601:A7:" + token, "collection:501:601"}) {
            // Resetting the toast record and idling the looper before each code means each check
            // sees only that code's toast.
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idle();
            scan(screen, code);
            // The code is passed as the assertion's message, so a failure names the input that
            // caused it.
            assertEquals(code, "请检查二维码是否正确", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theCameraIsAskedForAndARefusalShowsTheHint() {
        // The screen is built without the camera granted, so it asks for it.
        BarCodeLoginActivity screen = Robolectric.buildActivity(BarCodeLoginActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // The test answers with request code 2: a denial shows the hint, and a later grant hides
        // it again.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.isAllowCamera).getVisibility());

        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, screen.findViewById(R.id.isAllowCamera).getVisibility());
    }
}
