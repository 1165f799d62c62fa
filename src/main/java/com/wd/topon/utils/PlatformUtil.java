/*
 * Converts dp to pixels and shares images, either to WeChat through its SDK or through the system
 * share sheet after inserting the files into the media store.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.wd.topon.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 尺寸与分享
 */
public class PlatformUtil {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        // Needs no Context because it reads the system resources.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 分享图片到微信: to the moments when timeline, else to a chat.
     */
    public static void shareImageToWx(boolean timeline, Context context, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide and keeps the aspect ratio: a 600 by 900 image gives 150 by
        // 225.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        BaseApp.mWxApi.sendReq(req);
    }

    /**
     * 系统分享 of image files (File or path), put in the gallery so other apps can read them.
     */
    public static void shareImages(Context context, List<Object> images) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object image : images) {
            // Entries that are not File objects, such as path strings, become files through
            // String.valueOf.
            File file = image instanceof File ? (File) image : new File(String.valueOf(image));
            try {
                // insertImage returns null on failure and Uri.parse(null) throws, so a failed
                // image is caught and simply left out.
                uris.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fewer URIs than inputs means at least one image failed; the share still goes ahead with
        // the rest.
        if (uris.size() < images.size()) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
