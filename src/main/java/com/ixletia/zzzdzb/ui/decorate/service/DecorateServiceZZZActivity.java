/*
 * Shows a decoration-service screen with an image carousel and a grid of top buttons, both filled
 * from the same banner query using different type codes, plus fixed tiles that open service
 * screens or popups. initData sets the carousel click handler and then starts two asynchronous
 * requests: type "5" for the buttons and type "10" for the slides. Each response callback refills
 * the shared lists imageUrls, bannerModels and topButtonModels in place and refreshes the matching
 * view. The grid adapter is built on the first non-empty button response and reused after that.
 * Pending calls are cancelled in onDestroy, and carousel autoplay runs only between onStart and
 * onStop.
 */
package com.ixletia.zzzdzb.ui.decorate.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.popup.ServicePopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.ui.decorate.bb399.BanBaoShopListActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.SeparateDesignActivity;
import com.ixletia.zzzdzb.ui.decorate.service.supervision.SeparateSupervisionActivity;
import com.ixletia.zzzdzb.ui.decorate.service.workers.WorkersTypeActivity;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 装修服务页
 */
public class DecorateServiceZZZActivity extends BaseActivity {


    @BindView(R.id.iv_top_bg)
    Banner mBannerView;
    @BindView(R.id.btn)
    RoundTextView btn;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recycler_view_top_btn)
    RecyclerView mRecyclerViewTopBtn;


    /**
     * Each fetch method tracks its own request here and cancels only its own previous one, so the
     * button request and the slide request can run at the same time.
     */
    Call<ApiResult<List<HomeBannerModel>>> topButtonCall;
    Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    private XPopup popupBuilder;//需要弹出提示框的
    /**
     * imageUrls is kept parallel to bannerModels, so index i of the carousel is
     * bannerModels.get(i); the carousel click handler depends on that order.
     */
    List<String> imageUrls = new ArrayList<>();
    List<HomeBannerModel> bannerModels = new ArrayList<>();

    /**
     * The grid adapter is constructed over this exact list, so responses clear and refill it
     * rather than assigning a new list, which the adapter would never see.
     */
    List<HomeBannerModel> topButtonModels = new ArrayList<>();
    private com.chad.library.adapter.base.BaseQuickAdapter<HomeBannerModel, BaseViewHolder> topButtonAdapter;

    //类型:顶部按钮=5，幻灯片=10
    //请求banner,还有上面的按钮
    private void fetchBanners(String type) {
        // Cancelling a still-pending earlier request means only the latest request reaches
        // onResponse with data.
        if (topButtonCall != null && !topButtonCall.isCanceled()) {
            topButtonCall.cancel();
        }

        topButtonCall = ApiClient.get()
                .appNetService()
                .queryByBanner(type);
        topButtonCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(
                    Call<ApiResult<List<HomeBannerModel>>> call,
                    Response<ApiResult<List<HomeBannerModel>>> response
            ) {
                // Retrofit gives a null body for an unsuccessful HTTP status, and handling then
                // stops silently with the screen unchanged.
                ApiResult<List<HomeBannerModel>> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.isSuccess()) {
                    //操作 以图片URL为 地址的url_list 集合
                    List<HomeBannerModel> data = body.data;
                    // A null or empty list leaves the current slides and buttons as they are
                    // instead of clearing them.
                    if (data != null && data.size() > 0) {


                        // The type decides which section the response feeds: "10" rebuilds the
                        // carousel, "5" rebuilds the buttons, and any other value is ignored.
                        if ("10".equals(type)) {
                            imageUrls.clear();
                            bannerModels.clear();
                            bannerModels.addAll(data);

                            // The URLs follow the model order, so three models give three URLs in
                            // the same order as their models.
                            for (HomeBannerModel datum : data) {
                                imageUrls.add(datum.getFUrl());
                            }

                            //设置图片集合
                            if (mBannerView != null) {
                                //设置指示器位置（当banner模式中有指示器时）
                                mBannerView.setIndicatorGravity(6);
                                // The carousel is restarted with the freshly filled URL list each
                                // time a slide response arrives.
                                mBannerView.setImages(imageUrls)
                                        .setBannerStyle(1)
                                        .setImageLoader(new GlideImageLoader()).start();
                            }
                        } else if ("5".equals(type)) {
                            //5 是顶部标题
                            topButtonModels.clear();
                            topButtonModels.addAll(data);

                            // Only the first non-empty response builds the adapter. Later ones
                            // only notify it, so the grid's column count stays the one set at that
                            // first build.
                            if (topButtonAdapter != null) {
                                topButtonAdapter.notifyDataSetChanged();
                            } else {
                                if (topButtonModels.size() > 0) {
                                    setupTopButtons();
                                }
                            }
                        }

                    }

                } else {
                    // When the server reports failure, its message is shown as a short toast.
                    ToastUtils.showShort(body.getMsg());
                }
            }

            // Network errors and cancellations, including those from onDestroy, are ignored, and
            // the screen keeps what it already shows.
            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable
                    t) {
            }
        });
    }

    /**
     * Works the same way as fetchBanners but tracks its request through bannerCall. initData uses
     * it for type "10" so that the slide request never cancels the button request.
     */
    private void fetchBannerSection(String type) {
        if (bannerCall != null && !bannerCall.isCanceled()) {
            bannerCall.cancel();
        }
        bannerCall = ApiClient.get()
                .appNetService()
                .queryByBanner(type);

        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call,
                                    Response<ApiResult<List<HomeBannerModel>>> response) {
                ApiResult<List<HomeBannerModel>> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.isSuccess()) {
                    //操作 以图片URL为 地址的url_list 集合
                    List<HomeBannerModel> data = body.data;
                    if (data != null && data.size() > 0) {
                        if ("10".equals(type)) {
                            imageUrls.clear();
                            bannerModels.clear();
                            bannerModels.addAll(data);

                            for (HomeBannerModel datum : data) {
                                imageUrls.add(datum.getFUrl());
                            }

                            //设置图片集合
                            if (mBannerView != null) {
                                //设置指示器位置（当banner模式中有指示器时）
                                mBannerView.setIndicatorGravity(6);
                                mBannerView.setImages(imageUrls)
                                        .setBannerStyle(1)
                                        .setImageLoader(new GlideImageLoader())
                                        .start();
                            }
                        } else if ("5".equals(type)) {
                            //5 是顶部标题
                            topButtonModels.clear();
                            topButtonModels.addAll(data);

                            // This is the same lazy adapter rule as in fetchBanners. Whichever
                            // method first gets type "5" data builds the grid.
                            if (topButtonAdapter != null) {
                                topButtonAdapter.notifyDataSetChanged();
                            } else {
                                if (topButtonModels.size() > 0) {
                                    setupTopButtons();
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {
            }
        });
    }


    /**
     * desc 顶部标题区（5）的按钮
     */
    private void setupTopButtons() {
        // There is one column per button so all buttons fit in a single row; for example, 4 models
        // give 4 columns. The callers' size check keeps the span at least 1, which
        // GridLayoutManager requires.
        mRecyclerViewTopBtn.setLayoutManager(new GridLayoutManager(this, topButtonModels.size()));
        topButtonAdapter = new
                com.chad.library.adapter.base.BaseQuickAdapter<HomeBannerModel, BaseViewHolder>(R.layout.item_home_top_btn, topButtonModels) {

                    @Override
                    protected void convert(BaseViewHolder helper, HomeBannerModel item) {
                        ImageView imgView = helper.getView(R.id.iv_img);
                        // The image loads through Glide tied to this activity, with a placeholder
                        // drawable shown until it arrives.
                        Glide.with(DecorateServiceZZZActivity.this).load(item.getFUrl())
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                                .into(imgView);
                        helper.setText(R.id.tv_name, item.getFTitle());
                    }
                };
        topButtonAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                HomeBannerModel item = (HomeBannerModel) adapter.getItem(position);

                if (item != null) {
                    // Routing depends on the title text returned by the server. Four titles open
                    // the same screens as the fixed tiles in onViewClicked, and any other title
                    // does nothing.
                    switch (item.getFTitle()) {
                        case "找设计":
                            SeparateDesignActivity.start(DecorateServiceZZZActivity.this);
                            break;
                        case "找监理":
                            SeparateSupervisionActivity.start(DecorateServiceZZZActivity.this);
                            break;
                        case "买辅料":
                            BuyAccessorieActivity.start(DecorateServiceZZZActivity.this);
                            break;
                        case "找工人":
                            WorkersTypeActivity.start(DecorateServiceZZZActivity.this);
                            break;
                    }
                }
            }
        });
        // The grid does not take part in nested scrolling with its parent.
        mRecyclerViewTopBtn.setNestedScrollingEnabled(false);
        mRecyclerViewTopBtn.setAdapter(topButtonAdapter);
    }

    /**
     * Starts this screen from any Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DecorateServiceZZZActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_service_zzz;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        initToolbar();
        setTitle("装修服务");

        // The click position indexes bannerModels directly, which works because imageUrls was
        // built from that list in the same order.
        mBannerView.setOnBannerListener(new OnBannerListener
                () {
            @Override
            public void OnBannerClick(int position) {
                if (bannerModels != null && bannerModels.size() > 0) {
                    HomeBannerModel homeBannerModel = bannerModels.get(position);
                    if (homeBannerModel != null) {
                        WebHasToolbarActivity.start(DecorateServiceZZZActivity
                                .this, homeBannerModel.getFTitle(), homeBannerModel.getFLink());
                    }
                }
            }
        });

        // Both requests run at once. Each writes its own lists, so the order in which the
        // responses arrive does not matter.
        fetchBanners("5");
        fetchBannerSection("10");
    }


    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down, so no callback delivers
        // data after destruction.
        if (topButtonCall != null && !topButtonCall.isCanceled()) {
            topButtonCall.cancel();
        }
        if (bannerCall != null && !bannerCall.isCanceled()) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBannerView.stopAutoPlay();

    }

    /**
     * These IDs must match the views that the binding class attaches listeners to. Each ID is
     * handled in the switch below.
     */
    @OnClick({
            R.id.tv_bottom_btn, R.id.tv_zsgjfw, R.id.tv_sjfw, R.id.tv_jlfw,

            R.id.rl_buy_mfl,
            R.id.rl_ddsj,
            R.id.rl_ddjl,
            R.id.rl_zgr
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_btn:
                BanBaoShopListActivity.start(DecorateServiceZZZActivity.this);
                break;
            case R.id.tv_zsgjfw:
                // The three service text views open the same popup type with different integer
                // arguments (3, 1 and 2).
                XPopup.get(this).asCustom(new ServicePopup(this, 3)).show();
                break;
            case R.id.tv_sjfw:
                XPopup.get(this).asCustom(new ServicePopup(this, 1)).show();
                break;
            case R.id.tv_jlfw:
                XPopup.get(this).asCustom(new ServicePopup(this, 2)).show();
                break;

            // The four rl_ tiles open the same screens as the server-driven grid buttons, so those
            // screens stay reachable even before the button response arrives.
            case R.id.rl_buy_mfl:
                BuyAccessorieActivity.start(DecorateServiceZZZActivity.this);
                break;
            case R.id.rl_ddsj:
                SeparateDesignActivity.start(DecorateServiceZZZActivity.this);
                break;
            case R.id.rl_ddjl:
                SeparateSupervisionActivity.start(DecorateServiceZZZActivity.this);
                break;
            case R.id.rl_zgr:
                WorkersTypeActivity.start(DecorateServiceZZZActivity.this);
                break;
        }
    }
}
