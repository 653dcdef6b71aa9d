/*
 * ButterKnife binder for CardCustomerActivity. It finds the required listview_cardUsers view,
 * casts it to the field's pull-to-refresh list type, and assigns it. reset clears the field.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class CardCustomerActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.card.CardCustomerActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_cardUsers, "field 'listview_cardUsers'");
    target.listview_cardUsers = finder.castView(view, R.id.listview_cardUsers, "field 'listview_cardUsers'");
  }

  @Override
  public void reset(T target) {
    target.listview_cardUsers = null;
  }
}
