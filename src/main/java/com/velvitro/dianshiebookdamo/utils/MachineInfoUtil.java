/*
 * Collects what the app tells the server about itself: its version code as a string, and a map of
 * device fields.
 */
package com.velvitro.dianshiebookdamo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

/**
 * The app's version and the device's fields that the server is told about.
 */
public class MachineInfoUtil {
    public static String getVersionCode(Context context) {
        try {
            // versionCode is turned into its decimal string; when the package lookup fails, the
            // result is "0".
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * The fields that index/init registers: device id, model, brand and system version.
     */
    public static HashMap<String, String> getMachineInfo(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // ANDROID_ID is read from secure settings on each call, while the other three values come
        // from Build constants; the key names are sent as they stand.
        map.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("model", Build.MODEL);
        map.put("brand", Build.BRAND);
        map.put("osVersion", Build.VERSION.RELEASE);
        return map;
    }
}
