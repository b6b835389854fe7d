/*
 * Wires the book detail screen's views into a BookDetailActivity. bind looks up each view in
 * source by resource id, casts it to the type of the matching target field and stores it there. On
 * four views it also installs a click listener that forwards to a target method. unbind nulls the
 * twelve view fields so the target no longer holds views; the listeners stay on the views. bind
 * has to run before any target code reads these fields.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvitro.dianshiebookdamo.R;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target and finder are final so the anonymous listeners below can still reach target when a
     * click arrives long after bind has returned; the single view variable is reused for each
     * lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and castView throws on a type
        // mismatch; the quoted text names the member in that error, so a layout lacking any of
        // these ids fails here instead of later through a null field.
        view = finder.findRequiredView(source, R.id.book_cover, "field 'mBookCover'");
        target.mBookCover = finder.castView(view, R.id.book_cover, "field 'mBookCover'");
        view = finder.findRequiredView(source, R.id.book_author, "field 'mBookAuthor'");
        target.mBookAuthor = finder.castView(view, R.id.book_author, "field 'mBookAuthor'");
        view = finder.findRequiredView(source, R.id.book_name, "field 'mBookName'");
        target.mBookName = finder.castView(view, R.id.book_name, "field 'mBookName'");
        view = finder.findRequiredView(source, R.id.book_words, "field 'mBookWords'");
        target.mBookWords = finder.castView(view, R.id.book_words, "field 'mBookWords'");
        view = finder.findRequiredView(source, R.id.book_desc, "field 'mBookDesc'");
        target.mBookDesc = finder.castView(view, R.id.book_desc, "field 'mBookDesc'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.down_or_up, "field 'mDownOrUp'");
        target.mDownOrUp = finder.castView(view, R.id.down_or_up, "field 'mDownOrUp'");
        view = finder.findRequiredView(source, R.id.chapter, "field 'chapter'");
        target.chapter = finder.castView(view, R.id.chapter, "field 'chapter'");
        // The description names both the field and its click method, because one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.add_shelf, "field 'addShelf' and method 'onClickAddShelf'");
        target.addShelf = finder.castView(view, R.id.add_shelf, "field 'addShelf'");
        // DebouncingOnClickListener drops clicks that arrive right behind an accepted one, so a
        // quick double tap runs onClickAddShelf once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickAddShelf();
            }
        });
        view = finder.findRequiredView(source, R.id.download, "field 'downLoad' and method 'downloadBook'");
        target.downLoad = finder.castView(view, R.id.download, "field 'downLoad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.downloadBook();
            }
        });
        view = finder.findRequiredView(source, R.id.tvDownloadProgress, "field 'tvDownloadProgress'");
        target.tvDownloadProgress = finder.castView(view, R.id.tvDownloadProgress, "field 'tvDownloadProgress'");
        view = finder.findRequiredView(source, R.id.chapter_click, "field 'chapterClick' and method 'onChapterClick'");
        target.chapterClick = finder.castView(view, R.id.chapter_click, "field 'chapterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onChapterClick();
            }
        });
        // The read view gets only a listener and no field, which is why unbind has nothing of it
        // to clear.
        view = finder.findRequiredView(source, R.id.read, "method 'onClickRead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickRead();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mBookCover = null;
        target.mBookAuthor = null;
        target.mBookName = null;
        target.mBookWords = null;
        target.mBookDesc = null;
        target.toolbar = null;
        target.mDownOrUp = null;
        target.chapter = null;
        target.addShelf = null;
        target.downLoad = null;
        target.tvDownloadProgress = null;
        target.chapterClick = null;
    }
}
