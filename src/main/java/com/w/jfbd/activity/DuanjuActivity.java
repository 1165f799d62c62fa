/*
 * Hosts two fragments in one container and switches between them as tabs. On a fresh start both
 * are added under fixed tags; after recreation they are fetched by those same tags, and every
 * fragment except the current tab is hidden. A tap on any part of a tab, or a call to startHome,
 * stores the wanted index in mTabIndex. fragEvent then hides the current fragment, shows the
 * wanted one and redraws the tab icons, text state and backgrounds to match mCurrentTabIndex. A
 * tap on the MoveView runs initInfoData with the key "main" and updates that view once its
 * callback fires.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.w.jfbd.MyBaseMain;
import com.w.jfbd.R;
import com.w.jfbd.fragment.DuanjuFragment;
import com.w.jfbd.fragment.TuijianFragment;
import com.w.jfbd.view.MoveView;
import com.wd.topon.AdUtils;
import com.wd.topon.ICallBack;
import com.wd.topon.utils.StatusBarUtil;

public class DuanjuActivity extends MyBaseMain {

    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;
    /**
     * Indexed by tab: element 0 belongs to the first tab and element 1 to the second, the same
     * order as mFragments.
     */
    @BindViews({R.id.img1, R.id.img2})
    ImageView[] imgs;
    /**
     * Selected-state icons; setSelectorbtn makes exactly one of imgs[i] and imgs_xz[i] visible for
     * each tab.
     */
    @BindViews({R.id.img1_xz, R.id.img2_xz})
    ImageView[] imgs_xz;
    @BindViews({R.id.tx1, R.id.tx2})
    TextView[] txs;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    private TuijianFragment oneFragment;
    private DuanjuFragment twoFragment;
    private Bundle mSavedInstanceState;
    /**
     * Index 0 is the TuijianFragment and index 1 the DuanjuFragment; the tab indices set by
     * onClick and startHome point into this array.
     */
    private Fragment[] mFragments;
    /**
     * Tab asked for by the last tap or startHome; fragEvent compares it with mCurrentTabIndex.
     */
    private int mTabIndex;
    /**
     * Starts at 1, so the DuanjuFragment tab is shown first and is highlighted by the first
     * setSelectorbtn call.
     */
    private int mCurrentTabIndex = 1;

    private boolean isNotShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_duanju);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        // Kept so initFragment can tell a fresh start from a recreation.
        mSavedInstanceState = savedInstanceState;
        initFragment();

        MoveView moveView = (MoveView) findViewById(R.id.jiaocheng);
        // The tapped item's tag is ignored; every tap runs the same request.
        moveView.setItemOnClickInterface(new MoveView.ItemOnClickInterface() {
            @Override
            public void onItemClick(int tag) {
                initInfoData("main", new ICallBack<String>() {
                    @Override
                    public void onCallBack(String jsonData) {
                        moveView.setType();
                    }
                });
            }
        });
    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setBannerShow(bannerContainer);
    }

    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // After recreation the fragment manager has already re-added the fragments, so adding new
        // instances would stack extra fragments in fl_content; the existing ones are fetched by
        // tag instead.
        if (mSavedInstanceState != null) {
            //activity 重建时，取回系统已恢复的 fragment
            twoFragment = (DuanjuFragment) supportFragmentManager.findFragmentByTag("duanju_home");
            oneFragment = (TuijianFragment) supportFragmentManager.findFragmentByTag("duanju_sy_home");
        } else {
            oneFragment = new TuijianFragment();
            twoFragment = new DuanjuFragment();
            // These tags must stay equal to the ones looked up above, or recreation would find
            // null fragments.
            transaction.add(R.id.fl_content, oneFragment, "duanju_sy_home")
                    .add(R.id.fl_content, twoFragment, "duanju_home");
        }
        mFragments = new Fragment[]{oneFragment, twoFragment};

        // Only the current tab's fragment stays visible; null entries, left by a failed tag
        // lookup, are skipped.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            if (fragment != null) {
                if (i == mCurrentTabIndex) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        // Commits even if the activity's state has already been saved, so the transaction is not
        // rejected at that point.
        transaction.commitAllowingStateLoss();
        setSelectorbtn();
    }

    @OnClick({R.id.view1, R.id.img1, R.id.img1_xz, R.id.tx1, R.id.view2, R.id.img2
            , R.id.img2_xz, R.id.tx2})
    public void onClick(View v) {
        // Each tab's row, icon, selected icon and text all map to the same index; an id outside
        // these cases leaves mTabIndex unchanged.
        switch (v.getId()) {
            case R.id.view1:
            case R.id.img1:
            case R.id.img1_xz:
            case R.id.tx1:
                mTabIndex = 0;
                break;
            case R.id.view2:
            case R.id.img2:
            case R.id.img2_xz:
            case R.id.tx2:
                mTabIndex = 1;
                break;
        }
        fragEvent();
    }

    protected void fragEvent() {
        // A tap on the tab already shown does nothing, which also skips a needless redraw.
        if (mCurrentTabIndex == mTabIndex) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏当前的fragment，然后显示被点击的fragment（未添加时先添加）
        fragmentTransaction.hide(mFragments[mCurrentTabIndex]);
        // Adds the fragment only if the manager does not hold it yet; on the normal path both were
        // already added in initFragment.
        if (!mFragments[mTabIndex].isAdded()) {
            fragmentTransaction.add(R.id.fl_content, mFragments[mTabIndex]);
        }
        fragmentTransaction.show(mFragments[mTabIndex]).commitAllowingStateLoss();
        // Updated before setSelectorbtn, which reads this index to choose the highlighted tab.
        mCurrentTabIndex = mTabIndex;
        setSelectorbtn();
    }

    private long exitTime;

    //设置按钮选择对应的显示图片
    private void setSelectorbtn() {
        // Fixed at two tabs, so each bound array must hold at least two views.
        for (int i = 0; i < 2; i++) {
            if (i == mCurrentTabIndex) {
                txs[i].setSelected(true);
                imgs[i].setVisibility(View.GONE);
                imgs_xz[i].setVisibility(View.VISIBLE);
                // The selected tab gets its drawable background and the other row's background is
                // cleared. For example, with index 1, view1 is cleared and view2 gets
                // _000000_25dp_left.
                if (i == 0) {
                    view1.setBackground(ContextCompat.getDrawable(_activity, R.drawable._000000_25dp_right));
                    view2.setBackground(null);
                } else {
                    view1.setBackground(null);
                    view2.setBackground(ContextCompat.getDrawable(_activity, R.drawable._000000_25dp_left));
                }
            } else {
                txs[i].setSelected(false);
                imgs[i].setVisibility(View.VISIBLE);
                imgs_xz[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startHome(int tag) {
        // tag must be 0 or 1, because fragEvent uses it directly as an index into mFragments.
        mTabIndex = tag;
        fragEvent();
    }
}
