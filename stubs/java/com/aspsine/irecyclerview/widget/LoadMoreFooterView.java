/*
 * Hides itself for GONE; any other status makes it visible with its text.
 */
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the irecyclerview library's footer: one line of text per load-more status.
 */
public class LoadMoreFooterView extends TextView {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status mStatus = Status.GONE;

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
        setText(status == Status.LOADING ? "加载中…" : status == Status.ERROR ? "加载失败" : "没有更多了");
    }

    public Status getStatus() {
        return mStatus;
    }
}
