/*
 * Binds the two toggle buttons of the settings fragment: btn_light to light and btn_push_light to
 * pushLight. Each is found by id, failing with the field name if missing, and cast to
 * ToggleButton. unbind nulls both fields.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.velvitro.dianshiebookdamo.R;

public class CenterFragment$$ViewBinder<T extends CenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_light, "field 'light'");
    target.light = finder.castView(view, R.id.btn_light, "field 'light'");
    view = finder.findRequiredView(source, R.id.btn_push_light, "field 'pushLight'");
    target.pushLight = finder.castView(view, R.id.btn_push_light, "field 'pushLight'");
  }

  @Override
  public void unbind(T target) {
    target.light = null;
    target.pushLight = null;
  }
}
