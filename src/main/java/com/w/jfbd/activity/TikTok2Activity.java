/*
 * Plays a drama's episodes as vertical pages, moving one shared VideoView into whichever page is
 * playing. initView builds the episode list from the launching TiktokBean and points the pager at
 * the requested episode. After layout it starts that episode at the requested time. Selecting
 * another page starts it from 0, an episode's end moves the pager on, and progress reports keep
 * mPlayTime current. Back sends the watch record where required and finishes when that request
 * ends, whatever its outcome.
 */
package com.w.jfbd.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.w.jfbd.DuanjuUtils;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.bean.TiktokItemBean;
import com.w.jfbd.controller.TikTokController;
import com.w.jfbd.render.TikTokRenderViewFactory;
import com.w.jfbd.ty.BaseActivity;
import com.w.jfbd.view.TikTokView;
import com.w.jfbd.view.VerticalViewPager;
import com.wd.topon.Key;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 竖屏短剧播放：一集一页上下翻，播完自动翻到下一集。返回时上报观看记录（第几集、播放到的毫秒数）后关闭。
 * type为0的短剧地址是 DUANJU_URL + list_mulu + 集数 + "." + list_type，其他type的list_mulu就是视频地址。
 */
public class TikTok2Activity extends BaseActivity<VideoView> {

    /**
     * Extra keys shared by start and initView.
     */
    private static final String KEY_INDEX = "index";
    private static final String KEY_JISHU = "jishu";
    private static final String KEY_TIME = "time";

    private TiktokBean tiktokBean;
    private List<TiktokItemBean> mVideoList = new ArrayList<>();
    private VerticalViewPager mViewPager;
    private TikTokController mController;
    /**
     * Stays -1 until the first startPlay. onBack treats a negative value as nothing to report, and
     * the page listener compares against it so the playing page is not restarted.
     */
    private int mCurPos = -1;
    // 当前集播放到的位置，毫秒
    private long mPlayTime;

