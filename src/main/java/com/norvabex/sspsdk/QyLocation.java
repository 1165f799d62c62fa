/*
 * Plain latitude and longitude pair in public mutable fields, returned by
 * QyCustomMade.getQyLocation.
 */
package com.norvabex.sspsdk;

public class QyLocation {

  public double mLatitude;
  public double mLongitude;

  /**
   * construction method.
   */
  public QyLocation(double latitude, double longitude) {
    mLatitude = latitude;
    mLongitude = longitude;
  }

}
