/*
 * Download card that adds the ad's introduction text, in the same colour as the confirm button's
 * background, between the app name and the button.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce.interact;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Download card with the ad's introduction as a tag line.
 */
public class DownloadTagFragment extends InteractBaseFragment {

    public static DownloadTagFragment newInstance(LandingPageDetails details) {
        return withDetails(new DownloadTagFragment(), details);
    }

    @Override
    public void addCardContent(LinearLayout cardLayout) {
        TextView tagView = new TextView(cardLayout.getContext());
        tagView.setTextColor(Color.parseColor("#EC9200"));
        // The text comes from advertDetails, which onCreate sets before onCreateView calls this.
        tagView.setText(advertDetails.getAdIntroduce());
        cardLayout.addView(tagView);
    }
}
