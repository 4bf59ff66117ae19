/*
 * Shows a budget summary for the account's currently selected plan, switchable between an
 * engineering tab and a space tab. Lazy init builds the list adapter and calls loadBudget, which
 * gets the plan id from the logged-in account or from the tourist value and fetches the tab named
 * by budgetType. Each response is cached per tab, its total goes to tvPrice, and its nonzero items
 * are copied into budgetItems, the list the adapter shows. Switching tabs redraws from the cache,
 * or fetches when the cache is null, and an EventBus plan-switch event empties both caches before
 * reloading. Both tabs share one Retrofit call field, so starting any request cancels the previous
 * one.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.AccountModelHolder;

import app.wrapper.DecorateHomeEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetTwoActivity;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BudgetTypeModel;
import com.ixletia.zzzdzb.entity.BudgetTypeValueModel;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;
import com.ixletia.zzzdzb.ui.budget.configuration.ConfigurationDetailActivity;
import com.ixletia.zzzdzb.utils.ColorUtils;

import com.ixletia.zzzdzb.widget.SpaceItemDecoration;

import app.ui.LoadingCallback;

import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class DecorateHomeFragment extends BaseFragment {
    /**
     * These values are stored in budgetType and passed on to the detail screens opened from an
     * item click.
     */
    public static final int TYPE_ENGINEERING = 1;//工程预算
    public static final int TYPE_SPACE = 2;//空间预算
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_engineering_view)
    LinearLayout llEngineeringView;
    @BindView(R.id.ll_space_view)
    LinearLayout llSpaceView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Built in initRecyclerView during lazy init; loadBudget checks it for null to tell whether
     * the views are ready yet.
     */
    private BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder> budgetAdapter;
    @BindView(R.id.tv_engineering)
    TextView tvEngineering;
    @BindView(R.id.view_engineering_di)
    View viewEngineeringDi;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.view_space_di)
    View viewSpaceDi;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Single request slot shared by both tabs: each load cancels what is here before replacing it,
     * and both destroy callbacks cancel it so a late response does not write into torn-down views.
     */
    private Call<ApiResult<BudgetTypeModel>> budgetCall;
    /**
     * Set by the tab clicks before the tab is redrawn, so later reloads triggered by events follow
     * the tab the user last picked.
     */
    private int budgetType = TYPE_ENGINEERING;//1、工程预算 2、空间预算 默认为工程预算
    /**
     * Null means not fetched yet for the current plan, or the last successful response had no data. In either case,
     * showing the tab starts a request.
     */
    private BudgetTypeModel engineeringBudget;//工程预算详情
    private BudgetTypeModel spaceBudget;//空间预算详情
    /**
     * Refreshed by every loadBudget call; loadEngineeringBudget sends nothing while it is empty.
     */
    private String selectedMatId;
    private String emptyText = "";

    /**
     * The adapter is built over this list, and every redraw clears and refills it in place and
     * then calls notifyDataSetChanged.
     */
    private List<BudgetTypeValueModel> budgetItems = new ArrayList<>();

    /**
     * Puts target and title into the arguments bundle under "index" and "title", which the
     * framework keeps when it re-creates the fragment.
     */
    public static DecorateHomeFragment newInstance(int target, String title) {
        DecorateHomeFragment fragment = new DecorateHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", target);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_decorate_dzb;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // EventBus throws when the same subscriber is registered twice, so this check keeps a
        // repeated initView harmless; unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        toolbarTitle.setText("自在装 · 一站筑家");
        // The adapter must exist before loadBudget runs, because loadBudget returns at once while
        // it is null.
        initRecyclerView();
        loadBudget();
    }

    @Override
    public void onDestroy() {
        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder accountModelHolder) {
        engineeringBudget = null;
        spaceBudget = null;
        loadBudget();
    }

    private void loadBudget() {
        // Before lazy init there is no adapter yet; lazy init loads the budget itself.
        if (budgetAdapter == null) {
            return;
        }
        // A logged-in account supplies its own selected plan id; a guest falls back to the tourist
        // plan id from AccountHelper.
        AccountModel accountModel = AccountHelper.getAccountModel();
        if (accountModel != null) {
            selectedMatId = accountModel.getFSelectMatID();
        } else {
            //游客
            selectedMatId = AccountHelper.getTouristSelectMatID();
        }
        if (budgetType == TYPE_ENGINEERING) {
            loadEngineeringBudget();
        } else {
            loadSpaceBudget();
        }
    }

    /**
     * Fetches the engineering budget for selectedMatId. A null body or a failed result leaves the
     * screen and the cache unchanged, while a successful result with null data sets the cache to
     * null and skips drawing.
     */
    private void loadEngineeringBudget() {
        if (TextUtils.isEmpty(selectedMatId)) {
            return;
        }

        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        budgetCall = ApiClient.get().appNetService().renovationBudgetTypeJZ(selectedMatId);
        budgetCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeModel>> call, Response<ApiResult<BudgetTypeModel>> response) {
                super.onResponse(call, response);
                ApiResult<BudgetTypeModel> body = response.body();
                if (body != null && body.isSuccess()) {
                    engineeringBudget = body.data;
                    if (engineeringBudget == null) {
                        return;
                    }

                    tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(engineeringBudget.getFAmount()) + "元");
                    List<BudgetTypeValueModel> list = engineeringBudget.getList();
                    budgetItems.clear();
                    if (list != null && list.size() > 0) {
                        for (BudgetTypeValueModel model : list) {
                            // An item is left out when its amount, run through doubleProcessStr,
                            // gives exactly "0"; the total shown in tvPrice still comes from the
                            // model's own amount. For example, three items where one has a zero
                            // amount give two rows, numbered 01 and 02.
                            if (!NumberUtils.doubleProcessStr(model.getFAmount()).equals("0")) {
                                budgetItems.add(model);
                            }
                        }
                    }
                    budgetAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows the same flow as loadEngineeringBudget, but calls the space endpoint and fills the
     * spaceBudget cache.
     */
    private void loadSpaceBudget() {
        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        budgetCall = ApiClient.get().appNetService().renovationBudgetTypeSpaceJZ(selectedMatId);
        budgetCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeModel>> call, Response<ApiResult<BudgetTypeModel>> response) {
                super.onResponse(call, response);
                ApiResult<BudgetTypeModel> body = response.body();
                if (body != null && body.isSuccess()) {
                    spaceBudget = body.data;
                    if (spaceBudget == null) {
                        return;
                    }

                    tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(spaceBudget.getFAmount()) + "元");
                    List<BudgetTypeValueModel> list = spaceBudget.getList();
                    budgetItems.clear();
                    if (list != null && list.size() > 0) {
                        for (BudgetTypeValueModel model : list) {
                            if (!NumberUtils.doubleProcessStr(model.getFAmount()).equals("0")) {
                                budgetItems.add(model);
                            }
                        }
                    }
                    budgetAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));

        budgetAdapter = new BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder>(R.layout.item_budget, budgetItems) {

            @Override
            protected void convert(BaseViewHolder helper, BudgetTypeValueModel item) {
                // Row labels use the 1-based position padded to two digits: position 0 gives "01/"
                // plus the item value, and position 11 gives "12/".
                int position = helper.getPosition();
                String invalue;
                if ((position + 1) < 10) {
                    invalue = "0" + (position + 1);
                } else {
                    invalue = (position + 1) + "";
                }

                helper.setText(R.id.tv_name, invalue + "/" + item.getFValue());
                helper.setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
                // Glide shows img_default_zfx when the item image cannot be loaded.
                Glide.with(DecorateHomeFragment.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .error(R.mipmap.img_default_zfx))
                        .into(imageView);
            }
        };
        budgetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BudgetTypeValueModel item = (BudgetTypeValueModel) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only type "2" opens ProjectBudgetTwoActivity; "1", any other value and null all
                // open ProjectBudgetActivity. Both screens also receive budgetType.
                if ("1".equals(item.getFType()) || !"2".equals(item.getFType())) {
                    ProjectBudgetActivity.start(getContext(), item.getFValue(), item.getFCode(), item.getFUrl(), budgetType, item.getFlag());
                } else {
                    ProjectBudgetTwoActivity.start(getContext(), item.getFValue(), item.getFCode(), budgetType, item.getFUrl());
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(budgetAdapter);
    }

    @OnClick({R.id.iv_img, R.id.ll_engineering_view, R.id.ll_space_view, R.id.tv_bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                BudgetActivity.start(getContext());
                break;
            case R.id.ll_engineering_view:
                budgetType = TYPE_ENGINEERING;
                showEngineeringTab();
                break;
            case R.id.ll_space_view:
                budgetType = TYPE_SPACE;
                showSpaceTab();
                break;
            case R.id.tv_bottom_btn:
                // The bottom button opens the configuration detail for the account's design id, or
                // for the tourist design id when nobody is logged in.
                AccountModel accountModel = AccountHelper.getAccountModel();
                if (accountModel != null) {
                    ConfigurationDetailActivity.start(getActivity(), accountModel.getFDesign1ID());
                } else {
                    //游客
                    ConfigurationDetailActivity.start(getActivity(), AccountHelper.getTouristDesign1ID());
                }
                break;
        }
    }

    /**
     * Reloads only the current tab and replaces its cache when the response carries data; the
     * other tab's cache is kept.
     */
    @Subscribe
    public void onDecorateHomeEvent(DecorateHomeEvent decorateHomeEvent) {
        loadBudget();
    }

    /**
     * Highlights the engineering label, shows its underline and hides the space underline. It then
     * redraws the list from engineeringBudget with the same zero-amount filter the load callback
     * uses, or fetches the budget when that cache is null.
     */
    private void showEngineeringTab() {
        tvEngineering.setTextColor(ColorUtils.getColor(getContext(),R.color.color_FF6600));
        tvSpace.setTextColor(ColorUtils.getColor(getContext(),R.color.gray_666));
        viewEngineeringDi.setVisibility(View.VISIBLE);
        viewSpaceDi.setVisibility(View.GONE);
        if (engineeringBudget != null) {
            tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(engineeringBudget.getFAmount()) + "元");
            List<BudgetTypeValueModel> list = engineeringBudget.getList();
            budgetItems.clear();
            if (list != null && list.size() > 0) {
                for (BudgetTypeValueModel model : list) {
                    if (!NumberUtils.doubleProcessStr(model.getFAmount()).equals("0")) {
                        budgetItems.add(model);
                    }
                }
            }
            budgetAdapter.notifyDataSetChanged();
        } else {
            loadEngineeringBudget();
        }
    }

    /**
     * Mirrors showEngineeringTab for the space tab, reading spaceBudget and falling back to
     * loadSpaceBudget.
     */
    private void showSpaceTab() {
        tvEngineering.setTextColor(ColorUtils.getColor(getContext(),R.color.gray_666));
        tvSpace.setTextColor(ColorUtils.getColor(getContext(),R.color.color_FF6600));
        viewEngineeringDi.setVisibility(View.GONE);
        viewSpaceDi.setVisibility(View.VISIBLE);
        if (spaceBudget != null) {
            tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(spaceBudget.getFAmount()) + "元");
            List<BudgetTypeValueModel> list = spaceBudget.getList();
            budgetItems.clear();
            if (list != null && list.size() > 0) {
                for (BudgetTypeValueModel model : list) {
                    if (!NumberUtils.doubleProcessStr(model.getFAmount()).equals("0")) {
                        budgetItems.add(model);
                    }
                }
            }
            budgetAdapter.notifyDataSetChanged();
        } else {
            loadSpaceBudget();
        }
    }
}
