/*
 * Base for the app's grids. It holds the item list by reference, inflates one layout for each new
 * cell, and on every getView delegates to bind, so subclasses only map an item onto its views.
 * Because only one layout is ever used, any recycled view can be rebound for any position.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 网格适配器：每项一个布局，由 bind 填写
 */
public abstract class GridAdapter<T> extends BaseAdapter {
    /**
     * The list is not copied, so edits to the caller's list appear once notifyDataSetChanged is
     * called.
     */
    private final List<T> mItems;
    protected final Context mContext;
    private final int mLayoutId;

    public GridAdapter(List<T> items, Context context, int layoutId) {
        mItems = items;
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void bind(View view, T item);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no cell to reuse; inflating with attachToRoot false
        // lets the grid attach the cell itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        // bind runs for reused cells as well, so it must overwrite every view it uses.
        bind(convertView, mItems.get(position));
        return convertView;
    }
}
