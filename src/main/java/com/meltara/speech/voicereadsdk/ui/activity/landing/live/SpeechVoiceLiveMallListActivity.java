/*
 * Shows the goods attached to a live landing page as a vertical list. onCreate reads the landing
 * details from the launching intent and reports a show event. It then builds the list and fills it
 * from goods data in the intent, or, if none was passed, sends an accessory request with an
 * AccessoryCallback holding this activity. showAccessory refills the goodsList shared with the
 * adapter. Tapping an item opens a web page for it and reports a click. Closing slides the screen
 * out downward.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.decoration.SpacingItemDecoration;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.adapter.LiveMallGoodsAdapter;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.api.AccessoryRequest;
import com.meltara.speech.voicereadsdk.analytics.EventReporter;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.callback.AccessoryCallback;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;
import com.meltara.speech.voicereadsdk.util.DensityUtils;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechVoiceLiveMallListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public TextView adNameView;
    public ImageView backView;

    public LiveMallGoodsAdapter goodsAdapter;
    /**
     * Handed to the adapter by reference in initViews, so it must be changed in place (clear and
     * add), never reassigned, or the adapter would keep showing the old list.
     */
    public List<LiveVideoGood> goodsList = new ArrayList<>();

    public AdvertDistributeDetails advertDetails;
    public LandingPageDetails landingDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.apply(this);
        setContentView(R.layout.xlx_voice_activity_live_mall_list);
        // The intent must carry this extra, since its advert details are read at once on the next
        // line.
        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();
        EventReporter.report("live_goods_list_show");
        // Must run before showAccessory, which writes into adNameView and goodsAdapter created
        // here.
        initViews();
        LiveVideoAccessory liveVideoAccessory = getIntent().getParcelableExtra("extra_goods_data");
        // Goods passed in the intent are shown at once; without them the same data is fetched by
        // ad id and log id.
        if (liveVideoAccessory == null) {
            new AccessoryRequest().requestAccessory(advertDetails.getAdId(), advertDetails.getLogId(), "normal", new AccessoryCallback(this));
        } else {
            showAccessory(liveVideoAccessory);
        }
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.xlx_voice_rv_mall_list);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        backView = findViewById(R.id.xlx_voice_iv_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every spacing argument after the index is the same 10dp, converted to pixels for the
        // screen density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DEFAULT_INDEX, DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)));
        backView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SpeechVoiceLiveMallListActivity.this.finish();
            }
        });
        goodsAdapter = new LiveMallGoodsAdapter(goodsList);
        recyclerView.setAdapter(goodsAdapter);
        // Opens the item's URL with its ad name as title and its ad id as a string. The window
        // height proportion comes from the landing page's advert type config. Then a click is
        // reported with page source "list".
        goodsAdapter.onItemClickListener = item -> {
            SpeechWebViewActivity.startWithTitleAndAccessory(this, item.getUrl(), landingDetails, "", item.getAdName(), true, item.getAdId() + "", landingDetails.getAdvertTypeConfig().getWindowHeightProportion());
            HashMap<String, Object> map = new HashMap<>();
            map.put("accessory_ad_id", item.getAdId());
            map.put("page_source", "list");
            EventReporter.report("live_goods_click", map);
        };
    }

    public final void showAccessory(LiveVideoAccessory accessory) {
        adNameView.setText(accessory.getTitle());
        // Replaces rather than appends, so calling it twice shows only the second accessory's
        // goods; duplicates inside one list are kept.
        goodsList.clear();
        goodsList.addAll(accessory.getAccessoryList());
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the bottom slide animations apply to this closing
        // transition.
        overridePendingTransition(R.anim.xlx_voice_slide_in_bottom, R.anim.xlx_voice_slide_out_bottom);
    }
}
