/*
 * Shows a filterable list of people records (photo, name, style, city and price per square metre)
 * under a banner carousel, with three dropdown filters for location, style and sort. initView
 * registers with EventBus and starts the option-list requests for codes "MD36" and "SM04". It then
 * seeds a single local sort option, fetches the list and fetches the banner. Tapping a filter
 * header opens a FilterPopup anchored to it, built over the matching option list and the header's
 * view id. A chosen option arrives in onFilterEvent as an IdModelHolder, whose id picks the header
 * text and filter field to update before loadEmployees re-queries with locationId, styleId and
 * sortId.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrapper.IdModelHolder;

import app.popup.FilterPopup;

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
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.lxj.xpopup.interfaces.XPopupCallback;

import com.bumptech.glide.request.RequestOptions;

import app.popup.ReservationPopup;

import app.ui.LoadingCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找设计界面.
 */

public class SeparateDesignActivity extends BaseActivity {
    /**
     * Images come from loadBanner; a click position indexes bannerUrls, which is the same list
     * handed to setImages.
     */
    @BindView(R.id.iv_img)
    Banner mBannerView;//轮播图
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
     * Kept in a field so the popup's own close listener can dismiss it.
     */
    private XPopup callPhonePopup;
    /**
     * Holds the sort dropdown, paired with sortShowing; location and style use their own popup
     * fields.
     */
    private XPopup currentPopup;
    /**
     * Each showing flag makes a second tap on an open header close its popup instead of opening
     * another; the flag is cleared both on that tap and in the popup's onDismiss.
     */
    private boolean locationShowing;
    private XPopup locationPopup;
    private boolean styleShowing;
    private XPopup stylePopup;
    private boolean sortShowing;

    private com.chad.library.adapter.base.BaseQuickAdapter<SpparateDesignModel, com.chad.library.adapter.base.BaseViewHolder> adapter;
    List<String> bannerUrls = new ArrayList<>();

    /**
     * locationItems and styleItems are filled by loadBuildTypes with a leading "全部" entry whose
     * FID is empty. These lists are passed to FilterPopup by reference, so a refill shows the next
     * time a popup is opened.
     */
    List<BuildTypeModel> locationItems = new ArrayList<>();
    List<BuildTypeModel> styleItems = new ArrayList<>();
    List<BuildTypeModel> sortItems = new ArrayList<>();
    /**
     * Backing list of the adapter; loadEmployees clears and refills it in place, so the reference
     * must not be replaced or the adapter would keep showing the old list.
     */
    List<SpparateDesignModel> employees = new ArrayList<>();

    /**
     * Current filter ids sent with every queryEmployList call and updated by onFilterEvent.
     */
    private String locationId;
    private String styleId;
    private String sortId;

