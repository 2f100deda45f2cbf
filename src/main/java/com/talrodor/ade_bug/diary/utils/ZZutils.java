/*
 * Four checks share one private helper, which matches the whole input against a precompiled
 * pattern. A null input fails every check instead of throwing.
 */
package com.talrodor.ade_bug.diary.utils;

import java.util.regex.Pattern;

/**
 * 正则校验。注意：每个方法在输入【不符合】格式时返回true（调用处在返回true时提示错误）。
 */
public class ZZutils {
    //大陆11位手机号
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    //6-12位字母或数字
    private static final Pattern PSW = Pattern.compile("^[A-Za-z0-9]{6,12}$");
    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    private static ZZutils instance;

    private ZZutils() {
    }

    public static synchronized ZZutils getInstance() {
        if (instance == null) {
            instance = new ZZutils();
        }
        return instance;
    }

    /** 不是手机号时返回true */
    public boolean isNotMobile(String mobile) {
        return fails(MOBILE, mobile);
    }

    /** 不是邮箱时返回true */
    public boolean isNotEmail(String email) {
        return fails(EMAIL, email);
    }

    /** 不是6-12位字母、数字时返回true */
    public boolean isNotPsw(String psw) {
        return fails(PSW, psw);
    }

    /** 不是http(s)链接时返回true（本地路径、空串都返回true） */
    public boolean isNotURL(String url) {
        return fails(URL, url);
    }

    private static boolean fails(Pattern pattern, String input) {
        return input == null || !pattern.matcher(input).matches();
    }
}
