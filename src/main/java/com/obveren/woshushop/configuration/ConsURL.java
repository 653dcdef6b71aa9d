/*
 * Collects request paths as String constants, grouped by prefixes such as shop/, passport/, card/,
 * u/, chat/, phone/, notice/ and index/. Each value is a relative path with no scheme or host, so
 * it only forms a full address once joined to a base URL. All of them except SERVICE_XY_URL end in
 * the query string ?_s=1. As static final Strings they are compile-time constants that Java copies
 * into the classes using them, so changing a value means recompiling those classes too.
 */
package com.obveren.woshushop.configuration;

/**
 * Extra query parameters must be joined with & because ?_s=1 already opens the query string, so
 * DAY_INCOME_URL with one more parameter becomes shop/getincome?_s=1&key=value; SERVICE_XY_URL has
 * no query and would take ? instead. Constant names do not always mirror their paths:
 * UPLOAD_AVATAR_URL points to shop/updateavatar and UPLOAD_AVATAR2_URL to shop/editavatar. Read
 * the path value rather than inferring it from the name.
 */
public class ConsURL {
    //商户相关接口
   /**
    * 版本更新接口
    */
    public static final String HOMEVESION_URL = "home/version?_s=1";
    /**
     * 后台登陆接口
     */
    public static final String USE_LOGIN_URL = "shop/login?_s=1";
    /**
     * 商户注册第一步
     */
    public static final String PASSPORT_REGISTER = "shop/reg1?_s=1";
    /**
     * 商户注册第二步
     */
    public static final String PASSPORT_REGISTERDONE = "shop/reg2?_s=1";
    /**
     * 获取手机验证码
     */
    public static final String PASSPORT_SENDCODE = "phone/code?_s=1";
    /**
     * 修改绑定手机号第一步
     */
    public static final String USE_SENDCODE_URL = "passport/sendcode?_s=1";
    /**
     * 根据根据手机号码获取修改密码的验证码
     */
    public static final String USE_FIND_PASSWORD_URL = "passport/editpasswordcode?_s=1";
    /**
     * 修改菜单登陆密码
     */
    public static final String CHANGE_PASSWORD_URL = "shop/editpassword?_s=1";
    /**
     * 设置中修改密码
     */
    public static final String USE_SETTING_CHANGEPW_URL = "passport/updatepass?_s=1";
     /**
     * 设置返利比例
     */
    public static final String SET_PROPORTION_URL = "shop/setrate?_s=1";
    /**
     * 设置赠分比例
     */
    public static final String GIVE_POINTS_URL = "shop/givepoints?_s=1";
    /**
     * 获取日流水
     */
    public static final String DAY_INCOME_URL = "shop/getincome?_s=1";
    /**
     * 获取年流水
     */
    public static final String YEAR_INCOME_URL = "shop/timestat?_s=1";
    /**
     * 获取流水详情
     */
    public static final String INCOME_DETAIL_URL = "shop/getorder?_s=1";
    /**
     * 设置返利
     */
    public static final String SET_PRIVILEGE_URL = "shop/setprivilege?_s=1";
    /**
     * 提现申请
     */
    public static final String ApplyCash_URL = "shop/applycash?_s=1";
    /**
     * 提现记录
     */
    public static final String APPLY_CASH_RECORD_URL = "shop/applycashrecord?_s=1";
    /**
     * 绑定银行卡
     */
    public static final String ADD_CARD_URL ="card/create?_s=1";
    /**
     * 获取银行卡
     */
    public static final String SHOP_ALLCARD_URL = "card/list?_s=1";
    /**
     * 删除银行卡
     */
    public static final String DELETE_CARD_URL  = "card/delete?_s=1";
    /**
     * 设置默认银行卡
     */
    public static final String SETAPPLYCARD_URL = "shop/setcard?_s=1";
    /**
     * 商铺详情
     */
    public static final String STORE_DETAIL_URL = "shop/get?_s=1";
    /**
     * 编辑商铺电话
     */
    public static final String SET_PHONE_URL = "shop/edittel?_s=1";
    /**
     *编辑商铺wifi密码
     */
    public static final String WIFI_EDIT_URL = "shop/editwifi?_s=1";
    /**
     * 编辑商铺地址
     */
    public static final String SETADDRESS_URL = "shop/editaddress?_s=1";
    /**
     * 编辑商铺信息
     */
    public static final  String SHOP_EDIT_URL = "shop/edit?_s=1";
    /**
     * 上传头像
     * */
     public static final  String UPLOAD_AVATAR_URL = "shop/updateavatar?_s=1";
    /**
     * 编辑头像
     */
    public static final  String UPLOAD_AVATAR2_URL = "shop/editavatar?_s=1";
    /**
     * 设置订单备注
     */
    public static final  String SETORDERREMARK_URL = "shop/setorderremarks?_s=1";
    /**
     * 验证重置登陆密码短信验证码
     */
    public static final String VERIFY_PASSWORD_URL = "shop/updatepassword?_s=1";
    /**
     * 重置登陆密码
     */
    public static final String USE_RESET_PASSWRD_URL = "passport/editpassword?_s=1";
    /**
     * 消费记录
     */
    public static final String CARD_RECORD_URL = "passport/card?_s=1";
    /**
     * 新增积分客户记录
     */
    public static final String CUSTOMER_URL = "shop/pass?_s=1";
    /**
     * 会员列表
     */
    public static final String MEMBER_LIST_URL = "u/search?_s=1";
    /**
     * 新增会员
     */
    public static final String MEMBER_ADD_URL = "u/add?_s=1";
    /**
     * 设置惠玩卡
     */
    public static final String SET_CARD_BUY = "card/enable?_s=1";
    /**
     * 商铺借口返回
     */
    public static final String UPDATE_SHOP_URL = "shop/updateloc?_s=1";
    /**
     * 惠玩卡编辑
     */
    public static final String CARD_EDIT_URL = "card/update?_s=1";
    /**
     * 惠玩卡拥有者
     */
    public static final String CARD_CUSTOMERS_URL = "card/u?_s=1";
    /**
     * c惠玩卡积分记录
     */
    public static final String ADD_CARD_TO_CUSTOMER_URL ="passport/addcard?_s=1";
    /**
     * 征服详情
     */
    public static final String CARD_INCOME_DETAIL_URL = "shop/getcardcost?_s=1";
    /**
     * 客户详情
     */
    public static final String CUSTOMEI_DETAILINFO_URL = "shop/getpass?_s=1";
    /**
     * 日惠玩卡流水
     */
    public static final String DAY_INCOME_CARD_URL = "shop/getcardincome?_s=1";
    /**
     * 取出来惠玩卡
     */
     public static final String GET_CARD_DETAIL_YRL = "card/get?_s=1";
    /**
     * 惠玩年流水
     */
     public static final String YEAR_INCOME_CARD_URL = "shop/cardtimestat?_s=1";
    /**
     *扫卡服务介绍
     */
    public static final String SERVICE_XY_URL = "qrcode/service";
    /**
     * 找券统计
     */
    public static final String SWIPING_CARD_URL = "card/cost?_s=1";
    /**
     * 未读信息
     */
    public static final String NOTIC_HAVE_URL = "notice/have?_s=1";
    /**
     * 刷新首页
     */
    public static final String NEW_HOMEVESION_URL = "index/refresh?_s=1";
    /**
     * 获取好友列表
     */
    public static final String GET_USER_LIST_URL = "u/friends?_s=1";
    /**
     * 积分客户信息修改
     */
    public static final String CUSTOMER_OTHER_URL = "u/update?_s=1";
    /**
     * 获取客户惠玩卡
     */
    public static final String CUSTOMER_CARDS_URL = "u/cards?_s=1";
    /**
     * 聊天列表
     */
    public static final String CHAT_LIST_URL = "chat/list?_s=1";
    /**
     * 聊天详情
     */
    public static final String CHAT_DETAIL_URL = "chat/body?_s=1";
    /**
     * 已读
     */
    public static final String CHAT_READ_URL = "chat/read?_s=1";
    /**
     * 发送信息
     */
    public static final String SEND_MESSAGE_URL=  "chat/send?_s=1";
    /**
     * 群发
     */
    public static final String SENDALLMESSAGE_URL = "chat/msend?_s=1";
    /**
     * 个人信息
     */
    public static final String CHAT_MINFOR_URL = "chat/minfo?_s=1";
    /**
     * 得到首页统计数据
     */
    public static final String COLLECTION_URL = "shop/index?_s=1";
    /**
     * 所有银行卡数据
     */
     public static final String BANKCARDALL_URL = "shop/card?_s=1";
}
