/*
 * Sends the start-up parameters through the object Api.getDefault returns for VELVITRO_HOST and
 * returns the Observable of UserBean after an identity map and the io_main transformer.
 */
package com.velvitro.dianshiebookdamo.presenter.model;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.UserBean;
import com.velvitro.dianshiebookdamo.presenter.contract.InitContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public class InitModel implements InitContract.Model {


    @Override
    public Observable<UserBean> init(HashMap<String, String> maps) {

        return  Api
                .getDefault(HostType.VELVITRO_HOST)
                .init(maps)
                .map(new Func1<UserBean, UserBean>() {
                    @Override
                    public UserBean call(UserBean mcallBean) {
                        return mcallBean;
                    }
                })
                .compose(RxSchedulers.<UserBean>io_main());
    }
}
