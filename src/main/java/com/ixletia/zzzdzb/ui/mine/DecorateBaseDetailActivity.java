/*
 * Shows the bill of one basic-decoration order: a header with the total amount, a name and an
 * image, then one row per group of items. initView reads the order id from the starting intent,
 * builds the list, and calls loadBillDetail with the stored customer id. The response fills the
 * header and replaces detailItems, which the adapter shares. detailCall holds the single pending
 * request, which a reload or onDestroy cancels.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.DecorateOrderDetailModel;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     @desc :基础装修--账单详情
 * </pre>
 */

public class DecorateBaseDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerViewDetail;

    private BaseQuickAdapter<DecorateOrderDetailModel.ListBeanX, BaseViewHolder> detailAdapter;

    /**
     * Shared with detailAdapter, so loadBillDetail edits this list in place instead of replacing
     * it.
     */
    private List<DecorateOrderDetailModel.ListBeanX> detailItems = new ArrayList<>();

    @BindView(R.id.tv_price)
    TextView tvTotalPay;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Last bill request, canceled on a reload and in onDestroy.
     */
    private Call<ApiResult<DecorateOrderDetailModel>> detailCall;

    /**
     * On success with a model, this fills the header and replaces the whole row list. A null model
     * leaves the screen unchanged, and a network failure shows a toast.
     */
    private void loadBillDetail(String customerId, String orderId) {
        // A new load cancels the one still running, so an older answer cannot overwrite a newer
        // one.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        detailCall = ApiClient.get().appNetService().queryOrderBillDetail(customerId, orderId);
        detailCall.enqueue(new Callback<ApiResult<DecorateOrderDetailModel>>() {
            @Override
            public void onResponse(Call<ApiResult<DecorateOrderDetailModel>> call, Response<ApiResult<DecorateOrderDetailModel>> response) {
                ApiResult<DecorateOrderDetailModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        DecorateOrderDetailModel model = result.data;
                        if (model != null) {
                            tvTotalPay.setText(NumberUtils.doubleProcessStr(model.getFAmount()));
                            tvTopName.setText(model.getFValue());
                            Glide.with(DecorateBaseDetailActivity.this)
                                    .load(model.getFUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.img_default_zfx)
                                            .error(R.mipmap.img_default_zfx))
                                    .into(ivImg);

                            List<DecorateOrderDetailModel.ListBeanX> items = model.getList();
                            detailItems.clear();
                            if (items != null && items.size() > 0) {
                                detailItems.addAll(items);
                            }
                            detailAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success result shows the server's message; a null body shows
                        // nothing.
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<DecorateOrderDetailModel>> call, Throwable t) {
                // Canceled calls also end here; the isCanceled check keeps a reload or closing the
                // screen from showing the network error toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * The order id travels under the EXTRA_ARG2 key that initView reads back; a start without it
     * passes null to the query.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, DecorateBaseDetailActivity.class);
        starter.putExtra("EXTRA_ARG2", orderId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_base_detail;
    }

    private String customerId;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("基础装修账单");

        String orderId = getIntent().getStringExtra("EXTRA_ARG2");

        // The adapter is built before the request so the callback's notifyDataSetChanged has a
        // target.
        initDetailList();

        // The customer id of the logged-in account is passed to the query as fCustomerID.
        customerId = AccountHelper.getCustomerId();
        loadBillDetail(customerId, orderId);
    }

    //商品列表布局初始化
    private void initDetailList() {
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new BaseQuickAdapter<DecorateOrderDetailModel.ListBeanX, BaseViewHolder>(R.layout.item_decorate_order_detail, detailItems) {
            @Override
            protected void convert(BaseViewHolder helper, DecorateOrderDetailModel.ListBeanX item) {
                // Every field is reset before the entry data is applied, because row views are
                // recycled: without it, a row with no entries would keep the previous row's image
                // and texts, and clearing the Glide target stops an earlier load from landing in
                // this view.
                ImageView ivImg = helper.getView(R.id.iv_img);
                helper.setText(R.id.tv_name, item.getFTypeCategoryName());

                // Each row shows only the first inner entry of its group. A group with no entries
                // shows the name with the default image and empty texts.
                Glide.with(DecorateBaseDetailActivity.this).clear(ivImg);
                ivImg.setImageResource(R.mipmap.img_default_zfx);
                helper.setText(R.id.tv_shop_name, "");
                helper.setText(R.id.tv_order_no, "");
                helper.setText(R.id.tv_price, "");
                helper.setText(R.id.tv_date, "");
                helper.setText(R.id.tv_num, "");
                List<DecorateOrderDetailModel.ListBeanX.ListBean> jxItems = item.getList();
                if (jxItems != null && jxItems.size() > 0) {
                    DecorateOrderDetailModel.ListBeanX.ListBean jxItem = jxItems.get(0);
                    if (jxItem != null) {
                        Glide.with(DecorateBaseDetailActivity.this)
                                .load(jxItem.getFUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.img_default_zfx)
                                        .error(R.mipmap.img_default_zfx))
                                .into(ivImg);
                        // The shop label prefers the supplier relation name and falls back to the
                        // shop name when that is null or empty.
                        String fSupplierRelationName = jxItem.getFSupplierRelationName();
                        if (TextUtils.isEmpty(fSupplierRelationName)) {
                            fSupplierRelationName = jxItem.getFShopName();
                        }
                        helper.setText(R.id.tv_shop_name, fSupplierRelationName);
                        helper.setText(R.id.tv_order_no, "订单号：" + jxItem.getFReceiptNo());

                        String fShopCityType = jxItem.getFShopCityType();
                        if (!TextUtils.isEmpty(fShopCityType)) {
                            helper.setText(R.id.tv_shop_city_type, fShopCityType);
                        }
                        //城市类型标签始终隐藏
                        helper.setGone(R.id.tv_shop_city_type, false);
                        // The price uses NumberUtils.doubleProcessInt with the money mark prefix,
                        // while the item count uses doubleProcessStr.
                        helper.setText(R.id.tv_price, getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(jxItem.getFAmount()) + "元");
                        helper.setText(R.id.tv_date, "下单时间：" + jxItem.getFDate());
                        helper.setText(R.id.tv_num, "共" + NumberUtils.doubleProcessStr(jxItem.getNum()) + "件商品");
                    }
                }
            }
        };

        // Nested scrolling is turned off so the list does not scroll on its own and moves with the
        // enclosing layout.
        mRecyclerViewDetail.setNestedScrollingEnabled(false);
        mRecyclerViewDetail.setAdapter(detailAdapter);
    }

    @Override
    protected void onDestroy() {
        // Canceling here keeps the callback from touching views after the screen is gone, and the
        // failure handler stays quiet for it.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        super.onDestroy();
    }

}
