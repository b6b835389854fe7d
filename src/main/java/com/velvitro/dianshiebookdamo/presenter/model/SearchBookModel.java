/*
 * Backs both search queries with the object Api.getDefault returns for VELVITRO_HOST: a name
 * search through searchBook and a typed, paged listing through bookList. Both emit SearchBean, and
 * each chain passes the bean through an identity map and then the io_main transformer.
 */
package com.velvitro.dianshiebookdamo.presenter.model;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.presenter.contract.SearchBookContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class SearchBookModel implements SearchBookContract.Model {

    @Override
    public Observable<SearchBean> getBooksData(String version, String ebookcode, String bookName) {
        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .searchBook(version, ebookcode, bookName)
                .map(new Func1<SearchBean, SearchBean>() {
                    @Override
                    public SearchBean call(SearchBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<SearchBean>io_main());
    }

    @Override
    public Observable<SearchBean> getBooksDataForType(String version, String ebookcode, String bookType, String page, String size) {
        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .bookList(version, ebookcode, bookType, page , size)
                .map(new Func1<SearchBean, SearchBean>() {
                    @Override
                    public SearchBean call(SearchBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<SearchBean>io_main());
    }
}
