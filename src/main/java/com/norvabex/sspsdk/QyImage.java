/*
 * Abstract image whose subclasses supply its HTTP URL.
 */
package com.norvabex.sspsdk;

public abstract class QyImage {

  public QyImage() {
    // default constructor
  }

  public abstract String getHttpUrl();

}
