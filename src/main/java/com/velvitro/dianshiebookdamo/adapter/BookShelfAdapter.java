package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;

import java.util.List;

/**
 * 书架网格：每本书一个封面和书名
 */
public class BookShelfAdapter extends BaseAdapter {
    private final List<BookDetailBean> mBooks;
    private final Context mContext;

    public BookShelfAdapter(List<BookDetailBean> books, Context context) {
        mBooks = books;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_book_item, parent, false);
        }
        ImageLoaderUtils.display(mContext, (ImageView) convertView.findViewById(R.id.book_cover), mBooks.get(position).getBookIcon());
        ((TextView) convertView.findViewById(R.id.book_name)).setText(mBooks.get(position).getBookName());
        return convertView;
    }
}
