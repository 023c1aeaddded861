/*
 * Binds a list of form field beans to rows that show the field name, a required-state icon and a
 * delete icon. Rows are reused through a ViewHolder kept in each view's tag. The field name
 * decides which icons are visible. The required flag then picks the image of the required icon.
 * Taps on either icon go out as the row position to listeners the host sets through the two
 * setters. The adapter never edits the list itself, so the host changes the data and refreshes the
 * list.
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
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FormAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept as the caller's reference; when it is null, getCount reports zero rows and getItem
     * returns null.
     */
    private ArrayList<FormType.RespObjectBean> formItems;
    private Context context;
    private OnDeleteListener deleteListener;
    private OnRequiredListener requiredListener;
    /**
     * Caches the three child views so a recycled row skips findViewById on every bind.
     */
    class ViewHolder{
        ImageView requiredIcon;
        ImageView deleteIcon;
        TextView nameText;
    }
    /**
     * Gets the position of the row whose delete icon was tapped; deleting the item is up to the
     * implementer.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * The delete click handler calls this listener with no null check, so set it before rows can
     * be tapped.
     */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnRequiredListener{
        void onRequiredClick(int position);
    }

    /**
     * Like the delete listener, this one is called unchecked, so set it before the list can be
     * tapped.
     */
    public void setOnRequiredListener(OnRequiredListener requiredListener){
        this.requiredListener = requiredListener;
    }

    public FormAdapter(ArrayList<FormType.RespObjectBean> formItems, Context context) {
        this.formItems = formItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return formItems == null ? 0 : formItems.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end of a non-null list throws from ArrayList.get.
        return formItems == null ? null : formItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.release_event_form_item,null);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_form_delete);
            holder.requiredIcon = (ImageView) view.findViewById(R.id.iv_form_required);
            holder.nameText = (TextView) view.findViewById(R.id.tv_form_name);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // getView indexes the list directly, so it relies on getCount having returned more than
        // zero.
        FormType.RespObjectBean bean = formItems.get(position);
        holder.nameText.setText(bean.getShowName());
        // Every branch sets both icons, so a recycled row never keeps the visibility of its old
        // field: "username" and "email_address" hide both, "mobile_phone" hides only delete, and
        // any other field shows both.
        if(bean.getFieldName().equals("username") || bean.getFieldName().equals("email_address")){
            //姓名和邮件设置为必须
            holder.requiredIcon.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.GONE);
        }else if(bean.getFieldName().equals("mobile_phone")){
            //电话设置为可选
            holder.deleteIcon.setVisibility(View.GONE);
            holder.requiredIcon.setVisibility(View.VISIBLE);
        }else{
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.requiredIcon.setVisibility(View.VISIBLE);
        }
        // The required image appears only for a visible icon whose required value is 1; for
        // example, "mobile_phone" with required 1 gets isrequired, while with required 0 it gets
        // notrequired.
        if(holder.requiredIcon.getVisibility() == View.VISIBLE && bean.getRequired() == 1){
            Glide.with(context).load(R.drawable.isrequired).into(holder.requiredIcon);
        }else{
            Glide.with(context).load(R.drawable.notrequired).into(holder.requiredIcon);
        }
        // Handlers are set again on each bind, so a recycled row reports its current position, not
        // the one it was inflated for.
        holder.requiredIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requiredListener.onRequiredClick(position);
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });
        return view;
    }
}
