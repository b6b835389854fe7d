/*
 * Wraps the list that the store request returns. BooksPresenter passes only bookList on to the
 * view, and each Books entry feeds one BookStoreAdapter cell.
 */
package com.velvitro.dianshiebookdamo.bean;

import java.util.List;

/**
 * 书城书籍列表
 */
public class BookStoreBean {
    private List<Books> bookList;

    public List<Books> getBookList() {
        return bookList;
    }

    public static class Books {
        private String bookId;
        private String bookName;
        private String bookIcon;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookIcon() {
            return bookIcon;
        }
    }
}
