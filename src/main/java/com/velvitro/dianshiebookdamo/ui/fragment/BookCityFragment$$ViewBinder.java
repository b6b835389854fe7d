/*
 * Fills the book store fragment's three view fields from its layout. bind finds each view by id,
 * failing with the field name if any is missing, and casts it to the field's type. unbind sets the
 * same three fields back to null. The id select is bound to searchImage.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvitro.dianshiebookdamo.R;

public class BookCityFragment$$ViewBinder<T extends BookCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_store, "field 'bookStoreGridView'");
    target.bookStoreGridView = finder.castView(view, R.id.book_store, "field 'bookStoreGridView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_title, "field 'textView'");
    view = finder.findRequiredView(source, R.id.select, "field 'searchImage'");
    target.searchImage = finder.castView(view, R.id.select, "field 'searchImage'");
  }

  @Override
  public void unbind(T target) {
    target.bookStoreGridView = null;
    target.textView = null;
    target.searchImage = null;
  }
}
