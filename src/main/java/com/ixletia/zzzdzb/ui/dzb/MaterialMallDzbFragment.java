/*
 * Shows a materials mall screen that lists either nearby shops (the default store mode) or
 * best-selling goods (hot-style mode), with a banner, a search box, a city picker and dropdown
 * filters above the list. Tab taps open XPopup dropdowns, and the popups report their choices back
 * through EventBus events that this class subscribes to. Each handler updates the shared filter
 * state and calls reloadList. reloadList resets paging and starts either loadGoodsList or
 * loadEliteList, and both write into the one goodsList that backs the RecyclerView adapter. The
 * bind code reads hotStyleSelected at bind time to choose which half of the item layout to show.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wrapper.ElitedMatTypeHolder;
import app.wrapper.FilterHolder;

import app.popup.CategoryPopup;
import app.popup.TradingAreaPopup;
import app.popup.GoodsFilterPopup;
import app.popup.CopyPopup;

import app.wrapper.TradingBuildTypeHolder;
import app.wrapper.EmptyHolderV;

import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import cn.qqtheme.framework.picker.SinglePicker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BannerModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.CityModel;
import com.ixletia.zzzdzb.entity.ElitedMatQueModel;
import com.ixletia.zzzdzb.entity.ElitedMatTypeModel;
import com.ixletia.zzzdzb.entity.GoodsCategory;
import com.ixletia.zzzdzb.entity.MaterialMallModel;
import com.ixletia.zzzdzb.entity.PriceSectionModel;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.entity.TradingAreaModel;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanActivity;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.lxj.xpopup.interfaces.XPopupCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All view setup and the first requests happen in onLazyInitView. initView is left empty, so bound
 * views are only touched from that method onward.
 */
public class MaterialMallDzbFragment extends BaseFragment {

    /**
     * Open flags for the three dropdowns. A second tap on the same tab dismisses the popup instead
     * of stacking another one, and each popup's onDismiss also clears its flag so that closing it
     * by an outside tap keeps the flag in step.
     */
    private boolean businessCircleOpen;
    private boolean categoryOpen;
    private boolean filterOpen;
    // true 显示爆款商品
    private boolean hotStyleSelected;
    // true 表示有筛选
    private boolean filterActive;

    /**
     * Popup handles are kept so that a repeat tap can dismiss them; shopCopyPopup is also
     * dismissed from inside its own button listener.
     */
    private XPopup pickerPopup, businessCirclePopup, categoryPopup, filterPopup,shopCopyPopup;
    /**
     * Kept after the popup closes so that onDzbGoodsFilterEvent can still read the typed price
     * bounds when no preset price section was chosen.
     */
    private GoodsFilterPopup filterView;

    /**
     * Last classification chosen in the filter popup, stored by onDzbGoodsClassifyFilterEvent and
     * passed into each new GoodsFilterPopup so that it reopens with the same selection.
     */
    private ElitedMatTypeModel classifyModel;
    private ElitedMatTypeModel.ListBean classifyItem;

    /**
     * Filled by queryCityList and turned into picker entries when the location label is tapped.
     */
    private List<CityModel> cities = new ArrayList<>();
    /**
     * goodsList is the list handed to the adapter constructor, so it is changed in place with
     * clear and addAll followed by notifyDataSetChanged and is never reassigned. goodsListCache
     * and eliteList receive the same pages for store mode and hot-style mode respectively.
     */
    private List<MaterialMallModel> goodsList = new ArrayList<>();
    private List<MaterialMallModel> goodsListCache = new ArrayList<>();
    private List<MaterialMallModel> eliteList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();

    /**
     * pageIndex is one-based here, and the requests send pageIndex - 1, so page 1 goes out as "0".
     * loadThreshold is the item count a full run of pages would reach, and maxPage is the server's
     * totalPage plus one. onLoadMore compares against both.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int loadThreshold = pageSize;
    private int maxPage = 1;

    /**
     * Store-mode query values. circleId and categoryCode go back to "" when the popup reports no
     * selection, and searchKeyword goes back to "" when the search box is cleared. Hot-style
     * queries read queryModel instead.
     */
    private String circleId = "";
    private String categoryCode = "";
    private String searchKeyword = "";
    private String detailTitle = "";

    private BaseQuickAdapter<MaterialMallModel, BaseViewHolder> goodsAdapter = null;

    /**
     * Collects the hot-style filter values from FilterHolder events (brand, price bounds, category
     * codes, sort) and is read field by field by loadEliteList.
     */
    ElitedMatQueModel queryModel = new ElitedMatQueModel();

