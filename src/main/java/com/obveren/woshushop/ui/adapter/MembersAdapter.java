/*
 * Shows members as rows with a name and an avatar loaded by Universal Image Loader, and opens
 * ShopChatActivity for the tapped member. The constructor builds one DisplayImageOptions shared by
 * every row. getView reads the member's fields and binds them through a ViewHolder cached on the
 * row tag. It also sets a new click listener that carries those fields as intent extras.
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
import com.obveren.woshushop.bean.result.MemberInfo;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;

import java.util.List;

public class MembersAdapter extends BaseAdapter {

    private Context context;
    private List<MemberInfo> list;
    /**
     * Built once per adapter, so every avatar load shares the same stub, fallback and caching
     * settings.
     */
    public DisplayImageOptions imageOptions;

    public MembersAdapter(Context context,List<MemberInfo> list){
        this.context = context;
        this.list = list;

        //自定义加载图片相关配置
        imageOptions =
                new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片的缩放方式
                        .showStubImage(R.drawable.load_white_bg)//设置加载时显示的图片
                        .showImageForEmptyUri(R.mipmap.default_list)//设置图片URI为空或是错误的时候显示的图片
                        .showImageOnFail(R.mipmap.default_list)//设置图片加载或解码过程中发生错误显示的图片
                        .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                        .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                        .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                        .displayer(new SimpleBitmapDisplayer())//直接显示图片
                        .build();//构建完成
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

        // The values are captured as final locals so the anonymous click listener below can still
        // use them after getView returns.
        MemberInfo memberInfo = list.get(position);
        final String name = memberInfo.getName();
        final String avatar = memberInfo.getAvatar();
        final String id = memberInfo.getId();
        final String idhash = memberInfo.getIdhash();
        memberInfo.getBrief();
        ViewHolder viewHolder = null ;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.card_users_item,null);
            viewHolder = new ViewHolder();

            viewHolder.image_userPicture = (ImageView) convertView.findViewById(R.id.image_userPicture);
            viewHolder.tv_customerName = (TextView) convertView.findViewById(R.id.tv_customerName);
            viewHolder.ll_member = (LinearLayout) convertView.findViewById(R.id.ll_member);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text, image and listener are set on every bind, not only after inflation, so a recycled
        // row does not keep the previous member's data.
        viewHolder.tv_customerName.setText(name);
        // Per the options built in the constructor, an empty avatar URI or a failed load shows
        // default_list, and load_white_bg is shown while the image loads.
        ImageLoader.getInstance().displayImage(avatar,viewHolder.image_userPicture,imageOptions);

        // Replacing the listener on each bind ties the tap to the member at this position, because
        // the same ll_member view is reused for other positions.
        viewHolder.ll_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopChatActivity.class);
                intent.putExtra("customerID",id);
                intent.putExtra("customerName",name);
                intent.putExtra("customerAvatar",avatar);
                intent.putExtra("idhash",idhash);
                // The chat screen receives the unread count as the string "0", not as a number.
                intent.putExtra("unread","0");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder{
        ImageView image_userPicture;
        TextView tv_customerName;
        LinearLayout ll_member;
    }
}
