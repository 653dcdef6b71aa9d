package com.obveren.woshushop.module.tool;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obveren.woshushop.bean.result.AttentionPersonResult;
import com.obveren.woshushop.bean.result.ChatMinfoResult;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.OtherUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ToolDao {
    Gson gson = new Gson();

    /**
     * 聊天信息的解析
     *
     * @param result
     * @return
     */
    public ChatMinfoResult getChatMinfo(String result) {
        return gson.fromJson(result, ChatMinfoResult.class);
    }

    /**
     *获取关注的人
     * @param result
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public List<AttentionPersonResult> getAttentionList(String result) {
        // This method takes a top-level JSON array and drops entries whose "id" is blank.
        LoggerUtils.e("选择result:" + result);
        String newResult="";
        try {
            // If the top level is not an array, JSONException leaves newResult empty, so null is
            // returned.
            JSONArray array = new JSONArray(result);
            // An empty array skips filtering and the original text is parsed unchanged.
            if (array != null && array.toString() != "" && array.length()!=0) {
                for (int i = 0; i < array.length(); i++) {
                    // optString gives "" for a missing "id", so such entries are removed instead
                    // of throwing.
                    String id = array.getJSONObject(i).optString("id");
                    if(id == null || id.equalsIgnoreCase("") || id == "" || id.length() == 0 || OtherUtils.isHaveNull(id) == 0){
                        // JSONArray.remove needs API 19. The i-- makes the next pass re-check the
                        // element that moved into index i.
                        array.remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < array.length(); i++) {
                    String id = array.getJSONObject(i).optString("id");
                    if(id == null || id.equalsIgnoreCase("") || id == "" || id.length() == 0 || OtherUtils.isHaveNull(id) == 0){
                        array.remove(i);
                        i--;
                    }
                }
                newResult=String.valueOf(array);
                LoggerUtils.e("选择result2:" + newResult);
            }else{
                newResult=result;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The anonymous TypeToken subclass keeps the List element type, which a class literal
        // loses to erasure.
        Type postListType = new TypeToken<List<AttentionPersonResult>>() {
        }.getType();
        return gson.fromJson(newResult, postListType);
    }

}
