/*
 * Binds the five views that ChoosePersonActivity's annotated fields declare. inject looks up each
 * layout id in the source and casts it into the matching field on the target, and reset sets those
 * same fields back to null. inject must run before the activity touches any of these fields.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.obveren.woshushop.R;

public class ChoosePersonActivity$$ViewInjector<T extends ChoosePersonActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so an id missing from the source stops injection with an error that
   * carries the quoted field description. castView then converts the found View to the field's
   * declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_chooseAll, "field 'btn_chooseAll'");
    target.btn_chooseAll = finder.castView(view, R.id.btn_chooseAll, "field 'btn_chooseAll'");
    view = finder.findRequiredView(source, R.id.btn_cancelAll, "field 'btn_cancelAll'");
    target.btn_cancelAll = finder.castView(view, R.id.btn_cancelAll, "field 'btn_cancelAll'");
    view = finder.findRequiredView(source, R.id.btn_chooseAccomplish, "field 'btn_chooseAccomplish'");
    target.btn_chooseAccomplish = finder.castView(view, R.id.btn_chooseAccomplish, "field 'btn_chooseAccomplish'");
    view = finder.findRequiredView(source, R.id.image_customerNull, "field 'image_customerNull'");
    target.image_customerNull = finder.castView(view, R.id.image_customerNull, "field 'image_customerNull'");
    view = finder.findRequiredView(source, R.id.mr_btn_accomplish, "field 'mr_btn_accomplish'");
    target.mr_btn_accomplish = finder.castView(view, R.id.mr_btn_accomplish, "field 'mr_btn_accomplish'");
  }

  @Override public void reset(T target) {
    target.btn_chooseAll = null;
    target.btn_cancelAll = null;
    target.btn_chooseAccomplish = null;
    target.image_customerNull = null;
    target.mr_btn_accomplish = null;
  }
}
