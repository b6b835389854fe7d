/*
 * Turns a book-detail request into an Observable of BookDetailBean from the object Api.getDefault
 * returns for VELVITRO_HOST, passing the bean through an identity map and then the io_main
 * transformer.
 */
package com.velvitro.dianshiebookdamo.presenter.model;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.presenter.contract.BookDetailContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class BookDetailModel implements BookDetailContract.Model {

    @Override
    public Observable<BookDetailBean> getBookDetailData(String version, String ebookcode, String bookId) {
        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .bookDetail(Api.getCacheControl(),version, ebookcode, bookId)
                .map(new Func1<BookDetailBean, BookDetailBean>() {
                    @Override
                    public BookDetailBean call(BookDetailBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<BookDetailBean>io_main());
    }
}
