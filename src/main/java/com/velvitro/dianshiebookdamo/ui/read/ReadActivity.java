package com.velvitro.dianshiebookdamo.ui.read;

import android.content.Context;
import android.content.Intent;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.presenter.ArticleContentPresenter;
import com.velvitro.dianshiebookdamo.presenter.model.ArticleContentModel;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;

/**
 * 阅读页
 */
public class ReadActivity extends BaseActivity<ArticleContentPresenter, ArticleContentModel> {
    public static final String BOOK = "book";
    public static final String CHAPTER_INDEX = "chapterIndex";

    public static void startActivity(Context context, BookDetailBean book) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra(BOOK, book));
    }

    public static void startActivity(Context context, BookDetailBean book, String chapterIndex) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra(BOOK, book).putExtra(CHAPTER_INDEX, chapterIndex));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
