/*
 * Holds the server's base URLs and the relative endpoint paths the app requests. HOST_BASE is the
 * root that DownloadUtil builds its Retrofit service with. Each path constant is passed as the
 * encoded {link} of BaseApi and resolved against the Retrofit base, so none starts with a slash; a
 * leading slash would resolve from the host root and drop any path in the base. SET_UPDATE and
 * APP_UPDATE hold the same path, so either reaches one endpoint.
 */
package com.talrodor.ade_bug.diary.net;

/**
 * Only static String constants live here, so the values are read directly as Host.NAME.
 */
public class Host {
    //baseurl
    public static final String HOST_BASE = "https://www.diary-api.example/";

    /**
     * HOSTIP is HOST_BASE plus "Home/". Its trailing slash matters for relative resolution:
     * "Index/cha" resolves to .../Home/Index/cha, while without the slash "Home" would be replaced
     * by "Index".
     */
    public final static String HOSTIP = "https://www.diary-api.example/Home/";



    //首页所有内容
    public final static  String DIARY_INDEX="Index/cha";
    //通过indexID检索日记
    public final static  String DIARY_INQUIRE="Index/diary_cha";
    //按月份或者日期查询
    public final static  String DIARY_MONTH="Index/month";
    //按标签分类检索
    public final static  String DIARY_FLAG="Index/type";
    //历史接口
    public final static  String DIARY_HISTORY="Index/all_cha";
    //按标签查看历史日记
    public final static  String DIARY_FLAG_HISTORY="Index/type_cha";
    //添加或者保存日记
    public final static  String DIARY_INSERT="Index/insert";
    //修改日记
    public final static  String DIARY_MODIFY="Index/diary_save";
    //删除日记
    public final static  String DIARY_DELETE="Index/diary_del";
    //搜索日记
    public final static  String DIARY_SEARCH="Index/search";

    //登录
    public final static  String LOGIN="Login/login";
    // 邮箱找回密码
    public final static  String FORGET_EMAIL="Login/email_re";
    //手机号找回密码
    public final static  String FORGET_MOBILE="Login/tel_re";
    //手机号注册
    public final static  String REGISTER_MOBILE="Login/tel";
    // 邮箱注册
    public final static  String REGISTER_EMAIL="Login/email";
    //获取验证码
    public final static  String OBTAIN_CODE="Login/card";
    //获取邮箱验证码
    public final static  String EMAIL_CODE="Login/email_card";
    //微信登录
    public final static  String WX_LOGIN="Base/getacc";
    //星级收藏
    public final static  String SHOP_INDEX="Index/shop";
    //设置默认币种
    public final static  String SET_SHOP="User/web";
    //设置昵称
    public final static  String SET_NAME="User/name";
    //设置头像
    public final static  String SET_HEADER="User/header";
    //设置中绑定邮箱
    public final static  String SET_EMAIL="User/email_set";
    //修改日记上锁密码
    public final static  String  SET_LOCK="User/lock_set";
    //设置成员价格
    public final static  String SET_VIP="User/charge";
    //设置会员
    public final static  String SET_ISVIP="User/member";
    //会员备份以及恢复
    public final static  String SET_EXPORT="user/export";
    //公告中心
    public final static  String SET_NOTICE="user/notice";
    //检查更新软件
    public final static  String SET_UPDATE="User/website";
    //联系客服接口,客服意见
    public final static  String SET_COMMENT="User/comment";
    //关于我们
    public final static  String SET_ABOUT="User/about";
    //APP规则
    public final static  String APP_RULE="News/article_xq";
    //APP检测更新
    public final static  String APP_UPDATE="User/website";
    //支付
    public final static  String SET_PAYMENT="pay/pay";
    //收件人获取当前表的数据
    public final static  String ALL_ADDRESS="User/address";


}
