/*
 * An Android screen listing a user's income per event, under a header of online, offline and
 * combined totals in yuan and dollars. onCreate looks up the views, builds the header and an
 * adapter over an empty list, then asks EventTotalIncomePresenter to load, which can read the
 * stored user id through getCurrentUserId. showTotalIncome refills that shared list with copies of
 * each event whose amounts are rounded to two decimals. It then notifies the adapter and writes
 * the totals into the header. initHeader must run before loadIncome, because showTotalIncome
 * writes into the list and the header views that initHeader creates.
 */
package com.miradex.new_home.new_activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miradex.R;
import com.miradex.new_home.data.EventTotalIncome;
import com.miradex.new_home.pandect.IncomeAdapter;
import com.miradex.new_home.presenter.EventTotalIncomePresenter;
import com.miradex.new_home.view.EventTotalIncomeView;
import com.miradex.util.AppManager;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class UserSetEventIncome extends AppCompatActivity implements View.OnClickListener, EventTotalIncomeView {
    private ListView eventListView;

    private AutoLinearLayout backLayout;

    private TextView totalIncomeText;
    private TextView totalDollarIncomeText;

    private TextView totalOnlineIncomeText;
    private TextView totalOnlineDollarIncomeText;

    private TextView totalOfflineIncomeText;
    private TextView totalOfflineDollarIncomeText;

    private IncomeAdapter adapter;
    private EventTotalIncomePresenter incomePresenter;

    private String userId = "";

    /**
     * Owned by the activity and handed to IncomeAdapter. It is refilled in place, so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    private ArrayList<EventTotalIncome.RespObjectBean.EventListBean> eventList;

    /**
     * Scales by 100, rounds to the nearest whole number, then scales back. For example, 3.14159
     * becomes 314.159, rounds to 314, and ends as 3.14.
     */
    private double roundToTwoDecimals(double number) {
        return (double) (Math.round(number * 100)) / 100;
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    private void loadIncome() {
        // Offline, only a toast is shown; no request is made and the list and header keep their
        // current contents.
        if (!StorageNetUtils.isNetworkConnected(this)) {
            Toast toast = Toast.makeText(this, R.string.net_err, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            incomePresenter = new EventTotalIncomePresenter(this);
            incomePresenter.loadEventTotalIncome();
        }
    }

    private void initHeader() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because ListView takes ownership of the header when it is added.
        View headerView = inflater.inflate(R.layout.user_set_event_income_header, null, false);

        totalIncomeText = (TextView) headerView.findViewById(R.id.tv_total_income);
        totalDollarIncomeText = (TextView) headerView.findViewById(R.id.tv_total_dollar_income);

        totalOnlineIncomeText = (TextView) headerView.findViewById(R.id.tv_total_online_income);
        totalOnlineDollarIncomeText = (TextView) headerView.findViewById(R.id.tv_total_online_dollar_income);

        totalOfflineIncomeText = (TextView) headerView.findViewById(R.id.tv_total_offline_income);
        totalOfflineDollarIncomeText = (TextView) headerView.findViewById(R.id.tv_total_offline_dollar_income);

        eventList = new ArrayList<>();
        adapter = new IncomeAdapter(this, eventList);
        // The header is added before setAdapter, which older ListView versions require.
        eventListView.addHeaderView(headerView);
        eventListView.setAdapter(adapter);
    }

    private void initViews() {
        eventListView = (ListView) findViewById(R.id.lv_eventIncome);
        backLayout = (AutoLinearLayout) findViewById(R.id.ll_event_income_back);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showTotalIncome(EventTotalIncome data) {
        // Clearing first makes a reload replace the rows instead of adding to them.
        eventList.clear();

        // amounts are rounded to two decimals to hide floating-point precision errors
        for (int i = 0; i < data.getRespObject().getEventList().size(); i++) {
            EventTotalIncome.RespObjectBean.EventListBean event = data.getRespObject().getEventList().get(i);
            // Each copy carries only the currency sign, name, the three rounded amounts and the
            // status; any other field keeps its default.
            EventTotalIncome.RespObjectBean.EventListBean eventItem = new EventTotalIncome.RespObjectBean.EventListBean();
            eventItem.setCurrencySign(event.getCurrencySign());
            eventItem.setEventName(event.getEventName());

            eventItem.setOfflineIncome(roundToTwoDecimals(event.getOfflineIncome()));
            eventItem.setOnlineIncome(roundToTwoDecimals(event.getOnlineIncome()));
            eventItem.setRefundPrice(roundToTwoDecimals(event.getRefundPrice()));
            eventItem.setStatus(event.getStatus());
            eventList.add(eventItem);
        }
        adapter.notifyDataSetChanged();

        double totalOnline = roundToTwoDecimals(data.getRespObject().getTotalOnline());
        double totalOnlineDollar = roundToTwoDecimals(data.getRespObject().getTotalOnlineDollar());
        double totalOffline = roundToTwoDecimals(data.getRespObject().getTotalOffline());
        double totalOfflineDollar = roundToTwoDecimals(data.getRespObject().getTotalOfflineDollar());

        // Concatenating a double prints Java's default form, not a fixed two decimals. For
        // example, 13.5 shows as "￥13.5" and 100.0 as "￥100.0".
        String onlineIncomeText = "￥" + totalOnline;
        String onlineDollarIncomeText = "$" + totalOnlineDollar;
        String offlineIncomeText = "￥" + totalOffline;
        String offlineDollarIncomeText = "$" + totalOfflineDollar;
        // Adds the already-rounded online and offline values, then rounds again; for example,
        // 10.25 + 3.5 gives "￥13.75".
        String incomeText = "￥" + roundToTwoDecimals(totalOnline + totalOffline);
        String dollarIncomeText = "$" + roundToTwoDecimals(totalOnlineDollar + totalOfflineDollar);

        totalIncomeText.setText(incomeText);
        totalDollarIncomeText.setText(dollarIncomeText);

        totalOnlineIncomeText.setText(onlineIncomeText);
        totalOnlineDollarIncomeText.setText(onlineDollarIncomeText);

        totalOfflineIncomeText.setText(offlineIncomeText);
        totalOfflineDollarIncomeText.setText(offlineDollarIncomeText);
    }

    @Override
    public void showIncomeError(String msg) {

    }

    @Override
    public String getCurrentUserId() {
        // Empty until onCreate reads the stored user id, which happens before loadIncome runs.
        return userId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_event_income_back:
                AppManager.getInstance().finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager is what lets the back button close this screen through
        // finishActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.user_set_event_income);
        userId = UserPrefs.getString(this, "userId", "");

        initViews();
        bindListeners();
        initHeader();
        loadIncome();
    }
}
