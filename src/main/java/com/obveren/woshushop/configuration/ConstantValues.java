/*
 * Holds folder paths under one project directory, string keys for stored settings and update data,
 * and three mutable int flags kept in static fields. The path constants are built by string
 * concatenation at class load. For each key constant, the string value, not the constant's name,
 * is what a stored-entry lookup matches.
 */
package com.obveren.woshushop.configuration;

/**
 * UPDATE_FLAG, TAB_FLAG and CHAT_DETAIL_FLAG are not final, so any class reads and writes the same
 * shared values; they start at 0 and nothing here resets them. Key names and values differ in
 * places, as SHOP_ID holds user_id, and changing a value means entries saved under the old string
 * are no longer found.
 */
public class ConstantValues {
    /**
     * Leading and trailing slashes let child folders append directly: LOGGER_FILE_PATH becomes
     * /WOSHUSHOP/log/, and adding LOGGER_FILE_NAME to it gives /WOSHUSHOP/log/work.txt.
     */
    public static final String PROJECT_NAME = "/WOSHUSHOP/";
    /*路径-------------------------------------------------------------*/
    //    log文件目录
    public static final String LOGGER_FILE_PATH = PROJECT_NAME + "log/";
    //    log文件名
    public static final String LOGGER_FILE_NAME = "work.txt";
    /**
     * 语音存放路径
     */
    public static final String AUDIO_PATH = PROJECT_NAME + "audio/";
    /**
     * 拍照图片存放的路径
     */
    public static final String TAKE_PICTURE_PATH = PROJECT_NAME + "pic/";
    /**
     * 安装包上界面的位置，用于更新
     */
    public static int UPDATE_FLAG = 0;
    /**
     * 当前位于商户界面的位置
     */
    public static int TAB_FLAG = 0;
    /**
     * 当前位于聊天界面的位置
     */
    public static int CHAT_DETAIL_FLAG = 0;
    /**
     * 用于更新的key值
     */
    public final static String APP_INNER_CODE = "app_inner_code";
    /**
     * 用于版本更新的名称的key值
     */
    public final static String APP_VERSION_CODE = "version_code";
    /**
     * 用于下载的URL的key值
     */
    public final static String APP_DOWNLOAD_URL = "download_url";
    /**
     * 忽略更新的key值
     */
    public final static String APP_DOWNLOAD_IGNORE = "ignore";
    /**
     * 是否更新过的key值
     */
    public final static String APP_UPDATED = "app_updated";
    /**
     * 下载更新包名字的key值
     */
    public static final String APP_DOWNLOAD_FILE = "label";
    /*路径------------------------------------------------------------*/

    //--------------------------------preference文件内包的参数-----------------------------------

    /**
     * 登陆包的属性名
     */
    public static final String LOGIN_FILE_NAME = "login_state";
    /**
     * 用户的登陆状态
     */
    public static final String LOGIN_STATE = "is_login";

    /**
     *判断是否出现推广文案
     */
    public static final String SHOW_SERVICE = "show_service";

    /**
     * 用户登录存储用户的id
     */
    public static final String SHOP_ID = "user_id";
    /**
     * 商户的头像
     */
    public static final String SHOP_AVATAR = "user_avatar";
    /**
     * 商户的名称
     */
    public static final String SHOP_NAME = "user_name";
    /**
     * 用户的登陆账号
     */
    public static final String SHOP_LOGIN_NAME = "user_login_name";
    /**
     * 用户的token
     */
    public static final String TOKEN_VALUE = "token";
    /**
     * 用户的手机号码
     */
    public static final String PHONE_VALUE = "phone";

    /**
     * 用户的商店余额
     */
    public static final String SHOP_LOCAL_MONEY = "shop_local_money";
    /**
     * 用户的商铺余额
     */
    public static final String SHOP_MONEY = "shop_money";
    /**
     * 用户的商户地址
     */
    public static final String SHOP_ADDRESS = "shop_address";
    /**
     * 用户的积分返利比例
     */
    public static final String SHOP_INTEGRAL_RATE = "shop_integrak_rate";
    //--------------------------------preference文件内部的参数-----------------------------------
    public static final String INSTALL_CODE = "code";
    /*
    *hash0
    * */
    public static final String HASH0 = "hash0";
    /**
     * hash1
     */
    public static final String HASH1 = "hash1";

}
