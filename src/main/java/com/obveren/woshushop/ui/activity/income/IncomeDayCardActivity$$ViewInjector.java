/*
 * Binds the four views an IncomeDayCardActivity declares with @InjectView to its fields, and
 * clears them again. inject finds each id in source through the finder and casts it to the field's
 * type. reset sets the same fields back to null.
 */
package com.obveren.woshushop.ui.activity.income;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class IncomeDayCardActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.income.IncomeDayCardActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails, quoting the field, if its id is missing from the layout.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_incomeDay, "field 'listViewIncomeDay'");
    target.listViewIncomeDay = finder.castView(view, R.id.listView_incomeDay, "field 'listViewIncomeDay'");
    view = finder.findRequiredView(source, R.id.tv_DRSR, "field 'tv_DRSR'");
    target.tv_DRSR = finder.castView(view, R.id.tv_DRSR, "field 'tv_DRSR'");
    view = finder.findRequiredView(source, R.id.tv_day_income, "field 'tv_day_income'");
    target.tv_day_income = finder.castView(view, R.id.tv_day_income, "field 'tv_day_income'");
    view = finder.findRequiredView(source, R.id.tv_DRSR_Y, "field 'tv_DRSR_Y'");
    target.tv_DRSR_Y = finder.castView(view, R.id.tv_DRSR_Y, "field 'tv_DRSR_Y'");
  }

  /**
   * Clears the four view references.
   */
  public void reset(T target) {
    target.listViewIncomeDay = null;
    target.tv_DRSR = null;
    target.tv_day_income = null;
    target.tv_DRSR_Y = null;
  }
}
