/*
 * Fetches the material whitelist and keeps it both in memory and in a file. createRequest supplies
 * a MaterialWlistRequest, and onDataReceived parses the reply body with ResponseParser and then
 * WlistResponse.parse. When the result code is 0 and the map is present, a task on TaskExecutor
 * copies the map into WlistCache.entries and writes it to a file under the external cache
 * directory. A null parse result goes to onErrorReceived, which only logs.
 */
package com.zaltelio.material;

import com.zaltelio.utils.BaseUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialWlistProcessor extends BaseRequest {

    @Override
    public RequestProcessor createRequest() {
        return new MaterialWlistRequest();
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.REQUESTAD;
    }

    @Override
    public void onDataReceived(Response2 response) throws Exception {
        // Exceptions thrown while parsing are not caught here; they propagate to the caller
        // because onDataReceived is declared throws Exception.
        WlistResponse wlistResponse = WlistResponse.parse(ResponseParser.parse(response.getBody()));
        if(wlistResponse != null){
            if (Logger.enabled)
                Logger.d("------MaterialWlistProcessor","onDataReceived 000 "+LogFormatter.format(wlistResponse));
            // A non-zero resultCode or a null map ends the call quietly, with no cache update and
            // no error callback.
            if(wlistResponse.resultCode == 0 && wlistResponse.wlistData != null){
                // The copy and the file write run on the executor thread, so onDataReceived
                // returns before WlistCache.entries changes.
                TaskExecutor.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        try{
                            // Keep the whitelist in memory and persist it to the external cache dir
                            Map mapData = wlistResponse.wlistData;
                            if (mapData != null){
                                // Assigning a fresh map replaces the whole whitelist, so keys
                                // missing from the new reply are dropped. ConcurrentHashMap
                                // rejects null keys and values, and such an entry throws into the
                                // catch below.
                                WlistCache.entries = new ConcurrentHashMap<>(mapData);
                                // Without an external cache directory the whitelist stays in
                                // memory only and nothing is written.
                                if(BaseUtils.getContext().getExternalCacheDir() != null){
                                    String path =  BaseUtils.getContext().getExternalCacheDir().getPath();
                                    FileCacheWriter.write(path + File.separator + WlistCache.fileName, WlistCache.fileName, WlistCache.entries);

                                }
                            }else{
                                onErrorReceived(new ErrorInfo2("-9008","pb 解析失败！"));
                            }
                        }catch (Exception e){
                            Logger.d("------MaterialWlistProcessor","onDataReceived Exception "+e.getMessage());
                        }
                    }
                });


            }
        }else{
            Logger.d("------MaterialWlistProcessor","onDataReceived 失败");
            onErrorReceived(new ErrorInfo2("-9008","pb 解析失败！"));
        }
    }

    @Override
    public void onErrorReceived(ErrorInfo2 errorInfo) {
        Logger.d("------MaterialWlistProcessor","onErrorReceived 失败"+errorInfo.msg);
    }
}
