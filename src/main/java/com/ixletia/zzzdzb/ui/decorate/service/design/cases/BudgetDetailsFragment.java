/*
 * Shows a budget for one selected record in two switchable views, an engineering budget and a
 * space budget, each fetched from its own endpoint with the id passed in through newInstance.
 * onLazyInitView reads that id, builds the list and loads the engineering view first.
 * onViewClicked switches views, reusing a cached result or loading one if none is cached. Both
 * loads share one call field, so starting one cancels any request still pending, and each callback
 * stores its result but fills the total and rows only if its view is still selected. Rows open one
 * of two budget detail screens depending on their type field.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.ixletia.zzzdzb.widget.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.entity.BudgetTypeModel;
import com.ixletia.zzzdzb.entity.BudgetTypeValueModel;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetTwoActivity;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预算详情
 */
public class BudgetDetailsFragment extends BaseFragment {

    /**
     * Values of budgetType; the chosen one is also passed to the detail screens opened from a row.
     */
    public static final int TYPE_ENGINEERING = 1;
    public static final int TYPE_SPACE = 2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_engineering_view)
    LinearLayout llEngineeringView;
    @BindView(R.id.ll_space_view)
    LinearLayout llSpaceView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
     * Row adapter over budgetItems; it is created in initRecyclerView, so it exists only after
     * onLazyInitView found arguments.
     */
    private BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder> adapter;
    /**
     * The one list the adapter shows; each view switch clears and refills it in place, so the
     * adapter keeps the same backing list.
     */
    private List<BudgetTypeValueModel> budgetItems = new ArrayList<>();
    /**
     * Shared by both loads and by onDestroyView, which cancels whatever request is still pending
     * so no callback touches views after they are gone.
     */
    private Call<ApiResult<BudgetTypeModel>> budgetCall;

    /**
     * Which view is selected; callbacks compare against it to drop results that arrive after the
     * user switched away.
     */
    private int budgetType = TYPE_ENGINEERING;
    /**
     * Cached result of each load; null means not loaded yet or the last load failed, and a click
     * on that view then loads it again.
     */
    private BudgetTypeModel engineeringBudget;
    private BudgetTypeModel spaceBudget;

    private String imageUrl = "";
    /**
     * Read from the arguments under "EXTRA_ARG1" and sent as the request parameter of both loads.
     */
    private String selectMatId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_half_pack;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Cancels any pending budget request before starting this one, so a space load still in flight
     * never completes; that view keeps a null cache and reloads on its next click.
     */
    private void loadEngineeringBudget() {
        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        budgetCall = ApiClient.get().appNetService().renovationBudgetType(selectMatId);
        budgetCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeModel>> call, Response<ApiResult<BudgetTypeModel>> response) {
                super.onResponse(call, response);
                ApiResult<BudgetTypeModel> result = response.body();
                // A missing body or a failed result leaves the cache and the screen as they were.
                if (result == null || !result.isSuccess()) {
                    return;
                }
                // The result is cached even when the space view is now selected, so switching back
                // shows it without another request.
                engineeringBudget = result.data;
                if (engineeringBudget == null || budgetType != TYPE_ENGINEERING) {
                    return;
                }
                // The total line is the money mark, then the amount as NumberUtils formats it,
                // then the unit suffix.
                tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(engineeringBudget.getFAmount()) + "元");

                List<BudgetTypeValueModel> list = engineeringBudget.getList();
                // An empty or missing list shows no rows under its total.
                budgetItems.clear();
                if (list != null) {
                    budgetItems.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same flow as loadEngineeringBudget against the space endpoint, caching into spaceBudget and
     * showing it only while the space view is selected.
     */
    private void loadSpaceBudget() {
        if (budgetCall != null && !budgetCall.isCanceled()) {
            budgetCall.cancel();
        }
        budgetCall = ApiClient.get().appNetService().renovationBudgetTypeSpace(selectMatId);
        budgetCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeModel>> call, Response<ApiResult<BudgetTypeModel>> response) {
                super.onResponse(call, response);
                ApiResult<BudgetTypeModel> result = response.body();
                if (result == null || !result.isSuccess()) {
                    return;
                }
                spaceBudget = result.data;
                if (spaceBudget == null || budgetType != TYPE_SPACE) {
                    return;
                }
                tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(spaceBudget.getFAmount()) + "元");

                List<BudgetTypeValueModel> list = spaceBudget.getList();
                budgetItems.clear();
                if (list != null) {
                    budgetItems.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the list once; every row binds from budgetItems, so callers only refill that list and
     * notify.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置item的偏移量
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        adapter = new BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder>(R.layout.item_budget, budgetItems) {
            @Override
            protected void convert(BaseViewHolder helper, BudgetTypeValueModel item) {
                // Row number is the adapter position plus one, zero-padded to two digits: position
                // 0 shows "01", position 8 shows "09", position 9 shows "10". The third row with
                // value X therefore reads "03/X".
                int position = helper.getPosition() + 1;
                String str = position < 10 ? ("0" + position) : String.valueOf(position);
                helper.setText(R.id.tv_name, str + "/" + item.getFValue());
                helper.setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                ImageView imageView = helper.getView(R.id.iv_image);
                // If the row image fails to load, a default image is shown instead.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.img_default_zfx);
                Glide.with(BudgetDetailsFragment.this.getContext()).load(item.getFUrl()).apply(options).into(imageView);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing opens if no item exists at the clicked position.
                BudgetTypeValueModel valueModel = (BudgetTypeValueModel) adapter.getItem(position);
                if (valueModel == null) {
                    return;
                }
                // Any type other than "2", including a null type, opens ProjectBudgetActivity with
                // the row's flag; only type "2" opens ProjectBudgetTwoActivity, which takes no
                // flag. Both receive the current budgetType.
                if ("1".equals(valueModel.getFType()) || !"2".equals(valueModel.getFType())) {
                    ProjectBudgetActivity.start(BudgetDetailsFragment.this.getContext(),
                            valueModel.getFValue(), valueModel.getFCode(), valueModel.getFUrl(), budgetType, valueModel.getFlag());
                } else {
                    ProjectBudgetTwoActivity.start(BudgetDetailsFragment.this.getContext(),
                            valueModel.getFValue(), valueModel.getFCode(), budgetType, valueModel.getFUrl());
                }
            }
        });
        // The list does not take part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Bundle.getString yields null when the key is absent, and that null is then sent as the
        // request id.
        selectMatId = bundle.getString("EXTRA_ARG1");
        initRecyclerView();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_list)
                .error(R.mipmap.img_default_list);
        Glide.with(this).load(imageUrl).apply(options).into(ivImg);
        // Only the engineering view, the initial budgetType, loads at start; the space budget
        // waits for its first click.
        loadEngineeringBudget();
    }

    /**
     * Stores the id under the key that onLazyInitView reads back.
     */
    public static BudgetDetailsFragment newInstance(String selectMatId) {
        BudgetDetailsFragment f = new BudgetDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ARG1", selectMatId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Sets budgetType first, so a load started here passes its callback's check when it completes.
     * It then recolours both labels, shows only the selected view's marker, and fills from the
     * cache or loads.
     */
    @OnClick({R.id.ll_engineering_view, R.id.ll_space_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_engineering_view:
                budgetType = TYPE_ENGINEERING;
                tvEngineering.setTextColor(ColorUtils.getColor(getContext(), R.color.color_FF6600));
                tvSpace.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                viewEngineeringDi.setVisibility(View.VISIBLE);
                viewSpaceDi.setVisibility(View.GONE);
                // With no cached result this loads; otherwise the cached total and rows are shown
                // with no request.
                if (engineeringBudget == null) {
                    loadEngineeringBudget();
                } else {
                    tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(engineeringBudget.getFAmount()) + "元");

                    List<BudgetTypeValueModel> list = engineeringBudget.getList();
                    // As in the load callbacks, an empty list shows no rows.
                    budgetItems.clear();
                    if (list != null) {
                        budgetItems.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_space_view:
                budgetType = TYPE_SPACE;
                tvEngineering.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                tvSpace.setTextColor(ColorUtils.getColor(getContext(), R.color.color_FF6600));
                viewEngineeringDi.setVisibility(View.GONE);
                viewSpaceDi.setVisibility(View.VISIBLE);
                // Same choice for the space view: load when nothing is cached, else show the
                // cached total and rows.
                if (spaceBudget == null) {
                    loadSpaceBudget();
                } else {
                    tvPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(spaceBudget.getFAmount()) + "元");

                    List<BudgetTypeValueModel> list = spaceBudget.getList();
                    budgetItems.clear();
                    if (list != null) {
                        budgetItems.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
