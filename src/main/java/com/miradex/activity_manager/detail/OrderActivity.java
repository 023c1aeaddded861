/*
 * Shows the stored orders of one event and keeps them in step with the server, page by page. The
 * OrderView getters hand eventId, currentTime and orderStatus to OrderPresenter. onOrderLoaded
 * turns each reply into Order rows, and saveOrders writes them in a DBFlow transaction whose
 * success posts SYNC_SUCCESS on EventBus. onEvent then either asks for the next page or, after the
 * last one, reads the event's rows back with loadOrders and shows them. currentTime, pageNumber
 * and pageCount carry the paging state between these steps, and events are only received between
 * onStart and onStop.
 */
package com.miradex.activity_manager.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.activity_manager.manager_fragment.adapter.OrderListAdapter;
import com.miradex.activity_manager.manager_fragment.data.OrderInfo;
import com.miradex.activity_manager.manager_fragment.presenter.OrderPresenter;
import com.miradex.activity_manager.manager_fragment.mvp.view.OrderView;
import com.miradex.database.AppDatabase;
import com.miradex.database.Order;
import com.miradex.database.OrderProperties;
import com.miradex.new_home.HomePage;
import com.miradex.util.AppManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OrderView {
    private OrderPresenter orderPresenter;
    /**
     * Replaced in onCreate by the "eventId" string extra; getStringExtra gives null when that
     * extra is absent.
     */
    private String eventId = "";
    /**
     * Zero means the next reply is treated as the first page and clears the event's rows; after
     * each reply carrying pagination it holds the server's currentTime, which the presenter reads
     * through getCurrentTime.
     */
    private long currentTime = 0;
    /**
     * Handed to the presenter through getOrderStatus; nothing in this class changes it.
     */
    private String orderStatus = "1";
    /**
     * -1 until the first response with pagination arrives; while pageNumber < pageCount, every
     * successful save triggers another fetch.
     */
    private int pageCount = -1, pageNumber = -1;
    /**
     * Set only by loadOrders and shared with the adapter, so a click position indexes the same
     * list the ListView shows.
     */
    private List<Order> orders = null;


    private AutoLinearLayout backLayout;
    private SwipeRefreshLayout refreshLayout;
    private ListView orderListView;

    /**
     * Saves each order in one asynchronous transaction; on success it posts SYNC_SUCCESS, which
     * drives onEvent to fetch the next page or show the list, and on failure it only logs.
     */
    private void saveOrders(final List<Order> orders1) {
        Runnable dataBaseRun = new Runnable() {
            @Override
            public void run() {
                FlowManager.getDatabase(AppDatabase.class)
                        .beginTransactionAsync(new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<Order>() {
                            @Override
                            public void processModel(Order order) {
                                order.save();
                            }
                        })
                                .addAll(orders1)
                                .build())
                        .error(new Transaction.Error() {
                            @Override
                            public void onError(Transaction transaction, Throwable error) {
                                Log.e("list", "Database transaction failed.", error);
                            }
                        })
                        .success(new Transaction.Success() {
                            @Override
                            public void onSuccess(Transaction transaction) {
                                Log.e("OrderActivity", "DATABASE transaction successed!");
                                EventBus.getDefault().post((new MsgEvent("SYNC_SUCCESS")));
                            }
                        })
                        .build()
                        .execute();
            }
        };
        // The runnable is called directly on the current thread; only the transaction itself is
        // queued by beginTransactionAsync.
        dataBaseRun.run();
    }

    /**
     * When this is the only activity AppManager counts, HomePage is started before finishing so
     * the user lands on the home screen rather than leaving the app.
     */
    private void goBack() {
        if (AppManager.getInstance().getActivityCount() > 1) {
            AppManager.getInstance().finishActivity();
        } else {
            startActivity(new Intent(OrderActivity.this, HomePage.class));
            AppManager.getInstance().finishActivity();
        }
    }

    private void loadOrders() {
        // Filters with like on the exact eventId, with no wildcards added, so rows saved with that
        // id by onOrderLoaded match.
        orders = new Select().from(Order.class).where(OrderProperties.eventIdProperty.like(eventId)).queryList();
        // An empty result sets no adapter, so any list shown before stays on screen.
        if (orders.size() > 0) {
            OrderListAdapter adapter = new OrderListAdapter(orders, OrderActivity.this);
            orderListView.setAdapter(adapter);
        }
    }

    private void readEventId() {
        eventId = getIntent().getStringExtra("eventId");
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshListener(this);
        orderListView.setOnItemClickListener(this);
    }

    private void bindViews() {
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_order_back);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_order);
        orderListView = (ListView) findViewById(R.id.lv_order);
    }


    @Override
    public Context getContext() {
        return OrderActivity.this;
    }

    @Override
    public void onOrderFailed(String msg) {

    }

    /**
     * Clears what is stored for this event when this is the first page (asked with currentTime 0),
     * saves the objects in this response, then records the pagination fields for the next request.
     * The delete runs even when that response holds no objects; then nothing is saved and no
     * SYNC_SUCCESS is posted.
     */
    @Override
    public void onOrderLoaded(OrderInfo order) {
        // Local list for this reply only; it shadows the orders field, which keeps what the
        // ListView shows.
        List<Order> orders = new ArrayList<Order>();
        //清空该活动下的数据
        if (currentTime == 0) {
            com.raizlabs.android.dbflow.sql.language.Delete.table(Order.class,
                    com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause().and(OrderProperties.eventIdProperty.like(eventId)));
        }
        // With null objects nothing is saved, so no SYNC_SUCCESS follows from this reply.
        if (order.getRespObject().getObjects() != null) {
            for (int i = 0; i < order.getRespObject().getObjects().size(); i++) {
                OrderInfo.RespObjectBean respObjectBean = order.getRespObject();
                // save this order into database
                Order order1 = new Order();
                // Taken from this activity rather than the reply, so loadOrders can find the rows
                // by the same id.
                order1.eventId = eventId;
                order1.accountType = respObjectBean.getObjects().get(i).getAccountType();
                order1.apiUserName = respObjectBean.getObjects().get(i).getApiUserName();
                order1.audit = respObjectBean.getObjects().get(i).getAudit();
                order1.auditOrder = respObjectBean.getObjects().get(i).isAuditOrder();
                order1.bankCode = respObjectBean.getObjects().get(i).getBankCode();
                order1.buyerCellphone = respObjectBean.getObjects().get(i).getBuyerCellphone();
                order1.buyerEmail = respObjectBean.getObjects().get(i).getBuyerEmail();
                order1.buyerFirstName = respObjectBean.getObjects().get(i).getBuyerFirstName();
                order1.buyerIp = respObjectBean.getObjects().get(i).getBuyerIp();
                order1.buyerLastName = respObjectBean.getObjects().get(i).getBuyerLastName();
                order1.buyerName = respObjectBean.getObjects().get(i).getBuyerName();
                order1.buySource = respObjectBean.getObjects().get(i).getBuySource();
                order1.buyWay = respObjectBean.getObjects().get(i).getBuyWay();
                order1.currencySign = respObjectBean.getObjects().get(i).getCurrencySign();
                order1.deviceName = respObjectBean.getObjects().get(i).getDeviceName();
                order1.discountCode = respObjectBean.getObjects().get(i).getDiscountCode();
                order1.discountPrice = respObjectBean.getObjects().get(i).getDiscountPrice();
                order1.discountType = respObjectBean.getObjects().get(i).getDiscountType();
                order1.expireTime = respObjectBean.getObjects().get(i).getExpireTime();
                order1.hasGroup = respObjectBean.getObjects().get(i).getHasGroup();
                order1.invoiceTaxPrice = respObjectBean.getObjects().get(i).getInvoiceTaxPrice();
                order1.needInvoice = respObjectBean.getObjects().get(i).getNeedInvoice();
                order1.notes = respObjectBean.getObjects().get(i).getNotes();
                order1.orderId = respObjectBean.getObjects().get(i).getOrderId();
                order1.orderNumber = respObjectBean.getObjects().get(i).getOrderNumber();
                order1.orderStatus = respObjectBean.getObjects().get(i).getOrderStatus();
                order1.orderTime = respObjectBean.getObjects().get(i).getOrderTime();
                order1.payOrderId = respObjectBean.getObjects().get(i).getPayOrderId();
                order1.payStatus = respObjectBean.getObjects().get(i).getPayStatus();
                order1.payWay = respObjectBean.getObjects().get(i).getPayWay();
                order1.quantity = respObjectBean.getObjects().get(i).getQuantity();
                order1.rawTotalPrice = respObjectBean.getObjects().get(i).getRawTotalPrice();
                order1.sessionId = respObjectBean.getObjects().get(i).getSessionId();
                order1.status = respObjectBean.getObjects().get(i).getStatus();
                order1.totalFee = respObjectBean.getObjects().get(i).getTotalFee();
                order1.totalPrice = respObjectBean.getObjects().get(i).getTotalPrice();
                order1.updateTime = respObjectBean.getObjects().get(i).getUpdateTime();
                orders.add(order1);
            }
            // Called once per reply with every row built above.
            saveOrders(orders);
        }
        //保存时间戳
        if (order.getRespObject().getPagination() != null) {
            // onEvent compares these values when the SYNC_SUCCESS from this save arrives, so they
            // must reflect this page by then. Example: pageNumber 1 and pageCount 3 lead to
            // another fetch; once pageNumber reaches 3, 3 < 3 fails and the stored rows are shown.
            currentTime = (order.getRespObject().getPagination().getCurrentTime());
            pageCount = order.getRespObject().getPagination().getPageCount();
            pageNumber = order.getRespObject().getPagination().getPageNumber();
        }
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids fall through the switch unhandled.
        switch (v.getId()) {
            case R.id.ll_order_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so goBack can count and finish it.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.order);
        // eventId has to be read before the presenter is created and asks for the first page,
        // since the request takes it from getEventId.
        readEventId();
        // Views are looked up before listeners are attached to them.
        bindViews();
        bindListeners();
        orderPresenter = new OrderPresenter(this);
        orderPresenter.loadOrder();
    }

    /**
     * Runs on the main thread, so loadOrders can touch the ListView and the paging fields are read
     * on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.message.equals("SYNC_SUCCESS")) {
            // Fetches again while the last reported page is before the last one, otherwise shows
            // the stored orders, also when no pagination came (both still -1).
            if (pageNumber < pageCount && event.message.equals("SYNC_SUCCESS")) {
                orderPresenter.loadOrder();
            } else {
                loadOrders();
                Log.e("OrderActivity", "SYNC DATA Complete!");
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is only set when orders is non-empty, so position always refers to an
        // element of this list.
        if (orders.size() != 0) {
            Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
            intent.putExtra("ORDER_STATUS", orders.get(position).payStatus);
            intent.putExtra("ORDER_NUM", orders.get(position).orderNumber);
            intent.putExtra("ORDER_NAME", orders.get(position).buyerName);
            intent.putExtra("ORDER_EMAIL", orders.get(position).buyerEmail);
            intent.putExtra("ORDER_CELLPHONE", orders.get(position).buyerCellphone);
            intent.putExtra("ORDER_DATE", orders.get(position).orderTime);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        //请求数据并更新界面
        orderPresenter.loadOrder();
        // The indicator is hidden right after the request is made, not when the pages have been
        // saved. currentTime is not reset here, so a refresh asks from the last stored time and
        // skips the delete done for the first page.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes only while visible; a SYNC_SUCCESS posted after onStop is not delivered, so
        // paging that is in flight then does not continue.
        EventBus.getDefault().register(OrderActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(OrderActivity.this);
    }
}
