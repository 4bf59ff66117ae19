/*
 * Runs a material mall screen with three parts: a banner carousel, a row of business-type tabs
 * with an overflow popup, and a paged supplier list filtered by type and keyword. initViews builds
 * both adapters first, then sends the banner, type and first-page requests. Filter state is shared
 * in mTypeId, mKeyword and mPageNum, and every filter change sets mPageNum back to 1 before
 * calling queryBusinessList. That method replaces the list for page 1 and appends for later pages.
 * Which type is selected is held in the checked flags of mTopTypes and mMoreTypes plus
 * mAllSelected, and the "all" tab styling and the expand icon are kept in step with them.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.entity.BannerModel;
import com.ixletia.zzzdzb.entity.MaterialMallModel;
import com.ixletia.zzzdzb.entity.OrderTypeModel;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.request.RequestOptions;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialMallDetailActivity extends BaseActivity {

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

    /**
     * Backing list handed to the adapter; queryBusinessList clears and appends to this same
     * instance rather than replacing it.
     */
    private BaseQuickAdapter<MaterialMallModel, BaseViewHolder> mMallAdapter;
    private List<MaterialMallModel> mMallList = new ArrayList<>();

    /**
     * Only ever appended to, once per successful banner response.
     */
    private List<String> mBannerUrls = new ArrayList<>();
    //关键字
    private String mKeyword = "";

    //多显示多少个类型
    private int mTopTypeCount = 5;
    //是否选中了全部
    private boolean mAllSelected = true;
    //是否展开了所有的过程类型
    private boolean mPopupShowing = false;
    /**
     * Last popup built by showPopup, kept so collapsePopup can dismiss it; null until the popup is
     * first opened.
     */
    private com.lxj.xpopup.XPopup mPopupDialog;
    //流程类型
    private BaseQuickAdapter<OrderTypeModel, BaseViewHolder> mProcessAdapter;
    /**
     * mAllTypes holds every type returned, mTopTypes the first mTopTypeCount of them shown in the
     * grid, and mMoreTypes the rest shown in the popup.
     */
    private List<OrderTypeModel> mAllTypes = new ArrayList<>();
    /**
     * This list is the process adapter's data, so queryBusinessType refills it in place and then
     * notifies the adapter.
     */
    private List<OrderTypeModel> mTopTypes = new ArrayList<>();
    private List<OrderTypeModel> mMoreTypes = new ArrayList<>();

    /**
     * Read from the "extra_id" intent extra; sent as the first argument of every list request and
     * decides whether the type bar is shown.
     */
    private String mExtraId;
    /**
     * Set to the clicked type's id, and back to an empty string by the "all" tab and the search
     * button.
     */
    private String mTypeId = "";
    /**
     * One-based page counter; the request sends mPageNum - 1, so page 1 goes out as 0.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Item count expected if every page so far was full. For example, after page 2 it is 20, and
     * if the adapter holds only 17 items, load-more ends.
     */
    private int mLoadedCount = mPageSize;
    /**
     * Set to the server's totalPage + 1 and compared against mPageNum to stop load-more.
     */
    private int mTotalPages = 1;

    /**
     * Stores the id under "extra_id", the key initViews reads back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MaterialMallDetailActivity.class);
        starter.putExtra("extra_id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_mall_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("示例建材商城");

        //Banner点击事件
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Must be read before the queries below, which all use mExtraId.
        mExtraId = getIntent().getStringExtra("extra_id");

        //列表
        initMallList();
        initProcessList();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search or done action, or an Enter key-down event; event
                // is null for plain IME actions, hence the null check. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    KeyboardUtils.hideSoftInput(v);
                    // Unlike the search button, this path keeps the current mTypeId and tab
                    // selection, so the keyword is searched within the selected type.
                    mPageNum = 1;
                    mKeyword = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(MaterialMallDetailActivity.this);
                    queryBusinessList();
                    return true;
                }
                return false;
            }
        });

        //获取数据
        queryByBanner();
        queryBusinessType(mExtraId);
        mPageNum = 1;
        queryBusinessList();
    }

    /**
     * Cases that break fall through to the single queryBusinessList call at the end; cases that
     * return skip it. Toggling the popup never queries, and tapping "all" while it is already
     * selected does nothing.
     */
    @OnClick({R.id.btn_search,
            R.id.iv_expend, R.id.tv_all_name})
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                mKeyword = etSearch.getText().toString().trim();
                resetSelection();
                KeyboardUtils.hideSoftInput(MaterialMallDetailActivity.this);
                //搜索
                mTypeId = "";
                mPageNum = 1;
                break;
            case R.id.iv_expend:
                //实现展开效果
                if (!mPopupShowing) {
                    showPopup();
                } else {
                    collapsePopup();
                }
                return;
            case R.id.tv_all_name:
                if (!mAllSelected) {
                    resetSelection();
                    mPageNum = 1;
                    mTypeId = "";
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        queryBusinessList();
    }

    /**
     * 重置选择
     */
    private void resetSelection() {
        tvAllName.setTextColor(ColorUtils.getColor(MaterialMallDetailActivity.this, R.color.color_text));
        viewAllDi.setVisibility(View.VISIBLE);
        collapsePopup();
        for (OrderTypeModel type : mTopTypes) {
            type.setChecked(false);
        }
        for (OrderTypeModel type : mMoreTypes) {
            type.setChecked(false);
        }
        mProcessAdapter.notifyDataSetChanged();

        mAllSelected = true;
    }

    /**
     * 初始化流程列表
     */
    private void initProcessList() {
        // The span count equals mTopTypeCount, so the up to five top types sit in a single row.
        mRecyclerViewProcess.setLayoutManager(new GridLayoutManager(this, mTopTypeCount));
        mProcessAdapter = new BaseQuickAdapter<OrderTypeModel, BaseViewHolder>(R.layout.item_material_type_middle
                , mTopTypes) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTypeModel item) {
                helper.setText(R.id.tv_name, item.getfValue());
                helper.setVisible(R.id.view_di, item.isChecked());
                // A checked type shows its underline view and turns orange; the others are grey
                // with no underline.
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(MaterialMallDetailActivity.this, item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
            }
        };
        mProcessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions come from the grid, so the item is always from mTopTypes.
                OrderTypeModel item = (OrderTypeModel) adapter.getItem(position);
                if (null != item) {
                    //重置选中项
                    tvAllName.setTextColor(ColorUtils.getColor(MaterialMallDetailActivity.this, R.color.gray_666));
                    viewAllDi.setVisibility(View.INVISIBLE);

                    mAllSelected = false;
                    // Both lists are cleared so that only one type across the grid and the popup
                    // is ever checked.
                    for (OrderTypeModel type : mTopTypes) {
                        type.setChecked(false);
                    }
                    for (OrderTypeModel type : mMoreTypes) {
                        type.setChecked(false);
                    }

                    item.setChecked(true);
                    mProcessAdapter.notifyDataSetChanged();
                    // Closes the popup in case it was open when the grid item was tapped.
                    collapsePopup();

                    mTypeId = item.getfID();
                    mPageNum = 1;
                    queryBusinessList();
                }
            }
        });
        mRecyclerViewProcess.setNestedScrollingEnabled(false);
        mRecyclerViewProcess.setAdapter(mProcessAdapter);
    }

    /**
     * 收起筛选框
     */
    private void collapsePopup() {
        mPopupShowing = false;
        ivExpend.setImageResource(R.mipmap.btn_jcsc_s);
        if (null != mPopupDialog) {
            mPopupDialog.dismiss();
        }
    }

    /**
     * 展开筛选框
     */
    private void showPopup() {
        // Builds a new popup on every open, over the shared mMoreTypes list and anchored below
        // rlExpend.
        mPopupShowing = true;
        ivExpend.setImageResource(R.mipmap.btn_jcsc_x);

        mPopupDialog = com.lxj.xpopup.XPopup.get(this)
                .asCustom(new MallTypePopup(this, mMoreTypes, new MallTypePopup.ItemClickListener() {
                    @Override
                    public void itemClick(OrderTypeModel item, BaseQuickAdapter adapter) {
                        tvAllName.setTextColor(ColorUtils.getColor(MaterialMallDetailActivity.this, R.color.gray_666));
                        viewAllDi.setVisibility(View.INVISIBLE);

                        mAllSelected = false;
                        collapsePopup();

                        for (OrderTypeModel type : mTopTypes) {
                            type.setChecked(false);
                        }
                        for (OrderTypeModel type : mMoreTypes) {
                            type.setChecked(false);
                        }
                        item.setChecked(true);

                        mProcessAdapter.notifyDataSetChanged();
                        // The popup has its own adapter over mMoreTypes, so it is refreshed
                        // separately from the grid's adapter.
                        adapter.notifyDataSetChanged();

                        mTypeId = item.getfID();
                        mPageNum = 1;
                        queryBusinessList();
                    }
                }))
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        // Keeps the flag and icon correct when the popup closes without going
                        // through collapsePopup, so the next expand tap opens it again instead of
                        // trying to close it.
                        mPopupShowing = false;
                        ivExpend.setImageResource(R.mipmap.btn_jcsc_s);
                    }
                })
                .atView(rlExpend);
        mPopupDialog.show();

    }

    private void initMallList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMallAdapter = new BaseQuickAdapter<MaterialMallModel, BaseViewHolder>(R.layout.item_material_mall_detail
                , mMallList) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialMallModel item) {
                RoundedImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(MaterialMallDetailActivity.this).load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(ivImg);
                helper.setText(R.id.tv_name, item.getfSupplierRelationName())
                        .setText(R.id.tv_shop_city_type, item.getfType())
                        .setText(R.id.tv_num, "共" + item.getNum() + "件商品");
                helper.setOnClickListener(R.id.tv_goto_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this supplier's id and the current mTypeId among the arguments.
                        ShopActivity.start(MaterialMallDetailActivity.this, "商家列表",
                                item.getfSupplierRelationID(), "", mTypeId, "", true);
                    }
                });
            }
        };

        mMallAdapter.setEnableLoadMore(true);
        mMallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends loading when the last page came back short, meaning the adapter holds fewer
                // than mLoadedCount items, or when mPageNum has reached mTotalPages. For example,
                // with a server totalPage of 3, mTotalPages is 4, and loading stops once mPageNum
                // is 4.
                if (mMallAdapter.getData().size() < mLoadedCount || mPageNum >= mTotalPages) {
                    //数据全部加载完毕
                    mMallAdapter.loadMoreEnd();
                } else {
                    mPageNum++;
                    queryBusinessList();
                }
            }
        }, mRecyclerView);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mMallAdapter);
    }

    /**
     * Autoplay runs only between onStart and onStop, while the screen is visible.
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
     * Requests the page for the current extra id, page, type and keyword. LoadingCallback's own
     * onResponse runs first, then the result is applied to the list.
     */
    public void queryBusinessList() {
        ApiClient.get().appNetService().queryBusinessList(mExtraId,
                mPageNum - 1, mTypeId, mKeyword)
                .enqueue(new LoadingCallback<ApiResult<List<MaterialMallModel>>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<MaterialMallModel>> result = response.body();
                        if (null != result && result.isSuccess()) {
                            mTotalPages = result.totalPage + 1;
                            List<MaterialMallModel> data = result.data;
                            if (null != data && data.size() > 0) { //有数据
                                if (mPageNum == 1) { //第一页
                                    // Page 1 resets the expected count to one page; later pages
                                    // scale it, so page 3 gives 30.
                                    mLoadedCount = mPageSize;
                                    mMallList.clear();
                                    mMallList.addAll(data);
                                    // Passes the same mMallList instance back into the adapter
                                    // after refilling it.
                                    mMallAdapter.setNewData(mMallList);
                                } else { //不是第一页
                                    mLoadedCount = mPageNum * mPageSize;
                                    mMallList.addAll(data);
                                    mMallAdapter.notifyDataSetChanged();
                                    mMallAdapter.loadMoreComplete();
                                }
                            } else { //无数据
                                // An empty first page clears the list; an empty later page marks
                                // load-more as finished.
                                if (null != mMallAdapter) {
                                    if (mPageNum == 1) {
                                        mMallList.clear();
                                        mMallAdapter.notifyDataSetChanged();
                                    } else {
                                        mMallAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        } else if (mPageNum != 1) {
                            // A failed later page keeps the previous page number so it can be retried.
                            mPageNum--;
                            mMallAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 获取主营类型
     */
    public void queryBusinessType(String id) {
        // TextUtils.isEmpty covers both null and "", and in either case the type bar is hidden and
        // no request is sent.
        if (TextUtils.isEmpty(id)) {
            rlExpend.setVisibility(View.GONE);
        } else {
            rlExpend.setVisibility(View.VISIBLE);
            ApiClient.get().appNetService().queryBusinessType(id)
                    .enqueue(new Callback<ApiResult<List<OrderTypeModel>>>() {
                        @Override
                        public void onResponse(Call<ApiResult<List<OrderTypeModel>>> call, Response<ApiResult<List<OrderTypeModel>>> response) {
                            ApiResult<List<OrderTypeModel>> result = response.body();
                            if (null != result && result.isSuccess()) {
                                List<OrderTypeModel> data = result.data;
                                // All three lists are cleared on any successful response, so an
                                // empty result leaves the grid empty.
                                mAllTypes.clear();
                                mTopTypes.clear();
                                mMoreTypes.clear();

                                if (null != data && data.size() > 0) {
                                    mAllTypes.addAll(data);
                                    // Splits the types at mTopTypeCount. With 8 types, the first 5
                                    // go to the grid and 3 to the popup; with 3 types, all go to
                                    // the grid and the popup list is empty.
                                    int topCount = Math.min(mTopTypeCount, data.size());
                                    mTopTypes.addAll(data.subList(0, topCount));
                                    mMoreTypes.addAll(data.subList(topCount, data.size()));
                                }

                                mProcessAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResult<List<OrderTypeModel>>> call, Throwable t) {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late banner response from reaching mBannerView after the activity is
        // gone.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only the banner call is stored, so it is the only request cancelled in onDestroy.
     */
    private Call<ApiResult<List<BannerModel>>> bannerCall;

    public void queryByBanner() {
        bannerCall = ApiClient.get().appNetService().queryByBanner(2);
        bannerCall.enqueue(new Callback<ApiResult<List<BannerModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<BannerModel>>> call, Response<ApiResult<List<BannerModel>>> response) {
                        ApiResult<List<BannerModel>> result = response.body();
                        if (null != result && result.isSuccess()) {
                            List<BannerModel> data = result.data;
                            if (null != data && data.size() > 0) {
                                //轮播图
                                for (BannerModel item : data) {
                                    // URLs are appended without clearing, so each successful
                                    // response adds to the list.
                                    mBannerUrls.add(item.getFUrl());
                                }

                                mBannerView.setIndicatorGravity(6);
                                mBannerView.setImages(mBannerUrls).setBannerStyle(2)
                                        .setImageLoader(new GlideImageLoader()).start();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<BannerModel>>> call, Throwable t) {

                    }
                });
    }

}
