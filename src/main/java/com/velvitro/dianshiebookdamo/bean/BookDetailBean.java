/*
 * Carries a book's details and chapter list. Gson fills it from the detail response, and the shelf
 * stores whole instances as JSON in preferences, so the select flag is saved along with the book.
 * The nested Chapters type is Serializable too, because serializing a book also writes each of its
 * chapters.
 */
package com.velvitro.dianshiebookdamo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍详情，含章节列表；select 标记批量删除时的选中状态
 */
public class BookDetailBean implements Serializable {
    private String bookId;
    private String bookName;
    private String bookAuthor;
    private String bookDesc;
    private String bookIcon;
    private String bookWords;
    /**
     * Order matters: DownloadQueue counts chapters from 1 into this list, so chapter n is element
     * n - 1.
     */
    private List<Chapters> chapters;
    /**
     * Not transient, so Gson writes it whenever CollectionsManager saves the list.
     */
    private boolean select;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public String getBookWords() {
        return bookWords;
    }

    public List<Chapters> getChapters() {
        return chapters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class Chapters implements Serializable {
        private String chapterId;
        private String title;

        public String getChapterId() {
            return chapterId;
        }

        public String getTitle() {
            return title;
        }
    }
}
