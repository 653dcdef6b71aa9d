/*
 * Binds the seven views of the purchase-confirmation screen, five text views and two payment
 * buttons, to the activity's public fields. inject finds each one by resource ID in the source and
 * casts it to the field's type. It fails with the quoted field name if an ID is missing or the
 * type doesn't match. reset releases all seven by setting them to null.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class BuyIntegralAffirmActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.BuyIntegralAffirmActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_integralNum, "field 'tvIntegralNum'");
      target.tvIntegralNum = finder.castView(view, R.id.tv_integralNum, "field 'tvIntegralNum'");
      view = finder.findRequiredView(source, R.id.tv_integralMoney, "field 'tvIntegralMoney'");
      target.tvIntegralMoney = finder.castView(view, R.id.tv_integralMoney, "field 'tvIntegralMoney'");
      view = finder.findRequiredView(source, R.id.tv_integralFavour, "field 'tvIntegralFavour'");
      target.tvIntegralFavour = finder.castView(view, R.id.tv_integralFavour, "field 'tvIntegralFavour'");
      view = finder.findRequiredView(source, R.id.tv_integralBalance, "field 'tvIntegralBalance'");
      target.tvIntegralBalance = finder.castView(view, R.id.tv_integralBalance, "field 'tvIntegralBalance'");
      view = finder.findRequiredView(source, R.id.tv_integralCash, "field 'tvIntegralCash'");
      target.tvIntegralCash = finder.castView(view, R.id.tv_integralCash, "field 'tvIntegralCash'");
      // These two buttons are the only views the activity attaches click handling to.
      view = finder.findRequiredView(source, R.id.btn_zhiFuBaoPay, "field 'btnZhiFuBaoPay'");
      target.btnZhiFuBaoPay = finder.castView(view, R.id.btn_zhiFuBaoPay, "field 'btnZhiFuBaoPay'");
      view = finder.findRequiredView(source, R.id.btn_weiXinPay, "field 'btnWeiXinPay'");
      target.btnWeiXinPay = finder.castView(view, R.id.btn_weiXinPay, "field 'btnWeiXinPay'");
    }

    /**
     * Nulls the same seven fields that inject assigned.
     */
    @Override public void reset(T target) {
      target.tvIntegralNum = null;
      target.tvIntegralMoney = null;
      target.tvIntegralFavour = null;
      target.tvIntegralBalance = null;
      target.tvIntegralCash = null;
      target.btnZhiFuBaoPay = null;
      target.btnWeiXinPay = null;
    }
  }
