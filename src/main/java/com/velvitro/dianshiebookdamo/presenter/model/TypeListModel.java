/*
 * Fetches the category list for a version and ebookcode and hands it back as an Observable of
 * TypeListBean, built with the same chain shape as the other models.
 */
package com.velvitro.dianshiebookdamo.presenter.model;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.TypeListBean;
import com.velvitro.dianshiebookdamo.presenter.contract.TypeListContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class TypeListModel implements TypeListContract.Model {

    /**
     * Calls getDefault(HostType.VELVITRO_HOST), like every model here. The identity map leaves the
     * TypeListBean untouched before io_main.
     */
    @Override
    public Observable<TypeListBean> getTypeListData(String version, String ebookcode) {
        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .typeList(version, ebookcode)
                .map(new Func1<TypeListBean, TypeListBean>() {
                    @Override
                    public TypeListBean call(TypeListBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<TypeListBean>io_main());
    }
}
