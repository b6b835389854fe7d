/*
 * Posted after each chapter is saved; message is built from download_progress with the chapter's
 * position and the total.
 */
package com.velvitro.dianshiebookdamo.bean.support;

/**
 * 下载进度事件
 */
public class DownloadProgress {
    public String bookId;
    public String message;

    public DownloadProgress(String bookId, String message) {
        this.bookId = bookId;
        this.message = message;
    }
}
