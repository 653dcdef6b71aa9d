/*
 * Binds the seven view fields of a PasswordResetActivity: the two password inputs, the submit
 * button, the two row containers and their two icons. inject looks up each id in source and casts
 * it to the field's declared type, and the finder uses the field label in its error text. reset
 * nulls every field. The ids and field names must stay in step with the annotations on
 * PasswordResetActivity.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class PasswordResetActivity$$ViewInjector<T extends PasswordResetActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Every lookup is required: a view absent from the layout, or a widget of the wrong type,
        // stops injection at that field.
        View view;
        view = finder.findRequiredView(source, R.id.et_newPassword, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_newPassword, "field 'etNewPassword'");
        view = finder.findRequiredView(source, R.id.et_resetNewPassword, "field 'etResetNewPassword'");
        target.etResetNewPassword = finder.castView(view, R.id.et_resetNewPassword, "field 'etResetNewPassword'");
        view = finder.findRequiredView(source, R.id.btn_resetPassword, "field 'btnResetPassword'");
        target.btnResetPassword = finder.castView(view, R.id.btn_resetPassword, "field 'btnResetPassword'");
        view = finder.findRequiredView(source, R.id.newpassword_layout, "field 'newpasswordLayout'");
        target.newpasswordLayout = finder.castView(view, R.id.newpassword_layout, "field 'newpasswordLayout'");
        view = finder.findRequiredView(source, R.id.affirmNewPW_layout, "field 'affirmNewPWLayout'");
        target.affirmNewPWLayout = finder.castView(view, R.id.affirmNewPW_layout, "field 'affirmNewPWLayout'");
        view = finder.findRequiredView(source, R.id.image_lock, "field 'imageLock'");
        target.imageLock = finder.castView(view, R.id.image_lock, "field 'imageLock'");
        view = finder.findRequiredView(source, R.id.image_surePW, "field 'imageSurePW'");
        target.imageSurePW = finder.castView(view, R.id.image_surePW, "field 'imageSurePW'");
    }

    @Override
    public void reset(T target) {

        // After reset the target holds no view references.
        target.etNewPassword = null;
        target.etResetNewPassword = null;
        target.btnResetPassword = null;
        target.newpasswordLayout = null;
        target.affirmNewPWLayout = null;
        target.imageLock = null;
        target.imageSurePW = null;
    }
}
