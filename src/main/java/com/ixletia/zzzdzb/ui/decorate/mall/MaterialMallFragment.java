/*
 * Shows a materials mall screen: a banner carousel, a search box, a row of supplier types with an
 * overflow popup, and a paged list of suppliers filtered by type and keyword. Lazy init sets up
 * both lists, then sends the banner, type and first-page list requests. Every filter change resets
 * pageIndex to 1 and calls queryBusinessList, while load-more raises pageIndex for later pages.
 * Type selection is shared state: topTypes backs the grid, moreTypes backs the popup, and at most
 * one model across both is checked. A request sequence number drops list responses that belong to
 * a replaced first-page query.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.popup.MallTypePopup;
import app.ui.LoadingCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.entity.BannerModel;
import com.ixletia.zzzdzb.entity.MaterialMallModel;
import com.ixletia.zzzdzb.entity.OrderTypeModel;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.request.RequestOptions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 装修材料商城
 */
public class MaterialMallFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_banner)
    Banner mBannerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view_process)
    RecyclerView mRecyclerViewProcess;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_all_name)
    TextView tvAllName;
    @BindView(R.id.view_all_di)
    View viewAllDi;
    @BindView(R.id.rl_expend)
    RelativeLayout rlExpend;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;


    /**
     * Adapter over mallList; responses change that list in place and then notify the adapter, so
     * the list reference must stay the same.
     */
    private BaseQuickAdapter<MaterialMallModel, BaseViewHolder> mallAdapter;
    private List<MaterialMallModel> mallList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Keyword sent with each list request; set from the trimmed search box text by the search
     * button or the keyboard search action.
     */
    private String searchKeyword = "";

    /**
     * Number of types put in the grid row; it matches the 5-column span set in initTypeRecycler,
     * and the rest go to moreTypes for the popup.
     */
    private int topTypeCount = 5;

    /**
     * True while All is the active filter; lets a repeated tap on All skip a reload.
     */
    private boolean allTypeSelected = true;
    /**
     * Drives the expand icon's toggle; both dismissTypePopup and the popup's own dismiss callback
     * reset it.
     */
    private boolean popupShowing = false;

    /**
     * allTypes keeps the full server list; topTypes and moreTypes split it and are the backing
     * lists of the grid adapter and the popup.
     */
    private List<OrderTypeModel> allTypes = new ArrayList<>();
    private List<OrderTypeModel> topTypes = new ArrayList<>();
    private List<OrderTypeModel> moreTypes = new ArrayList<>();

    private BaseQuickAdapter<OrderTypeModel, BaseViewHolder> typeAdapter;
    private XPopup typePopup;

    /**
     * Type id sent with list requests and passed on to ShopActivity; cleared when All is chosen or
     * the search button is pressed.
     */
    private String selectedTypeId = "";

    private String businessTypeId;

    /**
     * 1-based here; the request sends pageIndex - 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Item count that every page loaded so far would give if all were full (page * pageSize).
     * Load-more asks for another page only while the list holds at least this many: after page 2
     * it is 20, so 17 items means a short page and paging stops.
     */
    private int loadedLimit = pageSize;
    private int totalPages = 1;
    /**
     * Raised for each first-page request; later pages reuse the current value, so responses from
     * before a new search or filter are dropped.
     */
    private int listRequestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_mall;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        toolbarTitle.setText("自在装 · 一站筑家");
    }

    /**
     * Makes All the active filter: highlights its label and underline, closes the popup and
     * unchecks every type. Needs typeAdapter, so initTypeRecycler must have run; selectedTypeId
     * and pageIndex are left for the caller to reset.
     */
    private void resetTypeFilter() {
        tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.color_text));
        viewAllDi.setVisibility(View.VISIBLE);

        dismissTypePopup();

        for (OrderTypeModel model : topTypes) {
            model.setChecked(false);
        }
        for (OrderTypeModel model : moreTypes) {
            model.setChecked(false);
        }
        typeAdapter.notifyDataSetChanged();

        allTypeSelected = true;
    }

    /**
     * Search resets the type filter and reloads page 1 with the new keyword; the expand icon only
     * toggles the popup and returns before any query; tapping All reloads only when a type was
     * selected.
     */
    @OnClick({R.id.btn_search, R.id.iv_expend, R.id.tv_all_name})
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                searchKeyword = etSearch.getText().toString().trim();
                resetTypeFilter();

                KeyboardUtils.hideSoftInput(getActivity());

                selectedTypeId = "";
                pageIndex = 1;

                break;
            case R.id.iv_expend:
                if (!popupShowing) {
                    showTypePopup();
                } else {
                    dismissTypePopup();
                }
                return;
            case R.id.tv_all_name:
                if (allTypeSelected) {
                    return;
                } else {
                    resetTypeFilter();
                }
                //清空选择的分类
                pageIndex = 1;
                selectedTypeId = "";
                break;
            default:
                return;
        }
        // Reached only from the search and All cases; every other case returns early.
        queryBusinessList();
    }

    private void initTypeRecycler() {
        mRecyclerViewProcess.setLayoutManager(new GridLayoutManager(getContext(), 5));
        typeAdapter = new BaseQuickAdapter<OrderTypeModel, BaseViewHolder>(R.layout.item_material_type_middle, topTypes) {

            @Override
            protected void convert(BaseViewHolder helper, OrderTypeModel item) {
                // The checked type gets orange text and a visible underline; the others are grey.
                helper.setText(R.id.tv_name, item.getfValue())
                        .setVisible(R.id.view_di, item.isChecked())
                        .setTextColor(R.id.tv_name, ColorUtils.getColor(MaterialMallFragment.this.getContext(), item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
            }
        };

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderTypeModel model = (OrderTypeModel) adapter.getItem(position);
                if (model == null) {
                    return;
                }
                tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                viewAllDi.setVisibility(View.INVISIBLE);


                allTypeSelected = false;

                // Both lists are unchecked before the tapped item is checked, since the earlier
                // choice may sit in moreTypes from the popup.
                for (OrderTypeModel topModel : topTypes) {
                    topModel.setChecked(false);
                }
                for (OrderTypeModel moreModel : moreTypes) {
                    moreModel.setChecked(false);
                }

                model.setChecked(true);
                typeAdapter.notifyDataSetChanged();

                dismissTypePopup();

                //更新列表

                selectedTypeId = model.getfID();
                pageIndex = 1;

                queryBusinessList();

            }
        });

        mRecyclerViewProcess.setNestedScrollingEnabled(false);
        mRecyclerViewProcess.setAdapter(typeAdapter);
    }

    private void dismissTypePopup() {
        popupShowing = false;
        ivExpend.setImageResource(R.mipmap.btn_jcsc_s);
        if (typePopup != null) {
            typePopup.dismiss();
        }
    }

    /**
     * Builds a new popup over moreTypes on every open, anchored at rlExpend.
     */
    private void showTypePopup() {
        popupShowing = true;
        ivExpend.setImageResource(R.mipmap.btn_jcsc_x);
        MallTypePopup mallTypePopup = new MallTypePopup(getContext(), moreTypes, new MallTypePopup.ItemClickListener() {
            @Override
            public void itemClick(OrderTypeModel model, BaseQuickAdapter adapter) {

                tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                viewAllDi.setVisibility(View.INVISIBLE);


                allTypeSelected = false;

                dismissTypePopup();

                for (OrderTypeModel topModel : topTypes) {
                    topModel.setChecked(false);
                }
                for (OrderTypeModel moreModel : moreTypes) {
                    moreModel.setChecked(false);
                }


                model.setChecked(true);
                // Both the grid and the popup adapter are refreshed because the previously checked
                // item may be in either list.
                typeAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();

                //更新列表
                selectedTypeId = model.getfID();
                pageIndex = 1;

                queryBusinessList();
            }
        });

        typePopup = XPopup.get(getContext())
                .asCustom(mallTypePopup)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    // Runs however the popup closes, including paths that skip dismissTypePopup,
                    // so the flag and icon match what is on screen.
                    @Override
                    public void onDismiss() {
                        popupShowing = false;
                        ivExpend.setImageResource(R.mipmap.btn_jcsc_s);
                    }
                }).atView(rlExpend);
        typePopup.show();
    }

    private void initMallRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Each row loads the supplier image with one placeholder for loading and errors, shows
        // name, type and item count, and opens ShopActivity for that supplier with the current
        // type filter.
        mallAdapter = new BaseQuickAdapter<MaterialMallModel, BaseViewHolder>(R.layout.item_material_mall_detail, mallList) {

            @Override
            protected void convert(BaseViewHolder helper, MaterialMallModel item) {
                RoundedImageView ivImg = (RoundedImageView) helper.getView(R.id.iv_img);

                Glide.with(MaterialMallFragment.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list))
                        .into(ivImg);

                helper.setText(R.id.tv_name, item.getfSupplierRelationName())
                        .setText(R.id.tv_shop_city_type, item.getfType())
                        .setText(R.id.tv_num, "共" + item.getNum() + "件商品");

                helper.setOnClickListener(R.id.tv_goto_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopActivity.start(MaterialMallFragment.this.getContext(), "商家列表", item.getfSupplierRelationID(), "", selectedTypeId, "", true);
                    }
                });


            }


        };

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mallAdapter);
    }

    /**
     * Packs index and title into the fragment's arguments bundle.
     */
    public static MaterialMallFragment newInstance(int index, String title) {
        MaterialMallFragment fragment = new MaterialMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        // Supplier-relation id used for the type request and as a filter on every list request.
        businessTypeId = "ff8080816165d3c6016168d1502f0236";
        // Adapters are created before the requests below because their callbacks call
        // notifyDataSetChanged on them.
        initMallRecycler();
        initTypeRecycler();

        // Keyboard search, done or Enter key-down runs the search and keeps the current type
        // filter, unlike the search button, which resets it; other actions return false so the
        // editor handles them.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    KeyboardUtils.hideSoftInput(v);
                    pageIndex = 1;
                    searchKeyword = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(getActivity());
                    queryBusinessList();
                    return true;
                }
                return false;
            }
        });


        queryByBanner();
        queryBusinessType(businessTypeId);
        pageIndex = 1;
        queryBusinessList();

        // Pull-to-refresh is off, so only load-more drives paging.
        srlRefresh.setEnableRefresh(false);//是否启用下拉刷新功能
        srlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Trace with pageSize 10 and server totalPage 2: totalPages is 3; page 1 returns
                // 10 items, 10 >= 10 and 1 < 3, so page 2 is requested; if it returns 10 more,
                // loadedLimit becomes 20 and page 3 comes next; once pageIndex is 3 the else
                // branch marks no more data.
                if (mallAdapter.getData().size() >= loadedLimit && pageIndex < totalPages) {
                    refreshLayout.finishLoadMore(1000);
                    pageIndex += 1;
                    queryBusinessList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    mallAdapter.loadMoreEnd();
                }
            }
        });


    }

    /**
     * Banner auto-play runs only while the fragment is started.
     */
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
     * Requests the page in pageIndex with the current type and keyword. A first-page request takes
     * a new sequence number and clears the no-more-data state; page 1 replaces mallList, later
     * pages append to it.
     */
    public void queryBusinessList() {
        // Captured so the callbacks act on the page they asked for even if pageIndex changes
        // before the response.
        final int requestPage = pageIndex;
        final int requestSeq = requestPage == 1 ? ++listRequestSeq : listRequestSeq;
        if (requestPage == 1) {
            srlRefresh.setNoMoreData(false);
        }
        ApiClient.get().appNetService()
                .queryBusinessList(businessTypeId, requestPage - 1, selectedTypeId, searchKeyword)
                .enqueue(new LoadingCallback<ApiResult<List<MaterialMallModel>>>(getActivity()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                        super.onResponse(call, response);
                        // A newer first-page request has started, so this reply is dropped;
                        // super.onResponse still runs before the check.
                        if (requestSeq != listRequestSeq) {
                            return;
                        }

                        ApiResult<List<MaterialMallModel>> apiResult = response.body();
                        if (apiResult != null && apiResult.isSuccess()) {
                            List<MaterialMallModel> list = null;

                            // Adds one to the server's count; onLoadMore allows another page only
                            // while pageIndex is below this value.
                            totalPages = apiResult.totalPage + 1;
                            list = apiResult.data;

                            //判断是否有数据
                            if (list == null || list.size() <= 0) {
                                if (mallAdapter == null) {
                                    return;
                                }
                                // An empty later page only ends load-more; an empty first page
                                // clears the list so old rows disappear.
                                if (requestPage != 1) {
                                    mallAdapter.loadMoreEnd();
                                    return;
                                } else {
                                    //刷新的时候
                                    mallList.clear();
                                }
                            } else {
                                if (requestPage != 1) {
                                    //这里表示加载更多了
                                    loadedLimit = requestPage * pageSize;
                                    mallList.addAll(list);

                                    mallAdapter.notifyDataSetChanged();
                                    mallAdapter.loadMoreComplete();
                                    return;
                                } else {
                                    //刷新的时候
                                    loadedLimit = pageSize;
                                    mallList.clear();
                                    mallList.addAll(list);
                                }
                            }
                            mallAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed later page is requested again on the next load-more.
                        if (requestSeq == listRequestSeq && requestPage > 1 && pageIndex == requestPage) {
                            pageIndex = requestPage - 1;
                        }
                    }
                });
    }


    /**
     * Hides the type row when the id is empty; otherwise fetches types and splits them, e.g. 8
     * types give 5 in the grid and 3 in the popup, 3 types give 3 and none. A failed call leaves
     * the lists as they were.
     */
    public void queryBusinessType(String fSupplierRelationID) {
        if (TextUtils.isEmpty(fSupplierRelationID)) {
            rlExpend.setVisibility(View.GONE);
            return;
        } else {
            rlExpend.setVisibility(View.VISIBLE);
        }
        ApiClient.get().appNetService()
                .queryBusinessType(fSupplierRelationID)
                .enqueue(new Callback<ApiResult<List<OrderTypeModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<OrderTypeModel>>> call, Response<ApiResult<List<OrderTypeModel>>> response) {

                        ApiResult<List<OrderTypeModel>> apiResult = response.body();
                        if (apiResult != null && apiResult.isSuccess()) {
                            List<OrderTypeModel> list = null;
                            list = apiResult.data;

                            // Cleared before the empty check so an empty successful reply empties
                            // the type row.
                            allTypes.clear();
                            topTypes.clear();
                            moreTypes.clear();

                            //判断是否有数据
                            if (list == null || list.size() <= 0) {

                            } else {
                                allTypes.addAll(list);
                                topTypes.addAll(list.subList(0, Math.min(topTypeCount, list.size())));
                                moreTypes.addAll(list.subList(Math.min(topTypeCount, list.size()), list.size()));
                            }
                            typeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<OrderTypeModel>>> call, Throwable t) {

                    }
                });
    }

    /**
     * Loads banner image URLs into bannerUrls; with no data or on failure nothing is set on the
     * banner.
     */
    public void queryByBanner() {
        ApiClient.get().appNetService()
                .queryByBanner(2)
                .enqueue(new Callback<ApiResult<List<BannerModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<BannerModel>>> call, Response<ApiResult<List<BannerModel>>> response) {
                        ApiResult<List<BannerModel>> apiResult = response.body();
                        if (apiResult != null && apiResult.isSuccess()) {
                            List<BannerModel> list = apiResult.data;

                            //判断是否有数据
                            if (list == null || list.size() <= 0) {

                            } else {
                                for (BannerModel model : list) {
                                    bannerUrls.add(model.getFUrl());
                                }
                                // Sets circle indicators, centred, with Glide loading, then starts
                                // the carousel.
                                mBannerView.setImages(bannerUrls)
                                        .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)//指示器样式
                                        .setIndicatorGravity(BannerConfig.CENTER)//指示器位置
                                        .setImageLoader(new GlideImageLoader())
                                        .start();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<BannerModel>>> call, Throwable t) {

                    }
                });
    }

}
