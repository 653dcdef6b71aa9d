/*
 * Lists AMap PoiItem search results with their title and snippet, and styles the first result
 * apart from the rest. The first row shows image_location_2 with shop-blue text, and every other
 * row shows image_location with name_color text. Rows reuse their views through a ViewHolder kept
 * in the tag.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.obveren.woshushop.R;

import java.util.List;

public class SearchPoiAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> list;

    public SearchPoiAdapter(Context context, List<PoiItem> list) {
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

        // The snippet fills the address line shown under the title.
        PoiItem poiItem = list.get(position);
        String title = poiItem.getTitle();
        String address = poiItem.getSnippet();

        ViewHolder viewHolder = null ;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.search_address_item,null);
            viewHolder = new ViewHolder();

            viewHolder.tv_PoiName = (TextView) convertView.findViewById(R.id.tv_PoiName);
            viewHolder.tv_PoiAddress = (TextView) convertView.findViewById(R.id.tv_PoiAddress);
            viewHolder.image_location = (ImageView) convertView.findViewById(R.id.image_location);
            viewHolder.image_location_2 = (ImageView) convertView.findViewById(R.id.image_location_2);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set both icons and both text colors. Otherwise a recycled view that last
        // showed position 0 would carry the highlight onto a later row.
        if(position == 0){
            viewHolder.image_location.setVisibility(View.GONE);
            viewHolder.image_location_2.setVisibility(View.VISIBLE);
            viewHolder.tv_PoiName.setTextColor(context.getResources().getColor(R.color.background_shopblue));
            viewHolder.tv_PoiAddress.setTextColor(context.getResources().getColor(R.color.background_shopblue));
        }else {
            viewHolder.image_location.setVisibility(View.VISIBLE);
            viewHolder.image_location_2.setVisibility(View.GONE);
            viewHolder.tv_PoiName.setTextColor(context.getResources().getColor(R.color.name_color));
            viewHolder.tv_PoiAddress.setTextColor(context.getResources().getColor(R.color.name_color));
        }

        // Text is bound after styling on every call, so a reused row shows the current item.
        viewHolder.tv_PoiName.setText(title);
        viewHolder.tv_PoiAddress.setText(address);


        return convertView;
    }

    class ViewHolder{
        TextView tv_PoiName;
        TextView tv_PoiAddress;
        ImageView image_location;
        ImageView image_location_2;
    }
}
