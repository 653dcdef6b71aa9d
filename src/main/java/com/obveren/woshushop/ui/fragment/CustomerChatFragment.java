/*
 * Shows the chat customers in a list and keeps the list current. onResume and every
 * "com.obveren.chatUnreadTotal" broadcast clear the list and call getChatListData, which posts to
 * chat/list. Only the reply to the most recent request is applied: it appends the entries, toggles
 * the empty-list image, sums the unread counts and sends the total on a separate "_local" action.
 * The receiver is registered on MainActivity.instance in onViewCreated and unregistered in
 * onDestroy. Two layout rows open the customer search and member list screens.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.LastCustomerInfo;
import com.obveren.woshushop.bean.params.ChatListModule;
import com.obveren.woshushop.bean.params.NoticeHaveModule;
import com.obveren.woshushop.bean.result.ChatCustomerInfoResult;
import com.obveren.woshushop.bean.result.ChatListInfoResult;
import com.obveren.woshushop.bean.result.NoticeHaveResult;
import com.obveren.woshushop.module.chat.ChatDao;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.customer.CustomerSearchActivity;
import com.obveren.woshushop.ui.activity.member.MemberListActivity;
import com.obveren.woshushop.ui.adapter.CustomerChatAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat customer list. It reloads on resume and on each "com.obveren.chatUnreadTotal" broadcast, and
 * it republishes the summed unread count.
 */
