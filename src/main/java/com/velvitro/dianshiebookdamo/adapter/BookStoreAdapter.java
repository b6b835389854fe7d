/*
 * Binds store listing entries to grid cells. It uses the same cell layout as the shelf grid but
 * takes the lighter BookStoreBean.Books entries that the store request returns.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookStoreBean;

import java.util.List;

/**
 * 书城网格：每本书一个封面和书名
 */
public class BookStoreAdapter extends GridAdapter<BookStoreBean.Books> {
    public BookStoreAdapter(List<BookStoreBean.Books> books, Context context) {
        super(books, context, R.layout.adapter_book_item);
    }

    @Override
    protected void bind(View view, BookStoreBean.Books book) {
        // Cover and name are set on every call, so a recycled cell never keeps showing the
        // previous book's title.
        ImageLoaderUtils.display(mContext, (ImageView) view.findViewById(R.id.book_cover), book.getBookIcon());
        ((TextView) view.findViewById(R.id.book_name)).setText(book.getBookName());
    }
}
