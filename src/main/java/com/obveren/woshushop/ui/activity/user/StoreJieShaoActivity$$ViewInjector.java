/*
 * Binds the two view fields of a StoreJieShaoActivity, the confirm row and the brief text field,
 * to required views found by id and cast to each field's type. reset nulls both again.
 * ButterKnife.inject(this) in the activity's onCreate runs inject.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class StoreJieShaoActivity$$ViewInjector<T extends StoreJieShaoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_affirm, "field 'layout_affirm'");
    target.layout_affirm = finder.castView(view, R.id.layout_affirm, "field 'layout_affirm'");
    view = finder.findRequiredView(source, R.id.et_newJieshao, "field 'et_newJieshao'");
    target.et_newJieshao = finder.castView(view, R.id.et_newJieshao, "field 'et_newJieshao'");
  }

  @Override public void reset(T target) {
    target.layout_affirm = null;
    target.et_newJieshao = null;
  }
}
