/*
 * Binds a list of card records to rows that let the user attach a card to one customer, whose id
 * is fixed when the adapter is built. Each row shows the card's name, its price and remaining
 * amount (stored in hundredths), the joined service names, the brief and the validity period, plus
 * a free-text note field. Tapping the add text reads the note and opens a confirmation dialog
 * through affirmAddCard. Confirming calls addCardToCustomer, which sends a PUT with the stored
 * token and, on success, closes the card-adding activity. The adapter keeps the caller's list
 * object itself, so removals made in deleteCard change that list too.
 */
package com.obveren.woshushop.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.CardListInfoResult;
import com.obveren.woshushop.bean.result.CardServiceInfo;
import com.obveren.woshushop.ui.activity.card.CardAddToCustomerActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.List;

public class CardAddToCustomerAdapter extends BaseAdapter{
    private Context context;
    private List<CardListInfoResult> list;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in the constructor and sent with every request built here. A token stored later is
     * only picked up by a new adapter.
     */
    private String token;
    /**
     * Sent as passid when a card is added, and the same for every row.
     */
    private String customerId;
    public CardAddToCustomerAdapter(Context context,List<CardListInfoResult> list,String customerId){
        this.context = context;
        this.list = list;
        this.customerId = customerId;
        sharedPreferences = context.getSharedPreferences("login_state", Context.MODE_MULTI_PROCESS);
        // If no token is stored, the empty-string default is used.
        token = sharedPreferences.getString("token","");
    }
    @Override
    public int getCount() {
        // Follows the list's current size, so a removal in deleteCard shows once
        // notifyDataSetChanged runs.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so after an entry is removed every row below it gets
        // a new id.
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

        // Joins item names with full-width commas. For example, names A and B build "A，B，", and
        // the trailing comma is cut to give "A，B". A null or empty list gives 无.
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
        // A row is inflated only when there is nothing to recycle. Its child views are looked up
        // once and kept in a ViewHolder stored as the row's tag, so a recycled row gets them back
        // through getTag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.card_add_to_customer_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_card_Name = (TextView) convertView.findViewById(R.id.tv_card_Name);//卡片名字
            viewHolder.tv_cardChange = (TextView) convertView.findViewById(R.id.tv_cardChange);//点击添加充值卡
            viewHolder.tv_card_buyMoney = (TextView) convertView.findViewById(R.id.tv_card_buyMoney);//购买金额
            viewHolder.tv_card_actualMoney = (TextView) convertView.findViewById(R.id.tv_card_actualMoney);//实际金额
            viewHolder.tv_card_giveService = (TextView) convertView.findViewById(R.id.tv_card_giveService);//赠送服务
            viewHolder.tv_card_havePower = (TextView) convertView.findViewById(R.id.tv_card_havePower);//拥有权利
            viewHolder.tv_card_avaTime = (TextView) convertView.findViewById(R.id.tv_card_avaTime);//有效期
            viewHolder.et_card_Other = (EditText) convertView.findViewById(R.id.et_card_Other);//其他
            viewHolder.ll_cardOther = (LinearLayout) convertView.findViewById(R.id.ll_cardOther);
            viewHolder.btn_CardUsers = (Button) convertView.findViewById(R.id.btn_CardUsers);
            viewHolder.btn_CardInfo = (Button) convertView.findViewById(R.id.btn_CardInfo);
            viewHolder.btn_DeleteCard = (Button) convertView.findViewById(R.id.btn_DeleteCard);

            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Price and remaining amount arrive as strings of hundredths. Dividing by 100 and
        // formatting to two decimals turns "12345" into "123.45" and "5" into "0.05". Both fields
        // must hold numeric text, since parseDouble throws on null or non-numbers.
        DecimalFormat df = new DecimalFormat("#####0.00");
        viewHolder.tv_card_Name.setText(name);
        String price = df.format(Double.parseDouble(price_str)/100);
        viewHolder.tv_card_buyMoney.setText(price+"元");
        String left_money = df.format(Double.parseDouble(left_money_str)/100);
        viewHolder.tv_card_actualMoney.setText(left_money+"元");
        viewHolder.tv_card_giveService.setText(service);
        if (brief==null||brief.equalsIgnoreCase("")){
            brief = "无";
        }
        viewHolder.tv_card_havePower.setText(brief);
        // A row recycled from another card starts with an empty note, so that card's note is not
        // sent with this one. A row bound again to the same card keeps what was typed.
        if (!id.equals(viewHolder.et_card_Other.getTag())) {
            viewHolder.et_card_Other.setText("");
            viewHolder.et_card_Other.setTag(id);
        }
        // Only 0, 30, 90, 180 and 365 are mapped, to permanent, one month, three months, half a
        // year and one year. Any other value shows no text.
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


        // Listeners are set again on every bind, so a recycled row acts on the card it now shows.
        // Tapping the note area makes the field focusable and moves focus into it.
        viewHolder.ll_cardOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.et_card_Other.setFocusable(true);
                viewHolder.et_card_Other.setFocusableInTouchMode(true);
                viewHolder.et_card_Other.requestFocus();
            }
        });

        // The note is read at tap time, not at bind time, so the text typed in this row goes with
        // this card's id and name, with surrounding spaces trimmed.
        viewHolder.tv_cardChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String card_Other = viewHolder.et_card_Other.getText().toString().trim();
                affirmAddCard(id,name,card_Other);
            }
        });


        return convertView;
    }
    class ViewHolder{
        TextView tv_card_Name;//卡片名字
        TextView tv_cardChange;//点击添加充值卡
        TextView tv_card_buyMoney;//购买金额
        TextView tv_card_actualMoney;//实际金额
        TextView tv_card_giveService;//赠送服务
        TextView tv_card_havePower;//拥有权利
        TextView tv_card_avaTime;//有效期
        EditText et_card_Other;//其他
        LinearLayout ll_cardOther;

        Button btn_CardUsers;
        Button btn_CardInfo;
        Button btn_DeleteCard;
    }


    /**
     * Shows a confirmation that names the card; nothing is sent until the confirm text is tapped.
     * Only outside touches are disabled, so the back key can still cancel, which just closes the
     * dialog and leaves the typed note in the row.
     */
    public void affirmAddCard(final String id, String name, final String brief){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view_Alert = LayoutInflater.from(context).inflate(R.layout.alert_exit_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog =builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // These lookups work after show() because the views come from view_Alert, which was
        // inflated here and set as the dialog's content.
        TextView tv_message = (TextView) view_Alert.findViewById(R.id.tv_message);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view_Alert.findViewById(R.id.tv_affirm);
        tv_message.setText("确认为用户添加“"+name+"”卡");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes, and its outcome arrives through the
                // listener in addCardToCustomer.
                addCardToCustomer(id,brief);//给用户添加充值卡
                dialog.dismiss();
            }
        });
    }



    /**
     * Fills the request body: _t gets the stored token, _v the fixed "b", card_id the chosen card
     * and passid the customer from the constructor. A null brief becomes the empty string.
     */
    public void addCardToCustomer(String cardId,String brief){
        AddCardToCustomer addCardToCustomer = new AddCardToCustomer();
        addCardToCustomer.set_t(token);
        addCardToCustomer.set_v("b");
        addCardToCustomer.setCard_id(cardId);
        addCardToCustomer.setPassid(customerId);
        if (brief==null){
            brief = "";
        }
        LoggerUtils.e("addCardBrief:"+brief);
        addCardToCustomer.setBrief(brief);
        // PUT to passport/addcard?_s=1 with a label for the action. Success shows a toast and
        // finishes the activity held in the static field addCardToCActivity, which must point at
        // the running screen. Failure shows the returned message, and an empty result does
        // nothing.
        HttpCommonUtils.httpPut(context, "passport/addcard?_s=1", addCardToCustomer, "为某个用户添加充值卡", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                Toast.makeText(context,"添加成功",Toast.LENGTH_SHORT).show();
                CardAddToCustomerActivity.addCardToCActivity.finish();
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
     * Holds the values addCardToCustomer puts into the add request; only its setters are called in
     * this class.
     */
    class AddCardToCustomer{
        private String _t;
        private String _v;
        private String passid;
        private String card_id;
        private String brief;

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

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getPassid() {
            return passid;
        }

        public void setPassid(String passid) {
            this.passid = passid;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }
    }


    /**
     * Sends a delete for one card. On success it drops the matching entry from the shared list and
     * redraws.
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
                // The list changes only after the server reports success, so a failed delete
                // leaves the row in place.
                for(int i=0;i<list.size();i++){
                    if (list.get(i).getId().equals(id)){
                        list.remove(i);
                    }
                }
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
     * Delete request body: _t holds the token, _v the fixed value and id the card.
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
