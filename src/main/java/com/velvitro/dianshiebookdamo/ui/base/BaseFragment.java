/*
 * Fragment counterpart of BaseActivity. The setup runs from onCreateView, so the presenter and
 * model are rebuilt each time the view is created, and mContext is the host activity.
 * onDestroyView cancels the presenter's requests and unbinds the views, so answers never reach a
 * destroyed view.
 */
package com.velvitro.dianshiebookdamo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutResource, binds the views, creates the presenter and model from the
 * subclass's type arguments, then calls initPresenter and initView.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // A new presenter is needed here, because the old one's subscriptions were unsubscribed in
        // onDestroyView and it cannot take new requests.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }
}
