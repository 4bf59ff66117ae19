/*
 * Shows one project's construction site as a tab bar linked to a ViewPager. start passes the
 * project id as an extra; initData reads it, records it through AccountHelper and requests the
 * project's material-selection data. The pager is built only when that response succeeds with
 * non-null data, and the isShow flag decides whether it has two tabs or three. Listeners keep the
 * tab bar and the pager on the same index in both directions. onDestroy resets the recorded id to
 * an empty string and cancels the pending request.
 */
package com.ixletia.zzzdzb.ui.constructionSite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.TabEntity;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogFragment;
import com.ixletia.zzzdzb.ui.constructionSite.plan.ConstructionPlanJLFragment;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignSchemeFragment;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstructionSiteActivity extends BaseActivity {
    @BindView(R.id.tl_1)
    CommonTabLayout mTabLayout_1;
    @BindView(R.id.vp_2)
    ViewPager mViewPager;
    @BindView(R.id.ll_return_my)
    RoundLinearLayout llReturnMy;

    /**
     * Parallel arrays indexed by tab position. initViewPager reads both icon arrays at each title
     * index, so each icon array must be at least as long as tabTitles. They start with three
     * entries and are replaced by two-entry arrays when isShow is 0.
     */
    private String[] tabTitles = {"工期计划", "施工日志", "设计案例"};
    private int[] tabIconsNormal = {R.mipmap.btn_gqjh_normal,
            R.mipmap.btn_sgrz_normal,
            R.mipmap.icon_gdxq_sjfa};
    private int[] tabIconsHighlight = {R.mipmap.btn_gqjh_highlight,
            R.mipmap.btn_sgrz_highlight,
            R.mipmap.icon_gdxq_sjfa_dj};

    /**
     * Both lists are cleared and refilled in initViewPager. The order of fragments must match
     * tabTitles, because getPageTitle looks up the title using the adapter position.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String projectId;

    /**
     * Puts the id under "extra_id", the key initData reads. Launching the activity without it
     * leaves projectId null.
     */
    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, ConstructionSiteActivity.class);
        intent.putExtra("extra_id", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_construction_site;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("工地");
        projectId = getIntent().getStringExtra("extra_id");
        llReturnMy.setVisibility(View.GONE);
        // The id stays recorded for as long as this activity lives. onDestroy overwrites it with
        // an empty string.
        AccountHelper.setCurrentSizeProjectId(projectId);
        loadSelectMat(projectId);
    }

    //请求接口
    Call<ApiResult<SelectMatListBean>> request;

    private void loadSelectMat(String projectId) {
        // Cancels an unfinished earlier call so that only the most recent response builds the
        // pager.
        if (null != request) {
            if (!request.isCanceled()) {
                request.cancel();
            }
        }

        request = ApiClient.get().appNetService().querySelectMatByfProjectID(projectId);
        request.enqueue(new Callback<ApiResult<SelectMatListBean>>() {
            @Override
            public void onResponse(Call<ApiResult<SelectMatListBean>> call, Response<ApiResult<SelectMatListBean>> response) {
                ApiResult<SelectMatListBean> result = response.body();
                // When the body is null, the result is not a success or the data is null,
                // initViewPager is never called. Together with the empty onFailure, this leaves
                // the screen without tabs or pages.
                if (result != null && result.isSuccess()) {
                    SelectMatListBean data = result.data;
                    if (data != null) {

                        // An isShow value of 0 shrinks the arrays to two tabs; any other value
                        // keeps all three. The trailing comma in the normal-icon initializer adds
                        // no element.
                        if (data.getIsShow() == 0) {
                            tabTitles = new String[]{"工期计划", "施工日志"};
                            tabIconsNormal = new int[]{R.mipmap.btn_gqjh_normal,
                                    R.mipmap.btn_sgrz_normal,};
                            tabIconsHighlight = new int[]{R.mipmap.btn_gqjh_highlight,
                                    R.mipmap.btn_sgrz_highlight};
                        }
                        initViewPager();
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResult<SelectMatListBean>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        AccountHelper.setCurrentSizeProjectId("");
        // Cancels the call so that onResponse does not touch views after the activity is
        // destroyed. A cancelled call's outcome reaches onFailure, which does nothing.
        if (null != request) {
            request.cancel();
        }
        super.onDestroy();
    }

    private void initViewPager() {
        fragments.clear();
        fragments.add(ConstructionPlanJLFragment.newInstance(0, "工地详情工期计划"));
        fragments.add(ConstructionLogFragment.newInstance(1, "工地详情施工日志"));
        // The third fragment is added only when the title array still has three entries. For
        // example, when isShow is 0 there are two titles, two fragments and two tab entities.
        if (tabTitles.length > 2) {
            fragments.add(DesignSchemeFragment.newInstance());
        }
        // The adapter is set only after the fragment list is complete, because getCount and
        // getItem read that list directly.
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsHighlight[i], tabIconsNormal[i]));
        }

        mTabLayout_1.setTabData(tabEntities);
        // Selecting a tab moves the pager, and the page listener below moves the tab bar. A tab
        // tap therefore ends with both on the same index, with the second update landing on the
        // index that is already selected.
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout_1.setCurrentTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The offscreen limit equals the tab count (2 or 3), so every page stays created while the
        // user switches pages.
        mViewPager.setOffscreenPageLimit(tabEntities.size());
        mViewPager.setCurrentItem(0);
    }

    /**
     * An inner class, so it reads the activity's current fragments and tabTitles each time instead
     * of keeping copies.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
