/*
 * Error handed to listeners, exposing its code and message only through toString.
 */
package cn.evvitra.ad.inland.core.config;

public class EvvitraAdError {
    private final int code;
    private final String message;

    public EvvitraAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "EvvitraAdError{code=" + code + ", message='" + message + "'}";
    }
}
