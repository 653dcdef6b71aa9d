/*
 * Binds the eight views of the card-settlement screen into its fields and releases them again.
 * inject looks up each id as a required view, so a missing one is an error that names the quoted
 * field. It then casts each view to the type the field declares; reset nulls all eight.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class SwipingCardActivity$$ViewInjector<T extends SwipingCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast target comes from the field being assigned, so tv_swipingNum receives an EditText
    // and listview_service a MyListView; a view of another type fails here.
    view = finder.findRequiredView(source, R.id.tv_swipingNum, "field 'tv_swipingNum'");
    target.tv_swipingNum = finder.castView(view, R.id.tv_swipingNum, "field 'tv_swipingNum'");
    view = finder.findRequiredView(source, R.id.tv_havePower, "field 'tv_havePower'");
    target.tv_havePower = finder.castView(view, R.id.tv_havePower, "field 'tv_havePower'");
    view = finder.findRequiredView(source, R.id.tv_addCardOther, "field 'tv_addCardOther'");
    target.tv_addCardOther = finder.castView(view, R.id.tv_addCardOther, "field 'tv_addCardOther'");
    view = finder.findRequiredView(source, R.id.btn_swipping, "field 'btn_swipping'");
    target.btn_swipping = finder.castView(view, R.id.btn_swipping, "field 'btn_swipping'");
    view = finder.findRequiredView(source, R.id.et_OtherSwipping, "field 'et_OtherSwipping'");
    target.et_OtherSwipping = finder.castView(view, R.id.et_OtherSwipping, "field 'et_OtherSwipping'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = finder.castView(view, R.id.ll_service, "field 'll_service'");
    view = finder.findRequiredView(source, R.id.ll_service_FG, "field 'll_service_FG'");
    target.ll_service_FG = finder.castView(view, R.id.ll_service_FG, "field 'll_service_FG'");
    view = finder.findRequiredView(source, R.id.listview_service, "field 'listview_service'");
    target.listview_service = finder.castView(view, R.id.listview_service, "field 'listview_service'");
  }

  /**
   * Nulls the same eight fields inject sets, so no views are held after unbinding.
   */
  @Override public void reset(T target) {
    target.tv_swipingNum = null;
    target.tv_havePower = null;
    target.tv_addCardOther = null;
    target.btn_swipping = null;
    target.et_OtherSwipping = null;
    target.ll_service = null;
    target.ll_service_FG = null;
    target.listview_service = null;
  }
}
