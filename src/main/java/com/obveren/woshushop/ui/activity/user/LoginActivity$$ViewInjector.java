/*
 * Binds the eight view fields of a LoginActivity to views from its layout, and clears them again.
 * inject looks up each id in source through the finder and casts the result to the field's
 * declared type. It passes a field label that the finder uses in its error text. reset sets every
 * field back to null. The ids and field names here must match the annotations on LoginActivity,
 * because these lines write its public fields directly.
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

public class LoginActivity$$ViewInjector<T extends LoginActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. Each pair finds the view and then casts it, so a
        // view that is missing, or a widget of the wrong type in the layout, stops injection at
        // that field.
        View view;
        view = finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_userName, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.et_userPassword, "field 'etUserPassword'");
        target.etUserPassword = finder.castView(view, R.id.et_userPassword, "field 'etUserPassword'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'");
        target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
        view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
        target.passwordLayout = finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
        view = finder.findRequiredView(source, R.id.tv_forgetPassword, "field 'tvForgetPassword'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forgetPassword, "field 'tvForgetPassword'");
        view = finder.findRequiredView(source, R.id.image_phoneNum, "field 'imagePhoneNum'");
        target.imagePhoneNum = finder.castView(view, R.id.image_phoneNum, "field 'imagePhoneNum'");
        view = finder.findRequiredView(source, R.id.image_password, "field 'imagePassword'");
        target.imagePassword = finder.castView(view, R.id.image_password, "field 'imagePassword'");
    }

    @Override
    public void reset(T target) {

        // Dropping these references means the target holds no views after reset.
        target.etUserName = null;
        target.etUserPassword = null;
        target.btnLogin = null;
        target.phoneLayout = null;
        target.passwordLayout = null;
        target.tvForgetPassword = null;
        target.imagePhoneNum = null;
        target.imagePassword = null;
    }
}
