/*
 * Shows one points-choice row as three text fields plus a radio button, and reports the button's
 * state through Checkable so a list can check and uncheck the whole row.
 */
package com.obveren.woshushop.utils;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obveren.woshushop.R;

public class ChoiceView extends FrameLayout implements Checkable {

    private TextView tv_integralTotal;
    private TextView tv_integralMoney;
    private TextView tv_integralFavour;
    private RadioButton rbt_integralChoice;

    public ChoiceView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children to the frame, so the
        // findViewById calls below must come after it or they would return null.
        View.inflate(context, R.layout.choice_integral_item, this);
        this.tv_integralTotal = (TextView) findViewById(R.id.tv_integralTotal);
        this.tv_integralMoney = (TextView) findViewById(R.id.tv_integralMoney);
        this.tv_integralFavour = (TextView) findViewById(R.id.tv_integralFavour);
        this.rbt_integralChoice = (RadioButton) findViewById(R.id.rbt_integralChoice);
    }


    public void setTv_integralTotal(String integralTotal) {
        this.tv_integralTotal.setText(integralTotal);
    }

    public void setTv_integralMoney(String integralMoney) {
        this.tv_integralMoney.setText(integralMoney);
    }

    public void setTv_integralFavour(String integralFavour) {
        this.tv_integralFavour.setText(integralFavour);
    }

    @Override
    public void setChecked(boolean b) {
        // Checked state is kept only in the radio button; a ListView in a choice mode calls this
        // on rows that implement Checkable.
        this.rbt_integralChoice.setChecked(b);
    }

    @Override
    public boolean isChecked() {
        return this.rbt_integralChoice.isChecked();
    }

    @Override
    public void toggle() {
        this.rbt_integralChoice.toggle();
    }
}
