/*
 * Base of the interaction cards shown under the ad material. withDetails stores the landing page
 * details in the arguments, and onCreate reads them back along with their advert details.
 * onCreateView builds a vertical card of icon, name, the subclass's addCardContent part and a
 * confirm button. A click on the button records itself in confirmButtonClicked and, when the host
 * activity implements MediaIntroduceFragment.OnMediaListener, asks it to jump.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce.interact;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.meterial.MediaIntroduceFragment;

/**
 * Card under the material: the app's icon and name and a button that opens the landing page.
 * Subclasses add their own part to the card.
 */
public abstract class InteractBaseFragment extends Fragment {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    /**
     * A plain field, false for each new instance; the host reads it through
     * isConfirmButtonClicked.
     */
    public boolean confirmButtonClicked;

    /**
     * Generic so each subclass's newInstance gets its own type back. The details go into the
     * arguments rather than a field, so they are restored when the system recreates the fragment.
     */
    public static <T extends InteractBaseFragment> T withDetails(T fragment, LandingPageDetails details) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_landing_page_details", details);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landingPageDetails = requireArguments().getParcelable("extra_landing_page_details");
        // Runs before onCreateView, so advertDetails is set when subclasses read it in
        // addCardContent.
        advertDetails = landingPageDetails.getAdvertDetails();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout cardLayout = new LinearLayout(inflater.getContext());
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        cardLayout.setBackgroundColor(Color.WHITE);
        ImageView iconView = new ImageView(inflater.getContext());
        ImageLoader.getInstance().loadImage(inflater.getContext(), advertDetails.getIconUrl(), iconView);
        cardLayout.addView(iconView);
        TextView nameView = new TextView(inflater.getContext());
        nameView.setTextColor(Color.BLACK);
        nameView.setText(advertDetails.getAdName());
        cardLayout.addView(nameView);
        // Subclass content sits between the name and the button; the base version adds nothing.
        addCardContent(cardLayout);
        TextView confirmButton = new TextView(inflater.getContext());
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(Color.parseColor("#EC9200"));
        confirmButton.setGravity(Gravity.CENTER);
        // The button text is the material's first button label, or the fixed fallback text when
        // that list is null or empty.
        confirmButton.setText(landingPageDetails.getMaterialConfig().getButtons() == null
                || landingPageDetails.getMaterialConfig().getButtons().isEmpty() ? "立即查看" : landingPageDetails.getMaterialConfig().getButtons().get(0));
        confirmButton.setOnClickListener(v -> {
            confirmButtonClicked = true;
            // Without a host that implements OnMediaListener, the click only sets the flag.
            if (getActivity() instanceof MediaIntroduceFragment.OnMediaListener) {
                ((MediaIntroduceFragment.OnMediaListener) getActivity()).onJump(false);
            }
        });
        cardLayout.addView(confirmButton);
        return cardLayout;
    }

    public void addCardContent(LinearLayout cardLayout) {
    }

    public boolean isConfirmButtonClicked() {
        return confirmButtonClicked;
    }
}
