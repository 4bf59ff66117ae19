/*
 * Fetches the selection record for the current project on first lazy init and, once it arrives,
 * builds a two-tab pager. The design scheme page gets the record and the budget page gets its id.
 * The request sits in a field, so a new load cancels the previous one and onDestroyView cancels
 * any still pending. A failed result shows the server's message in a toast; a missing body or data
 * shows nothing and leaves the pager without an adapter. Tabs and pager follow each other through
 * listeners set in showPages.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.ui.LoadingCallback;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 装修案例
 */
public class DesignCaseFragment extends BaseFragment {

    @BindView(R.id.tl_1)
    CommonTabLayout mTabLayout_1;
    @BindView(R.id.vp_2)
    ViewPager mViewPager;

    private String[] tabTitles = {"设计方案", "预算详情"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> pages = new ArrayList<>();
    private String projectId;
    /**
     * Shared by loadSelectMat and onDestroyView.
     */
    private Call<ApiResult<SelectMatListBean>> selectMatCall;
    private SelectMatListBean selectMat;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_design_case;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from running showPages against views that are
        // gone.
        if (selectMatCall != null) {
            selectMatCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The project id comes from AccountHelper, not from the fragment's arguments.
        projectId = AccountHelper.getCurrentSizeProjectId();
        loadSelectMat(projectId);
    }

    private void loadSelectMat(String projectId) {
        if (selectMatCall != null && !selectMatCall.isCanceled()) {
            selectMatCall.cancel();
        }
        selectMatCall = ApiClient.get().appNetService().querySelectMatByfProjectID(projectId);
        selectMatCall.enqueue(new LoadingCallback<ApiResult<SelectMatListBean>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<SelectMatListBean>> call, Response<ApiResult<SelectMatListBean>> response) {
                super.onResponse(call, response);
                ApiResult<SelectMatListBean> result = response.body();
                if (result == null) {
                    return;
                }
                // Only a successful result with data builds the pages; a failure shows its message
                // instead.
                if (result.isSuccess()) {
                    SelectMatListBean data = result.data;
                    if (data == null) {
                        return;
                    }
                    selectMat = data;
                    showPages();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds the page list from selectMat and sets a new adapter. The child fragment manager is
     * used because these pages live inside this fragment.
     */
    private void showPages() {
        pages.clear();
        pages.add(DesignSchemeFragment.newInstance(selectMat));
        pages.add(BudgetDetailsFragment.newInstance(selectMat == null?"":selectMat.getFSelectMatID()));

        mViewPager.setAdapter(new CaseFragmentPagerAdapter(getChildFragmentManager()));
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
                // Two tab entries match the two pages, so the page position maps straight to a
                // tab.
                mTabLayout_1.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The limit of 2 with two pages keeps both pages alive while switching.
        mViewPager.setOffscreenPageLimit(tabEntities.size());
        mViewPager.setCurrentItem(0);
    }

    private class CaseFragmentPagerAdapter extends FragmentPagerAdapter {
        public CaseFragmentPagerAdapter(FragmentManager fm) {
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
     * Packs index and title into the arguments.
     */
    public static DesignCaseFragment newInstance(int index, String title) {
        DesignCaseFragment f = new DesignCaseFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }
}
