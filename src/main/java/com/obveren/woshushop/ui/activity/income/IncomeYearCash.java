/*
 * Shows a year total and its detail rows on a fragment page fed by the shop/timestat endpoint.
 * onViewCreated looks up the list and total views, calls getYearData, and then sets a
 * YearIncomeAdapter over the list field. getYearData returns early when offline. Otherwise it
 * sends a PUT with the token, and the success callback parses the reply with IncomeDao, formats
 * the total and appends the rows. A failure shows the returned message, and an empty reply changes
 * nothing.
 */
package com.obveren.woshushop.ui.activity.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IncomeYearInfo;
import com.obveren.woshushop.bean.params.IncomeYearModule;
import com.obveren.woshushop.bean.result.YearDetailInfo;
import com.obveren.woshushop.bean.result.YearStatInfo;
import com.obveren.woshushop.module.income.IncomeDao;
import com.obveren.woshushop.ui.adapter.YearIncomeAdapter;
import com.obveren.woshushop.ui.fragment.BaseFragment;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 现金收入界面
 */
public class IncomeYearCash extends BaseFragment {
	private ListView listViewIncomeYear;
	private TextView tv_year_income;
	private List<YearDetailInfo> incomeYearInfoList = new ArrayList<YearDetailInfo>();
	private YearIncomeAdapter yearIncomeAdapter;
	@Override
	protected View setLayoutView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.income_year_cash_layout, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listViewIncomeYear = (ListView) view.findViewById(R.id.listView_incomeYear);
		tv_year_income = (TextView) view.findViewById(R.id.tv_year_income);
		// The list is reset on each view creation; the adapter built two lines below wraps this
		// exact instance.
		incomeYearInfoList = new ArrayList<YearDetailInfo>();
		getYearData();
		yearIncomeAdapter = new YearIncomeAdapter(getActivity(),incomeYearInfoList);
		listViewIncomeYear.setAdapter(yearIncomeAdapter);
	}
	private void getYearData() {
		if(!NetworkHelper.isNetworkConnected(getActivity())){
			showToast("网络不给力，请稍后再试");
			return;
		}
		IncomeYearModule incomeYearModule = new IncomeYearModule();
		// The request body carries only the token set here.
		incomeYearModule.set_t(getToken());
		HttpCommonUtils.httpPut(getActivity(), "shop/timestat?_s=1", incomeYearModule, "年收益-现金", new HttpDoneListener() {
			@Override
			public void requestSuccess(Object result, String requestStr) {
				IncomeDao incomeDao = new IncomeDao();
				String jsonResult = (String) result;
				IncomeYearInfo incomeYearInfo = incomeDao.getYearData(jsonResult);
				YearStatInfo yearStatInfo = incomeYearInfo.getStat();
				String total_money = yearStatInfo.getTotal_money();
				DecimalFormat df= new DecimalFormat("#####0.00");
				// The equalsIgnoreCase and length tests each reject an empty string; null is
				// checked first, so neither call can fail on it.
				if(total_money!=null&&!total_money.equalsIgnoreCase("")&&total_money.length()!=0){
					// A reply value of "99" becomes 0.99, and the pattern above shows it with two
					// decimals.
					double yearIncome = Double.parseDouble(total_money)/100;
					tv_year_income.setText(df.format(yearIncome));
				}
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
