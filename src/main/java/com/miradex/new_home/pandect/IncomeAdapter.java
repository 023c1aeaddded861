/*
 * Fills one read-only row per event with the event name, its online, offline and refund amounts,
 * and the event's currency sign beside each amount. A state image is chosen from the event status.
 * Rows are reused through a ViewHolder kept in the view tag. All rows are reported as disabled, so
 * the list treats them as display-only.
 */
package com.miradex.new_home.pandect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.new_home.data.EventTotalIncome;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class IncomeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * A null list shows as zero rows in getCount, and getItem returns null for it.
     */
    private ArrayList<EventTotalIncome.RespObjectBean.EventListBean> eventItems;//布局数据

    class ViewHolder {
        ImageView stateIcon;
        TextView offlineIncomeText;//线下消费
        TextView offlineCurrencyText;//货币类型
        TextView onlineIncomeText;//线上消费
        TextView onlineCurrencyText;
        TextView refundIncomeText;//退款
        TextView refundCurrencyText;//退款的货币类型
        TextView eventNameText;//事件名称
    }

    public IncomeAdapter(Context context, ArrayList<EventTotalIncome.RespObjectBean.EventListBean> eventItems) {
        this.context = context;
        this.eventItems = eventItems;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returning false for every row makes each row non-selectable and non-clickable in the list.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return eventItems == null ? 0 : eventItems.size();
    }

    @Override
    public Object getItem(int position) {
        return eventItems == null ? null : eventItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the view; the list adds the row itself.
            view = inflater.inflate(R.layout.user_set_event_income_item, parent, false);
            holder = new ViewHolder();
            holder.stateIcon = (ImageView) view.findViewById(R.id.iv_event_state);
            holder.refundIncomeText = (TextView) view.findViewById(R.id.tv_refundIncome);
            holder.refundCurrencyText = (TextView) view.findViewById(R.id.tv_refund_currency);
            holder.offlineIncomeText = (TextView) view.findViewById(R.id.tv_offlineIncome);
            holder.offlineCurrencyText = (TextView) view.findViewById(R.id.tv_offline_currency);
            holder.onlineIncomeText = (TextView) view.findViewById(R.id.tv_onlineIncome);
            holder.onlineCurrencyText = (TextView) view.findViewById(R.id.tv_online_currency);
            holder.eventNameText = (TextView) view.findViewById(R.id.user_set_eventName);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The list is indexed directly, which relies on getCount having bounded the position.
        EventTotalIncome.RespObjectBean.EventListBean eventListBean = eventItems.get(position);
        // Appending "" turns each amount into a String, so setText shows it as text. If a getter
        // returns an int, setText without this would read it as a resource id. A value of 12.5
        // becomes "12.5".
        String onlineIncome = eventListBean.getOnlineIncome() + "";
        String offlineIncome = eventListBean.getOfflineIncome() + "";
        String refundIncome = eventListBean.getRefundPrice() + "";
        holder.eventNameText.setText(eventListBean.getEventName());
        // One currency sign per event is shown beside all three amounts.
        holder.onlineCurrencyText.setText(eventListBean.getCurrencySign());
        holder.offlineCurrencyText.setText(eventListBean.getCurrencySign());
        holder.refundCurrencyText.setText(eventListBean.getCurrencySign());
        holder.onlineIncomeText.setText(onlineIncome);
        holder.offlineIncomeText.setText(offlineIncome);
        holder.refundIncomeText.setText(refundIncome);
        // Status 3 picks the endevent image and any other value picks underway; each bind loads
        // one of the two, so a recycled row never keeps the old image.
        if (eventListBean.getStatus() == 3) {
            Glide.with(context).load(R.drawable.endevent).into(holder.stateIcon);
        } else {
            Glide.with(context).load(R.drawable.underway).into(holder.stateIcon);
        }
        return view;
    }
}
