/*
 * Keeps the shelf as one JSON array of BookDetailBean in preferences, under the key collection.
 * Every call parses the whole array again; add and remove change that fresh copy and then write it
 * back, so nothing besides the Gson instance is held in memory. Books are matched by id only.
 */
package com.velvitro.dianshiebookdamo.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架：收藏的书，存于偏好设置，最新加入的在前
 */
public class CollectionsManager {
    private static final String KEY = "collection";
    private static final CollectionsManager sInstance = new CollectionsManager();
    private final Gson mGson = new Gson();

    public static CollectionsManager getInstance() {
        return sInstance;
    }

    public List<BookDetailBean> getCollectionListBySort() {
        // On a first run the key is absent, so the default [] parses to an empty list.
        List<BookDetailBean> list = mGson.fromJson(SharedPreferencesUtil.getInstance().getString(KEY, "[]"),
                new TypeToken<List<BookDetailBean>>() { }.getType());
        return list;
    }

    public boolean isCollected(String bookId) {
        return indexOf(getCollectionListBySort(), bookId) >= 0;
    }

    public void add(BookDetailBean bean) {
        List<BookDetailBean> list = getCollectionListBySort();
        // A book already on the shelf stays where it is; a new one goes to index 0, so after
        // adding A and then B the list reads B, A.
        if (indexOf(list, bean.getBookId()) < 0) {
            list.add(0, bean);
            save(list);
        }
    }

    public void remove(String bookId) {
        List<BookDetailBean> list = getCollectionListBySort();
        int i = indexOf(list, bookId);
        if (i >= 0) {
            list.remove(i);
            save(list);
        }
    }

    private int indexOf(List<BookDetailBean> list, String bookId) {
        for (int i = 0; i < list.size(); i++) {
            // The first match wins; the stored list holds at most one entry per id, because add
            // skips duplicates.
            if (list.get(i).getBookId().equals(bookId)) {
                return i;
            }
        }
        return -1;
    }

    private void save(List<BookDetailBean> list) {
        SharedPreferencesUtil.getInstance().putString(KEY, mGson.toJson(list));
    }
}
