/*
 * Connects a SearchActivity to its layout. bind finds five required views by id, casts each to its
 * field's type and stores it, and gives the cancel view a debouncing click listener that calls the
 * activity's cancel method. unbind nulls the same five fields. A missing view or a wrong type
 * makes bind throw with the quoted description.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.velvitro.dianshiebookdamo.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup feeds both the cancel field and the click handler, since both use the same
        // id.
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancel();
            }
        });
        view = finder.findRequiredView(source, R.id.no_book, "field 'noBook'");
        target.noBook = finder.castView(view, R.id.no_book, "field 'noBook'");
        view = finder.findRequiredView(source, R.id.no_book_text, "field 'noBookText'");
        target.noBookText = finder.castView(view, R.id.no_book_text, "field 'noBookText'");
        view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.irc, "field 'mRecView'");
        target.mRecView = finder.castView(view, R.id.irc, "field 'mRecView'");
    }

    /**
     * The listener on cancel stays attached to the view; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.cancel = null;
        target.noBook = null;
        target.noBookText = null;
        target.searchEdit = null;
        target.mRecView = null;
    }
}
