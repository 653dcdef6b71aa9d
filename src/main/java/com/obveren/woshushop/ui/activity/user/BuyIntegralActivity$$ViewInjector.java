/*
 * Binds the integral-type list and the first-step button of the buy-integral screen to the
 * activity's fields; reset nulls both again.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class BuyIntegralActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.BuyIntegralActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // Both views are required: a missing ID makes inject throw with the quoted field name.
      view = finder.findRequiredView(source, R.id.listView_integralType, "field 'listViewIntegralType'");
      target.listViewIntegralType = finder.castView(view, R.id.listView_integralType, "field 'listViewIntegralType'");
      view = finder.findRequiredView(source, R.id.btn_buyStep1, "field 'btnBuyStep1'");
      target.btnBuyStep1 = finder.castView(view, R.id.btn_buyStep1, "field 'btnBuyStep1'");
    }

    @Override public void reset(T target) {
      target.listViewIntegralType = null;
      target.btnBuyStep1 = null;
    }
  }
