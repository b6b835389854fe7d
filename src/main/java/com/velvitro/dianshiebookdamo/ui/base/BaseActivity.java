/*
 * Common setup and teardown for activities that work with a presenter and model. The onCreate
 * order matters: the layout must be set before ButterKnife binds views, and the presenter and
 * model must exist before initPresenter links them, so initView can use views and send requests.
 * onDestroy cancels the presenter's requests, unregisters from EventBus if the subclass
 * registered, and unbinds the views.
 */
package com.velvitro.dianshiebookdamo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the content view, binds the views, creates the presenter and model from the subclass's
 * type arguments, then calls initPresenter and initView.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        // Index 0 is the first type argument, the presenter; a raw subclass leaves both fields
        // null.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }
}
