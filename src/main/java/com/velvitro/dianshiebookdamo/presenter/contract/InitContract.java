/*
 * Declares the start-up request: the Model takes a map of string parameters and emits a UserBean,
 * the View gets it in returnInitSuccess, and the Presenter's request takes the same map.
 */
package com.velvitro.dianshiebookdamo.presenter.contract;

import com.velvitro.dianshiebookdamo.bean.UserBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseModel;
import com.velvitro.dianshiebookdamo.ui.base.BasePresenter;
import com.velvitro.dianshiebookdamo.ui.base.BaseView;

import java.util.HashMap;

import rx.Observable;

public interface InitContract{
    interface Model extends BaseModel {
        Observable<UserBean> init(HashMap<String, String> maps);
    }
    interface  View extends BaseView{
        void returnInitSuccess(UserBean mUserBean);
    }

    abstract  class Presenter extends BasePresenter<View,Model>{
      public abstract  void initRequest(HashMap<String, String> maps);
    }

}
