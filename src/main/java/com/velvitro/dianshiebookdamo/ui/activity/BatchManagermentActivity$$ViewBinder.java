/*
 * Wires BatchManagermentActivity's layout into its fields: bind looks up each required view by id,
 * casts it to the field's type and stores it in the target, and puts debouncing click listeners on
 * the select and delete-count views that forward to the activity's handlers. unbind sets the five
 * fields back to null.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.velvitro.dianshiebookdamo.R;

public class BatchManagermentActivity$$ViewBinder<T extends BatchManagermentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the two anonymous listeners below capture it; each text argument names
   * the field, and the method where there is one, for the error raised when a view is missing.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.select, "field 'mSelect' and method 'onClickSelect'");
    target.mSelect = finder.castView(view, R.id.select, "field 'mSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.deleLayout, "field 'mDeleLayout'");
    target.mDeleLayout = finder.castView(view, R.id.deleLayout, "field 'mDeleLayout'");
    view = finder.findRequiredView(source, R.id.dele_count, "field 'mDeleCount' and method 'onClickDeleCount'");
    target.mDeleCount = finder.castView(view, R.id.dele_count, "field 'mDeleCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickDeleCount();
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay set on their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.irc = null;
    target.mSelect = null;
    target.mDeleLayout = null;
    target.mDeleCount = null;
  }
}
