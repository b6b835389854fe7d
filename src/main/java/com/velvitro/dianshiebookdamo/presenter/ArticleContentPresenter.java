/*
 * Requests one chapter's text and passes it to the view together with chapterIndex. The answer
 * does not carry that index, so passing it along tells the view which requested chapter the text
 * belongs to.
 */
package com.velvitro.dianshiebookdamo.presenter;

import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.presenter.contract.ArticleContentContract;

public class ArticleContentPresenter extends ArticleContentContract.Presenter {
    @Override
    public void getArticleContentRequest(String version, String ebookcode, String bookId, String chapterId, final int chapterIndex) {
        add(mModel.getArticleContentData(version, ebookcode, bookId, chapterId), new ViewSubscriber<ArticleContentBean>() {
            @Override
            public void onNext(ArticleContentBean articleContentBean) {
                mView.returnArticleContentData(articleContentBean, chapterIndex);
            }
        });
    }
}
