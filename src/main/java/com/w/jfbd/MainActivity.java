/*
 * Runs a four-tab main screen in which four fragments share one container, and taps, back presses
 * and lifecycle callbacks decide which fragment is visible. On first launch the fragments are
 * created and tagged; after a restart they are found again by those tags. Either way mFragments
 * holds them in tab order. A click sets mTabIndex, and fragEvent hides the fragment at
 * mCurrentTabIndex, shows the requested one and then copies the index across. setSelectorbtn
 * repaints the bottom bar from mCurrentTabIndex. A splash overlay and a banner are attached after
 * the fragments are in place.
 */
package com.w.jfbd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.w.jfbd.activity.DuanjuActivity;
import com.w.jfbd.fragment.BaodiFragment;
import com.w.jfbd.fragment.MineFragment;
import com.w.jfbd.fragment.RoadFragment;
import com.w.jfbd.fragment.TuanDuiFragment;
import com.wd.topon.AdUtils;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.TToastNew;
import com.wd.topon.utils.StatusBarUtil;

public class MainActivity extends MyBaseMain {

    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    /**
     * Index i in imgs and in imgs_xz belongs to tab i; setSelectorbtn keeps exactly one image of
     * each pair visible.
     */
    @BindViews({R.id.img1, R.id.img2, R.id.img3, R.id.img4})
    ImageView[] imgs;
    @BindViews({R.id.img1_xz, R.id.img2_xz, R.id.img3_xz, R.id.img4_xz})
    ImageView[] imgs_xz;

    @BindViews({R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4})
    TextView[] txs;

    /**
     * Holds one image per tab for iv_bottom, picked by the selected index. All four entries are
     * the same resource, so the image does not change when the tab changes.
     */
    private int[] icon1 = {
            R.mipmap.sy_bottom_2, R.mipmap.sy_bottom_2,
            R.mipmap.sy_bottom_2, R.mipmap.sy_bottom_2};

    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;


    private RoadFragment oneFragment;
    private BaodiFragment twoFragment;
    private TuanDuiFragment threeFragment;
    private MineFragment mMineFragment;


    /**
     * Array order is the tab order used by onClick, fragEvent and setSelectorbtn: index 0 is
     * oneFragment and index 3 is mMineFragment.
     */
    private Fragment[] mFragments;

    /**
     * Index of the fragment now shown. fragEvent overwrites it only after its transaction has
     * hidden the old fragment.
     */
    private int mCurrentTabIndex;

