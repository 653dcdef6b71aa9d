/*
 * Lists customers with avatar, name, last shopping time and total spent, and opens that customer's
 * detail screen on tap. getView reads a CustomerInfoResult and converts its total_money string
 * from hundredths to a two-decimal amount. It formats last_time through DateUtils.getTimeDetail
 * and binds the row through a ViewHolder. Finally it installs a click listener that carries the
 * customer's id, name and avatar to CustomerInfoActivity. Rows are built on demand from the
 * caller's list, which the adapter keeps by reference.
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
import com.obveren.woshushop.bean.result.CustomerInfoResult;
import com.obveren.woshushop.ui.activity.customer.CustomerInfoActivity;
import com.obveren.woshushop.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CustomerAdapter extends BaseAdapter {
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.drawable.load_white_bg)
            .showImageForEmptyUri(R.mipmap.default_list)
            .showImageOnFail(R.mipmap.default_list)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    private Context context;
    private List<CustomerInfoResult> lastCustomerInfoList;

    public CustomerAdapter(Context context, List<CustomerInfoResult> lastCustomerInfoList) {
        this.context = context;
        this.lastCustomerInfoList = lastCustomerInfoList;
    }

    @Override
    public int getCount() {
        return lastCustomerInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return lastCustomerInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerInfoResult customerInfoResult = lastCustomerInfoList.get(position);
        final String customerId = customerInfoResult.getId();
        final  String name = customerInfoResult.getName();
        final String avatar = customerInfoResult.getAvatar();
        String time=customerInfoResult.getLast_time();
        String money_str=customerInfoResult.getTotal_money();
        // total_money is parsed as a count of hundredths: "12345" becomes 123.45 and "5" becomes
        // 0.05. A null or non-numeric string throws here, before any view of the row is bound.
        double money = Double.parseDouble(money_str)/100.0;
        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its views. A recycled row supplies its
        // holder through the tag.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.customer_item,null);
            viewHolder=new ViewHolder();
            viewHolder.customerItemLayout=(LinearLayout) convertView.findViewById(R.id.customer_item_Layout);
            viewHolder.image_customerPicture=(ImageView) convertView.findViewById(R.id.image_customerPicture);
            viewHolder.tv_customerName=(TextView) convertView.findViewById(R.id.tv_customerName);
            viewHolder.tv_shopTime=(TextView) convertView.findViewById(R.id.tv_shopTime);
            viewHolder.tv_totalMoney=(TextView) convertView.findViewById(R.id.tv_totalMoney);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(avatar, viewHolder.image_customerPicture, imageOptions);
        viewHolder.tv_customerName.setText(name);
        String lastTime= DateUtils.getTimeDetail(time);
        viewHolder.tv_shopTime.setText(lastTime);
        // The pattern keeps at least one integer digit and exactly two decimals, so 0.05 shows as
        // "0.05" and 123.4 as "123.40".
        DecimalFormat df = new DecimalFormat("#####0.00");
        viewHolder.tv_totalMoney.setText(df.format(money));

        // The listener is replaced on every bind, so a recycled row opens the customer it now
        // displays rather than an earlier one.
        viewHolder.customerItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, CustomerInfoActivity.class);
                intent.putExtra("customerID",customerId);
                intent.putExtra("customerName",name);
                intent.putExtra("customerAvatar",avatar);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views, so binding a recycled row needs no findViewById lookups.
     */
    class ViewHolder{
        LinearLayout customerItemLayout;
        ImageView image_customerPicture;
        TextView tv_customerName;
        TextView tv_shopTime;
        TextView tv_totalMoney;
    }
}
