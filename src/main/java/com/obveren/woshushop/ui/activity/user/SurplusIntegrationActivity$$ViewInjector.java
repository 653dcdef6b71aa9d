/*
 * Binds the three views SurplusIntegrationActivity uses. inject looks up each required view by its
 * id in the source, casts it to the field's declared type and stores it on the target. reset
 * clears those fields again. ButterKnife.inject in the activity drives inject, and each quoted
 * field name labels the error ButterKnife raises when that view is absent.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class SurplusIntegrationActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.SurplusIntegrationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_surplusIntegral, "field 'tvSurplusIntegral'");
    target.tvSurplusIntegral = finder.castView(view, R.id.tv_surplusIntegral, "field 'tvSurplusIntegral'");
    view = finder.findRequiredView(source, R.id.btn_buyIntegral, "field 'btnBuyIntegral'");
    target.btnBuyIntegral = finder.castView(view, R.id.btn_buyIntegral, "field 'btnBuyIntegral'");
    view = finder.findRequiredView(source, R.id.listview_integralDetail, "field 'listviewIntegralDetail'");
    target.listviewIntegralDetail = finder.castView(view, R.id.listview_integralDetail, "field 'listviewIntegralDetail'");
  }

  @Override public void reset(T target) {
    target.tvSurplusIntegral = null;
    target.btnBuyIntegral = null;
    target.listviewIntegralDetail = null;
  }
}
