package com.obveren.woshushop.module.chat;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.Gson;
import com.obveren.woshushop.bean.result.ChatDetailList;
import com.obveren.woshushop.bean.result.ChatListInfoResult;
import com.obveren.woshushop.bean.result.NoticeHaveResult;
import com.obveren.woshushop.utils.DBUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.OtherUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 聊天的解析类
 */
public class ChatDao {
    /**
     * One Gson instance is created per ChatDao and reused by every parse method below.
     */
    private Gson gson;

    public ChatDao(){
        gson =new Gson();
    }

    /********************************消息页面 - > 聊天列表相关**********************************/
    /**
     * 获取聊天列表信息
     * @param result
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public ChatListInfoResult getChatList1(String result){
            // The response is bound as is. A null or empty result gives null instead of a bean,
            // and malformed JSON makes fromJson throw.
            return gson.fromJson(result, ChatListInfoResult.class);
    }

    /**
     * 获取聊天列表信息2
     * @param result
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public ChatListInfoResult getChatList2(String result){
        String newresult="";
        try {
            JSONObject object = new JSONObject(result);
            // getJSONArray throws if "list" is missing or is not an array. The catch then leaves
            // newresult empty, and the method returns null instead of a bean.
            JSONArray array = object.getJSONArray("list");

            // An empty list goes back unfiltered, so any other top-level fields in the response
            // are kept.
            if(array==null||array.toString()==""||array.length()==0) {
                return gson.fromJson(result, ChatListInfoResult.class);
            }
            LoggerUtils.e("array_1:" + array.length());
            for (int i = 0; i < array.length(); i++) {
                // getString throws if an entry has no "u" key. That also ends in the catch and a
                // null return.
                String u = array.getJSONObject(i).getString("u");
                if(u == null || u.equalsIgnoreCase("") || u == "" || u.length() == 0 || OtherUtils.isHaveNull(u) == 0 ){
                    // JSONArray.remove needs API 19, hence the KITKAT target. The i-- re-checks
                    // the element that shifted into slot i.
                    array.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < array.length(); i++) {
                String u = array.getJSONObject(i).getString("u");
                if(u == null || u.equalsIgnoreCase("") || u == "" || u.length() == 0 || OtherUtils.isHaveNull(u) == 0 ){
                    array.remove(i);
                    i--;
                }
            }
            // Only "list" is copied into the new object, so every other top-level field of the
            // response is dropped from the result.
            JSONObject newOnject=new JSONObject();
            newOnject.put("list",array);

            //整体的新数据：
            newresult=newOnject.toString();
            LoggerUtils.e("result:"+result);
            LoggerUtils.e("newresult:"+newresult);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gson.fromJson(newresult, ChatListInfoResult.class);
    }


    /********************************消息页面 - > 聊天详情相关**********************************/

    /**
     * 获取聊天详情信息
     * @return
     */
    public ChatDetailList getChatDetailList(String result){
        LoggerUtils.e("聊天详情的result初始化：" + result);
        // 只把键 from、to 改名为 from_id、to_id，消息内容不变
        String withFromId = result.replace("\"from\":", "\"from_id\":");
        String withToId = withFromId.replace("\"to\":", "\"to_id\":");
        LoggerUtils.e("聊天详情的result修改后：" + withToId);
        return gson.fromJson(withToId, ChatDetailList.class);
    }


    /**
     * 获取未读消息数量
     * @return
     */
    public NoticeHaveResult getNoticHave(String result){
        return gson.fromJson(result, NoticeHaveResult.class);
    }


    /**
     * 更新本地数据库的ID
     */
    public void updateWithIdhash(DataSupport data, String idhash){
        DBUtils.updateWithCondition(data,"idhash",idhash);
    }
}
