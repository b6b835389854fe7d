/*
 * Pages chapter text to fit the view and turns pages by tap or by call. Chapter texts are handed
 * in by index and laid out lazily into StaticLayouts at the view's inner width. Page breaks are
 * recomputed from a layout whenever they are needed and are never stored. A turn either moves
 * within the chapter, moves to a neighbour already held, or reports a missing neighbour to the
 * listener and stays put. Every successful turn notifies the listener, so it must be set before
 * any turn.
 */
package com.velvitro.dianshiebookdamo.weiget.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velvitro.dianshiebookdamo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays each chapter's text out in pages of the view's size and draws the current page. The place
 * is the chapter index and the current page's start offset in that chapter's text.
 */
public class ReadView extends View {
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text per chapter index; a key is present exactly when hasChapter is true.
     */
    private final Map<Integer, String> mTexts = new HashMap<>();
    /**
     * Layout cache, rebuilt on demand. An entry is dropped when its chapter's text is replaced,
     * and all are dropped when the size changes, since each was built for one width.
     */
    private final Map<Integer, StaticLayout> mLayouts = new HashMap<>();
    private int mChapterCount;
    private int mChapter;
    private int mPageStart;
    private OnReadStateChangeListener mListener;

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // 日夜两种主题下都看得清
        mPaint.setColor(ContextCompat.getColor(context, R.color.textColor));
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        mListener = listener;
    }

    public void setChapterCount(int chapterCount) {
        mChapterCount = chapterCount;
    }

    /**
     * @param pageStart offset in the chapter's text; the page holding it is shown
     */
    public void setPosition(int chapter, int pageStart) {
        mChapter = chapter;
        mPageStart = pageStart;
        invalidate();
    }

    public void setChapter(int index, String text) {
        mTexts.put(index, text);
        mLayouts.remove(index);
        invalidate();
    }

    public boolean hasChapter(int index) {
        return mTexts.containsKey(index);
    }

    public int getChapter() {
        return mChapter;
    }

    public int getPageStart() {
        return mPageStart;
    }

    private StaticLayout layout(int chapter) {
        StaticLayout layout = mLayouts.get(chapter);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout pass the width is 0 or less, so no layout is built and callers
        // get null: onDraw draws nothing and pageStarts gives a single page.
        if (layout == null && width > 0 && mTexts.containsKey(chapter)) {
            layout = new StaticLayout(mTexts.get(chapter), mPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            mLayouts.put(chapter, layout);
        }
        return layout;
    }

    /**
     * The start offsets of a chapter's pages; a chapter not laid out yet is one page.
     */
    private List<Integer> pageStarts(int chapter) {
        List<Integer> starts = new ArrayList<>();
        starts.add(0);
        StaticLayout layout = layout(chapter);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int first = 0;
        for (int line = 1; layout != null && line < layout.getLineCount(); line++) {
            if (layout.getLineBottom(line) - layout.getLineTop(first) > height) {
                first = line;
                starts.add(layout.getLineStart(line));
            }
        }
        return starts;
    }

    private int pageIndex(List<Integer> starts) {
        int page = 0;
        // Picks the last page whose start is at or before mPageStart. An offset inside a page, say
        // 130 with starts 0, 120 and 250, maps to page 1, and an offset past the last start maps
        // to the last page.
        while (page + 1 < starts.size() && starts.get(page + 1) <= mPageStart) {
            page++;
        }
        return page;
    }

    public BookStatus nextPage() {
        List<Integer> starts = pageStarts(mChapter);
        int page = pageIndex(starts);
        if (page + 1 < starts.size()) {
            return turn(mChapter, starts.get(page + 1));
        }
        // At the last page, the result is one of three: the end of the book, a neighbour not yet
        // held, or the next chapter's first page.
        if (mChapter + 1 >= mChapterCount) {
            return BookStatus.NO_NEXT_PAGE;
        }
        if (!hasChapter(mChapter + 1)) {
            // The position is left unchanged; ReadActivity answers by fetching the chapter and
            // repeating the turn when it arrives.
            mListener.onLoadChapterFailure(mChapter + 1);
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        }
        return turn(mChapter + 1, 0);
    }

    public BookStatus prePage() {
        List<Integer> starts = pageStarts(mChapter);
        int page = pageIndex(starts);
        if (page > 0) {
            return turn(mChapter, starts.get(page - 1));
        }
        if (mChapter == 0) {
            return BookStatus.NO_PRE_PAGE;
        }
        if (!hasChapter(mChapter - 1)) {
            mListener.onLoadChapterFailure(mChapter - 1);
            return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        }
        // The previous chapter opens at its last page; if it cannot be laid out yet, that page
        // starts at offset 0.
        starts = pageStarts(mChapter - 1);
        return turn(mChapter - 1, starts.get(starts.size() - 1));
    }

    private BookStatus turn(int chapter, int pageStart) {
        // This is compared before setPosition overwrites mChapter.
        boolean chapterChanged = chapter != mChapter;
        setPosition(chapter, pageStart);
        mListener.onFlip();
        if (chapterChanged) {
            mListener.onChapterChanged(chapter);
        }
        // Listeners run after the position is set, so getPageStart inside them already returns the
        // new page's start; the page index is recomputed from the new chapter's breaks.
        mListener.onPageChanged(chapter, pageIndex(pageStarts(chapter)));
        return BookStatus.LOAD_SUCCESS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mPageStart is a text offset, so it stays valid after the layouts are rebuilt, and
        // pageIndex finds the page that now holds it.
        mLayouts.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts: the left third turns back, the right third turns forward, and the
        // middle calls onCenterClick. The returned statuses are ignored here. Returning true for
        // every event keeps the gesture coming to this view, so the UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() < getWidth() / 3f) {
                prePage();
            } else if (event.getX() > getWidth() * 2 / 3f) {
                nextPage();
            } else {
                mListener.onCenterClick();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        StaticLayout layout = layout(mChapter);
        if (layout == null) {
            return;
        }
        List<Integer> starts = pageStarts(mChapter);
        int page = pageIndex(starts);
        // top and bottom are the pixel bounds of the current page's lines; for the last page,
        // bottom is the whole layout height.
        int top = layout.getLineTop(layout.getLineForOffset(starts.get(page)));
        int bottom = page + 1 < starts.size() ? layout.getLineTop(layout.getLineForOffset(starts.get(page + 1))) : layout.getHeight();
        canvas.save();
        // Shifting by top puts the page's first line at the top padding, and the clip hides the
        // lines of other pages.
        canvas.translate(getPaddingLeft(), getPaddingTop() - top);
        canvas.clipRect(0, top, layout.getWidth(), bottom);
        layout.draw(canvas);
        canvas.restore();
    }
}
