/*
 * Shows a paged, server-backed list of orders for the current customer. List type 1 adds row
 * checkboxes, delete buttons and a bottom bar that pays for several orders at once. List type 0
 * adds a footer that opens decoration orders. initData reads the arguments, and onLazyInitView
 * subscribes to EventBus, builds the adapter and runs the first queryOrderList. That query fills
 * the shared orders list, which the adapter and the selection totals both read. Filter, type and
 * account events reset page to 1 and reload.
 */
package com.ixletia.zzzdzb.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import app.popup.ConfirmDialog;
import app.ui.LoadingCallback;
import app.wrapper.AccountModelHolder;
import app.wrapper.ScreenNameHolder;
import app.wrapper.ScreenNameEntry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.OrderModel;
import com.ixletia.zzzdzb.ui.decorate.store.StoresDetailActivity;
import com.ixletia.zzzdzb.ui.mine.DecorateOrderActivity;
import com.ixletia.zzzdzb.ui.order.evaluate.EvaluateActivity;
import com.ixletia.zzzdzb.ui.order.evaluate.EvaluateShowActivity;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderItemFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_check_box_all)
    ImageView ivCheckBoxAll;

    /**
     * Built over the orders list in setupList, so every change to orders must be followed by a
     * notify call.
     */
    private BaseQuickAdapter<OrderModel, BaseViewHolder> adapter;
    /**
     * One-based page on the client; queryOrderList sends page - 1 to the server, so page 1 is
     * requested as index 0.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Number of rows the list must hold before another page is requested. It is pageSize after a
     * first-page load and page * pageSize after a later one, e.g. 30 after page 3.
     */
    private int loadLimit = pageSize;
    /**
     * Set to the server's totalPage + 1 on each successful response; load-more stops once page
     * reaches it.
     */
    private int totalPages = 1;
    /**
     * The list request in flight. It is cancelled before a new one starts and in onDestroy, so
     * only the latest request's response fills the list.
     */
    Call<ApiResult<List<OrderModel>>> call;



    /**
     * Packs the arguments under the keys initData reads back: type becomes listType, id becomes
     * customerId, and code and name become the filter.
     */
    public static OrderItemFragment newInstance(String id, int type, String code, String name) {
        OrderItemFragment fragment = new OrderItemFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_FLAG", type);
        bundle.putString("extra_code", code);
        bundle.putString("extra_id", id);
        bundle.putString("EXTRA_KEY_NAME", name);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    @Override
    protected void initData(View rootView, @Nullable Bundle savedInstanceState) {
        // With no arguments, listType stays 0 and the string fields stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getInt("EXTRA_FLAG", 0);

            customerId = arguments.getString("extra_id");

            code = arguments.getString("extra_code");
            screenName = arguments.getString("EXTRA_KEY_NAME");
        }
    }

    //删除
    public void deleteSaleorder(String SaleOrderID, String userID) {
        // Failures show a toast. On success the list is reloaded from page 1.
        ApiClient.get().appNetService().deleteSaleorder(SaleOrderID, userID)
                .enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        // A null body shows nothing; Retrofit returns a null body for non-2xx
                        // responses.
                        ApiResult<String> body = response.body();
                        if(body != null) {
                            if(body.isSuccess()){
                                page = 1;
                                queryOrderList();
                            }else{
                                ToastUtils.showShort(body.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit report the call as cancelled, so onFailure skips its page
        // rollback.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onLazyInitView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subscription starts at lazy init, not in initData, so events reach this list only after
        // its first lazy initialization.
        EventBus.getDefault().register(this);

        // The parent's current screen name replaces the one from the arguments, so the first query
        // uses the parent's active filter.
        OrderFragment parentFragment = (OrderFragment) getParentFragment();
        if(parentFragment != null) {
            screenName = parentFragment.getfScreenName();
        }

        setupList();
        AccountModel accountModel = AccountHelper.getAccountModel();
        // With no bound customer, no request is made; otherwise the bottom bar and spacer show
        // only for list type 1.
        if(accountModel != null && !TextUtils.isEmpty(accountModel.getFCustomerID())){
            llBottom.setVisibility(listType == 1 ? View.VISIBLE : View.GONE);
            viewSpace.setVisibility(listType == 1 ? View.VISIBLE : View.GONE);
            queryOrderList();
        }else{
            ToastUtils.showShort(R.string.toast_not_bind_tf);
        }
    }

    /**
     * Sets up the adapter with row binding, click routing and load-more, plus an empty view and,
     * for list type 0, a footer.
     */
    private void setupList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<OrderModel, BaseViewHolder>(R.layout.item_order_all, orders) {
            @Override
            protected void convert(BaseViewHolder helper, OrderModel item) {

                helper.setOnClickListener(R.id.ll_shop_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An order with no supplier relation ID opens the store detail by shop ID;
                        // otherwise it opens the supplier's shop page.
                        if(TextUtils.isEmpty(item.getFSupplierRelationID())) {
                            StoresDetailActivity.start(OrderItemFragment.this.getContext(), item.getfShopID());
                        }else{
                            //去商家页面
                            ShopActivity.start(OrderItemFragment.this.getContext(), "商家列表", item.getFSupplierRelationID(), "", true);
                        }
                    }
                });

                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(OrderItemFragment.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .error(R.mipmap.img_default_zfx)
                                .placeholder(R.mipmap.img_default_zfx))
                        .into(imageView);
                helper.setText(R.id.fState, item.getFState());
                helper.setText(R.id.tv_name, item.getFTypeCategoryName());
                // The supplier relation name is shown when present; otherwise the shop name.
                helper.setText(R.id.fShopName, TextUtils.isEmpty(item.getFSupplierRelationName()) ? item.getFShopName(): item.getFSupplierRelationName());
                // In this adapter, setGone's flag means visible, so the city label shows only when
                // it is non-empty.
                if(!TextUtils.isEmpty(item.getFShopCityType())) {
                    helper.setText(R.id.fShopCityType, item.getFShopCityType());
                    helper.setGone(R.id.fShopCityType, true);
                }else {
                    helper.setGone(R.id.fShopCityType, false);
                }
                // The payable amount is amount − shop coupon + discount, the same formula used for
                // payment and the bottom totals; e.g. 100 − 10 + 5 gives 95.
                helper.setText(R.id.fAmount, "合计：" + NumberUtils.doubleProcessInt(item.getFAmount() - item.getfShopCouponAmount() + item.getfDiscountAmount()) + "元");
                helper.setText(R.id.tv_detail_num, "共" + NumberUtils.doubleProcessStrInt(item.getNum()) + "项商品");
                helper.setText(R.id.fDate, "下单时间：" + item.getFDate());
                helper.setText(R.id.fReceiptNo, "订单号：" + item.getFReceiptNo());
                // The btn1 click is registered on every row so onItemChildClick receives it; the
                // flag below decides whether the button is visible.
                helper.addOnClickListener(R.id.btn1);

                // Flag "1" shows a pay button, "2" and "4" hide the button, and "3" shows evaluate
                // or view-evaluation depending on the evaluation status.
                switch (item.getFlag()) {
                    case "1":
                        helper.setGone(R.id.btn1, true);
                        helper.setText(R.id.btn1, "立即付款");
                        break;

                    case "2":
                    case "4":
                        helper.setGone(R.id.btn1,false);
                        break;

                    case "3":
                        helper.setGone(R.id.btn1, true);
                        helper.setText(R.id.btn1, String.valueOf(0).equals(item.getFEvaluateStatus()) ? "立即评价" : "查看评价");
                        break;
                }

                // Only list type 1 shows the delete and checkbox icons and registers their clicks.
                if (listType == 1) {
                    helper.setGone(R.id.iv_delete, true);
                    helper.setGone(R.id.iv_check_box, true);
                    helper.addOnClickListener(R.id.iv_delete);
                    helper.addOnClickListener(R.id.iv_check_box);
                } else {
                    helper.setGone(R.id.iv_delete, false);
                    helper.setGone(R.id.iv_check_box, false);
                }
                // The checkbox image follows the model's checked flag, so selection state lives in
                // each OrderModel and survives row recycling.
                helper.setBackgroundRes(R.id.iv_check_box, item.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself, outside the child buttons, opens the order detail by
                // sale order ID.
                OrderModel item = (OrderModel) adapter.getItem(position);
                if (item != null) {
                    OrderDetailActivity.start(getContext(), item.getFSaleOrderID());
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderModel item = (OrderModel) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.btn1:
                            switch (item.getFlag()) {
                                case "1":
                                    //去付款
                                    double money = item.getFAmount() - item.getfShopCouponAmount() + item.getfDiscountAmount();
                                    OrderPayActivity.start(getContext(), money, item.getFSaleOrderID(), item.getFReceiptNo());
                                    break;

                                case "2":

                                    break;

                                case "3":
                                    // Evaluation status "0" means not yet evaluated, so the
                                    // evaluate screen opens; any other value opens the evaluation
                                    // view.
                                    if(String.valueOf(0).equals(item.getFEvaluateStatus())) {
                                        //去评价
                                        EvaluateActivity.start(getContext(), item.getFSaleOrderID());
                                    }else{
                                        //查看评价
                                        EvaluateShowActivity.start(getContext(), item.getFSaleOrderID());
                                    }

                                    break;

                                case "4":

                                    break;
                            }

                            break;

                        case R.id.iv_check_box:
                            // Toggle first, then recompute. If this check makes every order
                            // checked, selectAllTotal highlights the header box; any other state
                            // goes through updateTotal, which clears it. E.g. with three orders
                            // and two checked, checking the third takes the all-checked path.
                            item.setChecked(!item.isChecked());
                            if(item.isChecked()) {
                                allChecked = true;
                                for(OrderModel orderModel : orders) {
                                    if(!orderModel.isChecked()) {
                                        allChecked = false;
                                    }
                                }
                                if(allChecked) {
                                    selectAllTotal();
                                }else{
                                    updateTotal();
                                }
                            }else {
                                updateTotal();
                            }
                            // Redraws every row so the checkbox images match the models.
                            adapter.notifyDataSetChanged();
                            break;

                        case R.id.iv_delete:
                            //删除

                            dialog = XPopup.get(getContext())
                                    .asCustom(new ConfirmDialog(getContext(), "确定删除订单吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            deleteSaleorder(item.getFSaleOrderID(), AccountHelper.getUserId());
                                        }
                                    }));
                            dialog.show();
                            break;
                    }
                }
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more stops when the list is shorter than loadLimit (the last page came back
                // short) or page has reached totalPages. E.g. pageSize 10 and a first page of 7
                // rows: 7 < 10, so it ends. With 10 rows and a server totalPage of 2, totalPages
                // is 3, so page 2 is requested.
                if (adapter.getData().size() < loadLimit || page >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    queryOrderList();
                }
            }
        }, recyclerView);

        // The adapter shows this view while orders is empty.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.empty_order, null);
        adapter.setEmptyView(v);
        recyclerView.setAdapter(adapter);

        // Only list type 0 gets the footer that opens the decoration orders screen.
        if(listType == 0) {
            View v3 = getLayoutInflater().inflate(R.layout.footer_order_item, (ViewGroup) recyclerView.getParent(), false);
            v3.findViewById(R.id.btn_zxzd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //装修订单
                    DecorateOrderActivity.start(getContext());
                }
            });
            adapter.addFooterView(v3);
        }
    }

    /**
     * Clears both selection flags and the header box, then sums the payable amount of checked
     * orders and counts them. anyChecked ends true only if at least one order is checked. E.g.
     * checked orders worth 95 and 40 give a count of 2 and a total of 135.
     */
    private void updateTotal() {

        allChecked = false;
        anyChecked = false;
        ivCheckBoxAll.setImageResource(R.mipmap.btn_gx_normal);

        totalAmount = 0.00;
        for(OrderModel orderModel : orders) {
            if(orderModel.isChecked()) {
                double money = orderModel.getFAmount() - orderModel.getfShopCouponAmount() + orderModel.getfDiscountAmount();
                totalAmount += money;
                anyChecked = true;
            }
        }
        int size = 0;
        for(OrderModel orderModel : orders) {
            if(orderModel.isChecked()) {
                size++;
            }
        }
        tvTotalNum.setText(String.valueOf(size));
        tvTotalPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(totalAmount));
    }

    /**
     * Used only when every order is checked, so the count shown is orders.size(); the sum still
     * adds only checked orders.
     */
    private void selectAllTotal() {

        allChecked = true;
        anyChecked = true;
        ivCheckBoxAll.setImageResource(R.mipmap.btn_gx_highlight);

        totalAmount = 0.00;
        for(OrderModel orderModel : orders) {
            if(orderModel.isChecked()) {
                double money = orderModel.getFAmount() - orderModel.getfShopCouponAmount() + orderModel.getfDiscountAmount();
                totalAmount += money;
            }
        }
        tvTotalNum.setText(String.valueOf(orders.size()));
        tvTotalPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(totalAmount));
    }

    @OnClick({R.id.iv_check_box_all, R.id.tv_bottom_btn, R.id.tv_check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_box_all:
            case R.id.tv_check_all:
                // The header toggle relies on allChecked, which the totals methods keep in step
                // with the header box: it checks all orders when they are not all checked, and
                // unchecks all otherwise.
                if(!allChecked) {
                    for(OrderModel orderModel : orders) {
                        orderModel.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                    selectAllTotal();
                }else{
                    for(OrderModel orderModel : orders) {
                        orderModel.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    updateTotal();
                }

                break;

            case R.id.tv_bottom_btn:
                //去支付
                if(anyChecked){
                    // Builds comma-joined order IDs and receipt numbers and strips the trailing
                    // comma before passing them on; e.g. IDs A and B build "A,B," and pass "A,B".
                    // totalAmount is the sum from the last totals update.
                    String ids = "";
                    String nos = "";
                    for (OrderModel orderModel : orders) {
                        if(orderModel.isChecked()) {
                            ids += orderModel.getFSaleOrderID() + ",";
                            nos += orderModel.getFReceiptNo() + ",";
                        }
                    }
                    if(!TextUtils.isEmpty(ids) && ids.contains(",")) {
                        OrderPayActivity.start(getContext(), totalAmount, ids.substring(0, ids.length()-1), nos.substring(0, nos.length()-1));
                    }
                }else{
                    ToastUtils.showShort("请先选择要支付的订单");
                }
                break;
        }
    }


    /**
     * 获取所有订单
     */

    public void queryOrderList() {
        // Without a login or a customer ID, the bar is hidden and a toast is shown instead of a
        // request.
        if(!AccountHelper.isLogined()) {
            setBottomVisible(View.GONE);
            ToastUtils.showShort(R.string.toast_not_bind_tf);
            return;
        }
        if(TextUtils.isEmpty(customerId)){
            setBottomVisible(View.GONE);
            ToastUtils.showShort(R.string.toast_not_bind_tf);
            return;
        }

        // Cancels any earlier request so a stale page cannot land after this one.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        // Sends the zero-based page, the customer, the list type as a string, and the code and
        // screen-name filter.
        call = ApiClient.get().appNetService().queryOrderList(page - 1, customerId, String.valueOf(listType), code, screenName);
        call.enqueue(new LoadingCallback<ApiResult<List<OrderModel>>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<List<OrderModel>>> call, Response<ApiResult<List<OrderModel>>> response) {
                ApiResult<List<OrderModel>> body = response.body();
                if (body != null && body.isSuccess()) {
                    // Storing totalPage + 1 lets the one-based page be compared directly: a server
                    // totalPage of 2 gives 3, and load-more stops once page reaches 3.
                    totalPages = body.totalPage + 1;
                    List<OrderModel> list = body.data;
                    // A later page is appended and raises loadLimit, e.g. page 2 gives 20. The
                    // first page replaces the list, resets loadLimit and shows the bar.
                    if (list != null && list.size() > 0) {
                        //有数据
                        if (page != 1) {
                            //加载更多
                            loadLimit = page * pageSize;
                            orders.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else {

                            setBottomVisible(View.VISIBLE);

                            loadLimit = pageSize;
                            orders.clear();
                            orders.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        //无数据
                        if (adapter != null) {
                            // An empty later page ends load-more; an empty first page clears the
                            // list and hides the bar.
                            if (page != 1) {
                                adapter.loadMoreEnd();
                            } else {

                                setBottomVisible(View.GONE);

                                orders.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else if (page != 1) {
                    // A failed later page keeps the previous page number so it can be retried.
                    page--;
                    adapter.loadMoreFail();
                }

                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ApiResult<List<OrderModel>>> call, Throwable t) {
                // A cancelled call leaves page alone, because the request that replaced it already
                // set page.
                if (!call.isCanceled() && page != 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Only list type 1 has the bottom bar, so other types ignore this call.
     */
    private void setBottomVisible(int visible) {
        if(listType == 1) {
            llBottom.setVisibility(visible);
            viewSpace.setVisibility(visible);
        }
    }

    /**
     * A filter change for every list type: it resets to page 1, takes the new code and screen name
     * and reloads. List type 1 first clears the header selection state and refreshes the bar.
     */
    @Subscribe
    public void onOrderEvent(ScreenNameHolder event) {
        page = 1;

        code = event.getfCode();
        screenName = event.getfScreenName();
        if(listType == 1) {
            updateTotal();
        }
        queryOrderList();
    }

    /**
     * A type filter that only list type 0 follows.
     */
    @Subscribe
    public void onOrderTypeEvent(ScreenNameEntry event) {
        if(listType == 0) {
            page = 1;

            code = event.getfCode();
            screenName = event.getfScreenName();

            queryOrderList();
        }
    }

    /**
     * An account switch takes the new customer ID. A null account clears the ID and the list, so
     * the reload that follows stops at the empty-ID check with a toast.
     */
    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder event) {
        if (event.getAccountModel() != null) {
            if(listType == 1) {
                updateTotal();
            }
            page = 1;
            customerId = event.getAccountModel().getFCustomerID();
        } else {
            page = 1;
            customerId = "";

            setBottomVisible(View.GONE);

            orders.clear();
            adapter.notifyDataSetChanged();

        }
        queryOrderList();
    }


    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Mirrors the header checkbox; the totals methods set it and onViewClicked reads it.
     */
    private boolean allChecked = false;

    private XPopup dialog;
    /**
     * Sum of checked payable amounts from the last totals update; passed to the combined payment.
     */
    double totalAmount = 0.00;
    private boolean anyChecked = false;
    private int listType;
    private String customerId;
    private String code;
    private String screenName;
    /**
     * Changed only in place (clear, addAll), because the adapter was built over this list
     * instance.
     */
    List<OrderModel> orders = new ArrayList<>();
}
