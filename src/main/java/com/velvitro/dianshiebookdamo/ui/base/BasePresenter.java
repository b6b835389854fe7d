/*
 * Base of the app's presenters. Requests are subscribed through add and tracked in one
 * CompositeSubscription; each presenter's onNext sends results to the view, and errors go to
 * showErrorTip.
 */
package com.velvitro.dianshiebookdamo.ui.base;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and model handed over by setVM. Requests run through add, so that onDestroy can
 * drop the answers that come after the screen closed.
 */
public abstract class BasePresenter<T extends BaseView, E extends BaseModel> {
    public T mView;
    public E mModel;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    protected <R> void add(Observable<R> observable, ViewSubscriber<R> subscriber) {
        // Subscribing starts the request immediately.
        mSubscriptions.add(observable.subscribe(subscriber));
    }

    public void onDestroy() {
        // After this, the CompositeSubscription unsubscribes anything added later, so a destroyed
        // presenter cannot send requests again.
        mSubscriptions.unsubscribe();
    }

    /**
     * Hands an error to the view's showErrorTip; onNext is the presenter's.
     */
    protected abstract class ViewSubscriber<R> extends Subscriber<R> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mView.showErrorTip(e.getMessage());
        }
    }
}
