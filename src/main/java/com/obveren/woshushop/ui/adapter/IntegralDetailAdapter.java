/*
 * Adapts a list of IntegralDetailInfo entries to a ListView through BaseAdapter. getView inflates
 * integral_detail_item rows and keeps their picture and two text views in a ViewHolder stored as
 * the row's tag, so recycled rows skip the findViewById lookups.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IntegralDetailInfo;

import java.util.List;

public class IntegralDetailAdapter extends BaseAdapter {


    private Context context;
    /**
     * Kept by reference and read directly by getCount and getItem, so it must be non-null, and
     * changes made through the same list show on the next layout pass.
     */
    private List<IntegralDetailInfo> integralDetailInfoList;

    public IntegralDetailAdapter(Context context, List<IntegralDetailInfo> integralDetailInfoList) {
        this.context = context;
        this.integralDetailInfoList = integralDetailInfoList;
    }

    @Override
    public int getCount() {
        return integralDetailInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return integralDetailInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id does not follow an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {


        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available; otherwise the holder attached by
        // setTag at an earlier inflation is fetched back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.integral_detail_item, null);
            viewHolder = new ViewHolder();

            viewHolder.imageCustomerPicture = (ImageView) convertView.findViewById(R.id.image_customerPicture);
            viewHolder.tvIntegralNum = (TextView) convertView.findViewById(R.id.tv_integralNum);
            viewHolder.tvImtegralDetail = (TextView) convertView.findViewById(R.id.tv_imtegralDetail);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageCustomerPicture;
        TextView tvIntegralNum ;
        TextView tvImtegralDetail;
    }
}
