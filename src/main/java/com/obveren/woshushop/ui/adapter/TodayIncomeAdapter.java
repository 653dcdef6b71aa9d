/*
 * Shows one row per income entry: the payer's avatar and name, a formatted time, the amount, a
 * description, and a label that depends on the entry's type. Rows are inflated once, and their
 * views are kept in a ViewHolder, which is also where the typeface is applied. Each bind reloads
 * the image, sets the texts and replaces the row's click listener. The listener opens a cash or
 * card detail screen for the entry's id under the "orderId" extra.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeTodayInfo;
import com.obveren.woshushop.ui.activity.customer.IncomeCardDetailActivity;
import com.obveren.woshushop.ui.activity.customer.IncomeDetailActivity;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.FontsUtils;

import java.text.DecimalFormat;
import java.util.List;

public class TodayIncomeAdapter extends BaseAdapter{
	private Context context;
	private List<IncomeTodayInfo> todayIncomeList;
	
	public TodayIncomeAdapter(Context context,List<IncomeTodayInfo> todayIncomeList){
		this.context = context;
		this.todayIncomeList = todayIncomeList;
	}

	@Override
	public int getCount() {
		return todayIncomeList.size();
	}

	@Override
	public Object getItem(int i) {
		return todayIncomeList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		
		IncomeTodayInfo incomeTodayInfo = todayIncomeList.get(position);
		final String id = incomeTodayInfo.getId();
		String name = incomeTodayInfo.getPass_name();
		String time = incomeTodayInfo.getCreate_time();
		String price = incomeTodayInfo.getMoney();
		String img = incomeTodayInfo.getPass_avatar();
		String desc = incomeTodayInfo.getDesc();
		final String incometype = incomeTodayInfo.getIncometype();
		
		
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.today_income_item, null);
			
			viewHolder = new ViewHolder();
			viewHolder.todayIncomeLayout = (LinearLayout) convertView.findViewById(R.id.today_income_Layout);
			viewHolder.image_customerPicture = (ImageView) convertView.findViewById(R.id.image_customerPicture);
			viewHolder.tv_customerName = (TextView) convertView.findViewById(R.id.tv_customerName);
			viewHolder.tv_consumeTime = (TextView) convertView.findViewById(R.id.tv_consumeTime);
			viewHolder.tv_giveIntegral = (TextView) convertView.findViewById(R.id.tv_giveIntegral);
			viewHolder.tv_income = (TextView) convertView.findViewById(R.id.tv_income);
			viewHolder.tv_ZCJF = (TextView) convertView.findViewById(R.id.tv_ZCJF);
			viewHolder.tv_ZCJF_F = (TextView) convertView.findViewById(R.id.tv_ZCJF_F);
			viewHolder.tv_SR = (TextView) convertView.findViewById(R.id.tv_SR);
			
			// Typefaces are set only when a row is inflated, because a recycled row already
			// carries them.
			viewHolder.tv_customerName.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_consumeTime.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_giveIntegral.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_income.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_ZCJF.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_ZCJF_F.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_SR.setTypeface(FontsUtils.getTypeface(context));
			
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The pattern keeps at least one integer digit and exactly two decimals. For example, a
		// price of "1999" divided by 100 shows as "19.99", and "5" shows as "0.05".
		DecimalFormat df = new DecimalFormat("#####0.00");
		
		ImageLoader.getInstance().displayImage(img, viewHolder.image_customerPicture, imageOptions);
		viewHolder.tv_customerName.setText(name);
		
		// The raw create_time goes to DateUtils.getTimeDetail unchanged, unlike the adapters here
		// that append "000".
		String showTime = DateUtils.getTimeDetail(time);
		viewHolder.tv_consumeTime.setText(showTime);
		// A null or non-numeric price makes Double.parseDouble throw before the amount is shown.
		viewHolder.tv_income.setText("￥"+df.format(Double.parseDouble(price)/100));
		
		viewHolder.tv_giveIntegral.setText(desc);
		// Type matching ignores case. A type other than cash or card leaves tv_SR with whatever a
		// recycled row last showed, and a null type throws NullPointerException.
		if(incometype.equalsIgnoreCase("cash")){
			viewHolder.tv_SR.setText("现金：");
		}else if(incometype.equalsIgnoreCase("card")){
			viewHolder.tv_SR.setText("划卡：");
		}
			
			
		
		
		// The listener is replaced on every bind so it captures this entry's id and type. For any
		// other type, a click does nothing.
		viewHolder.todayIncomeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(incometype.equalsIgnoreCase("cash")){
					Intent intent = new Intent(context,IncomeDetailActivity.class);
					intent.putExtra("orderId", id);
					context.startActivity(intent);
				}else if(incometype.equalsIgnoreCase("card")){
					Intent intent = new Intent(context,IncomeCardDetailActivity.class);
					intent.putExtra("orderId", id);
					context.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Built with each adapter instance, before its constructor body runs. The stub shows while
	 * loading, default_list stands in for an empty URI or a failed load, and loaded images are
	 * cached in memory and on disk.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.showStubImage(R.drawable.load_white_bg)
			.showImageForEmptyUri(R.mipmap.default_list)
			.showImageOnFail(R.mipmap.default_list).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * tv_ZCJF and tv_ZCJF_F receive a typeface from this adapter but never any text.
	 */
	class ViewHolder {
		LinearLayout todayIncomeLayout;
		ImageView image_customerPicture;
		TextView tv_customerName;
		TextView tv_consumeTime;
		TextView tv_giveIntegral;
		TextView tv_income; 
		TextView tv_ZCJF;
		TextView tv_ZCJF_F;
		TextView tv_SR;
	
	}
}
