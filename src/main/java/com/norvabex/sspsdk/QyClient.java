/*
 * Initialises the SDK in the constructor, in order: SdkInitializer with the main-process name,
 * then ConfigManager, then ContextInitializer; each createAdNative call returns a new
 * NativeAdImpl.
 */
package com.norvabex.sspsdk;

import android.content.Context;

import com.norvabex.sspsdk.core.ConfigManager;
import com.norvabex.sspsdk.core.NativeAdImpl;
import com.norvabex.sspsdk.core.setup.ContextInitializer;
import com.norvabex.sspsdk.util.SdkInitializer;

public final class QyClient {

  public QyClient(QySdkConfig sdkConfig, Context context) {
    SdkInitializer.init(context, sdkConfig.getMainProcessName());
    ConfigManager.init(sdkConfig);

    ContextInitializer.init(context);
  }

  public IQYNative createAdNative(Context context) {
      return new NativeAdImpl(context);
  }
}
