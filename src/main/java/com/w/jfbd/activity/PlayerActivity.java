/*
 * Plays one episode of a short series. The launching intent carries a TiktokBean, a zero-based
 * episode index and a time value. addData expands the bean into one TiktokItemBean per episode,
 * and initVideoView builds a controller and starts the chosen entry of that list. The episode
 * picker calls initVideoView again with another index after releasing the current playback. Back
 * posts the series id, current index and launch time to a log endpoint, then closes the screen
 * once that request returns.
 */
package com.w.jfbd.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.w.jfbd.DuanjuUtils;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.bean.TiktokItemBean;
import com.w.jfbd.dialog.ShowJishuDialog;
import com.w.jfbd.ijk.PlayerMonitor;
import com.w.jfbd.ty.BaseActivity;
import com.w.jfbd.videocontroller.StandardVideoController;
import com.w.jfbd.view.DebugInfoView;
import com.w.jfbd.view.MoveView;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.videocontroller.component.CompleteView;
import com.wd.topon.videocontroller.component.ErrorView;
import com.wd.topon.videocontroller.component.GestureView;
import com.wd.topon.videocontroller.component.PrepareView;
import com.wd.topon.videocontroller.component.TitleView;
import com.wd.topon.videocontroller.component.VodControlView;
import com.wd.topon.videoplayer.player.BaseVideoView;
import com.wd.topon.videoplayer.player.VideoView;
import com.wd.topon.videoplayer.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerActivity extends BaseActivity<VideoView> {

     /**
      * Series read from the intent in initView; addData and onBack both read it, so it must be set
      * before either runs.
      */
     TiktokBean tiktokBeans;
    private List<TiktokItemBean> mVideoList = new ArrayList<>();
    private static final String KEY_INDEX = "index";
    private static final String KEY_JISHU = "jishu";
    private static final String KEY_TIME = "time";
    private TextView tv_title;
    /**
     * Zero-based index into mVideoList of the episode now playing; it starts from the intent value
     * and changes on each picker selection.
     */
    private int guankanJishu;
    /**
     * Time value passed in at launch, narrowed from long to int; nothing in this class changes it
     * before onBack sends it.
     */
    private int guankanTime;

    /**
     * The episode index is used directly as a list index, so callers pass 0 for the first episode;
     * time is stored as a long extra and read back with getLongExtra.
     */
    public static void start(Context context,TiktokBean model,int jishu,long time) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(KEY_INDEX, model);
        intent.putExtra(KEY_JISHU, jishu);
        intent.putExtra(KEY_TIME, time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarHeiZi(this);
        Intent intent = getIntent();
        tiktokBeans = (TiktokBean)intent.getSerializableExtra(KEY_INDEX);
        guankanJishu = intent.getIntExtra(KEY_JISHU,0);
        // The cast keeps only the low 32 bits, so a value above Integer.MAX_VALUE would wrap.
        guankanTime = (int) intent.getLongExtra(KEY_TIME,0);
        mVideoView = findViewById(R.id.player);
        tv_title =findViewById(R.id.tv_title);
        // addData must fill mVideoList first, because initVideoView reads mVideoList.get(jishu)
        // and throws if jishu is not below the episode count.
        addData();
        initVideoView(guankanJishu);
    }

    /**
     * Builds a fresh controller with its components, loads the cover and title, sets the URL and
     * starts playback for index jishu; when the picker calls it again, the old playback has
     * already been released.
     */
    private void initVideoView(int jishu) {
        Intent intent = getIntent();
        if (null != intent) {
            StandardVideoController controller = new StandardVideoController(this);
            // When a move-view item is clicked, initInfoData runs with "main", and only after it
            // calls back is the move view's type reset.
            controller.getMoveView().setItemOnClickInterface(new MoveView.ItemOnClickInterface() {
                @Override
                public void onItemClick(int position) {
                    initInfoData("main", new ICallBack<String>() {
                        @Override
                        public void onCallBack(String data) {
                            controller.getMoveView().setType();
                        }
                    });
                }
            });
            //根据屏幕方向自动进入/退出全屏
            controller.setEnableOrientation(true);

            PrepareView prepareView = new PrepareView(this);//准备播放界面
            prepareView.setClickStart();
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            controller.addControlComponent(prepareView);
            controller.addControlComponent(new CompleteView(this));//自动完成播放界面
            controller.addControlComponent(new ErrorView(this));//错误界面
            TitleView titleView = new TitleView(this);//标题栏
            controller.addControlComponent(titleView);
            controller.addControlComponent(new VodControlView(this));//点播控制条
            controller.addControlComponent(new GestureView(this));//滑动控制视图
            controller.setCanChangePosition(true);
            controller.setGestureEnabled(false);
            controller.setAdaptCutout(false);
            controller.setDoubleTapTogglePlayEnabled(false);

            //用于显示一些调试信息
            controller.addControlComponent(new DebugInfoView(this));
            controller.addControlComponent(new PlayerMonitor());

            mVideoView.setVideoController(controller);


            // All episodes share one cover image, since addData gives every item the series image.
            Glide.with(this).load(mVideoList.get(jishu).getImg()).into(thumb);
            titleView.setTitle(mVideoList.get(jishu).getTitle());

            String url = mVideoList.get(jishu).getUrl();
            // Only when the built URL is empty and the screen was opened with ACTION_VIEW does it
            // fall back to a file path resolved from the intent's content URI; otherwise the empty
            // URL is passed on.
            if (TextUtils.isEmpty(url)) {
                //地址为空时尝试读取外部打开的视频文件
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    url = DuanjuUtils.getFileFromContentUri(this, intent.getData());
                }
            }
            mVideoView.setUrl(url);
            // A single-episode series shows only the series name and gets no picker; with more
            // episodes the label adds the picker hint.
            if (mVideoList.size() == 1) {
                tv_title.setText(mVideoList.get(jishu).getList_name());
            } else {
                tv_title.setText(mVideoList.get(jishu).getTitle() + " | 选集 >");

            }

            //点击 选集
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the current index jishu captured by this call, so it can
                    // show which episode is playing.
                    if (mVideoList.size() != 1) {
                        ShowJishuDialog dialog = new ShowJishuDialog(PlayerActivity.this);
                        dialog.show();
                        dialog.setData(mVideoList, jishu);
                        dialog.setItemOnClickInterface(new ShowJishuDialog.ItemOnClickInterface() {
                            @Override
                            public void onYqmItemClick(final Integer type) {
                                // Playback is released before the index is stored and the view
                                // rebuilt, so the new URL starts on a stopped player.
                                mVideoView.release();
                                guankanJishu = type;
                                initVideoView(type);
                            }
                        });
                    }
                }
            });

            // Each call of initVideoView adds this listener again, so after n episode switches it
            // is registered n+1 times.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);

            mVideoView.start();
        }


        // Free-text URL field: the button replaces whatever is playing with the typed address
        // without changing guankanJishu or the title.
        final EditText etOtherVideo = findViewById(R.id.et_other_video);
        findViewById(R.id.btn_start_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.release();
                mVideoView.setUrl(etOtherVideo.getText().toString());
                mVideoView.start();
            }
        });

    }

    /**
     * Logs the decoded frame size once the player reports STATE_PLAYING; getVideoSize returns
     * width at index 0 and height at index 1.
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState)
        {
            if(playState==VideoView.STATE_PLAYING){
                int[] videoSize = mVideoView.getVideoSize();
                L.d("视频宽：" + videoSize[0]);
                L.d("视频高：" + videoSize[1]);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState)
        {

        }
    };

    /**
     * Builds count_num items. For count_num 3 it creates ids 0..2 with jishu 1..3, and titles are
     * the series name followed by the episode label 第1集 to 第3集.
     */
    public void addData() {
        for (int i = 0; i < tiktokBeans.getCount_num(); i++) {
            TiktokItemBean model = new TiktokItemBean();
            model.setId(i);
            model.setJishu(i + 1);
            model.setType(tiktokBeans.getType());
            model.setTitle(tiktokBeans.getList_name() + "第" + (i + 1) + "集");
            model.setTitle_jishu("第" + (i + 1) + "集");
            model.setList_type(tiktokBeans.getList_type());
            model.setList_name(tiktokBeans.getList_name());
            model.setImg(tiktokBeans.getList_image());
            // URL is the base address, the series directory, the one-based episode number, a dot
            // and the series' file type. Episode index 1 therefore ends in "2." plus that type.
            model.setUrl(XApplication.DUANJU_URL + tiktokBeans.getList_mulu() + (i + 1) + "." + tiktokBeans.getList_type());

            mVideoList.add(model);
        }

    }


    /**
     * Counts mirror presses; its parity picks the next mirror state.
     */
    private int mirrorRotateCount = 0;

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.scale_default:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
                break;
            case R.id.scale_43:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_4_3);
                break;
            case R.id.scale_169:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
                break;
            case R.id.scale_center_crop:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                break;
            case R.id.scale_original:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
                break;
            case R.id.scale_match_parent:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
                break;
            case R.id.speed_0_5:
                mVideoView.setSpeed(0.5f);
                break;
            case R.id.speed_0_75:
                mVideoView.setSpeed(0.75f);
                break;
            case R.id.speed_1_0:
                mVideoView.setSpeed(1.0f);
                break;
            case R.id.speed_1_5:
                mVideoView.setSpeed(1.5f);
                break;
            case R.id.speed_2_0:
                mVideoView.setSpeed(2.0f);
                break;
            case R.id.btn_mute:
                mVideoView.setMute(!mVideoView.isMute());
                break;
            case R.id.mirror_rotate:
                // Count 0 sets mirroring on, count 1 sets it off, count 2 on again, so each press
                // toggles.
                mVideoView.setMirrorRotation(mirrorRotateCount %2 == 0);
                mirrorRotateCount ++;
                break;
            case R.id.screen_shot:
                ((ImageView)findViewById(R.id.iv_screen_shot)).setImageBitmap(mVideoView.doScreenShot());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and the activity is not finished directly; it closes only inside
        // the callbacks of onBack's request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the viewing record, with the user id, series id, zero-based episode index and launch
     * time, all as strings. Both success and error call finish, so the screen closes either way,
     * but only after the request returns.
     */
    private void onBack() {
        HashMap params = new HashMap<>();
        params.put("user_id", userinfo().getUnionId());
        params.put("duanju_id", tiktokBeans.getId()+"");
        params.put("guankan_num", guankanJishu+"");
        params.put("guankan_time", guankanTime+"");
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/duanju_log", this, params, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                finish();
            }

            @Override
            public void onError(Response<BaseEntry> response) {
                super.onError(response);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a player that is still preparing is released on pause; other states are left to the
        // base class.
        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mVideoView.release();
        }
    }
}
