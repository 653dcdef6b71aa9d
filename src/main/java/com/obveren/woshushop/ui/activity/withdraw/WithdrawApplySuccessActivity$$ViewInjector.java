/*
 * Binds the one required view, the amount text, to tvWithdrawMoney when inject runs, and nulls
 * that field in reset. findRequiredView fails when the layout lacks the id and names the field in
 * its message.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class WithdrawApplySuccessActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.withdraw.WithdrawApplySuccessActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_withdrawMoney, "field 'tvWithdrawMoney'");
		target.tvWithdrawMoney = finder.castView(view, R.id.tv_withdrawMoney, "field 'tvWithdrawMoney'");
	}

	@Override public void reset(T target) {
		target.tvWithdrawMoney = null;
	}
}
