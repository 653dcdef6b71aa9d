/*
 * ButterKnife view binder for CardAddToCustomerActivity. inject looks up each required view by its
 * id in source, casts it, and assigns it to the matching public field of the target. reset sets
 * the three fields back to null.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class CardAddToCustomerActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.card.CardAddToCustomerActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout has no view with
    // that id.
    view = finder.findRequiredView(source, R.id.layout_affirm, "field 'layout_affirm'");
    target.layout_affirm = finder.castView(view, R.id.layout_affirm, "field 'layout_affirm'");
    view = finder.findRequiredView(source, R.id.listview_all_card, "field 'listview_all_card'");
    target.listview_all_card = finder.castView(view, R.id.listview_all_card, "field 'listview_all_card'");
    view = finder.findRequiredView(source, R.id.image_nullData, "field 'image_nullData'");
    target.image_nullData = finder.castView(view, R.id.image_nullData, "field 'image_nullData'");
  }

  @Override
  public void reset(T target) {
    target.layout_affirm = null;
    target.listview_all_card = null;
    target.image_nullData = null;
  }
}
