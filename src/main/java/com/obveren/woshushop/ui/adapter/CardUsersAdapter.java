/*
 * Lists card users as rows showing each user's name and avatar, and opens a chat screen for the
 * tapped user. getView reads the CardUserInfo at the row's position and reuses or inflates the row
 * with its ViewHolder. It then binds the text and image and installs a click listener that packs
 * the user's id, name, avatar and idhash into an Intent for ShopChatActivity. The adapter keeps
 * the caller's list by reference, so getCount and getView reflect whatever that list holds when
 * the ListView asks.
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
import com.obveren.woshushop.bean.result.CardUserInfo;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;

import java.util.List;

public class CardUsersAdapter extends BaseAdapter {
    /**
     * default_list stands in while an avatar loads, when its URI is empty and when loading fails.
     * Decoded bitmaps are cached in memory and on disk, and EXIF orientation is applied.
     */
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
    private List<CardUserInfo> list;
    public CardUsersAdapter(Context context,List<CardUserInfo> list){
        this.context=context;
        this.list=list;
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
        // id, name, avatar and idhash are final because the click listener below captures them.
        CardUserInfo cardUserInfo=list.get(position);
        String username=cardUserInfo.getUsername();
        final String id=cardUserInfo.getId();
        final String name=cardUserInfo.getName();
        final String avatar=cardUserInfo.getAvatar();
        final String idhash=cardUserInfo.getIdhash();

        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for its views. A recycled row brings its
        // holder back through the tag, which avoids repeated findViewById calls.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.card_users_item,null);
            viewHolder=new ViewHolder();
            viewHolder.ll_member=(LinearLayout)convertView.findViewById(R.id.ll_member);
            viewHolder.image_userPicture=(ImageView)convertView.findViewById(R.id.image_userPicture);
            viewHolder.tv_customerName=(TextView)convertView.findViewById(R.id.tv_customerName);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.tv_customerName.setText(name);
        ImageLoader.getInstance().displayImage(avatar, viewHolder.image_userPicture, imageOptions);

        // The listener is replaced on every bind, so a recycled row opens the chat of the user it
        // now shows, not the one it showed before.
        viewHolder.ll_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopChatActivity.class);
                intent.putExtra("customerID", id);
                intent.putExtra("customerName", name);
                intent.putExtra("customerAvatar", avatar);
                intent.putExtra("idhash",idhash);
                // unread is always sent as the string "0", whatever the user's state.
                intent.putExtra("unread","0");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder{
        LinearLayout ll_member;
        ImageView image_userPicture;
        TextView tv_customerName;
    }
}
