package com.miradex.activity_manager.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * One order, opened from OrderActivity with the order's fields. So far it only takes them.
 */
public class OrderDetailActivity extends AppCompatActivity {
    private int orderStatus;
    private String orderNumber;
    private String orderName;
    private String orderEmail;
    private String orderCellphone;
    private String orderDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStatus = getIntent().getIntExtra("ORDER_STATUS", 0);
        orderNumber = getIntent().getStringExtra("ORDER_NUM");
        orderName = getIntent().getStringExtra("ORDER_NAME");
        orderEmail = getIntent().getStringExtra("ORDER_EMAIL");
        orderCellphone = getIntent().getStringExtra("ORDER_CELLPHONE");
        orderDate = getIntent().getStringExtra("ORDER_DATE");
    }
}
