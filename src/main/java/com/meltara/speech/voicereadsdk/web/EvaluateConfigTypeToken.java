package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.meltara.speech.voicereadsdk.bean.EvaluateJavascriptConfig;

import java.util.List;

/**
 * The list type of a web page's scripts, for parsing.
 */
public class EvaluateConfigTypeToken extends TypeReference<List<EvaluateJavascriptConfig>> {

    public EvaluateConfigTypeToken(Activity activity) {
    }
}
