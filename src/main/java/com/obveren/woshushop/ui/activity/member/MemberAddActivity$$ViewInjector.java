/*
 * Binds the four views of the add-member screen to MemberAddActivity's public fields through
 * ButterKnife, and releases them again. inject finds each view by its resource id in the source
 * and casts it to the type its field declares, EditText or Button. reset sets all four fields back
 * to null, so the activity stops referencing the views.
 */
package com.obveren.woshushop.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class MemberAddActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.member.MemberAddActivity> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a layout that lacks one of these ids makes injection stop with
     * an error quoting that field's description instead of leaving the field null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_memberPhone, "field 'ed_memberPhone'");
        target.ed_memberPhone = finder.castView(view, R.id.ed_memberPhone, "field 'ed_memberPhone'");
        view = finder.findRequiredView(source, R.id.ed_memberName, "field 'ed_memberName'");
        target.ed_memberName = finder.castView(view, R.id.ed_memberName, "field 'ed_memberName'");
        view = finder.findRequiredView(source, R.id.et_power_explain, "field 'et_power_explain'");
        target.et_power_explain = finder.castView(view, R.id.et_power_explain, "field 'et_power_explain'");
        view = finder.findRequiredView(source, R.id.btn_addMember, "field 'btn_addMember'");
        target.btn_addMember = finder.castView(view, R.id.btn_addMember, "field 'btn_addMember'");
    }

    @Override
    public void reset(T target) {

        target.ed_memberPhone = null;
        target.ed_memberName = null;
        target.et_power_explain = null;
        target.btn_addMember = null;

    }
}
