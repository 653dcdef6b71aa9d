/*
 * Binds the three view fields of a StoreEWMActivity to views found by resource id, and clears them
 * again. inject fetches each view as a required view, which fails if the id is absent, and casts
 * it to the field's type. reset nulls the same three fields. ButterKnife.inject(this) in the
 * activity's onCreate runs inject.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class StoreEWMActivity$$ViewInjector<T extends StoreEWMActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_saveEWM, "field 'layout_saveEWM'");
    target.layout_saveEWM = finder.castView(view, R.id.layout_saveEWM, "field 'layout_saveEWM'");
    view = finder.findRequiredView(source, R.id.image_EWM, "field 'image_EWM'");
    target.image_EWM = finder.castView(view, R.id.image_EWM, "field 'image_EWM'");
    view = finder.findRequiredView(source, R.id.tv_storeName, "field 'tv_storeName'");
    target.tv_storeName = finder.castView(view, R.id.tv_storeName, "field 'tv_storeName'");
  }

  /**
   * Clears exactly the fields that inject set.
   */
  @Override public void reset(T target) {
    target.layout_saveEWM = null;
    target.image_EWM = null;
    target.tv_storeName = null;
  }
}
