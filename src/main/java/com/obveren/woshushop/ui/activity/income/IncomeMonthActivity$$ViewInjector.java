/*
 * Binds the four views an IncomeMonthActivity declares with @InjectView to its fields, and clears
 * them again. inject resolves each id through the finder on source and casts it to the matching
 * field type, plain ListView and TextViews here. reset sets all four back to null.
 */
package com.obveren.woshushop.ui.activity.income;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class IncomeMonthActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.income.IncomeMonthActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, naming the field, when its id is absent, so the layout must contain
   * all four views.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_incomeMonth, "field 'listViewIncomeMonth'");
    target.listViewIncomeMonth = finder.castView(view, R.id.listView_incomeMonth, "field 'listViewIncomeMonth'");
    view = finder.findRequiredView(source, R.id.tv_month_time, "field 'tv_month_time'");
    target.tv_month_time = finder.castView(view, R.id.tv_month_time, "field 'tv_month_time'");
    view = finder.findRequiredView(source, R.id.tv_month_allIncome, "field 'tv_month_allIncome'");
    target.tv_month_allIncome = finder.castView(view, R.id.tv_month_allIncome, "field 'tv_month_allIncome'");
    view = finder.findRequiredView(source, R.id.tv_month_allIncome_Y, "field 'tv_month_allIncome_Y'");
    target.tv_month_allIncome_Y = finder.castView(view, R.id.tv_month_allIncome_Y, "field 'tv_month_allIncome_Y'");
  }

  /**
   * Drops the references to the four bound views.
   */
  public void reset(T target) {
    target.listViewIncomeMonth = null;
    target.tv_month_time = null;
    target.tv_month_allIncome = null;
    target.tv_month_allIncome_Y = null;
  }
}
