/*
 * This screen lists the queues and lets the user open the editor to add one. onCreate injects the
 * views, styles the toolbar and makes the add row start QueueEditActivity. onResume rebuilds the
 * row list and sets a fresh QueueSetAdapter on the ListView, so the list is refreshed on first
 * display and again whenever the editor closes. The rows live in queueInfoModuleList, which is
 * filled by initList and handed to the adapter.
 */
package com.obveren.woshushop.ui.activity.queue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.QueueSetAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueueSetActivity extends BaseActivity{

    @InjectView(R.id.btn_addQueue)
    public LinearLayout btn_addQueue;
    @InjectView(R.id.listview_queue)
    public ListView listview_queue;
    /**
     * Replaced on every onResume and never reused between resumes.
     */
    private QueueSetAdapter queueSetAdapter;
    /**
     * The same list object is passed to each new adapter. It is cleared and refilled in place, not
     * reassigned.
     */
    private List<QueueInfoModule> queueInfoModuleList= new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.queue_setting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("排队设置");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Once the started editor finishes, this activity resumes and onResume runs again.
        btn_addQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueueSetActivity.this, QueueEditActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clear has to come before initList. Without it, each resume would append four more
        // rows, giving 4, then 8, then 12.
        queueInfoModuleList.clear();//清空数据，并重新加载数据
        initList();
        // A new adapter is built over the refilled list and set on the ListView each time the
        // screen resumes.
        queueSetAdapter = new QueueSetAdapter(this,queueInfoModuleList);
        listview_queue.setAdapter(queueSetAdapter);
    }


    /**
     * This is a non-static inner class, so each instance needs an enclosing QueueSetActivity.
     * initList can create one with a plain new because it runs inside the activity.
     */
    public class QueueInfoModule{
        /**
         * An int field, so it is 0 unless set.
         */
        private int checkState;

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }
    }
    /**
     * Appends four rows with checkState set to 0; it never clears, so call it only on an empty
     * list.
     */
    private void initList(){
        for (int i = 0; i < 4; i++) {
            QueueInfoModule queueInfoModule = new QueueInfoModule();
            queueInfoModule.setCheckState(0);
            queueInfoModuleList.add(queueInfoModule);
        }
    }

}
