/*
 * Binds the confirm row and the new-phone input of the phone-change screen to the activity's
 * fields; reset nulls both. If either ID is missing, inject throws with the quoted field name.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class ChangePhoneActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.ChangePhoneActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.layout_affirmPhone, "field 'layout_affirmPhone'");
      target.layout_affirmPhone = finder.castView(view, R.id.layout_affirmPhone, "field 'layout_affirmPhone'");
      view = finder.findRequiredView(source, R.id.et_newPhone, "field 'et_newPhone'");
      target.et_newPhone = finder.castView(view, R.id.et_newPhone, "field 'et_newPhone'");
    }

    @Override public void reset(T target) {
      target.layout_affirmPhone = null;
      target.et_newPhone = null;
    }
  }
