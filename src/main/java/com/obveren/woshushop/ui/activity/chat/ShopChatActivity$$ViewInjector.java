/*
 * Binds the chat screen's nine view fields to their layout views and clears them again. inject
 * looks up each required view by id through the ButterKnife finder and casts it to the field's
 * declared type, so ButterKnife.inject(this) in the activity leaves every listed field set before
 * any listener is attached. reset nulls the same nine fields so the activity no longer holds those
 * views.
 */
package com.obveren.woshushop.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class ShopChatActivity$$ViewInjector<T extends com.obveren.woshushop.ui.activity.chat.ShopChatActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls finds the view with the given id inside source, then casts it into the
     * target field; findRequiredView fails with the quoted field description when the id is not
     * present, so a layout that drops one of these ids breaks injection for the whole screen.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_other, "field 'btn_other'");
        target.btn_other = finder.castView(view, R.id.btn_other, "field 'btn_other'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
        target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
        view = finder.findRequiredView(source, R.id.et_sendWords, "field 'et_sendWords'");
        target.et_sendWords = finder.castView(view, R.id.et_sendWords, "field 'et_sendWords'");
        view = finder.findRequiredView(source, R.id.rl_otherAction, "field 'rl_otherAction'");
        target.rl_otherAction = finder.castView(view, R.id.rl_otherAction, "field 'rl_otherAction'");
        view = finder.findRequiredView(source, R.id.btn_givePrivilege, "field 'btn_givePrivilege'");
        target.btn_givePrivilege = finder.castView(view, R.id.btn_givePrivilege, "field 'btn_givePrivilege'");
        view = finder.findRequiredView(source, R.id.btn_giveIntegral, "field 'btn_giveIntegral'");
        target.btn_giveIntegral = finder.castView(view, R.id.btn_giveIntegral, "field 'btn_giveIntegral'");
        view = finder.findRequiredView(source, R.id.btn_takePhoto, "field 'btn_takePhoto'");
        target.btn_takePhoto = finder.castView(view, R.id.btn_takePhoto, "field 'btn_takePhoto'");
        view = finder.findRequiredView(source, R.id.btn_customerDeatil, "field 'btn_customerDeatil'");
        target.btn_customerDeatil = finder.castView(view, R.id.btn_customerDeatil, "field 'btn_customerDeatil'");
        view = finder.findRequiredView(source, R.id.btn_swipingCard, "field 'btn_swipingCard'");
        target.btn_swipingCard = finder.castView(view, R.id.btn_swipingCard, "field 'btn_swipingCard'");
    }

    /**
     * Nulls the fields in the same order inject set them; a field added to inject needs a matching
     * line here so the two stay in step.
     */
    @Override public void reset(T target) {
        target.btn_other = null;
        target.btn_send = null;
        target.et_sendWords = null;
        target.rl_otherAction = null;
        target.btn_givePrivilege = null;
        target.btn_giveIntegral = null;
        target.btn_takePhoto = null;
        target.btn_customerDeatil = null;
        target.btn_swipingCard = null;
    }
}
