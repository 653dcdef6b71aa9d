/*
 * Hosts two income pages, cash and card by their titles, in a ViewPager with a tab strip above it.
 * onCreate binds the views, styles the toolbar with a back action, reads the display metrics, sets
 * the pager adapter, links the strip to the pager and then styles the tabs. MyPagerAdapter creates
 * each page fragment once and keeps it in a field of the activity. A page listener swaps the
 * strip's background image to match the selected page.
 */
package com.obveren.woshushop.ui.activity.income;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.fragment.BaseFragment;
import com.obveren.woshushop.ui.widget.PagerSlidingTabStrip;
import com.obveren.woshushop.utils.FontsUtils;

/**
 * 年度收入
 */
public class IncomeYearNewActivity extends BaseActivity {
	@InjectView(R.id.income_year_tabs) public PagerSlidingTabStrip psts;
	@InjectView(R.id.income_year_pager) public ViewPager viewPager;
	/**
	 * setTabsValue needs these metrics to turn dp and sp sizes into pixels.
	 */
	private DisplayMetrics dm; // 屏幕宽高参数
	/**
	 * These hold the cached page fragments; getItem creates each one on its first request and
	 * returns the same object after that.
	 */
	private IncomeYearCash incomeYearCash;
	private IncomeYearCard incomeYearCard;
	@Override
	protected int setLayoutId() {
		return R.layout.income_year_new_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		setToolbarTitle("年度收入");
		getToolbar().setNavigationIcon(R.mipmap.ic_back);
		setToolbarTitleTextColor2(getResources().getColor(R.color.white));
		setToolbarBackground2(getResources().getColor(
				R.color.background_shopblue));
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dm = getResources().getDisplayMetrics(); // 得到屏幕宽高参数
		MyPagerAdapter pagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The strip reads its tabs from the pager, so the adapter must be set first.
		psts.setViewPager(viewPager);
		setTabsValue();
	}
	/**
	 * Zero dp converts to zero pixels, which hides the underline and the indicator; 16 sp becomes
	 * 16 times the scaled density, so 32 px at a factor of 2.
	 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		psts.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		psts.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		psts.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// 设置Tab Indicator的高度
		psts.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// 设置Tab标题文字的大小
		psts.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		// 设置Tab Indicator的颜色
		psts.setIndicatorColor(R.color.black3);
		// 设置选中Tab文字的颜色
		psts.setSelectedTextColorResource(R.color.white);
		psts.setTypeface(FontsUtils.getTypeface(this), Typeface.NORMAL);
		// 取消点击Tab时的背景色
		psts.setTabBackground(0);
		// Positions 0 and 1 each pick their own background image; any other position leaves the
		// background unchanged.
		psts.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					psts.setBackgroundResource(R.mipmap.cash_card_1);
				} else if (position == 1) {
					psts.setBackgroundResource(R.mipmap.cash_card_2);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "现金收入", "划卡收入" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		@Override
		public long getItemId(int position) {
			// Using the position as the id gives each page a stable identity, which
			// FragmentPagerAdapter uses to look for an existing fragment before it calls getItem.
			return position;
		}
		@Override
		public int getCount() {
			return titles.length;
		}
		@Override
		public Fragment getItem(int position) {
			// Only positions 0 and 1 exist, matching the two titles; any other position returns
			// null.
			BaseFragment fragment = null;
			switch (position) {
			case 0:
				if (incomeYearCash == null) {
					incomeYearCash = new IncomeYearCash();
				}
				fragment = incomeYearCash;
				break;
			case 1:
				if (incomeYearCard == null) {
					incomeYearCard = new IncomeYearCard();
				}
				fragment = incomeYearCard;
				break;
			default:
				break;
			}
			return fragment;
		}
	}

}
