/*
 * Binds the eight views that ForgetPasswordActivity uses to its public fields, and clears them
 * again when the screen is torn down. inject looks up each id in the given source, casts the view
 * to the field's declared type and stores it on the target. reset sets the same eight fields back
 * to null.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description if the id
   * is missing from the inflated layout, and castView uses the same description if the view has
   * the wrong type. As a result, each id listed here must exist in forget_password_layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_userPhone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_userPhone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_PhoneCode, "field 'etPhoneCode'");
    target.etPhoneCode = finder.castView(view, R.id.et_PhoneCode, "field 'etPhoneCode'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.btn_forgetPassword_1, "field 'btnForgetPassword_1'");
    target.btnForgetPassword_1 = finder.castView(view, R.id.btn_forgetPassword_1, "field 'btnForgetPassword_1'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'");
    target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.sendcode_layout, "field 'sendcodeLayout'");
    target.sendcodeLayout = finder.castView(view, R.id.sendcode_layout, "field 'sendcodeLayout'");
    view = finder.findRequiredView(source, R.id.image_phoneNum, "field 'imagePhoneNum'");
    target.imagePhoneNum = finder.castView(view, R.id.image_phoneNum, "field 'imagePhoneNum'");
    view = finder.findRequiredView(source, R.id.image_sendcode, "field 'imageSendcode'");
    target.imageSendcode = finder.castView(view, R.id.image_sendcode, "field 'imageSendcode'");
  }

  /**
   * After reset, the activity must not read these fields until inject runs again, because each one
   * is null until then.
   */
  @Override public void reset(T target) {
    target.etUserPhone = null;
    target.etPhoneCode = null;
    target.tvGetCode = null;
    target.btnForgetPassword_1 = null;
    target.phoneLayout = null;
    target.sendcodeLayout = null;
    target.imagePhoneNum = null;
    target.imageSendcode = null;
  }
}