    /**
     * Starts the screen with no extras; all state is built in initView.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SeparateDesignActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_separate_design;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registered first so onFilterEvent can receive selections from any popup opened later;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle("找设计");

        initRecyclerView();

        // The call button and its spacer are shown only when no account is logged in.
        int visibility = View.VISIBLE;
        if (AccountHelper.isLogined()) {
            visibility = View.GONE;
        }
        viewSpace.setVisibility(visibility);
        ivCallPhone.setVisibility(visibility);

        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String aUrl = bannerUrls.get(position);
                if (!TextUtils.isEmpty(aUrl)) {

                }
            }
        });

        // Both requests are asynchronous. Until each one succeeds with data, its list stays empty
        // and a tap on the matching header returns without opening a popup.
        loadBuildTypes("MD36");
        loadBuildTypes("SM04");

        // Sort options are local: one checked "综合排序" entry with a fixed sortId. onFilterEvent only
        // changes the sort header's text and never reloads, so sortId stays this value.
        sortItems.clear();
        BuildTypeModel type = new BuildTypeModel();
        type.setFValue("综合排序");
        type.setChecked(true);
        sortItems.add(type);
        sortId = "/ZZ/ZZ03";

        // An empty string is both the starting value and the FID of each "全部" entry, so choosing
        // "全部" restores the first query's filters.
        locationId = "";
        styleId = "";
        loadEmployees();
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels a banner request still in flight, so its callback does not touch the destroyed
        // activity's banner.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    //加载banner图
    private void loadBanner() {
        //动态加载 banner图
        bannerCall = ApiClient.get().appNetService().queryByBanner("6");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {

                    @Override
                    public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {
                        // Only a successful body with a non-empty list replaces bannerUrls and
                        // restarts the banner. An empty list keeps the previous images, an
                        // unsuccessful body shows its message, and a null body or a network
                        // failure does nothing.
                        ApiResult<List<HomeBannerModel>> body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                List<HomeBannerModel> models = body.data;
                                if (models != null && models.size() > 0) {
                                    bannerUrls.clear();
                                    for (HomeBannerModel model : models) {
                                        bannerUrls.add(model.getFUrl());
                                    }
                                    // The banner is started with the fresh URL list and loads each
                                    // image through GlideImageLoader.
                                    mBannerView.setIndicatorGravity(6)
                                            .setImages(bannerUrls)
                                            .setBannerStyle(1)
                                            .setImageLoader(new GlideImageLoader())
                                            .start();
                                }
                            } else {
                                ToastUtils.showShort(body.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {

                    }
                });
    }

    /**
     * Fetches the option list for typeCode and routes the result by that same code. Only "MD36"
     * (locations) and "SM04" (styles) fill a list; any other code is ignored.
     */
    private void loadBuildTypes(String typeCode) {
        ApiClient.get().appNetService().query(typeCode)
                .enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                        ApiResult<List<BuildTypeModel>> body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                List<BuildTypeModel> data = body.data;
                                switch (typeCode) {
                                    case "MD36": {
                                        // The list is cleared even when the response has no data,
                                        // which leaves that header unable to open a popup. For
                                        // example, three returned locations become four items with
                                        // "全部" at index 0.
                                        locationItems.clear();
                                        if (data != null && data.size() > 0) {
                                            locationItems.addAll(data);
                                            BuildTypeModel type = new BuildTypeModel();
                                            type.setFValue("全部");
                                            type.setFID("");
                                            locationItems.add(0, type);
                                        }
                                    }
                                    break;
                                    case "SM04": {
                                        styleItems.clear();
                                        if (data != null && data.size() > 0) {
                                            styleItems.addAll(data);
                                            BuildTypeModel type = new BuildTypeModel();
                                            type.setFValue("全部");
                                            type.setFID("");
                                            styleItems.add(0, type);
                                        }
                                    }
                                    break;
                                    case "SO04": {

                                    }
                                    break;
                                }
                            } else {
                                ToastUtils.showShort(body.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

                    }
                });
    }

    private void initRecyclerView() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on employees, so each row is drawn from whatever loadEmployees last
        // put there.
        adapter = new com.chad.library.adapter.base.BaseQuickAdapter<SpparateDesignModel, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_separate_design, employees) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SpparateDesignModel item) {
                CircleImageView aIcon = helper.getView(R.id.iv_img);
                // Falls back to img_default_list when the photo fails to load.
                Glide.with(SeparateDesignActivity.this).load(item.getFPhoto())
                        .apply(new RequestOptions().error(R.mipmap.img_default_list))
                        .into(aIcon);
                helper.setText(R.id.tv_name, item.getFEmployName());
                helper.setText(R.id.tv_style, "擅长：" + item.getStyle());
                helper.setText(R.id.tv_location, item.getFCityName());
                // The price is formatted by NumberUtils.doubleProcessStr and suffixed with "元/㎡".
                helper.setText(R.id.tv_price, NumberUtils.doubleProcessStr(item.getFPrice()) + "元/㎡");
            }
        };
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with both the row's employee id and the whole item.
                SpparateDesignModel item = (SpparateDesignModel) adapter.getItem(position);
                if (item != null) {
                    SeparateDesignDetailActivity.start(SeparateDesignActivity.this, item.getFEmployID(), item);
                }
            }
        });
        // Nested scroll events are not dispatched to a parent, so the list scrolls only as a plain
        // view.
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(adapter);
    }

    /**
     * Kept in a field so a new query can cancel the one still in flight, and an older response
     * cannot overwrite results for newer filters.
     */
    Call<ApiResult<List<SpparateDesignModel>>> employeeCall;

    private void loadEmployees() {
        if (employeeCall != null && !employeeCall.isCanceled()) {
            employeeCall.cancel();
        }

        // Sends the current sortId, a fixed 0, locationId and styleId.
        employeeCall = ApiClient.get().appNetService().queryEmployList(sortId, 0, locationId, styleId);
        employeeCall.enqueue(new LoadingCallback<ApiResult<List<SpparateDesignModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<SpparateDesignModel>>> call, Response<ApiResult<List<SpparateDesignModel>>> response) {
                // Runs LoadingCallback's own onResponse before the list is touched.
                super.onResponse(call, response);
                ApiResult<List<SpparateDesignModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<SpparateDesignModel> data = body.data;
                        // On success the rows are replaced even by an empty result, which clears
                        // the list. On failure the old rows stay and the server message is shown.
                        employees.clear();
                        if (data != null && data.size() > 0) {
                            employees.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_location, R.id.ll_scfg, R.id.ll_zhpx, R.id.iv_call_phone})
    public void onViewClicked(View view) {
        // Each case is one header or button. The filter cases toggle a popup, and the call case
        // swaps the floating button for a reservation popup.
        switch (view.getId()) {
            case R.id.iv_call_phone: {
                // The button and spacer are hidden while the popup is open. Touch-outside and back
                // dismissal are off, so the popup closes only through its listener, which also
                // restores them.
                ivCallPhone.setVisibility(View.GONE);
                viewSpace.setVisibility(View.GONE);
                callPhonePopup = XPopup.get(this).asCustom(new ReservationPopup(this, "SO0402", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivCallPhone.setVisibility(View.VISIBLE);
                        viewSpace.setVisibility(View.VISIBLE);
                        callPhonePopup.dismiss();
                    }
                }));
                callPhonePopup.dismissOnTouchOutside(false);
                callPhonePopup.dismissOnBackPressed(false);
                callPhonePopup.show();
            }
            break;
            case R.id.ll_scfg: {
                if (styleShowing) {
                    if (stylePopup != null) {
                        stylePopup.dismiss();
                    }
                    styleShowing = false;
                    return;
                }

                // No popup opens until loadBuildTypes has filled the style options.
                if (styleItems.size() <= 0) {
                    return;
                }
                // The header turns orange with the expanded arrow; onDismiss restores the grey
                // text and collapsed arrow.
                tvScfg.setTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                ivScfg.setBackgroundResource(R.mipmap.btn_ddsj_zk);
                styleShowing = true;
                // The header id given to FilterPopup comes back as IdModelHolder.getId(), which is
                // how onFilterEvent knows which filter changed.
                stylePopup = XPopup.get(this)
                        .asCustom(new FilterPopup(this, styleItems, R.id.ll_scfg))
                        .atView(view)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                styleShowing = false;
                                tvScfg.setTextColor(ContextCompat.getColor(SeparateDesignActivity.this, R.color.gray_333));
                                ivScfg.setBackgroundResource(R.mipmap.btn_ddsj_sq);
                            }
                        });
                stylePopup.show();
            }
            break;
            case R.id.ll_zhpx: {
                if (sortShowing) {
                    if (currentPopup != null) {
                        currentPopup.dismiss();
                    }
                    sortShowing = false;
                    return;
                }
                // sortItems is filled locally in initView, so this guard passes after setup.
                if (sortItems.size() <= 0) {
                    return;
                }
                tvZhpx.setTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                ivZhpx.setBackgroundResource(R.mipmap.btn_ddsj_zk);
                sortShowing = true;
                currentPopup = XPopup.get(this)
                        .asCustom(new FilterPopup(this, sortItems, R.id.ll_zhpx))
                        .atView(view)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                sortShowing = false;
                                tvZhpx.setTextColor(ContextCompat.getColor(SeparateDesignActivity.this, R.color.gray_333));
                                ivZhpx.setBackgroundResource(R.mipmap.btn_ddsj_sq);
                            }
                        });
                currentPopup.show();
            }
            break;
            case R.id.ll_location: {
                if (locationShowing) {
                    if (locationPopup != null) {
                        locationPopup.dismiss();
                    }
                    locationShowing = false;
                    return;
                }
                // No popup opens until loadBuildTypes has filled the location options.
                if (locationItems.size() <= 0) {
                    return;
                }
                tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                ivLocation.setBackgroundResource(R.mipmap.btn_ddsj_zk);
                locationShowing = true;
                locationPopup = XPopup.get(this)
                        .asCustom(new FilterPopup(this, locationItems, R.id.ll_location))
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                tvLocation.setTextColor(ContextCompat.getColor(SeparateDesignActivity.this, R.color.gray_333));
                                ivLocation.setBackgroundResource(R.mipmap.btn_ddsj_sq);
                                locationShowing = false;
                            }
                        })
                        .atView(view);
                locationPopup.show();
            }
            break;
        }
    }

    /**
     * A null model is ignored. A location or style choice sets the header text and its id, then
     * reloads. For example, choosing "全部" sets styleId back to "". A sort choice only changes the
     * text and returns, and an unknown id returns without any change.
     */
    @Subscribe
    public void onFilterEvent(IdModelHolder holder) {
        BuildTypeModel model = holder.getModel();
        if (model == null) {
            return;
        }
        String targetStr = model.getFValue();

        switch (holder.getId()) {
            case R.id.ll_location: {
                tvLocation.setText(targetStr);
                locationId = model.getFID();
            }
            break;
            case R.id.ll_scfg: {
                tvScfg.setText(targetStr);
                styleId = model.getFID();
            }
            break;
            case R.id.ll_zhpx: {
                tvZhpx.setText(targetStr);
            }
            return;
            default:
                return;
        }

        // Reached only after a location or style choice, since the other cases return.
        loadEmployees();
    }
}
