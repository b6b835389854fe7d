/*
 * Result of both the name search and the category listing. SearchBookPresenter hands the whole
 * bean to the view. Each BookList entry carries an author and a description in addition to the id,
 * name and icon.
 */
package com.velvitro.dianshiebookdamo.bean;

import java.util.List;

/**
 * 搜索或分类的书籍列表
 */
public class SearchBean {
    /**
     * Gson leaves this null when the response has no bookList key.
     */
    private List<BookList> bookList;

    public List<BookList> getBookList() {
        return bookList;
    }

    public static class BookList {
        private String bookId;
        private String bookName;
        private String bookAuthor;
        private String bookDesc;
        private String bookIcon;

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
    }
}
