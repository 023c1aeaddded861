/*
 * Robolectric tests of the order list for an event, the detail screen for one order, what the back
 * button does, and how opening a push notification leads to an event's orders. Every test starts a
 * server through ServerTestSupport and saves a login token and user id for user 1001 in UserPrefs
 * before building any activity; tearDown stops the server. openOrders builds OrderActivity with an
 * eventId extra and waits until its list holds an expected number of rows. nextStarted waits for
 * the next started intent and takes it from the application shadow. openPush broadcasts a
 * notification-opened intent and then runs the main looper.
 */
package com.miradex.activity_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.WelcomeActivity;
import com.miradex.activity_manager.detail.OrderActivity;
import com.miradex.activity_manager.detail.OrderDetailActivity;
import com.miradex.database.Order;
import com.miradex.database.OrderProperties;
import com.miradex.new_home.HomePage;
import com.miradex.server.MiradexServer;
import com.miradex.util.AppManager;
import com.miradex.util.UserPrefs;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event's orders (OrderActivity, its detail) and opening them from a push notification. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Finishes every activity AppManager tracks, so tests that depend on whether a screen is
        // open do not see one left over from an earlier test.
        AppManager.getInstance().finishAllActivity();
        server = ServerTestSupport.startServer();
        // Both values are saved before any activity is built, so the screens start with a token
        // issued for the server's user record 1001.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /** OrderActivity as JpushReceiver and WelcomeActivity start it, once its orders are listed. */
    private OrderActivity openOrders(String eventId, int count) throws InterruptedException {
        // eventId is put as a String extra here.
        Intent intent = new Intent(context, OrderActivity.class).putExtra("eventId", eventId);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        final ListView list = (ListView) orders.findViewById(R.id.lv_order);
        // The adapter is checked for null before getCount is called on it. The test waits for the
        // exact row count, so a call passing 8 does not go on after only some of the orders have
        // arrived.
        ServerTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return orders;
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() throws InterruptedException {
        final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the intent in the queue while waiting. The get on the next line removes it,
        // so the following call sees the next started intent.
        ServerTestSupport.await(() -> application.peekNextStartedActivity() != null);
        return application.getNextStartedActivity();
    }

    private void openPush(String extras) {
        // setPackage limits the broadcast to receivers in this app. The JSON string travels under
        // JPush's extra key.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras);
        context.sendBroadcast(push);
        // Runs the work queued on the main looper, so the receiver has run before the test looks
        // for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOrdersOfAnEventAreListedAcrossPagesAndKept() throws Exception {
        OrderActivity orders = openOrders("501", 8);
        final ListView list = (ListView) orders.findViewById(R.id.lv_order);
        // Index 2 is the third order. Passing a null convertView makes the adapter build a new
        // row.
        View third = list.getAdapter().getView(2, null, list);
        assertEquals("NO5010003", text(third, R.id.tv_order_num));
        assertEquals("李娜", text(third, R.id.tv_order_name));
        assertEquals("￥99.5", text(third, R.id.tv_order_price));
        assertEquals("2024-04-03 10:00", text(third, R.id.tv_order_date));
        TextView state = (TextView) third.findViewById(R.id.tv_order_state);
        assertEquals(context.getString(R.string.paid), state.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.gray), state.getCurrentTextColor());

        // like with no wildcard matches exactly "501". The check confirms that all eight orders
        // were stored through DBFlow, not only shown.
        List<Order> kept = new Select().from(Order.class).where(OrderProperties.eventIdProperty.like("501")).queryList();
        assertEquals(8, kept.size());
        // Index 7 is the eighth stored order.
        assertEquals("13900005008", kept.get(7).buyerCellphone);

        // Refreshing asks for what came after the last order: nothing, and nothing is lost or doubled.
        final ListAdapter before = list.getAdapter();
        orders.onRefresh();
        // The reference saved on the previous line lets the wait end only when refreshing sets a
        // new adapter.
        ServerTestSupport.await(() -> list.getAdapter() != before);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(8, new Select().from(Order.class).where(OrderProperties.eventIdProperty.like("501")).queryList().size());
    }

    @Test
    public void tappingAnOrderOpensItsDetail() throws Exception {
        OrderActivity orders = openOrders("501", 8);
        ListView list = (ListView) orders.findViewById(R.id.lv_order);
        // Position 4 and id 4 select the fifth order, so the detail should show NO5010005.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The detail screen is built from the exact intent OrderActivity started, so it reads only
        // the extras the list screen put there.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertEquals("NO5010005", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_num));
        assertEquals("陈静", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_name));
        assertEquals(context.getString(R.string.unPaid), text(detail.getWindow().getDecorView(), R.id.tv_order_detail_state));
        assertEquals("chen.jing@mail.example", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_email));
        assertEquals("13900005005", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_cellphone));
        assertEquals("2024-04-05 10:00", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_date));
    }

    @Test
    public void backWithNoOtherScreenOpenGoesToHomePage() throws Exception {
        OrderActivity orders = openOrders("502", 3);
        orders.findViewById(R.id.ll_order_back).performClick();
        assertEquals(HomePage.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        assertTrue(orders.isFinishing());
    }

    @Test
    public void aPushWithAScreenOpenOpensThatEventsOrders() throws Exception {
        // Builds HomePage so that a screen is open when the push arrives.
        Robolectric.buildActivity(HomePage.class).setup();
        // Clears any start intents HomePage queued while being set up, so nextStarted returns the
        // one the push started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        openPush("{\"eventId\":\"502\"}");
        Intent intent = nextStarted();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("502", intent.getStringExtra("eventId"));
    }

    @Test
    public void aPushWithNoScreenOpenStartsWelcomeWhichOpensThatEventsOrdersOnceLoggedIn() throws Exception {
        // No activity is built first, so this push arrives with no screen open.
        openPush("{\"eventId\":\"502\"}");
        Intent intent = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("502", intent.getStringExtra("eventId"));

        // The login saved in setUp lets WelcomeActivity go on to the orders of the event it was
        // given.
        Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        Intent next = nextStarted();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("eventId"));
    }
}
