/*
 * Lists daily income entries for a month, showing the day, the success count and the income, and
 * opens a per-day detail screen on tap. The type given at construction picks the target, ignoring
 * case: "cash" opens IncomeDayActivity and "card" opens IncomeDayCardActivity. Income arrives as a
 * string in hundredths and is shown divided by 100 with two decimals.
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
import com.obveren.woshushop.bean.result.MonthDetailInfo;
import com.obveren.woshushop.ui.activity.income.IncomeDayActivity;
import com.obveren.woshushop.ui.activity.income.IncomeDayCardActivity;
import com.obveren.woshushop.utils.FontsUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MonthIncomeAdapter extends BaseAdapter {

    private Context context;
    private List<MonthDetailInfo> monthInfoList;

    /**
     * Compared with equalsIgnoreCase when a row is tapped, so it must be non-null; any value other
     * than cash or card makes the tap do nothing.
     */
    private String type;

    private String month;

    public MonthIncomeAdapter(Context context, List<MonthDetailInfo> monthInfoList, String type) {
        this.context = context;
        this.monthInfoList = monthInfoList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return monthInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return monthInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        //.00格式
        DecimalFormat df = new DecimalFormat("#####0.00");
        MonthDetailInfo monthDetailInfo = monthInfoList.get(position);
        String count = monthDetailInfo.getTotal_count();
        String money_str = monthDetailInfo.getIncome();
        // The income string must parse as a double, or parseDouble throws. After division by 100,
        // "12345" becomes 123.45 and df prints "123.45". "5" becomes 0.05 and prints "0.05",
        // because the pattern forces at least one integer digit and exactly two decimals.
        double money = Double.parseDouble(money_str)/100;
        /*
               year	年份值
               month	月份值，1-12
               day是每天的值
          */
        final String year = monthDetailInfo.getYear();
        // This local hides the month field. The listener captures the row's own year, month and
        // day as final values, so each row opens its own date.
        final String month = monthDetailInfo.getMonth();
        final String day = monthDetailInfo.getDay();

        ViewHolder viewHolder = null ;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.year_income_item,null);
            viewHolder = new ViewHolder();

            viewHolder.year_income_Layout = (LinearLayout) convertView.findViewById(R.id.year_income_Layout);

            viewHolder.tv_income_time = (TextView) convertView.findViewById(R.id.tv_income_time);
            viewHolder.tv_successNum = (TextView) convertView.findViewById(R.id.tv_successNum);
            viewHolder.tv_incomeNum = (TextView) convertView.findViewById(R.id.tv_incomeNum);

            viewHolder.tv_CJ = (TextView) convertView.findViewById(R.id.tv_CJ);
            viewHolder.tv_CJ_B = (TextView) convertView.findViewById(R.id.tv_CJ_B);

            viewHolder.tv_ZSR = (TextView) convertView.findViewById(R.id.tv_ZSR);
            viewHolder.tv_ZSR_Y = (TextView) convertView.findViewById(R.id.tv_ZSR_Y);

            // Typefaces are set only when a row is inflated, because a recycled row keeps the
            // typeface it already has. tv_CJ, tv_CJ_B, tv_ZSR and tv_ZSR_Y get a typeface but no
            // text from this adapter.
            viewHolder.tv_income_time.setTypeface(FontsUtils.getTypeface(context));
            viewHolder.tv_successNum.setTypeface(FontsUtils.getTypeface(context));
            viewHolder.tv_incomeNum.setTypeface(FontsUtils.getTypeface(context));
            viewHolder.tv_CJ.setTypeface(FontsUtils.getTypeface(context));
            viewHolder.tv_CJ_B.setTypeface(FontsUtils.getTypeface(context));
            viewHolder.tv_ZSR.setTypeface(FontsUtils.getTypeface(context));
            viewHolder.tv_ZSR_Y.setTypeface(FontsUtils.getTypeface(context));




            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Bound on every call so a recycled row shows the current entry; the day gets the 日
        // suffix, so "7" shows as "7日".
        viewHolder.tv_income_time.setText(day+"日");
        viewHolder.tv_successNum.setText(""+count);
        viewHolder.tv_incomeNum.setText(df.format(money));
        //跳转到每日的收入
        viewHolder.year_income_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(type.equalsIgnoreCase("cash")){
                    Intent intent = new Intent(context, IncomeDayActivity.class);
                    // Both target screens receive the same three string extras, named day, month
                    // and year.
                    intent.putExtra("day",day);
                    intent.putExtra("month",month);
                    intent.putExtra("year",year);
                    context.startActivity(intent);

                }else if(type.equalsIgnoreCase("card")){
                    Intent intent = new Intent(context, IncomeDayCardActivity.class);
                    intent.putExtra("day",day);
                    intent.putExtra("month",month);
                    intent.putExtra("year",year);
                    context.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    class ViewHolder{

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
