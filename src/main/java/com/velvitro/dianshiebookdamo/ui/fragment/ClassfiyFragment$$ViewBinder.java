/*
 * Binds the category fragment's grid (typeGrid to mTypeGrid) and its search icon (select to
 * searchImage). Each is found by id, failing with the field name if missing, and cast to the field
 * type. unbind nulls both.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvitro.dianshiebookdamo.R;

public class ClassfiyFragment$$ViewBinder<T extends ClassfiyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.typeGrid, "field 'mTypeGrid'");
    target.mTypeGrid = finder.castView(view, R.id.typeGrid, "field 'mTypeGrid'");
    view = finder.findRequiredView(source, R.id.select, "field 'searchImage'");
    target.searchImage = finder.castView(view, R.id.select, "field 'searchImage'");
  }

  @Override
  public void unbind(T target) {
    target.mTypeGrid = null;
    target.searchImage = null;
  }
}
