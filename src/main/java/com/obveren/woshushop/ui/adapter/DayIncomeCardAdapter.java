/*
 * Lists card-swipe income records in today_income_item rows, each with the customer's avatar,
 * name, time and amount. getView takes the customer from getPass() and the time, id and cost money
 * from the record, fills a ViewHolder kept in the row's tag and applies the custom typeface only
 * when a row is first inflated. The amount is the stored cost money divided by 100, shown with two
 * decimals after "￥" under the label "划卡：", while the points fields are hidden. A tap starts
 * IncomeCardDetailActivity with the record's id.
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
import com.obveren.woshushop.bean.result.CustomerInfo;
import com.obveren.woshushop.bean.result.IncomeDayCardInfo;
import com.obveren.woshushop.ui.activity.customer.IncomeCardDetailActivity;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.FontsUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DayIncomeCardAdapter extends BaseAdapter {
	/**
	 * Inflates rows, supplies the typeface and starts the detail activity.
	 */
	private Context context;
	/**
	 * Every adapter method reads this list without checks, so it and each record's getPass()
	 * result must be non-null.
	 */
	private List<IncomeDayCardInfo> dayIncomeList;
	/**
	 * Avatars stretch to the exact view size, with load_white_bg while loading, default_list for
	 * an empty uri or a failure, and caching in memory and on disk.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.showStubImage(R.drawable.load_white_bg).showImageForEmptyUri(R.mipmap.default_list)
			.showImageOnFail(R.mipmap.default_list).cacheInMemory(true).cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();
	public DayIncomeCardAdapter(Context context ,List<IncomeDayCardInfo> todayIncomeList) {
		this.context = context;
		this.dayIncomeList = todayIncomeList;
	}
	@Override
	public int getCount() {
		return dayIncomeList.size();
	}

	@Override
	public Object getItem(int i) {
		return dayIncomeList.get(i);
	}

	/**
	 * Position serves as the id; the record id is used only in the click Intent.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		IncomeDayCardInfo dayIncomeInfo = dayIncomeList.get(i);
		CustomerInfo passinfo = dayIncomeInfo.getPass();
		final String name = passinfo.getName();
		final String avatar = passinfo.getAvatar();
		String create_time = dayIncomeInfo.getCreate_time();
		final String id = dayIncomeInfo.getId();
		// Cost money must be numeric text; parseDouble throws on null or non-numeric values during
		// binding.
		final String money = dayIncomeInfo.getCost_money();
		// Lookups and typeface setup run only for a new row; recycled rows hand back their holder
		// through getTag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.today_income_item, null);
			viewHolder = new ViewHolder();
	    	
	    	viewHolder.todayIncomeLayout = (LinearLayout) view.findViewById(R.id.today_income_Layout);
	    	
	    	viewHolder.image_customerPicture = (ImageView) view.findViewById(R.id.image_customerPicture);
	    	viewHolder.tv_customerName = (TextView) view.findViewById(R.id.tv_customerName);
	    	viewHolder.tv_consumeTime = (TextView) view.findViewById(R.id.tv_consumeTime);
	    	viewHolder.tv_giveIntegral = (TextView) view.findViewById(R.id.tv_giveIntegral);
	    	viewHolder.tv_income = (TextView) view.findViewById(R.id.tv_income);
	    	viewHolder.tv_ZCJF = (TextView) view.findViewById(R.id.tv_ZCJF);
	    	
	    	viewHolder.tv_ZCJF_F = (TextView) view.findViewById(R.id.tv_ZCJF_F);
	    	viewHolder.tv_SR = (TextView) view.findViewById(R.id.tv_SR);
	    	viewHolder.image_woshu_gone = (ImageView) view.findViewById(R.id.image_woshu_gone);
	    	// Fonts survive recycling with the view, so setting them once at inflation is enough.
	    	viewHolder.tv_customerName.setTypeface(FontsUtils.getTypeface(context));
	    	viewHolder.tv_consumeTime.setTypeface(FontsUtils.getTypeface(context));
	    	viewHolder.tv_giveIntegral.setTypeface(FontsUtils.getTypeface(context));
	    	viewHolder.tv_income.setTypeface(FontsUtils.getTypeface(context));
	    	viewHolder.tv_ZCJF.setTypeface(FontsUtils.getTypeface(context));
	    	viewHolder.tv_ZCJF_F.setTypeface(FontsUtils.getTypeface(context));
	    	viewHolder.tv_SR.setTypeface(FontsUtils.getTypeface(context));
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// These fields are hidden and the label reset on each bind because a recycled row may have
		// shown any earlier record.
		viewHolder.tv_ZCJF.setVisibility(View.GONE);
		viewHolder.tv_giveIntegral.setVisibility(View.GONE);
		viewHolder.tv_SR.setText("划卡：");
		// At least one integer digit and two decimals with no grouping: cost money "250" becomes
		// 2.50 and "100000" becomes 1000.00.
		DecimalFormat df = new DecimalFormat("#####0.00");

		ImageLoader.getInstance().displayImage(avatar, viewHolder.image_customerPicture,imageOptions);
		viewHolder.tv_customerName.setText(name);
		// getTimeDetail2 turns create_time into the displayed time.
		String showTime = DateUtils.getTimeDetail2(create_time);
		viewHolder.tv_consumeTime.setText(showTime);
		viewHolder.tv_income.setText("￥" + df.format(Double.parseDouble(money) / 100));
		// The listener is replaced on every bind, so its captured id always belongs to the record
		// now shown.
		viewHolder.todayIncomeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到收入详情
				Intent intent = new Intent(context, IncomeCardDetailActivity.class);
				// Passed under "orderId", the key the card income detail screen receives.
				intent.putExtra("orderId", id);
				context.startActivity(intent);
			}
		});
		return view;
	}
	/**
	 * Child views looked up once at inflation and reused when the row is recycled.
	 */
	class ViewHolder {
		LinearLayout todayIncomeLayout;
		ImageView image_customerPicture, image_woshu_gone;
		TextView tv_customerName, tv_consumeTime, tv_giveIntegral, tv_income, tv_ZCJF, tv_ZCJF_F, tv_SR;
	}
}
