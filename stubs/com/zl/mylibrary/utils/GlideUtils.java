// Stand-in for the com.zl.mylibrary helper library (not in the tree, not served by any registry): image
// loading through Glide.
package com.zl.mylibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
    /** Placeholder shown while loading and on failure. */
    public static int REPLACE_PRODUCT_ID = android.R.drawable.ic_menu_gallery;

    public static void loadImage(String url, int placeholder, ImageView view) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
