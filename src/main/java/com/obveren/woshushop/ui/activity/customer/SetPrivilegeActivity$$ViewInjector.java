/*
 * Binds the three widgets of the privilege-editing screen to SetPrivilegeActivity's public fields.
 * The ButterKnife.inject call in that activity runs inject; reset releases the same fields.
 */
package com.obveren.woshushop.ui.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class SetPrivilegeActivity$$ViewInjector<T extends SetPrivilegeActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of the wrong type fails at this step, and the quoted field name labels
   * the error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_privilege, "field 'etPrivilege'");
    target.etPrivilege = finder.castView(view, R.id.et_privilege, "field 'etPrivilege'");
    view = finder.findRequiredView(source, R.id.btn_savePrivilege, "field 'btnSavePrivilege'");
    target.btnSavePrivilege = finder.castView(view, R.id.btn_savePrivilege, "field 'btnSavePrivilege'");
    view = finder.findRequiredView(source, R.id.tv_privilege_other, "field 'tv_privilege_other'");
    target.tv_privilege_other = finder.castView(view, R.id.tv_privilege_other, "field 'tv_privilege_other'");
  }

  /**
   * Clears exactly the three fields inject set. They are unusable until the next inject.
   */
  @Override public void reset(T target) {
    target.etPrivilege = null;
    target.btnSavePrivilege = null;
    target.tv_privilege_other = null;
  }
}
