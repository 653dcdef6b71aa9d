/*
 * One-shot screen whose start button opens MainActivity.
 */
package com.obveren.woshushop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obveren.woshushop.R;

/**
 * 更新后首次启动时的新功能介绍页，点击进入主页
 */
public class GuideUpdateActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.guide_update_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideUpdateActivity.this, MainActivity.class));
                // Finishing here removes this screen from the back stack, so pressing Back in
                // MainActivity does not return to it.
                finish();
            }
        });
    }
}
