/*
 * Provides the tap, seek and speed controls drawn over a short-video player, driving the player
 * through a ControlWrapper handed in by attach(). It inflates a thumbnail, a play button, a seek
 * bar in percent and a speed label. The player pushes state through onPlayStateChanged, which
 * shows or hides the thumbnail and play button. It also calls setProgress, which moves the seek
 * bar and forwards duration and position to the OnItemClick listener. Every click, seek and speed
 * handler calls mControlWrapper, so attach must run before the user can interact.
 */
package com.w.jfbd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.util.L;

public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Touch-down coordinates, kept so that ACTION_UP can measure how far the finger moved.
     */
    private int mStartX;
    private int mStartY;
    private final int mScaledTouchSlop;
    private ControlWrapper mControlWrapper;

    private final ImageView thumb;
    private final ImageView mPlayBtn;
    private SeekBar seekbar;
    /**
     * onItemClick is sent when playback ends; onItemTime receives every progress update as
     * duration and position.
     */
    public interface OnItemClick {
        void onItemClick();
        void onItemTime(int time,int jindu);
    }
    /**
     * Latest seek bar value from 0 to 100; written on every change and read when a drag stops.
     */
    private int jindu = 0;

    private OnItemClick mOnItemClick;

    public void setItemClickCallback(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void seekTo(long time) {
        mControlWrapper.seekTo(time);
    }

    private TextView tv_bs;

    public TikTokView(Context context) {
        super(context);
        // attachToRoot true adds the layout as children of this FrameLayout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        seekbar = findViewById(R.id.seekbar);
        tv_bs = findViewById(R.id.tv_bs);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores progress from both user drags and setProgress updates; only the value at
                // drag end leads to a seek.
                jindu = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //seekbar的最大值是100，所以当前进度要转换成进度条对应的进度值
                long duration = mControlWrapper.getDuration();
                // Converts percent to a position: duration 60000 ms with jindu 25 gives
                // 60000*25/100 = 15000 ms. duration is a long, so the multiplication is done in
                // long before the division.
                int newPosition = (int) (duration * jindu / 100L);
                mControlWrapper.seekTo(newPosition);
            }
        });
        //点击切换播放暂停
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the overlay toggles play and pause; onTouchEvent turns short
                // touches into this click.
                mControlWrapper.togglePlay();
            }
        });

        // Movement below this system-scaled distance still counts as a tap in onTouchEvent.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tv_bs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sets speed 2.0 and writes 2 into the shared XApplication.beisu, so
                // repeated taps stay at 2x. The label then shows the speed the player reports.
                mControlWrapper.setSpeed(2.00f);
                XApplication.beisu = 2;
                tv_bs.setText("x"+mControlWrapper.getSpeed());
            }
        });
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        seekbar = findViewById(R.id.seekbar);
        tv_bs = findViewById(R.id.tv_bs);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    jindu = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //seekbar的最大值是100，所以当前进度要转换成进度条对应的进度值
                long duration = mControlWrapper.getDuration();
                int newPosition = (int) (duration * jindu  / 100L);
                mControlWrapper.seekTo(newPosition);
            }
        });
        //点击切换播放暂停
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        tv_bs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mControlWrapper.setSpeed(2.00f);
                XApplication.beisu = 2;
                tv_bs.setText("x"+mControlWrapper.getSpeed());
            }
        });

    }

    /**
     * Same setup again for the three-argument form; any change to the controls must be repeated in
     * all three constructors.
     */
    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        seekbar = findViewById(R.id.seekbar);
        tv_bs = findViewById(R.id.tv_bs);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    jindu = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //seekbar的最大值是100，所以当前进度要转换成进度条对应的进度值
                long duration = mControlWrapper.getDuration();
                int newPosition = (int) (duration * jindu  / 100L);
                mControlWrapper.seekTo(newPosition);
            }
        });
        //点击切换播放暂停
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        tv_bs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mControlWrapper.setSpeed(2.00f);
                XApplication.beisu = 2;
                tv_bs.setText("x"+mControlWrapper.getSpeed());
            }
        });

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down keeps this view as the touch target, so it receives the
            // matching up event.
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                //移动距离小于阈值时视为点击
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Returns false for up and for every other action, even after performing a click.
        return false;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stores the wrapper that every handler in this view uses; it must be set before any tap,
        // seek or speed change.
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle state shows the thumbnail over the player.
            case 0:
                L.e("STATE_IDLE " + hashCode());
                thumb.setVisibility(VISIBLE);
                break;
            // Playing hides the thumbnail and play button and starts progress updates.
            case 3:
                L.e("STATE_PLAYING " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);

                //开始刷新进度
                mControlWrapper.startProgress();
                break;
            // Paused hides the thumbnail and shows the play button.
            case 4:
                L.e("STATE_PAUSED " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            case 2:
                L.e("STATE_PREPARED " + hashCode());
                break;
            // The error state logs and shows a retry toast, leaving the thumbnail and button as
            // they were.
            case -1:

                Log.e("STATE_ERROR ", "STATE_ERROR " + hashCode());
                Toast.makeText(getContext(), "出了点小问题，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            // End of playback is reported through onItemClick, and only when a listener is set.
            case 5:
                L.e("STATE_END " + hashCode());
                if(mOnItemClick != null){
                    mOnItemClick.onItemClick();
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {


    }

    @Override
    public void setProgress(int duration, int position) {
        // A zero or negative duration is skipped, which also keeps the division below from
        // dividing by zero.
        if (duration <= 0) {
            return;
        }
        // Position as a whole percent of duration: 15000 of 60000 gives 25. Integer division
        // truncates, so 59999 of 60000 gives 99.
        int newPosition = (int) (100 * position / duration);
        seekbar.setProgress(newPosition);
        seekbar.invalidate();
        if (mOnItemClick != null) {
            // The listener receives the raw duration and position, not the percentage.
            mOnItemClick.onItemTime(duration,position);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }


}
