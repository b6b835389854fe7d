/*
 * Header view for a book's catalog that shows the book name and a total chapter count. After XML
 * inflation it looks up its title and chapter TextViews among its own children, and setChapterHead
 * then fills them from a BookDetailBean, so it must only be called once inflation has finished.
 */
package com.velvitro.dianshiebookdamo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;

public class CatalogHeaderLayout extends LinearLayout {

    private TextView mTitle;
    private TextView mSort;
    private TextView mChapter;

    public CatalogHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup happens here rather than in the constructor because children declared in XML
        // are attached only once inflation completes.
        initHeaderLayout(this);
    }

    private void initHeaderLayout(View view) {
        mTitle = view.findViewById(R.id.title);
        mChapter = view.findViewById(R.id.chapter);
    }

    public void setChapterHead(Context context, BookDetailBean bookDetailBean) {
        mTitle.setText(bookDetailBean.getBookName());
        String allChapterFormat = getResources().getString(R.string.all_chapter);
        // all_chapter is a format pattern filled with the chapter list size, so a book with 120
        // chapters gets 120 substituted into it.
        String allChapterText = String.format(allChapterFormat, bookDetailBean.getChapters().size());
        mChapter.setText(allChapterText);
    }
}
