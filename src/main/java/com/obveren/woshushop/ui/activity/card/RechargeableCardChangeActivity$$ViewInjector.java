/*
 * Binds each view field of RechargeableCardChangeActivity to its view in the layout, and clears
 * those fields again. inject looks up each id in source through the finder and casts the view to
 * the field's declared type. reset sets the same fields back to null. The activity calls
 * ButterKnife.inject(this) in onCreate before it touches any of these fields, so every field it
 * uses must get a matching pair of lines in inject and a null assignment in reset.
 */
package com.obveren.woshushop.ui.activity.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

/**
 * The bound T extends RechargeableCardChangeActivity is what lets inject and reset write the
 * target's fields directly. Those fields are public in the activity, so the assignments compile
 * from this class.
 */
public class RechargeableCardChangeActivity$$ViewInjector<T extends RechargeableCardChangeActivity> implements ButterKnife.Injector<T> {
    /**
     * Each binding takes two steps on the shared local view. findRequiredView locates the id in
     * source and fails when the view is absent. castView then converts it to the field's type. The
     * quoted text only names the field in the failure message. Every lookup is required, so a
     * layout without any one of these ids stops the injection instead of leaving that field null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For example, R.id.layout_save is found first and then cast to LinearLayout, the declared
        // type of layout_save. The type comes from the field and not from the view, so a view of a
        // different class in the layout fails at the cast.
        view = finder.findRequiredView(source, R.id.layout_save, "field 'layout_save'");
        target.layout_save = finder.castView(view, R.id.layout_save, "field 'layout_save'");
        view = finder.findRequiredView(source, R.id.ed_cardName, "field 'ed_cardName'");
        target.ed_cardName = finder.castView(view, R.id.ed_cardName, "field 'ed_cardName'");
        view = finder.findRequiredView(source, R.id.ed_cardMoney_Buy, "field 'ed_cardMoney_Buy'");
        target.ed_cardMoney_Buy = finder.castView(view, R.id.ed_cardMoney_Buy, "field 'ed_cardMoney_Buy'");
        view = finder.findRequiredView(source, R.id.ed_cardMoney_Actual, "field 'ed_cardMoney_Actual'");
        target.ed_cardMoney_Actual = finder.castView(view, R.id.ed_cardMoney_Actual, "field 'ed_cardMoney_Actual'");
        view = finder.findRequiredView(source, R.id.tv_LastTime, "field 'tv_LastTime'");
        target.tv_LastTime = finder.castView(view, R.id.tv_LastTime, "field 'tv_LastTime'");
        view = finder.findRequiredView(source, R.id.ll_avaTime, "field 'll_avaTime'");
        target.ll_avaTime = finder.castView(view, R.id.ll_avaTime, "field 'll_avaTime'");
        // Row 0 is bound with four views: its row, the add button, and its name, quantity and id
        // fields. Rows 1 to 4 below each bind six views, adding ll_N and a ll_card_service_subN
        // button. The activity reads these groups row by row when it collects services.
        view = finder.findRequiredView(source, R.id.ll_card_service0, "field 'll_card_service0'");
        target.ll_card_service0 = finder.castView(view, R.id.ll_card_service0, "field 'll_card_service0'");
        view = finder.findRequiredView(source, R.id.ll_card_service_add, "field 'll_card_service_add'");
        target.ll_card_service_add = finder.castView(view, R.id.ll_card_service_add, "field 'll_card_service_add'");
        view = finder.findRequiredView(source, R.id.et_service_name0, "field 'et_service_name0'");
        target.et_service_name0 = finder.castView(view, R.id.et_service_name0, "field 'et_service_name0'");
        view = finder.findRequiredView(source, R.id.et_service_name0_num, "field 'et_service_name0_num'");
        target.et_service_name0_num = finder.castView(view, R.id.et_service_name0_num, "field 'et_service_name0_num'");
        view = finder.findRequiredView(source, R.id.tv_serviceId0, "field 'tv_serviceId0'");
        target.tv_serviceId0 = finder.castView(view, R.id.tv_serviceId0, "field 'tv_serviceId0'");
        // The same six-view pattern repeats for rows 2, 3 and 4 with the suffix changed. A new row
        // needs every one of its six ids in the layout, because each lookup is required.
        view = finder.findRequiredView(source, R.id.ll_card_service1, "field 'll_card_service1'");
        target.ll_card_service1 = finder.castView(view, R.id.ll_card_service1, "field 'll_card_service1'");
        view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
        target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
        view = finder.findRequiredView(source, R.id.ll_card_service_sub1, "field 'll_card_service_sub1'");
        target.ll_card_service_sub1 = finder.castView(view, R.id.ll_card_service_sub1, "field 'll_card_service_sub1'");
        view = finder.findRequiredView(source, R.id.et_service_name1, "field 'et_service_name1'");
        target.et_service_name1 = finder.castView(view, R.id.et_service_name1, "field 'et_service_name1'");
        view = finder.findRequiredView(source, R.id.et_service_name1_num, "field 'et_service_name1_num'");
        target.et_service_name1_num = finder.castView(view, R.id.et_service_name1_num, "field 'et_service_name1_num'");
        view = finder.findRequiredView(source, R.id.tv_serviceId1, "field 'tv_serviceId1'");
        target.tv_serviceId1 = finder.castView(view, R.id.tv_serviceId1, "field 'tv_serviceId1'");
        view = finder.findRequiredView(source, R.id.ll_card_service2, "field 'll_card_service2'");
        target.ll_card_service2 = finder.castView(view, R.id.ll_card_service2, "field 'll_card_service2'");
        view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
        target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
        view = finder.findRequiredView(source, R.id.ll_card_service_sub2, "field 'll_card_service_sub2'");
        target.ll_card_service_sub2 = finder.castView(view, R.id.ll_card_service_sub2, "field 'll_card_service_sub2'");
        view = finder.findRequiredView(source, R.id.et_service_name2, "field 'et_service_name2'");
        target.et_service_name2 = finder.castView(view, R.id.et_service_name2, "field 'et_service_name2'");
        view = finder.findRequiredView(source, R.id.et_service_name2_num, "field 'et_service_name2_num'");
        target.et_service_name2_num = finder.castView(view, R.id.et_service_name2_num, "field 'et_service_name2_num'");
        view = finder.findRequiredView(source, R.id.tv_serviceId2, "field 'tv_serviceId2'");
        target.tv_serviceId2 = finder.castView(view, R.id.tv_serviceId2, "field 'tv_serviceId2'");
        view = finder.findRequiredView(source, R.id.ll_card_service3, "field 'll_card_service3'");
        target.ll_card_service3 = finder.castView(view, R.id.ll_card_service3, "field 'll_card_service3'");
        view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
        target.ll_3 = finder.castView(view, R.id.ll_3, "field 'll_3'");
        view = finder.findRequiredView(source, R.id.ll_card_service_sub3, "field 'll_card_service_sub3'");
        target.ll_card_service_sub3 = finder.castView(view, R.id.ll_card_service_sub3, "field 'll_card_service_sub3'");
        view = finder.findRequiredView(source, R.id.et_service_name3, "field 'et_service_name3'");
        target.et_service_name3 = finder.castView(view, R.id.et_service_name3, "field 'et_service_name3'");
        view = finder.findRequiredView(source, R.id.et_service_name3_num, "field 'et_service_name3_num'");
        target.et_service_name3_num = finder.castView(view, R.id.et_service_name3_num, "field 'et_service_name3_num'");
        view = finder.findRequiredView(source, R.id.tv_serviceId3, "field 'tv_serviceId3'");
        target.tv_serviceId3 = finder.castView(view, R.id.tv_serviceId3, "field 'tv_serviceId3'");
        view = finder.findRequiredView(source, R.id.ll_card_service4, "field 'll_card_service4'");
        target.ll_card_service4 = finder.castView(view, R.id.ll_card_service4, "field 'll_card_service4'");
        view = finder.findRequiredView(source, R.id.ll_4, "field 'll_4'");
        target.ll_4 = finder.castView(view, R.id.ll_4, "field 'll_4'");
        view = finder.findRequiredView(source, R.id.ll_card_service_sub4, "field 'll_card_service_sub4'");
        target.ll_card_service_sub4 = finder.castView(view, R.id.ll_card_service_sub4, "field 'll_card_service_sub4'");
        view = finder.findRequiredView(source, R.id.et_service_name4, "field 'et_service_name4'");
        target.et_service_name4 = finder.castView(view, R.id.et_service_name4, "field 'et_service_name4'");
        view = finder.findRequiredView(source, R.id.et_service_name4_num, "field 'et_service_name4_num'");
        target.et_service_name4_num = finder.castView(view, R.id.et_service_name4_num, "field 'et_service_name4_num'");
        view = finder.findRequiredView(source, R.id.tv_serviceId4, "field 'tv_serviceId4'");
        target.tv_serviceId4 = finder.castView(view, R.id.tv_serviceId4, "field 'tv_serviceId4'");
        // These are the brief text, the buyable checkbox and the three ll_ZD... sections. The
        // activity hides the ll_ZD... sections when a loaded card has no services.
        view = finder.findRequiredView(source, R.id.et_power_explain, "field 'et_power_explain'");
        target.et_power_explain = finder.castView(view, R.id.et_power_explain, "field 'et_power_explain'");
        view = finder.findRequiredView(source, R.id.item_checkbox, "field 'item_checkbox'");
        target.item_checkbox = finder.castView(view, R.id.item_checkbox, "field 'item_checkbox'");
        view = finder.findRequiredView(source, R.id.ll_ZDYFW_0, "field 'll_ZDYFW_0'");
        target.ll_ZDYFW_0 = finder.castView(view, R.id.ll_ZDYFW_0, "field 'll_ZDYFW_0'");
        view = finder.findRequiredView(source, R.id.ll_ZDIFW_1, "field 'll_ZDIFW_1'");
        target.ll_ZDIFW_1 = finder.castView(view, R.id.ll_ZDIFW_1, "field 'll_ZDIFW_1'");
        view = finder.findRequiredView(source, R.id.ll_ZDIFW_2, "field 'll_ZDIFW_2'");
        target.ll_ZDIFW_2 = finder.castView(view, R.id.ll_ZDIFW_2, "field 'll_ZDIFW_2'");
        // The scroll view is bound last. The order of bindings does not matter, because every
        // lookup is independent.
        view = finder.findRequiredView(source, R.id.scrollView_card, "field 'scrollView_card'");
        target.scrollView_card = finder.castView(view, R.id.scrollView_card, "field 'scrollView_card'");
    }

    /**
     * Nulls the same 41 fields that inject assigns, in the same order, so no reference to a view
     * outlives the binding. Any code that reads one of these fields after reset sees null.
     */
    @Override public void reset(T target) {
        target.layout_save = null;
        target.ed_cardName = null;
        target.ed_cardMoney_Buy = null;
        target.ed_cardMoney_Actual = null;
        target.tv_LastTime = null;
        target.ll_avaTime = null;
        target.ll_card_service0 = null;
        target.ll_card_service_add = null;
        target.et_service_name0 = null;
        target.et_service_name0_num = null;
        target.tv_serviceId0 = null;
        target.ll_card_service1 = null;
        target.ll_1 = null;
        target.ll_card_service_sub1 = null;
        target.et_service_name1 = null;
        target.et_service_name1_num = null;
        target.tv_serviceId1 = null;
        target.ll_card_service2 = null;
        target.ll_2 = null;
        target.ll_card_service_sub2 = null;
        target.et_service_name2 = null;
        target.et_service_name2_num = null;
        target.tv_serviceId2 = null;
        target.ll_card_service3 = null;
        target.ll_3 = null;
        target.ll_card_service_sub3 = null;
        target.et_service_name3 = null;
        target.et_service_name3_num = null;
        target.tv_serviceId3 = null;
        target.ll_card_service4 = null;
        target.ll_4 = null;
        target.ll_card_service_sub4 = null;
        target.et_service_name4 = null;
        target.et_service_name4_num = null;
        target.tv_serviceId4 = null;
        target.et_power_explain = null;
        target.item_checkbox = null;
        target.ll_ZDYFW_0 = null;
        target.ll_ZDIFW_1 = null;
        target.ll_ZDIFW_2 = null;
        target.scrollView_card = null;
    }
}
