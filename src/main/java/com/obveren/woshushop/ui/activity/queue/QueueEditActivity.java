/*
 * This is a screen for editing one queue window, with a name input and a confirm button. onCreate
 * injects the views and styles the toolbar. The back arrow and the confirm button both call
 * finish, so either one returns to the screen that started this one.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;

public class QueueEditActivity extends BaseActivity {

    @InjectView(R.id.ed_queueName)
    public EditText ed_queueName;
    @InjectView(R.id.btn_addQueue)    //添加排队窗口
    public Button btn_addQueue;

    @Override
    protected int setLayoutId() {
        return R.layout.queue_edit_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This comes after super.onCreate and before btn_addQueue gets its listener, because the
        // field is null until injection.
        ButterKnife.inject(this);
        setToolbarTitle("编辑窗口");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The typed queue name is not read before closing. When this screen is opened from
        // QueueSetActivity, finishing resumes that screen, and its onResume rebuilds the list.
        btn_addQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
