/*
 * Binds the required tv_withdrawMoney view to the target's tvWithdrawMoney field on inject and
 * clears that field on reset.
 */
package com.obveren.woshushop.ui.activity.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class WithdrawApplyWaitActivity2$$ViewInjector<T extends WithdrawApplyWaitActivity2>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// If the layout lacks this view, this throws with the field description in its message
		// rather than leaving the field null.
		view = finder.findRequiredView(source, R.id.tv_withdrawMoney,
				"field 'tvWithdrawMoney'");
		target.tvWithdrawMoney = finder.castView(view, R.id.tv_withdrawMoney,
				"field 'tvWithdrawMoney'");
	}

	@Override
	public void reset(T target) {
		target.tvWithdrawMoney = null;
	}
}
