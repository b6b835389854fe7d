/*
 * Declares the paged store listing: the Model emits a whole BookStoreBean for a page and size,
 * both given as strings, and the Presenter's request takes the same four arguments.
 */
package com.velvitro.dianshiebookdamo.presenter.contract;

import com.velvitro.dianshiebookdamo.bean.BookStoreBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseModel;
import com.velvitro.dianshiebookdamo.ui.base.BasePresenter;
import com.velvitro.dianshiebookdamo.ui.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 书城列表代理协议
 */
public interface BooksContract {
    interface Model extends BaseModel {
        Observable<BookStoreBean> getBooksData(String version, String ebookcode, String page, String size);
    }
    interface  View extends BaseView{
        /**
         * Receives only the Books list, not the BookStoreBean the model emits, so a presenter has
         * to take the list out of the bean.
         */
        void returnBooksListData(List<BookStoreBean.Books> bookStoreBeanList);
    }

    abstract  class Presenter extends BasePresenter<View,Model>{
      public abstract  void getBooksDataRequest(String version,String ebookcode, String page, String size);
    }

}
