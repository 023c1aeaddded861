/*
 * Shows a list of collection records, one row each, with the record's name, its ticket names or a
 * no-limit label, a use label picked by collectionType, and either a live check-in count or a
 * not-started or stopped label derived from the start and end times. Rows are recycled through a
 * holder stored as the view's tag, and the adapter keeps no state beyond the list it was given.
 */
package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.database.CollectionRecord;
import com.miradex.util.DateUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Holds the caller's list by reference, so each row shows that list as it stands when the row is
 * bound.
 */
public class CollectionAdapter extends BaseAdapter{

    private Context context;
    private List<CollectionRecord> records;
    private LayoutInflater inflater;

    public CollectionAdapter(Context context, List<CollectionRecord> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        // A view is inflated only when no recycled one is offered; the holder saved in the tag
        // spares later findViewById lookups, and AutoUtils.auto scales each fresh layout once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.collect_manager_item, parent, false);
            holder = new ItemHolder();
            holder.countLayout = convertView.findViewById(R.id.ll_manager_count);
            holder.countView = convertView.findViewById(R.id.tv_manager_count);
            holder.stateView = convertView.findViewById(R.id.tv_manager_state);
            holder.ticketNameView = convertView.findViewById(R.id.tv_manager_ticketname);
            holder.useView = convertView.findViewById(R.id.tv_manager_use);
            holder.nameView = convertView.findViewById(R.id.tv_manager_name);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.nameView.setText(records.get(position).collectionName);
        // A null or empty ticketNames shows the no_limit text instead of a blank.
        if (TextUtils.isEmpty(records.get(position).ticketNames)) {
            holder.ticketNameView.setText(R.string.no_limit);
        } else {
            holder.ticketNameView.setText(records.get(position).ticketNames);
        }

        // Only collectionType 0 shows collect_info; every other value shows collect_out_in.
        if (records.get(position).collectionType == 0){
            holder.useView.setText(R.string.collect_info);
        }else {
            holder.useView.setText(R.string.collect_out_in);
        }

        String status = DateUtils.getActivityStatusRes(records.get(position).startTime, records.get(position).endTime);
        // The status string is matched against the fixed numeric ids (res/values/public.xml) that
        // DateUtils returns for three states. Times that do not parse give "", which shows neither.
        if (status.contains(String.valueOf(R.string.running))) {
            holder.stateView.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.VISIBLE);
            // Only a running collection shows its check-in count, with the state label hidden.
            holder.countView.setText(records.get(position).checkinCount + "");
        } else if (status.contains(String.valueOf(R.string.not_start))) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.GONE);
            // The count is reset to 0 even though it is hidden, so a recycled view keeps no
            // earlier count.
            holder.countView.setText("0");
            holder.stateView.setText(R.string.not_start);
        } else if (status.contains(String.valueOf(R.string.stop))) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.GONE);
            holder.countView.setText("0");
            holder.stateView.setText(R.string.stop);

        } else {
            // Neither the state label nor the count is shown when the status matches no known
            // state.
            holder.stateView.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ItemHolder {
        TextView nameView;
        TextView useView;
        TextView ticketNameView;
        TextView stateView;
        TextView countView;
        AutoLinearLayout countLayout;
    }
}
