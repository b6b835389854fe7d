/*
 * Declares the chapter-content triad: a Model that yields an ArticleContentBean for a book and
 * chapter, a View that receives it, and a Presenter type bound to both through BasePresenter.
 */
package com.velvitro.dianshiebookdamo.presenter.contract;

import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseModel;
import com.velvitro.dianshiebookdamo.ui.base.BasePresenter;
import com.velvitro.dianshiebookdamo.ui.base.BaseView;

import rx.Observable;

/**
 * 内容页面代理协议
 */
public interface ArticleContentContract {
    interface Model extends BaseModel {
        /**
         * Takes no chapter index, so the index the view callback needs can only come from the
         * presenter request's own argument.
         */
        Observable<ArticleContentBean> getArticleContentData(String version, String ebookcode, String bookId, String chapterId);
    }
    interface  View extends BaseView{
        void returnArticleContentData(ArticleContentBean mArticleContentBean, int chapterIndex );
    }

    abstract  class Presenter extends BasePresenter<View,Model>{
      /**
       * The request and the view callback both end with the chapter's index, handed back with its
       * content.
       */
      public abstract  void getArticleContentRequest(String version,String ebookcode, String bookId, String chapterId, int chapterIndex);
    }

}
