/*
 * Callbacks for reading events: chapter and page changes with their indices, a chapter that failed
 * to load, a centre tap, and a page flip.
 */
package com.velvitro.dianshiebookdamo.weiget.readview;

public interface OnReadStateChangeListener {
    void onChapterChanged(int nChapterIndex);

    void onPageChanged(int nChapterIndex, int nCurrentPageIndex);

    /**
     * @param nChapterIndex 加载失败的章节
     */
    void onLoadChapterFailure(int nChapterIndex);

    void onCenterClick();

    /**
     * 翻页事件
     */
    void onFlip();
}
