package com.aspsine.irecyclerview.bean;

/**
 * Stand-in for the irecyclerview library's page bean: whether the next result replaces the list
 * (refresh) or is appended to it (load more).
 */
public class PageBean {
    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
