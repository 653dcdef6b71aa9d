/*
 * Binds the phone, name and explanation inputs and the add button of the add-customer layout to
 * the activity's public fields, then clears them. inject looks up each view by resource id in the
 * source and casts it to the declared type of its field. reset sets the same four fields back to
 * null, so the activity must not touch them afterwards.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class QueueAddCustomerActivity$$ViewInjector<T extends QueueAddCustomerActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// If the id is not found in the source, findRequiredView fails with the quoted field
		// description rather than leaving the field null.
		view = finder.findRequiredView(source, R.id.ed_customerPhone, "field 'ed_customerPhone'");
		target.ed_customerPhone = finder.castView(view, R.id.ed_customerPhone, "field 'ed_customerPhone'");
		view = finder.findRequiredView(source, R.id.ed_customerName, "field 'ed_customerName'");
		target.ed_customerName = finder.castView(view, R.id.ed_customerName, "field 'ed_customerName'");
		view = finder.findRequiredView(source, R.id.et_power_explain, "field 'et_power_explain'");
		target.et_power_explain = finder.castView(view, R.id.et_power_explain, "field 'et_power_explain'");
		view = finder.findRequiredView(source, R.id.btn_addCustomer, "field 'btn_addCustomer'");
		target.btn_addCustomer = finder.castView(view, R.id.btn_addCustomer, "field 'btn_addCustomer'");
	}

	@Override
	public void reset(T target) {
		target.ed_customerPhone = null;
		target.ed_customerName = null;
		target.et_power_explain = null;
		target.btn_addCustomer = null;
	}
}
