package com.meltara.speech.voicereadsdk.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * JSON parsing.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
