/*
 * Backs a list of ticket rows where the user picks how many of each ticket to take using plus and
 * minus buttons. Each row's count is kept in selectedCounts, keyed by ticket id as a string and
 * passed on through selectedMap. totalCount and totalPrice keep running totals across all rows.
 * Plus taps report to selectionListener and minus taps to priceListener, and neither is
 * null-checked, so both must be set before a user taps. The click handlers read the count and
 * remaining stock back from the row's text views, so that text is part of the state.
 */
package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.database.Ticket;
import com.miradex.activity_manager.manager_fragment.data.SerializableMap;
import com.miradex.util.PreciseMath;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTicketAdapter extends BaseAdapter{

    private Context context;
    private List<Ticket> tickets;
    /**
     * Holds the same picks as selectedCounts in the form handed to both listeners; updateSelection
     * refreshes it after each change.
     */
    private SerializableMap selectedMap = new SerializableMap();
    /**
     * Maps ticket id to picked count, both as strings; a ticket is removed once its count falls
     * back to zero.
     */
    private Map<String, String> selectedCounts = new HashMap<>();
    private LayoutInflater inflater;
    /**
     * Total picks over all rows: each plus tap adds one and each minus tap takes one away.
     */
    private int totalCount = 0;
    private SelectionListener selectionListener;
    private int selectedPosition = -1;
    private PriceListener priceListener;
    /**
     * Summed price of every picked ticket; free tickets never change it.
     */
    private double totalPrice =0.0;

    //暴露接口
    public interface SelectionListener {
        /**
         * Fired after every plus tap with the total pick count, the current picks and the total
         * price.
         */
        void onSelectionChanged(int selectCount, SerializableMap selectedMap,double totalPrice);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;

    }

    /**
     * Keeps the caller's list by reference, not as a copy.
     */
    public AddTicketAdapter(List<Ticket> tickets, Context context) {
        this.tickets = tickets;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores count for the ticket at position, then pushes the whole map into selectedMap so
     * listeners see it. For example, ticketId 7 with count 3 stores "7" -> "3".
     */
    private void updateSelection(int position, int count) {
        selectedCounts.put("" + tickets.get(position).ticketId,""+count);
        selectedMap.setMap(selectedCounts);
    }

    //暴露价格监听
    public interface PriceListener {
        /**
         * Fired after every minus tap with the same three values that SelectionListener receives.
         */
        void onTotalChanged(int totalCount,SerializableMap selectMap,double totalPrice);
    }

    public void setPriceListener(PriceListener priceListener) {
        this.priceListener = priceListener;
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
        // The row id is the position; ticket ids are not used here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views looked up once into a ViewHolder kept as the
        // tag; a recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_add_people_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_add_ticket_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_add_ticketnum);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_ticket_type);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_a_money);
            holder.residueText = (TextView) convertView.findViewById(R.id.tv_residue);
            holder.addLayout = (AutoRelativeLayout) convertView.findViewById(R.id.rl_add);
            holder.reduceLayout = (AutoLinearLayout) convertView.findViewById(R.id.ll_reduce);
            holder.plusLayout = (AutoLinearLayout) convertView.findViewById(R.id.ll_plus);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_ticketnum);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(tickets.get(position).ticketName);
        // The row shows this ticket's own count kept in selectedCounts, so a rebind keeps the picks.
        String p = selectedCounts.containsKey("" + tickets.get(position).ticketId) ? selectedCounts.get("" + tickets.get(position).ticketId) : "0";
        holder.countText.setText(p);
        // A ticket with zero stock shows R.string.selled_fininsh instead of a remaining count, and
        // both buttons ignore taps on it.
        if (tickets.get(position).ticketCount == 0) {
            holder.numText.setVisibility(View.GONE);
            holder.residueText.setText(R.string.selled_fininsh);
        } else {
            // The stock shown is what remains after this row's picks.
            String f = "" + (tickets.get(position).ticketCount - Integer.parseInt(p));
            holder.numText.setVisibility(View.VISIBLE);
            holder.residueText.setText(f);
        }

        // A price of 0 hides the price view and puts R.string.free in the type text; any other
        // price is written there instead.
        if (tickets.get(position).ticketPrice == 0) {
            holder.priceText.setVisibility(View.GONE);
            holder.typeText.setText(R.string.free);
        } else {
            String money = "" + tickets.get(position).ticketPrice;
            holder.priceText.setVisibility(View.VISIBLE);
            holder.typeText.setText(money);
        }
        // The count's background is orange while the row has picks, as plus and minus leave it.
        holder.addLayout.setBackgroundResource("0".equals(p) ? R.drawable.buttonback : R.drawable.orangeback);
        //加号监听
        final  ViewHolder finalHolder = holder;
        // On a plus tap below the stock, one more pick is added. For example, with stock 5, count
        // 2 and price 10, the count becomes 3, the residue text goes from 3 to 2, and totalPrice
        // rises by 10.
        holder.plusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int total = 0;
                int num = 0;
                if (tickets.get(position).ticketCount != 0) {
                    if (Integer.parseInt(finalHolder.countText.getText().toString()) < tickets.get(position).ticketCount) {
                        if (tickets.get(position).ticketPrice != 0){
                            // PreciseMath is used so repeated additions such as 0.1 + 0.2 do
                            // not pick up double rounding error.
                            totalPrice = PreciseMath.add(totalPrice,PreciseMath.toDouble(tickets.get(position).ticketPrice));
                        }
                        // totalCount and totalPrice are shared by all rows, so a tap on any row
                        // moves the adapter-wide totals.
                        totalCount += 1;
                        num = Integer.parseInt(finalHolder.countText.getText().toString()) + 1;
                        updateSelection(position, num);
                        // The residue is decremented from its shown text rather than recomputed,
                        // so it depends on getView having set it to stock minus count.
                        total = Integer.parseInt(finalHolder.residueText.getText().toString()) - 1;
                        String s = "" + total;
                        finalHolder.residueText.setText(s);
                    } else if (Integer.parseInt(finalHolder.countText.getText().toString()) >= tickets.get(position).ticketCount) {
                        num = tickets.get(position).ticketCount;
                        finalHolder.residueText.setText("0");
                    }
                    finalHolder.addLayout.setBackgroundResource(R.drawable.orangeback);
                    String counts = "" + num;
                    finalHolder.countText.setText(counts);
                    // The listener is called even when the stock cap was reached and nothing
                    // changed.
                    selectionListener.onSelectionChanged(totalCount, selectedMap,totalPrice);
                }
            }
        });
        //减号监听
        holder.reduceLayout.setOnClickListener(new View.OnClickListener() {
            // A minus tap reverses one pick: count, residue, totalCount and totalPrice each move
            // back by one ticket.
            @Override
            public void onClick(View v) {
                int num = 0;
                int total = 0;
                if (tickets.get(position).ticketCount != 0) {
                    // At count 0 nothing is subtracted; num stays 0, so the reset below still
                    // runs.
                    if (Integer.parseInt(finalHolder.countText.getText().toString()) != 0) {
                        if (tickets.get(position).ticketPrice != 0){
                            totalPrice = PreciseMath.subtract(totalPrice,PreciseMath.toDouble(tickets.get(position).ticketPrice));
                        }
                        totalCount -= 1;
                        num = Integer.parseInt(finalHolder.countText.getText().toString()) - 1;
                        updateSelection(position, num);
                        total = Integer.parseInt(finalHolder.residueText.getText().toString()) + 1;
                        String ts = "" + total;
                        finalHolder.residueText.setText(ts);
                    }
                    // When the count reaches 0, the row goes back to the plain background, the
                    // ticket leaves selectedCounts and the residue shows full stock. For example,
                    // stock 5 and count 1 become count 0 and residue 5.
                    if (num == 0) {
                        finalHolder.addLayout.setBackgroundResource(R.drawable.buttonback);
                        selectedCounts.remove(""+tickets.get(position).ticketId);
                        finalHolder.residueText.setText(""+tickets.get(position).ticketCount);
                    }
                    String counts = "" + num;
                    finalHolder.countText.setText(counts);
                    // Minus taps report to priceListener, not selectionListener.
                    priceListener.onTotalChanged(totalCount, selectedMap,totalPrice);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        TextView nameText;
        TextView countText;
        TextView typeText;
        TextView priceText;
        TextView residueText;
        AutoRelativeLayout addLayout;
        AutoLinearLayout reduceLayout;
        AutoLinearLayout plusLayout;
        TextView numText;
    }
}
