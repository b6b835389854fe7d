/*
 * Declares how one book's detail is fetched and delivered: the Model turns version, ebookcode and
 * bookId into an Observable of BookDetailBean, the View receives the bean, and the Presenter's
 * request takes the same three arguments the model does.
 */
package com.velvitro.dianshiebookdamo.presenter.contract;

import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseModel;
import com.velvitro.dianshiebookdamo.ui.base.BasePresenter;
import com.velvitro.dianshiebookdamo.ui.base.BaseView;

import rx.Observable;

public interface BookDetailContract {
    interface Model extends BaseModel {
        Observable<BookDetailBean> getBookDetailData(String version, String ebookcode, String bookId);
    }
    interface  View extends BaseView{
        void returnBookDetailData(BookDetailBean mBookDetailBean);
    }

    abstract  class Presenter extends BasePresenter<View,Model>{
      public abstract  void getBookDetailRequest(String version,String ebookcode, String bookId);
    }

}
