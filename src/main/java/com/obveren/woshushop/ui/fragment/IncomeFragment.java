/*
 * Shows today's income entries in a pull-to-refresh list paged by a server cursor. Each request to
 * shop/getincome sends today's date and lastid, and the reply supplies the next lastid and a more
 * flag. Pull-down resets lastid to "0" and clears the list. Pull-up sends the current cursor while
 * more is nonzero. A request sequence number and the loading flag keep only the latest reply and
 * block a pull-up while one is pending. Every accepted reply also rewrites the day's total, and
 * the history button opens IncomeYearActivity.
 */
package com.obveren.woshushop.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeTodayInfo;
import com.obveren.woshushop.bean.params.IncomeDayModule;
import com.obveren.woshushop.bean.result.DayIncomeInfo;
import com.obveren.woshushop.bean.result.DayIncomeResult;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.activity.income.IncomeYearActivity;
import com.obveren.woshushop.ui.adapter.DayIncomeAdapter;
import com.obveren.woshushop.utils.DateUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomeFragment extends BaseFragment implements View.OnClickListener{
	private LinearLayout btnHistory;
	private PullToRefreshListView listViewIncomeTody;
	private DayIncomeAdapter todayIncomeAdapter;
	private List<DayIncomeInfo> incomeTodayInfoList = new ArrayList<DayIncomeInfo>();
	private IncomeTodayInfo incomeTodayInfo;
	private TextView tv_title_income,tv_DTSR,tv_today_income,tv_DTSR_Y;
	private ImageView image_incomeNull,image_netNull;
	/**
	 * Server flag for further pages. It stays 0 until the first reply, but a pull-up before then
	 * finds loading set and does nothing.
	 */
	private int more;
	/**
	 * This is the cursor sent with each request. "0" asks for the first slice, and each accepted
	 * reply replaces it with the server's lastid.
	 */
	private String lastid="0";
	/**
	 * 最近一次请求的序号：只采用它的回复，所以下拉刷新后旧页的回复不再追加；它回复前上拉不再请求同一页。
	 */
	private int request;
	/**
	 * This is true from sending a request until the latest request's reply or failure. An offline
	 * call returns before setting it.
	 */
	private boolean loading;
	
	@Override
	protected View setLayoutView() {
		return LayoutInflater.from(MainActivity.instance).inflate(R.layout.income_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		incomeTodayInfoList = new ArrayList<DayIncomeInfo>();
		// The reply's callback uses todayIncomeAdapter, so the adapter below must be set before
		// that reply is delivered.
		getListData();
		todayIncomeAdapter = new DayIncomeAdapter(MainActivity.instance,incomeTodayInfoList);
		listViewIncomeTody.setAdapter(todayIncomeAdapter);
		listViewIncomeTody.setMode(PullToRefreshBase.Mode.BOTH);
		listViewIncomeTody.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						incomeTodayInfoList.clear();
						// The cursor is reset together with the clear so the first slice is
						// requested. The request bump inside getListData drops any older reply
						// still in flight.
						lastid = "0";
						getListData();
						todayIncomeAdapter.notifyDataSetChanged();
						new FinishRefresh().execute();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						if (loading) {
							// 上一个请求还没回复，lastid 还没更新，不再重复请求
						} else if (more!=0) {
							getListData();
						} else {
							listViewIncomeTody.getLoadingLayoutProxy(false, true)
									.setLastUpdatedLabel("没有更多");
							listViewIncomeTody.getLoadingLayoutProxy(false, true)
									.setPullLabel("");
							listViewIncomeTody.getLoadingLayoutProxy(false, true)
									.setRefreshingLabel("");//上拉加载的时候显示
							listViewIncomeTody.getLoadingLayoutProxy(false, true)
									.setReleaseLabel("");//上拉加载的时候显示
						}
						todayIncomeAdapter.notifyDataSetChanged();
						new FinishRefresh().execute();
					}
				});
		btnHistory.setOnClickListener(this);
	}

	/**
	 * This only looks up views. It must run before getListData, which touches image_netNull and
	 * the list.
	 */
	private void initView(View view) {
		btnHistory = (LinearLayout) view.findViewById(R.id.btn_history);
		listViewIncomeTody = (PullToRefreshListView) view.findViewById(R.id.listView_incomeTody);
		tv_title_income = (TextView) view.findViewById(R.id.tv_title_income);
		tv_DTSR = (TextView) view.findViewById(R.id.tv_DTSR);
		tv_today_income = (TextView) view.findViewById(R.id.tv_today_income);
		tv_DTSR_Y = (TextView) view.findViewById(R.id.tv_DTSR_Y);
		image_incomeNull = (ImageView) view.findViewById(R.id.image_incomeNull);
		image_netNull = (ImageView) view.findViewById(R.id.image_netNull);
	}
	
	/**获取每日收入*/
	public void getListData() {
		// 从服务器获取数据
		if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
			showToast("网络不给力，请稍后再试");
			image_netNull.setVisibility(View.VISIBLE);
			image_incomeNull.setVisibility(View.GONE);
			return;
		}
		// Each call sends the date from System.currentTimeMillis and the current lastid. Because
		// the reply replaces lastid, overlapping calls would reuse a cursor, which loading
		// prevents for pull-up.
		IncomeDayModule incomeDayModule = new IncomeDayModule();
		incomeDayModule.set_t(getToken());
		String date =DateUtils.getDataToString3(System.currentTimeMillis());
		incomeDayModule.setDate(date);
		incomeDayModule.setLastid(lastid);
		final int sent = ++request;
		loading = true;
		HttpCommonUtils.httpPut(MainActivity.instance, "shop/getincome?_s=1", incomeDayModule, "收入页数据",
			new HttpDoneListener() {
				@Override
				public void requestSuccess(Object result, String actionName) {
					if (sent != request) {
						return;
					}
					loading = false;
					image_netNull.setVisibility(View.GONE);
					UserInfoDao userInfoDao = new UserInfoDao();
					String jsonResult = (String) result;
					DayIncomeResult dayIncomeResult = userInfoDao.getDayIncomeData(jsonResult);
					// Total money is divided by 100 and shown with two decimals. For example,
					// 12345 becomes "123.45" and 5 becomes "0.05", since the pattern keeps at
					// least one integer digit.
					DecimalFormat df = new DecimalFormat("#####0.00");
					tv_today_income.setText(df.format(dayIncomeResult.getStat().getTotal_money()/(double)100));
					more=dayIncomeResult.getMore();
					if (more != 0) {
						// 还有下一页：恢复显示“没有更多”时清空的标签
						listViewIncomeTody.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
						listViewIncomeTody.getLoadingLayoutProxy(false, true).setPullLabel(MainActivity.instance.getString(R.string.pull_to_refresh_from_bottom_pull_label));
						listViewIncomeTody.getLoadingLayoutProxy(false, true).setRefreshingLabel(MainActivity.instance.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
						listViewIncomeTody.getLoadingLayoutProxy(false, true).setReleaseLabel(MainActivity.instance.getString(R.string.pull_to_refresh_from_bottom_release_label));
					}
					// The next pull-up continues from this cursor.
					lastid=dayIncomeResult.getLastid();
					incomeTodayInfoList.addAll(dayIncomeResult.getList());
					todayIncomeAdapter.notifyDataSetChanged();
					if (incomeTodayInfoList.size() != 0) {
						image_incomeNull.setVisibility(View.GONE);
					} else {
						image_incomeNull.setVisibility(View.VISIBLE);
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

	@Override
	public void onClick(View v) {
		// Only btn_history is given this listener in onViewCreated, so other ids fall to default
		// and do nothing.
		switch (v.getId()) {
		case R.id.btn_history:
			Intent intent = new Intent(MainActivity.instance,IncomeYearActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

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
        	listViewIncomeTody.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
