/*
 * Binds the member search screen's five views to the activity's fields. For each layout id it
 * looks the view up with findRequiredView, which fails when the id is not in the layout. It then
 * casts the view to the field's type with castView and stores it on the target. reset clears the
 * same five fields back to null.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class CustomerSearchActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.customer.CustomerSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_searchCustomer, "field 'et_searchCustomer'");
    target.et_searchCustomer = finder.castView(view, R.id.et_searchCustomer, "field 'et_searchCustomer'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    // The layout id listview_customer fills the field listview_member, and the description string
    // names the field, so any error from the finder names listview_member.
    view = finder.findRequiredView(source, R.id.listview_customer, "field 'listview_member'");
    target.listview_member = finder.castView(view, R.id.listview_customer, "field 'listview_member'");
    view = finder.findRequiredView(source, R.id.image_customerNull, "field 'image_customerNull'");
    target.image_customerNull = finder.castView(view, R.id.image_customerNull, "field 'image_customerNull'");
    view = finder.findRequiredView(source, R.id.image_netNull, "field 'image_netNull'");
    target.image_netNull = finder.castView(view, R.id.image_netNull, "field 'image_netNull'");
  }

  /**
   * Nulls each field that inject set, so the target keeps no reference to its views once it is
   * reset.
   */
  @Override public void reset(T target) {
    target.et_searchCustomer = null;
    target.btn_cancel = null;
    target.listview_member = null;
    target.image_customerNull = null;
    target.image_netNull = null;
  }
}
