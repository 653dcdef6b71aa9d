/*
 * Shows the user's invite code under a blue toolbar with a white title and a back arrow that
 * finishes the activity.
 */
package com.obveren.woshushop.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

/**
 * <p/>
 * Description：我的邀请码Activity
 */
public class MyInvitedNumActivity extends BaseActivity {


    @InjectView(R.id.tv_myInvited)
    public TextView tv_myInvited;

    @Override
    protected int setLayoutId() {
        return R.layout.my_incitednum_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before the setText below, which needs the bound field.
        ButterKnife.inject(this);

        setToolbarTitle("我的邀请码");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The code shown is a literal in this class, upper-cased for display, so "sser12" appears
        // as "SSER12".
        String myInvited = "sser12";
        tv_myInvited.setText(myInvited.toUpperCase());
    }
}
