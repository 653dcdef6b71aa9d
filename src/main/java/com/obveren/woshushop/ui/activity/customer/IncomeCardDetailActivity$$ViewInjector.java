/*
 * Fills the nine view fields of IncomeCardDetailActivity from a view source and clears them again.
 * inject looks each view up by its layout id through the finder, then castView converts it to the
 * field's declared type and assigns it straight to the target's field, so those fields cannot be
 * private. reset sets the same nine fields back to null. A field added to one method needs a
 * matching line in the other, or that reference is either never bound or never released.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class IncomeCardDetailActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.customer.IncomeCardDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so each of the nine ids must exist in the searched source.
   * The quoted field name is only a description handed to the finder for its messages. The source
   * object is passed through unchanged, so the finder decides what kind of container is searched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_cardMoneyDetail, "field 'tv_cardMoneyDetail'");
    target.tv_cardMoneyDetail = finder.castView(view, R.id.tv_cardMoneyDetail, "field 'tv_cardMoneyDetail'");
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
    target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
    view = finder.findRequiredView(source, R.id.et_orderRemarks, "field 'etOrderRemarks'");
    target.etOrderRemarks = finder.castView(view, R.id.et_orderRemarks, "field 'etOrderRemarks'");
  }

  /**
   * Releases every view reference that inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.imageCustomerPicture = null;
    target.tvCustomerName = null;
    target.tvCustomerLevel = null;
    target.tvCustomerConsume = null;
    target.tvOrderFrom = null;
    target.tvConsumeTime = null;
    target.tv_cardMoneyDetail = null;
    target.tv_orderState = null;
    target.etOrderRemarks = null;
  }
}
