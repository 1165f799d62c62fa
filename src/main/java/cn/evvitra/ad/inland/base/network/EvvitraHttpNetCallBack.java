package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

import org.json.JSONObject;

/**
 * Both methods run on the main thread.
 */
public interface EvvitraHttpNetCallBack {

    /**
     * data is the "data" object of the server answer.
     */
    void onSuccess(JSONObject data, EvvitraADNetBodyParameter bodyParameter);

    void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter bodyParameter);
}
