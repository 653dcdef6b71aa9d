/*
 * Lists a customer's prepaid cards. Each row shows the card name, the remaining balance, a brief
 * and a nested list of the services left on the card. One button opens SwipingCardActivity with
 * the whole card result. The other opens SwipingCardRecordActivity with the card's pcid plus the
 * customer name and avatar given to the constructor. The inner ServiceListAdapter draws the
 * service entries, and each bind creates a new one for that row's items.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.CardServiceLeftInfo;
import com.obveren.woshushop.bean.result.PcInfoL;
import com.obveren.woshushop.bean.result.SwipingCardListInfoResult;
import com.obveren.woshushop.ui.activity.card.SwipingCardActivity;
import com.obveren.woshushop.ui.activity.card.SwipingCardRecordActivity;
import com.obveren.woshushop.ui.view.MyListView;

import java.text.DecimalFormat;
import java.util.List;

public class SwipingCardListAdapter extends BaseAdapter {

    private Context context;
    private List<SwipingCardListInfoResult> list;
    /**
     * Same for every row, and passed only to the record screen.
     */
    private String customerName;
    private String customerAvatar;

    public SwipingCardListAdapter(Context context, List<SwipingCardListInfoResult> list, String customerName, String customerAvatar) {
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

        final SwipingCardListInfoResult swipingCardListInfoResult = list.get(position);
        final String name = swipingCardListInfoResult.getName();

        final String pcid = swipingCardListInfoResult.getPcid();
        final List<CardServiceLeftInfo> items = swipingCardListInfoResult.getItems();

        //卡的余额和说明
        PcInfoL pcInfoL = swipingCardListInfoResult.getPc();
        // getPc must not return null here, and left_money is a string in hundredths that must
        // parse as a double.
        String leftMoney = pcInfoL.getLeft_money();
        String brief = pcInfoL.getBrief();

        ViewHolder viewHolder = null ;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.swiping_card_list_item,null);
            viewHolder = new ViewHolder();

            viewHolder.tv_cardName = (TextView) convertView.findViewById(R.id.tv_cardName);
            viewHolder.tv_swipingCard = (TextView) convertView.findViewById(R.id.tv_swipingCard);
            viewHolder.tv_cardMoney = (TextView) convertView.findViewById(R.id.tv_cardMoney);
            viewHolder.listview_detailService = (MyListView) convertView.findViewById(R.id.listview_detailService);
            viewHolder.btn_xiaoFeiJL = (TextView) convertView.findViewById(R.id.btn_xiaoFeiJL);

            viewHolder.tv_cardInfo = (TextView) convertView.findViewById(R.id.tv_cardInfo);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_cardName.setText(name);
        DecimalFormat df = new DecimalFormat("#####0.00");

        // "2550" becomes 25.5 and shows as "25.50", since the pattern keeps exactly two decimals
        // and at least one integer digit.
        viewHolder.tv_cardMoney.setText(df.format(Double.parseDouble(leftMoney)/100));

        // A null or empty brief is replaced by the placeholder 无, so the row shows text instead of
        // an empty line.
        if(brief == null || brief.equalsIgnoreCase("")){
            brief = "无";
        }
        viewHolder.tv_cardInfo.setText(brief);

        // A new adapter is built on each bind, so the nested list shows this card's items even
        // when the row view is recycled.
        ServiceListAdapter serviceListAdapter = new ServiceListAdapter(items);
        viewHolder.listview_detailService.setAdapter(serviceListAdapter);

        viewHolder.tv_swipingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,SwipingCardActivity.class);
                // The whole result object goes in as the extra, so its type must be one an Intent
                // can carry, such as Serializable or Parcelable.
                intent.putExtra("cardInfo",swipingCardListInfoResult);
                context.startActivity(intent);
            }
        });

        viewHolder.btn_xiaoFeiJL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,SwipingCardRecordActivity.class);
                intent.putExtra("pcid",pcid);
                intent.putExtra("customerName",customerName);
                intent.putExtra("customerAvatar",customerAvatar);
                context.startActivity(intent);
            }
        });


        return convertView;
    }
//服务列表适配器
    class ServiceListAdapter extends  BaseAdapter{
        /**
         * ServiceListAdapter is a non-static inner class, so its getView can inflate with the
         * outer adapter's context.
         */
        private List<CardServiceLeftInfo> list_service;
        public ServiceListAdapter(List<CardServiceLeftInfo> list_service) {
            this.list_service = list_service;
        }

        @Override
        public int getCount() {
            return list_service.size();
        }

        @Override
        public Object getItem(int position) {
            return list_service.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CardServiceLeftInfo cardServiceLeftInfo = list_service.get(position);
            String name = cardServiceLeftInfo.getName();
            String left = cardServiceLeftInfo.getLeft();
            String unit = cardServiceLeftInfo.getUnit();

            // No holder is used here, so the text view is looked up on every call, whether or not
            // the row was recycled.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.swiping_zidingyi_service_item,null);
            }

            TextView tv_zidingyiService = (TextView) convertView.findViewById(R.id.tv_zidingyiService);
            // The text is the name, a space, then left and unit with no space between them:
            // "Wash", "3" and "x" show as "Wash 3x".
            tv_zidingyiService.setText(name+" "+left+unit);
            return convertView;
        }
    }

    class ViewHolder{
        TextView tv_cardName;
        TextView tv_swipingCard;
        TextView tv_cardMoney;
        MyListView listview_detailService;
        TextView btn_xiaoFeiJL;

        TextView tv_cardInfo;
    }
}
