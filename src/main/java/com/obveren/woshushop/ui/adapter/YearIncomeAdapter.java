/*
 * Binds a list of YearDetailInfo records, one per month, to ListView rows that show the month, a
 * total count and an income amount converted from hundredths to two decimals. getView reuses a
 * row's ViewHolder when the list recycles it, fills the text from the record at that position, and
 * attaches a click handler that opens IncomeMonthActivity for that year and month with type
 * "cash". The list is read on every getCount and getView call, so it must be non-null.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.YearDetailInfo;
import com.obveren.woshushop.ui.activity.income.IncomeMonthActivity;
import com.obveren.woshushop.utils.FontsUtils;

import java.text.DecimalFormat;
import java.util.List;

public class YearIncomeAdapter extends BaseAdapter {
    private Context context;
    private List<YearDetailInfo> yearIncomeList;

    /**
     * The list is kept by reference, so records the caller adds or removes appear after
     * notifyDataSetChanged.
     */
    public YearIncomeAdapter(Context context, List<YearDetailInfo> yearIncomeList) {
        this.context = context;
        this.yearIncomeList = yearIncomeList;
    }

    @Override
    public int getCount() {
        return yearIncomeList.size();
    }

    @Override
    public Object getItem(int i) {
        return yearIncomeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so it changes when records shift.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        final ViewHolder viewHolder;

        DecimalFormat df = new DecimalFormat("#####0.00");
        YearDetailInfo yearDetailInfo = yearIncomeList.get(position);
        final String count = yearDetailInfo.getTotal_count();
        String money_str = yearDetailInfo.getIncome();
        // Income arrives as a numeric string in hundredths; for example "12345" becomes 123.45 and
        // is shown as "123.45". A null or non-numeric string makes parseDouble throw, so the row
        // is not built.
        double count_money = Double.parseDouble(money_str) / 100;
        final String year = yearDetailInfo.getYear();
        final String month = yearDetailInfo.getMonth();
        if (convertView == null) {
            // The holder built below caches the view lookups and the typeface, so recycled rows
            // skip both.
            view = LayoutInflater.from(context).inflate(R.layout.year_income_item, null);
            viewHolder = new ViewHolder();

            viewHolder.year_income_Layout = (LinearLayout) view.findViewById(R.id.year_income_Layout);
            viewHolder.tv_income_time = (TextView) view.findViewById(R.id.tv_income_time);
            viewHolder.tv_successNum = (TextView) view.findViewById(R.id.tv_successNum);
            viewHolder.tv_incomeNum = (TextView) view.findViewById(R.id.tv_incomeNum);
            viewHolder.tv_CJ = (TextView) view.findViewById(R.id.tv_CJ);
            viewHolder.tv_CJ_B = (TextView) view.findViewById(R.id.tv_CJ_B);
            viewHolder.tv_ZSR = (TextView) view.findViewById(R.id.tv_ZSR);
            viewHolder.tv_ZSR_Y = (TextView) view.findViewById(R.id.tv_ZSR_Y);

            viewHolder.tv_income_time.setTypeface(FontsUtils.getTypeface(context));//设置字体
            viewHolder.tv_successNum.setTypeface(FontsUtils.getTypeface(context));//设置字体
            viewHolder.tv_incomeNum.setTypeface(FontsUtils.getTypeface(context));//设置字体
            viewHolder.tv_CJ.setTypeface(FontsUtils.getTypeface(context));//设置字体
            viewHolder.tv_CJ_B.setTypeface(FontsUtils.getTypeface(context));//设置字体
            viewHolder.tv_ZSR.setTypeface(FontsUtils.getTypeface(context));//设置字体
            viewHolder.tv_ZSR_Y.setTypeface(FontsUtils.getTypeface(context));//设置字体

            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A recycled row already carries the holder stored by setTag above, so only the text
            // and the click handler are refreshed.
            viewHolder = (ViewHolder) view.getTag();
        }

        // The month gets the 月 suffix, for example "3" becomes "3月".
        viewHolder.tv_income_time.setText(month+"月");
        viewHolder.tv_successNum.setText(count);
        viewHolder.tv_incomeNum.setText(df.format(count_money));

        // The listener is replaced on every bind because the row may have been recycled from
        // another month; the captured year and month belong to the current record.
        viewHolder.year_income_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, IncomeMonthActivity.class);
                intent.putExtra("month",month);
                intent.putExtra("year",year);
                intent.putExtra("type","cash");
                // context must be able to start an activity directly, such as an Activity, because
                // no new-task flag is added to the intent.
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        LinearLayout year_income_Layout;
        TextView tv_income_time;
        TextView tv_successNum;
        TextView tv_incomeNum;
        TextView tv_CJ;
        TextView tv_CJ_B;
        TextView tv_ZSR;
        TextView tv_ZSR_Y;
    }
}
