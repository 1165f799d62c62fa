/*
 * Lists an app's permissions from the AdvertAppInfo passed in the intent, with a back button in
 * the title bar and a download button. start always marks the launch as not from web and with a
 * finish animation. onCreate reads those flags, falling back to false and to the field default
 * true, and hides the download button when the page was opened from web. finish plays a
 * slide-out-to-the-right transition only when finishAnim is true.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.listener.AppPermissionAdapter;
import com.meltara.speech.voicereadsdk.listener.PermissionBackClickListener;
import com.meltara.speech.voicereadsdk.listener.PermissionDownloadClickListener;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceTitleBar;

/**
 * 应用权限隐私页
 */
public class SpeechVoiceAppPermissionActivity extends BaseActivity {

    public LandingPageDetails landingDetails;
    public AdvertAppInfo appInfo;
    public boolean fromWeb;
    public RecyclerView permissionList;
    /**
     * Controls whether finish plays the slide transition; it stays true unless the intent carries
     * false.
     */
    public boolean finishAnim = true;


    public static void start(Context context, LandingPageDetails landingPageDetails, AdvertAppInfo appInfo) {
        Intent intent = new Intent(context, SpeechVoiceAppPermissionActivity.class);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        intent.putExtra("extra_advert_app_info", appInfo);
        intent.putExtra("isWebOpen", false);
        intent.putExtra("finish_anim", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_permission);

        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        appInfo = getIntent().getParcelableExtra("extra_advert_app_info");
        fromWeb = getIntent().getBooleanExtra("isWebOpen", false);
        // The field's own value, true, serves as the default when the extra is absent.
        finishAnim = getIntent().getBooleanExtra("finish_anim", finishAnim);

        XlxVoiceTitleBar titleBar = findViewById(R.id.xlx_voice_title_bar);
        titleBar.setOnBackClickListener(new PermissionBackClickListener(this));

        permissionList = findViewById(R.id.xlx_voice_rv_permission);
        BaseRecyclerAdapter<AppPermission> adapter = new AppPermissionAdapter(this, R.layout.xlx_voice_activity_app_permission_item);
        // The rows shown come from appInfo.appPermissionList.
        adapter.setData(appInfo.appPermissionList);
        permissionList.setAdapter(adapter);

        TextView downloadText = findViewById(R.id.xlx_voice_tv_download_text);
        downloadText.setText(appInfo.downloadButtonText);

        View downloadButton = findViewById(R.id.xlx_voice_layout_download);
        // Pages opened from web get no download button; the click listener is still attached, but
        // the view is gone.
        downloadButton.setVisibility(fromWeb ? View.GONE : View.VISIBLE);
        downloadButton.setOnClickListener(new PermissionDownloadClickListener(this));

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the slide animations replace the default closing
        // transition.
        if (finishAnim) {
            overridePendingTransition(R.anim.xlx_voice_activity_slide_in_right, R.anim.xlx_voice_activity_slide_out_right);
        }
    }
}
