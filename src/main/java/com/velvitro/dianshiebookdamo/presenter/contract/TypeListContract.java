/*
 * Declares the category-list request, which needs only version and ebookcode: the Model emits a
 * TypeListBean, the View receives it whole, and the Presenter's request takes the same two
 * arguments.
 */
package com.velvitro.dianshiebookdamo.presenter.contract;

import com.velvitro.dianshiebookdamo.bean.TypeListBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseModel;
import com.velvitro.dianshiebookdamo.ui.base.BasePresenter;
import com.velvitro.dianshiebookdamo.ui.base.BaseView;

import rx.Observable;

/**
 * 分类列表代理协议
 */
public interface TypeListContract {
    interface Model extends BaseModel {
        Observable<TypeListBean> getTypeListData(String version, String ebookcode);
    }
    interface  View extends BaseView{
        void returnTypeListData(TypeListBean mTypeList);
    }

    abstract  class Presenter extends BasePresenter<View,Model>{
      public abstract  void getTypeListRequest(String version,String ebookcode);
    }

}
