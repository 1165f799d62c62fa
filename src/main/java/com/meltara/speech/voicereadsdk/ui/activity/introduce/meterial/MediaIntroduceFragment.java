/*
 * Shows the material picture full size and plays its media through an IAudioStrategy, acting as
 * the player's media listener. startPlay registers with the player, plays the media URL and starts
 * a half-second progress loop; onPlayEnd and onPlayError stop the loop and tell the listener
 * according to its interface. needPlay decides whether onResume and reattachMediaPlayer replay,
 * while onPause always pauses. All of these need onCreate to have set the player.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce.meterial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.helper.MainThreadHandler;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

/**
 * The ad's material: its picture with its media played over it. Play progress goes to the page
 * every half second; the end of the media asks the page to move on.
 */
public class MediaIntroduceFragment extends Fragment implements TopMarkFragment.OnMediaControlListener, IMediaListener {

    public LandingPageDetails landingPageDetails;
    public PlayProgressListener listener;
    /**
     * True from the start, so onResume replays whenever the player can play, even before startPlay
     * was called.
     */
    public boolean needPlay = true;
    public IAudioStrategy player;
    /**
     * Reports the position only while the player plays and a listener is set, but posts itself
     * again on every run. The loop therefore ends only through removeCallbacks in onPlayEnd,
     * onPlayError or onDestroy.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && listener != null) {
                listener.onPlayProgress(player.getCurrentPosition());
            }
            MainThreadHandler.HANDLER.postDelayed(this, 500);
        }
    };

    public interface PlayProgressListener {
        void onPlayProgress(long mills);
    }

    /**
     * The completion flag is true when the media ended and false when playback failed.
     */
    public interface MediaPlayListener extends PlayProgressListener {
        void onPlayComplete(boolean complete);
    }

    public interface OnMediaListener extends PlayProgressListener {
        void onJump(boolean finishCurPage);
    }

    /**
     * A fragment already in the container is reused and just gets the new listener; a new one is
     * added with commitNow, so it is attached when returned.
     */
    public static MediaIntroduceFragment obtainFragment(FragmentManager fm, int containerId, LandingPageDetails details, PlayProgressListener listener, boolean floatMode) {
        Fragment fragment = fm.findFragmentById(containerId);
        MediaIntroduceFragment instance;
        if (fragment instanceof MediaIntroduceFragment) {
            instance = (MediaIntroduceFragment) fragment;
        } else {
            instance = new MediaIntroduceFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_landing_page_details", details);
            instance.setArguments(bundle);
            fm.beginTransaction().add(containerId, instance).commitNow();
        }
        instance.listener = listener;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landingPageDetails = requireArguments().getParcelable("extra_landing_page_details");
        player = AudioStrategyProvider.getAudioStrategy(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadImage(inflater.getContext(), getBackgroundUrl(), imageView);
        return imageView;
    }

    public void setMediaPlayListener(MediaPlayListener listener) {
        this.listener = listener;
    }

    public void setNeedPlay(boolean needPlay) {
        this.needPlay = needPlay;
        // Turning play off pauses at once; turning it on only sets the flag, and play resumes at
        // the next onResume or reattach.
        if (!needPlay && player != null) {
            player.pause();
        }
    }

    public void startPlay() {
        needPlay = true;
        player.setMediaListener(this);
        player.play(landingPageDetails.getMaterialConfig().getMediaUrl());
        // Removing first keeps a single progress loop when startPlay runs more than once.
        MainThreadHandler.HANDLER.removeCallbacks(progressRunnable);
        MainThreadHandler.HANDLER.post(progressRunnable);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getBackgroundUrl() {
        return landingPageDetails.getMaterialConfig().getMaterialPic();
    }

    /** Takes the shared player back after another page used it. */
    public void reattachMediaPlayer() {
        player.setMediaListener(this);
        if (needPlay) {
            player.replay();
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        player.setDeviceMuted(mute);
    }

    @Override
    public void onPlayEnd() {
        MainThreadHandler.HANDLER.removeCallbacks(progressRunnable);
        if (listener instanceof OnMediaListener) {
            // The final position is reported as the full duration, since the stopped loop may lag
            // the end by up to 500 ms. OnMediaListener is checked first, so a listener
            // implementing both interfaces gets the jump, not onPlayComplete.
            listener.onPlayProgress(player.getDuration());
            ((OnMediaListener) listener).onJump(false);
        } else if (listener instanceof MediaPlayListener) {
            ((MediaPlayListener) listener).onPlayComplete(true);
        }
    }

    @Override
    public void onPlayError() {
        MainThreadHandler.HANDLER.removeCallbacks(progressRunnable);
        // Only a MediaPlayListener learns of a failure; an OnMediaListener gets no call.
        if (listener instanceof MediaPlayListener) {
            ((MediaPlayListener) listener).onPlayComplete(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needPlay && player.canPlay()) {
            player.replay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadHandler.HANDLER.removeCallbacks(progressRunnable);
        // The loop is removed so no tick runs after destroy, and the player is asked to drop this
        // fragment as its media listener.
        player.clearMediaListener(this);
    }
}
