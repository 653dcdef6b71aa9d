/*
 * Binds the add-queue row and the queue ListView of the settings layout to QueueSetActivity's
 * fields. reset nulls both of them.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class QueueSetActivity$$ViewInjector<T extends QueueSetActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Here btn_addQueue is cast to a LinearLayout, while QueueEditActivity binds the same id
		// as a Button. Each cast follows its own activity's field type.
		view = finder.findRequiredView(source, R.id.btn_addQueue, "field 'btn_addQueue'");
		target.btn_addQueue = finder.castView(view, R.id.btn_addQueue, "field 'btn_addQueue'");
		view = finder.findRequiredView(source, R.id.listview_queue, "field 'listview_queue'");
		target.listview_queue = finder.castView(view, R.id.listview_queue, "field 'listview_queue'");
	}

	@Override
	public void reset(T target) {
		target.btn_addQueue = null;
		target.listview_queue = null;
	}
}
