/*
 * Renders a two-party chat history as a list of rows, choosing for each message whether it came
 * from the customer, from the owner, or is another message addressed to the owner. getView first
 * checks the previous message's create_time to decide whether to show a time header. It then reads
 * the message's sender, receiver, type and body, and toggles the customer bubble, owner bubble and
 * system text so that only the matching one is visible. Text messages show the body's cnt; picture
 * messages load the body's min and open the body's url on tap. Long-pressing a text bubble calls
 * showDialog, which copies that text to the clipboard.
 */
package com.obveren.woshushop.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.ChatDetailInfo;
import com.obveren.woshushop.bean.result.ChatMessageInfo;
import com.obveren.woshushop.ui.activity.ImageDetailsActivity;
import com.obveren.woshushop.ui.view.OrderRoundImageView;
import com.obveren.woshushop.utils.DateUtils;

import java.util.List;

public class ChatInfoAdapter extends BaseAdapter {
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.mipmap.default_list)
            .showImageForEmptyUri(R.mipmap.default_list)
            .showImageOnFail(R.mipmap.default_list)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    private Context context;
    private List<ChatDetailInfo> chatList;
    /**
     * customerId and ownId identify the two parties. getView compares them case-insensitively with
     * each message's from and to ids to pick the bubble side.
     */
    private String customerId;
    /**
     * fromAvatar is drawn beside every customer bubble and ownAvatar beside every owner bubble;
     * neither changes per message.
     */
    private String fromAvatar;
    private String ownAvatar;
    private String ownId;
    private String toId;

    public ChatInfoAdapter(Context context,List<ChatDetailInfo> chatList,String customerId,String fromAvatar,String ownId,String ownAvatar) {
        this.context = context;
        this.chatList = chatList;
        this.customerId=customerId;
        this.fromAvatar=fromAvatar;
        this.ownId=ownId;
        this.ownAvatar=ownAvatar;
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays empty for position 0, which makes the first message always show its time header.
        String create_time_previous="";
        if (position>0) {
            ChatDetailInfo chatDetailInfo_previous = chatList.get(position - 1);
            create_time_previous = chatDetailInfo_previous.getCreate_time();
        }

        ChatDetailInfo chatDetailInfo=chatList.get(position);
        String id=String.valueOf(chatDetailInfo.getId());
        String idhash=chatDetailInfo.getIdhash();
        String from=chatDetailInfo.getFrom_id();
        String to=chatDetailInfo.getTo_id();
        String type=chatDetailInfo.getType();
        String create_time=chatDetailInfo.getCreate_time();
        String is_read=chatDetailInfo.getIs_read();
        // A null body throws here, because cnt, url, w, h and min are read from it whatever the
        // message type.
        ChatMessageInfo chatMessageInfo=chatDetailInfo.getBody();
        String cnt=chatMessageInfo.getCnt();
        String url=chatMessageInfo.getUrl();
        String w=chatMessageInfo.getW();
        String h=chatMessageInfo.getH();
        String min=chatMessageInfo.getMin();

        ViewHolder viewHolder;
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.shop_chat_item,null);
            viewHolder=new ViewHolder();
            viewHolder.tvChatTime=(TextView)convertView.findViewById(R.id.tv_chatTime);
            viewHolder.llCustomerChat=(RelativeLayout)convertView.findViewById(R.id.ll_customerChat);
            viewHolder.llOwnerChat=(RelativeLayout)convertView.findViewById(R.id.ll_ownerChat);
            viewHolder.chat_customer_image=(OrderRoundImageView)convertView.findViewById(R.id.chat_customer_image);
            viewHolder.chat_owner_image=(OrderRoundImageView)convertView.findViewById(R.id.chat_owner_image);
            viewHolder.tv_chat_customer_text=(TextView)convertView.findViewById(R.id.tv_chat_customer_text);
            viewHolder.tv_chat_owner_text=(TextView)convertView.findViewById(R.id.tv_chat_owner_text);
            viewHolder.tv_systemMessage=(TextView)convertView.findViewById(R.id.tv_systemMessage);
            viewHolder.ll_c_image=(LinearLayout)convertView.findViewById(R.id.ll_c_image);
            viewHolder.image_customer_p=(ImageView)convertView.findViewById(R.id.image_customer_p);
            viewHolder.ll_o_image=(LinearLayout)convertView.findViewById(R.id.ll_o_image);
            viewHolder.image_shop_p=(ImageView)convertView.findViewById(R.id.image_shop_p);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Both picture views are tagged with this message's min value, and the loads below check
        // that tag before calling displayImage.
        viewHolder.image_shop_p.setTag(min);
        viewHolder.image_customer_p.setTag(min);

        // Reset both pictures to the placeholder first, so a recycled row does not keep showing
        // the previous message's picture while the new one loads.
        viewHolder.image_shop_p.setImageResource(R.mipmap.default_list);
        viewHolder.image_customer_p.setImageResource(R.mipmap.default_list);

        ImageLoader.getInstance().displayImage(fromAvatar, viewHolder.chat_customer_image, imageOptions);
        ImageLoader.getInstance().displayImage(ownAvatar, viewHolder.chat_owner_image, imageOptions);

        // The time text is always set; only its visibility depends on the gap to the previous
        // message.
        String lastTime=DateUtils.getTimeDetail3(create_time);
        viewHolder.tvChatTime.setText(lastTime);

        if (create_time_previous==""||create_time_previous.length()==0){
            viewHolder.tvChatTime.setVisibility(View.VISIBLE);

        }else {
            // isChaFive compares this message's time with the previous one: 0 hides the header and
            // 1 shows it. Any other result leaves the visibility the recycled row already had. It
            // is called twice with the same arguments.
            if (DateUtils.isChaFive(create_time, create_time_previous) == 0) {
                viewHolder.tvChatTime.setVisibility(View.GONE);
            } else if (DateUtils.isChaFive(create_time, create_time_previous) == 1) {
                viewHolder.tvChatTime.setVisibility(View.VISIBLE);
            }
        }

        // Customer to owner shows only the customer side. Type "0" is text from cnt and "1" is a
        // picture from min. Any other type sets neither the text nor the picture visibility, so
        // those keep the recycled row's state.
        if (from.equalsIgnoreCase(customerId)&&to.equalsIgnoreCase(ownId)) {
            viewHolder.llCustomerChat.setVisibility(View.VISIBLE);
            viewHolder.llOwnerChat.setVisibility(View.GONE);
            viewHolder.tv_systemMessage.setVisibility(View.GONE);

            if (type.equalsIgnoreCase("0")){
                viewHolder.tv_chat_customer_text.setText(cnt);
                viewHolder.tv_chat_customer_text.setVisibility(View.VISIBLE);
                viewHolder.ll_c_image.setVisibility(View.GONE);
            }else if(type.equalsIgnoreCase("1")){
                viewHolder.tv_chat_customer_text.setVisibility(View.GONE);
                viewHolder.ll_c_image.setVisibility(View.VISIBLE);
                if (viewHolder.image_customer_p.getTag()!=null && viewHolder.image_customer_p.getTag().equals(min)) {
                    ImageLoader.getInstance().displayImage(min, viewHolder.image_customer_p, imageOptions);
                }
            }

        }else if(from.equalsIgnoreCase(ownId)&&to.equalsIgnoreCase(customerId)){
            // Owner to customer mirrors the case above, using the owner bubble, ll_o_image and
            // image_shop_p.
            viewHolder.llCustomerChat.setVisibility(View.GONE);
            viewHolder.llOwnerChat.setVisibility(View.VISIBLE);
            viewHolder.tv_systemMessage.setVisibility(View.GONE);
            if (type.equalsIgnoreCase("0")){
                viewHolder.tv_chat_owner_text.setText(cnt);
                viewHolder.tv_chat_owner_text.setVisibility(View.VISIBLE);
                viewHolder.ll_o_image.setVisibility(View.GONE);
            }else if(type.equalsIgnoreCase("1")){
                viewHolder.tv_chat_owner_text.setVisibility(View.GONE);
                viewHolder.ll_o_image.setVisibility(View.VISIBLE);
                if (viewHolder.image_shop_p.getTag()!=null && viewHolder.image_shop_p.getTag().equals(min)) {
                    ImageLoader.getInstance().displayImage(min, viewHolder.image_shop_p, imageOptions);
                }
            }
        }else if(to.equalsIgnoreCase(ownId)){
            // Any other message addressed to the owner, such as one from an id other than
            // customerId, shows cnt as system text with both bubbles hidden.
            viewHolder.llCustomerChat.setVisibility(View.GONE);
            viewHolder.llOwnerChat.setVisibility(View.GONE);
            viewHolder.tv_systemMessage.setText(cnt);
            viewHolder.tv_systemMessage.setVisibility(View.VISIBLE);
        }else {
            // A message matching none of the cases hides all three message areas, though the time
            // header above may still show.
            viewHolder.llCustomerChat.setVisibility(View.GONE);
            viewHolder.llOwnerChat.setVisibility(View.GONE);
            viewHolder.tv_systemMessage.setVisibility(View.GONE);
        }




        // Both picture listeners are rebuilt on every bind, so each opens this message's body url
        // in ImageDetailsActivity. That url may differ from the min value drawn in the row.
        viewHolder.image_customer_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                intent.putExtra("urlImage", url);
                context.startActivity(intent);
            }
        });
        viewHolder.image_shop_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                intent.putExtra("urlImage", url);
                context.startActivity(intent);
            }
        });
        // holder is a final copy so the long-click listeners can read the bubble's text at the
        // moment of the press.
        final ViewHolder holder=viewHolder;
        // Returning true consumes the long press, so no ordinary click follows it.
        viewHolder.tv_chat_owner_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content=holder.tv_chat_owner_text.getText().toString();
                showDialog(content);
                return true;
            }
        });
        viewHolder.tv_chat_customer_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content=holder.tv_chat_customer_text.getText().toString();
                showDialog(content);
                return true;
            }
        });
        return convertView;
    }

    /**
     * Shows a dialog built from copy_dialog_layout and wires its tv_copy view. A tap there writes
     * content, trimmed of surrounding whitespace, to the clipboard, shows a short toast and
     * dismisses the dialog. Attaching the listener after show() works because it only needs the
     * inflated view.
     */
    public void showDialog(final String content){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View view_Alert= LayoutInflater.from(context).inflate(R.layout.copy_dialog_layout,null);
        builder.setView(view_Alert);
        final Dialog dialog=builder.create();
        dialog.show();
        TextView tv_copy=(TextView) view_Alert.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // android.text.ClipboardManager is the text-only clipboard API, and setText
                // replaces whatever the clipboard held.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                cmb.setText(content.trim());
                cmb.getText();
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }


    /**
     * One layout holds both bubble sides, the system text and both picture containers, and getView
     * switches between them only by visibility.
     */
    class ViewHolder{
        TextView tvChatTime;
        RelativeLayout llCustomerChat;
        RelativeLayout llOwnerChat;
        OrderRoundImageView chat_customer_image;
        OrderRoundImageView chat_owner_image;
        TextView tv_chat_customer_text;
        TextView tv_chat_owner_text;
        TextView tv_systemMessage;
        LinearLayout ll_c_image;

        ImageView image_customer_p;
        LinearLayout ll_o_image;
        ImageView image_shop_p;
    }

}
