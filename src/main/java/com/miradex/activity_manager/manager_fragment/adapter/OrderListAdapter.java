/*
 * Shows one order per row with its number, buyer name, time, price and a coloured payment state.
 * getView reuses inflated rows through a ViewHolder kept in each view's tag and rebinds every
 * field on each call.
 */
package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.database.Order;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private List<Order> orders;
    private LayoutInflater inflater;

    /**
     * The orders list is kept by reference, and the inflater is taken once from the given context.
     */
    public OrderListAdapter(List<Order> orders, Context context) {
        this.orders = orders;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are found once per inflated row and kept in the holder; recycled rows skip
        // the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_item, parent, false);
            viewHolder.orderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            viewHolder.orderState = (TextView) convertView.findViewById(R.id.tv_order_state);
            viewHolder.orderName = (TextView) convertView.findViewById(R.id.tv_order_name);
            viewHolder.orderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
            viewHolder.orderPrice = (TextView) convertView.findViewById(R.id.tv_order_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each known status code picks a string resource and a colour: codes 0 and 2 share one
        // colour, 1, 5 and 6 are grey, and 4 has its own. Any other code, 3 among them, sets
        // neither, so a recycled row keeps the state text and colour it last showed.
        if (orders.get(position).orderStatus == 0) {
            viewHolder.orderState.setText(R.string.unPaid);
            viewHolder.orderState.setTextColor(ContextCompat.getColor(context, R.color.aFF1D00));
        } else if (orders.get(position).orderStatus == 1) {
            viewHolder.orderState.setText(R.string.paid);
            viewHolder.orderState.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else if (orders.get(position).orderStatus == 2) {
            viewHolder.orderState.setText(R.string.overtimeUnpaid);
            viewHolder.orderState.setTextColor(ContextCompat.getColor(context, R.color.aFF1D00));
        } else if (orders.get(position).orderStatus == 4) {
            viewHolder.orderState.setText(R.string.paying);
            viewHolder.orderState.setTextColor(ContextCompat.getColor(context, R.color.a59c709));
        } else if (orders.get(position).orderStatus == 5) {
            viewHolder.orderState.setText(R.string.cancelPaid);
            viewHolder.orderState.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }else if (orders.get(position).orderStatus == 6) {
            viewHolder.orderState.setText(R.string.offLinePay);
            viewHolder.orderState.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
        // These four fields are set on every bind, so they never carry over from a recycled row.
        viewHolder.orderNum.setText(orders.get(position).orderNumber);
        viewHolder.orderName.setText(orders.get(position).buyerName);
        // String concatenation joins the currency sign to totalPrice, so a total of 25 shows as
        // ￥25.
        viewHolder.orderPrice.setText("￥" + orders.get(position).totalPrice);
        viewHolder.orderDate.setText(orders.get(position).orderTime);
        return convertView;
    }

    class ViewHolder {
        TextView orderNum;
        TextView orderState;
        TextView orderName;
        TextView orderDate;
        TextView orderPrice;
    }
}
