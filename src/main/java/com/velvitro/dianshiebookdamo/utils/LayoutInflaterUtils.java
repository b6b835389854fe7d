/*
 * Inflates a layout with no parent, so the root's layout params from XML are not applied.
 */
package com.velvitro.dianshiebookdamo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutInflaterUtils {
    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
