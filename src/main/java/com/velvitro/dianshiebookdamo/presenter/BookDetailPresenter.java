/*
 * Fetches one book's details through the model and hands the bean to the view unchanged. Errors
 * reach showErrorTip through ViewSubscriber, and the request is dropped if the presenter is
 * destroyed first.
 */
package com.velvitro.dianshiebookdamo.presenter;

import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.presenter.contract.BookDetailContract;

public class BookDetailPresenter extends BookDetailContract.Presenter {
    @Override
    public void getBookDetailRequest(String version, String ebookcode, String bookId) {
        add(mModel.getBookDetailData(version, ebookcode, bookId), new ViewSubscriber<BookDetailBean>() {
            @Override
            public void onNext(BookDetailBean bookDetailBean) {
                mView.returnBookDetailData(bookDetailBean);
            }
        });
    }
}
