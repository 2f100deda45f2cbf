/*
 * Gson model of the common response envelope; data stays an untyped Object that is converted later
 * into the specific model.
 */
package com.talrodor.ade_bug.diary.net.base;

/**
 * 接口返回的外层：{"code":200,"msg":"…","data":…}
 */
public class BaseData {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
