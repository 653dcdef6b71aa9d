/*
 * This is the entry screen for online queuing. After injection and toolbar styling, it sends the
 * user onward to QueueSetActivity when the settings row is tapped. The back arrow closes the
 * screen.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

public class QueueOnlineAvtivity extends BaseActivity {

    //        在线排队
    @InjectView(R.id.btn_setQueue)
    public LinearLayout btn_setQueue;

    @Override
    protected int setLayoutId() {
        return R.layout.queue_online_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("在线排队");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The field is a LinearLayout, so the whole row acts as the button. Each tap sends an
        // explicit Intent that opens QueueSetActivity.
        btn_setQueue.setOnClickListener(new View.OnClickListener() {          //排队设置
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueueOnlineAvtivity.this, QueueSetActivity.class);
                startActivity(intent);
            }
        });
    }
}
