/*
 * Binds the card-record screen's list and empty-data image to the activity: inject finds each
 * required view by resource id in the source, casts it to the field's type and assigns it, and
 * reset sets both fields back to null.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class SwipingCardRecordActivity$$ViewInjector<T extends SwipingCardRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_cardRecord, "field 'listview_cardRecord'");
    target.listview_cardRecord = finder.castView(view, R.id.listview_cardRecord, "field 'listview_cardRecord'");
    view = finder.findRequiredView(source, R.id.image_nullData, "field 'image_nullData'");
    target.image_nullData = finder.castView(view, R.id.image_nullData, "field 'image_nullData'");
  }

  @Override public void reset(T target) {
    target.listview_cardRecord = null;
    target.image_nullData = null;
  }
}
