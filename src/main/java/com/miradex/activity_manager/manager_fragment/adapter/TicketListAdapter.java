/*
 * Shows each ticket type's name, sold count and total count, with a progress bar filled in
 * proportion to sales. Rows are reused through a ViewHolder in the view's tag and are scaled by
 * AutoUtils when first inflated.
 */
package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.miradex.R;
import com.miradex.activity_manager.manager_fragment.data.TicketInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {

    private List<TicketInfo.RespObjectBean> tickets;
    private LayoutInflater inflater;

    public TicketListAdapter(Context context, List<TicketInfo.RespObjectBean> tickets) {
        this.tickets = tickets;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Lookups and AutoUtils scaling run only on fresh inflation, since a recycled view already
        // has both.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ticket_item, parent, false);
            viewHolder.ticketName = (TextView) convertView.findViewById(R.id.ticket_name);
            viewHolder.ticketSell = (TextView) convertView.findViewById(R.id.ticket_sell);
            viewHolder.ticketTotal = (TextView) convertView.findViewById(R.id.ticket_total);
            viewHolder.progressBar = (RoundCornerProgressBar) convertView.findViewById(R.id.ticket_progress);
            convertView.setTag(viewHolder);
            AutoUtils.auto(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TicketInfo.RespObjectBean bean = tickets.get(position);
        // The counts become Strings before setText, because TextView.setText with an int treats
        // the value as a string resource id.
        String ticketSell = bean.getSelledCount() + "";
        String ticketTotal = bean.getTicketCount() + "";
        viewHolder.ticketName.setText(bean.getTicketName());
        viewHolder.ticketSell.setText(ticketSell);
        viewHolder.ticketTotal.setText(ticketTotal);
        // The max is set before the progress so the sold count is measured against this ticket's
        // total: 30 sold of 120 fills a quarter of the bar.
        viewHolder.progressBar.setMax(bean.getTicketCount());
        viewHolder.progressBar.setProgress(bean.getSelledCount());
        return convertView;
    }

    /**
     * Holds the row's four child views, looked up once per inflation.
     */
    class ViewHolder {
        TextView ticketName;
        TextView ticketSell;
        TextView ticketTotal;
        RoundCornerProgressBar progressBar;
    }
}
