/*
 * Holds one application context for code that has none of its own; getAppContext returns null
 * until init has run.
 */
package com.velvitro.dianshiebookdamo.utils;

import android.content.Context;

/**
 * Keeps the application context for the helpers that have none.
 */
public class AppUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sContext;
    }
}
