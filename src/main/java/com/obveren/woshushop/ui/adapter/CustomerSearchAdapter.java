/*
 * Fills a ListView of chat conversations found by a search, one customer_item row per entry.
 * getView takes the customer from getU() and the conversation fields from the entry, binds them to
 * a ViewHolder cached in the row's tag and shows an unread badge only when the count is neither
 * empty nor "0". Each row's click listener opens ShopChatActivity with the customer and
 * conversation ids, then hides the badge on that row view. The list passed to the constructor is
 * used directly, so the caller updates it and then refreshes the list view.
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

/**
 * 商家聊天列表搜索
 *
 */
public class CustomerSearchAdapter extends BaseAdapter {
	/**
	 * Inflates rows and starts the chat activity when a row is tapped.
	 */
	private Context context;
	/**
	 * Every adapter method indexes this list without a null check, so the list and each entry's
	 * getU() result must be non-null.
	 */
	private List<ChatCustomerInfoResult> lastCustomerInfoList;
	/**
	 * Exact-size stretched avatars with a load_white_bg stub, default_list for an empty uri or a
	 * failed load, and caching in both memory and disk.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.showStubImage(R.drawable.load_white_bg).showImageForEmptyUri(R.mipmap.default_list)
			.showImageOnFail(R.mipmap.default_list).cacheInMemory(true).cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer()).build();
	public CustomerSearchAdapter(Context context, List<ChatCustomerInfoResult> lastCustomerInfoList) {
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
	 * Row position is returned as the id, so it does not follow an entry when the list is
	 * reordered.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		ChatCustomerInfoResult chatCustomerInfoResult = lastCustomerInfoList.get(i);
		NewCustomerInfoResult customerInfoResult = chatCustomerInfoResult.getU();
		// Declared final so the click listener below can capture them after getView returns.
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
		// Inflation and the findViewById lookups happen only for a fresh row; a recycled view
		// supplies its holder through getTag.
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
		// Visibility is reset on each bind because a recycled row still carries the state of the
		// row it last showed; tv_time_3 and tv_money_yuan are always hidden.
		viewHolder.tv_unread.setVisibility(View.VISIBLE);
		viewHolder.tv_time_3.setVisibility(View.GONE);
		viewHolder.tv_money_yuan.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(avatar, viewHolder.image_customerPicture,imageOptions);
		viewHolder.tv_customerName.setText(name);

		// getTimeDetail formats the stored last_time for display.
		String lastTime = DateUtils.getTimeDetail(last_time);
		viewHolder.tv_shopTime.setText(lastTime);
		viewHolder.tv_unread.setText(unread);
		// Null, "" and "0" hide the badge; any other count, e.g. "12", stays visible with that
		// text.
		if (unread == null || unread.equalsIgnoreCase("") || unread.equalsIgnoreCase("0")) {
			viewHolder.tv_unread.setVisibility(View.GONE);
		}else{
			viewHolder.tv_unread.setVisibility(View.VISIBLE);
		}

		
		// tv_totalMoney carries the last message of the conversation.
		viewHolder.tv_totalMoney.setText(last_message);
		// A final copy lets the anonymous listener refer to this row's holder.
		final ViewHolder holder = viewHolder;
		// Setting the listener on every bind replaces the one left from an earlier position, so
		// the captured ids always match this row.
		viewHolder.customerItemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The extra keys are the ones ShopChatActivity reads; unread is passed on as a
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
				// Hides the badge on screen only; the entry keeps its unread value, so rebinding
				// this position brings the badge back unless the data changes.
				holder.tv_unread.setVisibility(View.GONE);
			}
		});
		return view;
	}
	/**
	 * Caches the row's child views after the single lookup done at inflation.
	 */
	class ViewHolder {
		LinearLayout customerItemLayout;
		ImageView image_customerPicture;
		TextView tv_customerName, tv_shopTime, tv_totalMoney, tv_time_3, tv_unread;
		TextView tv_money_yuan;
	}
}
