/*
 * Serves a fixed array of fragments to a ViewPager, one per tab title. The page count comes from
 * titles alone, and getItem and getPageTitle index both arrays by the same position, so
 * baseNetFragments needs at least as many entries as titles.
 */
package com.ralbevio.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbevio.www.frame.base.BaseNetFragment;

public class BussTabAdapter extends FragmentPagerAdapter {
String [] titles;
BaseNetFragment[] baseNetFragments;

public BussTabAdapter(FragmentManager fm,String[]titles,BaseNetFragment[]baseNetFragments) {
        super(fm);
        this.titles=titles;
        this.baseNetFragments=baseNetFragments;
        }

@Override
public CharSequence getPageTitle(int position) {
        return titles[position];
        }

@Override
public Fragment getItem(int position) {
        return baseNetFragments[position];
        }

@Override
public int getCount() {
        // A null titles array gives zero pages.
        return titles!=null?titles.length:0;
        }
}
