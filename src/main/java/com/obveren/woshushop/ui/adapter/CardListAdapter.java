/*
 * Binds card records to list rows. Each row shows the card's name, its price and remaining amount
 * in hundredths formatted to two decimals, the joined service names, the brief and the validity
 * period. Three image buttons per row open the card's detail screen, open the list of customers
 * holding the card, or ask to delete it. Deleting goes through affirmDeleteCard's dialog and then
 * deleteCard, which sends a PUT with the stored token. On success it removes the entry from the
 * list the caller passed in and refreshes the view.
 */
package com.obveren.woshushop.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.CardListInfoResult;
import com.obveren.woshushop.bean.result.CardServiceInfo;
import com.obveren.woshushop.ui.activity.card.CardCustomerActivity;
import com.obveren.woshushop.ui.activity.card.RechargeableCardChangeActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.List;

public class CardListAdapter extends BaseAdapter{
    private Context context;
    private List<CardListInfoResult> list;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in the constructor, with the empty string when none is stored, and sent with every
     * delete request.
     */
    private String token;
    public CardListAdapter(Context context, List<CardListInfoResult> list){
        this.context = context;
        this.list = list;
        sharedPreferences = context.getSharedPreferences("login_state", Context.MODE_MULTI_PROCESS);
        token = sharedPreferences.getString("token","");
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
        // The position serves as the row id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardListInfoResult cardListInfoResult = list.get(position);
        final  String  id = cardListInfoResult.getId();
        String shop_id = cardListInfoResult.getShop_id();
        String status = cardListInfoResult.getStatus();
        String price_str = cardListInfoResult.getPrice();
        String left_money_str = cardListInfoResult.getLeft_money();
        String create_time = cardListInfoResult.getCreate_time();
        final String name = cardListInfoResult.getName();
        String brief = cardListInfoResult.getBrief();
        String ava_time = cardListInfoResult.getAva_time();

        // Joins item names with full-width commas and cuts the trailing one. For example, X, Y and
        // Z give "X，Y，Z", while a null or empty list shows 无.
        List<CardServiceInfo> items = cardListInfoResult.getItems();
        String service = "";
        if(items!=null&&items.size()!=0){
            for(int i=0;i<items.size();i++){
                service+=items.get(i).getName()+"，";
            }
            if (service.endsWith("，")){
                service = service.substring(0,service.length()-1);
            }
        }else{
            service = "无";
        }





        final  ViewHolder viewHolder;
        // A row is inflated only when no view is recycled. Its child views are cached once in a
        // ViewHolder kept as the row's tag and reused through getTag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.card_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_card_Name = (TextView) convertView.findViewById(R.id.tv_card_Name);
            viewHolder.tv_cardChange = (TextView) convertView.findViewById(R.id.tv_cardChange);
            viewHolder.tv_card_buyMoney = (TextView) convertView.findViewById(R.id.tv_card_buyMoney);
            viewHolder.tv_card_actualMoney = (TextView) convertView.findViewById(R.id.tv_card_actualMoney);
            viewHolder.tv_card_giveService = (TextView) convertView.findViewById(R.id.tv_card_giveService);
            viewHolder.tv_card_havePower = (TextView) convertView.findViewById(R.id.tv_card_havePower);
            viewHolder.btn_CardUsers = (ImageView) convertView.findViewById(R.id.btn_CardUsers);
            viewHolder.btn_CardInfo = (ImageView) convertView.findViewById(R.id.btn_CardInfo);
            viewHolder.btn_DeleteCard = (ImageView) convertView.findViewById(R.id.btn_DeleteCard);
            viewHolder.tv_card_avaTime = (TextView) convertView.findViewById(R.id.tv_card_avaTime);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Amounts are hundredths, so "9900" is shown as "99.00元". Both strings must be numeric,
        // since parseDouble throws on null or other text.
        DecimalFormat df = new DecimalFormat("#####0.00");
        viewHolder.tv_card_Name.setText(name);
        String price = df.format(Double.parseDouble(price_str)/100);
        viewHolder.tv_card_buyMoney.setText(price+"元");
        String left_money = df.format(Double.parseDouble(left_money_str)/100);
        viewHolder.tv_card_actualMoney.setText(left_money+"元");
        viewHolder.tv_card_giveService.setText(service);

        if (brief==null||brief.equalsIgnoreCase("")){
            viewHolder.tv_card_havePower.setText("无");
        }else{
            viewHolder.tv_card_havePower.setText(brief);
        }

        // Only 0, 30, 90, 180 and 365 are mapped to a text label. Any other value shows no text.
        if (ava_time.equals("0")){
            viewHolder.tv_card_avaTime.setText("永久");
        }else if (ava_time.equalsIgnoreCase("30")){
            viewHolder.tv_card_avaTime.setText("一个月");
        }else if (ava_time.equalsIgnoreCase("90")){
            viewHolder.tv_card_avaTime.setText("三个月");
        }else if (ava_time.equalsIgnoreCase("180")){
            viewHolder.tv_card_avaTime.setText("半年");
        }else if (ava_time.equalsIgnoreCase("365")){
            viewHolder.tv_card_avaTime.setText("一年");
        }else{
            viewHolder.tv_card_avaTime.setText("");
        }

        // Each button swaps its own icon to the _h drawable and the others to _n. These click
        // handlers are the only place the icons are set, so a recycled row keeps the icons last
        // set on it. Listeners are re-set on every bind so they capture the current card id.
        viewHolder.btn_CardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RechargeableCardChangeActivity.class);
                // The detail screen receives the extras from="adapter" and id.
                intent.putExtra("from","adapter");
                intent.putExtra("id",id);
                context.startActivity(intent);
                viewHolder.btn_CardInfo.setImageResource(R.mipmap.chakan_h);
                viewHolder.btn_CardUsers.setImageResource(R.mipmap.yongkagukle_n);
                viewHolder.btn_DeleteCard.setImageResource(R.mipmap.shanchu_n);
            }
        });


        viewHolder.btn_CardUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CardCustomerActivity.class);
                // The customers screen receives the card id under the key cardId, not id.
                intent.putExtra("cardId",id);
                context.startActivity(intent);
                viewHolder.btn_CardInfo.setImageResource(R.mipmap.chakan_n);
                viewHolder.btn_CardUsers.setImageResource(R.mipmap.yongkaguke_h);
                viewHolder.btn_DeleteCard.setImageResource(R.mipmap.shanchu_n);
            }
        });

        // Resets the other two icons but leaves its own. The request is sent only after the dialog
        // is confirmed.
        viewHolder.btn_DeleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.btn_CardInfo.setImageResource(R.mipmap.chakan_n);
                viewHolder.btn_CardUsers.setImageResource(R.mipmap.yongkagukle_n);
                affirmDeleteCard(id);
            }
        });
        return convertView;
    }
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder{
        TextView tv_card_Name;//卡片名字
        TextView tv_cardChange;
        TextView tv_card_buyMoney;//购买金额
        TextView tv_card_actualMoney;//实际金额
        TextView tv_card_giveService;//赠送服务
        TextView tv_card_havePower;//拥有权利
        ImageView btn_CardUsers;
        ImageView btn_CardInfo;
        ImageView btn_DeleteCard;
        TextView tv_card_avaTime;
    }

    /**
     * Confirmation dialog for a delete. Outside touches do not close it, and the cancel text just
     * dismisses it.
     */
    public void affirmDeleteCard(final String id){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view_Alert = LayoutInflater.from(context).inflate(R.layout.alert_exit_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog =builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) view_Alert.findViewById(R.id.tv_message);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);
        tv_message.setText("确认删除此张卡片吗?");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete starts before the dialog closes; the row disappears only when the
                // server reports success.
                deleteCard(id);
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the body with the token, the fixed "b" and the card id, then sends a PUT to
     * card/delete?_s=1. Failure shows the server's message, and an empty result does nothing.
     */
    public void deleteCard(final String id){
        DeleteCardModule deleteCardModule = new DeleteCardModule();
        deleteCardModule.set_t(token);
        deleteCardModule.set_v("b");
        deleteCardModule.setId(id);
        HttpCommonUtils.httpPut(context, "card/delete?_s=1", deleteCardModule, "删除充值卡", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                // Removes the entry whose id matches from the caller's list, which is the same
                // object this adapter reads.
                for(int i=0;i<list.size();i++){
                    if (list.get(i).getId().equals(id)){
                        list.remove(i);
                    }
                }
                // The ListView must be told after the list shrinks, or it keeps stale rows and can
                // throw when it sees a changed count.
                notifyDataSetChanged();
            }

            @Override
            public void requestEmpty(String result, String action) {

            }

            @Override
            public void requestFailed(int failCode, String message, String action) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Holds the token, the fixed version value and the card id that deleteCard sends; only its
     * setters are called here.
     */
    class DeleteCardModule{
        private String _t;
        private String _v;
        private String id;

        public String get_t() {
            return _t;
        }

        public void set_t(String _t) {
            this._t = _t;
        }

        public String get_v() {
            return _v;
        }

        public void set_v(String _v) {
            this._v = _v;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
