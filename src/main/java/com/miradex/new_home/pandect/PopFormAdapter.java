/*
 * Lists form fields as rows of an icon and a display name, reusing rows through a ViewHolder kept
 * in the view tag. Each icon is loaded with Glide from a fixed base address with the field's icon
 * value appended.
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
import com.miradex.new_home.data.GetAllFormData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PopFormAdapter extends BaseAdapter {
    /**
     * A null list shows as zero rows in getCount, and getItem returns null for it.
     */
    private ArrayList<GetAllFormData.RespObjectBean> formItems;
    private Context context;
    private LayoutInflater inflater;

    public PopFormAdapter(ArrayList<GetAllFormData.RespObjectBean> items, Context context) {
        this.formItems = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return formItems == null ? 0 : formItems.size();
    }

    @Override
    public Object getItem(int position) {
        return formItems == null ? null : formItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay fixed when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.release_event_pop_item, null);
            holder.logoImage = (ImageView) view.findViewById(R.id.iv_custom_form_logo);
            holder.nameText = (TextView) view.findViewById(R.id.tv_custom_form_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The icon value is appended unchanged, so it must hold the rest of the address after the
        // fixed base. Loading into the holder's view on each bind replaces the image a recycled
        // row showed before.
        String logo = "https://img.eventhost.example" + formItems.get(position).getFieldIcon();
        Glide.with(context).load(logo).into(holder.logoImage);
        holder.nameText.setText(formItems.get(position).getShowName());
        return view;
    }

    /**
     * Caches the icon and name views so a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView logoImage;
        TextView nameText;
    }
}
