/*
 * Runs the material mall screen: a banner, a searchable list of shop cities loaded page by page
 * from the server, a city picker and a scan entry that needs the camera permission. initViews
 * builds the list adapter before it fires the city, banner and first list requests, so every
 * callback finds the adapter already set. Search, refresh and the location listener all reset
 * pageNo to 1 and go through shopCitylist, while the adapter's load-more hook moves pageNo
 * forward. Each list response compares the page and keyword it was sent with against the current
 * ones before it touches materialList. Every list request also sends the coordinates stored in
 * AccountHelper.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BannerModel;
import com.ixletia.zzzdzb.entity.CityModel;
import com.ixletia.zzzdzb.entity.GoodsCategory;
import com.ixletia.zzzdzb.entity.MaterialMallModel;
import com.ixletia.zzzdzb.ui.budget.materials.ScanActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanFailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialMallActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_banner)
    Banner mBannerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Renders materialList; setNewData is handed this same list instance, so the adapter and the
     * field share one list.
     */
    private BaseQuickAdapter<MaterialMallModel, BaseViewHolder> adapter;
    private List<MaterialMallModel> materialList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Null until queryCityList succeeds; until then the picker opens with no entries.
     */
    private List<CityModel> cityList;
    /**
     * Null until the first search, then sent unchanged with every list request, so a refresh keeps
     * the last searched term.
     */
    private String searchKeyword;
    /**
     * One-based page counter; shopCitylist subtracts one because the server pages from 0.
     */
    private int pageNo = 1;
    private int pageSize = 10;//一页数据条数
    /**
     * Row count the list must reach before another page is requested; after each non-empty page it
     * becomes pageNo * pageSize, e.g. 20 after page 2, so a short page leaves the list below it
     * and ends load-more.
     */
    private int loadThreshold = pageSize;
    /**
     * Holds one more than the server's totalPage; load-more continues only while pageNo is below
     * it, and the starting value of 1 blocks load-more until a response arrives.
     */
    private int totalPage = 1;

    /**
     * Goes back to the first page but keeps searchKeyword; the current rows stay until the page-1
     * response replaces them.
     */
    private void refreshShopList() {
        pageNo = 1;
        shopCitylist();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MaterialMallModel, BaseViewHolder>(R.layout.item_material_mall, materialList) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialMallModel model) {
                RoundedImageView iv = helper.getView(R.id.iv_img);
                // The placeholder shows while the image loads and the same image stands in if the
                // load fails.
                Glide.with(MaterialMallActivity.this).load(model.getFUrl()).apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(iv);
                helper.setText(R.id.tv_name, model.getFShopCityName())
                        .setText(R.id.tv_location, model.getDistance())
                        .setText(R.id.tv_num, "共" + model.getNum() + "个品牌商家");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, which is why the detail
                // screen opens only for a real row.
                MaterialMallModel item = (MaterialMallModel) adapter.getItem(position);
                if (item != null) {
                    MaterialMallDetailActivity.start(MaterialMallActivity.this, item.getFShopCityID());
                }
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Trace: page 1 brings 10 rows, so size 10 >= threshold 10, and with a server
                // totalPage of 3 (stored as 4), 1 < 4 holds, so page 2 is requested as index 1. If
                // page 2 brings 7 rows, the threshold becomes 20, 17 < 20, and the next trigger
                // ends load-more.
                if (adapter.getData().size() >= loadThreshold && pageNo < totalPage) {
                    pageNo++;
                    shopCitylist();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MaterialMallActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_mall;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("主材商城");
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the keyboard's search or done action, or for an Enter key-down; the
                // key-up of the same press fails this test and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //先隐藏键盘
                    KeyboardUtils.hideSoftInput(v);
                    //进行搜索
                    pageNo = 1;
                    // Trimmed text; an emptied box sends an empty keyword rather than null.
                    searchKeyword = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(MaterialMallActivity.this);
                    shopCitylist();
                    // Returning true consumes the action so the editor does not handle it again.
                    return true;
                }
                return false;
            }
        });
        // The adapter must exist before refreshShopList, because its response handler calls the
        // adapter directly.
        initRecycler();
        queryCityList();
        queryByBanner();
        refreshShopList();
    }


    @OnClick({R.id.tv_location, R.id.tv_scan})
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                List<GoodsCategory> options1 = new ArrayList<>();
                // When the city request has not succeeded yet, the loop is skipped and the picker
                // gets an empty list.
                if (cityList != null && cityList.size() > 0) {
                    for (CityModel model : cityList) {
                        // Each city becomes a GoodsCategory built from its FID and FValue, and the
                        // picker shows its name.
                        GoodsCategory gc = new GoodsCategory(model.getFID(), model.getFValue());
                        options1.add(gc);
                    }
                }
                SinglePicker<GoodsCategory> pickerView = new SinglePicker<>(this, options1);
                pickerView.setCanceledOnTouchOutside(false);
                pickerView.setCancelTextColor(ContextCompat.getColor(this, R.color.gray_333));
                pickerView.setPressedTextColor(ContextCompat.getColor(this, R.color.gray_333));
                pickerView.setSubmitTextColor(ContextCompat.getColor(this, R.color.color_FF6600));
                pickerView.setTopLineColor(ContextCompat.getColor(this, R.color.divider_list_view));
                pickerView.setLineSpaceMultiplier(2.5f);
                pickerView.setDividerColor(ContextCompat.getColor(this, R.color.divider_list_view));
                pickerView.setTextColor(ContextCompat.getColor(this, R.color.gray_333), ContextCompat.getColor(this, R.color.gray_999));
                pickerView.setSelectedIndex(1);
                pickerView.setCycleDisable(true);
                pickerView.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
                    @Override
                    public void onItemPicked(int index, GoodsCategory item) {
                        // A pick only changes the label text.
                        tvLocation.setText(item.getName());
                    }
                });
                pickerView.show();
                break;
            case R.id.tv_scan:
                // Opens the scanner for a result only once the camera permission is granted; a
                // refusal does nothing.
                requirePermissions(new PermissionListener() {
                    @Override
                    public void granted(Permission permission) {
                        ScanActivity.startResult(MaterialMallActivity.this, true);
                    }

                    @Override
                    public void refused(Permission permission) {
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {
                    }
                }, Manifest.permission.CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 256 with RESULT_OK is handled here, and that branch never calls super;
        // every other result goes to super.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            String goodsId = data.getStringExtra("EXTRA_ARG1");
            // An empty or missing goods id from the scanner sends the user to the scan-failure
            // screen.
            if (TextUtils.isEmpty(goodsId)) {
                ScanFailActivity.start(this);
                return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * --------------------------------------高德定位----------------------------------
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Listens for AMap location updates and, on each good fix, fills in the city and refreshes the
     * list.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // A zero error code is treated as a valid fix.
                if (location.getErrorCode() == 0) {
                    tvLocation.setText(location.getCity());
                    // Reloads from page 1 for the new location; it does not clear searchKeyword.
                    refreshShopList();
                    // Saved as strings, which later shopCitylist calls read and send with the
                    // request.
                    AccountHelper.setLatitude(String.valueOf(location.getLatitude()));
                    AccountHelper.setLongitude(String.valueOf(location.getLongitude()));
                    AccountHelper.setAMapLocation(location);
                } else {
                    // Failed fixes are only logged, leaving the label and the list as they were.
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode()
                            + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // The banner scrolls on its own only while the screen is visible, matched by stopAutoPlay
        // in onStop.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the banner callback from updating the view after destroy; only the
        // banner call is kept in a field, so this is the only request cancelled here.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    private Call<ApiResult<List<BannerModel>>> bannerCall;

    public void queryByBanner() {
        // Held in bannerCall so onDestroy can cancel it.
        bannerCall = ApiClient.get().appNetService().queryByBanner(2);
        bannerCall.enqueue(new Callback<ApiResult<List<BannerModel>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<BannerModel>>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResult<List<BannerModel>>> call, Response<ApiResult<List<BannerModel>>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response, so the null check
                // covers server errors as well as a missing body.
                ApiResult<List<BannerModel>> api = response.body();
                if (api != null && api.isSuccess()) {
                    List<BannerModel> data = api.data;
                    // An empty or missing list leaves the banner as it was; otherwise the URLs are
                    // replaced, not appended.
                    if (data != null && data.size() > 0) {
                        bannerUrls.clear();
                        for (BannerModel model : data) {
                            bannerUrls.add(model.getFUrl());
                        }
                        mBannerView.setIndicatorGravity(6);
                        mBannerView.setImages(bannerUrls)
                                .setBannerStyle(2)
                                .setImageLoader(new GlideImageLoader()).start();
                    }
                }
            }
        });
    }


    /**
     * 查找城市列表
     */
    public void queryCityList() {
        ApiClient.get().appNetService().queryCityList().enqueue(new LoadingCallback<ApiResult<List<CityModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<CityModel>>> call, Response<ApiResult<List<CityModel>>> response) {
                // The parent's handling runs before the result is read.
                super.onResponse(call, response);
                ApiResult<List<CityModel>> api = response.body();
                if (api != null && api.isSuccess()) {
                    // Replaced on each success; the picker reads whatever is stored at click time.
                    cityList = api.data;
                }
            }
        });
    }

    /**
     * 查找商城列表
     */
    public void shopCitylist() {
        // The page and keyword this request was sent with, kept so a late response can be
        // recognized.
        final int requestPage = pageNo;
        final String requestKeyword = searchKeyword;
        //接口页码从0开始
        ApiClient.get().appNetService().shopCitylist(pageNo - 1,
                AccountHelper.getLatitude(), AccountHelper.getLongitude(), searchKeyword)
                .enqueue(new LoadingCallback<ApiResult<List<MaterialMallModel>>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                        super.onResponse(call, response);
                        // Drops stale results: if page 2 is still in flight when a new search
                        // resets pageNo to 1, the page-2 response returns here without changing
                        // the list.
                        if (requestPage != pageNo || !TextUtils.equals(requestKeyword, searchKeyword)) {
                            return;
                        }
                        ApiResult<List<MaterialMallModel>> api = response.body();
                        if (api != null && api.isSuccess()) {
                            // Updated on every successful page, so the load-more limit follows the
                            // server's latest count.
                            totalPage = api.totalPage + 1;
                            List<MaterialMallModel> data = api.data;
                            if (data != null && data.size() > 0) {
                                // Page 1 replaces the whole list and resets the threshold,
                                // clearing the rows of an earlier search or location.
                                if (pageNo == 1) {
                                    loadThreshold = pageSize;
                                    materialList.clear();
                                    materialList.addAll(data);
                                    adapter.setNewData(materialList);
                                } else {
                                    // Later pages append, e.g. page 3 sets the threshold to 30, so
                                    // load-more stops after this page unless all 30 rows arrived.
                                    loadThreshold = pageNo * pageSize;
                                    materialList.addAll(data);
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                }
                            } else if (adapter != null) {
                                // An empty first page empties the screen, while an empty later
                                // page only ends load-more.
                                if (pageNo == 1) {
                                    materialList.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else if (requestPage > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call, Throwable t) {
                        super.onFailure(call, t);
                        // Rolls back only if this request is still the current one, so a failure
                        // that arrives after a new search or refresh leaves pageNo alone.
                        if (requestPage > 1 && requestPage == pageNo && TextUtils.equals(requestKeyword, searchKeyword)) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

}
