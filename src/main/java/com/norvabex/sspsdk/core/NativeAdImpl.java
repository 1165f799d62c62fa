package com.norvabex.sspsdk.core;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;

public class NativeAdImpl implements IQYNative {

  private final Context context;

  public NativeAdImpl(Context context) {
    this.context = context;
  }

}
