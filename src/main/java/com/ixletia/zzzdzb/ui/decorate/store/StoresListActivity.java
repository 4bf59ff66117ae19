/*
 * Shows a paged list of shops under an image banner carousel. initData wires the banner click,
 * builds the list adapter, then starts the first shop page request and the banner request.
 * Scrolling to the end fires the load-more listener, which raises pageNum and calls shopList only
 * while the list holds at least itemLimit rows and pageNum is below totalPages. shopList's
 * callbacks replace the rows for page 1, append them for later pages, and step pageNum back when a
 * later page fails. The banner request is kept in bannerCall so onDestroy can cancel it, and
 * banner auto-play follows onStart and onStop.
 */
package com.ixletia.zzzdzb.ui.decorate.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.MaterialMallModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门店列表
 */
public class StoresListActivity extends BaseActivity {

    /**
     * Filled in by StoresListActivity_ViewBinding from the layout id.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_banner)
    Banner mBannerView;
    /**
     * Built over mallList itself, so callbacks change mallList and then call notifyDataSetChanged
     * instead of handing the adapter new data.
     */
    private BaseQuickAdapter<MaterialMallModel, BaseViewHolder> mallAdapter;
    private List<MaterialMallModel> mallList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    private List<HomeBannerModel> banners;
    /**
     * One-based page counter; shopList sends pageNum - 1, so the first page goes out as 0.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Least row count the list must hold after pageNum pages for another page to be requested,
     * e.g. after page 3 with pageSize 10 it is 30, so a short page stops paging.
     */
    private int itemLimit = pageSize;//加载多页时的数据条数
    /**
     * Set from the server's totalPage plus one on every successful shop response.
     */
    private int totalPages = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, StoresListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("门店");
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // banners is null until loadBanners succeeds; position indexes banners because
                // bannerUrls was built from it in the same order.
                if (banners != null && banners.size() > 0) {
                    HomeBannerModel model = banners.get(position);
                    if (model != null) {
                        WebHasToolbarActivity.start(StoresListActivity.this, model.getFTitle(), model.getFLink());
                    }
                }
            }
        });
        initRecyclerView();

        // Resets paging so the first response takes the replace branch in shopList.
        pageNum = 1;
        shopList();
        loadBanners();
    }

    @Override
    protected void onDestroy() {
        // Cancels a banner request that is still pending when the screen goes away.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * In-flight banner request, kept only so onDestroy can cancel it.
     */
    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    private void loadBanners() {
        bannerCall = ApiClient.get()
                .appNetService()
                .queryByBanner("8");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call,
                                           Response<ApiResult<List<HomeBannerModel>>> response) {
                        ApiResult<List<HomeBannerModel>> result = response.body();
                        if (result != null && result.isSuccess()) {
                            // banners is replaced even when the new list is empty; then the
                            // carousel is not restarted and keeps its old images.
                            banners = result.data;
                            bannerUrls.clear();
                            if(banners!=null && banners.size()>0){
                                for (HomeBannerModel model : banners) {
                                    // bannerUrls is rebuilt in the same order as banners, so a
                                    // carousel position is also an index into banners.
                                    bannerUrls.add(model.getFUrl());
                                }
                                mBannerView.setIndicatorGravity(6);
                                mBannerView.setImages(bannerUrls)
                                        .setBannerStyle(1)    //设置指示器样式
                                        .setImageLoader(new GlideImageLoader())    //设置图片加载器
                                        .start();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the carousel does not cycle while the
        // screen is hidden.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 线性布局管理器

        // Binds one shop row: image with a fallback placeholder, type name and shop name on two
        // lines, distance, and the steward count.
        mallAdapter = new BaseQuickAdapter<MaterialMallModel, BaseViewHolder>(R.layout.item_shop_list, mallList) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialMallModel item) {
                RoundedImageView riv_img = helper.getView(R.id.iv_img);
                Glide.with(StoresListActivity.this)
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(riv_img);
                helper.setText(R.id.tv_name, item.getfShopTypeName() + "\n" + item.getfShopName())
                        .setText(R.id.tv_location, item.getDistance())
                        .setText(R.id.tv_num, "装修管家：" + item.getNum() + "名");
            }
        };


        mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the tap when no item comes back for the position.
                MaterialMallModel model = (MaterialMallModel) adapter.getItem(position);
                if (model != null) {
                    //门店详情
                    StoresDetailActivity.start(StoresListActivity.this, model.getfShopID());
                }
            }
        });

        // 上拉加载更多
        mallAdapter.setEnableLoadMore(true);
        mallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 1 returns 10 rows and totalPage is 2, so itemLimit is 10 and
                // totalPages is 3; 10 >= 10 and 1 < 3, so page 2 is requested. Had page 1 returned
                // 7 rows, 7 < 10 and loading ends.
                if (mallAdapter.getData().size() >= itemLimit && pageNum < totalPages) {
                    pageNum++;
                    shopList();
                } else {
                    mallAdapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);
        // Nested scrolling is turned off on the list.
        mRecyclerView.setNestedScrollingEnabled(false);//禁止滚动
        mRecyclerView.setAdapter(mallAdapter);
    }


    /**
     * 获取门店列表
     */
    public void shopList() {
        // Uses the current pageNum; callers set it before calling, to 1 for a fresh load or one
        // higher for load-more.
        ApiClient.get()
                .appNetService()
                .shoplist(pageNum - 1, AccountHelper.getUserId(), "1", "1")
                .enqueue(new LoadingCallback<ApiResult<List<MaterialMallModel>>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call,
                                           Response<ApiResult<List<MaterialMallModel>>> response) {
                        // Lets LoadingCallback do its own response handling before the rows are
                        // processed.
                        super.onResponse(call, response);
                        ApiResult<List<MaterialMallModel>> result = response.body();
                        if (result != null && result.isSuccess()) {
                            int total = result.totalPage;
                            // Example: totalPage 3 gives totalPages 4, so load-more keeps going
                            // until pageNum reaches 4, which is sent to the server as 3.
                            totalPages = total + 1;
                            List<MaterialMallModel> typeList = result.data;
                            if (typeList != null && typeList.size() > 0) {
                                // A later page appends, raises itemLimit to pageNum * pageSize,
                                // signals load-more done, and returns before the shared notify
                                // below.
                                if (pageNum != 1) {
                                    itemLimit = pageNum * pageSize;
                                    mallList.addAll(typeList);
                                    mallAdapter.notifyDataSetChanged();
                                    mallAdapter.loadMoreComplete();
                                    return;
                                } else {
                                    // Page 1 replaces all rows and resets itemLimit, then falls
                                    // through to the notify below.
                                    itemLimit = pageSize;
                                    mallList.clear();
                                    mallList.addAll(typeList);
                                }
                            } else {
                                if (mallAdapter == null) return;
                                if (pageNum != 1) {
                                    // An empty later page means there is nothing more, so
                                    // load-more is ended and the rows already shown are kept.
                                    mallAdapter.loadMoreEnd();
                                    return;
                                } else {
                                    // An empty first page empties the list.
                                    mallList.clear();
                                }
                            }
                            mallAdapter.notifyDataSetChanged();
                        } else if (pageNum != 1) {
                            // An unsuccessful later page rolls pageNum back so the next load-more
                            // asks for the same page again; a failed first page leaves the rows as
                            // they were.
                            pageNum--;
                            mallAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure on a later page is handled like an unsuccessful
                        // result: pageNum goes back one and load-more is marked failed.
                        if (pageNum != 1) {
                            pageNum--;
                            mallAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
