package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the common library's application base: keeps the application context.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getAppContext() {
        return sInstance;
    }
}
