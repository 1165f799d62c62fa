// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.model;

public class AdError {
    public String code;
    public String msg;

    public static AdError parseErr(String code, String msg) {
        AdError error = new AdError();
        error.code = code;
        error.msg = msg;
        return error;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
