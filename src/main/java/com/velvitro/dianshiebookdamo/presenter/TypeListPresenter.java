/*
 * Fetches the category list and hands the whole TypeListBean to the view; failures go to
 * showErrorTip, and answers that arrive after onDestroy are dropped.
 */
package com.velvitro.dianshiebookdamo.presenter;

import com.velvitro.dianshiebookdamo.bean.TypeListBean;
import com.velvitro.dianshiebookdamo.presenter.contract.TypeListContract;

public class TypeListPresenter extends TypeListContract.Presenter {
    @Override
    public void getTypeListRequest(String version, String ebookcode) {
        add(mModel.getTypeListData(version, ebookcode), new ViewSubscriber<TypeListBean>() {
            @Override
            public void onNext(TypeListBean typeListBean) {
                mView.returnTypeListData(typeListBean);
            }
        });
    }
}
