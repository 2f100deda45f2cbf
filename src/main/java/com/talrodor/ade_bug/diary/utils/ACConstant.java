/*
 * Holds the string keys under which ACache stores login data, font settings, diary flag data,
 * background position, reminder settings, the chosen video path, PIN values, the chosen payment
 * plan, home images and the guide flag, plus one int Handler message code. Tests read the login
 * keys back after logging in, and expect logging out to clear the token, id and both PIN keys
 * while resetting the typeface key.
 */
package com.talrodor.ade_bug.diary.utils;

/**
 * ACache 的key，以及全局常量。
 */
public class ACConstant {
    //微信开放平台AppID（占位）
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    //登录信息
    public static final String USER_TOKEN = "user_token";
    /**
     * The test helper signedIn writes this, USER_TOKEN and USER_MOBILE together, in the same way a
     * login leaves them.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_MOBILE = "user_mobile";

    //字体、字号
    public static final String TYPEFACE = "app_typeface";
    /**
     * The test expects this key to read "fonts/zhengchang.ttf" after log out.
     */
    public static final String TEXTSIZE = "app_textsize";

    //日记标签
    public static final String FLAG_ID = "flag_id";
    public static final String FLAG_NAME = "flag_name";
    public static final String FLAG_IMG = "flag_img";
    public static final String FLAG_MODEL = "flag_model";

    //日记背景
    public static final String BG_POSITION = "bg_position";

    //提醒
    public static final String APP_ALARM_TIME = "app_alarm_time";
    public static final String APP_IS_REMIND = "app_is_remind";

    //选中的视频路径
    public static final String RELEASE_TOPIC_VIDEO = "release_topic_video";

    //指纹、隐私Pin码、伪Pin码
    public static final String PIN_FINGERPRINT = "pin_fingerprint";
    public static final String PIN_SECRECY = "pin_secrecy";
    public static final String PIN_PSEUDO = "pin_pseudo";

    //选中的会员套餐
    public static final String PAYMENT_MODEL = "payment_model";

    //首页图片、轮播图
    public static final String MAIN_PIC = "main_pic";
    public static final String MAIN_BANNER = "main_banner";

    //引导页是否已经显示过
    public static final String APP_SHOW_GUIDE = "app_show_guide";

    //Handler消息：刷新头像、昵称
    public static final int FLASH_HEADER = 0x1001;
}
