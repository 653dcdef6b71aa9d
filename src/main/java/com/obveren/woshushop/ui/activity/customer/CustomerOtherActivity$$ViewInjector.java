/*
 * Binds layout_affirm and et_customerOther of a CustomerOtherActivity to the views with those ids.
 * reset nulls both, releasing the activity's references to its views.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class CustomerOtherActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.customer.CustomerOtherActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is missing from source, and castView fails if the view is not
   * the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_affirm, "field 'layout_affirm'");
    target.layout_affirm = finder.castView(view, R.id.layout_affirm, "field 'layout_affirm'");
    view = finder.findRequiredView(source, R.id.et_customerOther, "field 'et_customerOther'");
    target.et_customerOther = finder.castView(view, R.id.et_customerOther, "field 'et_customerOther'");
  }

  @Override public void reset(T target) {
    target.layout_affirm = null;
    target.et_customerOther = null;
  }
}
