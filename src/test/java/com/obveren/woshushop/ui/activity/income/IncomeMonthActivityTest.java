/*
 * Checks the month screen for both kinds, cash first and then card. For each it verifies this
 * month's title and that today is the first row with its count and total. Today's row must start
 * the matching day screen with the date in its extras.
 */
package com.obveren.woshushop.ui.activity.income;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obveren.woshushop.R;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** One month by day, cash or card (J52). */
public class IncomeMonthActivityTest extends IncomeScreens {

    @Test
    public void showsTheMonthByDayAndOpensTodayOfEachKind() {
        // For each kind: today's total, today's count, and the day screen it must start, indexed
        // by tab position.
        String[][] kinds = {{"985.00", "12", IncomeDayActivity.class.getName()},
                {"75.00", "2", IncomeDayCardActivity.class.getName()}};
        for (int pos = 0; pos < 2; pos++) {
            IncomeMonthActivity month = month(pos);
            String[] now = IncomeYearNewActivityTest.thisMonth();
            assertEquals(now[0] + "年" + now[1] + "月", text(month, R.id.tv_month_time));
            View today = row(month.findViewById(R.id.listView_incomeMonth), 0);
            // The day is zero-padded as the row shows it, so the 5th reads 05.
            String day = String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            assertEquals(day + "日", text(today, R.id.tv_income_time));
            assertEquals(kinds[pos][1], text(today, R.id.tv_successNum));
            assertEquals(kinds[pos][0], text(today, R.id.tv_incomeNum));
            today.performClick();
            Intent intent = nextStarted(month);
            assertEquals(kinds[pos][2], intent.getComponent().getClassName());
            // The three extras are joined to check day, month and year at once, for example 05, 03
            // and the year.
            assertEquals(day + now[1] + now[0],
                    intent.getStringExtra("day") + intent.getStringExtra("month") + intent.getStringExtra("year"));
        }
    }
}
