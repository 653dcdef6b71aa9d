/*
 * Binds the six views of the member list screen to MemberListActivity's public fields through
 * ButterKnife, and releases them. inject finds each view by its resource id and casts it to the
 * type its field declares. For example, R.id.btn_cancel becomes a TextView and R.id.btn_addMember
 * a LinearLayout. reset nulls the same six fields, so the activity stops referencing the views.
 */
package com.obveren.woshushop.ui.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obveren.woshushop.R;

public class MemberListActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.member.MemberListActivity> implements ButterKnife.Injector<T> {

    /**
     * Every view is required: if the layout lacks one of these ids, or the view there is not of
     * the field's type, injection stops with an error naming that field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_searchCustomer, "field 'et_searchCustomer'");
        target.et_searchCustomer = finder.castView(view, R.id.et_searchCustomer, "field 'et_searchCustomer'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
        target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
        view = finder.findRequiredView(source, R.id.image_customerNull, "field 'image_customerNull'");
        target.image_customerNull = finder.castView(view, R.id.image_customerNull, "field 'image_customerNull'");
        view = finder.findRequiredView(source, R.id.ll_searchCustomer, "field 'll_searchCustomer'");
        target.ll_searchCustomer = finder.castView(view, R.id.ll_searchCustomer, "field 'll_searchCustomer'");
        view = finder.findRequiredView(source, R.id.listview_member, "field 'listview_member'");
        target.listview_member = finder.castView(view, R.id.listview_member, "field 'listview_member'");
        view = finder.findRequiredView(source, R.id.btn_addMember, "field 'btn_addMember'");
        target.btn_addMember = finder.castView(view, R.id.btn_addMember, "field 'btn_addMember'");
    }

    /**
     * Clears exactly the fields inject assigned. After this, any listener that touches them would
     * find null.
     */
    @Override
    public void reset(T target) {

        target.et_searchCustomer = null;
        target.btn_cancel = null;
        target.image_customerNull = null;
        target.ll_searchCustomer = null;
        target.listview_member = null;
        target.btn_addMember = null;

    }
}
