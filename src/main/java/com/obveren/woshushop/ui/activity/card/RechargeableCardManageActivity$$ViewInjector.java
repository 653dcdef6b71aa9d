/*
 * Binds the card-management screen's three views into its fields and releases them again. inject
 * looks up each id in source as a required view, so a missing id is an error that names the quoted
 * field, then casts it into the field's type; reset nulls the same fields.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class RechargeableCardManageActivity$$ViewInjector<T extends RechargeableCardManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_affirm, "field 'layout_affirm'");
    target.layout_affirm = finder.castView(view, R.id.layout_affirm, "field 'layout_affirm'");
    view = finder.findRequiredView(source, R.id.listview_all_card, "field 'listview_all_card'");
    target.listview_all_card = finder.castView(view, R.id.listview_all_card, "field 'listview_all_card'");
    view = finder.findRequiredView(source, R.id.image_nullData, "field 'image_nullData'");
    target.image_nullData = finder.castView(view, R.id.image_nullData, "field 'image_nullData'");
  }

  /**
   * Clears exactly the three fields set in inject, so the target keeps no views after unbinding.
   */
  @Override public void reset(T target) {
    target.layout_affirm = null;
    target.listview_all_card = null;
    target.image_nullData = null;
  }
}
