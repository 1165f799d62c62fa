/*
 * Code and message pair for request failures; the two shared constants are what the body tasks
 * report, and EvvitraBaseAd copies them into an EvvitraAdError for the listener.
 */
package cn.evvitra.ad.inland.base.util.config;

public class EvvitraAdBaseError {

    public static final EvvitraAdBaseError NO_FILL_BODY = new EvvitraAdBaseError(10002, "no fill body");
    public static final EvvitraAdBaseError SERVER_DATA_JSON_IS_NULL = new EvvitraAdBaseError(10003, "server data json is null");

    private final int errorCode;
    private final String errorMsg;

    public EvvitraAdBaseError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
