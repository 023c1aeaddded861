/*
 * Stand-in for githang's ChoiceListAdapter (com.githang:androidsnippet, named a by the app), which
 * Maven Central does not serve: a list adapter for a ListView in a choice mode. Each row is the
 * given layout inside a checkable frame, so the row's checkable view (the given id) shows the
 * ListView's choice. Subclasses hold their views in a(holder) and fill them in
 * a(holder, position, item); the holder a_2 keeps views by id: a(id) holds one, b(id) gives it.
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

public abstract class a<T> extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private final List<T> data;
    private final int checkableId;

    public a(Context context, int layoutRes, List<T> data, int checkableId) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
        this.checkableId = checkableId;
    }

    protected abstract void a(a_2 holder);

    protected abstract void a(a_2 holder, int position, T data);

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
            row.holder = new a_2(row);
            a(row.holder);
            row.checkable = (Checkable) row.findViewById(checkableId);
        }
        a(row.holder, position, getItem(position));
        if (parent instanceof AbsListView) {
            row.setChecked(((AbsListView) parent).isItemChecked(position));
        }
        return row;
    }

    public static class a_2 {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        a_2(View root) {
            this.root = root;
        }

        public View a(int id) {
            View view = root.findViewById(id);
            views.put(id, view);
            return view;
        }

        public View b(int id) {
            View view = views.get(id);
            return view != null ? view : a(id);
        }
    }

    /** The row: the ListView checks it, and it passes that on to the checkable view. */
    private static class CheckableRow extends FrameLayout implements Checkable {
        a_2 holder;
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
