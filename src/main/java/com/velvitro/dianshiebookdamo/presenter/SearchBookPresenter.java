/*
 * Serves two lookups that both answer with a SearchBean: a search by book name and a paged listing
 * for one category. Each lookup reports to its own view callback, so the view can tell which
 * request a list belongs to.
 */
package com.velvitro.dianshiebookdamo.presenter;

import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.presenter.contract.SearchBookContract;

public class SearchBookPresenter extends SearchBookContract.Presenter {
    @Override
    public void getBooksDataRequest(String version, String ebookcode, String bookName) {
        add(mModel.getBooksData(version, ebookcode, bookName), new ViewSubscriber<SearchBean>() {
            @Override
            public void onNext(SearchBean searchBean) {
                mView.returnBooksListData(searchBean);
            }
        });
    }

    @Override
    public void getBooksDataRequestForType(String version, String ebookcode, String bookType, String page, String size) {
        // page and size are passed through as strings, untouched.
        add(mModel.getBooksDataForType(version, ebookcode, bookType, page, size), new ViewSubscriber<SearchBean>() {
            @Override
            public void onNext(SearchBean searchBean) {
                mView.returnBooksListDataForType(searchBean);
            }
        });
    }
}
