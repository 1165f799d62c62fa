/*
 * Full-screen view for the DSP's own creative: the image from imageUrl fills it, and a corner
 * label shows the skip word and the countdown. load downloads and decodes the image on a new
 * thread, then hands the bitmap to the main thread. start runs both after loading and on
 * attachment, so it works whichever comes first, and the loaded, started, ticking and closed flags
 * are shared on the main thread.
 */
package com.fenneLin.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneLin.ad.AdConfig;
import com.fenneLin.utils.AdLogger;
import com.fenneLin.utils.ThreadHelper;

import java.io.InputStream;
import java.net.URL;

/**
 * The DSP's own creative: the image at the config's imageUrl with a skip word and a countdown.
 * Loaded once the image has arrived; shown once loaded and on screen; closed when the countdown
 * ends or after a skip (skip, then close), and then it leaves its parent.
 */
public class SplashAddView extends FrameLayout {

    private static final int SECONDS = 5;

    private final ImageView image;
    private final TextView skip;
    private Listener listener;
    private boolean loaded;
    private boolean started;
    private boolean closed;
    private boolean ticking;
    /**
     * Seconds still to count: starting from 5, the label reads 5 down to 1 and the sixth tick
     * closes, about five seconds after show.
     */
    private int left = SECONDS;

    public SplashAddView(Activity activity) {
        super(activity);
        setBackgroundColor(0xFF1F2A44);
        image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skip = new TextView(activity);
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setPadding(24, 8, 24, 8);
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Clicks and skips before show are ignored, because started is set only once the image is
        // loaded and the view is on screen.
        image.setOnClickListener(v -> {
            if (started) {
                listener.onAdClick();
            }
        });
        skip.setOnClickListener(v -> {
            if (started) {
                close(true);
            }
        });
    }

    public void load(final AdConfig config, Listener l) {
        listener = l;
        new Thread(() -> {
            Bitmap bitmap = null;
            // Any failure to open or read the stream leaves bitmap null, and BitmapFactory also
            // returns null for data it cannot decode; both end in onError.
            try (InputStream in = new URL(config.getImageUrl()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Throwable t) {
                AdLogger.log("SplashAddView", "creative failed: " + config.getImageUrl(), t);
            }
            final Bitmap b = bitmap;
            ThreadHelper.getInstance().post(() -> {
                if (b == null) {
                    listener.onError();
                    return;
                }
                image.setImageBitmap(b);
                loaded = true;
                listener.onAdLoaded();
                start();
            }, 0);
        }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    private void start() {
        if (!loaded || !isAttachedToWindow()) {
            return;
        }
        // A view that is removed and added again keeps started, so onAdShow is not repeated; the
        // countdown resumes where it stopped unless a tick is already pending.
        if (started) {
            if (!ticking) {
                tick();
            }
            return;
        }
        started = true;
        listener.onAdShow();
        tick();
    }

    /**
     * Counts down once a second while on screen; a view taken off screen stops counting.
     */
    private void tick() {
        // Cleared first, so that a tick which stops here because the view is closed or off screen
        // lets start begin counting again later.
        ticking = false;
        if (closed || !isAttachedToWindow()) {
            return;
        }
        if (left == 0) {
            close(false);
            return;
        }
        skip.setText("跳过 " + left--);
        ticking = true;
        ThreadHelper.getInstance().post(this::tick, 1000);
    }

    private void close(boolean skipped) {
        closed = true;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (skipped) {
            listener.onAdSkip();
        }
        listener.onAdClose();
    }

    public interface Listener {
        void onError();

        void onAdLoaded();

        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdSkip();
    }
}
