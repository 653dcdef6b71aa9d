/*
 * Lets the user pick how many of each remaining card service to use, with an add button, a
 * subtract button and a visible count on each row. The count lives in two places: the row's
 * TextView text, which the click listeners read and change, and the item's serviceNum. Each
 * listener updates serviceNum afterwards, and getView reads it on the next bind. The add button
 * turns into its disabled image once the count reaches the item's remaining amount. The count and
 * the subtract button hide when the count falls to zero. Callers read the chosen counts back
 * through getList.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.CardServiceLeftInfo;

import java.util.List;

public class SwippingServiceAdapter extends BaseAdapter{
	private Context context;
	private List<CardServiceLeftInfo> list;
	
	/**
	 * Returns the adapter's own list, whose items carry the counts written by the listeners.
	 */
	public List<CardServiceLeftInfo> getList() {
		return list;
	}

	public SwippingServiceAdapter(Context context,List<CardServiceLeftInfo> list){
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
	public View getView(int position, View convertView, ViewGroup parent ) {
		final CardServiceLeftInfo cardServiceLeftInfo = list.get(position);
		final String id = cardServiceLeftInfo.getId();
		String name = cardServiceLeftInfo.getName();
		final String quantity = cardServiceLeftInfo.getQuantity();//总数量
		final String left  = cardServiceLeftInfo.getLeft();//剩余数量
		
		// A null or non-numeric remaining amount throws NumberFormatException here, before any
		// view is bound. The value is final so both listeners compare against it.
		final int left_int = Integer.parseInt(left);
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.swiping_service_item, null);
		}
		
		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_swippingService1);
		TextView tv_swippingServiceName1 = (TextView) convertView.findViewById(R.id.tv_swippingServiceName1);
		final TextView tvServiceNum = (TextView) convertView.findViewById(R.id.tv_serviceNum);
		final ImageView iamge_subNo = (ImageView) convertView.findViewById(R.id.iamge_subNo);
		final ImageView iamge_sub = (ImageView) convertView.findViewById(R.id.iamge_sub);
		final ImageView image_addNo = (ImageView) convertView.findViewById(R.id.image_addNo);
		final ImageView image_add = (ImageView) convertView.findViewById(R.id.image_add);
		
		// Every widget is set on each bind because convertView may be a recycled row still
		// showing another item's count. The visible count is the count this item already holds,
		// "0" when none was chosen, so a rebound row shows what will be charged.
		int num_int = cardServiceLeftInfo.getServiceNum() == null || cardServiceLeftInfo.getServiceNum().equals("")
				? 0 : Integer.parseInt(cardServiceLeftInfo.getServiceNum());
		tvServiceNum.setText("" + num_int);
		tvServiceNum.setVisibility(num_int > 0 ? View.VISIBLE : View.GONE);
		image_add.setVisibility(View.VISIBLE);
		image_addNo.setVisibility(View.GONE);
		iamge_sub.setVisibility(num_int > 0 ? View.VISIBLE : View.GONE);
		iamge_subNo.setVisibility(View.GONE);
		
		tv_swippingServiceName1.setText(name);
		// With nothing more left, the disabled add image replaces the add button.
		if(left_int<=num_int){
			image_add.setVisibility(View.GONE);
			image_addNo.setVisibility(View.VISIBLE);
		}
		
		// Listeners are recreated on every bind so that they capture this row's item and views.
		// Between binds the TextView text is the counter state.
		image_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String newNum = tvServiceNum.getText().toString().trim();
				// Parsing works because this adapter only ever puts a plain integer in the text,
				// "0" when nothing is chosen.
				int serviceNum = Integer.parseInt(newNum);
				serviceNum+=1;
				tvServiceNum.setText(""+serviceNum);
				
				// With 3 remaining, clicks from 0 give 1 and then 2 with both buttons active. The
				// next click gives 3, which fails this test and swaps the add button for its
				// disabled image.
				if(serviceNum<left_int&&serviceNum>0){
					tvServiceNum.setVisibility(View.VISIBLE);
					image_add.setVisibility(View.VISIBLE);
					image_addNo.setVisibility(View.GONE);
					iamge_sub.setVisibility(View.VISIBLE);
					iamge_subNo.setVisibility(View.GONE);
				}else if(serviceNum>=left_int){
					tvServiceNum.setVisibility(View.VISIBLE);
					image_add.setVisibility(View.GONE);
					image_addNo.setVisibility(View.VISIBLE);
					iamge_sub.setVisibility(View.VISIBLE);
					iamge_subNo.setVisibility(View.GONE);
				}
				// Copying the text back to the item lets a later bind restore this count after the
				// row scrolls away.
				cardServiceLeftInfo.setServiceNum(tvServiceNum.getText().toString());
				
			}
		});
		
		iamge_sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String newNum = tvServiceNum.getText().toString().trim();
				int serviceNum = Integer.parseInt(newNum);
				serviceNum-=1;
				tvServiceNum.setText(""+serviceNum);
				
				// Going from 3 down to 2 with 3 remaining re-enables the add button and keeps the
				// count shown.
				if(serviceNum<left_int&&serviceNum>0){
					tvServiceNum.setVisibility(View.VISIBLE);
					image_add.setVisibility(View.VISIBLE);
					image_addNo.setVisibility(View.GONE);
					iamge_sub.setVisibility(View.VISIBLE);
					iamge_subNo.setVisibility(View.GONE);
				}else if(serviceNum<=0){
					tvServiceNum.setVisibility(View.GONE);
					image_add.setVisibility(View.VISIBLE);
					image_addNo.setVisibility(View.GONE);
					iamge_sub.setVisibility(View.GONE);
					iamge_subNo.setVisibility(View.GONE);
				}
				// Stores "0" once the count is back to zero, so a rebind shows the row as
				// unselected.
				cardServiceLeftInfo.setServiceNum(tvServiceNum.getText().toString());
				
			}
		});
		

		return convertView;
	}
}
