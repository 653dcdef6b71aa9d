/*
 * Binds the income-detail screen's thirteen widgets to the matching public fields of
 * IncomeDetailActivity, and clears them again. The ButterKnife.inject call in the activity's
 * onCreate runs inject before any of these fields is read. reset is the counterpart that drops
 * every reference.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

/**
 * The type bound T lets the same binder fill any subclass of IncomeDetailActivity, since it only
 * writes the fields that class declares.
 */
public class IncomeDetailActivity$$ViewInjector<T extends IncomeDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each widget is found by id in source and then cast to the field's type. findRequiredView fails
   * if the id is absent from the layout, and castView fails if the view has another type. The
   * quoted field name only labels the error message, so a broken layout fails here rather than
   * later with a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_customerPicture, "field 'imageCustomerPicture'");
    target.imageCustomerPicture = finder.castView(view, R.id.image_customerPicture, "field 'imageCustomerPicture'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customerName, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customerLevel, "field 'tvCustomerLevel'");
    target.tvCustomerLevel = finder.castView(view, R.id.tv_customerLevel, "field 'tvCustomerLevel'");
    view = finder.findRequiredView(source, R.id.tv_customerConsume, "field 'tvCustomerConsume'");
    target.tvCustomerConsume = finder.castView(view, R.id.tv_customerConsume, "field 'tvCustomerConsume'");
    view = finder.findRequiredView(source, R.id.tv_orderFrom, "field 'tvOrderFrom'");
    target.tvOrderFrom = finder.castView(view, R.id.tv_orderFrom, "field 'tvOrderFrom'");
    view = finder.findRequiredView(source, R.id.tv_consumeTime, "field 'tvConsumeTime'");
    target.tvConsumeTime = finder.castView(view, R.id.tv_consumeTime, "field 'tvConsumeTime'");
    view = finder.findRequiredView(source, R.id.tv_consumeMoney, "field 'tvConsumeMoney'");
    target.tvConsumeMoney = finder.castView(view, R.id.tv_consumeMoney, "field 'tvConsumeMoney'");
    view = finder.findRequiredView(source, R.id.tv_consumeCash, "field 'tvConsumeCash'");
    target.tvConsumeCash = finder.castView(view, R.id.tv_consumeCash, "field 'tvConsumeCash'");
    view = finder.findRequiredView(source, R.id.tv_consumeIntegral, "field 'tvConsumeIntegral'");
    target.tvConsumeIntegral = finder.castView(view, R.id.tv_consumeIntegral, "field 'tvConsumeIntegral'");
    view = finder.findRequiredView(source, R.id.tv_presentedIntegral, "field 'tvPresentedIntegral'");
    target.tvPresentedIntegral = finder.castView(view, R.id.tv_presentedIntegral, "field 'tvPresentedIntegral'");
    view = finder.findRequiredView(source, R.id.tv_orderPrivilege, "field 'tvOrderPrivilege'");
    target.tvOrderPrivilege = finder.castView(view, R.id.tv_orderPrivilege, "field 'tvOrderPrivilege'");
    // This label names the field tv_orderState exactly as the activity spells it. It must match
    // the field, not the pattern of the others.
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
    target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
    view = finder.findRequiredView(source, R.id.et_orderRemarks, "field 'etOrderRemarks'");
    target.etOrderRemarks = finder.castView(view, R.id.et_orderRemarks, "field 'etOrderRemarks'");
  }

  /**
   * Nulls every field that inject set, in the same set, so the target no longer holds its views.
   * After this the fields must not be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.imageCustomerPicture = null;
    target.tvCustomerName = null;
    target.tvCustomerLevel = null;
    target.tvCustomerConsume = null;
    target.tvOrderFrom = null;
    target.tvConsumeTime = null;
    target.tvConsumeMoney = null;
    target.tvConsumeCash = null;
    target.tvConsumeIntegral = null;
    target.tvPresentedIntegral = null;
    target.tvOrderPrivilege = null;
    target.tv_orderState = null;
    target.etOrderRemarks = null;
  }
}
