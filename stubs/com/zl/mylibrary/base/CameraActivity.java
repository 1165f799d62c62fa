// Stand-in for the com.zl.mylibrary helper library (not in the tree, not served by any registry): an
// activity base that lets the user take a photo or pick one from the gallery, scales it to the asked size,
// saves it to the cache folder and hands Bitmap and File to fromCamera / fromGallery.
package com.zl.mylibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_GALLERY = 7002;
    protected Activity _activity;
    private int outWidth;
    private int outHeight;

    protected abstract Object getLayout();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        setContentView((Integer) getLayout());
        init(savedInstanceState);
    }

    /** Offers camera or gallery; the picture comes back scaled to fit width x height. */
    public void showMineAvatarDialog(int width, int height) {
        outWidth = width;
        outHeight = height;
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择", "取消"}, (dialog, which) -> {
                    if (which == 0) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else if (which == 1) {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                    }
                })
                .show();
    }

    protected void fromCamera(Bitmap bitmap, File file) {
    }

    protected void fromGallery(Bitmap bitmap, File file) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                Bitmap bitmap = scale((Bitmap) data.getExtras().get("data"));
                fromCamera(bitmap, save(bitmap));
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    Bitmap bitmap = scale(BitmapFactory.decodeStream(in));
                    fromGallery(bitmap, save(bitmap));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap scale(Bitmap source) {
        float ratio = Math.min(1f, Math.min(outWidth / (float) source.getWidth(), outHeight / (float) source.getHeight()));
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * ratio)),
                Math.max(1, Math.round(source.getHeight() * ratio)), true);
    }

    private File save(Bitmap bitmap) throws Exception {
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
