/*
 * Wires the search-by-category screen's views into its fields. bind looks up each of the five
 * views by id in the given source, fails with the quoted field name if one is absent, and casts it
 * to the field's type. unbind nulls the same five fields so the activity stops holding its views,
 * so it must list every field that bind sets.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.velvitro.dianshiebookdamo.R;

public class SearchForClassfiyActivity$$ViewBinder<T extends SearchForClassfiyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.no_book, "field 'noBook'");
    target.noBook = finder.castView(view, R.id.no_book, "field 'noBook'");
    view = finder.findRequiredView(source, R.id.no_book_text, "field 'noBookText'");
    target.noBookText = finder.castView(view, R.id.no_book_text, "field 'noBookText'");
    view = finder.findRequiredView(source, R.id.classfiy_name, "field 'classfiyName'");
    target.classfiyName = finder.castView(view, R.id.classfiy_name, "field 'classfiyName'");
    // The layout id irc fills the field mRecView, so the id and the field have different names
    // here.
    view = finder.findRequiredView(source, R.id.irc, "field 'mRecView'");
    target.mRecView = finder.castView(view, R.id.irc, "field 'mRecView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.noBook = null;
    target.noBookText = null;
    target.classfiyName = null;
    target.mRecView = null;
  }
}