    /**
     * @param jishu 从0开始的集数下标
     * @param time  从这个位置开始播放，毫秒
     */
    public static void start(Context context, TiktokBean model, int jishu, long time) {
        Intent intent = new Intent(context, TikTok2Activity.class);
        // Put as a Serializable extra and cast back from getSerializableExtra, so TiktokBean must
        // be Serializable.
        intent.putExtra(KEY_INDEX, model);
        intent.putExtra(KEY_JISHU, jishu);
        intent.putExtra(KEY_TIME, time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_activity_tiktok2;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.transparencyBar(this);
        Intent intent = getIntent();
        tiktokBean = (TiktokBean) intent.getSerializableExtra(KEY_INDEX);
        final int jishu = intent.getIntExtra(KEY_JISHU, 0);
        final long time = intent.getLongExtra(KEY_TIME, 0);
        // Must run before the adapter is set, because getCount reads this list's size.
        addData();

        // One player for the whole screen. startPlay releases it and moves it from page to page.
        mVideoView = new VideoView(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);

        mViewPager = findViewById(R.id.video_vvp);
        mViewPager.setAdapter(new EpisodeAdapter());
        // Set before the listener is added, so jumping to the start episode does not go through
        // onPageSelected with time 0. The posted run below starts it with the saved time.
        mViewPager.setCurrentItem(jishu, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any newly selected page always starts from 0.
                if (position != mCurPos) {
                    startPlay(position, 0);
                }
            }
        });
        // 等ViewPager布局出页面后再播放
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // If the requested page is not among the pager's children at that point, nothing
                // starts playing.
                startPlay(jishu, time);
            }
        });
    }

    private void addData() {
        // One item per episode: count_num 3 gives ids 0 to 2 and episode numbers 1 to 3.
        for (int i = 0; i < tiktokBean.getCount_num(); i++) {
            TiktokItemBean model = new TiktokItemBean();
            model.setId(i);
            model.setJishu(i + 1);
            model.setType(tiktokBean.getType());
            model.setList_name(tiktokBean.getList_name());
            model.setImg(tiktokBean.getList_image());
            if (tiktokBean.getType() == 0) {
                model.setTitle(tiktokBean.getList_name() + "第" + (i + 1) + "集");
                // Example: with prefix P, list_mulu "abc" and list_type "mp4", index 1 gives P +
                // "abc2.mp4".
                model.setUrl(XApplication.DUANJU_URL + tiktokBean.getList_mulu() + (i + 1) + "." + tiktokBean.getList_type());
            } else {
                model.setTitle(tiktokBean.getList_name() == null ? "" : tiktokBean.getList_name());
                // For other types, every item gets the same address and name.
                model.setUrl(tiktokBean.getList_mulu());
            }
            mVideoList.add(model);
        }
    }

    private void startPlay(int position, long time) {
        // Only pages the pager currently holds as children are searched, matched on the position
        // stored in each holder. A position with no child plays nothing.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            ViewHolder viewHolder = (ViewHolder) mViewPager.getChildAt(i).getTag();
            if (viewHolder.mPosition == position) {
                // Released and detached before reuse: the previous episode must stop, and a view
                // can have only one parent.
                mVideoView.release();
                DuanjuUtils.removeViewFormParent(mVideoView);
                mVideoView.setUrl(mVideoList.get(position).getUrl());
                // Seeks only for a saved time; 0 plays from the start.
                if (time > 0) {
                    mVideoView.seekTo(time);
                }
                // The page's TikTokView is attached to the controller as a component for this
                // playback.
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the video beneath the page's other children.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                // mPlayTime starts at the seek time, and onItemTime then updates it.
                mPlayTime = time;
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the record can be sent before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 只有登录后看的短剧（type 0）上报观看记录
     */
    private void onBack() {
        // Only a type 0 drama, a logged-in user and a started episode lead to a report; anything
        // else finishes at once.
        if (tiktokBean.getType() != 0 || userinfo() == null || mCurPos < 0) {
            finish();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userinfo().getUnionId());
        params.put("duanju_id", tiktokBean.getId() + "");
        // The zero-based page index, the same form start accepts as jishu.
        params.put("guankan_num", mCurPos + "");
        // The last progress stored for the playing page.
        params.put("guankan_time", mPlayTime + "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/duanju_log", this, params, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                // The screen closes whether the report succeeds or fails.
                finish();
            }

            @Override
            public void onError(Response<BaseEntry> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * Builds one page view per episode. Each page keeps its position in a ViewHolder set as the
     * view's tag, which startPlay reads back.
     */
    private class EpisodeAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mVideoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by the view itself, since instantiateItem returns the view.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.video_item_tiktok2, container, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            viewHolder.mPosition = position;
            TiktokItemBean item = mVideoList.get(position);
            Glide.with(container.getContext()).load(item.getImg()).placeholder(android.R.color.black).into(viewHolder.mThumb);
            viewHolder.mTitle.setText(item.getTitle());
            viewHolder.mTikTokView.setItemClickCallback(new TikTokView.OnItemClick() {
                @Override
                public void onItemClick() {
                    // 播完自动下一集
                    if (position + 1 < mVideoList.size()) {
                        // Moving the pager fires onPageSelected, which plays the next episode from
                        // 0. On the last episode the check fails and nothing moves.
                        mViewPager.setCurrentItem(position + 1);
                    }
                }

                @Override
                public void onItemTime(int time, int jindu) {
                    // Progress from pages other than the playing one is ignored. The jindu value,
                    // not time, is stored as the play position.
                    if (position == mCurPos) {
                        mPlayTime = jindu;
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view drops its holder too. The shared VideoView is moved by
            // startPlay, not here.
            container.removeView((View) object);
        }
    }

    /**
     * Ties a page view to its parts and position. The constructor sets itself as the view's tag.
     */
    private static class ViewHolder {
        TikTokView mTikTokView;
        ImageView mThumb;
        TextView mTitle;
        FrameLayout mPlayerContainer;
        int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.video_tiktok_view);
            // The thumbnail is looked up inside the TikTokView rather than the whole page.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mTitle = itemView.findViewById(R.id.video_tv_title);
            mPlayerContainer = itemView.findViewById(R.id.video_container);
            itemView.setTag(this);
        }
    }
}
