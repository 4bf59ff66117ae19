/*
 * Shows a services screen with a banner at the top, entries that open other activities, and a
 * button that opens a ReservationPopup2. initView sets up the toolbar and the banner click
 * handler, then starts two Retrofit requests. loadBanners fills bannerUrls and starts the banner,
 * and loadBuildTypes refills buildTypes, which the popup receives when the button is pressed.
 * onStart and onStop start and stop banner auto-play, and onDestroy cancels the banner request.
 */
package com.ixletia.zzzdzb.ui.decorate.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.ReservationPopup2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.SeparateDesignActivity;
import com.ixletia.zzzdzb.ui.decorate.service.supervision.SeparateSupervisionActivity;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 装修服务
 */
public class DecorateServiceActivity extends BaseActivity {
    @BindView(R.id.iv_top_bg)
    Banner mBannerView;
    @BindView(R.id.tv_name_mfl)
    TextView tvNameMfl;
    @BindView(R.id.rl_buy_mfl)
    RelativeLayout rlBuyMfl;
    @BindView(R.id.tv_name_ddsj)
    TextView tvNameDdsj;
    @BindView(R.id.rl_ddsj)
    RelativeLayout rlDdsj;
    @BindView(R.id.tv_name_ddjl)
    TextView tvNameDdjl;
    @BindView(R.id.rl_ddjl)
    RelativeLayout rlDdjl;
    @BindView(R.id.tv_name_zgr)
    TextView tvNameZgr;
    @BindView(R.id.rl_zgr)
    RelativeLayout rlZgr;
    @BindView(R.id.tv_bbfw)
    ImageView tvBbfw;
    @BindView(R.id.btn)
    RoundTextView btn;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * The last popup created by the button; its own click listener dismisses it through this
     * field.
     */
    private XPopup popup;
    /**
     * Filled by loadBuildTypes and handed to the popup; it stays empty until the first successful
     * response arrives.
     */
    List<BuildTypeModel> buildTypes = new ArrayList<>();
    /**
     * Image URLs in banner order; OnBannerClick indexes into this list by position, so it must
     * stay the same list that was given to setImages.
     */
    List<String> bannerUrls = new ArrayList<>();


    /**
     * The in-flight service-type request, kept so that a newer call can cancel it.
     */
    Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;

    private void loadBuildTypes(String code) {
        // Cancelling the previous request keeps an older response from overwriting buildTypes
        // after a newer one; the cancelled call's onFailure then sees isCanceled() and shows
        // nothing.
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) buildTypeCall.cancel();

        buildTypeCall = ApiClient.get().appNetService().query(code);
        buildTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {

            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                // A null body, which Retrofit returns for a non-2xx response, is ignored without
                // any message.
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<BuildTypeModel> items = result.data;
                        // The list is cleared before the null or empty check, so a successful
                        // reply with no data leaves buildTypes empty rather than stale.
                        buildTypes.clear();
                        if (items != null && items.size() > 0) {
                            buildTypes.addAll(items);
                            for (BuildTypeModel typeModel : buildTypes) {
                                switch (typeModel.getFValue()) {
                                    case "半包服务": {

                                    }
                                    break;
                                    case "买辅料": {

                                    }
                                    break;
                                    case "找工人": {

                                    }
                                    break;
                                    case "单独设计": {

                                    }
                                    break;
                                    case "单独监理": {

                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        // For a failure reported by the server, its message is shown and
                        // buildTypes keeps its previous contents.
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {
                // Skips the toast for calls cancelled by a newer loadBuildTypes.
                if (!call.isCanceled()) ToastUtils.showShort("服务类型加载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending banner request before teardown; a cancelled call reports through
        // onFailure, which does nothing here.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    private void loadBanners() {
        bannerCall = ApiClient.get().appNetService().queryByBanner("4");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {
                ApiResult<List<HomeBannerModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<HomeBannerModel> models = result.data;
                        // An empty or missing list leaves the previous bannerUrls and banner
                        // untouched.
                        if (models != null && models.size() > 0) {
                            bannerUrls.clear();
                            for (HomeBannerModel model : models)
                                bannerUrls.add(model.getFUrl());

                            // The banner is started only once the URLs are known; its images load
                            // through GlideImageLoader.
                            mBannerView
                                    .setIndicatorGravity(6)
                                    .setImages(bannerUrls)
                                    .setBannerStyle(2)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DecorateServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id named by @BindView and @OnClick here, because the
        // binding treats each one as required.
        return R.layout.activity_decorate_service;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("装修服务");

        // The click listener is set before loadBanners starts, and it reads bannerUrls at the
        // clicked position.
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = bannerUrls.get(position);
                if (!TextUtils.isEmpty(url)) {
                }
            }
        });
        loadBanners();
        loadBuildTypes("SO04");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is started; onStop halts it.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    @OnClick({R.id.rl_buy_mfl, R.id.rl_ddsj, R.id.rl_ddjl, R.id.rl_zgr, R.id.tv_bbfw, R.id.btn,R.id.tv_fwsm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_buy_mfl:
                BuyAccessorieActivity.start(this);
                break;
            case R.id.rl_ddsj:
                SeparateDesignActivity.start(this);
                break;
            case R.id.rl_ddjl:
                SeparateSupervisionActivity.start(this);
                break;
            case R.id.btn:
                // popup is assigned before show(), so the listener's popup.dismiss() always sees
                // the popup it belongs to. buildTypes is passed as it is at click time, so it is
                // empty if loadBuildTypes has not yet succeeded.
                popup = XPopup.get(this).asCustom(new ReservationPopup2(this, ReservationPopup2.TYPE_SELECTABLE, buildTypes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                }));
                popup.show();
                break;
        }
    }

}
