/*
 * Shows one budget breakdown screen: start packs a code, title, type and icon URL into the intent,
 * and initData reads them back and fetches either a material-detail budget or a space budget.
 * Before any request runs, the material selection id comes from the logged-in account, or from the
 * tourist store when there is none. Each loader writes the response into the header views and
 * refills its own backing list in place, then builds a two-level adapter whose rows hold a nested
 * material list. Tapping a material opens a goods detail screen. Pending requests are cancelled in
 * onDestroy.
 */
package com.ixletia.zzzdzb.dwjz.halfPack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import app.ui.LoadingCallback;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BudgetTypeDetail2Model;
import com.ixletia.zzzdzb.entity.BudgetTypeDetailSpaceModel;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectBudgetTwoActivity extends BaseActivity {


    /**
     * Intent extra keys written by start and read back in initData, so each key must stay
     * identical in both places.
     */
    private static final String EXTRA_CODE = "extra_code";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ICON_URL = "EXTRA_ICON_URL";
    /**
     * Values for EXTRA_TYPE: TYPE_DETAIL2 selects loadDetail2, and any other value, not only
     * TYPE_DETAIL_SPACE, falls through to loadDetailSpace.
     */
    private static final int TYPE_DETAIL2 = 1;
    private static final int TYPE_DETAIL_SPACE = 2;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.iv_icon) ImageView ivIcon;

    /**
     * Each adapter is rebuilt on every successful load and wraps its matching items list, which is
     * cleared and refilled rather than replaced.
     */
    private BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX, BaseViewHolder> spaceAdapter;
    private List<BudgetTypeDetailSpaceModel.ListBeanX> spaceItems = new ArrayList<>();
    private BaseQuickAdapter<BudgetTypeDetail2Model.ListBeanX, BaseViewHolder> detail2Adapter;
    private List<BudgetTypeDetail2Model.ListBeanX> detail2Items = new ArrayList<>();
    /**
     * Sent with both requests; it must be set in initData before either loader runs.
     */
    private String selectMatId;
    /**
     * Held so that a repeated load can cancel the previous request and onDestroy can cancel
     * whatever is still pending.
     */
    private Call<ApiResult<List<BudgetTypeDetail2Model>>> detail2Call;
    private Call<ApiResult<BudgetTypeDetailSpaceModel>> spaceCall;
    private String iconUrl;
    /**
     * Last successful response models; only their header fields and list are read here.
     */
    private BudgetTypeDetail2Model detail2Model;
    private BudgetTypeDetailSpaceModel spaceModel;

    public static void start(Context context, String title, String code, int type, String iconUrl) {
        Intent starter = new Intent(context, ProjectBudgetTwoActivity.class);
        starter.putExtra(EXTRA_CODE, code);
        starter.putExtra(EXTRA_TITLE, title);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra(EXTRA_ICON_URL, iconUrl);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_project_budget;
    }

    @Override protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        // A missing type extra defaults to TYPE_DETAIL2, so a launch without it behaves like a
        // detail request.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_DETAIL2);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        iconUrl = getIntent().getStringExtra(EXTRA_ICON_URL);
        AccountModel accountModel = AccountHelper.getAccountModel();
        selectMatId = accountModel != null ? accountModel.getFSelectMatID() : AccountHelper.getTouristSelectMatID();
        if (type == TYPE_DETAIL2) {
            loadDetail2(code);
        } else {
            loadDetailSpace(code);
        }
    }

    private void loadDetail2(String code) {
        // Cancels a request still in flight so that an older response cannot overwrite the header
        // and list after a newer one.
        if (detail2Call != null && !detail2Call.isCanceled()) {
            detail2Call.cancel();
        }
        detail2Call = ApiClient.get().appNetService().budgetTypeDetail2JZ(selectMatId, code);
        detail2Call.enqueue(new LoadingCallback<ApiResult<List<BudgetTypeDetail2Model>>>(this) {
            @Override public void onResponse(Call<ApiResult<List<BudgetTypeDetail2Model>>> call, Response<ApiResult<List<BudgetTypeDetail2Model>>> response) {
                super.onResponse(call, response);
                // A null body, as Retrofit gives for a non-2xx response, leaves the screen
                // unchanged and shows nothing. A body whose isSuccess is false shows its message
                // as a toast.
                ApiResult result = response.body();
                if (result != null) {
                    if(result.isSuccess()) {
                        List<BudgetTypeDetail2Model> detail2Models = (List<BudgetTypeDetail2Model>) result.data;
                        // The endpoint returns a list, but only its first element is shown; an
                        // empty or null list leaves the header untouched.
                        if(detail2Models != null && detail2Models.size() > 0) {
                            detail2Model = detail2Models.get(0);
                            if (detail2Model != null) {
                                // The header reads as the value followed by the budget suffix, so
                                // a value of Kitchen yields Kitchen预算. The icon comes from the
                                // intent extra, not from the response.
                                tvName.setText(detail2Model.getFValue() + "预算");
                                tvPrice.setText(NumberUtils.doubleProcessStr(detail2Model.getFAmount()));
                                Glide.with(ProjectBudgetTwoActivity.this).load(iconUrl).into(ivIcon);

                                List<BudgetTypeDetail2Model.ListBeanX> items = detail2Model.getList();
                                // Rows are swapped only when the new list is non-empty; an empty
                                // list keeps whatever rows were shown before and builds no
                                // adapter.
                                if(items != null && items.size() > 0) {
                                    detail2Items.clear();
                                    detail2Items.addAll(items);
                                    showDetail2Items();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void loadDetailSpace(String code) {
        if (spaceCall != null && !spaceCall.isCanceled()) {
            spaceCall.cancel();
        }
        spaceCall = ApiClient.get().appNetService().budgetTypeDetailSpaceJZ(selectMatId, code);
        spaceCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeDetailSpaceModel>>(this) {
            @Override public void onResponse(Call<ApiResult<BudgetTypeDetailSpaceModel>> call, Response<ApiResult<BudgetTypeDetailSpaceModel>> response) {
                super.onResponse(call, response);
                ApiResult result = response.body();
                if (result != null) {
                    if(result.isSuccess()) {
                        // Unlike the detail endpoint, this one returns a single model, so null
                        // data simply stops the update.
                        spaceModel = (BudgetTypeDetailSpaceModel) result.data;
                        if (spaceModel == null) {
                            return;
                        }
                        // The header uses the space name rather than a value field; otherwise the
                        // update mirrors loadDetail2.
                        tvName.setText(spaceModel.getFSpace() + "预算");
                        tvPrice.setText(NumberUtils.doubleProcessStr(spaceModel.getFAmount()));
                        Glide.with(ProjectBudgetTwoActivity.this).load(iconUrl).into(ivIcon);

                        List<BudgetTypeDetailSpaceModel.ListBeanX> items = spaceModel.getList();
                        if(items != null && items.size() > 0) {
                            spaceItems.clear();
                            spaceItems.addAll(items);
                            showSpaceItems();
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void showDetail2Items() {
        // A fresh layout manager and adapter are built on each call, so calling this again
        // replaces the list rather than appending to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detail2Adapter = new BaseQuickAdapter<BudgetTypeDetail2Model.ListBeanX, BaseViewHolder>(R.layout.item_project_budget2, detail2Items) {
            @Override protected void convert(BaseViewHolder helper, BudgetTypeDetail2Model.ListBeanX item) {
                // Each outer row shows one space with its subtotal formatted as ¥amount元, plus a
                // nested list of its materials.
                helper.setText(R.id.tv_name, item.getFSpace());
                helper.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                List<BudgetTypeDetail2Model.ListBeanX.ListBean> list = item.getList();
                // Row views are recycled, so this nested RecyclerView may still carry a decoration
                // and adapter from a row bound earlier.
                RecyclerView itemRecycler = helper.getView(R.id.recycler_view);
                if (list != null && list.size() > 0) {
                    // The tag marks a recycled view that already has its divider; without it every
                    // rebind would stack another divider on the same list.
                    if (itemRecycler.getTag() == null) {
                        itemRecycler.addItemDecoration(new DividerItemDecoration(ProjectBudgetTwoActivity.this, DividerItemDecoration.VERTICAL));
                        itemRecycler.setTag(Boolean.TRUE);
                    }
                    // The nested adapter is rebuilt on every bind, so each row shows exactly the
                    // list of the item being bound.
                    itemRecycler.setLayoutManager(new LinearLayoutManager(ProjectBudgetTwoActivity.this));
                    BaseQuickAdapter<BudgetTypeDetail2Model.ListBeanX.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<BudgetTypeDetail2Model.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_project_budget, list) {
                        @Override protected void convert(BaseViewHolder helper1, BudgetTypeDetail2Model.ListBeanX.ListBean bean) {
                            RoundedImageView ivImg = helper1.getView(R.id.iv_img);
                            // The default list image is shown while loading and when the load
                            // fails.
                            Glide.with(ProjectBudgetTwoActivity.this).load(bean.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImg);
                            helper1.setText(R.id.tv_name, bean.getFMatName());
                            helper1.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(bean.getFAmount()) + "元");
                            // Labour price (工钱) comes from getFPrice3 and material price (料钱) from
                            // getFPrice4, both per square metre. Quantity uses a different
                            // formatter and is followed by the raw unit string.
                            helper1.setText(R.id.tv_detail, "工钱：" + NumberUtils.doubleProcessStr(bean.getFPrice3()) + "元/㎡    料钱：" + NumberUtils.doubleProcessStr(bean.getFPrice4()) + "元/㎡");
                            helper1.setText(R.id.tv_num, "数量：" + NumberUtils.doubleProcessStrDouble(bean.getFQuantity()) + bean.getFUnit());
                        }
                    };
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The adapter passed in is the nested one, so position indexes that
                            // row's material list, not the outer list.
                            BudgetTypeDetail2Model.ListBeanX.ListBean bean = (BudgetTypeDetail2Model.ListBeanX.ListBean) adapter.getItem(position);
                            if (bean != null) {
                                // The space list makes the same call with the same TYPE_EIGHT, so
                                // keep the two in step.
                                GoodsDetailActivity.start(ProjectBudgetTwoActivity.this, bean.getFMatName(), bean.getFMatID(), bean.getFSelectMatDetailID(), GoodsDetailActivity.TYPE_EIGHT);
                            }
                        }
                    });
                    // Turned off so that drags on the inner list are not passed on as nested
                    // scrolling to a scrolling parent.
                    itemRecycler.setNestedScrollingEnabled(false);
                    itemRecycler.setAdapter(adapter);
                } else {
                    // Clearing the adapter stops a recycled row from still showing the materials
                    // of the row it held before.
                    itemRecycler.setAdapter(null);
                }
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(detail2Adapter);
    }

    private void showSpaceItems() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Same two-level layout as showDetail2Items, but outer rows are titled from getFZLName,
        // and the nested image load sets no placeholder or error image.
        spaceAdapter = new BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX, BaseViewHolder>(R.layout.item_project_budget2, spaceItems) {
            @Override protected void convert(BaseViewHolder helper, BudgetTypeDetailSpaceModel.ListBeanX item) {
                helper.setText(R.id.tv_name, item.getFZLName());
                helper.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                List<BudgetTypeDetailSpaceModel.ListBeanX.ListBean> list = item.getList();
                RecyclerView itemRecycler = helper.getView(R.id.recycler_view);
                if (list != null && list.size() > 0) {
                    itemRecycler.setLayoutManager(new LinearLayoutManager(ProjectBudgetTwoActivity.this));
                    // Same one-time divider guard as in showDetail2Items, because these rows are
                    // also recycled item_project_budget2 views.
                    if (itemRecycler.getTag() == null) {
                        itemRecycler.addItemDecoration(new DividerItemDecoration(ProjectBudgetTwoActivity.this, DividerItemDecoration.VERTICAL));
                        itemRecycler.setTag(Boolean.TRUE);
                    }
                    BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_project_budget, list) {
                        @Override protected void convert(BaseViewHolder helper1, BudgetTypeDetailSpaceModel.ListBeanX.ListBean bean) {
                            RoundedImageView ivImg = helper1.getView(R.id.iv_img);
                            Glide.with(ProjectBudgetTwoActivity.this).load(bean.getFUrl()).into(ivImg);
                            helper1.setText(R.id.tv_name, bean.getFMatName());
                            helper1.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(bean.getFAmount()) + "元");
                            helper1.setText(R.id.tv_detail, "工钱：" + NumberUtils.doubleProcessStr(bean.getFPrice3()) + "元/㎡    料钱：" + NumberUtils.doubleProcessStr(bean.getFPrice4()) + "元/㎡");
                            helper1.setText(R.id.tv_num, "数量：" + NumberUtils.doubleProcessStrDouble(bean.getFQuantity()) + bean.getFUnit());
                        }
                    };
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            BudgetTypeDetailSpaceModel.ListBeanX.ListBean bean = (BudgetTypeDetailSpaceModel.ListBeanX.ListBean) adapter.getItem(position);
                            if (bean != null) {
                                GoodsDetailActivity.start(ProjectBudgetTwoActivity.this, bean.getFMatName(), bean.getFMatID(), bean.getFSelectMatDetailID(), GoodsDetailActivity.TYPE_EIGHT);
                            }
                        }
                    });
                    itemRecycler.setNestedScrollingEnabled(false);
                    itemRecycler.setAdapter(adapter);
                } else {
                    // As in the detail list, this keeps a recycled row from showing stale
                    // materials.
                    itemRecycler.setAdapter(null);
                }
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(spaceAdapter);
    }

    @Override protected void onDestroy() {
        // Cancelling before super.onDestroy makes Retrofit report the pending calls as failures
        // instead of delivering onResponse, whose code writes to the views of this screen.
        if (detail2Call != null && !detail2Call.isCanceled()) {
            detail2Call.cancel();
        }
        if (spaceCall != null && !spaceCall.isCanceled()) {
            spaceCall.cancel();
        }
        super.onDestroy();
    }
}
