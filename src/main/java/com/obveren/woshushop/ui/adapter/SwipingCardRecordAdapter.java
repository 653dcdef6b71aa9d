/*
 * Fills a list with one customer's card-swipe records. Every row shows the same name and avatar
 * given to the constructor, plus that record's content, time and brief. getView inflates a row
 * once and keeps its views in a ViewHolder, then sets every field on each bind so a recycled row
 * never keeps an earlier record's text.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.SwipingCardRecordInfo;
import com.obveren.woshushop.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SwipingCardRecordAdapter extends BaseAdapter{

	private List<SwipingCardRecordInfo> list = new ArrayList<SwipingCardRecordInfo>();
	private Context context;
	private String customerName;
	private String customerAvatar;

	/**
	 * The caller's list is stored as passed, replacing the field's own ArrayList, so later changes
	 * to it appear after notifyDataSetChanged.
	 */
	public SwipingCardRecordAdapter(Context context,
			List<SwipingCardRecordInfo> list,String customerName,String customerAvatar) {
		this.context = context;
		this.list = list;
		this.customerName = customerName;
		this.customerAvatar = customerAvatar;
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

		SwipingCardRecordInfo swipingCardRecordInfo = list.get(position);

		String create_time = swipingCardRecordInfo.getCreate_time();
		String content = swipingCardRecordInfo.getContent();
		String brief = swipingCardRecordInfo.getBrief();

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.swiping_card_record_item, null);
			viewHolder = new ViewHolder();
			viewHolder.image_customerPicture = (ImageView) convertView
					.findViewById(R.id.image_customerPicture);
			viewHolder.tv_customerName = (TextView) convertView
					.findViewById(R.id.tv_customerName);
			viewHolder.tv_shopTime = (TextView) convertView
					.findViewById(R.id.tv_shopTime);
			viewHolder.tv_recordDetail = (TextView) convertView
					.findViewById(R.id.tv_recordDetail);
			viewHolder.tv_swipingDetail = (TextView)convertView.findViewById(R.id.tv_swipingDetail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_customerName.setText(customerName);
		ImageLoader.getInstance().displayImage(customerAvatar, viewHolder.image_customerPicture, imageOptions);

		viewHolder.tv_recordDetail.setText(content);
		
		// Appending three zeros multiplies the time by 1000 as text before
		// DateUtils.getDataToString4 formats it, e.g. "1500000000" becomes 1500000000000. A null
		// time gives "null000", and Long.parseLong then throws NumberFormatException.
		String time = create_time + "000";
		Long time_long = Long.parseLong(time);
		String lastTime = DateUtils.getDataToString4(time_long);
		viewHolder.tv_shopTime.setText(lastTime);
		
		// A null or empty brief shows the placeholder "无", so the cell never keeps the text of a
		// recycled row.
		if(brief== null ||brief.equalsIgnoreCase("")){
			brief = "无";
		}
		viewHolder.tv_swipingDetail.setText(brief);

		return convertView;
	}

	/**
	 * Instance field initialisers run before the constructor body, so these options exist before
	 * the first getView even though they are declared below it. The stub image shows while
	 * loading, and default_list stands in for an empty URI or a failed load.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.showStubImage(R.drawable.load_white_bg)
			.showImageForEmptyUri(R.mipmap.default_list)
			.showImageOnFail(R.mipmap.default_list).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * Holds the row's looked-up views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView image_customerPicture;
		TextView tv_customerName;
		TextView tv_shopTime;
		TextView tv_recordDetail;
		TextView tv_swipingDetail;
	}
}
