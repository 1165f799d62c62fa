/*
 * Feeds a pager from a caller-supplied list of fragments and optional titles.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page reaches the resumed state. A
 * static helper caps badge counts for display.
 */
package com.w.jfbd.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Typed as List<?> so any list can be passed, but every element must be a Fragment or getItem
     * throws ClassCastException.
     */
    List<?> mFragment;
    private List<String> mTitles;

    public CommonTabPagerAdapter(List<?> list, List<String> titles, FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragment = list;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment == null ? 0 : mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list yields an empty title. Otherwise the list needs an entry for every
        // fragment position.
        return mTitles != null ? mTitles.get(position) : "";
    }

    /**
     * 格式化图标数字
     */
    public static String formatBadgeNumber(int num) {
        // Zero or negative counts return null, meaning no badge. Counts from 1 to 99 are shown as
        // they are, and 100 or more becomes "99+", e.g. 250 gives "99+".
        if (num <= 0) {
            return null;
        } else if (num < 100) {
            return Integer.toString(num);
        } else {
            return "99+";
        }
    }
}
