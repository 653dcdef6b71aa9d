/*
 * Binds each view of the finished-registration screen to its public field on RegisterDoneActivity,
 * then clears those fields again. inject looks up every id in the given source through the Finder
 * and casts it to the field's type. reset sets the same eleven fields back to null. The activity
 * calls ButterKnife.inject(this) in onCreate, and ButterKnife uses this class to do that work, so
 * the fields can be read only after that call.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.widget.CircleImageView;

public class RegisterDoneActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.user.RegisterDoneActivity> implements ButterKnife.Injector<T> {

  /**
   * Each findRequiredView call fails with the quoted field description if the id is missing from
   * the source, so every one of these ids must exist in the layout. castView then fails if the
   * view is not of the field's declared type. The single local view is reused, which is why each
   * lookup is followed right away by its cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_register_phone_done_layout, "field 'rlRegisterDonelayout'");
    target.rlRegisterDonelayout = finder.castView(view, R.id.rl_register_phone_done_layout, "field 'rlRegisterDonelayout'");
    view = finder.findRequiredView(source, R.id.rl_register_done_pass_layout, "field 'rlRegisterDonePassLayout'");
    target.rlRegisterDonePassLayout = finder.castView(view, R.id.rl_register_done_pass_layout, "field 'rlRegisterDonePassLayout'");
    // The id et_register_done_phone is bound to etDoneName, and the activity reads this field as
    // the owner name.
    view = finder.findRequiredView(source, R.id.et_register_done_phone, "field 'etDoneName'");
    target.etDoneName = finder.castView(view, R.id.et_register_done_phone, "field 'etDoneName'");
    view = finder.findRequiredView(source, R.id.et_register_done_pass, "field 'etDonePass'");
    target.etDonePass = finder.castView(view, R.id.et_register_done_pass, "field 'etDonePass'");
    view = finder.findRequiredView(source, R.id.btn_register_done_next, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_register_done_next, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.et_register_done_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_register_done_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.rl_register_done_code_layout, "field 'inviteLayout'");
    target.inviteLayout = finder.castView(view, R.id.rl_register_done_code_layout, "field 'inviteLayout'");
    view = finder.findRequiredView(source, R.id.imageview_register_done_code, "field 'imageInvite'");
    target.imageInvite = finder.castView(view, R.id.imageview_register_done_code, "field 'imageInvite'");
    view = finder.findRequiredView(source, R.id.imageview_phone_register_done, "field 'imageUserName'");
    target.imageUserName = finder.castView(view, R.id.imageview_phone_register_done, "field 'imageUserName'");
    view = finder.findRequiredView(source, R.id.imageview_register_done_pass, "field 'imageDonePass'");
    target.imageDonePass = finder.castView(view, R.id.imageview_register_done_pass, "field 'imageDonePass'");
    // This target is a CircleImageView, so the cast checks against that widget type and not
    // against ImageView.
    view = finder.findRequiredView(source, R.id.image_storePicture, "field 'image_storePicture'");
    target.image_storePicture = finder.castView(view, R.id.image_storePicture, "field 'image_storePicture'");
  }

  /**
   * Nulls the same eleven fields that inject sets, so after this the activity must be injected
   * again before any of its listeners touches a view.
   */
  @Override public void reset(T target) {
    target.rlRegisterDonelayout = null;
    target.rlRegisterDonePassLayout = null;
    target.etDoneName = null;
    target.etDonePass = null;
    target.btnDone = null;
    target.etInviteCode = null;
    target.inviteLayout = null;
    target.imageInvite = null;
    target.imageUserName = null;
    target.imageDonePass = null;
    target.image_storePicture = null;
  }
}
