/*
 * Saves and restores each book's reading position as two preference ints, keyed by the book id
 * followed by -chapter or -pageStart.
 */
package com.velvitro.dianshiebookdamo.manager;

/**
 * 阅读进度：章节序号（从 0 数起）和该页在章节中的起点
 */
public class SettingManager {
    private static final SettingManager sInstance = new SettingManager();

    public static SettingManager getInstance() {
        return sInstance;
    }

    public void saveReadProgress(String bookId, int chapterIndex, int pageStart) {
        // Example: book 42 at chapter index 3 is stored as 42-chapter = 3.
        SharedPreferencesUtil.getInstance().putInt(bookId + "-chapter", chapterIndex);
        SharedPreferencesUtil.getInstance().putInt(bookId + "-pageStart", pageStart);
    }

    /**
     * @return {chapter index, page start}; a book never opened gives {0, 0}
     */
    public int[] getReadProgress(String bookId) {
        return new int[]{SharedPreferencesUtil.getInstance().getInt(bookId + "-chapter", 0),
                SharedPreferencesUtil.getInstance().getInt(bookId + "-pageStart", 0)};
    }
}
