/*
 * Posted once per download on EventBus. Failure posts false and leaves the book's stored flag
 * unset; success posts true after setting it.
 */
package com.velvitro.dianshiebookdamo.bean.support;

/**
 * 下载结束事件，isComplete 为 true 表示整本书下载完成
 */
public class DownloadMessage {
    public String bookId;
    public String message;
    public boolean isComplete;

    public DownloadMessage(String bookId, String message, boolean isComplete) {
        this.bookId = bookId;
        this.message = message;
        this.isComplete = isComplete;
    }
}
