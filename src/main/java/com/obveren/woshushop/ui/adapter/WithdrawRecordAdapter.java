/*
 * Shows withdrawal records with bank name, amount, status text, status icon and a time. Views are
 * cached in a ViewHolder, and the amount is formatted on every bind. The status code then picks
 * the styling. "1" shows the creation time and makes the row open a waiting screen with the
 * amount. "2" and "9" show the update time in gray with the finished icon.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.ApplyCashDetailResult;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.withdraw.WithdrawApplyWaitActivity;
import com.obveren.woshushop.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter{

private List<ApplyCashDetailResult> list;
private Context context;
	
	public WithdrawRecordAdapter(Context context,List<ApplyCashDetailResult> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ApplyCashDetailResult applyCashDetailResult = list.get(position);
		String bankName = applyCashDetailResult.getBank_name();
		String status = applyCashDetailResult.getStatus();
		String create_time = applyCashDetailResult.getCreate_time();
		String update_time = applyCashDetailResult.getUpdate_time();
		String money_str   = applyCashDetailResult.getMoney();
		// Parsed before any view work and kept final for the click listener, e.g. "12345" becomes
		// 123.45. A null or non-numeric money value throws NumberFormatException.
		final double money = Double.parseDouble(money_str)/100;
		
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.withdraw_record_item, null);

			viewHolder = new ViewHolder();
			viewHolder.tv_bankName = (TextView) convertView.findViewById(R.id.tv_bankName);
			viewHolder.tv_withdrawTime = (TextView) convertView.findViewById(R.id.tv_withdrawTime);
			viewHolder.tv_withdrawStatus = (TextView) convertView.findViewById(R.id.tv_withdrawStatus);
			viewHolder.tv_moneyNum = (TextView) convertView.findViewById(R.id.tv_moneyNum);
			viewHolder.image_ing = (ImageView) convertView.findViewById(R.id.image_ing);
			viewHolder.image_ed = (ImageView) convertView.findViewById(R.id.image_ed);
			viewHolder.layout_recoidItem = (LinearLayout) convertView.findViewById(R.id.layout_recoidItem);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tv_bankName.setText(bankName);
		
		DecimalFormat df = new DecimalFormat("#####0.00");
		// The #####0.00 pattern turns 123.45 into "￥123.45" and 50 into "￥50.00".
		viewHolder.tv_moneyNum.setText("￥"+df.format(money));
		
		
		// Each branch sets both text colours and both icons because rows are recycled. Any status
		// other than 1, 2 or 9 leaves them as the reused view had them.
		// 复用的行先去掉提现中那一行的点击，只有提现中的行能点
		viewHolder.layout_recoidItem.setOnClickListener(null);
		// A null status throws NullPointerException here, after the listener has already been
		// cleared.
		if(status.equalsIgnoreCase("1")){
			//提现中
			viewHolder.tv_withdrawStatus.setText("提现中");
			viewHolder.tv_bankName.setTextColor(context.getResources().getColor(R.color.black_3e));
			viewHolder.tv_withdrawStatus.setTextColor(context.getResources().getColor(R.color.statusing));
			viewHolder.image_ing.setVisibility(View.VISIBLE);
			viewHolder.image_ed.setVisibility(View.GONE);
			
			// Appending "000" multiplies the stored time by 1000 before DateUtils.getDataToString4
			// formats it, e.g. "1500000000" becomes 1500000000000.
			Long sendTime = Long.parseLong(create_time+"000");
			String showTime = DateUtils.getDataToString4(sendTime);
			viewHolder.tv_withdrawTime.setText(showTime);
			
			viewHolder.layout_recoidItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Intent is built with MainActivity.instance as its context but started
					// through the adapter's context. The amount passes by plain concatenation, so
					// 50 arrives as "50.0" rather than in the two-decimal format.
					Intent intent = new Intent(MainActivity.instance, WithdrawApplyWaitActivity.class);
					intent.putExtra("withdrawNum", ""+money);
					context.startActivity(intent);
				}
			});
		}else if(status.equalsIgnoreCase("2")){
			//已提现
			viewHolder.tv_withdrawStatus.setText("提现已完成");
			viewHolder.tv_bankName.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.tv_withdrawStatus.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.image_ing.setVisibility(View.GONE);
			viewHolder.image_ed.setVisibility(View.VISIBLE);
			
			// Finished records show the update time rather than the creation time, converted the
			// same way.
			Long sendTime = Long.parseLong(update_time+"000");
			String showTime = DateUtils.getDataToString4(sendTime);
			viewHolder.tv_withdrawTime.setText(showTime);
		}else if(status.equalsIgnoreCase("9")){
			//失效
			viewHolder.tv_withdrawStatus.setText("提现失效");
			// Expired records share the finished records' gray colours and icon, and only the
			// status text differs.
			viewHolder.tv_bankName.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.tv_withdrawStatus.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.image_ing.setVisibility(View.GONE);
			viewHolder.image_ed.setVisibility(View.VISIBLE);
			
			Long sendTime = Long.parseLong(update_time+"000");
			String showTime = DateUtils.getDataToString4(sendTime);
			viewHolder.tv_withdrawTime.setText(showTime);
		}
		
		return convertView;
	}
	
	/**
	 * Holds the row's views so they are looked up only once per inflated row.
	 */
	class ViewHolder{
		LinearLayout layout_recoidItem;
		ImageView image_ing,image_ed;
		TextView  tv_bankName,tv_withdrawTime,tv_withdrawStatus,tv_moneyNum;
	}
}
