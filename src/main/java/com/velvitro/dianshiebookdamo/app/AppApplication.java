/*
 * Sets up app-wide services when the process starts: the app utilities, a shared preferences
 * store, analytics options, and the default day or night theme. The order matters, because
 * initNightMode reads from the preferences that initPrefs has just created.
 */
package com.velvitro.dianshiebookdamo.app;

import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.velvitro.dianshiebookdamo.manager.SharedPreferencesUtil;
import com.velvitro.dianshiebookdamo.utils.AppUtils;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {

        super.onCreate();
        AppUtils.init(this);
        initPrefs();
        initYoumeng();
        initNightMode();
    }

    private void initYoumeng() {
        // Turns off automatic activity-duration tracking and has the analytics library capture
        // uncaught exceptions.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * SharedPreferences工具的初始化.
     */
    protected void initPrefs() {
        // The preference file is named after the package, with the suffix "_preference".
        SharedPreferencesUtil.init(getApplicationContext(), getPackageName() +"_preference",
                Context.MODE_MULTI_PROCESS);
    }
    protected void initNightMode(){
        // The theme is chosen before any activity is created, so the first screen already opens in
        // the stored mode; it defaults to day mode when no flag is saved.
        boolean isNight= SharedPreferencesUtil.getInstance().getBoolean("isNight",false);
        if (isNight){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        }else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }



}
