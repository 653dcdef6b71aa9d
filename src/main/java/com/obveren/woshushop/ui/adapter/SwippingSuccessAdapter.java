/*
 * Lists card services, each with a quantity taken from a separate list of maps. For each item,
 * getView scans lastList for a map whose "name" value matches the item's id, ignoring case, and
 * shows that map's "num" value after "×". When several maps match, the last one wins; with no
 * match, the row shows "×" alone.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.CardServiceLeftInfo;

import java.util.List;
import java.util.Map;

public class SwippingSuccessAdapter extends BaseAdapter{
	private Context context;
	private List<CardServiceLeftInfo> list;
	private List<Map<String,Object>> lastList;
	
	public List<CardServiceLeftInfo> getList() {
		return list;
	}

	public SwippingSuccessAdapter(Context context,List<CardServiceLeftInfo> list,List<Map<String,Object>> lastList){
		this.context = context;
		this.list = list;
		this.lastList = lastList;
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
		CardServiceLeftInfo cardServiceLeftInfo = list.get(position);
		String id = cardServiceLeftInfo.getId();
		String name = cardServiceLeftInfo.getName();
		String left = "";
		if(lastList!=null&&lastList.size()!=0){
			for(int i = 0 ; i < lastList.size() ; i++){
				Map<String,Object> map = lastList.get(i);
				// Both values are cast to String, so a map holding any other type there throws
				// ClassCastException.
				String name_id = (String) map.get("name");
				String num = (String) map.get("num");
				if(id.equalsIgnoreCase(name_id)){
					left = num;
				}
			}
		}
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.swiping_success_service_item, null);
		}
		
		TextView tv_swippingServiceName1 = (TextView) convertView.findViewById(R.id.tv_swippingServiceName1);
		TextView tvServiceNum = (TextView) convertView.findViewById(R.id.tv_serviceNum);
		
		tv_swippingServiceName1.setText(name);
		tvServiceNum.setText("×"+left);

		return convertView;
	}
}
