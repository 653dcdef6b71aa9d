/*
 * Feeds a list of IntegralChoiceInfo entries to a list widget, one ChoiceView per entry showing
 * its total, money and favour values. The adapter keeps the caller's list by reference, so the
 * count and the rows follow that list each time the widget asks.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obveren.woshushop.bean.IntegralChoiceInfo;
import com.obveren.woshushop.utils.ChoiceView;

import java.util.List;

/**
 * 积分充值的选项列表，每行是一个可选中的 ChoiceView
 */
public class IntegralChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<IntegralChoiceInfo> list;

    public IntegralChoiceAdapter(Context context, List<IntegralChoiceInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list is
        // not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceView choiceView;
        if (convertView == null) {
            choiceView = new ChoiceView(context);
        } else {
            // The cast holds because this adapter only ever creates ChoiceView rows, and with a
            // single view type any recycled view came from here.
            choiceView = (ChoiceView) convertView;
        }
        IntegralChoiceInfo integralChoiceInfo = list.get(position);
        choiceView.setTv_integralTotal(integralChoiceInfo.getIntegralTotal());
        choiceView.setTv_integralMoney(integralChoiceInfo.getIntegralMoney());
        choiceView.setTv_integralFavour(integralChoiceInfo.getIntegralFavour());
        return choiceView;
    }
}
