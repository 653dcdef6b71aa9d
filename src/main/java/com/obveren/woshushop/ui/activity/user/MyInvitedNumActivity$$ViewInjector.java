/*
 * Binds the invite-code TextView of a MyInvitedNumActivity on inject and nulls it on reset. A
 * missing view or a wrongly typed one makes the finder fail with the field label.
 */
package com.obveren.woshushop.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class MyInvitedNumActivity$$ViewInjector<T extends MyInvitedNumActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_myInvited, "field 'tv_myInvited'");
        target.tv_myInvited = finder.castView(view, R.id.tv_myInvited, "field 'tv_myInvited'");
    }

    @Override
    public void reset(T target) {

        target.tv_myInvited = null;
    }
}
