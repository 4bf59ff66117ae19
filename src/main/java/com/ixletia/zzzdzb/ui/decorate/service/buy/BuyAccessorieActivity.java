/*
 * Lists auxiliary goods from queryFCMatList in pages, filtered by the keyword last submitted with
 * the search button. A search or a load-more changes keyword or pageNum and then calls loadGoods.
 * loadGoods cancels any request still pending, so only the newest response fills goodsList. A row
 * opens GoodsDetailBuyActivity with its item.
 */
package com.ixletia.zzzdzb.ui.decorate.service.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.GoodsDetailBuyModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.LoadingCallback;
import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 买辅料: the auxiliary goods from queryFCMatList, searchable by name and paged. A row opens
 * GoodsDetailBuyActivity with that item.
 */
public class BuyAccessorieActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter<GoodsDetailBuyModel, BaseViewHolder> goodsAdapter;
    private List<GoodsDetailBuyModel> goodsList = new ArrayList<>();
    /**
     * Empty until the first search, so the first load asks for unfiltered goods; it is read only
     * when a request is built.
     */
    private String keyword = "";
    /**
     * 1-based here, sent 0-based as num. As in the other paged lists, totalPage is the last
     * 0-based page, so pages run while pageNum < totalPage + 1.
     */
    private int pageNum = 1;
    /**
     * Server totalPage plus one, refreshed on every successful page; its starting value of 1
     * blocks load-more until a page arrives.
     */
    private int totalPages = 1;
    /**
     * The pending request, cancelled when a newer one starts or the activity is destroyed.
     */
    private Call<ApiResult<List<GoodsDetailBuyModel>>> goodsCall;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyAccessorieActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_accessorie;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("买辅料");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new BaseQuickAdapter<GoodsDetailBuyModel, BaseViewHolder>(R.layout.item_buy_accessorie, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailBuyModel item) {
                // The first picture's URL, or null when there are no pictures; with a null model
                // Glide shows the error image set below.
                String url = item.getPicList() != null && item.getPicList().size() > 0 ? item.getPicList().get(0).getFUrl() : null;
                Glide.with(BuyAccessorieActivity.this).load(url)
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list))
                        .into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, item.getFMatName())
                        .setText(R.id.tv_brand_name, item.getFBrandName())
                        .setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFPrice()) + "元"
                                + (TextUtils.isEmpty(item.getUnit()) ? "" : "/" + item.getUnit()));
            }
        };
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailBuyModel item = (GoodsDetailBuyModel) adapter.getItem(position);
                if (item != null) {
                    GoodsDetailBuyActivity.start(BuyAccessorieActivity.this, item);
                }
            }
        });
        goodsAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, mRecyclerView, false));
        mRecyclerView.setAdapter(goodsAdapter);

        // Only load-more is used; pull-down refresh is disabled.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page numbers are 1-based here, so totalPages 2 allows pages 1 and 2; past that,
                // the layout shows no more data.
                if (pageNum < totalPages) {
                    pageNum++;
                    loadGoods();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        loadGoods();
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked(View view) {
        KeyboardUtils.hideSoftInput(this);
        // Trimmed, so a box holding only spaces searches with an empty keyword.
        keyword = etSearch.getText().toString().trim();
        // The new search's first page replaces the current list, and load-more is turned back on.
        pageNum = 1;
        srlRefresh.setNoMoreData(false);
        loadGoods();
    }

    private void loadGoods() {
        if (goodsCall != null && !goodsCall.isCanceled()) {
            goodsCall.cancel();
        }
        // Held locally so the response knows which page it answers even if pageNum has changed
        // since.
        final int page = pageNum;
        // Sent 0-based, so page 1 becomes "0".
        goodsCall = ApiClient.get().appNetService().queryFCMatList(String.valueOf(page - 1), keyword);
        goodsCall.enqueue(new LoadingCallback<ApiResult<List<GoodsDetailBuyModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<GoodsDetailBuyModel>>> call, Response<ApiResult<List<GoodsDetailBuyModel>>> response) {
                super.onResponse(call, response);
                srlRefresh.finishLoadMore();
                ApiResult<List<GoodsDetailBuyModel>> result = response.body();
                // A null body, as from a non-2xx response, leaves the list unchanged.
                if (result == null) return;
                if (result.isSuccess()) {
                    totalPages = result.totalPage + 1;
                    if (page == 1) {
                        goodsList.clear();
                    }
                    if (result.data != null) {
                        goodsList.addAll(result.data);
                    }
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<GoodsDetailBuyModel>>> call, Throwable t) {
                super.onFailure(call, t);
                // A cancelled call was superseded or dropped on destroy, so it leaves the spinner
                // and pageNum alone.
                if (call.isCanceled()) return;
                srlRefresh.finishLoadMore();
                // A failed later page is stepped back so the next load-more retries it, unless a
                // newer page has been chosen since.
                if (page > 1 && pageNum == page) {
                    pageNum = page - 1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Keeps a late response from touching views after destroy.
        if (goodsCall != null && !goodsCall.isCanceled()) {
            goodsCall.cancel();
        }
        super.onDestroy();
    }
}
