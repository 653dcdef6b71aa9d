/*
 * ButterKnife binder for CustomerHaveCardActivity. inject finds the customer card list, the
 * add-card button and the empty-data image by id, casts each to its field type, and assigns it to
 * the target. reset sets all three fields back to null.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class CustomerHaveCardActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.card.CustomerHaveCardActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is not in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.listview_customerCard, "field 'listview_customerCard'");
    target.listview_customerCard = finder.castView(view, R.id.listview_customerCard, "field 'listview_customerCard'");
    view = finder.findRequiredView(source, R.id.btn_addMemberCard, "field 'btn_addMemberCard'");
    target.btn_addMemberCard = finder.castView(view, R.id.btn_addMemberCard, "field 'btn_addMemberCard'");
    view = finder.findRequiredView(source, R.id.image_nullData, "field 'image_nullData'");
    target.image_nullData = finder.castView(view, R.id.image_nullData, "field 'image_nullData'");
  }

  @Override
  public void reset(T target) {
    target.listview_customerCard = null;
    target.btn_addMemberCard = null;
    target.image_nullData = null;
  }
}
