/*
 * Serializes objects to JSON through one shared Gson instance.
 */
package com.qb.quickloan.util;

import com.google.gson.Gson;

/**
 * JSON 工具（null 值不输出）
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
