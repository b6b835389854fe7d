/*
 * Downloads whole books in the background, one at a time, in the order they were posted. post
 * drops a job into a static queue. The worker thread started in onCreate blocks on that queue,
 * fetches each chapter synchronously, saves it through CacheManager and posts a DownloadProgress
 * for each chapter. When a book finishes, its id is stored as true through PreferencesWrapper and
 * a success DownloadMessage is posted; any failure posts a failure message and the worker moves on
 * to the next job. onDestroy interrupts the worker, which ends it while it waits on the queue.
 */
package com.velvitro.dianshiebookdamo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.bean.support.DownloadMessage;
import com.velvitro.dianshiebookdamo.bean.support.DownloadProgress;
import com.velvitro.dianshiebookdamo.bean.support.DownloadQueue;
import com.velvitro.dianshiebookdamo.manager.CacheManager;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 整本书下载服务：一个工作线程按投递顺序逐本下载，进度和结果经 EventBus 发出
 */
public class DownloadBookService extends Service {
    // Queued books wait here, also when posted before the service started.
    private static final LinkedBlockingQueue<DownloadQueue> sQueue = new LinkedBlockingQueue<>();
    private Thread mWorker;

    public static void post(DownloadQueue queue) {
        sQueue.add(queue);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWorker = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // take blocks until a job arrives; its InterruptedException is the only
                        // way out of the loop.
                        download(sQueue.take());
                    }
                } catch (InterruptedException e) {
                    // the service is destroyed
                }
            }
        };
        mWorker.start();
    }

    /**
     * Chapters start to end, both counted from 1 and included; a failed chapter ends the download
     * without setting the book's flag.
     */
    private void download(DownloadQueue queue) {
        String version = MachineInfoUtil.getVersionCode(this);
        String eBookCode = getString(R.string.app_ebook_code);
        try {
            for (int i = queue.start; i <= queue.end; i++) {
                // i counts from 1, hence i - 1; a range that runs past the end of the list throws
                // and ends the download as a failure.
                String chapterId = queue.list.get(i - 1).getChapterId();
                ArticleContentBean bean = Api.getDefault(HostType.VELVITRO_HOST)
                        .articleContent(version, eBookCode, queue.bookId, chapterId).toBlocking().first();
                CacheManager.getInstance().saveChapterFile(queue.bookId, chapterId, bean);
                // Example: start 3 and end 5 post positions 1, 2 and 3, each against a total of 3,
                // computed as i - start + 1 and end - start + 1.
                EventBus.getDefault().post(new DownloadProgress(queue.bookId,
                        getString(R.string.download_progress, i - queue.start + 1, queue.end - queue.start + 1)));
            }
        } catch (RuntimeException e) {
            // Chapters saved before the failure stay on disk, but the book's flag is not set.
            EventBus.getDefault().post(new DownloadMessage(queue.bookId, getString(R.string.download_failure), false));
            return;
        }
        // If start is greater than end, the loop does nothing and the book is still marked
        // complete.
        PreferencesWrapper prefs = new PreferencesWrapper(this);
        prefs.setBooleanValue(queue.bookId, true);
        prefs.commit();
        EventBus.getDefault().post(new DownloadMessage(queue.bookId, getString(R.string.download_complete), true));
    }

    @Override
    public void onDestroy() {
        mWorker.interrupt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
