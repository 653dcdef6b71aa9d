/*
 * Shows a screen for sending one message to a chosen set of customers. On creation it binds views,
 * fetches a description from chat/minfo for display, and wires click handlers and a text watcher.
 * The chooser row opens ChoosePersonActivity for a result, and onActivityResult stores the
 * returned ids and shows their count. Tapping btn_sendMessage2 checks the text and the id list,
 * then sendMessage PUTs both to chat/msend. On success it resets the text, the list and the count.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.ChatMinfoModule;
import com.obveren.woshushop.bean.params.SendChooseModule;
import com.obveren.woshushop.bean.result.ChatMinfoResult;
import com.obveren.woshushop.bean.result.ChoosePersonResult;
import com.obveren.woshushop.module.chat.ChatDao;
import com.obveren.woshushop.module.tool.ToolDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.NetworkHelper;
import com.obveren.woshushop.utils.OtherUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发消息
 */
public class SendMessageActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.layout_choosePersons)
    public LinearLayout layout_choosePersons;
    @InjectView(R.id.tv_chooseNum)
    public TextView tv_chooseNum;
    @InjectView(R.id.et_messageDetail)
    public EditText et_messageDetail;
    @InjectView(R.id.btn_sendMessage)
    public Button btn_sendMessage;
    @InjectView(R.id.tv_chatMInfo)
    public TextView tv_chatMInfo;
    /**
     * Declared as a LinearLayout; this view, not btn_sendMessage, is the one the click switch
     * sends on.
     */
    @InjectView(R.id.btn_sendMessage2)
    public LinearLayout btn_sendMessage2;
    /**
     * Request code that matches the chooser's result in onActivityResult.
     */
    private static final int CHOOSE_PERSON = 1;
    private List<ChoosePersonResult> mCommitFriendModels = new ArrayList<>();
    /**
     * Selected customer ids: sent to the chooser, replaced by its result, posted by sendMessage
     * and cleared after a successful send.
     */
    private List<String> mCommitPersonIdList = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.send_message_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the annotated fields are filled before any of them is used
        // below.
        ButterKnife.inject(this);
        setToolbarTitle("消息群发");
        getToolbar().setNavigationIcon(R.mipmap.ic_back);
        setToolbarTitleTextColor2(getResources().getColor(R.color.white));
        setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs asynchronously; until it succeeds, tv_chatMInfo keeps whatever text the layout
        // gives it.
        initMinfo();
        layout_choosePersons.setOnClickListener(this);
        btn_sendMessage.setOnClickListener(this);
        btn_sendMessage2.setOnClickListener(this);
        // Keeps the look of btn_sendMessage in step with whether the message text is empty.
        et_messageDetail.addTextChangedListener(mTextWatcher);
    }

    /*
  * 初始化资费和文案
  */
    public void initMinfo() {
        ChatMinfoModule chatMinfoModule = new ChatMinfoModule();
        chatMinfoModule.set_t(getToken());
        chatMinfoModule.set_v("b");
        HttpCommonUtils.httpPut(this, "chat/minfo?_s=1", chatMinfoModule, "群发的资费和介绍文案", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object okData, String action) {
                ToolDao toolDao = new ToolDao();
                String s = (String) okData;
                ChatMinfoResult chatMinfoResult = toolDao.getChatMinfo(s);
                String price =chatMinfoResult.getPrice();
                // The price string is treated as fen and divided by 100, so "250" becomes 2.5; a
                // null or non-numeric price makes parseDouble throw.
                Double priceDouble = Double.parseDouble(price)/100;//转成元
                String info =chatMinfoResult.getInfo();
                tv_chatMInfo.setText(info);
            }

            // Empty and failed replies are ignored here, so the description simply stays unset.
            @Override
            public void requestEmpty(String errorCode, String action) {

            }

            @Override
            public void requestFailed(int result, String errorMsg, String action) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the chooser row and btn_sendMessage2 have cases.
        switch (v.getId()){
            //选择顾客
            case R.id.layout_choosePersons:
                Intent intent = new Intent(SendMessageActivity.this, ChoosePersonActivity.class);
                // The cast holds because the list starts as an ArrayList and is later replaced by
                // getStringArrayListExtra, which returns one.
                intent.putStringArrayListExtra("chooseList", (ArrayList<String>) mCommitPersonIdList);
                startActivityForResult(intent,CHOOSE_PERSON);
                break;
            //发送消息
            case R.id.btn_sendMessage2:
                String messageAll = et_messageDetail.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty; a result of
                // 0 from OtherUtils.isHaveNull is also rejected, the same test the text watcher
                // uses.
                if(messageAll==null||messageAll.length()==0 ||OtherUtils.isHaveNull(messageAll)==0){
                    showToast("消息内容不能为空");
                }
                else if(mCommitPersonIdList==null||mCommitPersonIdList.size()==0){
                    showToast("没有选择顾客");
                }else {
                    sendMessage(messageAll);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CHOOSE_PERSON:
                if(resultCode == RESULT_OK){
                    // Full models arrive under "chooseList" and plain ids under "chooseList_s";
                    // the count shown comes from the ids.
                    mCommitFriendModels = (List<ChoosePersonResult>) data.getSerializableExtra("chooseList");
                    mCommitPersonIdList = data.getStringArrayListExtra("chooseList_s");
                    // Concatenating with "" makes the count a string, e.g. 3 ids show "3"; passing
                    // the int directly would make setText treat it as a resource id.
                    tv_chooseNum.setText(""+mCommitPersonIdList.size());
                }
                break;
        }
    }

    //发送消息
    public void sendMessage(String body) {
        // Connectivity is checked through the static MainActivity.instance context, not this
        // activity.
        if (!NetworkHelper.isNetworkConnected(MainActivity.instance)) {
            showToast("网络不给力，请稍后再试");
        } else {
            SendChooseModule sendChooseModule = new SendChooseModule();
            sendChooseModule.set_t(getToken());
            sendChooseModule.setBody(body);
            sendChooseModule.setTo(mCommitPersonIdList);
            LoggerUtils.e("to:"+mCommitPersonIdList);
            sendChooseModule.setType(0);
            sendChooseModule.set_v("b");
            // The request and its outcome go through the shared HttpCommonUtils.httpPut helper.
            HttpCommonUtils.httpPut(this, "chat/msend?_s=1", sendChooseModule, "群发消息", new HttpDoneListener() {
                @Override
                public void requestSuccess(final Object okData, String action) {
                    String s = (String) okData;
                    ChatDao chatDao = new ChatDao();
                        // Clearing the ids as well as the text means a second tap is rejected
                        // until customers are chosen again.
                        et_messageDetail.setText("");
                        mCommitPersonIdList.clear();
                        tv_chooseNum.setText("");
                        showToast("发送成功");
                        hideSoftInput();
                }

                @Override
                public void requestEmpty(String errorCode, String action) {

                }

                @Override
                public void requestFailed(int result, String errorMsg, String action) {
                    // Failure messages come from the server reply; an empty reply shows nothing.
                    showToast(errorMsg);
                }
            });
        }
    }
    /*
       * 隐藏软键盘
       */
    public void hideSoftInput() {
        // Uses the editor's window token, so the keyboard opened for the message field is the one
        // dismissed.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_messageDetail.getWindowToken(),
                0);

    }

    /**
     * Only afterTextChanged changes the UI; the other two callbacks just record the text into the
     * fields below.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private String sendWord;//发送文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            sendWord= et_messageDetail.getText().toString();

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 */
            editStart = et_messageDetail.getSelectionStart();
            editEnd = et_messageDetail.getSelectionEnd();
            //修改后的字符串
            String newSendWord = et_messageDetail.getText().toString();
            //判断是否有空
            if(newSendWord==null || newSendWord.length()==0 || OtherUtils.isHaveNull(newSendWord)==0) {
                // Same emptiness test as the send check: empty or isHaveNull 0 shows the inactive
                // background, anything else the active one.
                btn_sendMessage.setBackground(getResources().getDrawable(R.drawable.woshu_btnno_bg));
            }
            else {
                btn_sendMessage.setBackground(getResources().getDrawable(R.drawable.woshu_shop_bg));
            }
        }
    };

}
