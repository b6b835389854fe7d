/*
 * Wraps the given adapter in one that places headers first, then the rows, then one footer, so
 * getAdapter().getItemCount() is the header count plus the row count plus one.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the irecyclerview library's list: a RecyclerView with header views above the rows
 * and a load-more footer below them. Each scroll that shows the last row calls the
 * OnLoadMoreListener, whatever the footer's status. Pull-to-refresh is not drawn.
 */
public class IRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    private final List<View> mHeaders = new ArrayList<>();
    private LoadMoreFooterView mFooter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Adapter mAdapter;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new LoadMoreFooterView(context);
        mFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empty in this stub; in the irecyclerview library it turns the pull-to-refresh header on or
     * off.
     */
    public void setRefreshEnabled(boolean enabled) {
    }

    /**
     * Empty in this stub; in the library it shows or hides the refreshing header.
     */
    public void setRefreshing(boolean refreshing) {
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        mFooter.setStatus(status);
    }

    public LoadMoreFooterView getLoadMoreFooterView() {
        return mFooter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        super.setAdapter(new WrapperAdapter());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mOnLoadMoreListener == null || mAdapter == null || mAdapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= mHeaders.size() + mAdapter.getItemCount() - 1) {
            mOnLoadMoreListener.onLoadMore(mFooter);
        }
    }

    /** Headers, then the given adapter's rows, then the footer. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        WrapperAdapter() {
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                return TYPE_HEADER + position;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - mHeaders.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(mFooter) { };
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
                return new ViewHolder(mHeaders.get(viewType - TYPE_HEADER)) { };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_FOOTER || (type >= TYPE_HEADER && type < TYPE_HEADER + mHeaders.size())) {
                return;
            }
            mAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }
    }
}
