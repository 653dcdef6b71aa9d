/*
 * Shows one today_income_item row per cash income record, with the payer's avatar and name, the
 * record time and the amount. getView reads the payer from getPass() and the time, id and money
 * from the record, sets the custom typeface only when a row is first inflated and hides the points
 * fields on every bind. The stored money is divided by 100 and shown with two decimals after a "￥"
 * sign under the label "现金：". Tapping a row opens IncomeDetailActivity with the record's id.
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
import com.obveren.woshushop.bean.result.DayIncomeInfo;
import com.obveren.woshushop.bean.result.PassInfo;
import com.obveren.woshushop.ui.activity.customer.IncomeDetailActivity;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.FontsUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DayIncomeAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, load the typeface and start the detail screen.
	 */
	private Context context;
	/**
	 * Indexed directly by every adapter method, so it must be non-null and each record needs a
	 * non-null getPass() result.
	 */
	private List<DayIncomeInfo> dayIncomeList;

	/**
	 * Avatars fill the view exactly, show load_white_bg while loading and default_list when the
	 * uri is empty or loading fails, with memory and disk caching.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.showStubImage(R.drawable.load_white_bg)
			.showImageForEmptyUri(R.mipmap.default_list)
			.showImageOnFail(R.mipmap.default_list).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();

	public DayIncomeAdapter(Context context, List<DayIncomeInfo> todayIncomeList) {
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
	 * The id is the row position, not the record's own id, which is only used in the click Intent.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		DayIncomeInfo dayIncomeInfo = dayIncomeList.get(i);
		PassInfo passinfo = dayIncomeInfo.getPass();
		final String name = passinfo.getName();
		final String avatar = passinfo.getAvatar();
		String create_time = dayIncomeInfo.getCreate_time();
		final String id = dayIncomeInfo.getId();
		// money must parse as a number; parseDouble throws on null or non-numeric text, breaking
		// the whole list.
		final String money = dayIncomeInfo.getMoney();
		// The holder, including the typeface setup, is built only for a freshly inflated row and
		// recovered from the tag when a row is recycled.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.today_income_item, null);
			viewHolder = new ViewHolder();

			viewHolder.todayIncomeLayout = (LinearLayout) view
					.findViewById(R.id.today_income_Layout);

			viewHolder.image_customerPicture = (ImageView) view
					.findViewById(R.id.image_customerPicture);
			viewHolder.tv_customerName = (TextView) view
					.findViewById(R.id.tv_customerName);
			viewHolder.tv_consumeTime = (TextView) view
					.findViewById(R.id.tv_consumeTime);
			viewHolder.tv_giveIntegral = (TextView) view
					.findViewById(R.id.tv_giveIntegral);
			viewHolder.tv_income = (TextView) view.findViewById(R.id.tv_income);
			viewHolder.tv_ZCJF = (TextView) view.findViewById(R.id.tv_ZCJF);

			viewHolder.tv_ZCJF_F = (TextView) view.findViewById(R.id.tv_ZCJF_F);
			viewHolder.tv_SR = (TextView) view.findViewById(R.id.tv_SR);
			viewHolder.image_woshu_gone = (ImageView) view
					.findViewById(R.id.image_woshu_gone);
			// Fonts are set once per inflated view; recycled rows keep them, so they are not
			// reapplied on each bind.
			viewHolder.tv_customerName.setTypeface(FontsUtils
					.getTypeface(context));
			viewHolder.tv_consumeTime.setTypeface(FontsUtils
					.getTypeface(context));
			viewHolder.tv_giveIntegral.setTypeface(FontsUtils
					.getTypeface(context));
			viewHolder.tv_income.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_ZCJF.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_ZCJF_F.setTypeface(FontsUtils.getTypeface(context));
			viewHolder.tv_SR.setTypeface(FontsUtils.getTypeface(context));

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Reapplied on every bind, since a recycled row may come from any position; tv_SR is
		// relabelled the same way.
		viewHolder.tv_ZCJF.setVisibility(View.GONE);
		viewHolder.tv_giveIntegral.setVisibility(View.GONE);
		viewHolder.tv_SR.setText("现金：");
		// The pattern gives at least one integer digit, no grouping and exactly two decimals:
		// money "12345" gives 123.45 and "5" gives 0.05.
		DecimalFormat df = new DecimalFormat("#####0.00");

		ImageLoader.getInstance().displayImage(avatar,
				viewHolder.image_customerPicture, imageOptions);
		viewHolder.tv_customerName.setText(name);

		// getTimeDetail2 formats create_time for the time line.
		String showTime = DateUtils.getTimeDetail2(create_time);
		viewHolder.tv_consumeTime.setText(showTime);
		viewHolder.tv_income.setText("￥" + df.format(Double.parseDouble(money) / 100));

		// Replaced on each bind, so a recycled row always opens the record now shown in it.
		viewHolder.todayIncomeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到收入详情
				Intent intent = new Intent(context, IncomeDetailActivity.class);
				// The record's own id is sent under the "orderId" key.
				intent.putExtra("orderId", id);
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Child views found once at inflation and reused while the row is recycled.
	 */
	class ViewHolder {
		LinearLayout todayIncomeLayout;
		ImageView image_customerPicture, image_woshu_gone;
		TextView tv_customerName, tv_consumeTime, tv_giveIntegral, tv_income,
				tv_ZCJF, tv_ZCJF_F, tv_SR;
	}
}
