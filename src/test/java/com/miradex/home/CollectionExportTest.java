/*
 * Runs a collection point's two export calls against a local server and checks what each returns.
 * setUp logs in as user 1001 and adds two legal passes for point 602 of event 501.
 * ExportRequestImpl hands the CSV text to an ExportCallback; ResultRequestImpl reports only
 * success or failure, while the server records the mail. Each callback writes the outcome field,
 * and each test waits for it to be set before asserting.
 */
package com.miradex.home;

import android.content.Context;

import com.google.gson.JsonObject;
import com.miradex.ServerTestSupport;
import com.miradex.home.callback.ExportCallback;
import com.miradex.home.callback.ResultCallback;
import com.miradex.home.data.ExportData;
import com.miradex.home.mvp.network.ExportRequestImpl;
import com.miradex.home.mvp.network.ResultRequestImpl;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A collection point's passes exported to the device and mailed, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollectionExportTest {
    /**
     * Expected text: a header, then each legal pass of point 602 with the later check-in first;
     * the seeded refused pass is absent.
     */
    private static final String CSV = "attendeeName,attendeeBarcode,attendeeCheckInTime\n"
            + "赵敏,5500017,2024-05-01 10:05\n杨磊,5500016,2024-05-01 10:00\n";
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until a callback runs; JUnit makes a new instance for each test, so it starts null
     * every time.
     */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        // The VIP lounge (602, data may be exported) has one refused pass seeded; two legal ones join it.
        for (String[] pass : new String[][]{{"5500016", "2024-05-01 10:00"}, {"5500017", "2024-05-01 10:05"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("eventId", 501);
            row.addProperty("collectionId", 602);
            row.addProperty("attendeeBarcode", pass[0]);
            row.addProperty("attendeeCheckInTime", pass[1]);
            // Marked legal, so both belong in the export.
            row.addProperty("isLegal", 1);
            server.table("collectionCheckins").add(row);
        }
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private ExportCallback exportCallback() {
        return new ExportCallback() {
            @Override
            public void onSuccess(ExportData exportData) {
                // On success getRespObject holds the CSV text.
                outcome = exportData.getRespObject();
            }

            @Override
            public void onFailure() {
                outcome = "failure";
            }
        };
    }

    @Test
    public void theExportHoldsThePointsLegalPassesNewestFirst() throws Exception {
        new ExportRequestImpl().request(context, "1001", "501", "602", exportCallback());
        ServerTestSupport.await(() -> outcome != null);
        assertEquals(CSV, outcome);
    }

    @Test
    public void aPointWhoseDataMayNotBeExportedFails() throws Exception {
        // Point 601 may not have its data exported, so the request ends in onFailure.
        new ExportRequestImpl().request(context, "1001", "501", "601", exportCallback());
        ServerTestSupport.await(() -> outcome != null);
        assertEquals("failure", outcome);
    }

    @Test
    public void theExportIsMailedToTheUser() throws Exception {
        new ResultRequestImpl().request(context, "1001", "501", "602", new ResultCallback() {
            @Override
            public void onSuccess() {
                outcome = "success";
            }

            @Override
            public void onFailure() {
                outcome = "failure";
            }
        });
        ServerTestSupport.await(() -> outcome != null);
        assertEquals("success", outcome);
        // get(0) is read as the mail just sent: it carries the user's address, the point id and
        // the same CSV a direct export returns.
        JsonObject mail = server.table("exports").get(0).getAsJsonObject();
        assertEquals("liwei@organiser.example", mail.get("email").getAsString());
        assertEquals(602, mail.get("collectionId").getAsInt());
        assertEquals(CSV, mail.get("content").getAsString());
    }
}
