/*
 * Fetches one page of the book store as a BookStoreBean from the object Api.getDefault returns for
 * VELVITRO_HOST; page and size are passed on as strings without parsing or range checks.
 */
package com.velvitro.dianshiebookdamo.presenter.model;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.BookStoreBean;
import com.velvitro.dianshiebookdamo.presenter.contract.BooksContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class BooksModel implements BooksContract.Model {

    @Override
    public Observable<BookStoreBean> getBooksData(String version, String ebookcode, String page, String size) {
        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .bookStore(Api.getCacheControl(), version, ebookcode, page, size)
                .map(new Func1<BookStoreBean, BookStoreBean>() {
                    @Override
                    public BookStoreBean call(BookStoreBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<BookStoreBean>io_main());
    }
}
