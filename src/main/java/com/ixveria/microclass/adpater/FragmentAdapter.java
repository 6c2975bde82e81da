/*
 * Both lists are kept by reference, and getItem hands back the stored instance rather than
 * building one; FragmentPagerAdapter asks for it only when its manager holds no fragment for that
 * position yet.
 */
package com.ixveria.microclass.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments, with tab titles taken from titles by position. The page count
 * follows the fragment list, so extra titles are not shown.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs a title at every page position; with fewer titles than fragments, this throws
        // IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
