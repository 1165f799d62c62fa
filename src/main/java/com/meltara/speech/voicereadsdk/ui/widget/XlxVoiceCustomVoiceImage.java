/*
 * Builds a press-and-hold record button: holding it tells the registered VoiceRecordListener
 * objects to start recording and shows recording feedback, and releasing it switches to a
 * verifying state and tells them that recording finished. The touch listener on btnImage drives
 * this through the shared recording flag, the listeners list and openPackageModel, which relaxes
 * the microphone permission check and skips the start sound. showVerifying disables the button
 * until resetState enables it again. resetState then, through stopRecording, tells listeners to
 * stop and turns the ripple animation back on.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.track.EventTracker;
import com.meltara.speech.voicereadsdk.util.PermissionChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class XlxVoiceCustomVoiceImage extends FrameLayout {

    public ImageView btnImage;

    public ImageView decorationImage;

    public RippleView rippleView;

    public FrameLayout btnLayout;

    /**
     * Receivers of record events; while it is empty a press starts nothing but is still consumed.
     */
    public List<VoiceRecordListener> listeners = new ArrayList<>();

    /**
     * True between a press that started recording and the release or stop that ends it, so a
     * release finishes a recording at most once.
     */
    public boolean recording;

    public XlxVoiceVoiceVerifyView verifyView;

    public Context context;

    /**
     * Open-package mode, read from the xlx_voice_open_package_model attribute; it picks the button
     * image and relaxes the permission check.
     */
    public boolean openPackageModel = false;

    public XlxVoiceCustomVoiceImage(Context context) {
        this(context, null);
    }

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XlxVoiceCustomVoiceImage);
        // Must be read before initView, which chooses the button image from this flag; a later
        // setOpenPackageModel call changes touch behavior but not the image.
        openPackageModel = typedArray.getBoolean(
                R.styleable.XlxVoiceCustomVoiceImage_xlx_voice_open_package_model, openPackageModel);
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so layout is the inflated
        // root rather than this view.
        View layout = LayoutInflater.from(context).inflate(R.layout.xlx_voice_weight_voice_btn_layout,
                this, false);
        decorationImage = (ImageView) layout.findViewById(R.id.xlx_voice_detail_voice_decoration_animation);
        btnLayout = (FrameLayout) layout.findViewById(R.id.xlx_voice_detail_voice_btn_layout);
        rippleView = (RippleView) layout.findViewById(R.id.xlx_voice_detail_voice_ripple);
        btnImage = (ImageView) layout.findViewById(R.id.xlx_voice_detail_voice_btn);
        verifyView = (XlxVoiceVoiceVerifyView) layout.findViewById(R.id.xlx_voice_voice_verify);
        addView(layout);
        listeners.clear();

        btnImage.setClickable(true);
        
        if (openPackageModel) {
            btnImage.setImageResource(R.drawable.xlx_voice_voice_open_package);
        } else {
            btnImage.setImageResource(R.drawable.xlx_voice_voice_read);
        }
        // Returning true for every action keeps btnImage as the gesture's target, so the matching
        // UP or CANCEL arrives here.
        btnImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 如果没有录音权限
                        if (!PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO)
                                && !listeners.isEmpty()) {
                            // 放宽开宝箱模式音频权限校验
                            if (!openPackageModel) {
                                // Without RECORD_AUDIO, normal mode reports denial and consumes
                                // the press without starting; open-package mode falls through and
                                // starts anyway.
                                for (VoiceRecordListener listener : listeners) {
                                    listener.onRecordDenied();
                                }

                                return true;
                            }
                        }

                        if (!listeners.isEmpty()) {
                            Context context = getContext();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Iterator<AudioRecordingConfiguration> iterator = ((AudioManager) context
                                        .getSystemService(Context.AUDIO_SERVICE))
                                        .getActiveRecordingConfigurations().iterator();
                                // 查找正在使用麦克风的录音
                                while (iterator.hasNext()
                                        && iterator.next().getClientAudioSource() != MediaRecorder.AudioSource.MIC) {
                                }
                            }

                            // Logs the click with issuccess 0 before the listeners are told to
                            // start.
                            EventTracker.track("reading_voice_click", Collections.singletonMap("issuccess", 0));

                            for (VoiceRecordListener listener : listeners) {
                                listener.onRecordStart();
                            }

                            recording = true;
                            // Stops the idle ripple while recording; stopRecording turns it back
                            // on.
                            rippleView.animating = false;

                            if (!openPackageModel) {
                                // Plays the start cue from assets; the player releases itself on
                                // completion, and on a read or prepare error it is released at
                                // once.
                                MediaPlayer player = new MediaPlayer();
                                AssetManager am = getResources().getAssets();
                                try (AssetFileDescriptor fileDescriptor = am.openFd("start_record_voice.mp3")) {
                                    player.setDataSource(fileDescriptor.getFileDescriptor(),
                                            fileDescriptor.getStartOffset(),
                                            fileDescriptor.getLength());
                                    player.setOnCompletionListener(MediaPlayer::release);
                                    player.prepare();
                                    player.start();

                                } catch (IOException e) {
                                    player.release();
                                    e.printStackTrace();
                                }
                            }

                            if (!openPackageModel) {
                                decorationImage.setVisibility(VISIBLE);
                            } else {
                                decorationImage.setVisibility(INVISIBLE);
                            }

                            // The decoration GIF loads in both modes, but in open-package mode its
                            // view stays invisible.
                            ImageLoader.getInstance().loadGifImage(XlxVoiceCustomVoiceImage.this.context,
                                    R.drawable.xlx_voice_detail_voice_decoration_animation_dialog, decorationImage);
                        }

                        // Stops parents such as scrolling containers from intercepting the rest of
                        // the gesture, so a drag does not cancel the hold.
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release when nothing is recording, e.g. after a denied press, only
                        // hands interception back to the parent.
                        if (!listeners.isEmpty() && recording) {
                            finishRecording();
                        }

                        requestDisallowInterceptTouchEvent(false);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Order matters: recording is cleared and the button disabled before listeners hear
     * onRecordFinish, so they see the verifying state.
     */
    public void finishRecording() {
        showVerifying();

        for (VoiceRecordListener listener : listeners) {
            listener.onRecordFinish();
        }
    }

    /**
     * 开始识别等待识别结果
     */
    public void showVerifying() {
        decorationImage.setVisibility(INVISIBLE);
        recording = false;

        verifyView.setVisibility(VISIBLE);
        // Disabling also disables btnImage through the override below, and a disabled view does
        // not pass touches to its OnTouchListener, so no new recording can begin until resetState.
        setEnabled(false);
    }

    /**
     * Returns the inner button container, not the whole inflated layout.
     */
    public View getVoiceImageLayout() {
        return btnLayout;
    }

    /**
     * Does not swap the button image chosen in initView.
     */
    public void setOpenPackageModel(boolean openPackageModel) {
        this.openPackageModel = openPackageModel;
    }


    /**
     * Callbacks for the hold gesture: start on a press, denied on a press without permission in
     * normal mode, finish on release, and stop on reset.
     */
    public interface VoiceRecordListener {
        void onRecordStart();

        void onRecordDenied();

        void onRecordFinish();

        void stop();
    }

    /**
     * Leaves only onRecordStart for subclasses to implement.
     */
    public static abstract class DefaultVoiceRecordListener implements VoiceRecordListener {

        @Override
        public void onRecordDenied() {

        }

        @Override
        public void onRecordFinish() {

        }

        @Override
        public void stop() {

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept in step because the touch listener sits on btnImage, not on this layout.
        btnImage.setEnabled(enabled);
    }

    /**
     * Returns the button to idle after verification: it is enabled first, then listeners are
     * stopped and the feedback views hidden.
     */
    public void resetState() {
        setEnabled(true);
        stopRecording();
    }

    public void stopRecording() {
        for (VoiceRecordListener listener : listeners) {
            listener.stop();
        }
        recording = false;
        verifyView.setVisibility(INVISIBLE);
        decorationImage.setVisibility(GONE);
        // invalidate asks the ripple to redraw now that its animating flag is back on.
        rippleView.animating = true;
        rippleView.invalidate();
    }
}
