/*
 * Binds the five views of the settlement-success screen to the activity's fields: inject looks up
 * each required view by resource id, casts it to the field's declared type, such as the custom
 * list view or the completion layout, and assigns it. reset nulls all five fields so the activity
 * drops its view references.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.view.MyListView;

public class SwipingCardSuccessActivity$$ViewInjector<T extends SwipingCardSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed to findRequiredView lets ButterKnife name the missing field
    // when a lookup fails.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btn_complete'");
    target.btn_complete = finder.castView(view, R.id.btn_complete, "field 'btn_complete'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.listview_service, "field 'listview_service'");
    target.listview_service = finder.castView(view, R.id.listview_service, "field 'listview_service'");
    view = finder.findRequiredView(source, R.id.tv_leftService, "field 'tv_leftService'");
    target.tv_leftService = finder.castView(view, R.id.tv_leftService, "field 'tv_leftService'");
  }

  @Override public void reset(T target) {
    target.btn_complete = null;
    target.tv_time = null;
    target.tv_money = null;
    target.listview_service = null;
    target.tv_leftService = null;
  }
}
