/*
 * Defines the whitelist HTTP call as a POST to baseUrl plus "/mob/mediation/material/wlist", with
 * a protobuf body that carries the configured app id. The request queue gets ADD_NEW as the action
 * type and the class's simple name as the request name.
 */
package com.zaltelio.material;

import com.zaltelio.core.api.UMNAdManager;

import java.net.HttpURLConnection;

public class MaterialWlistRequest extends RequestProcessor {

    public MaterialWlistRequest() {
        super(HttpMethod.Post);
    }

    @Override
    public RequestQueue.ActionType getActionType() {
        return RequestQueue.ActionType.ADD_NEW;
    }

    @Override
    public void setHeaders(HttpURLConnection con) {
        con.setRequestProperty("Content-Type", "application/x-protobuf");
    }

    @Override
    public byte[] buildBody() {

        AppIdMessage message = new AppIdMessage();
        // The app id is read from the UMNAdManager config each time buildBody runs, so the body
        // reflects whatever config is current then.
        message.mAppId = UMNAdManager.getInstance().mConfig.appId;
        message.mProtocolType = ProtocolType.PROTOBUF;
        Logger.d("------MaterialWlistProcessor","appId "+message.mAppId+" "+message.mProtocolType);
        return ProtoSerializer.serialize(message);
    }

    @Override
    public String getUrl() throws Exception {
        String url = ServerConfig.instance.baseUrl + "/mob/mediation/material/wlist";
        Logger.d("------MaterialWlistProcessor","url "+url);
        return url;
    }

    @Override
    public String getName() {
        // getClass() returns the runtime class, so a subclass reports its own simple name.
        return getClass().getSimpleName();
    }
}
