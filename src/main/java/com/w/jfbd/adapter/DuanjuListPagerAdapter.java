/*
 * Feeds a ViewPager one TikTokListFragment per top-level category in the titles list, with each
 * category's z_title as the tab title. Fragments are built lazily on the first getItem for a
 * position and cached in a SparseArrayCompat, so later calls for that position return the same
 * instance with the same arguments.
 */
package com.w.jfbd.adapter;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.w.jfbd.bean.DuanJuZongBean;
import com.w.jfbd.fragment.TikTokListFragment;

import java.util.List;

/**
 * One TikTokListFragment per top category. classid is "0", so the list filters by the top
 * category id; id 0 ("全部") lists everything.
 */
public class DuanjuListPagerAdapter extends FragmentStatePagerAdapter {

    private List<DuanJuZongBean> mTitles;
    /**
     * Keyed by page position; nothing here ever removes an entry, so every fragment created stays
     * referenced by the adapter.
     */
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();

    public DuanjuListPagerAdapter(FragmentManager fm, List<DuanJuZongBean> titles) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the others stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new TikTokListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("classid", "0");
            // The category id is sent as a string, so id 5 becomes "5".
            bundle.putString("zongclassid", "" + mTitles.get(position).getId());
            fragment.setArguments(bundle);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // mTitles is kept by reference, so the page count follows any change to the caller's list
        // once the adapter is notified.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getZ_title();
    }
}
