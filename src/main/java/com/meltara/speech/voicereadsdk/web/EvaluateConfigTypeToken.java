package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.meltara.speech.voicereadsdk.bean.EvaluateJavascriptConfig;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The list type of a web page's scripts, for parsing.
 */
public class EvaluateConfigTypeToken extends TypeReference<List<EvaluateJavascriptConfig>> {

    public final Activity activity;

    public EvaluateConfigTypeToken(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Type getType() {
        return super.getType();
    }
}
