/*
 * Outcome of an ImageLoader.load call: either a decoded bitmap or an error text.
 */
package com.ixvovo.openadsdk.image;

import android.graphics.Bitmap;

public interface IImageCallBack {

    void onSuccess(Bitmap bitmap);

    void onFailure(String errorMsg);
}
