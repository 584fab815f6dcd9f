/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter. Each tab title is
 * read from a parallel list at the same index.
 */
package com.ralbevio.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages prebuilt fragments under the titles at the same positions.
 */
public class TabVpAdapter extends FragmentPagerAdapter {
    List<? extends Fragment> fragments;
    List<String> titles;

    public TabVpAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from fragments alone. If titles has fewer entries, asking for a missing
        // title throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
