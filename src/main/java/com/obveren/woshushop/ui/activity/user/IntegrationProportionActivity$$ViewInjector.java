/*
 * Binds the rate input, the confirm row and a second text field of IntegrationProportionActivity
 * to its public fields, and clears all three in reset. Each id must exist in the source layout,
 * because findRequiredView fails with the quoted field name otherwise.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class IntegrationProportionActivity$$ViewInjector<T extends IntegrationProportionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_integrationProportion, "field 'etIntegrationProportion'");
    target.etIntegrationProportion = finder.castView(view, R.id.et_integrationProportion, "field 'etIntegrationProportion'");
    view = finder.findRequiredView(source, R.id.tv_affirmProportion, "field 'tv_affirmProportion'");
    // The confirm view is stored as a LinearLayout, so the view with id tv_affirmProportion must
    // be one, or castView fails.
    target.tv_affirmProportion = finder.castView(view, R.id.tv_affirmProportion, "field 'tv_affirmProportion'");
    view = finder.findRequiredView(source, R.id.et_integrationProportion_CZ, "field 'et_integrationProportion_CZ'");
    target.et_integrationProportion_CZ = finder.castView(view, R.id.et_integrationProportion_CZ, "field 'et_integrationProportion_CZ'");
  }

  @Override public void reset(T target) {
    target.etIntegrationProportion = null;
    target.tv_affirmProportion = null;
    target.et_integrationProportion_CZ = null;
  }
}
