/*
 * Loads one page of the store listing. page and size go to the model as strings, and only the
 * inner book list reaches the view, not the wrapper.
 */
package com.velvitro.dianshiebookdamo.presenter;

import com.velvitro.dianshiebookdamo.bean.BookStoreBean;
import com.velvitro.dianshiebookdamo.presenter.contract.BooksContract;

public class BooksPresenter extends BooksContract.Presenter {
    @Override
    public void getBooksDataRequest(String version, String ebookcode, String page, String size) {
        add(mModel.getBooksData(version, ebookcode, page, size), new ViewSubscriber<BookStoreBean>() {
            @Override
            public void onNext(BookStoreBean bookStoreBean) {
                mView.returnBooksListData(bookStoreBean.getBookList());
            }
        });
    }
}
