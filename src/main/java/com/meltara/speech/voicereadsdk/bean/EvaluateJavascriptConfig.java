package com.meltara.speech.voicereadsdk.bean;

/**
 * Script a web page runs once a page whose address contains the given part has loaded.
 */
public class EvaluateJavascriptConfig {

    public String urlContains;
    public String script;

    public String getUrlContains() {
        return urlContains;
    }

    public String getScript() {
        return script;
    }
}
