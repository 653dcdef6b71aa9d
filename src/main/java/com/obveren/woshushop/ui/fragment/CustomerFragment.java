/*
 * Lists customers from shop/pass page by page in a pull-to-refresh list. Pull-down resets to page
 * 1 and clears the list. Pull-up asks for the page after the one the last reply reported, until
 * total_pn is reached. Each request takes a sequence number and sets loading. Only the latest
 * request's reply is applied: it clears loading, updates pn and total_pn, restores the footer
 * labels when more pages remain, and appends the entries.
 */
package com.obveren.woshushop.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.LastCustomerInfo;
import com.obveren.woshushop.bean.params.CustomerModule;
import com.obveren.woshushop.bean.result.CustomerInfoResult;
import com.obveren.woshushop.module.customer.CustomerDao;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.adapter.CustomerAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends BaseFragment {
	private PullToRefreshListView listViewCustomer;
	private LastCustomerInfo lastCustomerInfo;
	private CustomerAdapter customerAdapter;
	private List<CustomerInfoResult> lastCustomerInfoList = new ArrayList<CustomerInfoResult>();
	private ImageView image_customerNull,image_netNull;
	/**
	 * Both values come from the latest server reply. total_pn stays 0 until the first reply, but an
	 * early pull-up finds loading set and does nothing.
	 */
	private int pn;
	private int total_pn;
	/**
	 * 最近一次请求的序号：只采用它的回复，所以下拉刷新后旧页的回复不再追加；它回复前上拉不再请求同一页。
	 */
	private int request;
	/**
	 * This is true from sending a request until the latest request's reply or failure. An offline
	 * call returns before setting it, so the flag keeps its value.
	 */
	private boolean loading;
	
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
		lastCustomerInfoList = new ArrayList<CustomerInfoResult>();
		pn =1;
		// The reply's callback uses customerAdapter, so the adapter below must be set before that
		// reply is delivered.
		getCustomerData(pn);
		customerAdapter = new CustomerAdapter(MainActivity.instance,lastCustomerInfoList);
		listViewCustomer.setAdapter(customerAdapter);
		listViewCustomer.setMode(PullToRefreshBase.Mode.BOTH);
		listViewCustomer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// getCustomerData bumps request, so any page reply still in flight is dropped and
				// page 1 is not mixed with older pages.
				pn =1;
				lastCustomerInfoList.clear();
				getCustomerData(pn);
				customerAdapter.notifyDataSetChanged();
				new FinishRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (loading) {
					// 上一个请求还没回复，pn 还没更新，不再重复请求
				} else if (pn<total_pn) {
					int pn_now=pn+1;
					getCustomerData(pn_now);
				} else {
					// Blanks the pull, refreshing and release labels so the footer shows only
					// "没有更多".
					listViewCustomer.getLoadingLayoutProxy(false, true)
							.setLastUpdatedLabel("没有更多");
					listViewCustomer.getLoadingLayoutProxy(false, true)
							.setPullLabel("");
					listViewCustomer.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("");
					listViewCustomer.getLoadingLayoutProxy(false, true)
							.setReleaseLabel("");
				}
				// This runs in every branch, so the footer indicator ends even when no request was
				// sent.
				customerAdapter.notifyDataSetChanged();
				new FinishRefresh().execute();
			}
		});
		
	}
	/**
	 * pn_now is sent as a string. The pn field changes only when the reply arrives.
	 */
	private void getCustomerData(int pn_now) {
		if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
			showToast("网络不给力，请稍后再试");
			image_netNull.setVisibility(View.VISIBLE);
			image_customerNull.setVisibility(View.GONE);
			return;
		}

		CustomerModule customerModule = new CustomerModule();
		customerModule.set_t(getToken());
		customerModule.setPn(String.valueOf(pn_now));
		final int sent = ++request;
		loading = true;
		HttpCommonUtils.httpPut(MainActivity.instance, "shop/pass?_s=1", customerModule, "顾客页",
			new HttpDoneListener() {
				@Override
				public void requestSuccess(Object result, String actionName) {
					if (sent != request) {
						return;
					}
					loading = false;
					image_netNull.setVisibility(View.GONE);
					CustomerDao customerDao = new CustomerDao();
					String jsonResult = (String) result;
					LastCustomerInfo lastCustomerInfo = customerDao
							.getCustomerList(jsonResult);
					// pn comes from the reply, not from pn_now, so a failed page request leaves pn
					// unchanged and the next pull-up asks for the same page again.
					pn = lastCustomerInfo.getPn();
					total_pn = lastCustomerInfo.getTotal_pn();
					if (pn < total_pn) {
						// 还有下一页：恢复显示“没有更多”时清空的标签
						listViewCustomer.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
						listViewCustomer.getLoadingLayoutProxy(false, true).setPullLabel(MainActivity.instance.getString(R.string.pull_to_refresh_from_bottom_pull_label));
						listViewCustomer.getLoadingLayoutProxy(false, true).setRefreshingLabel(MainActivity.instance.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
						listViewCustomer.getLoadingLayoutProxy(false, true).setReleaseLabel(MainActivity.instance.getString(R.string.pull_to_refresh_from_bottom_release_label));
					}
					lastCustomerInfoList.addAll(lastCustomerInfo
							.getList());
					customerAdapter.notifyDataSetChanged();
					if (lastCustomerInfoList.size() != 0) {
						image_customerNull.setVisibility(View.GONE);
					} else {
						image_customerNull.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void requestEmpty(String message, String actionName) {
				}

				@Override
				public void requestFailed(int code, String errorMsg, String actionName) {
					// Only the latest request may clear loading, so an older failure cannot let a
					// pull-up start while the newer request is still out.
					if (sent == request) {
						loading = false;
					}
					showToast(errorMsg);

				}
			});
	}
	
	/**
	 * Ends the refresh indicator in a later main-thread callback without waiting for the reply.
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
