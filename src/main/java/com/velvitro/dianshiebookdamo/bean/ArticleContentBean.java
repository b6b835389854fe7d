/*
 * Holds one chapter's text as the article request returns it. The download service saves it to
 * disk through CacheManager, and getChapterFile reads it back with Gson, which fills the same
 * three fields.
 */
package com.velvitro.dianshiebookdamo.bean;

/**
 * 一章的正文
 */
public class ArticleContentBean {
    private String chapterId;
    private String title;
    private String content;

    public ArticleContentBean(String chapterId, String title, String content) {
        this.chapterId = chapterId;
        this.title = title;
        this.content = content;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
