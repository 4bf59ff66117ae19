/*
 * Shows worker categories below a banner carousel, filled by two independent network requests that
 * initData starts once the listeners and the adapter exist. loadBanners fills bannerModels and
 * bannerImageUrls side by side, so a banner click position maps straight to the model at that
 * index. loadOrgList refills workTypes in place, and the adapter was built on that same list, so
 * notifyDataSetChanged is enough to redraw it. Tapping a category opens WorkersActivity with its
 * code. The phone icon is shown only to logged-in users and opens a reservation popup that can be
 * closed only through its own button.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.popup.ReservationPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.TopModel;
import com.ixletia.zzzdzb.entity.WorkTypeModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkersTypeActivity extends BaseActivity {

    private BaseQuickAdapter<TopModel, BaseViewHolder> topAdapter;

    @BindView(R.id.recycler_view_top)
    RecyclerView recyclerViewTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;

    private List<TopModel> topList = new ArrayList<>();
    private BaseQuickAdapter<WorkTypeModel, BaseViewHolder> workTypeAdapter;
    private String orgCode = "/BM180";
    /**
     * Kept so that a new loadOrgList call can cancel a request still in flight; a cancelled
     * Retrofit call goes to onFailure, so only the latest response reaches onResponse.
     */
    Call<ApiResult<List<WorkTypeModel>>> orgListCall;
    /**
     * Rebuilt together with bannerModels in the same order, so index i here is the image of the
     * model at index i there.
     */
    List<String> bannerImageUrls = new ArrayList<>();
    List<HomeBannerModel> bannerModels = new ArrayList<>();
    /**
     * Handed to workTypeAdapter by reference, so it must be changed in place with clear and addAll
     * and never reassigned, or the adapter would keep drawing the old list.
     */
    List<WorkTypeModel> workTypes = new ArrayList<>();
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.iv_top_bg)
    Banner mBannerView;
    /**
     * Stored in a field so the popup's close listener, which is created before this is assigned,
     * can dismiss it when clicked.
     */
    private XPopup callPopup;

    /**
     * Loads the children of parentOrgCode at orgLevel into the work-type list, first cancelling
     * any earlier call that is still live.
     */
    private void loadOrgList(String parentOrgCode, int orgLevel) {
        if (orgListCall != null && !orgListCall.isCanceled()) {
            orgListCall.cancel();
        }
        orgListCall = ApiClient.get().appNetService().queryOrgList(parentOrgCode, orgLevel);
        orgListCall.enqueue(new LoadingCallback<ApiResult<List<WorkTypeModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<WorkTypeModel>>> call, Response<ApiResult<List<WorkTypeModel>>> response) {
                super.onResponse(call, response);
                ApiResult result = response.body();
                // A null body, as Retrofit gives for a non-2xx status, is ignored, and the list
                // keeps what it showed before.
                if (result != null) {
                    if (result.isSuccess()) {
                        List<WorkTypeModel> models = (List<WorkTypeModel>) result.data;
                        // On success the list is always cleared, so a null or empty result empties
                        // the screen instead of leaving stale rows.
                        workTypes.clear();
                        if (models != null && models.size() > 0) {
                            workTypes.addAll(models);
                        }
                        workTypeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the banner request sends it to its empty onFailure, so onResponse never
        // touches mBannerView after the activity is gone.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    /**
     * Fetches the banners and starts the carousel. Network failures are ignored, and a successful
     * but null or empty result leaves the earlier images and models in place; loadOrgList clears
     * its list in that case.
     */
    private void loadBanners() {
        bannerCall = ApiClient.get().appNetService().queryByBanner("11");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
                    @Override
                    public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {
                        ApiResult result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                List<HomeBannerModel> bannerModelList = (List<HomeBannerModel>) result.data;
                                if (bannerModelList != null && bannerModelList.size() > 0) {
                                    // Both lists are cleared and rebuilt from the same loop so
                                    // their indexes stay aligned: three models give three URLs,
                                    // and clicking banner 2 opens bannerModels.get(2).
                                    bannerImageUrls.clear();
                                    bannerModels.clear();
                                    bannerModels.addAll(bannerModelList);
                                    for (HomeBannerModel bannerModel : bannerModelList) {
                                        bannerImageUrls.add(bannerModel.getFUrl());
                                    }
                                    mBannerView.setIndicatorGravity(6);
                                    mBannerView.setImages(bannerImageUrls)
                                            .setBannerStyle(1)
                                            .setImageLoader(new GlideImageLoader())
                                            .start();
                                }
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Each row loads its image with Glide, falls back to a default drawable if loading fails, and
     * shows the item's name and remark.
     */
    private void initWorkTypeAdapter() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        workTypeAdapter = new BaseQuickAdapter<WorkTypeModel, BaseViewHolder>(R.layout.item_work_type, this.workTypes) {
            @Override
            protected void convert(BaseViewHolder helper, WorkTypeModel item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(WorkersTypeActivity.this).load(item.getFUrl())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx))
                        .into(imageView);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_content, item.getFRemark());
            }
        };
        workTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the adapter's data, and the null
                // check stops such a click from opening anything.
                WorkTypeModel workTypeModel = (WorkTypeModel) adapter.getItem(position);
                if (workTypeModel != null) {
                    WorkersActivity.start(WorkersTypeActivity.this, workTypeModel.getCode());
                }
            }
        });
        // With nested scrolling off, the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(workTypeAdapter);
    }

    /**
     * Needs no extras, because the parent org code is fixed in orgCode.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkersTypeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workers_type;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("找工人");
        // Set before loadBanners runs, so clicks work as soon as images appear.
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // bannerModels stays empty until a successful banner load, and this check stops
                // clicks from indexing it before then.
                if (bannerModels != null && bannerModels.size() > 0) {
                    HomeBannerModel bannerModel = bannerModels.get(position);
                    if (bannerModel != null) {
                        WebHasToolbarActivity.start(WorkersTypeActivity.this, bannerModel.getFTitle(), bannerModel.getFLink());
                    }
                }
            }
        });
        // Must run before loadOrgList, whose callback calls workTypeAdapter.notifyDataSetChanged
        // and would fail on a null adapter.
        initWorkTypeAdapter();
        // For guests the icon and its spacer stay hidden, since only the popup's close button,
        // reached through the icon, makes them visible.
        if (!AccountHelper.isLogined()) {
            viewSpace.setVisibility(View.GONE);
            ivCallPhone.setVisibility(View.GONE);
        }
        loadBanners();
        loadOrgList(orgCode, 2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows visibility: it starts in onStart and stops in onStop.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    @OnClick(R.id.iv_call_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                // The call button stays hidden while the popup is open; closing the popup brings it back.
                ivCallPhone.setVisibility(View.GONE);
                viewSpace.setVisibility(View.GONE);
                callPopup = XPopup.get(this).asCustom(new ReservationPopup(WorkersTypeActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivCallPhone.setVisibility(View.VISIBLE);
                        viewSpace.setVisibility(View.VISIBLE);
                        callPopup.dismiss();
                    }
                }));
                // Turning off dismissal by outside touch and by back press leaves the popup's
                // button as the only way out, and that button is what restores the icon and
                // spacer.
                callPopup.dismissOnTouchOutside(false);
                callPopup.dismissOnBackPressed(false);
                callPopup.show();
                break;
            default:
                break;
        }
    }
}
