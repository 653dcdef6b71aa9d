/*
 * Shows one year's income as a total at the top and a list of detail rows. onCreate binds the
 * views, styles the toolbar so its back icon closes the screen, calls getYearData, and then builds
 * the list adapter over the same list object. getYearData checks connectivity and sends a PUT
 * carrying the token. On success it parses the reply through IncomeDao, writes the formatted
 * total, appends the rows and asks the adapter to redraw.
 */
package com.obveren.woshushop.ui.activity.income;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeYearInfo;
import com.obveren.woshushop.bean.params.IncomeYearModule;
import com.obveren.woshushop.bean.result.YearDetailInfo;
import com.obveren.woshushop.bean.result.YearStatInfo;
import com.obveren.woshushop.module.income.IncomeDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.YearIncomeAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomeYearActivity extends BaseActivity {
	@InjectView(R.id.listView_incomeYear) public ListView listViewIncomeYear;
	@InjectView(R.id.tv_year_income) public TextView tv_year_income;
	@InjectView(R.id.tv_JNSR) public TextView tv_JNSR;
	@InjectView(R.id.tv_JNSR_Y) public TextView tv_JNSR_Y;
	private List<YearDetailInfo> incomeYearInfoList = new ArrayList<YearDetailInfo>();
	private YearIncomeAdapter yearIncomeAdapter;
	private IncomeYearInfo incomeYearInfo;

	@Override
	protected int setLayoutId() {
		return R.layout.income_year_layout;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding fills the four @InjectView fields, so it must run before any of those views is
		// touched below.
		ButterKnife.inject(this);
		setToolbarTitle("年度收入");
		getToolbar().setNavigationIcon(R.mipmap.ic_back);
		setToolbarTitleTextColor2(getResources().getColor(R.color.white));
		setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		incomeYearInfoList = new ArrayList<YearDetailInfo>();
		getYearData();
		// The adapter holds the list created just above, so rows the success callback appends to
		// it appear once notifyDataSetChanged runs.
		yearIncomeAdapter = new YearIncomeAdapter(this,incomeYearInfoList);
		listViewIncomeYear.setAdapter(yearIncomeAdapter);
	}
	private void getYearData() {
		// When offline, a toast is shown and no request is sent, so the list stays empty.
		if(!NetworkHelper.isNetworkConnected(this)){
			showToast("网络不给力，请稍后再试");
			return;
		}
		IncomeYearModule incomeYearModule = new IncomeYearModule();
		incomeYearModule.set_t(getToken());
		HttpCommonUtils.httpPut(this, "shop/timestat?_s=1", incomeYearModule, "年收益", new HttpDoneListener() {
			@Override
			public void requestSuccess(Object result, String requestStr) {
				IncomeDao incomeDao = new IncomeDao();
				String jsonResult = (String) result;
				IncomeYearInfo incomeYearInfo = incomeDao.getYearData(jsonResult);
				YearStatInfo yearStatInfo = incomeYearInfo.getStat();
				String total_money = yearStatInfo.getTotal_money();
				// The pattern keeps at least one integer digit and exactly two decimals, so 5 is
				// shown as 5.00.
				DecimalFormat df= new DecimalFormat("#####0.00");
				if(total_money!=null&&!total_money.equalsIgnoreCase("")&&total_money.length()!=0){
					// The reply value is divided by 100, so "123456" is shown as 1234.56; a null
					// or empty value skips this and leaves the text as it was.
					double yearIncome = Double.parseDouble(total_money)/100;
					tv_year_income.setText(df.format(yearIncome));
				}
				// Rows are appended to the list the adapter shows rather than replacing it.
				incomeYearInfoList.addAll(incomeYearInfo.getList());
				yearIncomeAdapter.notifyDataSetChanged();
			}
			@Override
			public void requestFailed(int errorCode, String errorMessage, String requestStr) {
				showToast(errorMessage);
			}
			@Override
			public void requestEmpty(String errorMessage, String requestStr) {
			}
		});
	}
}
