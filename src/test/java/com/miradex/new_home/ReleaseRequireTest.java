/*
 * Robolectric tests for ReleaseRequire, the screen that publishes a requirement. Without a stored
 * cellphone, the screen first asks for a phone number and an SMS code that the server checks. Only
 * after that code does it show the form. With a cellphone stored in UserPrefs, the form appears at
 * once with the offer types from the server, and a filled form is sent as one requirement row.
 * setUp signs in as user 1001 through a stored id and token, and the tests read sent codes and
 * requirements straight from the server's tables.
 */
package com.miradex.new_home;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.new_home.new_activity.ReleaseRequire;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publishing a requirement: the phone check without a stored cellphone, then the form and its submission. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRequireTest {
    /**
     * An eleven-digit number, long enough for the code request to be sent.
     */
    private static final String PHONE = "13912345678";
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "userId", "1001");
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /** Opens the screen and waits until every request it sent has been answered. */
    private static ReleaseRequire open() throws InterruptedException {
        ReleaseRequire screen = Robolectric.buildActivity(ReleaseRequire.class).setup().get();
        ServerTestSupport.settle();
        return screen;
    }

    /**
     * The form counts as shown only when it is visible and the phone-confirm section is gone.
     */
    private static boolean formShown(ReleaseRequire screen) {
        return screen.findViewById(R.id.sc_require).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.ll_require_confirm_phone).getVisibility() == View.GONE;
    }

    private static void type(ReleaseRequire screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(ReleaseRequire screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aMalformedNumberGetsNoCode() throws Exception {
        ReleaseRequire screen = open();
        assertFalse(formShown(screen));
        // Seven digits is too short. No code is stored for that number, and a code typed
        // afterwards does not unlock the form.
        type(screen, R.id.et_require_phone, "1391234");
        screen.findViewById(R.id.tv_get_confirm_code).performClick();
        ServerTestSupport.settle();
        assertNull(server.find("smsCodes", "account", "1391234"));
        type(screen, R.id.et_require_confirm_code, "123456");
        screen.findViewById(R.id.btn_require_next).performClick();
        assertFalse(formShown(screen));
    }

    @Test
    public void onlyTheCodeTheServerSentUnlocksTheForm() throws Exception {
        ReleaseRequire screen = open();
        type(screen, R.id.et_require_phone, PHONE);
        screen.findViewById(R.id.tv_get_confirm_code).performClick();
        ServerTestSupport.settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Reads the code the server stored for the number, which is the only code that unlocks the
        // form.
        String sent = server.find("smsCodes", "account", PHONE).get("code").getAsString();

        // Always types a code that differs from the sent one: "111111" when the server sent
        // "000000", otherwise "000000".
        type(screen, R.id.et_require_confirm_code, sent.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btn_require_next).performClick();
        ServerTestSupport.settle();
        assertFalse(formShown(screen));
        // The server checks the code: its reply to the request carried none.
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_require_confirm_code, sent);
        screen.findViewById(R.id.btn_require_next).performClick();
        ServerTestSupport.settle();
        assertTrue(formShown(screen));
    }

    @Test
    public void withTheServerGoneTheCodeRequestAndTheOfferTypesSayWhy() throws Exception {
        ReleaseRequire screen = open();
        // Stopped after open() so that the offer types loaded at start-up and only the later
        // requests fail.
        server.stop();
        type(screen, R.id.et_require_phone, PHONE);
        ShadowToast.reset();
        screen.findViewById(R.id.tv_get_confirm_code).performClick();
        ServerTestSupport.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));

        ShadowToast.reset();
        // onRefresh asks for the offer types again. With no server this must also show the
        // connection-failure toast.
        screen.onRefresh();
        ServerTestSupport.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    @Test
    public void withAStoredPhoneTheFormShowsAtOnceWithTheOfferTypes() throws Exception {
        // With a stored cellphone the phone check is skipped.
        UserPrefs.saveString(context, "cellphone", "13800138000");
        ReleaseRequire screen = open();
        assertTrue(formShown(screen));
        TagFlowLayout tags = screen.findViewById(R.id.id_flowlayout);
        // Five offer-type tags come back from the server.
        assertEquals(5, tags.getChildCount());
        assertEquals("场地", ((TextView) tags.getChildAt(0)).getText().toString());
        // Moving the city picker's first wheel one step changes the first word of the city text.
        ReleaseEventTest.pick(screen, R.id.rl_city, 0, 1);
        assertEquals("天津 和平", text(screen, R.id.tv_city));
    }

    @Test
    public void submittingAFilledFormCreatesTheRequirement() throws Exception {
        UserPrefs.saveString(context, "cellphone", "13800138000");
        ReleaseRequire screen = open();
        TagFlowLayout tags = screen.findViewById(R.id.id_flowlayout);
        // Tags at positions 0 and 2 are sent as offer-type ids 1 and 3.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        ReleaseEventTest.pick(screen, R.id.require_start_time, 0, 0);
        // Moving the end picker's first wheel one step puts the end a year after the start, as the
        // year checks below show.
        ReleaseEventTest.pick(screen, R.id.require_end_time, 0, 1);
        ReleaseEventTest.pick(screen, R.id.rl_city, 1, 5);
        type(screen, R.id.et_person_count, "50");
        type(screen, R.id.et_require, "需要场地和摄影");
        String start = text(screen, R.id.tv_require_start_time);
        String end = text(screen, R.id.tv_require_end_time);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(start.startsWith(year + "-"));
        assertTrue(end.startsWith((year + 1) + "-"));
        assertEquals("北京 海淀", text(screen, R.id.tv_city));

        screen.findViewById(R.id.ll_require_confirm).performClick();
        ServerTestSupport.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        JsonArray requirements = server.table("requirements");
        assertEquals(1, requirements.size());
        JsonObject require = requirements.get(0).getAsJsonObject();
        assertEquals(1001, require.get("userId").getAsInt());
        assertEquals("[1,3]", require.get("eventOfferTypeIds").toString());
        assertEquals(start, require.get("startTime").getAsString());
        assertEquals(end, require.get("endTime").getAsString());
        assertEquals("北京 海淀", require.get("city").getAsString());
        assertEquals(50, require.get("personCount").getAsInt());
        // The requirement carries the stored cellphone, not a typed one.
        assertEquals("13800138000", require.get("cellphone").getAsString());
    }

    @Test
    public void anIncompleteFormIsNotSent() throws Exception {
        UserPrefs.saveString(context, "cellphone", "13800138000");
        ReleaseRequire screen = open();
        // Only a start time and a person count are given, so the form is refused and nothing
        // reaches the server.
        ReleaseEventTest.pick(screen, R.id.require_start_time, 0, 0);
        type(screen, R.id.et_person_count, "50");
        screen.findViewById(R.id.ll_require_confirm).performClick();
        ServerTestSupport.settle();
        assertEquals("请填写好需求信息", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, server.table("requirements").size());
    }
}
