/*
 * Builds one TikTokListFragment per category, passing the category's id and z_class id as string
 * arguments, and uses each category's dj title as the tab label. Created fragments are cached by
 * position, so repeated getItem calls return the same instance.
 */
package com.w.jfbd.adapter;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.w.jfbd.bean.DuanJuClassBean;
import com.w.jfbd.fragment.TikTokListFragment;

import java.util.List;

public class ListPagerAdapter extends FragmentStatePagerAdapter {

    private List<DuanJuClassBean> mTitles;
    /**
     * Keyed by page position and never cleared, so the first fragment made for a position is
     * reused for the adapter's lifetime.
     */
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();

    public ListPagerAdapter(FragmentManager fm, List<DuanJuClassBean> titles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new TikTokListFragment();
            Bundle bundle = new Bundle();
            // Ids are turned into strings by concatenation, e.g. id 12 becomes "12".
            bundle.putString("classid", "" + mTitles.get(position).getId());
            bundle.putString("zongclassid", "" + mTitles.get(position).getZ_class_id());
            fragment.setArguments(bundle);
            mFragments.put(position, fragment);
        }
        // Reads back from the cache, which now holds either the existing fragment or the one just
        // created.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getDj_title();
    }
}
