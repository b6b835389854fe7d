/*
 * Loading and error callbacks that every view interface built on it must provide.
 */
package com.velvitro.dianshiebookdamo.ui.base;

public interface BaseView {

    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
