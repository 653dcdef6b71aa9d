/*
 * Binds the seven views of the withdrawal screen to the activity's public fields and clears them
 * again. inject looks up each view by resource id with findRequiredView and casts it to the
 * field's type with castView. reset sets the same fields back to null.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class WithDrawActivity2$$ViewInjector<T extends com.obveren.woshushop.ui.activity.withdraw.WithDrawActivity2> implements ButterKnife.Injector<T> {

	/**
	 * Every view is required, so a layout that lacks one of these ids makes the lookup fail
	 * instead of leaving the field null. The last argument names the field in that error.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
	 * Nulls every field that inject set. A field added to inject needs a matching line here.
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
