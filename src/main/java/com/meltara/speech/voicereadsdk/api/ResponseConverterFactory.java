package com.meltara.speech.voicereadsdk.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.http.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server envelope {code, msg, data}: code 200 gives data as the call's type, any other code
 * fails the call with an {@link ApiException}. A call of {@link HttpResponse} gets the whole envelope.
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            String text = body.string();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpResponse.class) {
                return JSON.parseObject(text, type);
            }
            JSONObject envelope = JSON.parseObject(text);
            int code = envelope.getIntValue("code");
            if (code != 200) {
                throw new ApiException(code, envelope.getString("msg"));
            }
            String data = envelope.getString("data");
            if (data == null || type == String.class) {
                return data;
            }
            return JSON.parseObject(data, type);
        };
    }
}
