/*
 * Offers five fixed point amounts in a single-choice list and passes the chosen one to the
 * confirmation screen. initlist builds the options, and the adapter is then created over that same
 * list. A row tap stores the matching item in selectedIntegralChoice. The button's onClick either
 * asks the user to choose or starts BuyIntegralAffirmActivity with the amount under
 * "integralTotal".
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.IntegralChoiceInfo;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.adapter.IntegralChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyIntegralActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.listView_integralType)
    public ListView listViewIntegralType;
    @InjectView(R.id.btn_buyStep1)
    public Button btnBuyStep1;
    private IntegralChoiceAdapter integralChoiceAdapter;
    private List<IntegralChoiceInfo> integralChoiceInfoList = new ArrayList<IntegralChoiceInfo>();
    private IntegralChoiceInfo integralChoiceInfo;
    @Override
    protected int setLayoutId() {
        return R.layout.buy_integral_1_layout;
    }
    /**
     * Stays null until a row is tapped; onClick treats null as "nothing chosen".
     */
    IntegralChoiceInfo selectedIntegralChoice = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setToolbarTitle("积分充值");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The list is filled before it is handed to the adapter below.
        initlist();
        listViewIntegralType.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        integralChoiceAdapter = new IntegralChoiceAdapter(this,integralChoiceInfoList);
        listViewIntegralType.setAdapter(integralChoiceAdapter);
        listViewIntegralType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedIntegralChoice = null;
                selectedIntegralChoice = new IntegralChoiceInfo();
                // The row position indexes straight into integralChoiceInfoList, which holds only
                // the five items built in initlist.
                selectedIntegralChoice = integralChoiceInfoList.get(i);
            }
        });
        btnBuyStep1.setOnClickListener(this);
    }
    
    public void initlist(){
        // Produces five options from 10000 to 50000 in steps of 10000. For example, i = 3 gives ""
        // + 30000, which is the string "30000".
        for(int i = 1 ;i <= 5; i++){
            integralChoiceInfo = new IntegralChoiceInfo();
            integralChoiceInfo.setIntegralTotal(""+i * 10000);
            integralChoiceInfoList.add(integralChoiceInfo);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_buyStep1:
                if(selectedIntegralChoice == null){
                    showToast("请选择要购买的积分");
                }else {
                    showToast(selectedIntegralChoice.getIntegralTotal());
                    Intent intent = new Intent(BuyIntegralActivity.this,BuyIntegralAffirmActivity.class);
                    // The amount is passed as the same string stored in the item, for example
                    // "20000".
                    intent.putExtra("integralTotal", selectedIntegralChoice.getIntegralTotal());
                    startActivity(intent);

                }
                break;
        }
    }
}
