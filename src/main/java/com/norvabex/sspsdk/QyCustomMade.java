/*
 * Hooks that the host app subclasses. Only getOaid is abstract, so a subclass must implement it;
 * every other method has an overridable default: the identity, user, device and location getters
 * return null, the switches return fixed strings, and the permission checks return true.
 */
package com.norvabex.sspsdk;

public abstract class QyCustomMade {

  /**
    * alist 是否联网
    */
  public boolean alist() {
    return true;
  }

  /**
    * adxAdSwitch adx联网开关
    */
  public String getAdxAdSwitch() {
    // The switch is passed as a string; the default is "1".
    return "1";
  }

  public boolean canUseNotification() {
    return true;
  }

  /**
    * getAppMode app mode
    *
    * @return int
    */
  public int getAppMode() {
    return 0;
  }

  public String getChannelId() {
    return null;
  }

  public String getDevMac() {
    return null;
  }

  public String getDeviceFingerprint() {
    return null;
  }

  public String getIqid() {
    return null;
  }

  /**
   * oaid
   */
  public abstract String getOaid();

  /**
   * personalAdSwitch 是否开启个性化广告
   */
  public String getPersonalAdSwitch() {
    // Defaults to the string "0", in contrast to getAdxAdSwitch's "1".
    return "0";
  }

  /**
    * getQyLocation 获取经纬度
    *
    * @return currentLoc
    */
  public QyLocation getQyLocation() {
    return null;
  }

  public String getQyid() {
    return null;
  }

  /**
    * registration 是否拦截.
    */
  public boolean registration(String url) {
    // Receives a url and by default returns false for every url.
    return false;
  }

  /**
    * userId
    */
  public String getUserId() {
    return null;
  }

  /**
    * userType
    */
  public String getUserType() {
    return null;
  }

  /**
    * userCookie
    */
  public String getUserCookie() {
    return null;
  }

  /**
    * 获取IMEI.
    */
  public String getDevImei() {
    return null;
  }

  /**
    * getDevAndroidId 获取androidid.
    */
  public String getDevAndroidId() {
    return null;
  }

  /**
    * getWifiSSID 获取wifi的ssid.
    */
  public String getWifiSSID() {
    return null;
  }

  /**
    * isCanUsePhoneIMEI 是否可以获取IMEI, 默认可以获取.
    */
  public boolean isCanUsePhoneIMEI() {
    return true;
  }

  /**
    * isCanUsePhoneAndroidId 是否可以获取androidId, 默认可以获取.
    */
  public boolean isCanUsePhoneAndroidId() {
    return true;
  }

  /**
    * isCanUsePhoneMacAddress 是否可以获取macAddress, 默认可以获取.
    */
  public boolean isCanUsePhoneMacAddress() {
    return true;
  }

  /**
    * isCanUsePhoneWifiSSID 是否可以获取ssid, 默认可以获取.
    */
  public boolean isCanUsePhoneWifiSSID() {
    return true;
  }

}
