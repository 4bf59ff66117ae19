/*
 * Feeds a fixed list of fragments to a ViewPager and labels each page from a titles array at the
 * same position.
 */
package com.ixletia.zzzdzb.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {


    /**
     * Fragments and titles must line up index by index, because getPageTitle throws if titles is
     * shorter than the fragment list.
     */
    private ArrayList<Fragment> fragments;
    private final String[]      titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
