/*
 * Shows the 399 categories from query399List as a four-column grid. Below it is a paged list of
 * nearby merchants for the selected category, fetched from query399BusinessList with the stored
 * longitude and latitude. Loading the types selects the first one and fetches its page 1. A
 * category tap or a load-more gesture changes selectedIndex or pageNum and then calls loadShops.
 * loadShops cancels any request still in flight, so only the newest one updates the shared shops
 * list. A merchant tap opens ShopActivity with that merchant's FSupplierRelationID.
 */
package com.ixletia.zzzdzb.ui.decorate.bb399;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BanBaoModel;
import com.ixletia.zzzdzb.entity.BusinessRecommendModel;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.LoadingCallback;
import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 半包399 shops: the 399 categories from query399List on top; the chosen one lists its nearby
 * merchants from query399BusinessList, paged. A merchant opens ShopActivity.
 */
public class BanBaoShopListActivity extends BaseActivity {
    @BindView(R.id.recycler_view_top)
    RecyclerView mRecyclerViewTop;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<BanBaoModel> types = new ArrayList<>();
    private List<BusinessRecommendModel> shops = new ArrayList<>();
    private BaseQuickAdapter<BanBaoModel, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<BusinessRecommendModel, BaseViewHolder> shopAdapter;
    /**
     * Position in types of the highlighted category, and the category whose shops loadShops
     * requests; it is reset to 0 each time the types reload.
     */
    private int selectedIndex = 0;
    /**
     * 1-based here, sent 0-based as num; pages run while pageNum < totalPage + 1, as in the other
     * paged lists.
     */
    private int pageNum = 1;
    /**
     * One more than the server's totalPage, set on each successful page; until the first response,
     * 1 makes load-more report no more data.
     */
    private int totalPages = 1;
    /**
     * The shop request in flight, kept so a newer request or onDestroy can cancel it.
     */
    private Call<ApiResult<List<BusinessRecommendModel>>> shopCall;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BanBaoShopListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banbao_shop_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("半包399");
        initTypeList();
        initShopList();
        loadTypes();
    }

    private void initTypeList() {
        // Four categories per row.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new BaseQuickAdapter<BanBaoModel, BaseViewHolder>(R.layout.item_decorate_top, types) {
            @Override
            protected void convert(BaseViewHolder helper, BanBaoModel item) {
                // A row is highlighted when its position matches selectedIndex, with orange text
                // and the underline view shown; other rows get gray text and no underline.
                boolean checked = types.indexOf(item) == selectedIndex;
                helper.setText(R.id.tv_name, item.getFValue());
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(BanBaoShopListActivity.this, checked ? R.color.color_FF6600 : R.color.gray_333));
                helper.setVisible(R.id.view_di_top, checked);
            }
        };
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedIndex = position;
                // Rebinds every row so the previous highlight is cleared and the new one drawn.
                adapter.notifyDataSetChanged();
                // Page 1 makes the response replace the old category's shops instead of appending
                // to them.
                pageNum = 1;
                // Turns load-more back on after an earlier category reached its last page.
                srlRefresh.setNoMoreData(false);
                loadShops();
            }
        });
        // Turns off nested scrolling on the grid, so it scrolls with its parent and not on its
        // own.
        mRecyclerViewTop.setNestedScrollingEnabled(false);
        mRecyclerViewTop.setAdapter(typeAdapter);
    }

    private void initShopList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new BaseQuickAdapter<BusinessRecommendModel, BaseViewHolder>(R.layout.item_banbao_shop, shops) {
            @Override
            protected void convert(BaseViewHolder helper, BusinessRecommendModel item) {
                Glide.with(BanBaoShopListActivity.this).load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx))
                        .into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, item.getFSupplierRelationName())
                        .setText(R.id.tv_num, "共" + item.getNum() + "件商品")
                        .setText(R.id.tv_location, item.getfShopCityName() + " " + item.getDistance());
            }
        };
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessRecommendModel item = (BusinessRecommendModel) adapter.getItem(position);
                if (item != null) {
                    ShopActivity.start(BanBaoShopListActivity.this, "商家列表", item.getFSupplierRelationID(), "");
                }
            }
        });
        // The adapter shows this view whenever shops is empty, including before the first page
        // arrives.
        shopAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, mRecyclerView, false));
        mRecyclerView.setAdapter(shopAdapter);

        // Only pull-up load-more is used; pull-down refresh stays off.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, totalPages 3 allows pages 1, 2 and 3 (sent as num 0, 1, 2); at
                // pageNum 3 the layout is marked as having no more data.
                if (pageNum < totalPages) {
                    pageNum++;
                    loadShops();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void loadTypes() {
        ApiClient.get().appNetService().query399List().enqueue(new Callback<ApiResult<List<BanBaoModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BanBaoModel>>> call, Response<ApiResult<List<BanBaoModel>>> response) {
                ApiResult<List<BanBaoModel>> result = response.body();
                // Retrofit returns a null body for a non-2xx response, and then the grid and list
                // stay as they were.
                if (result == null) return;
                if (result.isSuccess()) {
                    types.clear();
                    if (result.data != null) {
                        types.addAll(result.data);
                    }
                    selectedIndex = 0;
                    typeAdapter.notifyDataSetChanged();
                    // loadShops reads types.get(selectedIndex), so it runs only when at least one
                    // type exists.
                    if (types.size() > 0) {
                        pageNum = 1;
                        loadShops();
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BanBaoModel>>> call, Throwable t) {
            }
        });
    }

    private void loadShops() {
        // Only the newest request may fill the list; the cancelled one reaches onFailure and
        // returns early.
        if (shopCall != null && !shopCall.isCanceled()) {
            shopCall.cancel();
        }
        // Copied because pageNum can change before the response arrives, and the copy decides
        // whether to clear or append and which page to roll back.
        final int page = pageNum;
        shopCall = ApiClient.get().appNetService().query399BusinessList(types.get(selectedIndex).getFCode(),
                String.valueOf(page - 1), AccountHelper.getLongitude(), AccountHelper.getLatitude());
        shopCall.enqueue(new LoadingCallback<ApiResult<List<BusinessRecommendModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<BusinessRecommendModel>>> call, Response<ApiResult<List<BusinessRecommendModel>>> response) {
                super.onResponse(call, response);
                // Ends the load-more spinner whatever the result.
                srlRefresh.finishLoadMore();
                ApiResult<List<BusinessRecommendModel>> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    // For example, totalPage 2 from the server gives totalPages 3.
                    totalPages = result.totalPage + 1;
                    // A first page replaces the list; later pages append to it.
                    if (page == 1) {
                        shops.clear();
                    }
                    if (result.data != null) {
                        shops.addAll(result.data);
                    }
                    shopAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BusinessRecommendModel>>> call, Throwable t) {
                super.onFailure(call, t);
                // A cancelled call was replaced by a newer one or dropped in onDestroy, so it must
                // not touch the spinner or pageNum.
                if (call.isCanceled()) return;
                srlRefresh.finishLoadMore();
                // Steps back a failed later page so the next load-more asks for it again, for
                // example 3 fails, pageNum goes back to 2, and the next pull requests 3. This only
                // happens while no newer page has been chosen.
                if (page > 1 && pageNum == page) {
                    pageNum = page - 1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a pending response from updating views after the activity is gone.
        if (shopCall != null && !shopCall.isCanceled()) {
            shopCall.cancel();
        }
        super.onDestroy();
    }
}
