/*
 * Sends the device info map to the init request and passes the returned user to the view; in
 * MainActivity, that view stores the user's id.
 */
package com.velvitro.dianshiebookdamo.presenter;

import com.velvitro.dianshiebookdamo.bean.UserBean;
import com.velvitro.dianshiebookdamo.presenter.contract.InitContract;

import java.util.HashMap;

public class InitPresenter extends InitContract.Presenter {
    @Override
    public void initRequest(HashMap<String, String> maps) {
        add(mModel.init(maps), new ViewSubscriber<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                mView.returnInitSuccess(userBean);
            }
        });
    }
}
