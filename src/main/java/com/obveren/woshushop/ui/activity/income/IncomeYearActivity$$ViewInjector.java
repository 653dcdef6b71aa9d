/*
 * Copies the four views of the year-income screen into the public fields of an IncomeYearActivity,
 * and clears them again. inject looks up each view by id in the source through the ButterKnife
 * finder, which requires the view to exist, then casts it to the field's type; the quoted names
 * only describe the field in any error. reset sets the same four fields to null so the target no
 * longer holds the views.
 */
package com.obveren.woshushop.ui.activity.income;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class IncomeYearActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.income.IncomeYearActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_incomeYear, "field 'listViewIncomeYear'");
    target.listViewIncomeYear = finder.castView(view, R.id.listView_incomeYear, "field 'listViewIncomeYear'");
    view = finder.findRequiredView(source, R.id.tv_year_income, "field 'tv_year_income'");
    target.tv_year_income = finder.castView(view, R.id.tv_year_income, "field 'tv_year_income'");
    view = finder.findRequiredView(source, R.id.tv_JNSR, "field 'tv_JNSR'");
    target.tv_JNSR = finder.castView(view, R.id.tv_JNSR, "field 'tv_JNSR'");
    view = finder.findRequiredView(source, R.id.tv_JNSR_Y, "field 'tv_JNSR_Y'");
    target.tv_JNSR_Y = finder.castView(view, R.id.tv_JNSR_Y, "field 'tv_JNSR_Y'");
  }

  @Override public void reset(T target) {
    target.listViewIncomeYear = null;
    target.tv_year_income = null;
    target.tv_JNSR = null;
    target.tv_JNSR_Y = null;
  }
}