    /*当前页面*/
    private int mTabIndex;
    /**
     * Kept so that initFragment can tell a first launch (null) from a restart.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        StatusBarUtil.StatusBarHeiZi(_activity);
        mSavedInstanceState = savedInstanceState;
        // initFragment runs before goLogin so that oneFragment is already assigned if the callback
        // uses it.
        initFragment();

        goLogin(new ICallBack<Boolean>() {
            @Override
            public void onCallBack(Boolean obj) {

                // The callback ignores its argument and touches oneFragment only when
                // XApplication.isQudao equals 2.
                if (XApplication.isQudao == 2) {
                    oneFragment.intifz();
                }

            }
        });

        // Runs last so that the splash overlay is added on top of the layout that is already set.
        initOpen();


    }

    private void initOpen() {
        final FrameLayout splash = new FrameLayout(_activity);
        // addContentView places the overlay over the whole activity layout. The splash callback
        // hides the overlay instead of removing it.
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdUtils.getInstance(_activity).setSplash(bean -> splash.setVisibility(View.GONE), splash);
        AdUtils.getInstance(_activity).setBannerShow(bannerContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while BaseApp.WxCode stays non-empty, so the same code can be
        // passed to oneFragment more than once.
        if (!TextUtils.isEmpty(BaseApp.WxCode)) {
            oneFragment.requestDataToken(BaseApp.WxCode);
        }
        // The flag is cleared after switching to tab 0, so each time it is set produces only one
        // switch.
        if (XApplication.baodifanhui) {
            startHome(0);
            XApplication.baodifanhui = false;
        }
    }


    private void initFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On a restart the tags must match the ones used in the add calls below. A fragment that
        // is not found stays null, and the show/hide loop skips it.
        if (mSavedInstanceState != null) {
            // “内存重启”时调用
            twoFragment = (BaodiFragment) getSupportFragmentManager().findFragmentByTag("xx_home");
            threeFragment = (TuanDuiFragment) getSupportFragmentManager().findFragmentByTag("xs_home");
            oneFragment = (RoadFragment) getSupportFragmentManager().findFragmentByTag("wy_home");
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine_home");
        } else {
            //第一次启动时调用
            oneFragment = new RoadFragment();
            twoFragment = new BaodiFragment();
            threeFragment = new TuanDuiFragment();
            mMineFragment = new MineFragment();

            // All four fragments are added at the start, so later switches only hide and show
            // them; the add in fragEvent is a fallback.
            fragmentTransaction.add(R.id.fl_content, oneFragment, "wy_home")
                    .add(R.id.fl_content, twoFragment, "xx_home")
                    .add(R.id.fl_content, threeFragment, "xs_home")
                    .add(R.id.fl_content, mMineFragment, "mine_home");
        }
        mFragments = new Fragment[]{oneFragment, twoFragment, threeFragment, mMineFragment};
        //显示当前Fragment，解决Fragment叠加问题
        for (int i = 0; i < mFragments.length; i++) {
            if (null != mFragments[i]) {
                if (i == mCurrentTabIndex) {
                    fragmentTransaction.show(mFragments[i]);
                } else {
                    fragmentTransaction.hide(mFragments[i]);
                }
            }
        }
        // commitAllowingStateLoss commits even after state has been saved; the cost is that this
        // transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        setSelectorbtn();
    }

    private boolean isNotShow = true;

    /*判断返回键按下*/
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. When isNotShow is false, the
        // event goes to the superclass unhandled.
        if ((paramKeyEvent.getKeyCode() == 4)
                && (paramKeyEvent.getAction() == 0)
                && isNotShow) {
            // Pending back-stack entries are popped first, so the exit prompt appears only when
            // the stack is empty.
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            }
            // Example: exitTime 0, press at 10000 ms gives a difference over 3000, so a toast
            // shows and exitTime becomes 10000. A press at 11500 gives 1500, which finishes the
            // activity. A press at 14000 instead gives 4000, so the toast shows again.
            if ((System.currentTimeMillis() - this.exitTime) > 3000) {
                TToastNew.show("再按一次将退出应用");
                this.exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    private long exitTime;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        //记录当前fragment的位置
        outState.putInt("current_tab_position", mCurrentTabIndex);
        // Both indices are read back in onRestoreInstanceState under the same keys.
        outState.putInt("tab_position", mTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //"内存重启"时调用
            Log.d("SQY", "onRestoreInstanceState = " + savedInstanceState.toString());
            //获取"内存重启"时保存的索引下标
            mCurrentTabIndex = savedInstanceState.getInt("current_tab_position");
            // getInt returns 0 for a missing key, so an absent index falls back to the first tab.
            mTabIndex = savedInstanceState.getInt("tab_position");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4, R.id.view1, R.id.view2, R.id.view3, R.id.view4,
            R.id.img1_xz, R.id.img2_xz, R.id.img3_xz, R.id.img4_xz, R.id.view5
    })
    public void onClick(View view) {
        // view5 opens another screen rather than a tab. Tab 0 switches without any goLogin check.
        // Tabs 1 to 3 change mTabIndex only when goLogin returns true; otherwise fragEvent finds
        // both indices equal and does nothing.
        switch (view.getId()) {
            case R.id.view5:
                // DuanjuActivity starts only when goLogin returns true; the callback itself does
                // nothing.
                if (goLogin(new ICallBack<Boolean>() {
                    @Override
                    public void onCallBack(Boolean obj) {

                    }
                })) {
                    startActivity(new Intent(_activity, DuanjuActivity.class));
                }
                break;
            case R.id.img1_xz:
            case R.id.img1:
            case R.id.tx1:
            case R.id.view1:
                mTabIndex = 0;
                oneFragment.intifz();
                break;
            case R.id.img2_xz:
            case R.id.img2:
            case R.id.tx2:
            case R.id.view2:
                if (goLogin(null)) {
                    mTabIndex = 1;
                    twoFragment.initfz();
                }
                break;
            case R.id.img3_xz:
            case R.id.img3:
            case R.id.tx3:
            case R.id.view3://团队
                if (goLogin(null)) {
                    mTabIndex = 2;
                    threeFragment.initfz();
                }
                break;
            case R.id.img4_xz:
            case R.id.img4:
            case R.id.tx4:
            case R.id.view4://我的
                if (goLogin(null)) {
                    mTabIndex = 3;
                    mMineFragment.initFz();
                }
                break;
        }
        // Runs after every click, including view5, which leaves mTabIndex unchanged.
        fragEvent();
    }

    protected void fragEvent() {
        // Selecting the tab already shown causes no transaction and no repaint.
        if (mCurrentTabIndex == mTabIndex) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Example: current 0, tx3 tapped with goLogin true, so mTabIndex is 2. The transaction
        // hides mFragments[0] and shows mFragments[2], mCurrentTabIndex becomes 2, and tx3 is
        // marked selected.
        fragmentTransaction.hide(mFragments[mCurrentTabIndex]);
        // Adds the fragment only if it is not already attached, which covers a fragment that was
        // not found by tag after a restart.
        if (!mFragments[mTabIndex].isAdded()) {
            fragmentTransaction.add(R.id.fl_content, mFragments[mTabIndex]);
        }
        fragmentTransaction.show(mFragments[mTabIndex]).commitAllowingStateLoss();

        // Updated only after the transaction is built, because the hide above needs the old index.
        mCurrentTabIndex = mTabIndex;
        setSelectorbtn();
    }

    private void setSelectorbtn() {
        // The fixed bound of 4 relies on txs, imgs and imgs_xz each holding four views from the
        // binding.
        for (int i = 0; i < 4; i++) {
            if (i == mCurrentTabIndex) {
                txs[i].setSelected(true);
                imgs[i].setVisibility(View.INVISIBLE);
                imgs_xz[i].setVisibility(View.VISIBLE);
                // iv_bottom is set only in the selected branch, so exactly one assignment happens
                // per repaint.
                iv_bottom.setImageResource(icon1[i]);
            } else {
                txs[i].setSelected(false);
                imgs[i].setVisibility(View.VISIBLE);
                imgs_xz[i].setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void startHome(int type) {
        // type must be 0 to 3, because fragEvent uses it directly as an index into mFragments.
        mTabIndex = type;
        fragEvent();
    }
}
