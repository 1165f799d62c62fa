/*
 * Abstract privacy hooks the host app implements; commonParams sends the value of getOaid with
 * each request once a controller is configured.
 */
package cn.evvitra.ad.inland.base.util.init;

/**
 * 隐私控制：由媒体决定 SDK 可以使用哪些设备信息
 */
public abstract class EvvitraPrivateController {

    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract EvvitraLocation getLocation();

    public abstract boolean isCanUseGaid();

    public abstract String getOaid();
}
