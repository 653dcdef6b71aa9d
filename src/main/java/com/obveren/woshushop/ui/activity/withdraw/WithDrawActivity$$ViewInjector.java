/*
 * Binds the seven views WithDrawActivity works with: the amount field, the bank card chooser
 * layout, the apply button, the bank name and masked card number labels, the ripple wrapper around
 * the button, and a label named tv_withdrawJE. inject looks up each one by id in the source, casts
 * it to the field's declared type and assigns it to the target, so the ripple field receives a
 * MaterialRippleLayout. The quoted field names appear in the error ButterKnife reports when a view
 * is absent.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class WithDrawActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity> implements ButterKnife.Injector<T> {
  /**
   * The lookup order follows the field order; every view is required, so none of these fields is
   * left null after inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_withdrawNum, "field 'etWithdrawNum'");
    target.etWithdrawNum = finder.castView(view, R.id.et_withdrawNum, "field 'etWithdrawNum'");
    view = finder.findRequiredView(source, R.id.layout_chooseBankCard, "field 'layoutChooseBankCard'");
    target.layoutChooseBankCard = finder.castView(view, R.id.layout_chooseBankCard, "field 'layoutChooseBankCard'");
    view = finder.findRequiredView(source, R.id.btn_applyWithdraw, "field 'btnApplyWithdraw'");
    target.btnApplyWithdraw = finder.castView(view, R.id.btn_applyWithdraw, "field 'btnApplyWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_bankCard, "field 'tv_bankCard'");
    target.tv_bankCard = finder.castView(view, R.id.tv_bankCard, "field 'tv_bankCard'");
    view = finder.findRequiredView(source, R.id.tv_bankCardNum, "field 'tv_bankCardNum'");
    target.tv_bankCardNum = finder.castView(view, R.id.tv_bankCardNum, "field 'tv_bankCardNum'");
    view = finder.findRequiredView(source, R.id.mrl_applyWithdraw, "field 'mrlApplyWithdraw'");
    target.mrlApplyWithdraw = finder.castView(view, R.id.mrl_applyWithdraw, "field 'mrlApplyWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_withdrawJE, "field 'tv_withdrawJE'");
    target.tv_withdrawJE = finder.castView(view, R.id.tv_withdrawJE, "field 'tv_withdrawJE'");
  }

  /**
   * Clears every bound field so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.etWithdrawNum = null;
    target.layoutChooseBankCard = null;
    target.btnApplyWithdraw = null;
    target.tv_bankCard = null;
    target.tv_bankCardNum = null;
    target.mrlApplyWithdraw = null;
    target.tv_withdrawJE = null;
  }
}