public class CustomerChatFragment extends BaseFragment {
	private PullToRefreshListView listViewCustomer;
	private LastCustomerInfo lastCustomerInfo;
	private CustomerChatAdapter customerAdapter;
	private List<ChatCustomerInfoResult> lastCustomerInfoList = new ArrayList<ChatCustomerInfoResult>();
	private ImageView image_customerNull,image_netNull;
	private LinearLayout ll_searchCustomer,btn_ListHY;
	/**
	 * Holds the last summed unread count, stored after each accepted reply.
	 */
	private int unreadTotal=0;
	private MyReceive myReceive;
	/** 最近一次请求的序号：只采用它的回复，所以重新加载时先发的请求的回复不再追加 */
	private int request;
	@Override
	protected View setLayoutView() {
		return LayoutInflater.from(MainActivity.instance).inflate(R.layout.customer_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listViewCustomer = (PullToRefreshListView) view
				.findViewById(R.id.listview_customer);
		image_customerNull = (ImageView) view
				.findViewById(R.id.image_customerNull);
		image_netNull = (ImageView) view
				.findViewById(R.id.image_netNull);
		ll_searchCustomer = (LinearLayout) view
				.findViewById(R.id.ll_searchCustomer);
		btn_ListHY=(LinearLayout) view
				.findViewById(R.id.btn_ListHY);
		// The adapter keeps this list object, so reloads must clear and refill it in place;
		// assigning a new list later would leave the adapter showing the old one.
		lastCustomerInfoList = new ArrayList<ChatCustomerInfoResult>();
		customerAdapter = new CustomerChatAdapter(MainActivity.instance,lastCustomerInfoList);
		listViewCustomer.setAdapter(customerAdapter);
		// There are no pull gestures here, so reloads come only from onResume and the broadcast
		// receiver.
		listViewCustomer.setMode(PullToRefreshBase.Mode.DISABLED);
		ll_searchCustomer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity.instance,CustomerSearchActivity.class);
				startActivity(intent);
			}
		});
		btn_ListHY.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity.instance,MemberListActivity.class);
				startActivity(intent);
			}
		});
		//注册广播
		if (myReceive == null) {
			myReceive = new MyReceive();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.obveren.chatUnreadTotal");
			MainActivity.instance.registerReceiver(myReceive, intentFilter);
		}
		
	}
	/**
	 * Any broadcast on the action reloads the whole list; the intent's extras are not read.
	 */
	private class MyReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clearing first and letting the reply append means a reload does not duplicate
			// entries, but the list shows empty until the reply arrives.
			lastCustomerInfoList.clear();
			getChatListData();
			customerAdapter.notifyDataSetChanged();
			new FinishRefresh().execute();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		lastCustomerInfoList.clear();
		getChatListData();
		customerAdapter.notifyDataSetChanged();
		new FinishRefresh().execute();
	}
	
	@Override
	public void onDestroy() {
		if (myReceive != null) {
			//注销广播
			MainActivity.instance.unregisterReceiver(myReceive);
		}
		super.onDestroy();
	}
	/**
	 * With no network this shows the offline image and returns before sending anything, leaving
	 * the list as the caller cleared it. Role "0" and _v "b" go with the token.
	 */
	private void getChatListData() {
		if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
			showToast("网络不给力，请稍后再试");
			image_netNull.setVisibility(View.VISIBLE);
			image_customerNull.setVisibility(View.GONE);
			return;
		}

		ChatListModule chatListModule = new ChatListModule();
		chatListModule.set_t(getToken());
		chatListModule.setRole("0");
		chatListModule.set_v("b");
		// Example: onResume sends 1, then a broadcast sends 2. When reply 1 arrives, sent is 1 and
		// request is 2, so it is dropped and only reply 2 fills the list.
		final int sent = ++request;
		HttpCommonUtils.httpPut(MainActivity.instance, "chat/list?_s=1", chatListModule, "聊天列表",
			new HttpDoneListener() {
				@Override
				public void requestSuccess(Object result, String actionName) {
					if (sent != request) {
						return;
					}
					image_netNull.setVisibility(View.GONE);
					ChatDao chatDao = new ChatDao();
					String jsonResult = (String) result;
					ChatListInfoResult chatListInfoResult = chatDao
							.getChatList2(jsonResult);
					// A null parse result changes nothing, so the list stays as cleared and both
					// images keep their state.
					if (chatListInfoResult != null) {
						lastCustomerInfoList.addAll(chatListInfoResult.getList());
						customerAdapter.notifyDataSetChanged();
						if (lastCustomerInfoList.size() != 0) {
							image_customerNull.setVisibility(View.GONE);
						} else {
							image_customerNull.setVisibility(View.VISIBLE);
						}
						int unreadNum=0;
						// Sums over the whole list, which holds only this reply's entries because
						// the caller cleared it. Example: unread values "2", "0" and "3" give 5.
						// Each value must be a decimal integer string for Integer.parseInt.
						for (int i = 0; i < lastCustomerInfoList.size(); i++) {
							ChatCustomerInfoResult chatCustomerInfo = lastCustomerInfoList.get(i);
							String unread_s = chatCustomerInfo.getUnread();
							int unread_i = Integer.parseInt(unread_s);
							unreadNum=unreadNum+unread_i;
						}
						// This uses the "_local" action. Actions match exactly, so MyReceive,
						// which listens on "com.obveren.chatUnreadTotal", does not fire and start
						// another reload.
						Intent intentUnread = new Intent("com.obveren.chatUnreadTotal_local");
						// The count goes out as a string extra, such as "5", not as an int.
						intentUnread.putExtra("unreadNum",unreadNum+"");
						MainActivity.instance.sendBroadcast(intentUnread);
						unreadTotal=unreadNum;
					}
				}

				@Override
				public void requestEmpty(String message, String actionName) {
				}

				@Override
				public void requestFailed(int code, String errorMsg, String actionName) {
					// Failures are not checked against request, so an older request's error is
					// still shown.
					showToast(errorMsg);

				}
			});
	}
	
	/**
	 * Posts to notice/have with the token, c "1" and _v "b" and parses the reply through
	 * ChatDao.getNoticHave. Empty and failed replies do nothing.
	 */
	public void noticeHave(){
		NoticeHaveModule noticeHaveModule = new NoticeHaveModule();
		noticeHaveModule.set_t(getToken());
		noticeHaveModule.setC("1");
		noticeHaveModule.set_v("b");
		HttpCommonUtils.httpPut(MainActivity.instance, "notice/have?_s=1", noticeHaveModule, "定时获取消息",
			new HttpDoneListener() {
				@Override
				public void requestSuccess(Object result, String actionName) {
					ChatDao chatDao = new ChatDao();
					String jsonResult = (String) result;
					NoticeHaveResult noticeHaveResult = chatDao
							.getNoticHave(jsonResult);
					noticeHaveResult.getUnread();
				}

				@Override
				public void requestEmpty(String message, String actionName) {
				}

				@Override
				public void requestFailed(int code, String errorMsg, String actionName) {
				}
			});
	}
	
	/**
	 * Ends the refresh indicator. The empty background step makes onRefreshComplete run in a later
	 * main-thread callback, after the calling code has returned. It does not wait for the HTTP
	 * reply.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listViewCustomer.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
