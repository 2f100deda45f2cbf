/*
 * Converts an already parsed BaseData reply into a typed bean: it writes the reply back to JSON
 * with one shared Gson and reads that JSON as the target class.
 */
package com.talrodor.ade_bug.diary.utils;

import com.google.gson.Gson;
import com.talrodor.ade_bug.diary.net.base.BaseData;

/**
 * 把整个返回（code、msg、data）重新序列化，再解析成对应的bean。
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonWithGson(BaseData baseData, Class<T> type) {
        String json = GSON.toJson(baseData);
        return GSON.fromJson(json, type);
    }
}
