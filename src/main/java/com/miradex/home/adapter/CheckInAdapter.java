/*
 * Feeds the check-in records of a collection detail response into a list view. Each row shows a
 * circular badge with the first letter of the attendee name, the name itself and the check-in
 * time. The adapter keeps the caller's list by reference, so it shows later changes to that list
 * once the list view is told to refresh. getView reuses row views through a ViewHolder kept in
 * each view's tag.
 */
package com.miradex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.home.data.CollectDetailData;
import com.miradex.view.CircleTextView;

import java.util.List;

public class CheckInAdapter extends BaseAdapter {
    /**
     * The caller's list, read on every getCount and getView call, so it must be non-null.
     */
    private List<CollectDetailData.RespObjectBean.CheckInListBean> checkInList;
    private Context context;
    /**
     * 管理传进来的XML布局
     */
    private LayoutInflater inflater;
    /**
     * Builds the inflater once from the given context, so new rows don't look it up again.
     */
    public CheckInAdapter(List<CollectDetailData.RespObjectBean.CheckInListBean> checkInList, Context context){
        this.checkInList=checkInList;
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return checkInList.size()==0?0:checkInList.size();
    }

    @Override
    public Object getItem(int i) {
        return checkInList.size()==0?0:checkInList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A null convertView means no row can be reused, so the item layout is inflated, its three
        // views are found once and they are stored in the tag; otherwise the holder stored earlier
        // is read back.
        ViewHolder holder=null;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.activity_collection_item,null);
            holder.letterView=(CircleTextView)convertView.findViewById(R.id.tv_collect_letter);
            holder.nameView=(TextView)convertView.findViewById(R.id.tv_collect_name);
            holder.timeView=(TextView)convertView.findViewById(R.id.tv_collect_time);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Rows whose attendee name is null or empty show no letter or name, only their own time,
        // so a recycled view keeps nothing of the previous row.
        if(!TextUtils.isEmpty(checkInList.get(i).getAttendeeName())){
            // The badge takes only the first char of the name, e.g. a name "Ab" gives "A".
            holder.letterView.setText(checkInList.get(i).getAttendeeName().substring(0,1));
            holder.nameView.setText(checkInList.get(i).getAttendeeName());
            holder.timeView.setText(checkInList.get(i).getAttendeeCheckInTime());
        } else {
            holder.letterView.setText("");
            holder.nameView.setText("");
            holder.timeView.setText(checkInList.get(i).getAttendeeCheckInTime());
        }
        return convertView;
    }
    /**
     * Caches the three child views of one row so binding needs no findViewById calls.
     */
    class ViewHolder{
        /**
         * 名字首字母
         */
        private CircleTextView letterView;
        /**
         * 名称
         */
        private TextView nameView;
        /**
         * 时间
         */
        private TextView timeView;

    }
}
