/*
 * Binds the queue-settings row of the online-queue layout to btn_setQueue, and clears it in reset.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class QueueOnlineAvtivity$$ViewInjector<T extends QueueOnlineAvtivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_setQueue, "field 'btn_setQueue'");
		target.btn_setQueue = finder.castView(view, R.id.btn_setQueue, "field 'btn_setQueue'");
	}

	@Override
	public void reset(T target) {
		target.btn_setQueue = null;
	}
}
