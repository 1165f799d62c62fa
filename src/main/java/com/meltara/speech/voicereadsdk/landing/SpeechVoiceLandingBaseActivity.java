/*
 * Builds a download landing page from the LandingPageDetails passed in the intent extra
 * "extra_landing_page_details". onCreate sets the subclass's layout, then initView fills the top
 * mark, icon and name and wires the button to this ad's AdDownloader. The activity registers
 * itself as that downloader's listener, so onAdStart, onAdProgress, onAdReady and onAdClose
 * rewrite the button text as the download moves on. onDestroy removes the listener again.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

/**
 * Base of the download landing pages: the top mark, the app's icon and name, and a download button
 * that downloads the package and then installs it.
 */
public abstract class SpeechVoiceLandingBaseActivity extends BaseActivity implements AdDownloader.DownloadListener {

    /**
     * Read from the intent in onCreate, and initView dereferences it at once, so a launch without
     * the extra fails there.
     */
    public LandingPageDetails landingPageDetails;
    /**
     * Stays null until initView runs, which is why onDestroy checks it before unregistering.
     */
    public AdDownloader downloader;
    public TextView downloadButton;

    /**
     * The layout must contain the top container, icon, name and download views that initView looks
     * up by id.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that its findViewById calls find the views.
        setContentView(getLayoutId());
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        initView();
    }

    public void initView() {
        AdvertDistributeDetails advertDetails = landingPageDetails.getAdvertDetails();
        TopMarkFragment.obtainFragmentWithNormal(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
        ImageView iconView = findViewById(R.id.xlx_voice_iv_icon);
        ImageLoader.getInstance().loadImage(this, advertDetails.getIconUrl(), iconView);
        TextView nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        nameView.setText(advertDetails.getAdName());

        // The downloader is obtained for this ad's id, log id and package name.
        downloader = AdDownloader.getInstance(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        downloader.addListener(this);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        // A package that is already downloaded shows the install text from the start, without
        // waiting for onAdReady.
        if (downloader.isDownloaded()) {
            downloadButton.setText("立即安装");
        }
        downloadButton.setOnClickListener(v -> {
            // This is checked on each click, so a download that finished meanwhile installs
            // instead of starting again.
            if (downloader.isDownloaded()) {
                downloader.install();
            } else {
                downloader.startDownload(landingPageDetails, "landing_download_click");
            }
        });
    }

    @Override
    public void onAdReady(String packageName) {
        downloadButton.setText("立即安装");
    }

    @Override
    public void onAdStart() {
        downloadButton.setText("下载中 0%");
    }

    @Override
    public void onAdClose() {
        downloadButton.setText("重新下载");
    }

    @Override
    public void onAdProgress(int progress) {
        downloadButton.setText("下载中 " + progress + "%");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            // Unregistering stops progress callbacks from reaching the button of a destroyed page.
            downloader.removeListener(this);
        }
    }
}
