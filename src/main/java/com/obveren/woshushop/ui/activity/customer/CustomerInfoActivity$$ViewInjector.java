/*
 * Binds the twelve annotated view fields of a CustomerInfoActivity to the views with the matching
 * resource ids, and clears them again. ButterKnife.inject(this) in the activity reaches inject,
 * which fills every field. reset nulls the same twelve fields.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class CustomerInfoActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.customer.CustomerInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Handles each field the same way in two steps. findRequiredView looks up the id in source and
   * throws if it is absent; the quoted string names the field in that error. castView then
   * converts the found View to the field's declared type and fails if the layout holds a view of
   * another class.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, since each view is stored in its field right after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_customerPicture, "field 'imageCustomerPicture'");
    target.imageCustomerPicture = finder.castView(view, R.id.image_customerPicture, "field 'imageCustomerPicture'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customerName, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.ll_customerOther, "field 'll_customerOther'");
    target.ll_customerOther = finder.castView(view, R.id.ll_customerOther, "field 'll_customerOther'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.tv_registerTime, "field 'tvRegisterTime'");
    target.tvRegisterTime = finder.castView(view, R.id.tv_registerTime, "field 'tvRegisterTime'");
    view = finder.findRequiredView(source, R.id.tv_connectPhone, "field 'tvConnectPhone'");
    target.tvConnectPhone = finder.castView(view, R.id.tv_connectPhone, "field 'tvConnectPhone'");
    view = finder.findRequiredView(source, R.id.tv_consumeMoneyTotal, "field 'tvConsumeMoneyTotal'");
    target.tvConsumeMoneyTotal = finder.castView(view, R.id.tv_consumeMoneyTotal, "field 'tvConsumeMoneyTotal'");
    view = finder.findRequiredView(source, R.id.tv_consumeNumberTotal, "field 'tvConsumeNumberTotal'");
    target.tvConsumeNumberTotal = finder.castView(view, R.id.tv_consumeNumberTotal, "field 'tvConsumeNumberTotal'");
    view = finder.findRequiredView(source, R.id.tv_store_privilege, "field 'tvStorePrivilege'");
    target.tvStorePrivilege = finder.castView(view, R.id.tv_store_privilege, "field 'tvStorePrivilege'");
    view = finder.findRequiredView(source, R.id.btn_setPrivilege, "field 'btnSetPrivilege'");
    target.btnSetPrivilege = finder.castView(view, R.id.btn_setPrivilege, "field 'btnSetPrivilege'");
    view = finder.findRequiredView(source, R.id.btn_give_integration, "field 'btnGiveIntegration'");
    target.btnGiveIntegration = finder.castView(view, R.id.btn_give_integration, "field 'btnGiveIntegration'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds references to its views.
   * Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.imageBack = null;
    target.imageCustomerPicture = null;
    target.tvCustomerName = null;
    target.ll_customerOther = null;
    target.tv_other = null;
    target.tvRegisterTime = null;
    target.tvConnectPhone = null;
    target.tvConsumeMoneyTotal = null;
    target.tvConsumeNumberTotal = null;
    target.tvStorePrivilege = null;
    target.btnSetPrivilege = null;
    target.btnGiveIntegration = null;
  }
}
