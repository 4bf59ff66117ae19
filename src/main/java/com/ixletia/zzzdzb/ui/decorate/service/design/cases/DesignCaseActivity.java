/*
 * Hosts the design-scheme and budget pages for one record passed in the starting intent, in a
 * pager whose tab bar is hidden. start packs the record as a parcelable extra, and initView reads
 * it back. initView hands the record to the scheme page and its id to the budget page, then wires
 * the pager and tabs to follow each other. The tab bar gets one entry while the pager holds two
 * pages.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

/**
 * 装修案例
 */
public class DesignCaseActivity extends BaseActivity {

    @BindView(R.id.tl_1)
    CommonTabLayout mTabLayout_1;
    @BindView(R.id.vp_2)
    ViewPager mViewPager;

    private String[] tabTitles = {"设计方案"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> pages = new ArrayList<>();
    private SelectMatListBean selectMat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_construction_stop;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("装修案例");

        // Null if started without the extra; the budget page then receives an empty id.
        selectMat = getIntent().getParcelableExtra("extra_model");

        // With the tab bar hidden, pages are reached by swiping the pager.
        mTabLayout_1.setVisibility(View.GONE);

        pages.clear();
        pages.add(DesignSchemeFragment.newInstance(selectMat));
        pages.add(BudgetDetailsFragment.newInstance(selectMat == null ? "" : selectMat.getFSelectMatID()));

        mViewPager.setAdapter(new CaseActivityPagerAdapter(getSupportFragmentManager()));
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], android.R.color.transparent, android.R.color.transparent));
        }
        mTabLayout_1.setTabData(tabEntities);
        mTabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab index within the single tab entry: selecting the second page
                // leaves the tab bar as it is.
                if (position < tabEntities.size()) {
                    mTabLayout_1.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // tabEntities holds one entry, so the limit is 1. One page on each side of the current one
        // is retained, which with two pages keeps both alive.
        mViewPager.setOffscreenPageLimit(tabEntities.size());
        mViewPager.setCurrentItem(0);
    }

    /**
     * Serves pages from the activity's list in order; the count follows pages, not tabTitles.
     */
    private class CaseActivityPagerAdapter extends FragmentPagerAdapter {
        public CaseActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * The extra key must match the one initView reads with getParcelableExtra.
     */
    public static void start(Context context, SelectMatListBean data) {
        Intent intent = new Intent(context, DesignCaseActivity.class);
        intent.putExtra("extra_model", data);
        context.startActivity(intent);
    }
}
