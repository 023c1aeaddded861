/*
 * Shows a mixed list of finished events and collection points, choosing for each item between an
 * event row layout and a collection row layout from the text of its mark. Event rows show the
 * name, attendee count, income and check-in count. Collection rows show names and a check-in
 * count, and open the barcode screen when their barcode area is tapped. With two view types
 * declared, the list view recycles rows only within a type, so the holder read from a reused
 * view's tag matches that type. The collection row uses the same layout and ids as in
 * ExercisingAdapter.
 */
package com.miradex.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.home.data.EventAndCollectData;
import com.miradex.home.detail.CollectionBarcode;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class FinishedAdapter extends BaseAdapter {
    /**
     * The caller's list, kept by reference and read on each call.
     */
    private List<EventAndCollectData> items;
    private Context context;
    private LayoutInflater inflater;

    public FinishedAdapter(List<EventAndCollectData> events, Context context) {
        this.items = events;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index; getView reads the row data from items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts: 0 for event rows and 1 for collection rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Marks are matched by substring: "event" is checked first, and a mark with neither word
        // gets the event layout, 0.
        if (items.get(position).getMark().contains("event")) {
            return 0;
        } else if (items.get(position).getMark().contains("collect")) {
            return 1;
        }
        return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FinishedViewHolder finishedViewHolder = null;
        CollectViewHolder collectViewHolder = null;
        final EventAndCollectData event = items.get(position);
        // The type is known before reuse, so inflation and the tag cast follow the same branch.
        int type = getItemViewType(position);
        // A fresh row is inflated and its views are found once for its type; a reused row gives
        // back its holder from the tag.
        if (convertView == null) {
            switch (type) {
                case 0:
                    finishedViewHolder = new FinishedViewHolder();
                    convertView = inflater.inflate(R.layout.finished_item, parent, false);
                    finishedViewHolder.eventNameView = (TextView) convertView.findViewById(R.id.text_finished_activity_name);
                    finishedViewHolder.participantsView = (TextView) convertView.findViewById(R.id.finished_participants);
                    finishedViewHolder.incomeView = (TextView) convertView.findViewById(R.id.finished_income);
                    finishedViewHolder.checkinView = (TextView) convertView.findViewById(R.id.finished_checkin);
                    convertView.setTag(finishedViewHolder);
                    break;
                case 1:
                    collectViewHolder = new CollectViewHolder();
                    convertView = inflater.inflate(R.layout.exercising_item_type2, parent, false);
                    collectViewHolder.barcodeLayout = (AutoLinearLayout) convertView.findViewById(R.id.ll_collect_barcode);
                    collectViewHolder.checkinCountView = (TextView) convertView.findViewById(R.id.tv_collect_checkincounts);
                    collectViewHolder.collectNameView = (TextView) convertView.findViewById(R.id.tv_collect_name);
                    collectViewHolder.eventNameView = (TextView) convertView.findViewById(R.id.tv_event_name);
                    convertView.setTag(collectViewHolder);
                    break;
            }
        } else {
            // The tag's holder kind matches type because rows are recycled only within their own
            // view type.
            switch (type) {
                case 0:
                    finishedViewHolder = (FinishedViewHolder) convertView.getTag();
                    break;
                case 1:
                    collectViewHolder = (CollectViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                // Event rows here carry no countdown or state, only the name and three counts
                // turned into text.
                finishedViewHolder.eventNameView.setText(event.getEventName());
                finishedViewHolder.participantsView.setText(event.getAttendeeCount() + "");
                finishedViewHolder.incomeView.setText(event.getIncome() + "");
                finishedViewHolder.checkinView.setText(event.getCheckinCount() + "");
                break;
            case 1:
                collectViewHolder.collectNameView.setText(event.getCollectionName());
                collectViewHolder.eventNameView.setText(event.getEventName());
                collectViewHolder.checkinCountView.setText(event.getCheckinCount() + "");
                // Set on every bind, so a tap uses this row's item rather than one the view showed
                // before.
                collectViewHolder.barcodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the barcode screen with the collection point id, the event id and
                        // a fixed login-type value.
                        Intent intent = new Intent(context, CollectionBarcode.class);
                        intent.putExtra("collectionId", event.getCollectPointId());
                        intent.putExtra("eventId", event.getEventId());
                        intent.putExtra("collect_login_type", "collect_login_type_homepage");
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Views of a finished event row, cached at inflation.
     */
    class FinishedViewHolder {
        TextView eventNameView;
        TextView participantsView;
        TextView incomeView;
        TextView checkinView;
    }

    /**
     * Views of a collection row; the barcode layout takes the tap.
     */
    class CollectViewHolder {
        TextView eventNameView;
        TextView collectNameView;
        TextView checkinCountView;
        AutoLinearLayout barcodeLayout;
    }
}
