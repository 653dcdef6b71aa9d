package com.obveren.woshushop.module.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obveren.woshushop.bean.result.AllBankResult;
import com.obveren.woshushop.bean.result.ApplyCashRecordResult;
import com.obveren.woshushop.bean.result.ApplyWithdrawResult;
import com.obveren.woshushop.bean.result.BankInfoResult;
import com.obveren.woshushop.bean.result.CollectionResult;
import com.obveren.woshushop.bean.result.DayIncomeResult;
import com.obveren.woshushop.bean.result.EditbankResult;
import com.obveren.woshushop.bean.result.IncomeDayCardResult;
import com.obveren.woshushop.bean.result.NewAddressInfo;
import com.obveren.woshushop.bean.result.NewBankResult;
import com.obveren.woshushop.bean.result.SetPhoneResult;
import com.obveren.woshushop.bean.result.SettingResult;
import com.obveren.woshushop.bean.result.StoreAvatarInfo;
import com.obveren.woshushop.bean.result.TokenResult;
import com.obveren.woshushop.utils.LoggerUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息相关的解析类
 *
 */
public class UserInfoDao {
    /**
     * One Gson instance is shared by every parse method of this DAO.
     */
    private Gson gson;

    public UserInfoDao() {
        gson = new Gson();
    }

    /*************个人中心**********/

    /**
     * 获取个人数据
     *
     * @param result
     * @return
     */
    public TokenResult getToken(String result) {
        return gson.fromJson(result, TokenResult.class);
    }

    /**
     * 获取收藏列表数据
     *
     * @param result
     * @return
     */
    public CollectionResult getCollectionData(String result) {
        return gson.fromJson(result, CollectionResult.class);
    }

    /**
     * 获取设置页信息
     *
     * @param result
     * @return
     */
    public SettingResult getShopSetting(String result) {

        // Before binding, this makes sure "location" is always a JSON object.
        LoggerUtils.e("设置页："+result);
        String newresult="";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            // getString throws if "location" is absent. The catch leaves newresult empty, and null
            // is returned below.
            String location=jsonObject.getString("location");
            LoggerUtils.e("设置页location："+location);
            // A location shorter than 15 characters, such as "[]" or "{}", is treated as missing.
            if(location.length()<15||location.equals("[]")) {
                jsonObject.remove("location");
                // The replacement has the same eleven keys as a full location, all set to empty
                // strings.
                JSONObject location_o = new JSONObject();
                location_o.put("id", "");
                location_o.put("shop_id", "");
                location_o.put("longitude", "");
                location_o.put("latitude", "");
                location_o.put("minor", "");
                location_o.put("major", "");
                location_o.put("uuid", "");
                location_o.put("x", "");
                location_o.put("y", "");
                location_o.put("stick_time", "");
                location_o.put("level", "");
                jsonObject.put("location", location_o);
            }
            newresult=String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoggerUtils.e("设置页newresult："+newresult);
        // A result of 20 characters or fewer, including the empty string left after a JSON error,
        // returns null. Callers must handle null.
        if(newresult != null&&newresult.length()>20){
            return gson.fromJson(newresult, SettingResult.class);
        }else{
            return null;
        }

    }

    /**
     * 获取卡券收藏列表数据
     *
     * @param result
     * @return
     */
    public DayIncomeResult getCollectionListData(String result) {
        return gson.fromJson(result, DayIncomeResult.class);
    }

    /**
     * 获取我今日收入的列表数据
     *
     * @param result
     * @return
     */
    public DayIncomeResult getDayIncomeData(String result) {
        return gson.fromJson(result, DayIncomeResult.class);
    }

    /**
     * 设置店铺地址
     *
     * @param result
     * @return
     */
    public NewAddressInfo setNewAddress(String result) {
        return gson.fromJson(result, NewAddressInfo.class);
    }

    /**
     * 设置店铺电话
     *
     * @param result
     * @return
     */
    public SetPhoneResult setStorePhone(String result) {
        return gson.fromJson(result, SetPhoneResult.class);
    }

    /**
     * 获取申请提现的记录
     *
     * @param result
     * @return
     */
    public ApplyCashRecordResult getApplyCashRecord(String result) {
        return gson.fromJson(result, ApplyCashRecordResult.class);
    }

    /**
     * 获取所有银行的数据
     *
     * @param result
     * @return
     */
    public AllBankResult getAllbank(String result) {
        // A null result, or one of 15 characters or fewer, returns null without being parsed.
        return (result != null&&result.length()>15) ?gson.fromJson(result, AllBankResult.class) : null;
    }

    /**
     * 获取商家头像
     * @param result
     * @return
     */
    public StoreAvatarInfo getStoreAvatar(String result) {
        return gson.fromJson(result, StoreAvatarInfo.class);
    }


    /**
     * 获取绑定银行卡信息
     * @param result
     * @return
     */
    public List<BankInfoResult> getBankInfo(String result) {
        // The TypeToken keeps the BankInfoResult element type for Gson, because plain class
        // literals cannot express List<BankInfoResult>.
        Type postListType = new TypeToken<List<BankInfoResult>>() {
        }.getType();
        return gson.fromJson(result, postListType);
    }

    /**
     * 绑定银行卡
     *
     * @param result
     * @return
     */
    public NewBankResult getNewBank(String result) {
        return gson.fromJson(result, NewBankResult.class);
    }

    /**
     * 编辑银行卡信息
     *
     * @param result
     * @return
     */
    public EditbankResult getEditBank(String result) {
        return gson.fromJson(result, EditbankResult.class);
    }

    /**
     * 申请提现
     * @param result
     * @return
     */
    public ApplyWithdrawResult getApplyWithdraw(String result) {
        return gson.fromJson(result, ApplyWithdrawResult.class);
    }

    /**
     * 获取收到每一天的统计数据
     *
     * @param result
     * @return
     */
    public IncomeDayCardResult getIncomeDayCardData(String result) {
        return gson.fromJson(result, IncomeDayCardResult.class);
    }

}
