// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
package com.sigmob.windad;

public class WindAdError {
    /** Load with an empty placement id. */
    public static final WindAdError ERROR_PLACEMENT_EMPTY = new WindAdError(600100, "placementId is empty");
    /** Show before load, or without a started activity. */
    public static final WindAdError ERROR_NOT_READY = new WindAdError(600101, "ad not ready or no activity");

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + " " + message;
    }
}
