/*
 * Stand-in for githang's ChoiceListAdapter (com.githang:androidsnippet), which Maven Central does
 * not serve: a list adapter for a ListView in a choice mode. Each row is the given layout inside a
 * checkable frame, so the row's checkable view (the given id) shows the ListView's choice.
 * Subclasses hold their views in holdView and fill them in bindView; the ViewHolder keeps views by
 * id: hold(id) holds one, get(id) gives it.
 */
package com.githang.android.snippet.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.List;

public abstract class ChoiceListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private final List<T> data;
    private final int checkableId;

    public ChoiceListAdapter(Context context, int layoutRes, List<T> data, int checkableId) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
        this.checkableId = checkableId;
    }

    protected abstract void holdView(ViewHolder holder);

    protected abstract void bindView(ViewHolder holder, int position, T data);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableRow row = (CheckableRow) convertView;
        if (row == null) {
            row = new CheckableRow(context);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            row.addView(LayoutInflater.from(context).inflate(layoutRes, row, false));
            row.holder = new ViewHolder(row);
            holdView(row.holder);
            row.checkable = (Checkable) row.findViewById(checkableId);
        }
        bindView(row.holder, position, getItem(position));
        if (parent instanceof AbsListView) {
            row.setChecked(((AbsListView) parent).isItemChecked(position));
        }
        return row;
    }

    public static class ViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View root) {
            this.root = root;
        }

        public View hold(int id) {
            View view = root.findViewById(id);
            views.put(id, view);
            return view;
        }

        public View get(int id) {
            View view = views.get(id);
            return view != null ? view : hold(id);
        }
    }

    /** The row: the ListView checks it, and it passes that on to the checkable view. */
    private static class CheckableRow extends FrameLayout implements Checkable {
        ViewHolder holder;
        Checkable checkable;

        CheckableRow(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (checkable != null) {
                checkable.setChecked(checked);
            }
        }

        @Override
        public boolean isChecked() {
            return checkable != null && checkable.isChecked();
        }

        @Override
        public void toggle() {
            setChecked(!isChecked());
        }
    }
}
