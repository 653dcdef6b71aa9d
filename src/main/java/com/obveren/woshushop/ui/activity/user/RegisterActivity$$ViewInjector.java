/*
 * Binds each of RegisterActivity's nine view fields to its view by id in inject, and sets all nine
 * back to null in reset. ButterKnife.inject(this) in the activity's onCreate runs inject with the
 * activity as both target and source, so the fields are usable only after that call.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.obveren.woshushop.R;

public class RegisterActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.RegisterActivity>
implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Each field takes two steps: findRequiredView looks the view up by id, and castView casts it
    // to the field's type. If the id is missing or the view has the wrong type, injection fails
    // with the quoted field description in its message, so that text names the field at fault.
    View view = finder.findRequiredView(source, R.id.rl_register_phone_layout, "field 'rlRegisterLayout'");
    target.rlRegisterLayout = ((RelativeLayout)finder.castView(view, R.id.rl_register_phone_layout, "field 'rlRegisterLayout'"));
    view = finder.findRequiredView(source, R.id.rl_register_code_layout, "field 'rlCodeLayout'");
    target.rlCodeLayout = ((RelativeLayout)finder.castView(view, R.id.rl_register_code_layout, "field 'rlCodeLayout'"));
    view = finder.findRequiredView(source, R.id.et_user_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = ((EditText)finder.castView(view, R.id.et_user_register_phone, "field 'etRegisterPhone'"));
    view = finder.findRequiredView(source, R.id.et_user_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = ((EditText)finder.castView(view, R.id.et_user_register_code, "field 'etRegisterCode'"));
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnRegisterCode'");
    target.btnRegisterCode = ((Button)finder.castView(view, R.id.btn_send_code, "field 'btnRegisterCode'"));
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'btnNext'");
    target.btnNext = ((Button)finder.castView(view, R.id.btn_register_next, "field 'btnNext'"));
    view = finder.findRequiredView(source, R.id.imageview_phone_register, "field 'iconPhone'");
    target.iconPhone = ((ImageView)finder.castView(view, R.id.imageview_phone_register, "field 'iconPhone'"));
    view = finder.findRequiredView(source, R.id.imageview_code_register, "field 'iconCode'");
    target.iconCode = ((ImageView)finder.castView(view, R.id.imageview_code_register, "field 'iconCode'"));
    view = finder.findRequiredView(source, R.id.btn_ripple, "field 'mrl'");
    target.mrl = ((MaterialRippleLayout)finder.castView(view, R.id.btn_ripple, "field 'mrl'"));
  }
  
  @Override
  public void reset(T target)
  {
    // Nulls every reference set in inject, in the same order, so the target no longer holds views
    // after reset.
    target.rlRegisterLayout = null;
    target.rlCodeLayout = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.btnRegisterCode = null;
    target.btnNext = null;
    target.iconPhone = null;
    target.iconCode = null;
    target.mrl = null;
  }
}
