/*
 * Lets the user apply for equity by uploading a friends-circle screenshot, and helps them share an
 * invite card. Tapping the image asks for camera and storage permission and opens CameraActivity's
 * picker through showMineAvatarDialog. The captured or picked file goes through upAvatar, whose
 * upload listener stores the returned URL in urls. The submit button sends that URL to
 * pyq_application and closes the screen. Meanwhile init inflates an off-screen invite card with a
 * QR code, which is rendered to a bitmap for sharing to WeChat or saving to storage.
 */
package com.w.jfbd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.dialog.ShowImgDialog;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UserBean;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.CodeUtils;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.UpDataImgUtils;
import com.wd.topon.utils.Utils;
import com.zl.mylibrary.base.CameraActivity;

import java.io.File;
import java.util.HashMap;

/**
 * 获取股权
 */
public class GuquanHuodeActivity extends CameraActivity {

    /**
     * Invite card inflated without a parent by initShareView and never attached to the window, so
     * it must be measured and laid out by hand before it can be drawn.
     */
    View viewShare;
    /**
     * Empty until an upload reports back; initUpdateGo refuses to submit while it is empty.
     */
    String urls = "";
    ImageView iv_ewm;
    TextView tv_text;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout mBannerContainer;

    @Override
    protected Object getLayout() {
        return R.layout.activiity_guquanhuode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_update).setOnClickListener(view -> initUpdateGo());
        findViewById(R.id.tv_shlb).setOnClickListener(view -> initLxcist());
        findViewById(R.id.tv_syjl).setOnClickListener(view -> initsyjl());
        findViewById(R.id.tv_copy).setOnClickListener(view -> initCopy());
        findViewById(R.id.tv_down).setOnClickListener(view -> initSave());
        findViewById(R.id.tv_share).setOnClickListener(view -> initshare());
        findViewById(R.id.tv_img).setOnClickListener(view -> initImgShow());
        iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
        tv_text = (TextView) findViewById(R.id.tv_text);
        iv_ewm.setOnClickListener(view -> initUpdate());
        tv_text.setText(XApplication.PYQGQTEXT);
        mBannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
        native_ad_view = (ATNativeView) findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        AdUtils.getInstance(_activity).setCqp();
        // The invite card is built during init, before any share or save button can be tapped, so
        // viewShare exists when they render it.
        initShareView();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBannerShow(mBannerContainer);
    }

    private void initImgShow() {
        ShowImgDialog showImgDialog = new ShowImgDialog(_activity);
        showImgDialog.show();
        // Shows the example image whose URL is held by XApplication.
        showImgDialog.setData(XApplication.pyq_shilitu_game_img);
    }

    private void initshare() {
        // The false flag is passed through to PlatformUtil.shareImageToWx; the bitmap is null if
        // the drawing cache could not be produced.
        PlatformUtil.shareImageToWx(false, _activity, getShaeBitmap());
    }

    public Bitmap getShaeBitmap() {

        viewShare.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the detached card take its own content size, which then becomes its
        // layout bounds.
        viewShare.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        viewShare.layout(0, 0, viewShare.getMeasuredWidth(),
                viewShare.getMeasuredHeight());
        Bitmap bitmap = viewShare.getDrawingCache();
        if (bitmap == null) {
            return null;
        }
        // The cache bitmap is copied before caching is switched off, because disabling the drawing
        // cache destroys the bitmap it returned.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap);
        viewShare.setDrawingCacheEnabled(false);
        return bitmap2;
    }

    private void initShareView() {
        viewShare = LayoutInflater.from(_activity).inflate(R.layout.app_share, null);
        UserBean user = userinfo();
        // Without a valid stored user the card keeps its layout defaults, with no QR code and no
        // invite code.
        if (user == null) {
            return;
        }
        // The QR code encodes the user's invite link at 54 by 54 dp, converted to pixels.
        Bitmap bitmap = CodeUtils.createImage(user.getRecommend_code_link(), PlatformUtil.dip2px(_activity, 54), PlatformUtil.dip2px(_activity, 54), null);
        ((ImageView) viewShare.findViewById(R.id.iv_yqm)).setImageBitmap(bitmap);
        ((TextView) viewShare.findViewById(R.id.tv_yqm)).setText(user.getRecommend_code());

    }

    private void initSave() {
        // Android 11 (R) and newer request a different storage permission set than older versions.
        // The card is saved only if permission was granted, and the current time in milliseconds
        // is added to the file name so that repeated saves get distinct names.
        PermissionHandler.getInstance(_activity).getLosctaionPermission("需要访问您的存贮权限，不开启将无法使用该服务", new PermissionHandler.OnPermissionCallBack() {
            @Override
            public void getPermissionCallBack(boolean isHave) {
                if (isHave) {
                    Utils.viewSaveToImage(createBitmap3(viewShare), _activity, "我的邀请码" + System.currentTimeMillis());
                }
            }
        }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? XPermissions.needPermissionsSave10 : XPermissions.needPermissionsSave);
    }

    //根据View快速生成一个Bitmap
    private Bitmap createBitmap3(View v) {
        // EXACTLY forces the card to 360 by 640 dp regardless of its content, unlike
        // getShaeBitmap, which uses the content size.
        int width = View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(360), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(640), View.MeasureSpec.EXACTLY);
        v.measure(width, height);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // After layout, getWidth and getHeight equal the measured size, so the bitmap matches the
        // forced 360 by 640 dp.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The white fill is painted first so that transparent parts of the card come out white in
        // the saved image.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bmp;
    }

    private void initCopy() {
        Utils.numCopy(XApplication.PYQGQTEXT, _activity);
    }

    private void initsyjl() {
        startActivity(new Intent(this, GqlistActivity.class));
    }

    /**
     * Returns the stored user only when both openId and unionId are non-empty, otherwise null,
     * which initShareView checks for.
     */
    protected UserBean userinfo() {
        ListDataSave dataSave = new ListDataSave(_activity);
        if (dataSave.getDataList() != null) {
            UserBean userBean = dataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId())
                    && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            }
        }
        return null;
    }


    private void initLxcist() {
        startActivity(new Intent(_activity, PyqGqlistActivity.class));
    }

    private void initUpdateGo() {
        // Submitting needs an uploaded image URL first; until there is one, only a toast is shown.
        if (TextUtils.isEmpty(urls)) {
            TToastNew.show("请上传或等待上传图片");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", userinfo().getUnionId());
            // appid carries Key.NUM alongside the user's unionId and the uploaded image URL.
            params.put("appid", Key.NUM);
            params.put("pyq_image", urls);
            OkUtil.postRequestJm(Key.HttpUrl + "api/index/pyq_application", this, params, new JsonCallback<BaseResponseBean>() {
                @Override
                public void onSuccess(Response<BaseResponseBean> response) {
                    TToastNew.show(_activity, response.body().info);
                    // The screen closes after any successful response, with the server's info
                    // shown as a toast.
                    finish();
                }
            });
        }
    }

    private void initUpdate() {
        PermissionHandler.getInstance(_activity).getLosctaionPermission("需要访问您的相机与存贮权限，不开启将无法使用该服务", new PermissionHandler.OnPermissionCallBack() {
            @Override
            public void getPermissionCallBack(boolean isHave) {
                if (isHave) {
                    // Once permission is granted, the base class's picker dialog opens with 720
                    // and 720 as its size arguments.
                    showMineAvatarDialog(720, 720);
                }
            }
        }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? XPermissions.needPermissionsCameraR : XPermissions.needPermissionsCamera);
    }

    public void openPhotoAlbum(Activity at) {
        // Opens a document picker for images. On KitKat and newer the choice is narrowed to JPEG
        // and PNG, and the result returns with request code 1; a null activity does nothing.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        if (at != null) {
            at.startActivityForResult(Intent.createChooser(intent, "图片"), 1);
        }
    }

    /**
     * Camera and gallery results take the same upload path.
     */
    @Override
    protected void fromCamera(Bitmap mBitmap, File file) {
        upAvatar(mBitmap, file);
    }

    @Override
    protected void fromGallery(Bitmap mBitmap, File file) {
        upAvatar(mBitmap, file);
    }

    private void upAvatar(Bitmap mBitmap, File file) {
        // The upload is started first and the listener registered right after. getUrls then stores
        // the returned URL, assigning it through GuquanHuodeActivity.this because the parameter
        // shadows the field, and previews the image in iv_ewm.
        UpDataImgUtils.uploadImage(_activity, file);
        UpDataImgUtils.setListener(new UpDataImgUtils.ImgListener() {
            @Override
            public void getUrls(String urls) {
                GuquanHuodeActivity.this.urls = urls;
                Glide.with(_activity).load(urls).error(R.mipmap.add_img).into(iv_ewm);
            }
        });
    }
}
