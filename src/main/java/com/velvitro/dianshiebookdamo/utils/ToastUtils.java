/*
 * Shows a short toast through the application context, so AppUtils.init must have run first.
 */
package com.velvitro.dianshiebookdamo.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void showToast(String text) {
        Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
