/*
 * Shows the user's invitation code and a QR image of the invitation link, and lets the user copy
 * the code, save a poster image or share it. initfz also inflates a separate share layout that is
 * never attached to the window. createBitmap3 measures that layout at a fixed 360×640 dp and draws
 * it onto a white bitmap. Saving uses that bitmap once permission is granted. Sharing builds it on
 * a background thread, writes it to a cache file and then shares it from the UI thread.
 */
package com.w.jfbd.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.w.jfbd.R;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.BitmapUtil;
import com.wd.topon.utils.CodeUtils;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YqmActivity extends MyBaseActivity {
    TextView tvYqm;
    ImageView ivYqm, copy;
    View viewShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_yqm);
        StatusBarUtil.transparencyBar(_activity);
        // An empty listener makes the root view clickable, so taps on it are consumed by this
        // view.
        findViewById(R.id.cl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvYqm = findViewById(R.id.tv_yqm);
        ivYqm = findViewById(R.id.iv_yqm);
        copy = findViewById(R.id.copy);
        findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] needPermissionsCamera;
                // API 30 (R) and above get the R permission list; older versions get the other
                // list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //Android 11 及以上使用对应的权限列表
                    needPermissionsCamera = XPermissions.needPermissionsCameraR;
                } else {
                    //Android 11 以下版本
                    needPermissionsCamera = XPermissions.needPermissionsCamera;
                }
                PermissionHandler.getInstance(_activity).getLosctaionPermission("", new PermissionHandler.OnPermissionCallBack() {
                    @Override
                    public void getPermissionCallBack(boolean isPermission) {
                        // Only a granted result saves; a denial does nothing. The timestamp in the
                        // file name gives each save a new name.
                        if (isPermission) {
                            Bitmap bitmap =  createBitmap3(viewShare);
                            Utils.viewSaveToImage(bitmap,_activity, "我的邀请码" + System.currentTimeMillis());
                        }
                    }
                }, needPermissionsCamera);

            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }

        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.numCopy(userinfo().getRecommend_code(), _activity);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initfz();
        AdUtils.getInstance(_activity).setCqp();
    }

    public void initfz() {
        tvYqm.setText(userinfo().getRecommend_code());
        // The QR bitmap is 54 dp square and is reused both on screen and in the share poster.
        Bitmap erweima = CodeUtils.createImage(userinfo().getRecommend_code_link(), PlatformUtil.dip2px(_activity, 54), PlatformUtil.dip2px(_activity, 54), null);
        ivYqm.setImageBitmap(erweima);
        // Inflated with no parent, so it is not on screen and has no size until createBitmap3
        // measures it.
        viewShare = LayoutInflater.from(_activity).inflate(R.layout.app_share, null);
        ImageView appshare_ewm = viewShare.findViewById(R.id.iv_yqm);
        TextView tvNickname = viewShare.findViewById(R.id.tv_yqm);
        tvNickname.setText(userinfo().getRecommend_code());
        appshare_ewm.setImageBitmap(erweima);
    }

    /*分享*/
    private void initShare() {
        // Rendering the poster and writing the file run off the UI thread; only shareImages is
        // posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Object> imagePaths = new ArrayList<>();
                    File mSharePic = getAView();
                    // When the file could not be written, the share call still runs, with an empty
                    // list.
                    if (mSharePic != null) {
                        imagePaths.add(mSharePic);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlatformUtil.shareImages(_activity, imagePaths);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null if writing fails with IOException; otherwise returns the cached file named a_
     * plus the current time in milliseconds, with a .png extension.
     */
    private File getAView() {
        try {
            Bitmap bitmap = createBitmap3(viewShare);
            return BitmapUtil.saveCacheFile(bitmap, "a_" + System.currentTimeMillis() + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*view转bitmap*/
    private Bitmap createBitmap3(View v) {
        // 1、按固定尺寸测量并布局控件
        v.measure(View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(360), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(640), View.MeasureSpec.EXACTLY));
        // EXACTLY specs force the size whatever the layout asks for; at a density of 3, 360 dp by
        // 640 dp becomes a 1080 by 1920 px bitmap.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        int mW = v.getWidth();
        int mH = v.getHeight();
        // 2、创建和控件同样大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
        // 3、创建canvas，并使之以bitmap为底
        Canvas canvas = new Canvas(bitmap);
        // 4、给canvas填上白色背景
        canvas.drawColor(Color.WHITE);
        // 5、把控件的内容绘制在我们创建的bitmap上
        v.draw(canvas);
        // The caller owns the returned bitmap; the view is not changed except for its measured
        // size and layout.
        return bitmap;
    }
}
