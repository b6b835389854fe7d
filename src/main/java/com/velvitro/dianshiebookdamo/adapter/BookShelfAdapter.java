/*
 * Fills each shelf grid cell with a saved book's cover and name. GridAdapter handles creating and
 * recycling cells, so only the per-cell binding lives here.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;

import java.util.List;

/**
 * 书架网格：每本书一个封面和书名
 */
public class BookShelfAdapter extends GridAdapter<BookDetailBean> {
    public BookShelfAdapter(List<BookDetailBean> books, Context context) {
        super(books, context, R.layout.adapter_book_item);
    }

    @Override
    protected void bind(View view, BookDetailBean book) {
        // Both views are looked up on every bind, because GridAdapter hands back recycled cells
        // and each one must be fully rewritten for its new book.
        ImageLoaderUtils.display(mContext, (ImageView) view.findViewById(R.id.book_cover), book.getBookIcon());
        ((TextView) view.findViewById(R.id.book_name)).setText(book.getBookName());
    }
}
