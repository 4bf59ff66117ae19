/*
 * Shows one decoration order as two linked lists: a list of categories and a list of the order
 * entries in the selected category. initPage picks a banner image from the EXTRA_ARG1 label and
 * builds both adapters, then loadOrderDetail fetches the order. The response fills categoryList
 * and detailList, selects the first category and builds a header with that category's name and
 * amount. Tapping a category clears every selection, marks the tapped one, swaps in its entries
 * and rebuilds the header. Both adapters wrap this activity's own lists, so every change mutates
 * the lists in place and then calls notifyDataSetChanged.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.DecorateOrderDetailModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 装修订单详情
public class DecorateOrderDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_detail)
    RecyclerView mRecyclerViewDetail;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_price)
    TextView tvTotalPay;
    /**
     * The header currently attached to detailAdapter, kept so showHeader can remove it before
     * adding a new one; null until the first header is shown.
     */
    private View headerView;
    /**
     * Read by the detail rows' convert to label each row with the selected category name, so it is
     * null, and rows keep their layout text, until showHeader first runs.
     */
    private TextView titleView;
    private TextView totalPriceView;
    /**
     * The pending order request, kept so a new load or onDestroy can cancel it.
     */
    private Call<ApiResult<DecorateOrderDetailModel>> orderCall;
    private BaseQuickAdapter<DecorateOrderDetailModel.ListBeanX, BaseViewHolder>
            categoryAdapter;
    private BaseQuickAdapter<DecorateOrderDetailModel.ListBeanX.ListBean, BaseViewHolder>
            detailAdapter;
    /**
     * Passed by reference to categoryAdapter and never reassigned, so clearing and refilling this
     * list is what changes the displayed categories.
     */
    private List<DecorateOrderDetailModel.ListBeanX> categoryList = new ArrayList<>();
    private List<DecorateOrderDetailModel.ListBeanX.ListBean> detailList =
            new ArrayList<>();

    /**
     * Replaces the detail list's header with a new one showing the category title and its amount,
     * formatted by NumberUtils into the money-mark string. Removing the old header first keeps
     * exactly one header, so repeated category taps do not stack headers. It needs detailAdapter
     * to exist already, which holds because it is only reached after setupDetailList.
     */
    private void showHeader(String title, String price) {
        if (headerView != null) {
            detailAdapter.removeHeaderView(headerView);
        }
        // Inflating against the RecyclerView's parent with attach set to false gives the header
        // that parent's layout params without adding it to the parent; the adapter attaches it
        // instead.
        headerView = getLayoutInflater().inflate(R.layout.header_item_decorate_order_detail,
                (ViewGroup) mRecyclerViewDetail.getParent(), false);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        totalPriceView = (TextView) headerView.findViewById(R.id.tv_total_price);
        titleView.setText(title);
        totalPriceView.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStr(price)));
        detailAdapter.addHeaderView(headerView);
    }

    /**
     * Requests the order bill for the given id and flag and refreshes both lists from the reply.
     */
    private void loadOrderDetail(String id, String flag) {
        // Cancels any request still in flight, so only the most recent load can update the lists.
        if (orderCall != null && !orderCall.isCanceled()) {
            orderCall.cancel();
        }
        orderCall = ApiClient.get().appNetService().queryOrderBillDetail(id, flag);
        orderCall.enqueue(new Callback<ApiResult<DecorateOrderDetailModel>>() {
            @Override
            public void onResponse(Call<ApiResult<DecorateOrderDetailModel>> call,
                                   Response<ApiResult<DecorateOrderDetailModel>> response) {
                // A null body, for example on a non-2xx HTTP status, falls through every branch
                // and leaves the screen unchanged with no message.
                ApiResult<DecorateOrderDetailModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        DecorateOrderDetailModel data = result.data;
                        if (data != null) {
                            tvTotalPay.setText(NumberUtils.doubleProcessStr(data.getFAmount()));
                            List<DecorateOrderDetailModel.ListBeanX> list = data.getList();
                            // Both lists are cleared before refilling, so a reload replaces the
                            // old rows instead of appending to them; an empty or null category
                            // list leaves both lists empty.
                            categoryList.clear();
                            detailList.clear();
                            if (list != null && list.size() > 0) {
                                categoryList.addAll(list);
                                DecorateOrderDetailModel.ListBeanX listBeanX = list.get(0);
                                if (listBeanX != null) {
                                    // The first category starts selected so its highlight in
                                    // categoryAdapter matches the entries and header shown for it.
                                    listBeanX.setSelected(true);
                                    List<DecorateOrderDetailModel.ListBeanX.ListBean> gets = listBeanX.getList();
                                    if (gets != null && gets.size() > 0) {
                                        detailList.addAll(gets);
                                    }
                                    // The header is built even when the first category has no
                                    // entries, so its name and amount still appear above an empty
                                    // list.
                                    showHeader(listBeanX.getFTypeCategoryName(), listBeanX.getFAmount());
                                }
                            }
                            // Both adapters are notified even when nothing was added, so rows from
                            // an earlier load are removed.
                            categoryAdapter.notifyDataSetChanged();
                            detailAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<DecorateOrderDetailModel>> call, Throwable t) {
                // Cancelling in loadOrderDetail or onDestroy also ends here; the isCanceled check
                // keeps those cancellations from showing the network error toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * Builds the category list. Selected rows get the background colour, orange text and a visible
     * view_di marker; all other rows get white, grey text and no marker. Each icon loads through
     * Glide with a default placeholder.
     */
    private void setupCategoryList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter =
                new BaseQuickAdapter<DecorateOrderDetailModel.ListBeanX, BaseViewHolder>(R.layout.item_shop_child,
                        categoryList) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, DecorateOrderDetailModel.ListBeanX item) {
                        if (item.isSelected()) {
                            viewHolder.setBackgroundColor(R.id.rl_bg,
                                    ColorUtils.getColor(DecorateOrderDetailActivity.this, R.color.background_color));
                            viewHolder.setTextColor(R.id.tv_name,
                                    ColorUtils.getColor(DecorateOrderDetailActivity.this, R.color.color_FF6600));
                        } else {
                            viewHolder.setBackgroundColor(R.id.rl_bg,
                                    ColorUtils.getColor(DecorateOrderDetailActivity.this, R.color.white));
                            viewHolder.setTextColor(R.id.tv_name,
                                    ColorUtils.getColor(DecorateOrderDetailActivity.this, R.color.gray_666));
                        }
                        // setGone shows view_di when the second argument is true, so only the
                        // selected row shows it.
                        viewHolder.setGone(R.id.view_di, item.isSelected());
                        ImageView imageView = viewHolder.getView(R.id.iv_icon);
                        Glide.with(DecorateOrderDetailActivity.this).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(imageView);
                        viewHolder.setText(R.id.tv_name, item.getFTypeCategoryName());
                    }
                };
        // Keeps exactly one category selected: every flag is cleared and the tapped item is
        // marked. Its entries then replace detailList, with an empty list when it has none.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecorateOrderDetailModel.ListBeanX item =
                        (DecorateOrderDetailModel.ListBeanX) adapter.getItem(position);
                if (item != null) {
                    for (DecorateOrderDetailModel.ListBeanX eaBean : categoryList) {
                        eaBean.setSelected(false);
                    }
                    item.setSelected(true);
                    List<DecorateOrderDetailModel.ListBeanX.ListBean> gets = item.getList();
                    detailList.clear();
                    if (gets != null) {
                        detailList.addAll(gets);
                    }
                    categoryAdapter.notifyDataSetChanged();
                    // The header is rebuilt before detailAdapter is notified, so the rebound rows
                    // read the new category name from titleView.
                    showHeader(item.getFTypeCategoryName(), item.getFAmount());
                    detailAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Builds the entry list. Each row shows the supplier relation name, or the shop name when that
     * is empty, plus the receipt number, the amount, the order date, the item count and the
     * selected category name.
     */
    private void setupDetailList() {
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter =
                new BaseQuickAdapter<DecorateOrderDetailModel.ListBeanX.ListBean, BaseViewHolder>(
                        R.layout.item_decorate_order_detail, detailList) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder,
                                           DecorateOrderDetailModel.ListBeanX.ListBean item) {
                        ImageView imageView = viewHolder.getView(R.id.iv_img);
                        Glide.with(DecorateOrderDetailActivity.this).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(imageView);
                        String fSupplierRelationName = item.getFSupplierRelationName();
                        viewHolder.setText(R.id.tv_shop_name,
                                TextUtils.isEmpty(fSupplierRelationName) ? item.getFShopName() : fSupplierRelationName);
                        viewHolder.setText(R.id.tv_order_no, "订单号：" + item.getFReceiptNo());
                        String fShopCityType = item.getFShopCityType();
                        // An empty city type leaves the view's text as it already was.
                        if (!TextUtils.isEmpty(fShopCityType)) {
                            viewHolder.setText(R.id.tv_shop_city_type, fShopCityType);
                        }
                        // setGone with false hides the city-type view on every row, whatever text
                        // was set above.
                        viewHolder.setGone(R.id.tv_shop_city_type, false);
                        double price = item.getFAmount();
                        // Only a strictly positive amount gets the gray_d32f2e colour; zero and
                        // negative amounts share price_add_color. For example, 120.5 takes the
                        // first colour and 0 takes the second.
                        viewHolder.setTextColor(R.id.tv_price,
                                price > 0.00 ? ContextCompat.getColor(DecorateOrderDetailActivity.this, R.color.gray_d32f2e) : ContextCompat.getColor(DecorateOrderDetailActivity.this, R.color.price_add_color));
                        viewHolder.setText(R.id.tv_price,
                                getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(price) + "元");
                        viewHolder.setText(R.id.tv_date, "下单时间：" + item.getFDate());
                        viewHolder.setText(R.id.tv_num, "共" + NumberUtils.doubleProcessStr(item.getNum()) + "件商品");
                        if (titleView != null) {
                            viewHolder.setText(R.id.tv_name, titleView.getText().toString().trim());
                        }
                    }
                };
        mRecyclerViewDetail.setNestedScrollingEnabled(false);
        mRecyclerViewDetail.setAdapter(detailAdapter);
    }

    /**
     * Opens the screen. title becomes the toolbar title, param picks the banner and the top title,
     * and id and flag are passed unchanged to queryOrderBillDetail.
     */
    public static void start(Context context, String title, String param, String id,
                             String flag) {
        Intent intent = new Intent(context, DecorateOrderDetailActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("EXTRA_ARG1", param);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_TYPE", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_order_detail;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        initToolbar();
        String typePara = getIntent().getStringExtra("EXTRA_ARG1");
        // The label chooses which banner image Glide loads into ivImg; a label matching no case
        // leaves ivImg as the layout defines it.
        switch (typePara) {
            case "半包金额":
                Glide.with(this).load("https://static.example/app-v3/images/budget/banbao/bbtb.png").apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(ivImg);

                break;
            case "建材金额":
                Glide.with(this).load("https://static.example/app-v3/images/icon_jcjedt.png").apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(ivImg);
                break;
            case "全屋定制":
                Glide.with(this).load("https://static.example/app-v3/images/icon_qwdzdt.png").apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(ivImg);
                break;
            case "软装金额":
                Glide.with(this).load("https://static.example/app-v3/images/icon_rzjedt.png").apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(ivImg);
                break;
            case "家电金额":
                Glide.with(this).load("https://static.example/app-v3/images/icon_dqjedt.png").apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(ivImg);
                break;
            default:
        }
        // Both adapters are created before loadOrderDetail runs, because its callback and
        // showHeader call methods on them.
        setupCategoryList();
        setupDetailList();
        setTitle(getIntent().getStringExtra("extra_title"));
        tvTopTitle.setText(typePara);
        String id = getIntent().getStringExtra("extra_id");
        String flag = getIntent().getStringExtra("EXTRA_TYPE");
        loadOrderDetail(id, flag);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the callback from updating the views of a destroyed activity. The
        // failure path skips its toast because the call reports itself as cancelled.
        if (orderCall != null && !orderCall.isCanceled()) {
            orderCall.cancel();
        }
        super.onDestroy();
    }
}
