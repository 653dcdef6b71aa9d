/*
 * Feeds a ListView with one row per chat conversation, each drawn from the customer_item layout.
 * getView reads the customer sub-object and the conversation fields from the entry at the given
 * position, fills a cached ViewHolder, loads the avatar through the ImageLoader singleton and
 * hides the unread badge when the count is empty or zero. Tapping a row starts ShopChatActivity
 * with the conversation's ids as extras and hides that row's badge on screen. The caller's list is
 * kept by reference, so edits to it appear once the list view is told to refresh.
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
import com.obveren.woshushop.bean.result.ChatCustomerInfoResult;
import com.obveren.woshushop.bean.result.NewCustomerInfoResult;
import com.obveren.woshushop.ui.activity.chat.ShopChatActivity;
import com.obveren.woshushop.utils.DateUtils;

import java.util.List;

public class CustomerChatAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and as the origin of the Intent that opens the chat screen.
	 */
	private Context context;
	/**
	 * getCount, getItem and getView all index this list directly, so it must not be null, and
	 * every entry needs a non-null getU() result or getView throws.
	 */
	private List<ChatCustomerInfoResult> lastCustomerInfoList;
	/**
	 * Avatars are stretched to the view's exact size, show load_white_bg while loading and
	 * default_list for an empty uri or a failed load, and are cached in memory and on disk.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.showStubImage(R.drawable.load_white_bg).showImageForEmptyUri(R.mipmap.default_list)
			.showImageOnFail(R.mipmap.default_list).cacheInMemory(true).cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();
	public CustomerChatAdapter(Context context ,List<ChatCustomerInfoResult> lastCustomerInfoList) {
		this.context = context;
		this.lastCustomerInfoList = lastCustomerInfoList;
	}
	@Override
	public int getCount() {
		return lastCustomerInfoList.size();
	}

	@Override
	public Object getItem(int i) {
		return lastCustomerInfoList.get(i);
	}

	/**
	 * The position doubles as the id, so ids shift whenever entries are inserted or removed ahead
	 * of a row.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		ChatCustomerInfoResult chatCustomerInfoResult = lastCustomerInfoList.get(i);
		// The customer object supplies the id, name and avatar; the other values come from the
		// conversation entry itself.
		NewCustomerInfoResult customerInfoResult = chatCustomerInfoResult.getU();
		// Values are final because the click listener created below captures them.
		final String customerId = customerInfoResult.getId();
        final String name = customerInfoResult.getName();
		final String avatar = customerInfoResult.getAvatar();
		String last_time = chatCustomerInfoResult.getLast_time();
		String last_message = chatCustomerInfoResult.getLast_message();
		final String chatId = chatCustomerInfoResult.getId();
		chatCustomerInfoResult.getFrom_role();
		final String from = chatCustomerInfoResult.getFrom();
		chatCustomerInfoResult.getTo_role();
		final String to = chatCustomerInfoResult.getTo();
		final String idhash = chatCustomerInfoResult.getIdhash();
		final String unread = chatCustomerInfoResult.getUnread();
		// A new row is inflated only when no recycled view is passed in; the holder is stored as
		// the view's tag so recycled rows skip every findViewById.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.customer_item, null);
			viewHolder = new ViewHolder();
	    	
	    	viewHolder.customerItemLayout = (LinearLayout) view.findViewById(R.id.customer_item_Layout);
	    	
	    	viewHolder.image_customerPicture = (ImageView) view.findViewById(R.id.image_customerPicture);
	    	viewHolder.tv_customerName = (TextView) view.findViewById(R.id.tv_customerName);
	    	viewHolder.tv_shopTime = (TextView) view.findViewById(R.id.tv_shopTime);
	    	viewHolder.tv_totalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
	    	viewHolder.tv_time_3 = (TextView) view.findViewById(R.id.tv_time_3);
	    	viewHolder.tv_money_yuan = (TextView) view.findViewById(R.id.tv_money_yuan);
	    	viewHolder.tv_unread = (TextView) view.findViewById(R.id.tv_unread);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Recycled rows keep the visibility left by whichever row they showed before, so it is
		// reset here on every bind; tv_time_3 and tv_money_yuan stay hidden in this list.
		viewHolder.tv_unread.setVisibility(View.VISIBLE);
		viewHolder.tv_time_3.setVisibility(View.GONE);
		viewHolder.tv_money_yuan.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(avatar, viewHolder.image_customerPicture,imageOptions);
		viewHolder.tv_customerName.setText(name);

		// DateUtils.getTimeDetail turns the raw last_time string into the text shown beside the
		// name.
		String lastTime = DateUtils.getTimeDetail(last_time);
		viewHolder.tv_shopTime.setText(lastTime);
		viewHolder.tv_unread.setText(unread);
		// Badge rule: null, "" or "0" hides it, while any other value, such as "3", is shown as
		// is.
		if (unread == null || unread.equalsIgnoreCase("") || unread.equalsIgnoreCase("0")) {
			viewHolder.tv_unread.setVisibility(View.GONE);
		}else{
			viewHolder.tv_unread.setVisibility(View.VISIBLE);
		}

		
		// The last message text is shown in tv_totalMoney.
		viewHolder.tv_totalMoney.setText(last_message);
		// Copied into a final local so the anonymous listener can reach this row's views.
		final ViewHolder holder = viewHolder;
		// A new listener replaces the previous one on every bind, so a recycled row always opens
		// the conversation now at this position.
		viewHolder.customerItemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ShopChatActivity receives these keys; the unread count is passed as the raw
				// String.
				Intent intent = new Intent(context, ShopChatActivity.class);
				intent.putExtra("customerID", customerId);
				intent.putExtra("customerName", name);
				intent.putExtra("customerAvatar", avatar);
				intent.putExtra("chatID", chatId);
				intent.putExtra("fromId", from);
				intent.putExtra("toId", to);
				intent.putExtra("idhash", idhash);
				intent.putExtra("unread", unread);
		
				context.startActivity(intent);
				// Only this row view's badge is hidden; the entry's unread value is not changed,
				// so a later bind of this position shows the badge again unless the list data is
				// updated.
				holder.tv_unread.setVisibility(View.GONE);
			}
		});
		return view;
	}
	/**
	 * Holds the row's child views, found once when the row is inflated.
	 */
	class ViewHolder {
		LinearLayout customerItemLayout;
		ImageView image_customerPicture;
		TextView tv_customerName, tv_shopTime, tv_totalMoney, tv_time_3, tv_unread;
		TextView tv_money_yuan;
	}
}
