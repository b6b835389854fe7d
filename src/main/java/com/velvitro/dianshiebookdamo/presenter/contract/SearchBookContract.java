/*
 * Declares two book queries that both end in a SearchBean: one by book name, and one by book type
 * with page and size as strings. Each query has its own model method, presenter request and view
 * callback, so the view can tell which query a result answers.
 */
package com.velvitro.dianshiebookdamo.presenter.contract;

import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseModel;
import com.velvitro.dianshiebookdamo.ui.base.BasePresenter;
import com.velvitro.dianshiebookdamo.ui.base.BaseView;

import rx.Observable;

/**
 * 搜索书籍代理协议
 */
public interface SearchBookContract {
    interface Model extends BaseModel {
        Observable<SearchBean> getBooksData(String version, String ebookcode, String bookName);
        Observable<SearchBean> getBooksDataForType(String version, String ebookcode, String bookType, String page , String size);
    }
    interface  View extends BaseView{
        void returnBooksListData(SearchBean searchBean);
        void returnBooksListDataForType(SearchBean searchBean);
    }

    abstract  class Presenter extends BasePresenter<View,Model>{
      public abstract  void getBooksDataRequest(String version,String ebookcode, String bookName);
      public abstract   void getBooksDataRequestForType(String version,String ebookcode, String bookType,String page ,String size);

    }

}
