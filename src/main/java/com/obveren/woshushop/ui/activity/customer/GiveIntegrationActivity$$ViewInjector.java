/*
 * Binds the ten views of the give-points screen to the activity's fields. Each one is found with
 * findRequiredView, which fails when the id is missing from the layout, then cast with castView to
 * the field's declared type and stored on the target. reset sets the same ten fields back to null.
 * The description strings name the target field, so any failure names the field it was meant for.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class GiveIntegrationActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.customer.GiveIntegrationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast use the same id, so a layout that uses that id for a view of another
    // type fails at the cast rather than later.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_customerPicture, "field 'imageCustomerPicture'");
    target.imageCustomerPicture = finder.castView(view, R.id.image_customerPicture, "field 'imageCustomerPicture'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customerName, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_surplus_integration, "field 'tvSurplusIntegration'");
    target.tvSurplusIntegration = finder.castView(view, R.id.tv_surplus_integration, "field 'tvSurplusIntegration'");
    view = finder.findRequiredView(source, R.id.ed_giveIntegrationNum, "field 'edGiveIntegrationNum'");
    target.edGiveIntegrationNum = finder.castView(view, R.id.ed_giveIntegrationNum, "field 'edGiveIntegrationNum'");
    view = finder.findRequiredView(source, R.id.btn_giveIntegraton, "field 'btnGiveIntegraton'");
    target.btnGiveIntegraton = finder.castView(view, R.id.btn_giveIntegraton, "field 'btnGiveIntegraton'");
    // castView gives the type of the target field, which the activity declares as
    // MaterialRippleLayout.
    view = finder.findRequiredView(source, R.id.mrl_giveIntegral, "field 'mrl_giveIntegral'");
    target.mrl_giveIntegral = finder.castView(view, R.id.mrl_giveIntegral, "field 'mrl_giveIntegral'");
    view = finder.findRequiredView(source, R.id.tv_DQSYJI, "field 'tv_DQSYJI'");
    target.tv_DQSYJI = finder.castView(view, R.id.tv_DQSYJI, "field 'tv_DQSYJI'");
    view = finder.findRequiredView(source, R.id.tv_ZSJF, "field 'tv_ZSJF'");
    target.tv_ZSJF = finder.castView(view, R.id.tv_ZSJF, "field 'tv_ZSJF'");
    view = finder.findRequiredView(source, R.id.tv_DQSYJI_F, "field 'tv_DQSYJI_F'");
    target.tv_DQSYJI_F = finder.castView(view, R.id.tv_DQSYJI_F, "field 'tv_DQSYJI_F'");
  }

  /**
   * Clears every field that inject assigned, in the same set of ten, so no view stays referenced
   * through the target.
   */
  @Override public void reset(T target) {
    target.imageBack = null;
    target.imageCustomerPicture = null;
    target.tvCustomerName = null;
    target.tvSurplusIntegration = null;
    target.edGiveIntegrationNum = null;
    target.btnGiveIntegraton = null;
    target.mrl_giveIntegral = null;
    target.tv_DQSYJI = null;
    target.tv_ZSJF = null;
    target.tv_DQSYJI_F = null;
  }
}
