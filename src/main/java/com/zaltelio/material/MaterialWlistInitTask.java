/*
 * Sends a launch request that passes its stored key and value to a LaunchRequestProcessor under
 * request type INIT. Both callbacks are empty, so the reply and any error are dropped.
 */
package com.zaltelio.material;

public class MaterialWlistInitTask extends BaseRequest {

    private final String configKey;
    private final String configValue;

    public MaterialWlistInitTask(String key, String val) {
        configKey = key;
        configValue = val;
    }

    @Override
    public RequestProcessor createRequest() {
        return new LaunchRequestProcessor(configKey, configValue);
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.INIT;
    }

    @Override
    public void onDataReceived(Response2 response) throws Exception {

    }

    @Override
    public void onErrorReceived(ErrorInfo2 errorInfo2) {

    }
}
