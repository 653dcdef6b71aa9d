/*
 * Shows the card consumption records for one card. onCreate styles the toolbar, reads pcid,
 * customer name and avatar from the launching intent, starts the record request and attaches an
 * adapter built over a list the activity owns. When the PUT request succeeds, the parsed records
 * are appended to that shared list and the adapter is notified. The empty-data image is shown only
 * if the list is still empty after that append.
 */
package com.obveren.woshushop.ui.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.SwipingCardRecordInfo;
import com.obveren.woshushop.module.card.CardDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.SwipingCardRecordAdapter;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功    能：刷卡消费记录
 */

public class SwipingCardRecordActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.inject in onCreate and null until then.
     */
    @InjectView(R.id.listview_cardRecord)
    public ListView listview_cardRecord;
    @InjectView(R.id.image_nullData)
    public ImageView image_nullData;

    private String pcid;

    private String customerName;

    private String customerAvatar;

    private SwipingCardRecordAdapter swipingCardRecordAdapter;

    /**
     * Same list instance the adapter reads, so appending to it and calling notifyDataSetChanged
     * refreshes the rows without building a new adapter.
     */
    private List<SwipingCardRecordInfo> swipingCardRecordInfoList = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.swiping_card_record_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("消费记录");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // pcid identifies the card whose records are requested; the name and avatar are only
        // handed to the adapter.
        pcid = intent.getStringExtra("pcid");
        customerName = intent.getStringExtra("customerName");
        customerAvatar = intent.getStringExtra("customerAvatar");
        getCardRecord();
        swipingCardRecordAdapter=new SwipingCardRecordAdapter(SwipingCardRecordActivity.this,swipingCardRecordInfoList,customerName,customerAvatar);
        listview_cardRecord.setAdapter(swipingCardRecordAdapter);
    }

    public void getCardRecord() {
        SwipingCardRecordModule swipingCardRecordModule = new SwipingCardRecordModule();
        swipingCardRecordModule.set_t(getToken());
        // The version field is always sent as "b".
        swipingCardRecordModule.set_v("b");
        swipingCardRecordModule.setPcid(pcid);
        LoggerUtils.e("picd:" + pcid);
        // Sends the module as the body of a PUT to passport/card?_s=1; the result arrives through
        // the listener's success, empty or failed callback.
        HttpCommonUtils.httpPut2(SwipingCardRecordActivity.this, "passport/card?_s=1", swipingCardRecordModule, "消费记录详情", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object o, String interfaceName) {
                CardDao cardDao = new CardDao();
                String result = (String) o;
                Map<String, Object> objectMap = cardDao.getSwipCardRecord(result);
                // The "cost" entry of the parsed map is cast unchecked to the record list.
                List<SwipingCardRecordInfo> swipingCardRecordInfoList_new = (List<SwipingCardRecordInfo>) objectMap.get("cost");
                // addAll appends rather than replaces, so calling getCardRecord again adds the
                // same records a second time.
                swipingCardRecordInfoList.addAll(swipingCardRecordInfoList_new);
                swipingCardRecordAdapter.notifyDataSetChanged();
                // Decided on the whole list after the append: zero records shows the placeholder
                // image, and any record hides it.
                if (swipingCardRecordInfoList.size()==0) {
                    image_nullData.setVisibility(View.VISIBLE);
                }else {
                    image_nullData.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestEmpty(String erroMsg, String interfaceName) {

            }

            @Override
            public void requestFailed(int failedCode, String erroMsg, String interfaceName) {
                showToast(erroMsg);
            }
        });
    }

    /**
     * 消费记录请求参数
     */
    class SwipingCardRecordModule {
        // token
        private String _t;
        //版本号
        private String _v;
        private String pcid;

        public String get_t() {
            return _t;
        }

        public void set_t(String _t) {
            this._t = _t;
        }

        public String get_v() {
            return _v;
        }

        public void set_v(String _v) {
            this._v = _v;
        }

        public String getPcid() {
            return pcid;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }
    }
}
