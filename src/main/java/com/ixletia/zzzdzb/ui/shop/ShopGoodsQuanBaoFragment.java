/*
 * Lists goods page by page and lets the user pick one as the selected material. onLazyInitView
 * reads the request parameters from the arguments, builds the adapter over items and loads page 1.
 * Reaching the end of the list requests the next page, whose rows are appended to items. Each
 * goods response also sends a summary line to the host ShopActivity. Tapping a row sends
 * updateSMSelectMat, and a success result finishes the activity and posts BottomFlagHolder on
 * EventBus. Tapping a picture opens GoodsMatDetailActivity instead. Outstanding requests are
 * cancelled in onDestroyView.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.BottomFlagHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BusinessListModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;

import app.ui.LoadingCallback;

import com.lxj.xpopup.XPopup;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopGoodsQuanBaoFragment extends BaseFragment {
    @BindView(R.id.recycler_view_detail)
    RecyclerView mRecyclerViewDetail;

    private BaseQuickAdapter<BusinessListModel.ListBean, BaseViewHolder> adapter;
    private XPopup styleHelper;

    private String extraId;
    private String keyword;
    private String selectMatDetailId;
    private String seriesId;
    private String spaceTemplateId;
    private String spacePosition;

    private int styleType;

    private String selectMatId;

    private Call<ApiResult<ShopCopyModel>> copyCall;
    private Call<ApiResult<BusinessListModel>> goodsListCall;

    private List<BusinessListModel.ListBean> items = new ArrayList<>();
    /**
     * page counts from 1, but the request sends page - 1, so page 1 goes out as index 0.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The item count expected if every page loaded so far was full (page * pageSize). Load-more
     * stops when fewer items than this are held.
     */
    private int loadedLimit = pageSize;
    private int totalPages = 1;

    private void loadGoodsList() {
        if (goodsListCall != null && !goodsListCall.isCanceled()) {
            // Cancelling the earlier request keeps an older response from being applied after a
            // newer one.
            goodsListCall.cancel();
        }
        goodsListCall = ApiClient.get().appNetService().queryByBusinessList998(extraId, keyword, selectMatDetailId, page - 1, null, seriesId, spaceTemplateId, spacePosition);
        goodsListCall.enqueue(new Callback<ApiResult<BusinessListModel>>() {
            @Override
            public void onFailure(Call<ApiResult<BusinessListModel>> call, Throwable t) {
                // A failed later page rolls page back, so the next load-more retries the same
                // page. Cancelled calls and failures of page 1 change nothing.
                if (!call.isCanceled() && page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(Call<ApiResult<BusinessListModel>> call, Response<ApiResult<BusinessListModel>> response) {
                ApiResult<BusinessListModel> result = response.body();
                if (result != null && result.isSuccess()) {
                    BusinessListModel shopModel = result.data;
                    if (shopModel != null) {
                        // The server total is stored plus one and compared with the 1-based page.
                        // For example, totalPage 3 gives 4, so load-more runs while page < 4, and
                        // the last request is page 4, sent as index 3.
                        totalPages = result.totalPage + 1;

                        String tipMsg = "";

                        // With a position the line reads "space-position  display: quantity unit".
                        // With only a display it reads "space  display: quantity unit". Otherwise
                        // it stays empty, and the empty string is still sent.
                        if (!TextUtils.isEmpty(shopModel.getFPosition())) {
                            tipMsg = shopModel.getFSpace() + "-" + shopModel.getFPosition() + "  " + shopModel.getFDisplay()
                                    + ": " + NumberUtils.doubleProcessStrInt(shopModel.getFQuantity()) +
                                    shopModel.getFUnitName();
                        }else if (!TextUtils.isEmpty(shopModel.getFDisplay())) {
                            tipMsg = shopModel.getFSpace() +  "  " + shopModel.getFDisplay()
                                    + ": " + NumberUtils.doubleProcessStrInt(shopModel.getFQuantity()) +
                                    shopModel.getFUnitName();
                        }

                        ((ShopActivity) getActivity()).setBottomMsgData(tipMsg);

                        List<BusinessListModel.ListBean> list = shopModel.getList();
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the rows and resets the limit to 10. Page 3, for
                            // example, sets the limit to 30 and appends.
                            if (page == 1) {
                                loadedLimit = pageSize;
                                items.clear();
                            } else {
                                loadedLimit = page * pageSize;
                            }

                            items.addAll(list);

                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else {
                            if (adapter != null) {
                                if (page == 1) {
                                    items.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupGoodsAdapter() {
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter renders items itself, so rows change only when items is changed and the
        // adapter is notified.
        adapter = new BaseQuickAdapter<BusinessListModel.ListBean, BaseViewHolder>(R.layout.item_shop_detail_zzz_quanbao, items) {
            @Override
            protected void convert(BaseViewHolder helper, BusinessListModel.ListBean item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(ShopGoodsQuanBaoFragment.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_zfx)
                                .error(R.mipmap.img_default_zfx))
                        .into(imageView);
                helper.setText(R.id.tv_name, item.getFMatName());
                helper.setText(R.id.tv_detail, item.getfNorms());

                String fUnitName1 = item.getFUnitName();

                // A zero second price means the first price and unit are shown
                if ("0".equals(NumberUtils.doubleProcessStrInt(item.getFPrice1()))) {
                    helper.setText(R.id.tv_price,
                            ShopGoodsQuanBaoFragment.this.getString(R.string.app_money_mark_plus2,
                                    NumberUtils.doubleProcessStrInt(item.getFPrice()), fUnitName1));
                } else {
                    String fUnitName2 = item.getFUnitName1();
                    helper.setText(R.id.tv_price,
                            ShopGoodsQuanBaoFragment.this.getString(R.string.app_money_mark_plus2,
                                    NumberUtils.doubleProcessStrInt(item.getFPrice1()), fUnitName2));
                }

                // The picture opens the detail screen in select mode for the current
                // selectMatDetailId, separately from the row click.
                helper.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsMatDetailActivity.start(ShopGoodsQuanBaoFragment.this.getContext(), item.getFMatID(), selectMatDetailId, GoodsMatDetailActivity.MODE_SELECT, false);
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is items, so the click position indexes it directly.
                BusinessListModel.ListBean item = items.get(position);
                if (item != null) {
                    // When NumberUtils.noLoginReserve returns true, the selection request is not
                    // sent.
                    if (NumberUtils.noLoginReserve(getContext())) {
                        return;
                    }
                    updateSelectedMat(selectMatDetailId, item.getFMatID());
                }
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // More is requested only when the last page came back full and the server reported
                // further pages. For example, 17 items against a limit of 20 ends load-more.
                if (adapter.getData().size() >= loadedLimit && page < totalPages) {
                    page++;
                    loadGoodsList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecyclerViewDetail);
        // Turned off so that this list does not take scroll gestures from the outer scrolling
        // container.
        mRecyclerViewDetail.setNestedScrollingEnabled(false);
        mRecyclerViewDetail.setAdapter(adapter);
    }

    /**
     * Stores the shop id, the material detail id, the series id, the space template id, the space
     * position and the style type under the keys read in onLazyInitView.
     */
    public static ShopGoodsQuanBaoFragment newInstance(int position,
                                           String extraId, String selectMatDetailId, String seriesId,
                                           int GOOD_STYLE_TYPE, String spaceTemplateId, String spacePosition) {
        ShopGoodsQuanBaoFragment fragment = new ShopGoodsQuanBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("extra_id", extraId);
        bundle.putInt("EXTRA_STYLE_TYPE", GOOD_STYLE_TYPE);
        bundle.putString("EXTRA_ARG1", selectMatDetailId);
        bundle.putString("EXTRA_ARG2", seriesId);
        bundle.putString("EXTRA_SPACE_TEMPLATE_ID", spaceTemplateId);
        bundle.putString("EXTRA_SPACE_POSITION", spacePosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods_quanbao;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    private Call<ApiResult<String>> pendingCall;

    @Override
    public void onDestroyView() {

        // A cancelled goods request reaches onFailure, which ignores it because call.isCanceled()
        // is true.
        if (goodsListCall != null && !goodsListCall.isCanceled()) {
            goodsListCall.cancel();
        }

        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }

        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            extraId = arguments.getString("extra_id");
            selectMatDetailId = arguments.getString("EXTRA_ARG1");
            seriesId = arguments.getString("EXTRA_ARG2");
            spaceTemplateId = arguments.getString("EXTRA_SPACE_TEMPLATE_ID");
            spacePosition = arguments.getString("EXTRA_SPACE_POSITION");
            // An empty seriesId is passed to the request as null rather than "".
            if (TextUtils.isEmpty(seriesId)) {
                seriesId = null;
            }
            // Defaults to 0 when the argument is missing.
            styleType = arguments.getInt("EXTRA_STYLE_TYPE", 0);
        }

        AccountModel accountModel = AccountHelper.getAccountModel();
        if (accountModel != null) {
            selectMatId = accountModel.getFSelectMatID();
        }

        // The adapter must exist before the first load, because the response and failure callbacks
        // call it.
        setupGoodsAdapter();
        page = 1;
        // The keyword is sent as an empty string, not as null.
        keyword = "";
        loadGoodsList();
    }

    Call<Object> updateCall;
    private void updateSelectedMat(final String id, String matId) {
        // Only the latest selection request stays active, and an earlier one is cancelled.
        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }
        updateCall = ApiClient.get().appNetService().updateSMSelectMat(id, matId);
        updateCall.enqueue(new LoadingCallback<Object>(getContext()) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);

                Object body = response.body();
                // An empty or null body is ignored. Otherwise ResultModel.from reads a code, and
                // code 1 counts as success, while any other code shows the returned message as a
                // toast.
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel resultModel = ResultModel.from(body);
                    if (1 == resultModel.getCode()) {
                        // The host activity is finished before BottomFlagHolder is posted on the
                        // default EventBus.
                        getActivity().finish();
                        EventBus.getDefault().post(new BottomFlagHolder());
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
