package com.aspsine.irecyclerview;

import android.view.View;

/**
 * Stand-in for the irecyclerview library's listener: called when the list's last row shows.
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
