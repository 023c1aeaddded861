/*
 * Displays one order's details. onCreate registers the screen with AppManager, reads the six order
 * extras that OrderActivity passes, wires the back row and writes each value into its text view.
 * The payment status is the only value turned into text rather than shown as passed.
 */
package com.miradex.activity_manager.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.util.AppManager;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * One order, opened from OrderActivity with the order's fields: its number, payment status, buyer
 * and the buyer's email and cellphone, and when it was placed.
 */
public class OrderDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These fields are read once in onCreate and only used there.
     */
    private int orderStatus;
    private String orderNumber;
    private String orderName;
    private String orderEmail;
    private String orderCellphone;
    private String orderDate;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_detail_back:
                // Closes through AppManager, which registered this screen in onCreate.
                AppManager.getInstance().finishActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.order_detail);
        // A missing status defaults to 0 and is therefore shown as unpaid.
        orderStatus = getIntent().getIntExtra("ORDER_STATUS", 0);
        // A missing string extra reads as null.
        orderNumber = getIntent().getStringExtra("ORDER_NUM");
        orderName = getIntent().getStringExtra("ORDER_NAME");
        orderEmail = getIntent().getStringExtra("ORDER_EMAIL");
        orderCellphone = getIntent().getStringExtra("ORDER_CELLPHONE");
        orderDate = getIntent().getStringExtra("ORDER_DATE");
        ((AutoLinearLayout) findViewById(R.id.ll_order_detail_back)).setOnClickListener(this);
        // ORDER_STATUS carries the order's payStatus: 1 paid.
        ((TextView) findViewById(R.id.tv_order_detail_state)).setText(orderStatus == 1 ? R.string.paid : R.string.unPaid);
        ((TextView) findViewById(R.id.tv_order_detail_num)).setText(orderNumber);
        ((TextView) findViewById(R.id.tv_order_detail_name)).setText(orderName);
        ((TextView) findViewById(R.id.tv_order_detail_email)).setText(orderEmail);
        ((TextView) findViewById(R.id.tv_order_detail_cellphone)).setText(orderCellphone);
        ((TextView) findViewById(R.id.tv_order_detail_date)).setText(orderDate);
    }
}
