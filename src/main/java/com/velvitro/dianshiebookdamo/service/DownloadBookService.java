package com.velvitro.dianshiebookdamo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvitro.dianshiebookdamo.bean.support.DownloadQueue;

/**
 * 整本书下载服务
 */
public class DownloadBookService extends Service {

    public static void post(DownloadQueue queue) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
