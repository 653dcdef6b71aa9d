/*
 * Binds the queue-name input and the add button of the edit-queue layout to the activity's fields.
 * reset nulls both of them again.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class QueueEditActivity$$ViewInjector<T extends QueueEditActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ed_queueName, "field 'ed_queueName'");
		target.ed_queueName = finder.castView(view, R.id.ed_queueName, "field 'ed_queueName'");
		// The same id is bound as a LinearLayout in QueueSetActivity. castView takes the type from
		// this activity's Button field, not from the id.
		view = finder.findRequiredView(source, R.id.btn_addQueue, "field 'btn_addQueue'");
		target.btn_addQueue = finder.castView(view, R.id.btn_addQueue, "field 'btn_addQueue'");
	}

	@Override
	public void reset(T target) {
		target.ed_queueName = null;
		target.btn_addQueue = null;
	}
}
