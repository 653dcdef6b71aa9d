/*
 * Binds the tab strip and the view pager of the tabbed year-income screen into the public fields
 * of an IncomeYearNewActivity, with the finder requiring both ids to be present. reset clears both
 * fields to null.
 */
package com.obveren.woshushop.ui.activity.income;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class IncomeYearNewActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.income.IncomeYearNewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.income_year_tabs, "field 'psts'");
    target.psts = finder.castView(view, R.id.income_year_tabs, "field 'psts'");
    view = finder.findRequiredView(source, R.id.income_year_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.income_year_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.psts = null;
    target.viewPager = null;
  }
}
