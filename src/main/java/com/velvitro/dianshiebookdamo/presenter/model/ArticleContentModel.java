/*
 * Fetches one chapter's content through the object Api.getDefault returns for VELVITRO_HOST and
 * hands back the resulting Observable after an identity map and the io_main transformer from
 * RxSchedulers.
 */
package com.velvitro.dianshiebookdamo.presenter.model;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.presenter.contract.ArticleContentContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class ArticleContentModel implements ArticleContentContract.Model {

    @Override
    public Observable<ArticleContentBean> getArticleContentData(String version, String ebookcode, String bookId, String chapterId) {
        // Unlike the book-detail and store models, this call passes no Api.getCacheControl()
        // value, only the four request arguments.
        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .articleContent(version, ebookcode, bookId, chapterId)
                .map(new Func1<ArticleContentBean, ArticleContentBean>() {
                    @Override
                    public ArticleContentBean call(ArticleContentBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<ArticleContentBean>io_main());
    }
}
