/*
 * Shows a tools menu with two rows, each opening another screen. onCreate binds the rows, sets up
 * the toolbar with a back icon that finishes the activity, and registers this activity as their
 * click listener. onClick picks the destination by view id: layout_tool opens SendMessageActivity,
 * and layout_rechargeable_card opens RechargeableCardManageActivity. Neither launch waits for a
 * result.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.card.RechargeableCardManageActivity;

/**
 * 表示工具
 */
public class ToolsActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.layout_tool)
    public LinearLayout layout_tool;
    @InjectView(R.id.layout_rechargeable_card)
    public LinearLayout layout_rechargeable_card;

    @Override
    protected int setLayoutId() {
        return R.layout.tools_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("工具");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared onClick tells the two rows apart only by view id.
        layout_tool.setOnClickListener(this);
        layout_rechargeable_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_tool:
                Intent intent = new Intent(ToolsActivity.this,SendMessageActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_rechargeable_card:
                Intent intentCard = new Intent(ToolsActivity.this,RechargeableCardManageActivity.class);
                startActivity(intentCard);
                break;
        }
    }
}
