/*
 * Shows a mixed list of events and collection points, picking one of two row layouts for each item
 * from the text of its mark. Event rows show counts and income, plus either a countdown or a
 * running state worked out from the start and end times. Collection rows show names and a check-in
 * count, and open the barcode screen when their barcode area is tapped. getViewTypeCount and
 * getItemViewType together make the list view hand back only a recycled row of the same layout,
 * which is what lets getView cast the tag to the right holder.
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
import com.miradex.util.DateUtils;
import com.miradex.home.data.EventAndCollectData;
import com.miradex.home.detail.CollectionBarcode;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class ExercisingAdapter extends BaseAdapter {

    /**
     * Held by reference; each item's mark decides which row layout it gets.
     */
    private ArrayList<EventAndCollectData> events;
    private Context context;
    private LayoutInflater inflater;

    public ExercisingAdapter(ArrayList<EventAndCollectData> events, Context context) {
        this.events = events;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the item; getView reads the row data from events directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts: 0 for event rows and 1 for collection rows, so getItemViewType must stay
        // within 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // "event" is tested first, so a mark holding both words gives 0, and a mark holding
        // neither also falls back to 0, the event layout.
        if (events.get(position).getMark().contains("event")) {
            return 0;
        } else if (events.get(position).getMark().contains("collect")) {
            return 1;
        }
        return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExercisingViewHolder exercisingViewHolder = null;
        CollectViewHolder collectViewHolder = null;
        // The type is worked out before reuse, so a new row gets the right layout and a reused row
        // the right holder cast.
        int type = getItemViewType(position);
        final EventAndCollectData event = events.get(position);
        // Only the holder for this type is filled; the other stays null and the later switch never
        // touches it.
        if (convertView == null) {
            switch (type) {
                case 0:
                    exercisingViewHolder = new ExercisingViewHolder();
                    // Inflating against parent without attaching applies the layout's own
                    // parameters while the list view adds the row itself.
                    convertView = inflater.inflate(R.layout.exercising_item, parent, false);
                    exercisingViewHolder.eventNameView = (TextView) convertView.findViewById(R.id.text_activity_name);
                    exercisingViewHolder.checkinView = (TextView) convertView.findViewById(R.id.exercise_checkin);
                    exercisingViewHolder.participantsView = (TextView) convertView.findViewById(R.id.exercise_participants);
                    exercisingViewHolder.incomeView = (TextView) convertView.findViewById(R.id.exercise_income);
                    exercisingViewHolder.timeView = (TextView) convertView.findViewById(R.id.text_activity_time);
                    exercisingViewHolder.timesView = (TextView) convertView.findViewById(R.id.text_activity_times);
                    exercisingViewHolder.daysView = (TextView) convertView.findViewById(R.id.activity_days);
                    exercisingViewHolder.stateView = (TextView) convertView.findViewById(R.id.text_activity_state);
                    convertView.setTag(exercisingViewHolder);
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
            // The list view only passes back a view of the same type, so the tag holds the holder
            // kind that this type created.
            switch (type) {
                case 0:
                    exercisingViewHolder = (ExercisingViewHolder) convertView.getTag();
                    break;
                case 1:
                    collectViewHolder = (CollectViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                exercisingViewHolder.eventNameView.setText(event.getEventName());
                // Appending an empty string turns each count into text before it reaches setText.
                exercisingViewHolder.participantsView.setText(event.getAttendeeCount() + "");
                exercisingViewHolder.incomeView.setText(event.getIncome() + "");
                exercisingViewHolder.checkinView.setText(event.getCheckinCount() + "");
                // Any result other than the exact value "start" is shown as is in the days view,
                // with the time views visible.
                String activityDays = DateUtils.getCountdownText(event.getStartTime(), event.getEndTime());
                if (activityDays.equals("start")) {
                    // Hidden in the running branch; the other branch shows them again, so a
                    // recycled row takes the look of its own event.
                    exercisingViewHolder.timeView.setVisibility(View.GONE);
                    exercisingViewHolder.timesView.setVisibility(View.GONE);
                    exercisingViewHolder.daysView.setText("活动正在进行...");
                    exercisingViewHolder.stateView.setText("进行中");
                    exercisingViewHolder.stateView.setBackgroundResource(R.drawable.text_border_blue);
                } else {
                    exercisingViewHolder.timeView.setVisibility(View.VISIBLE);
                    exercisingViewHolder.timesView.setVisibility(View.VISIBLE);
                    exercisingViewHolder.daysView.setText(activityDays);
                    exercisingViewHolder.stateView.setText("售票中");
                    exercisingViewHolder.stateView.setBackgroundResource(R.drawable.buttonback);
                }
                break;
            case 1:
                collectViewHolder.collectNameView.setText(event.getCollectionName());
                collectViewHolder.eventNameView.setText(event.getEventName());
                collectViewHolder.checkinCountView.setText(event.getCheckinCount() + "");
                // A new listener is set on each bind and replaces the one from the view's earlier
                // item, so a tap uses the event captured for this position.
                collectViewHolder.barcodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the collection point id, the event id and a fixed login-type value
                        // as extras to the barcode screen.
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
     * Views of an event row, found once at inflation and reused on each bind.
     */
    class ExercisingViewHolder {
        TextView eventNameView;
        TextView participantsView;
        TextView incomeView;
        TextView checkinView;
        TextView timeView;
        TextView timesView;
        TextView daysView;
        TextView stateView;
    }

    /**
     * Views of a collection row; the barcode layout is the tap target.
     */
    class CollectViewHolder {
        TextView eventNameView;
        TextView collectNameView;
        TextView checkinCountView;
        AutoLinearLayout barcodeLayout;
    }
}
