/*
 * Ad loader implementation whose constructor keeps nothing from the given context.
 */
package com.norvabex.sspsdk.core;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;

public class NativeAdImpl implements IQYNative {

  public NativeAdImpl(Context context) {
  }

}
