/*
 * Searches one business's goods by keyword and optional series, and shows paged results with
 * prices, a collect toggle and a tap-through to the goods detail screen. start packs the launch
 * arguments into the Intent. initViews reads them back, wires the search box and builds the
 * adapter, which renders the shared items list. Each search resets pageIndex to 1 and calls
 * loadList; its response replaces items on page 1 and appends on later pages. The load-more
 * listener advances pageIndex while pageIndex, totalPages and loadThreshold allow it. addCollect
 * and cancelCollect change a row's collect flag in place and redraw.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BusinessListModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerViewDetail;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add_ys)
    TextView tvAddYs;
    @BindView(R.id.iv_gwl)
    ImageView ivGwl;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private BaseQuickAdapter<BusinessListModel.ListBean, BaseViewHolder> adapter;


    /**
     * Each request in flight is held so that a new request of the same kind can cancel the
     * previous one; only listCall is also cancelled in onDestroy.
     */
    private Call<ApiResult<BusinessListModel>> listCall;
    private Call<ApiResult<ShopCopyModel>> copyCall;
    private Call<Object> collectCall;
    private Call<ApiResult<String>> deleteCall;

    /**
     * Page number counted from 1 on the client; loadList sends pageIndex - 1 to the server, so
     * page 1 is requested as 0.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Item count the list must reach before another page is asked for; it is set to pageIndex *
     * pageSize after each later page loads, so a short page ends paging.
     */
    private int loadThreshold = pageSize;
    /**
     * One more than the server's totalPage, so paging may continue while pageIndex is below it; it
     * starts at 1, which allows no paging before the first response.
     */
    private int totalPages = 1;

    /**
     * The adapter renders this same list instance, so it is cleared and refilled and never
     * reassigned.
     */
    private List<BusinessListModel.ListBean> items = new ArrayList<>();
    private String selectMatId;
    private boolean isSelectMode;

    private String sourceId;
    private String businessId;

    private String keyword;
    private String seriesId;

    private int styleType;

    /**
     * Deletes the collect record by its id. On a successful reply it sets the row's flag to "0"
     * and redraws, so the button shows the uncollected state. An unsuccessful reply shows the
     * server message; a null body or a network failure changes nothing, so the button keeps its
     * old state.
     */
    private void cancelCollect(final String collectId, final BusinessListModel.ListBean item) {
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
        }

        deleteCall = ApiClient.get()
                .appNetService()
                .deleteCollect(collectId);

        deleteCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        item.setfIsCollect("0");
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
            }
        });
    }

    /**
     * The response arrives as a plain Object (a Gson map); it is written back to JSON and parsed
     * into ResultModel. Code 1 marks the row as collected, and any other code shows the message.
     */
    private void addCollect(final String id, String matId, final BusinessListModel.ListBean item) {
        if (collectCall != null && !collectCall.isCanceled()) {
            collectCall.cancel();
        }

        collectCall = ApiClient.get()
                .appNetService()
                .addCollect(id, matId);

        collectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object body = response.body();
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel model = ResultModel.from(body);
                    if (1 == model.getCode()) {
                        item.setfIsCollect("1");
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    /**
     * After a later page fails, rolls back the page number so the next load-more asks for the same
     * page again, and marks load-more as failed. A failure on page 1 is ignored and leaves the
     * current list.
     */
    private void onLoadMoreFailed() {
        if (pageIndex != 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void loadList() {
        // An empty series id is turned into null so that it is passed as absent rather than as an
        // empty string.
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = null;
        }

        // Cancelling the previous call stops its response from arriving after a newer search and
        // overwriting that search's results.
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }

        listCall = ApiClient.get()
                .appNetService()
                .queryByBusinessList(businessId, null, null, pageIndex - 1, keyword, seriesId);

        listCall.enqueue(new Callback<ApiResult<BusinessListModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BusinessListModel>> call, Response<ApiResult<BusinessListModel>> response) {
                ApiResult<BusinessListModel> apiResult = response.body();
                if (apiResult != null && apiResult.isSuccess()) {
                    BusinessListModel model = apiResult.data;
                    if (model != null) {
                        // Example: totalPage 3 gives totalPages 4, so load-more still fires at
                        // pageIndex 3 and fetches pageIndex 4 (server page 3).
                        totalPages = apiResult.totalPage + 1;
                        List<BusinessListModel.ListBean> newItems = model.getList();

                        // On an empty page, a later page ends load-more and leaves the list as it
                        // is, while an empty first page clears the old results before the redraw
                        // below.
                        if (newItems == null || newItems.size() <= 0) {
                            if (adapter == null) {
                                return;
                            }

                            if (pageIndex != 1) {
                                adapter.loadMoreEnd();
                                return;
                            }

                            items.clear();
                        } else {
                            // Later pages are appended and finish the load-more cycle here,
                            // returning before the shared redraw; for example, a full page 2 sets
                            // loadThreshold to 20.
                            if (pageIndex != 1) {
                                loadThreshold = pageIndex * pageSize;
                                items.addAll(newItems);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                                return;
                            }

                            // A fresh first page replaces the list and resets loadThreshold to one
                            // page.
                            loadThreshold = pageSize;
                            items.clear();
                            items.addAll(newItems);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null data object goes through the same rollback as an unsuccessful or
                        // bodyless response.
                        onLoadMoreFailed();
                    }
                } else {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BusinessListModel>> call, Throwable t) {
                // A cancelled call also reports here; skipping it keeps a newer search or
                // onDestroy from rolling back pageIndex.
                if (!call.isCanceled()) {
                    onLoadMoreFailed();
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BusinessListModel.ListBean, BaseViewHolder>(R.layout.item_shop_detail_empty, items) {
            @Override
            protected void convert(BaseViewHolder helper, final BusinessListModel.ListBean item) {
                // The collect button is hidden in select mode. Otherwise it is shown with the
                // icon, text and colour for its collected or uncollected state.
                if (isSelectMode) {
                    helper.setGone(R.id.tv_collect, false);
                } else {
                    helper.setGone(R.id.tv_collect, true);

                    final TextView tvCollect = helper.getView(R.id.tv_collect);

                    // isCollect is captured when the row binds, and the click uses it to choose
                    // between removing and adding the collect; the redraw after either call
                    // rebinds the row with the new flag.
                    final String isCollect = item.getfIsCollect();
                    if (!TextUtils.isEmpty(isCollect) && isCollect.equals("1")) {
                        Drawable drawable1 = ContextCompat.getDrawable(ShopSearchActivity.this, R.mipmap.icon_ysc);
                        // setCompoundDrawables needs explicit bounds, so the drawable's minimum
                        // size is used.
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null, drawable1, null, null);
                        tvCollect.setText("已收藏");
                        tvCollect.setTextColor(ContextCompat.getColor(ShopSearchActivity.this, R.color.color_FF6600));
                    } else {
                        tvCollect.setText("收藏");
                        Drawable drawable1 = ContextCompat.getDrawable(ShopSearchActivity.this, R.mipmap.icon_wsc);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null, drawable1, null, null);
                        tvCollect.setTextColor(ContextCompat.getColor(ShopSearchActivity.this, R.color.gray_666));
                    }

                    helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(isCollect) && isCollect.equals("1")) {
                                cancelCollect(item.getfSelectMatCollectID(), item);
                            } else {
                                addCollect(sourceId, item.getFMatID(), item);
                            }
                        }
                    });
                }

                ImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(ShopSearchActivity.this)
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_zfx)
                                .error(R.mipmap.img_default_zfx))
                        .into(ivImg);

                helper.setText(R.id.tv_name, item.getFMatName());
                helper.setText(R.id.tv_detail, item.getfNorms());

                String unit;
                unit = item.getFUnitName();

                // When the secondary price formats as "0", the primary price and unit are shown;
                // otherwise the secondary price and its unit. The unit chosen here is reused for
                // the quantity and second price lines below.
                if ("0".equals(NumberUtils.doubleProcessStrInt(item.getFPrice1()))) {
                    helper.setText(R.id.tv_price,
                            getString(R.string.app_money_mark_plus2
                            , NumberUtils.doubleProcessStrInt(item.getFPrice()), unit));
                } else {
                    unit = item.getFUnitName1();
                    helper.setText(R.id.tv_price,
                            getString(R.string.app_money_mark_plus2
                            , NumberUtils.doubleProcessStrInt(item.getFPrice1()), unit));
                }

                int style = styleType;
                // For every row, the ll_psmj block is hidden and its divider is made invisible.
                helper.setGone(R.id.ll_psmj, false);
                helper.setVisible(R.id.view_psmj_di, false);

                String fDisplay = item.getFDisplay();
                if (!TextUtils.isEmpty(fDisplay)) {
                    helper.setText(R.id.tv_display, fDisplay);
                    helper.setVisible(R.id.tv_display, true);
                } else {
                    helper.setVisible(R.id.tv_display, false);
                }

                helper.setText(R.id.tv_area1, NumberUtils.doubleProcessStrInt(item.getFQuantity()) + unit);

                helper.setText(R.id.tv_area2
                        , getString(R.string.app_money_mark_plus2
                                , NumberUtils.doubleProcessStrInt(item.getFPrice()), unit));
                helper.setText(R.id.tv_area_price
                        , getString(R.string.app_money_mark_plus
                                , NumberUtils.doubleProcessStrDouble(item.getFAmount())));

                helper.setBackgroundRes(
                        R.id.iv_check_box,
                        item.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
            }
        };
        adapter.setEnableLoadMore(true);
        // Tapping a row opens the goods detail screen for its material id, passing sourceId plus a
        // mode and a flag taken from isSelectMode.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessListModel.ListBean item = (BusinessListModel.ListBean) adapter.getItem(position);
                if (item != null) {
                    GoodsMatDetailActivity.start(
                            ShopSearchActivity.this
                            , item.getFMatID()
                            , sourceId
                            , isSelectMode ? GoodsMatDetailActivity.MODE_PREVIEW : GoodsMatDetailActivity.MODE_SELECT
                            , isSelectMode);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only when every loaded page was full (size at least
                // loadThreshold) and pageIndex is below totalPages; otherwise the footer ends.
                // Example: with pageSize 10, two pages loaded and 17 items, 17 < 20, so paging
                // stops.
                if (adapter.getData().size() >= loadThreshold) {
                    if (pageIndex < totalPages) {
                        pageIndex++;
                        loadList();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecyclerViewDetail);
        mRecyclerViewDetail.setNestedScrollingEnabled(false);
        mRecyclerViewDetail.setAdapter(adapter);
    }

    /**
     * Launches the search screen. Each argument is stored under the extra key that initViews reads
     * back, so the two must change together.
     */
    public static void start(
            Context context, String title, String sourceId, String businessId, String seriesId, boolean isSelectMode, int styleType) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("EXTRA_SERIES_ID", seriesId);
        intent.putExtra("EXTRA_ARG1", sourceId);
        intent.putExtra("EXTRA_ARG2", businessId);
        intent.putExtra("EXTRA_FLAG", isSelectMode);
        intent.putExtra("EXTRA_STYLE_TYPE", styleType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getIntent().getStringExtra("extra_title"));

        // selectMatId is taken from the account model when AccountHelper returns one and stays
        // null otherwise.
        AccountModel accountModel = AccountHelper.getAccountModel();
        if (accountModel != null) {
            selectMatId = accountModel.getFSelectMatID();
        }

        sourceId = getIntent().getStringExtra("EXTRA_ARG1");
        // Missing extras default to false for select mode and 0 for the style type.
        isSelectMode = getIntent().getBooleanExtra("EXTRA_FLAG", false);
        businessId = getIntent().getStringExtra("EXTRA_ARG2");
        seriesId = getIntent().getStringExtra("EXTRA_SERIES_ID");
        styleType = getIntent().getIntExtra("EXTRA_STYLE_TYPE", 0);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the keyboard's search or done action, or on an Enter key-down
                // from a hardware keyboard; other actions return false so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索
                    KeyboardUtils.hideSoftInput(v);
                    // Resetting to page 1 makes the response replace the list instead of appending
                    // to it.
                    pageIndex = 1;
                    keyword = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(ShopSearchActivity.this);
                    loadList();
                    return true;
                }
                return false;
            }
        });
        // No request is sent when the screen opens; the list stays empty until the first search.
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        // Only the list request is cancelled; its onFailure then sees the cancel and leaves
        // pageIndex alone.
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_search, R.id.tv_add_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Same steps as the keyboard search: read the trimmed keyword, hide the keyboard,
                // restart from page 1 and load.
                keyword = etSearch.getText().toString().trim();
                KeyboardUtils.hideSoftInput(this);
                pageIndex = 1;
                loadList();
                break;

        }
    }
}
