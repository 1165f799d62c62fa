/*
 * Shows a vertically paged feed of short videos that plays one item at a time through a single
 * shared VideoView. initView builds the pager and adapter, creates the VideoView with its
 * TikTokController and fetches the PreloadManager. The first time the fragment is shown, addData
 * requests a page of items, appends them to mVideoList (the list the adapter reads) and starts
 * playback at position 1. Page selection and the adapter's stop callback both go through
 * startPlay, which moves the VideoView into the matching page's container. Scroll-state changes
 * pause or resume preloading around mCurPos.
 */
package com.w.jfbd.fragment;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.w.jfbd.DuanjuUtils;
import com.w.jfbd.R;
import com.w.jfbd.activity.TikTok2Activity;
import com.w.jfbd.adapter.TiktokHomeAdapter;
import com.w.jfbd.bean.DuanJuHomeBean;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.cache.PreloadManager;
import com.w.jfbd.controller.TikTokController;
import com.w.jfbd.render.TikTokRenderViewFactory;
import com.w.jfbd.ty.BaseFragment;
import com.w.jfbd.view.VerticalViewPager;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.AESCBCUtils;
import com.wd.topon.videoplayer.player.VideoView;
import com.wd.topon.videoplayer.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuijianFragment extends BaseFragment {
    private List<DuanJuHomeBean.ListDTO> mVideoList = new ArrayList<>();
    private VideoView mVideoView;
    private VerticalViewPager mViewPager;
    private TikTokController mController;
    private int mCurPos;
    private TiktokHomeAdapter mTiktokHomeAdapter;

    private PreloadManager mPreloadManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_duanju_home;
    }

    @Override
    protected void initView() {
        super.initView();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getActivity());
    }


    /**
     * Requests page pageNumber with 10 items per page. The response data is decrypted with
     * AESCBCUtils before it is parsed as JSON into DuanJuHomeBean.
     */
    private void addData() {
        HashMap data = new HashMap();
        data.put("page", "" + pageNumber);
        data.put("limit", "10");

        OkUtil.postRequestJm(Key.HttpUrl + "api/DuanJuGuangGao/home_duanju_list", this, data, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                if (response.body().getCode() == 1) {
                    String decrypt = AESCBCUtils.decrypt(response.body().getData());
                    Log.v("****home_duanju_list", decrypt);
                    DuanJuHomeBean duanJuHomeBean = JSONObject.parseObject(decrypt, DuanJuHomeBean.class);
                    // Only a non-empty list changes the feed. New items are appended after the
                    // existing ones, then the adapter is notified and playback jumps to position
                    // 1.
                    if (duanJuHomeBean.getList().size() > 0) {
                        mVideoList.addAll(duanJuHomeBean.getList());
                        mTiktokHomeAdapter.notifyDataSetChanged();
                        initVideoJishu(1, 1);
                    }
                } else {
                    // Any code other than 1 shows the server's info text as a toast and leaves the
                    // list unchanged.
                    TToastNew.show(getActivity(), response.body().getInfo());
                }
            }
        });
    }

    private void initVideoJishu(int position, long current) {
        // startPlay is posted rather than called directly, so it runs after the pager has laid out
        // the page at that position and the page's child view and tag can be found.
        mViewPager.setCurrentItem(position);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(position, current);
            }
        });


    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position, long current) {
        // 释放之前的VideoView
        int count = mViewPager.getChildCount();
        // Only pages currently attached to the pager are searched, matched by the position stored
        // in each view's ViewHolder tag. If none matches, nothing plays and mCurPos keeps its old
        // value.
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            TiktokHomeAdapter.ViewHolder viewHolder = (TiktokHomeAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The one VideoView is shared across pages, so it is released and detached from
                // its previous container before being attached to the new one.
                mVideoView.release();
                DuanjuUtils.removeViewFormParent(mVideoView);

                DuanJuHomeBean.ListDTO tiktokBean = mVideoList.get(position);
                String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getUrl());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);

                // Index 0 makes the video the first child, so by default it is drawn beneath any
                // other children of the container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }


    /**
     * 初始化VideoView
     */
    private void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setLooping(true);
        //设置renderView渲染view
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(getActivity());
        mVideoView.setVideoController(mController);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mViewPager = (VerticalViewPager) findViewById(R.id.vvp);
        // Keeps up to four pages on each side attached, which widens the set of child views that
        // startPlay can find by position.
        mViewPager.setOffscreenPageLimit(4);
        mTiktokHomeAdapter = new TiktokHomeAdapter(mVideoList, new TiktokHomeAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {

                TiktokBean bean = new TiktokBean();
                bean.setId(mVideoList.get(position).getId());
                bean.setClass_id(mVideoList.get(position).getClass_id());
                bean.setList_name(mVideoList.get(position).getList_name());
                bean.setList_image(mVideoList.get(position).getList_image());
                bean.setJieshao(mVideoList.get(position).getJieshao());
                bean.setCount_num(mVideoList.get(position).getCount_num());
                bean.setType(mVideoList.get(position).getType());
                bean.setList_mulu(mVideoList.get(position).getList_mulu());
                bean.setList_type(mVideoList.get(position).getList_type());

                // Only items with type 0 open TikTok2Activity, with the arguments 0, 0; for other
                // types the click does nothing.
                if (mVideoList.get(position).getType() == 0) {
                    TikTok2Activity.start(getActivity(), bean, 0, 0);
                }

            }

            @Override
            public void onItemStop(int position) {
                // When the item at a position finishes, the next one is selected and played, so a
                // stop at 3 moves to 4.
                initVideoJishu(position + 1, 0);

            }

            @Override
            public void onItemTime(int position, int d, int zongshi) {
            }
        });

        mViewPager.setAdapter(mTiktokHomeAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                // If a drag started at item 5, a reported position of 4 sets reverse to true. A
                // reported 5 returns early and keeps the previous direction.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Selecting the page that is already playing, as happens after initVideoJishu's
                // own startPlay, does not restart it.
                if (position == mCurPos)
                    return;
                startPlay(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading is paused for the whole drag or settle and resumed once the pager is
                // idle, each time around mCurPos in the last scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab stays paused until onHiddenChanged shows it.
        if (mVideoView != null && !isHidden()) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    private boolean isFrist = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The first show triggers the initial data load instead of a resume. Later shows
            // resume the existing player, and hiding pauses it.
            if (isFrist) {
                isFrist = false;
                addData();
            } else {
                mVideoView.resume();
            }
        } else {
            mVideoView.pause();
        }
    }
}
