/*
 * Binds the six widgets of the group-message screen to the matching public fields of a
 * SendMessageActivity, and clears them again. inject looks up each view by resource id through the
 * Finder and casts it to the type of its field. The quoted field name goes into the error text if
 * a lookup or cast fails. reset nulls the same six fields, so the target stops referencing the
 * views.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class SendMessageActivity$$ViewInjector<T extends SendMessageActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids fails during injection
     * instead of leaving a field null.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_choosePersons, "field 'layout_choosePersons'");
        target.layout_choosePersons = finder.castView(view, R.id.layout_choosePersons, "field 'layout_choosePersons'");
        view = finder.findRequiredView(source, R.id.tv_chooseNum, "field 'tv_chooseNum'");
        target.tv_chooseNum = finder.castView(view, R.id.tv_chooseNum, "field 'tv_chooseNum'");
        view = finder.findRequiredView(source, R.id.et_messageDetail, "field 'et_messageDetail'");
        target.et_messageDetail = finder.castView(view, R.id.et_messageDetail, "field 'et_messageDetail'");
        view = finder.findRequiredView(source, R.id.btn_sendMessage, "field 'btn_sendMessage'");
        target.btn_sendMessage = finder.castView(view, R.id.btn_sendMessage, "field 'btn_sendMessage'");
        view = finder.findRequiredView(source, R.id.tv_chatMInfo, "field 'tv_chatMInfo'");
        target.tv_chatMInfo = finder.castView(view, R.id.tv_chatMInfo, "field 'tv_chatMInfo'");
        // The cast target is the field's declared type, LinearLayout, so this id must be a
        // LinearLayout in the layout despite the button-like name.
        view = finder.findRequiredView(source, R.id.btn_sendMessage2, "field 'btn_sendMessage2'");
        target.btn_sendMessage2 = finder.castView(view, R.id.btn_sendMessage2, "field 'btn_sendMessage2'");
    }

    /**
     * Must clear exactly the fields that inject sets.
     */
    public void reset(T target) {
        target.layout_choosePersons = null;
        target.tv_chooseNum = null;
        target.et_messageDetail = null;
        target.btn_sendMessage = null;
        target.tv_chatMInfo = null;
        target.btn_sendMessage2 = null;
    }
}
