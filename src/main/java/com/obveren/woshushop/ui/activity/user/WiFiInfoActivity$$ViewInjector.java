/*
 * Binds WiFiInfoActivity's name field, password field and save layout. inject finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. reset sets
 * all three back to null. The quoted names label the error raised if a view is missing.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class WiFiInfoActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.WiFiInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_storeWiFiName, "field 'et_storeWiFiName'");
    target.et_storeWiFiName = finder.castView(view, R.id.et_storeWiFiName, "field 'et_storeWiFiName'");
    view = finder.findRequiredView(source, R.id.et_storeWiFiPassword, "field 'et_storeWiFiPassword'");
    target.et_storeWiFiPassword = finder.castView(view, R.id.et_storeWiFiPassword, "field 'et_storeWiFiPassword'");
    view = finder.findRequiredView(source, R.id.layout_saveWiFi, "field 'layout_saveWiFi'");
    target.layout_saveWiFi = finder.castView(view, R.id.layout_saveWiFi, "field 'layout_saveWiFi'");
  }

  @Override public void reset(T target) {
    target.et_storeWiFiName = null;
    target.et_storeWiFiPassword = null;
    target.layout_saveWiFi = null;
  }
}
