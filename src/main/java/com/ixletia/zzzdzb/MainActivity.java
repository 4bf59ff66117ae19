/*
 * Builds the bottom-tab main screen and reacts to app-wide events. initView picks one of two sets
 * of four titles and fragments by edition, hands them to a non-swiping pager and a
 * CommonTabLayout, and keeps the two in step through selectTab. It then registers on the EventBus
 * and starts two background requests: the tourist default package, stored through AccountHelper,
 * and the build types, cached through SpUtils. SwitchEventHolder events move to a tab or open
 * another screen, and the scanner's result comes back through onActivityResult. The registration
 * made in initView is undone in onDestroy.
 */
package com.ixletia.zzzdzb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.TabPagerAdapter;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.SelectMatModel;
import com.ixletia.zzzdzb.entity.TabEntity;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanFailActivity;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivity;
import com.ixletia.zzzdzb.ui.decorate.DecorateFragment;
import com.ixletia.zzzdzb.ui.decorate.mall.MaterialMallFragment;
import com.ixletia.zzzdzb.ui.dzb.DecorateHomeFragment;
import com.ixletia.zzzdzb.ui.dzb.MaterialMallDzbFragment;
import com.ixletia.zzzdzb.ui.dzb.MineDzbFragment;
import com.ixletia.zzzdzb.ui.dzb.OrderDzbActivity;
import com.ixletia.zzzdzb.ui.dzb.QuickSelectFragment;
import com.ixletia.zzzdzb.ui.mine.MineFragment;
import com.ixletia.zzzdzb.ui.order.OrderFragment;
import com.ixletia.zzzdzb.utils.SpUtils;
import com.ixletia.zzzdzb.widget.NoScrollViewPager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.wrapper.AccountModelHolder;
import app.wrapper.DecorateHomeEvent;
import app.wrapper.RefreshDecorateEvent;
import app.wrapper.SwitchEventHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: the bottom tabs, each holding a top-level fragment. Other screens clear
 * ActivityStack to come back here, so this one stays out of it.
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab titles of the chosen edition, also given to the pager adapter as page titles; index i
     * names fragment i.
     */
    private String[] titles;
    private NoScrollViewPager viewPager;
    private CommonTabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The tab set follows the app's edition, as every flag in the code does.
        if (AccountHelper.isDingZhiBan()) {
            titles = new String[]{"首页", "选材", "商城", "我的"};
            // Each fragment gets its tab index and title, so titles[i] and fragments.get(i) have
            // to stay aligned.
            fragments.add(DecorateHomeFragment.newInstance(0, titles[0]));
            fragments.add(QuickSelectFragment.newInstance(1, titles[1]));
            fragments.add(MaterialMallDzbFragment.newInstance(2, titles[2]));
            fragments.add(MineDzbFragment.newInstance(3, titles[3]));
        } else {
            titles = new String[]{"首页", "商城", "订单", "我的"};
            fragments.add(DecorateFragment.newInstance(0, titles[0]));
            fragments.add(MaterialMallFragment.newInstance(1, titles[1]));
            fragments.add(OrderFragment.newInstance(2, titles[2]));
            fragments.add(MineFragment.newInstance(3, titles[3]));
        }
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            // All tabs share the same selected and normal icons; only the title tells them apart.
            tabs.add(new TabEntity(title, R.mipmap.icon_tab_selected, R.mipmap.icon_tab_normal));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Goes through selectTab rather than the pager alone, so choosing the first tab
                // also posts DecorateHomeEvent.
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Registered after the tabs exist, because onSwitchEvent calls selectTab on them.
        EventBus.getDefault().register(this);
        loadTouristPackage();
        loadBuildTypes();
    }

    /**
     * The booking popups and the tourist prompts read the build types from the cache, which
     * nothing else fills.
     */
    private void loadBuildTypes() {
        // On a successful reply the same JSON is written under both keys; a failure or
        // unsuccessful reply leaves whatever was cached before.
        ApiClient.get().appNetService().query("SO04").enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null && result.isSuccess() && result.data != null) {
                    String json = new Gson().toJson(result.data);
                    SpUtils.setValue(MainActivity.this, "KEY_BUILD_TYPE_MODELS", json);
                    SpUtils.setValue(MainActivity.this, "KEY_BUILD_TYPE_MODELS_ALL", json);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {
            }
        });
    }

    private void selectTab(int position) {
        // false makes the pager jump without scrolling. Both pager and tab strip are set, so a
        // switch started from code also moves the tab indicator.
        viewPager.setCurrentItem(position, false);
        tabLayout.setCurrentTab(position);
        // The home budget reloads each time its tab comes back into view.
        if (position == 0) {
            EventBus.getDefault().post(new DecorateHomeEvent());
        }
    }

    /**
     * On the first start a tourist has no package yet: the tabs load nothing until the default
     * tourist package is stored.
     */
    private void loadTouristPackage() {
        // A logged-in user, or a tourist who already has a stored select-mat id, skips the
        // request.
        if (AccountHelper.isLogined() || !TextUtils.isEmpty(AccountHelper.getTouristSelectMatID())) {
            return;
        }
        ApiClient.get().appNetService().queryTouristDefaultSelectMatID().enqueue(new Callback<ApiResult<SelectMatModel>>() {
            @Override
            public void onResponse(Call<ApiResult<SelectMatModel>> call, Response<ApiResult<SelectMatModel>> response) {
                ApiResult<SelectMatModel> result = response.body();
                if (result != null && result.isSuccess() && result.data != null) {
                    SelectMatModel model = result.data;
                    // An empty package code from the server falls back to the fixed code MD4202.
                    AccountHelper.setfPackageCode(TextUtils.isEmpty(model.getfPackageCode()) ? "MD4202" : model.getfPackageCode());
                    AccountHelper.setTouristSelectMatID(model.getFSelectMatID());
                    AccountHelper.setTouristDesign1ID(model.getfDesign1ID());
                    AccountHelper.setTouristProjectID(model.getfProjectID());
                    // Posted with a null account, as a tourist has none, after all four tourist
                    // values are stored, so subscribers reading AccountHelper see them.
                    EventBus.getDefault().post(new AccountModelHolder(null));
                }
            }

            @Override
            public void onFailure(Call<ApiResult<SelectMatModel>> call, Throwable t) {
            }
        });
    }

    /**
     * 1: the material tab, which gets the chosen code and value through RefreshDecorateEvent;
     * 2: the construction site of the current project; 3: the orders.
     */
    @Subscribe
    public void onSwitchEvent(SwitchEventHolder event) {
        // Any other typeId is ignored.
        if (event.typeId == 1) {
            selectTab(1);
            // The tab is switched first and the event posted after, so the material tab is already
            // current when it reloads.
            EventBus.getDefault().post(new RefreshDecorateEvent(event.isSwitchTopEvent(), event.getfCode(), event.getfValue()));
        } else if (event.typeId == 2) {
            AccountModel account = AccountHelper.getAccountModel();
            // A logged-in account's project is used; without an account model the stored tourist
            // project id is used.
            ConstructionSiteActivity.start(this, account != null ? account.getFProjectID() : AccountHelper.getTouristProjectID());
        } else if (event.typeId == 3) {
            OrderDzbActivity.start(this, 0);
        }
    }

    /**
     * The mall tab starts the scanner for a result of this activity; a scanned code opens the goods.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 256 is the request code the scanner was started with; any other code, or a cancelled
        // scan, goes to the base class so other result handling still runs.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("EXTRA_ARG1");
            // As on the other scanning screens, a scan that read no code opens the scan-failed page.
            if (TextUtils.isEmpty(code)) ScanFailActivity.start(this);
            else GoodsMatDetailActivity.start(this, code, "", GoodsMatDetailActivity.MODE_BROWSE, false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to the activity while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
