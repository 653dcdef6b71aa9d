/*
 * Tools page with three rows, each opening its own screen: layout_tool starts SendMessageActivity,
 * the card row starts RechargeableCardManageActivity, and the queue row starts
 * QueueOnlineAvtivity. The fragment registers itself as click listener for all three in
 * onViewCreated and dispatches on the view id.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.card.RechargeableCardManageActivity;
import com.obveren.woshushop.ui.activity.queue.QueueOnlineAvtivity;
import com.obveren.woshushop.ui.activity.tool.SendMessageActivity;

/**
 * 工具页
 *
 */
public class ToolFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * These are assigned only in onViewCreated, so they are null before the view exists.
	 */
	public LinearLayout layout_tool,layout_rechargeable_card,layout_queueOnlie;
	@Override
	protected View setLayoutView() {
		return LayoutInflater.from(MainActivity.instance).inflate(R.layout.tools_fragment_layout, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		layout_tool = (LinearLayout) view .findViewById(R.id.layout_tool);
		layout_rechargeable_card=(LinearLayout) view .findViewById(R.id.layout_rechargeable_card);
		layout_queueOnlie = (LinearLayout) view .findViewById(R.id.layout_queueOnlie);
		layout_tool.setOnClickListener(this);
		layout_rechargeable_card.setOnClickListener(this);
		layout_queueOnlie.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Any id other than the three rows falls to default and does nothing. Each intent is built
		// on MainActivity.instance.
		switch (v.getId()) {
		case R.id.layout_tool:
			Intent intent = new Intent(MainActivity.instance,SendMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_rechargeable_card:
			Intent intentCard = new Intent(MainActivity.instance,RechargeableCardManageActivity.class);
			startActivity(intentCard);
			break;
		case R.id.layout_queueOnlie:
			Intent intentQueue = new Intent(MainActivity.instance,QueueOnlineAvtivity.class);
			startActivity(intentQueue);
			break;
		default:
			break;
		}
	}
}
