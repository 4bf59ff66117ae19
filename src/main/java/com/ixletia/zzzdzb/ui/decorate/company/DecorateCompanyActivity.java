/*
 * Shows a list of shops from the server and lets the user narrow it with filter bars, using the
 * device location when permission allows. On start it checks fine-location permission. If the
 * permission is missing, it loads the list at once with the stored coordinates and offers a popup
 * that asks for it. If the permission is granted, a single AMap location fix stores fresh
 * coordinates in AccountHelper and reloads the list. The filter bars open FilterPopup lists, and
 * each choice comes back as an IdModelHolder event through EventBus. That event updates districtId
 * and reloads. shopList backs the adapter, and shopListCall is cancelled before each new request
 * so that a stale reply cannot overwrite a newer one.
 */
package com.ixletia.zzzdzb.ui.decorate.company;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrapper.IdModelHolder;

import app.popup.FilterPopup;
import app.popup.LocationPermissionPopup;

import app.popup.ReservationPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.ShopListModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DecorateCompanyActivity extends BaseActivity{

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_scfg)
    TextView tvScfg;
    @BindView(R.id.iv_scfg)
    ImageView ivScfg;
    @BindView(R.id.tv_zhpx)
    TextView tvZhpx;
    @BindView(R.id.iv_zhpx)
    ImageView ivZhpx;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.view_space)
    View viewSpace;

    /**
     * Created only by startLocation, so it stays null while permission is denied; this is why
     * onDestroy checks it before stopping.
     */
    public AMapLocationClient locationClient = null;
    /**
     * A fix with error code 0 stores latitude and longitude as strings, plus the whole location,
     * in AccountHelper, then reloads the list so the request carries the new coordinates. A
     * non-zero code is only logged and the list keeps whatever the earlier load gave. A null
     * location is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    AccountHelper.setLatitude(String.valueOf(amapLocation.getLatitude()));
                    AccountHelper.setLongitude(String.valueOf(amapLocation.getLongitude()));
                    AccountHelper.setAMapLocation(amapLocation);
                    loadShopList();
                }else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Backed directly by shopList, so loadShopList changes that list in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private BaseQuickAdapter<ShopListModel, BaseViewHolder> shopAdapter;
    /**
     * Filled by loadBanners; old URLs are kept when a reply is empty.
     */
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Empty until the loadBuildTypes("MD36") reply arrives; while empty, tapping the location bar
     * returns without opening anything.
     */
    List<BuildTypeModel> locationTypes = new ArrayList<>();
    List<BuildTypeModel> scfgTypes = new ArrayList<>();
    /**
     * Holds the single fixed, pre-checked sort entry built in initData.
     */
    List<BuildTypeModel> zhpxTypes = new ArrayList<>();
    List<ShopListModel> shopList = new ArrayList<>();

    /**
     * Passed as the first argument of getShopList; replaced by the FID of the chosen location
     * entry, so picking the leading entry sets it to an empty string.
     */
    private String districtId;
    private String sortId;
    /**
     * Holds whichever popup was created last, either the permission popup or the reservation
     * popup; the click lambdas dismiss through this field, so it must be assigned before they can
     * fire.
     */
    private XPopup popup;
    /**
     * Kept so the next loadShopList can cancel a request still in flight.
     */
    Call<ApiResult<List<ShopListModel>>> shopListCall;

    public static void start(Context context){
        context.startActivity(new Intent(context,DecorateCompanyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_company;
    }

    /**
     * The order matters here. setupRecyclerView must run before any loadShopList, because every
     * list response calls shopAdapter.notifyDataSetChanged, which needs the adapter to exist.
     * EventBus is registered first so that filter events can reach onFilterEvent.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle("装修公司");
        setupRecyclerView();
        AccountHelper.isLogined();
        // The call button and its spacer start hidden; onViewClicked hides them again.
        viewSpace.setVisibility(View.GONE);
        ivCallPhone.setVisibility(View.GONE);

        RxPermissions rxPermissions = new RxPermissions(this);
        boolean isAllGranted = rxPermissions.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is missing. It records false, which hides the distance label in each row, and
        // loads the list immediately. It then shows an explaining popup whose button triggers the
        // system request.
        if (!isAllGranted) {
            AccountHelper.setGrantedLocation(false);
            loadShopList();
            popup = XPopup.get(this).asCustom(
                    new LocationPermissionPopup(this, view -> {
                        RxPermissions permissions = new RxPermissions(this);
                        // requestEachCombined emits one combined result. On a grant, it records
                        // true and starts a location fix, which reloads the list. Both kinds of
                        // denial leave the already loaded list as it is.
                        permissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        AccountHelper.setGrantedLocation(true);
                                        startLocation();
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // Denied permission without ask never again
                                    } else {
                                        // Denied permission with ask never again
                                    }
                                });
                        // Runs right after subscribing, so the popup closes as soon as the system
                        // request is started, not after the user answers it.
                        popup.dismiss();
                    }));
            popup.show();
        }else {
            // Permission is already held, so no popup is shown; the list loads from the location
            // listener once a fix arrives.
            AccountHelper.setGrantedLocation(true);
            startLocation();
        }

        loadBuildTypes("MD36");
        // The sort list is rebuilt with one entry, checked, so the ll_zhpx popup always has
        // something to show.
        zhpxTypes.clear();
        BuildTypeModel model = new BuildTypeModel();
        model.setFValue("综合排序");
        model.setChecked(true);
        zhpxTypes.add(model);
        // Resets both filters to empty strings at the end of setup.
        districtId = "";
        sortId = "";
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onFilterEvent(IdModelHolder holder) {
        BuildTypeModel data = holder.getModel();
        if (data == null) return;
        String typeValue = data.getFValue();
        switch (holder.getId()) {
            case R.id.ll_location:
                tvLocation.setText(typeValue);
                districtId = data.getFID();
                break;
            case R.id.ll_scfg:
                tvScfg.setText(typeValue);
                sortId = data.getFID();
                break;
            case R.id.ll_zhpx:
                tvZhpx.setText(typeValue);
                return;
            default:
                return;
        }
        loadShopList();
    }

    /**
     * Enqueues the query for the given code and sorts the reply by that same code. A null body and
     * onFailure are both ignored silently, and a non-success result shows the server message as a
     * toast.
     */
    private void loadBuildTypes(String fID) {
        ApiClient.get().appNetService().query(fID).enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<BuildTypeModel> data = result.data;
                        switch (fID) {
                            case "MD36":
                                // Cleared first, then refilled only when data is non-empty, with
                                // an entry whose FID is empty put at index 0. For example, 5
                                // districts become 6 options, and choosing the first one sets
                                // districtId to an empty string. An empty reply leaves the list
                                // empty.
                                locationTypes.clear();
                                if (data != null && data.size() > 0) {
                                    locationTypes.addAll(data);
                                    BuildTypeModel model = new BuildTypeModel();
                                    model.setFValue("全部");
                                    model.setFID("");
                                    locationTypes.add(0,model);
                                }
                                break;
                            case "SO04":
                                break;
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Each call builds a new client from the application context. It asks for high accuracy, a
     * single fix via setOnceLocation, the latest fix via setOnceLocationLatest, and no cached
     * location, so the listener gets one fresh result per call.
     */
    private void startLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        if (null != locationClient) {
            locationClient.setLocationOption(mLocationOption);
            // Stopping before starting makes a repeated call restart cleanly instead of adding to
            // a running request.
            locationClient.stopLocation();
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    /**
     * Replaces bannerUrls only on a successful, non-empty reply; a non-success reply shows its
     * message, and a null body or a failure leaves the URLs unchanged.
     */
    private void loadBanners() {
        bannerCall = ApiClient.get().appNetService().queryByBanner("6");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {
                ApiResult<List<HomeBannerModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<HomeBannerModel> data = result.data;
                        if (data != null && data.size() > 0) {
                            bannerUrls.clear();
                            for (HomeBannerModel datum : data) {
                                bannerUrls.add(datum.getFUrl());
                            }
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
     * Each row loads its main picture and icon with Glide, falling back to the same default image
     * on error. It fills the rating, area name, case count and shop name. A tap opens the detail
     * screen for that shop's FShopID.
     */
    private void setupRecyclerView() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new BaseQuickAdapter<ShopListModel, BaseViewHolder>(
                R.layout.item_decorate_company,shopList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopListModel item) {
                RoundedImageView ivImg1 = helper.getView(R.id.iv_img);
                Glide.with(DecorateCompanyActivity.this).load(item.getFMainPicPath())
                        .apply(new RequestOptions()
                                .error(R.mipmap.img_default_zfx)).into(ivImg1);
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                Glide.with(DecorateCompanyActivity.this).load(item.getFMainIcon())
                        .apply(new RequestOptions()
                                .error(R.mipmap.img_default_zfx)).into(ivIcon);
                MaterialRatingBar rankBar = helper.getView(R.id.rank_bar);
                String shopEvaluateNum = item.getShopEvaluateNum();
                // The rating is set only when the text is non-empty. The text is parsed with
                // Float.valueOf and Double.valueOf, so non-numeric text throws
                // NumberFormatException. For example, "4.5" gives a bar rating of 4.5f, and the
                // label is formatted through NumberUtils with the pattern "#.0".
                if (!TextUtils.isEmpty(shopEvaluateNum)) {
                    rankBar.setRating(Float.valueOf(shopEvaluateNum));
                    helper.setText(R.id.tv_rating_bar, NumberUtils.doubleProcessFloat(Double.valueOf(item.getShopEvaluateNum()), "#.0"));
                }
                helper.setText(R.id.tv_style, item.getFAreaName());
                helper.setText(R.id.tv_location, "案例：" + item.getCountCase());
                helper.setText(R.id.tv_name, item.getFShopName());
                // BaseViewHolder.setGone shows the distance only when location permission was
                // recorded as granted and hides it otherwise; for example, a distance of 3.2 is
                // shown as "3.2km".
                helper.setGone(R.id.tv_price, AccountHelper.getGrantedLocation());
                helper.setText(R.id.tv_price, item.getDistance() + "km");
            }
        };
        // 条目单击
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the list, and the null check skips the
            // click in that case.
            ShopListModel item = ((BaseQuickAdapter<ShopListModel, BaseViewHolder>) adapter).getItem(position);
            if (item != null) {
                DecorateCompanyDetailActivity.start(this,item.getFShopID());
            }
        });
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(shopAdapter);
    }

    /**
     * One handler serves all four views. Each case leaves a popup in builder, which is shown at
     * the end, and a filter case returns early when its option list is empty. The call button
     * opens a ReservationPopup that ignores outside touches and the back key, so only its own
     * button closes it. Each filter popup is anchored under the tapped bar with atView, turns the
     * bar orange with the expanded arrow, and restores gray and the collapsed arrow in onDismiss.
     */
    @OnClick({R.id.iv_call_phone, R.id.ll_location, R.id.ll_scfg, R.id.ll_zhpx})
    public void onViewClicked(View view) {
        XPopup builder = null;
        switch (view.getId()) {
            case R.id.iv_call_phone:
                ivCallPhone.setVisibility(View.GONE);
                viewSpace.setVisibility(View.GONE);
                popup = XPopup.get(this).asCustom(
                        new ReservationPopup(this, "SO0402", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ivCallPhone.setVisibility(View.GONE);
                                viewSpace.setVisibility(View.GONE);
                                popup.dismiss();
                            }
                        }));
                popup.dismissOnTouchOutside(false);
                popup.dismissOnBackPressed(false);
                // The reservation popup is also stored in the popup field, because its button
                // listener dismisses it through that field.
                builder = popup;
                break;
            case R.id.ll_location:
                if (locationTypes.size() <= 0) return;
                tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                ivLocation.setBackgroundResource(R.mipmap.btn_ddsj_zk);
                builder =  XPopup.get(this).asCustom(
                        new FilterPopup(this, locationTypes, R.id.ll_location))
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                tvLocation.setTextColor(ContextCompat.getColor(DecorateCompanyActivity.this, R.color.gray_333));
                                ivLocation.setBackgroundResource(R.mipmap.btn_ddsj_sq);
                            }
                        })
                        .atView(view);
                break;
            case R.id.ll_scfg:
                if (scfgTypes.size() <= 0) return;
                tvScfg.setTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                ivScfg.setBackgroundResource(R.mipmap.btn_ddsj_zk);
                builder =  XPopup.get(this).asCustom(
                        new FilterPopup(this, scfgTypes, R.id.ll_scfg))
                        .atView(view)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                tvScfg.setTextColor(ContextCompat.getColor(DecorateCompanyActivity.this, R.color.gray_333));
                                ivScfg.setBackgroundResource(R.mipmap.btn_ddsj_sq);
                            }
                        });
                break;
            case R.id.ll_zhpx:
                tvZhpx.setTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                ivZhpx.setBackgroundResource(R.mipmap.btn_ddsj_zk);
                if (zhpxTypes.size() <= 0) return;
                builder = XPopup.get(this).asCustom(
                        new FilterPopup(this, zhpxTypes, R.id.ll_zhpx))
                        .atView(view)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                tvZhpx.setTextColor(ContextCompat.getColor(DecorateCompanyActivity.this, R.color.gray_333));
                                ivZhpx.setBackgroundResource(R.mipmap.btn_ddsj_sq);
                            }
                        });
                break;
        }
        if (builder != null) builder.show();
    }

    /**
     * Cancels the previous request if it is still open; Retrofit then reports that call through
     * onFailure, so it cannot clear or refill shopList. The new request sends districtId, 0, the
     * stored latitude and longitude, and null.
     */
    private void loadShopList() {
        if (shopListCall != null && !shopListCall.isCanceled()) {
            shopListCall.cancel();
        }
        shopListCall = ApiClient.get().appNetService().getShopList(districtId, 0,
                AccountHelper.getLatitude(), AccountHelper.getLongitude(), null);
        shopListCall.enqueue(new LoadingCallback<ApiResult<List<ShopListModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<ShopListModel>>> call, Response<ApiResult<List<ShopListModel>>> response) {
                // The base LoadingCallback runs its own handling first, before the body is read.
                super.onResponse(call, response);
                ApiResult<List<ShopListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<ShopListModel> shopListModels = result.data;
                        // On success the list is cleared before refilling, so a null or empty
                        // reply leaves no rows. A non-success reply only shows a toast and keeps
                        // the old rows, and a null body changes nothing.
                        shopList.clear();
                        if (shopListModels != null && shopListModels.size() > 0) {
                            shopList.addAll(shopListModels);
                        }
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }
}