    public AMapLocationClient locationClient = null;
    /**
     * These start from the coordinates AccountHelper already holds and are replaced when a
     * location fix arrives. Only loadGoodsList sends these fields; loadEliteList and
     * loadTradingAreas read AccountHelper directly.
     */
    private String latitude = AccountHelper.getLatitude();
    private String longitude = AccountHelper.getLongitude();
    /**
     * A fix with error code 0 is written both to AccountHelper and to the local fields, and then
     * reloadList runs so that the list is queried again with the new position. Any other error
     * code is only logged, and a null location is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // 定位成功回调信息，设置相关消息
                if (location.getErrorCode() == 0) {
                    AccountHelper.setLatitude(String.valueOf(location.getLatitude()));
                    AccountHelper.setLongitude(String.valueOf(location.getLongitude()));
                    AccountHelper.setAMapLocation(location);
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    reloadList();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.id_banner)
    Banner mBannerView;

    @BindView(R.id.ll_all_business_circle)
    RelativeLayout llAllBusinessCircle;
    @BindView(R.id.tv_all_business_circle)
    TextView tvAllBusinessCircle;
    @BindView(R.id.iv_all_business_circle)
    ImageView ivAllBusinessCircle;
    @BindView(R.id.view_all_business_circle_di)
    View viewAllBusinessCircleDi;

    @BindView(R.id.ll_all_categories)
    RelativeLayout llAllCategories;
    @BindView(R.id.tv_all_categories)
    TextView tvAllCategories;
    @BindView(R.id.iv_all_categories)
    ImageView ivAllCategories;
    @BindView(R.id.view_all_categories_di)
    View viewAllCategoriesDi;

    @BindView(R.id.ll_hot_style)
    RelativeLayout llHotStyle;
    @BindView(R.id.tv_hot_style)
    TextView tvHotStyle;
    @BindView(R.id.iv_hot_style)
    ImageView ivHotStyle;
    @BindView(R.id.view_hot_style_di)
    View viewHotStyleDi;

    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Search bar container whose background the scroll listener in onLazyInitView switches between
     * white and transparent.
     */
    @BindView(R.id.ll_search_top)
    LinearLayout mRlBg;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lll_all_business_circle)
    RelativeLayout lllAllBusinessCircle;
    @BindView(R.id.lll_all_categories)
    RelativeLayout lllAllCategories;
    @BindView(R.id.lll_hot_style)
    RelativeLayout lllHotStyle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Last brand reported by the filter popup; its FID becomes queryModel's brand id, or "" when
     * it is null.
     */
    private BuildTypeModel brandModel = null;

    /**
     * Typed price bounds, fed back into a new GoodsFilterPopup. They are emptied whenever a preset
     * price section is chosen instead.
     */
    private String priceMin = "";
    private String priceMax = "";
    /**
     * Option lists for the filter popup. priceSections comes from queryPriceSection,
     * areaBuildTypes from loadBuildTypes, and sortOptions is built in onLazyInitView. tradingAreas
     * feeds TradingAreaPopup and comes from loadTradingAreas.
     */
    private List<PriceSectionModel> priceSections = new ArrayList<>();
    private List<BuildTypeModel> areaBuildTypes = new ArrayList<>();
    private List<BuildTypeModel> sortOptions = new ArrayList<>();
    List<TradingAreaModel> tradingAreas = new ArrayList<>();

    /**
     * Stores index and title in the fragment arguments; nothing in this class reads them back.
     */
    public static MaterialMallDzbFragment newInstance(int index, String title) {
        MaterialMallDzbFragment fragment = new MaterialMallDzbFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_mall_dzb;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
    }


    /**
     * One click handler for the four filter tabs, the location label and the scan button, chosen
     * by view id.
     */
    @OnClick({R.id.ll_all_business_circle, R.id.ll_all_categories, R.id.ll_hot_style, R.id.rl_filter, R.id.tv_location
            , R.id.tv_scan})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_business_circle:
                // The tab works as a toggle: when its popup is already open, a tap closes it and
                // stops here.
                if (businessCircleOpen) {
                    if (businessCirclePopup != null) {
                        businessCirclePopup.dismiss();
                    }
                    businessCircleOpen = false;
                    return;
                }

                // The highlight and resetHotStyle run before the emptiness check, so they apply
                // even when the early return below skips the popup because no trading areas have
                // loaded yet.
                tvAllBusinessCircle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
                ivAllBusinessCircle.setBackgroundResource(R.mipmap.icon_xl_dj);
                viewAllBusinessCircleDi.setVisibility(View.VISIBLE);

                // This only switches the mode flags and the look of the tabs without reloading;
                // the list reloads once the popup posts a TradingBuildTypeHolder selection.
                resetHotStyle();

                if (tradingAreas.size() == 0) {
                    return;
                }

                // The flag is set before show, and onDismiss clears it and puts the grey text and
                // unselected arrow back however the popup closes.
                businessCircleOpen = true;
                businessCirclePopup = XPopup.get(getActivity())
                        .asCustom(new TradingAreaPopup(getActivity(), tradingAreas))
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                businessCircleOpen = false;
                                tvAllBusinessCircle.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
                                ivAllBusinessCircle.setBackgroundResource(R.mipmap.icon_xl_wdj);
                                viewAllBusinessCircleDi.setVisibility(View.GONE);
                            }
                        }).atView(v);
                businessCirclePopup.show();
                break;
            case R.id.ll_all_categories:
                if (categoryOpen) {
                    if (categoryPopup != null) {
                        categoryPopup.dismiss();
                    }
                    categoryOpen = false;
                    return;
                }

                tvAllCategories.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
                ivAllCategories.setBackgroundResource(R.mipmap.icon_xl_dj);
                viewAllCategoriesDi.setVisibility(View.VISIBLE);

                resetHotStyle();

                // buildTypes is filled by loadCategories with an "全部" entry inserted first and
                // pre-checked. While it is empty, the tab highlights but no popup opens.
                if (buildTypes.size() <= 0) {
                    return;
                }

                categoryOpen = true;
                categoryPopup = XPopup.get(getActivity())
                        .asCustom(new CategoryPopup(getActivity(), buildTypes, R.id.ll_scfg))
                        .atView(v)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                categoryOpen = false;
                                tvAllCategories.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
                                ivAllCategories.setBackgroundResource(R.mipmap.icon_xl_wdj);
                                viewAllCategoriesDi.setVisibility(View.GONE);
                            }
                        });
                categoryPopup.show();
                break;
            // Hot-style is not a toggle. Every tap selects it, shows the filter button and reloads
            // page 1. It is left again only through resetHotStyle, which the other tabs and the
            // search box call.
            case R.id.ll_hot_style:
                tvHotStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
                ivHotStyle.setBackgroundResource(R.mipmap.icon_xl_dj);
                viewHotStyleDi.setVisibility(View.VISIBLE);
                rlFilter.setVisibility(View.VISIBLE);

                hotStyleSelected = true;
                reloadList();
                break;
            case R.id.rl_filter:
                if (filterOpen) {
                    if (filterPopup != null) {
                        filterPopup.dismiss();
                    }
                    filterOpen = false;
                    return;
                }

                tvFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
                ivFilter.setBackgroundResource(R.mipmap.icon_xl_dj);

                // The view scrolls to the top and then down by the banner's height so that the tab
                // strip sits near the top. Building the popup 200 ms later gives the smooth scroll
                // time to move rlFilter, which the popup is anchored to.
                scrollView.smoothScrollTo(0, 0);
                scrollView.smoothScrollTo(0, mBannerView.getMeasuredHeight());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new popup is created on each open and seeded with the current typed
                        // prices, the option lists and the last classification, so earlier choices
                        // show again.
                        filterView = new GoodsFilterPopup(getActivity(), priceMin, priceMax, priceSections, areaBuildTypes, sortOptions, classifyModel, classifyItem);
                        filterPopup = XPopup.get(getActivity())
                                .asCustom(filterView)
                                .atView(rlFilter)
                                .setPopupCallback(new XPopupCallback() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onDismiss() {
                                        filterOpen = false;
                                        ivFilter.setBackgroundResource(R.mipmap.icon_xl_wdj);
                                        // After closing, the label stays orange while a filter is
                                        // in effect, which keeps it in step with the colour set in
                                        // onDzbGoodsFilterEvent.
                                        if (filterActive) {
                                            tvFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
                                        } else {
                                            tvFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
                                        }
                                    }
                                });

                        // filterOpen becomes true only here, inside the delayed runnable, not at
                        // the time of the tap.
                        filterOpen = true;
                        filterPopup.show();
                    }
                }, 200);
                break;
            case R.id.tv_location:
                // Each city becomes a GoodsCategory of its FID and FValue. If queryCityList has
                // not filled cities yet, the picker opens with an empty list.
                List<GoodsCategory> list1 = new ArrayList<>();
                if (cities != null && cities.size() > 0) {
                    for (CityModel city : cities) {
                        list1.add(new GoodsCategory(city.getFID(), city.getFValue()));
                    }
                }
                SinglePicker<GoodsCategory> picker1 = new SinglePicker<>(getActivity(), list1);
                picker1.setCanceledOnTouchOutside(false);
                picker1.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
                picker1.setPressedTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
                picker1.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
                picker1.setTopLineColor(ContextCompat.getColor(getActivity(), R.color.divider_list_view));
                picker1.setLineSpaceMultiplier(2.5f);
                picker1.setDividerColor(ContextCompat.getColor(getActivity(), R.color.divider_list_view));
                picker1.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333), ContextCompat.getColor(getActivity(), R.color.gray_999));
                // Preselects the second entry of the list, not the first.
                picker1.setSelectedIndex(1);
                picker1.setCycleDisable(true);
                picker1.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {

                    @Override
                    public void onItemPicked(int index, GoodsCategory item) {
                        // The picked city only changes the label text; no query value changes and
                        // no reload is started.
                        tvLocation.setText(item.getName());
                    }
                });
                picker1.show();
                break;
            case R.id.tv_scan:
                // Only the granted branch acts, opening the scan screen for a result. A refusal or
                // a rationale case does nothing.
                requirePermissions(new PermissionListener() {
                    @Override
                    public void granted(Permission permission) {
                        ScanActivity.startResult(getActivity(), true);
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {

                    }

                    @Override
                    public void refused(Permission permission) {

                    }
                }, android.Manifest.permission.CAMERA);
                break;
            default:

                break;
        }
    }

    /**
     * This cancels the trading-area and category requests and shuts down the location client so
     * that no callback reaches views that are gone. The unregister pairs with the register in
     * onLazyInitView.
     */
    @Override
    public void onDestroyView() {
        if (tradingAreaCall != null && !tradingAreaCall.isCanceled()) {
            tradingAreaCall.cancel();
        }
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Type 1 carries a trading-area choice and type 2 a category choice. A null model in either
     * means the "all" option and resets the id or code to "". reloadList runs after the switch for
     * every type, unknown ones included.
     */
    @Subscribe
    public void onDzbAreaFilterEvent(TradingBuildTypeHolder holder) {
        switch (holder.getType()) {
            case 1:
                TradingAreaModel TradingAreaModel = holder.getTradingAreaModel();
                if (TradingAreaModel != null) {
                    // When several sub-items are checked, the last one in list order wins. If the
                    // model is non-null but none is checked, circleId and the label stay as they
                    // were.
                    List<TradingAreaModel.ListBean> buildTypeModels = TradingAreaModel.getList();
                    if (buildTypeModels != null && buildTypeModels.size() > 0) {
                        for (TradingAreaModel.ListBean buildTypeModel : buildTypeModels) {
                            if (buildTypeModel.isChecked()) {
                                circleId = buildTypeModel.getFShopCityID();
                                tvAllBusinessCircle.setText(buildTypeModel.getFShopCityName());
                            }
                        }
                    }
                } else {
                    circleId = "";
                    tvAllBusinessCircle.setText("全部商圈");
                }
                break;
            case 2:
                BuildTypeModel buildTypeModel = holder.getBuildTypeModel();
                if (buildTypeModel != null) {
                    categoryCode = buildTypeModel.getFCode();
                    tvAllCategories.setText(buildTypeModel.getFValue());
                } else {
                    tvAllCategories.setText("全部分类");
                    categoryCode = "";
                }
                break;
            default:
                break;
        }

        reloadList();
    }

    /**
     * Only stores the classification for the next GoodsFilterPopup; no reload happens here, and
     * the list changes once the FilterHolder event arrives.
     */
    @Subscribe
    public void onDzbGoodsClassifyFilterEvent(ElitedMatTypeHolder holder) {
        classifyModel = holder.getElitedMatTypeModel();
        classifyItem = holder.getListBean();
    }

    /**
     * Copies the filter popup's result into queryModel, sets the filter label colour from
     * holder.isFilter() and reloads, which takes effect in hot-style mode because loadEliteList
     * reads queryModel.
     */
    @Subscribe
    public void onDzbGoodsFilterEvent(FilterHolder holder) {
        brandModel = holder.getBrandModel();
        if (brandModel != null) {
            queryModel.setfBrandTypeID(brandModel.getFID());
        } else {
            queryModel.setfBrandTypeID("");
        }

        PriceSectionModel priceSectionModel = holder.getPriceSectionModel();
        // A preset price section wins over typed bounds. Its small and large prices go to the
        // query, and priceMin and priceMax are cleared so that the next popup opens with empty
        // price boxes.
        if (priceSectionModel != null) {
            priceMin = "";
            priceMax = "";

            queryModel.setfSmallPrice(priceSectionModel.getFSmallPrice());
            queryModel.setfLargePrice(priceSectionModel.getFLargePrice());
        } else {
            // With no preset section, the trimmed text of the popup's price boxes becomes both the
            // stored bounds and the query values. If no popup has been built yet, all four are
            // cleared.
            if (filterView != null) {
                priceMin = filterView.getEtPriceMin().getText().toString().trim();
                priceMax = filterView.getEtPriceMax().getText().toString().trim();

                queryModel.setfSmallPrice(priceMin);
                queryModel.setfLargePrice(priceMax);
            } else {
                priceMin = "";
                priceMax = "";

                queryModel.setfSmallPrice("");
                queryModel.setfLargePrice("");
            }
        }

        queryModel.setfDLCode(holder.getfDLCode());
        queryModel.setfCode(holder.getfCode());
        queryModel.setfSort(holder.getfSort());

        filterActive = holder.isFilter();
        if (filterActive) {
            tvFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6600));
        } else {
            tvFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
        }

        reloadList();
    }

    /**
     * Registering with EventBus first makes sure popup events reach this fragment. setupAdapter
     * must run before the final reloadList because both list callbacks call notifyDataSetChanged
     * on goodsAdapter.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        EventBus.getDefault().register(this);

        toolbarTitle.setText("主材商城");

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The search bar turns white once the content has scrolled past 30 dp and becomes
                // transparent again above that.
                if (scrollY > DensityUtils.dp2px(getActivity(), 30.0f)) {
                    mRlBg.setBackgroundResource(R.color.white);
                } else {
                    mRlBg.setBackgroundResource(android.R.color.transparent);
                }
            }
        });

        // Starts the price-section and filter option loads. The two sort options are built locally
        // with codes "1" and "2", and clear() keeps them from being added twice.
        queryPriceSection();
        loadBuildTypes("MD82");
        sortOptions.clear();
        BuildTypeModel buildTypeModel1 = new BuildTypeModel();
        buildTypeModel1.setFValue("离我最近");
        buildTypeModel1.setFCode("1");
        sortOptions.add(buildTypeModel1);
        BuildTypeModel buildTypeModel2 = new BuildTypeModel();
        buildTypeModel2.setFValue("销量最高");
        buildTypeModel2.setFCode("2");
        sortOptions.add(buildTypeModel2);

        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The ID checks come first, so event is read only when the action is neither
                // search nor done.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hideSoftInput(v);
                    // A submitted search always leaves hot-style mode and reloads the store list
                    // with the trimmed keyword.
                    searchKeyword = etSearch.getText().toString().trim();
                    resetHotStyle();
                    reloadList();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, or leaving only spaces, acts like a search for nothing and
                // reloads at once. Non-empty text waits for the search action.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    searchKeyword = "";
                    resetHotStyle();
                    reloadList();
                }
            }
        });

        // setupAdapter runs before the requests below, and the city, banner, trading-area and
        // category loads go out together with no order between them.
        setupAdapter();
        queryCityList();
        queryByBanner();
        loadTradingAreas();
        loadCategories("MD24", "2");

        // Pull-to-refresh is turned off, so only load-more is reached by gesture; onRefresh would
        // reload page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading stops when fewer items are held than a full run of pages would give, or
                // when the last page has been reached. For example, with totalPage 3, maxPage is
                // 4. Pages 1 to 3 with 10 items each leave 30 items against a threshold of 30, so
                // a fourth request (sent as "3") goes out. After that, pageIndex 4 >= 4 ends
                // paging.
                if (goodsAdapter.getData().size() < loadThreshold || pageIndex >= maxPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    goodsAdapter.loadMoreEnd();
                } else {
                    // pageIndex is raised before the request, which reads it to build the page
                    // parameter.
                    pageIndex++;

                    // The footer is closed after one second whatever the request returns.
                    refreshLayout.finishLoadMore(1000);
                    if (hotStyleSelected) {
                        loadEliteList();
                    } else {
                        loadGoodsList();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                reloadList();
            }
        });

        // No permission is requested here. Without it, the app only records that location is not
        // granted, which hides the distance row in store items. With it, a single location fix is
        // started.
        RxPermissions rxPermission = new RxPermissions(this);
        if (!rxPermission.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            AccountHelper.setGrantedLocation(false);
        } else {
            AccountHelper.setGrantedLocation(true);
            startLocation();
        }

        // The first load uses the stored coordinates. A later successful fix calls reloadList
        // again.
        reloadList();
    }

    /**
     * Asks for one high-accuracy fix with the cache off, and any result goes to locationListener.
     * Calling stopLocation before startLocation makes this restart a client that is already
     * running.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);

        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);

        locationOption.setOnceLocationLatest(true);
        //设置只定位一次
        locationOption.setOnceLocation(true);

        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            //停止定位
            locationClient.stopLocation();
            //启动定位
            locationClient.startLocation();
        }
    }

    private void reloadList() {
        // Closes any running load-more footer before page 1 replaces the data, and lets the new
        // list page again after the last one ran out.
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);

        // Going back to page 1 and cancelling the other mode's request keeps a late response from
        // the previous mode from refilling goodsList after the switch.
        pageIndex = 1;
        if (hotStyleSelected) {
            if (goodsListCall != null) {
                goodsListCall.cancel();
            }
            loadEliteList();
        } else {
            if (eliteListCall != null) {
                eliteListCall.cancel();
            }
            loadGoodsList();
        }
    }

    /**
     * Kept so that a new page request or a mode switch can cancel the request still in flight.
     */
    Call<ApiResult<List<MaterialMallModel>>> goodsListCall = null;

    private void loadGoodsList() {
        if (goodsListCall != null && !goodsListCall.isCanceled()) {
            goodsListCall.cancel();
        }

        // The store-list query sends the zero-based page, the selected circle and category, the
        // search keyword and this fragment's coordinate fields.
        goodsListCall = ApiClient.get().appNetService().queryBusinessList(
                String.valueOf(pageIndex - 1), circleId, categoryCode, searchKeyword,
                latitude, longitude);
        goodsListCall.enqueue(new LoadingCallback<ApiResult<List<MaterialMallModel>>>(getActivity()) {
            @Override
            public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                // The super call runs before any early return, so LoadingCallback's own handling
                // always runs.
                super.onResponse(call, response);

                ApiResult<List<MaterialMallModel>> body = response.body();
                // A missing body or a failed result leaves the list and count as they were.
                if (body == null || !body.isSuccess()) {
                    return;
                }

                List<MaterialMallModel> data = body.data;
                // An empty later page only ends load-more and keeps what is shown. An empty first
                // page clears the lists and shows a count of 0, and the notify below then lets the
                // adapter show its empty view.
                if (data == null || data.size() <= 0) {
                    if (goodsAdapter == null) {
                        return;
                    }

                    if (pageIndex != 1) {
                        goodsAdapter.loadMoreEnd();

                        return;
                    }

                    goodsList.clear();
                    goodsListCache.clear();
                    tvNum.setText("共0个商家");
                } else {
                    // totalPage 3 gives maxPage 4, which allows pageIndex to reach 4 before
                    // onLoadMore stops.
                    maxPage = body.totalPage + 1;
                    tvNum.setText("共" + body.getCount() + "个商家");

                    if (pageIndex == 1) {
                        loadThreshold = pageSize;

                        goodsList.clear();
                        goodsListCache.clear();
                    } else {
                        // For example, page 3 with pageSize 10 sets the threshold to 30, so a
                        // short page leaves fewer items than that and stops the next load-more.
                        loadThreshold = pageIndex * pageSize;
                    }

                    goodsList.addAll(data);
                    goodsListCache.addAll(data);
                    // When no adapter exists yet, setupAdapter wraps the freshly filled goodsList,
                    // so the notify step is skipped.
                    if (goodsAdapter == null) {
                        setupAdapter();
                        return;
                    }
                }

                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    Call<ApiResult<List<MaterialMallModel>>> eliteListCall = null;

    /**
     * Follows the same paging rules as loadGoodsList but sends the hot-style filters from
     * queryModel and the coordinates held in AccountHelper, and reports the count of best-selling
     * goods.
     */
    private void loadEliteList() {
        if (eliteListCall != null && !eliteListCall.isCanceled()) {
            eliteListCall.cancel();
        }

        eliteListCall = ApiClient.get().appNetService().queryElitedMatList(
                String.valueOf(pageIndex - 1),
                queryModel.getfCode(),
                queryModel.getfDLCode(),
                AccountHelper.getLatitude(),
                AccountHelper.getLongitude(),
                queryModel.getfBrandTypeID(),
                queryModel.getfSmallPrice(),
                queryModel.getfLargePrice(),
                queryModel.getfSort());
        eliteListCall.enqueue(new LoadingCallback<ApiResult<List<MaterialMallModel>>>(getActivity()) {
            @Override
            public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                super.onResponse(call, response);

                ApiResult<List<MaterialMallModel>> body = response.body();
                if (body == null || !body.isSuccess()) {
                    return;
                }

                List<MaterialMallModel> data = body.data;
                if (data == null || data.size() <= 0) {
                    if (goodsAdapter == null) {
                        return;
                    }

                    if (pageIndex != 1) {
                        goodsAdapter.loadMoreEnd();

                        return;
                    }

                    goodsList.clear();
                    eliteList.clear();
                    tvNum.setText("共0个爆款");
                } else {
                    maxPage = body.totalPage + 1;
                    tvNum.setText("共" + body.getCount() + "个爆款");

                    if (pageIndex == 1) {
                        loadThreshold = pageSize;

                        goodsList.clear();
                        eliteList.clear();
                    } else {
                        loadThreshold = pageIndex * pageSize;
                    }

                    goodsList.addAll(data);
                    eliteList.addAll(data);
                }

                // Unlike loadGoodsList, this path does not build the adapter, so it depends on
                // setupAdapter having already run in onLazyInitView.
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the single list adapter over goodsList. Each item layout holds both a goods section
     * and a store section, and convert shows one of them based on hotStyleSelected. A mode switch
     * followed by notifyDataSetChanged therefore rebinds every row in the new form.
     */
    private void setupAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        goodsAdapter = new BaseQuickAdapter<MaterialMallModel, BaseViewHolder>(R.layout
                .item_material_mall_dzb,
                goodsList) {
            @Override
            protected void convert(final BaseViewHolder helper, final MaterialMallModel item) {
                if (hotStyleSelected) {
                    // In BaseQuickAdapter, setGone(id, true) makes the view visible and false
                    // makes it gone, so this shows the goods section and hides the store section.
                    helper.setGone(R.id.rrl_goods, true);
                    helper.setGone(R.id.rrl_store, false);

                    RoundedImageView iv = helper.getView(R.id.iv_img_goods);
                    Glide.with(getActivity())
                            .load(item.getFUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.img_default_zfx)
                                    .error(R.mipmap.img_default_zfx))
                            .into(iv);

                    String fMatName = item.getFMatName();
                    helper.setText(R.id.tv_name_goods, fMatName);
                    helper.setText(R.id.tv_shop_name, item.getfSupplierRelationName());
                    helper.setText(R.id.tv_detail, item.getfNorms());
                    String unit = TextUtils.isEmpty(item.getFUnitName1()) ? item.getFUnitName() :
                            item.getFUnitName1();
                    // When FPrice1, formatted by NumberUtils.doubleProcessStrInt, comes out as
                    // "0", FPrice is shown instead, formatted the same way.
                    String price = item.getFPrice1();
                    boolean isZero = "0".equals(NumberUtils.doubleProcessStrInt(price));
                    if (isZero) {
                        price = item.getFPrice();
                    }
                    price = NumberUtils.doubleProcessStrInt(price);
                    helper.setText(R.id.tv_price, price);

                    // The tag shows only when the shop-city type equals "自营" and is gone
                    // otherwise.
                    helper.setGone(R.id.tv_shop_city_goods, "自营".equals(item.getFShopCityType()));

                    helper.setOnClickListener(R.id.ll_go_shop, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both the goods row and the store row open the same shop screen for
                            // the item's supplier relation id.
                            ShopActivity.start(getActivity(), "商家列表", item.getfSupplierRelationID(), "", true);
                        }
                    });
                    helper.setOnClickListener(R.id.tv_buy, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadShopCopy("",item.getFMatID(),item.getfSeriesID());
                        }
                    });

                } else {
                    helper.setGone(R.id.rrl_store, true);
                    helper.setGone(R.id.rrl_goods, false);

                    RoundedImageView iv = helper.getView(R.id.iv_img);

                    Glide.with(getActivity())
                            .load(item.getFUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.img_default_zfx)
                                    .error(R.mipmap.img_default_zfx))
                            .into(iv);

                    helper.setGone(R.id.tv_shop_city_type, "自营".equals(item.getfType()));

                    helper.setText(R.id.tv_name, item.getfSupplierRelationName());

                    // A missing city name becomes an empty string, so the line still shows a
                    // leading space and then the distance.
                    helper.setText(R.id.tv_location, (TextUtils.isEmpty(item.getFShopCityName()) ?
                            "" : item.getFShopCityName()) + " " + item.getDistance());

                    helper.setText(R.id.tv_num, "共" + item.getNum() + "件商品");

                    helper.setOnClickListener(R.id.tv_goto_shop, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShopActivity.start(getActivity(), "商家列表", item.getfSupplierRelationID(), "", true);
                        }
                    });

                    // The distance row shows only when location permission was recorded as granted
                    // in onLazyInitView.
                    helper.setGone(R.id.ll_location, AccountHelper.getGrantedLocation());
                }
            }
        };

        // Row taps open the goods detail only in hot-style mode; store rows act only through their
        // own button.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialMallModel item = (MaterialMallModel) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (hotStyleSelected) {
                    GoodsMatDetailActivity.start(getActivity(), item.getFMatID(),
                            detailTitle, GoodsMatDetailActivity.MODE_SELECT, true);
                }
            }
        });

        // The adapter shows this inflated view with the text "暂无数据" whenever goodsList is empty.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_mall_dzb, null);
        TextView tvName = errorView.findViewById(R.id.tv_name);
        tvName.setText("暂无数据");

        goodsAdapter.setEmptyView(errorView);
        // Nested scrolling is turned off so that the list scrolls together with the
        // NestedScrollView that also holds the banner and tabs.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    Call<ApiResult<List<TradingAreaModel>>> tradingAreaCall = null;

    /**
     * An empty or failed response keeps the previous tradingAreas, so the business-circle popup
     * still opens with older data.
     */
    private void loadTradingAreas() {
        if (tradingAreaCall != null && !tradingAreaCall.isCanceled()) {
            tradingAreaCall.cancel();
        }

        tradingAreaCall = ApiClient.get().appNetService().queryTradingArea(AccountHelper.getLatitude(),
                AccountHelper.getLongitude());
        tradingAreaCall.enqueue(new Callback<ApiResult<List<TradingAreaModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<TradingAreaModel>>> call, Response<ApiResult<List<TradingAreaModel>>> response) {
                ApiResult<List<TradingAreaModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (body.isSuccess()) {
                    List<TradingAreaModel> data = body.data;
                    if (data != null && data.size() > 0) {
                        tradingAreas.clear();
                        tradingAreas.addAll(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<TradingAreaModel>>> call, Throwable t) {

            }
        });
    }

    Call<ApiResult<List<BuildTypeModel>>> buildTypeCall = null;

    List<BuildTypeModel> buildTypes = new ArrayList<>();
    List<BuildTypeModel> sortBuildTypes = new ArrayList<>();
    List<BuildTypeModel> extraBuildTypes = new ArrayList<>();

    /**
     * Any successful response clears areaBuildTypes even when it returns no items, while a null
     * body, a failed result or a network failure keeps the old list.
     */
    private void loadBuildTypes(String fCode) {
        ApiClient.get().appNetService().query(fCode).enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (!body.isSuccess()) {
                    return;
                }

                List<BuildTypeModel> data = body.data;
                areaBuildTypes.clear();
                if (data == null || data.size() <= 0) {
                    return;
                }

                areaBuildTypes.addAll(data);
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills buildTypes or sortBuildTypes, chosen by the request code, and puts an "全部" entry with
     * an empty FID first. Other codes are ignored. A failed result shows the server message as a
     * toast.
     */
    private void loadSortOptions(final String code) {
        ApiClient.get().appNetService().query(code).enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (!body.isSuccess()) {
                    ToastUtils.showShort(body.getMsg());
                    return;
                }

                List<BuildTypeModel> data = body.data;

                switch (code) {
                    case "MD36":
                        buildTypes.clear();
                        if (data != null && data.size() > 0) {
                            buildTypes.addAll(data);

                            BuildTypeModel buildTypeModel3 = new BuildTypeModel();
                            buildTypeModel3.setFValue("全部");
                            buildTypeModel3.setFID("");
                            buildTypes.add(0, buildTypeModel3);
                        }
                        break;
                    case "SM04":
                        sortBuildTypes.clear();
                        if (data != null && data.size() > 0) {
                            sortBuildTypes.addAll(data);

                            BuildTypeModel buildTypeModel4 = new BuildTypeModel();
                            buildTypeModel4.setFValue("全部");
                            buildTypeModel4.setFID("");
                            sortBuildTypes.add(0, buildTypeModel4);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Cancels any earlier category request first. When data arrives, an "全部" entry with an empty
     * FID and code is put first and checked; for example, data [A, B] becomes ["全部", A, B] with
     * "全部" selected. An empty result leaves buildTypes empty and unchecked.
     */
    private void loadCategories(String code, String parentCode) {
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        buildTypeCall = ApiClient.get().appNetService().query1(code, parentCode);
        buildTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (body.isSuccess()) {
                    List<BuildTypeModel> data = body.data;
                    buildTypes.clear();
                    if (data != null && data.size() > 0) {
                        buildTypes.addAll(data);

                        BuildTypeModel buildTypeModel = new BuildTypeModel();
                        buildTypeModel.setFValue("全部");
                        buildTypeModel.setFID("");
                        buildTypeModel.setFCode("");
                        buildTypes.add(0, buildTypeModel);
                    }
                    if (!buildTypes.isEmpty()) {
                        buildTypes.get(0).setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    Call<ApiResult<ShopCopyModel>> shopCopyCall = null;

    /**
     * Stops at once when the login check reports no login. Whenever an account model exists, its
     * selected material id replaces the fMatID argument.
     */
    private void loadShopCopy(String fMatID, String fMatDLID, String code) {
        //未登录检测
        if (NumberUtils.noLoginReserve(getContext())) {
            return;
        }

        if (shopCopyCall != null && !shopCopyCall.isCanceled()) {
            shopCopyCall.cancel();
        }

        AccountModel accountModel = AccountHelper.getAccountModel();
        fMatID = accountModel != null ? accountModel.getFSelectMatID() : fMatID;
        shopCopyCall = ApiClient.get().appNetService().docopyList(fMatID, fMatDLID, code);
        shopCopyCall.enqueue(new LoadingCallback<ApiResult<ShopCopyModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<ShopCopyModel>> call, Response<ApiResult<ShopCopyModel>> response) {
                super.onResponse(call, response);

                ApiResult<ShopCopyModel> body = response.body();
                // A list with items opens CopyPopup. A null body or an empty list falls through to
                // the centred toast, while a failed result or null data returns with no message.
                if (body != null) {
                    if (!body.isSuccess()) {
                        return;
                    }

                    ShopCopyModel shopCopyModel = body.data;
                    if (shopCopyModel == null) {
                        return;
                    }

                    List<ShopCopyModel.ListBeanX> listBeanXList = shopCopyModel.getList();
                    if (listBeanXList != null && listBeanXList.size() > 0) {
                        shopCopyPopup = XPopup.get(getContext())
                                .asCustom(new CopyPopup(getContext(),
                                        0,
                                        shopCopyModel,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                shopCopyPopup.dismiss();
                                            }
                                        }));
                        shopCopyPopup.show();
                        return;
                    }
                }

                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showLong(R.string.toast_shop_copy);
            }
        });
    }

    /**
     * A successful response always clears priceSections first, so an empty answer leaves the
     * filter popup with no preset sections.
     */
    public void queryPriceSection() {
        ApiClient.get().appNetService().queryPriceSection().enqueue(new Callback<ApiResult<List<PriceSectionModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<PriceSectionModel>>> call, Response<ApiResult<List<PriceSectionModel>>> response) {
                ApiResult<List<PriceSectionModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (body.isSuccess()) {
                    List<PriceSectionModel> data = body.data;
                    priceSections.clear();
                    if (data == null || data.size() <= 0) {
                        return;
                    }

                    priceSections.addAll(data);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<PriceSectionModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Unlike the other loaders, an empty result keeps the current banner images instead of
     * clearing them. New images restart the banner through its builder chain.
     */
    public void queryByBanner() {
        ApiClient.get().appNetService().queryByBanner(2).enqueue(new Callback<ApiResult<List<BannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BannerModel>>> call, Response<ApiResult<List<BannerModel>>> response) {
                ApiResult<List<BannerModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (body.isSuccess()) {
                    List<BannerModel> data = body.data;
                    if (data == null || data.size() <= 0) {
                        return;
                    }

                    bannerUrls.clear();
                    for (BannerModel model : data) {
                        bannerUrls.add(model.getFUrl());
                    }

                    mBannerView.setImages(bannerUrls)
                            .setIndicatorGravity(6)
                            .setBannerStyle(1)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BannerModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the city list and shows the first city's name on the location label. A successful
     * empty response clears cities and leaves the label as it was.
     */
    public void queryCityList() {
        ApiClient.get().appNetService().queryCityList().enqueue(new LoadingCallback<ApiResult<List<CityModel>>>(getActivity()) {
            @Override
            public void onResponse(Call<ApiResult<List<CityModel>>> call, Response<ApiResult<List<CityModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<CityModel>> body = response.body();
                if (body == null) {
                    return;
                }

                if (body.isSuccess()) {
                    List<CityModel> data = body.data;
                    cities.clear();
                    if (data != null && data.size() > 0) {
                        cities.addAll(data);
                        CityModel cityModel = data.get(0);
                        if (cityModel != null) {
                            tvLocation.setText(cityModel.getFValue());
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts the hot-style tab back to its grey, unselected look, hides the filter button and
     * returns to store mode. It does not reload, so each caller either reloads itself or waits for
     * a popup event.
     */
    private void resetHotStyle() {
        tvHotStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333));
        ivHotStyle.setBackgroundResource(R.mipmap.icon_xl_wdj);
        viewHotStyleDi.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);

        hotStyleSelected = false;
    }

    /**
     * Banner auto-play follows the fragment's start and stop, so it runs only while the screen is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    /**
     * Another screen can post an EmptyHolderV to rerun the camera-permission check and open the
     * scan screen, the same path as the scan button.
     */
    @Subscribe
    public void onReScanEvent(EmptyHolderV emptyHolder) {
        requirePermissions(new PermissionListener() {
            @Override
            public void granted(Permission permission) {
                ScanActivity.startResult(getActivity(), true);
            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {
            }

            @Override
            public void refused(Permission permission) {
            }
        }, android.Manifest.permission.CAMERA);
    }
}
