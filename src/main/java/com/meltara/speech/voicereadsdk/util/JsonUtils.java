package com.meltara.speech.voicereadsdk.util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON parsing.
 */
public class JsonUtils {

    /** Writes the SDK's logs as JSON. */
    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
