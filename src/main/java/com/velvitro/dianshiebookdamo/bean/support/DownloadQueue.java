/*
 * One book's download job, handed to DownloadBookService.post.
 */
package com.velvitro.dianshiebookdamo.bean.support;

import com.velvitro.dianshiebookdamo.bean.BookDetailBean;

import java.util.List;

/**
 * 下载任务：章节 start 到 end，都从 1 数起，且都包含在内
 */
public class DownloadQueue {
    public String bookId;
    public List<BookDetailBean.Chapters> list;
    /**
     * Example: start 1 and end list.size() download the whole book; start 3 and end 5 read list
     * elements 2 to 4.
     */
    public int start;
    public int end;

    public DownloadQueue(String bookId, List<BookDetailBean.Chapters> list, int start, int end) {
        this.bookId = bookId;
        this.list = list;
        this.start = start;
        this.end = end;
    }
}
