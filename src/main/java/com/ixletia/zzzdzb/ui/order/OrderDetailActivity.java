/*
 * Shows one order's details: the order id from the intent extra is fetched once the views exist.
 * The response fills a header (consignee, shop, state, order number), a list of goods groups, each
 * with its own nested item list, and a footer with prices and coupon. The loaded order decides
 * which bottom button shows, and that button's id is swapped so one click handler can route to
 * paying, evaluating or viewing an evaluation. For pending orders the usable coupons are fetched.
 * Picking one in a bottom popup sends two update requests and then reloads the whole order, while
 * cancelling asks for confirmation and closes the screen once the server accepts.
 */
package com.ixletia.zzzdzb.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.wrapper.ScreenNameHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.CouponModel;
import com.ixletia.zzzdzb.entity.OrderDetailModel;
import com.ixletia.zzzdzb.ui.decorate.store.StoresDetailActivity;
import com.ixletia.zzzdzb.ui.order.evaluate.EvaluateActivity;
import com.ixletia.zzzdzb.ui.order.evaluate.EvaluateShowActivity;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.popup.ConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.interfaces.XPopupCallback;

import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the bottom button, the shop name, the address row and the
 * coupon row, so every view it wires here is dispatched through onClick by view id.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.listView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_order)
    RoundTextView btnOrder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_di)
    View viewDi;
    /**
     * These header and footer views are not bound by annotation; they are looked up in
     * initHeaderView and initFooterView and stay null until initRecyclerView has run.
     */
    private TextView tvConsignee, tvMobile, tvAddress, tvAddAddress, tvShopName;
    private TextView tvShopCityType, tvTotalNum, tvState, tvOrderNo, tvOrderDate;
    private TextView tvTotalPrice, tvLocation, tvStatusName, tvFreight, tvShopCouponAmount;
    private TextView tvTotalOrderPrice, tvTotalPayPrice, tvCouponType, tvCouponPrice, tvCouponName;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    /**
     * Outer adapter over orderGoods; each row holds a nested list for one goods group, with the
     * order header and price footer attached around the rows.
     */
    private BaseQuickAdapter<OrderDetailModel.ListBeanX, BaseViewHolder> adapter;
    /**
     * The adapter keeps this same list instance, so a reload clears and refills it in place and
     * then notifies, rather than replacing the reference.
     */
    private List<OrderDetailModel.ListBeanX> orderGoods = new ArrayList<>();
    private OrderDetailModel orderDetail;
    private XPopup cancelDialog;
    private XPopup couponPopup;
    private String orderId;
    private ImageView ivExpend;
    private LinearLayout llCoupons, llFvTop;
    /**
     * The same list object is handed to CouponSelectPopup, so the checked flags the popup sets are
     * what the dismiss callback in onClick reads back.
     */
    private List<CouponModel> couponList = new ArrayList<>();
    /**
     * Holds the last coupon seen checked when the popup closed; it is not reset when nothing is
     * checked, and updateSaleorder tests it to decide whether a coupon change can be skipped.
     */
    private CouponModel selectedCoupon;
    /**
     * Set by bindPriceInfo and passed to the payment screen; it stays 0 if the amount text could
     * not be parsed.
     */
    private double totalPayable = 0;
    /**
     * Kept so that a newer coupon request can cancel one still in flight, which stops an older
     * reply from overwriting the list after a reload.
     */
    Call<ApiResult<List<CouponModel>>> couponCall;

    /**
     * The order id travels under the key "extra_id", which initData reads back; a null id is
     * passed through unchanged.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The screen is registered under a fixed name so other screens can find or close it
        // through ActivityStack.
        ActivityStack.addActivity(this, "OrderDetailActivity");
        initToolbar();
        setTitle("订单详情");
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("extra_id");
        }
        btnOrder.setOnClickListener(this);
        // Must come before the query, since the callback writes into the header, footer and
        // adapter that initRecyclerView creates.
        initRecyclerView();
        queryOrderDetail(orderId);
    }

    @OnClick({R.id.btn_cancel})
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The listener reads cancelDialog when it is clicked, which is after the
                // assignment has finished, so the field is already set when dismiss runs.
                cancelDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "确定取消订单吗？", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                        deleteSaleorder(orderId, AccountHelper.getUserId());
                    }
                }));
                cancelDialog.show();
                break;
        }
    }

    /**
     * Sends the cancel request for this member; a reply with a body but no success shows the
     * server message, and a network failure shows a fixed toast.
     */
    public void deleteSaleorder(String id, String fMemberID) {
        final Call<ApiResult<String>> call = ApiClient.get().appNetService().deleteSaleorder(id, fMemberID);
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // The screen closes only on success. An empty body leaves it open with no
                        // message.
                        finish();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showShort("取消订单失败，请检查网络");
            }
        });
    }


    /**
     * Only called after a pending order has loaded, so orderDetail is non-null inside the reply. A
     * failed request or unsuccessful reply leaves the coupon row as it was.
     */
    public void getAllTicket() {
        if (couponCall != null && !couponCall.isCanceled()) {
            couponCall.cancel();
        }
        couponCall = ApiClient.get().appNetService().querySaleorderCouponList(orderId);
        couponCall.enqueue(new Callback<ApiResult<List<CouponModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<CouponModel>>> call, Response<ApiResult<List<CouponModel>>> response) {
                ApiResult<List<CouponModel>> result = response.body();
                if (result != null && result.isSuccess()) {
                    List<CouponModel> data = result.data;
                    // Cleared only after a successful reply, so a failed refetch keeps the old
                    // list selectable.
                    couponList.clear();
                    // With no coupons the expand arrow is hidden and the row disabled, so tapping
                    // it cannot open the popup.
                    if (data == null || data.size() <= 0) {
                        ivExpend.setVisibility(View.GONE);
                        llCoupons.setEnabled(false);
                        tvCouponName.setText("没有可用优惠券");
                    } else {
                        ivExpend.setVisibility(View.VISIBLE);
                        llCoupons.setEnabled(true);
                        couponList.addAll(data);
                        // When the order already carries a coupon, bindPriceInfo shows that
                        // coupon's amount and label, so the count text is hidden; otherwise three
                        // coupons read "3个优惠券".
                        if (!TextUtils.isEmpty(orderDetail.getFCouponName())) {
                            tvCouponName.setVisibility(View.GONE);
                        } else {
                            tvCouponName.setText(couponList.size() > 0 ? couponList.size() + "个优惠券" : "无");
                            tvCouponName.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<CouponModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a two-level list: each outer row is one goods group, and its items get a fresh inner
     * adapter every time the row is bound.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<OrderDetailModel.ListBeanX, BaseViewHolder>(R.layout.item_sure_order, orderGoods) {
            @Override
            protected void convert(BaseViewHolder viewHolder, OrderDetailModel.ListBeanX item) {
                viewHolder.setText(R.id.tv_shop_name, item.getFSeriesName());
                viewHolder.setText(R.id.tv_num, "共" + NumberUtils.doubleProcessStr(item.getNum()) + "项商品");
                RecyclerView recycler = viewHolder.getView(R.id.recycler_view);
                List<OrderDetailModel.ListBeanX.ListBean> list = item.getList();
                // A new layout manager and adapter are set on each bind, so a recycled row always
                // shows the items of the group it is now bound to.
                recycler.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                recycler.setAdapter(new BaseQuickAdapter<OrderDetailModel.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_all_order_goods, list) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, OrderDetailModel.ListBeanX.ListBean item) {
                        viewHolder.setText(R.id.tv_name, item.getfSpace() + item.getFMatName());
                        viewHolder.setText(R.id.tv_price, OrderDetailActivity.this.getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(item.getFPrice()) + "元");
                        viewHolder.setText(R.id.fAmount, OrderDetailActivity.this.getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFAmount())));
                        viewHolder.setText(R.id.tv_size, "规格：" + item.getFNorms());
                        // With this adapter library, setGone(id, true) shows the view, so the spec
                        // line appears only when the item has a non-empty spec text.
                        viewHolder.setGone(R.id.tv_size, !TextUtils.isEmpty(item.getFNorms()));
                        viewHolder.setText(R.id.tv_num, "x" + NumberUtils.doubleProcessStrDouble(item.getFQuantity()) + item.getFUnitName());
                        RoundedImageView imageView = viewHolder.getView(R.id.iv_goods_img);
                        // Items with an empty image URL skip the load entirely.
                        if (!TextUtils.isEmpty(item.getFUrl())) {
                            Glide.with(OrderDetailActivity.this).load(item.getFUrl()).into(imageView);
                        }

                    }
                });
            }
        };
        // Header and footer are added before setAdapter, so they are in place for the first layout
        // pass.
        initHeaderView(recyclerView);
        initFooterView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initHeaderView(RecyclerView recyclerView) {
        // Inflated against the list's parent only to get layout params; attachToRoot is false
        // because the adapter attaches the view as its header.
        View headerView = getLayoutInflater().inflate(R.layout.sureorder_hv, (ViewGroup) recyclerView.getParent(), false);
        tvConsignee = headerView.findViewById(R.id.tv_consignee);
        tvMobile = headerView.findViewById(R.id.tv_mobile);
        tvAddress = headerView.findViewById(R.id.tv_address);
        tvAddAddress = headerView.findViewById(R.id.tv_add_address);
        tvShopName = headerView.findViewById(R.id.fShopName);
        // The shop name is tappable; onClick opens either a store page or a merchant list
        // depending on the loaded order.
        tvShopName.setOnClickListener(this);
        tvShopCityType = headerView.findViewById(R.id.fShopCityType);
        tvTotalNum = headerView.findViewById(R.id.tv_total_num);
        tvState = headerView.findViewById(R.id.fState);
        tvOrderNo = headerView.findViewById(R.id.tv_order_no);
        tvOrderDate = headerView.findViewById(R.id.tv_order_date);
        headerView.findViewById(R.id.rl_address).setOnClickListener(this);
        adapter.addHeaderView(headerView);
    }

    private void initFooterView(RecyclerView recyclerView) {
        // The view is used as the footer even though the local variable name says header; it holds
        // the price lines and the coupon row.
        View headerView = getLayoutInflater().inflate(R.layout.sureorder_fv, (ViewGroup) recyclerView.getParent(), false);
        llFvTop = headerView.findViewById(R.id.ll_fv_top);
        tvTotalPrice = headerView.findViewById(R.id.tv_total_price);
        tvLocation = headerView.findViewById(R.id.tv_location);
        tvStatusName = headerView.findViewById(R.id.tv_status_name);
        tvFreight = headerView.findViewById(R.id.fFreight);
        tvShopCouponAmount = headerView.findViewById(R.id.fShopCouponAmount);
        tvCouponName = headerView.findViewById(R.id.fCouponName);
        tvCouponPrice = headerView.findViewById(R.id.fCouponPrice);
        tvTotalOrderPrice = headerView.findViewById(R.id.total_order_price);
        tvTotalPayPrice = headerView.findViewById(R.id.total_pay_price);
        tvCouponType = headerView.findViewById(R.id.fCouponType);
        llCoupons = headerView.findViewById(R.id.ll_coupons);
        ivExpend = headerView.findViewById(R.id.iv_expend);
        // Tapping the coupon row opens the selection popup, but only when couponList is non-empty.
        llCoupons.setOnClickListener(this);
        adapter.addFooterView(headerView);
    }

    /**
     * In the shown code this runs only after queryOrderDetail has checked that orderDetail is
     * non-null, so the null branch that shows the add-address prompt is not reached from there.
     */
    private void bindOrderInfo() {
        if (orderDetail == null) {
            tvAddAddress.setVisibility(View.VISIBLE);
        } else {
            tvConsignee.setText("收货人：" + orderDetail.getFReceiptPsn());
            tvMobile.setText(orderDetail.getFReceiptPhone());
            tvAddress.setText("套房：" + orderDetail.getFCustomerName() + "\n收货地址：" + orderDetail.getFReceiptAddr());
            tvAddAddress.setVisibility(View.GONE);
            tvShopName.setText(orderDetail.getFSupplierRelationName());
            tvShopCityType.setText(orderDetail.getFShopCityType());
            // The city-type label is hidden when its text is empty, so no blank gap remains.
            tvShopCityType.setVisibility(TextUtils.isEmpty(orderDetail.getFShopCityType()) ? View.GONE : View.VISIBLE);
            tvTotalNum.setText("共" + NumberUtils.doubleProcessStr(orderDetail.getNum()) + "项商品");
            tvState.setText(orderDetail.getFState());
            tvOrderNo.setText("订单号：" + orderDetail.getFReceiptNo());
            tvOrderDate.setText(orderDetail.getFDate());
        }
    }

    /**
     * Fills the footer from the loaded order; the payable total is computed here and reused by the
     * payment button.
     */
    private void bindPriceInfo() {
        if (orderDetail == null) {
            tvAddAddress.setVisibility(View.VISIBLE);
        } else {
            tvTotalPrice.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStr(orderDetail.getFAmount())));
            tvFreight.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStr(orderDetail.getFFreight())));
            double fShopCouponAmount = orderDetail.getFShopCouponAmount();
            // The shop coupon is always shown as a deduction with a leading minus, even when the
            // amount is zero.
            tvShopCouponAmount.setText("-" + getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(fShopCouponAmount) + "元");
            tvLocation.setText(orderDetail.getFShopCityName());
            String total = orderDetail.getFAmount();
            double calculateTotal = 0;
            try {
                // Payable equals the order amount plus the discount minus the shop coupon. An
                // amount of "100", a discount stored as -20 and a shop coupon of 5 give 100 + (-20
                // - 5) = 75. If the amount text does not parse, total keeps the raw text and
                // calculateTotal stays 0.
                calculateTotal = Double.valueOf(orderDetail.getFAmount()) + Double.valueOf(orderDetail.getfDiscountAmount() - fShopCouponAmount);
                total = String.valueOf(calculateTotal);
            } catch (Exception ignored) {
            }
            // Stored before display so that the payment screen receives the same number the footer
            // shows.
            totalPayable = calculateTotal;
            tvTotalPayPrice.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrDouble(total)));
            tvTotalOrderPrice.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrDouble(total)));
            // The branch is chosen by the state text, not by flag: pending orders show the coupon
            // only if one is attached, and every other state goes through updateCouponInfo.
            if ("待付款".equals(orderDetail.getFState())) {
                //待付款
                if (!TextUtils.isEmpty(orderDetail.getFCouponName())) {
                    //存在优惠券
                    tvStatusName.setText("需付款");
                    // The name is filled in and then hidden at once; the amount and label views
                    // carry the coupon here.
                    tvCouponName.setText(TextUtils.isEmpty(orderDetail.getFCouponName()) ? "无" : orderDetail.getFCouponName());
                    tvCouponName.setVisibility(View.GONE);
                    tvCouponPrice.setVisibility(View.VISIBLE);
                    tvCouponPrice.setText(NumberUtils.doubleProcessInt(orderDetail.getfDiscountAmount()) + "元");
                    tvCouponType.setVisibility(View.VISIBLE);
                    tvCouponType.setText(NumberUtils.doubleProcessInt(Math.abs(orderDetail.getfDiscountAmount())) + "元" + orderDetail.getFCouponName());
                } else {
                    //不存在使用优惠券
                    tvCouponPrice.setVisibility(View.GONE);
                    // With no coupon attached, the coupon name line is left for getAllTicket,
                    // which fills in the count of usable coupons after its reply.
                    tvCouponType.setVisibility(View.GONE);
                }

            } else {
                //已退款 或者 已付款
                tvStatusName.setText("退货".equals(orderDetail.getFState()) ? "已退款" : "已付款");
                updateCouponInfo();
            }
        }
    }

    /**
     * Uses the absolute value of the discount, so a discount stored as -20 or as 20 both count as
     * present and give a label built from 20, "元" and the coupon name.
     */
    private void updateCouponInfo() {
        tvCouponName.setVisibility(View.GONE);
        String couponInfo;
        double fDiscountAmount = Math.abs(orderDetail.getfDiscountAmount());
        if (fDiscountAmount > 0) {
            tvCouponPrice.setVisibility(View.VISIBLE);
            tvCouponType.setVisibility(View.VISIBLE);
            tvCouponPrice.setText(NumberUtils.doubleProcessInt(orderDetail.getfDiscountAmount()) + "元");
            couponInfo = NumberUtils.doubleProcessInt(fDiscountAmount) + "元" + orderDetail.getFCouponName();
            tvCouponType.setText(couponInfo);
        } else {
            // With no discount the amount and label lines are hidden, and only the coupon name, or
            // "无" when it is empty, is shown.
            tvCouponPrice.setVisibility(View.GONE);
            tvCouponType.setVisibility(View.GONE);
            tvCouponName.setVisibility(View.VISIBLE);
            couponInfo = TextUtils.isEmpty(orderDetail.getFCouponName()) ? "无" : orderDetail.getFCouponName();
            tvCouponName.setText(couponInfo);
        }
    }

    /**
     * The flag picks the bottom bar. "1" shows cancel and pay, "3" shows evaluate or view
     * evaluation, and "2" and "4" hide the bar. Any other value leaves the views as they were.
     */
    private void updateActionButton() {
        if (orderDetail == null)
            return;
        switch (orderDetail.getFlag()) {
            case "1":
                //待付款
                recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(this, 50));
                llBottom.setVisibility(View.VISIBLE);
                viewDi.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnOrder.setVisibility(View.VISIBLE);
                btnOrder.setText("立即付款");
                // Changing the button's id is what routes its click: onClick switches on these
                // ids, and btnOrder's listener was set to this activity in initData.
                btnOrder.setId(R.id.order_wait_pay);
                break;
            case "2":
            case "4":
                // The padding is reset to zero because the bottom bar is hidden.
                recyclerView.setPadding(0, 0, 0, 0);
                llBottom.setVisibility(View.GONE);
                viewDi.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnOrder.setVisibility(View.GONE);
                break;
            case "3":
                recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(this, 50));
                llBottom.setVisibility(View.VISIBLE);
                viewDi.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnOrder.setVisibility(View.VISIBLE);
                // An evaluate status of "0" means no evaluation yet; any other value, null
                // included, falls to the view-evaluation button.
                if (String.valueOf(0).equals(orderDetail.getFEvaluateStatus())) {
                    //未评价
                    btnOrder.setText("立即评价");
                    btnOrder.setId(R.id.order_add_evaluate);
                } else {
                    //查看评论
                    btnOrder.setText("查看评价");
                    btnOrder.setId(R.id.order_show_evaluate);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_add_evaluate:
                EvaluateActivity.start(this, orderId);
                break;
            case R.id.order_show_evaluate:
                EvaluateShowActivity.start(this, orderId);
                break;
            case R.id.order_wait_pay:
                // Passes the total computed in bindPriceInfo together with the order's sale id and
                // receipt number.
                OrderPayActivity.start(this, totalPayable, orderDetail.getFSaleOrderID(), orderDetail.getFReceiptNo());
                break;
            case R.id.ll_coupons:
                // Returns early so a tap before coupons have loaded, or when none are usable,
                // opens nothing.
                if (couponList.size() <= 0) {
                    return;
                }
                couponPopup = XPopup.get(this);
                // The callback fires on every dismiss, whether after a tap on an item or on the
                // close icon, so each close sends a coupon update.
                couponPopup.setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        boolean flag = false;
                        // The popup allows at most one checked coupon; when none is checked the
                        // update is sent with an empty coupon id, which the request uses to clear
                        // the coupon.
                        for (CouponModel coupon : couponList) {
                            if (coupon.isChecked()) {
                                flag = true;
                                selectedCoupon = coupon;
                            }
                        }
                        if (flag) {
                            updateSaleorder(orderId, selectedCoupon.getFDiscountCouponID(), AccountHelper.getUserId(), 0);
                        } else {
                            updateSaleorder(orderId, "", AccountHelper.getUserId(), 0);
                        }
                    }
                });
                // The popup is given couponList itself, so its item taps change the same objects
                // this callback scans.
                couponPopup.asCustom(new CouponSelectPopup(this, couponList)).show();
                break;
            // The address row is clickable but has no action in this handler.
            case R.id.rl_address:
                break;
            case R.id.fShopName:
                if (orderDetail != null) {
                    // An empty supplier relation id sends the user to the store detail page for
                    // the shop id; otherwise the merchant list opens filtered by that relation id.
                    if (TextUtils.isEmpty(orderDetail.getFSupplierRelationID())) {
                        //普通的门店
                        StoresDetailActivity.start(this, orderDetail.getfShopID());
                    } else {
                        //商家
                        ShopActivity.start(OrderDetailActivity.this, "商家列表",
                                orderDetail.getFSupplierRelationID(),
                                "", true);
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Posts an event with an empty name and no payload before the activity is torn down, so
        // subscribers receive it while this screen still exists.
        EventBus.getDefault().post(new ScreenNameHolder("", null));
        super.onDestroy();
    }

    /**
     * Also called again after a coupon update, so every binding step here must tolerate running
     * twice over the same views and lists.
     */
    public void queryOrderDetail(String id) {
        final Call<ApiResult<OrderDetailModel>> call = ApiClient.get().appNetService().queryOrderDetail(id);
        call.enqueue(new Callback<ApiResult<OrderDetailModel>>() {
            @Override
            public void onResponse(Call<ApiResult<OrderDetailModel>> call, Response<ApiResult<OrderDetailModel>> response) {
                ApiResult<OrderDetailModel> result = response.body();
                if (result != null && result.isSuccess()) {
                    // A success reply with no data returns before any binding, so the screen keeps
                    // its previous content.
                    orderDetail = result.data;
                    if (orderDetail == null)
                        return;
                    // The button is set first, then header and footer; the price binding must run
                    // before any payment click because it sets totalPayable.
                    updateActionButton();
                    bindOrderInfo();
                    bindPriceInfo();
                    orderGoods.clear();
                    List<OrderDetailModel.ListBeanX> data = orderDetail.getList();
                    if (data != null) {
                        orderGoods.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                    String fTypeCategory = orderDetail.getFTypeCategory();
                    // The top part of the footer is hidden only when the category is exactly "1";
                    // a null or other category keeps it visible.
                    llFvTop.setVisibility("1".equals(fTypeCategory) && !TextUtils.isEmpty(fTypeCategory) ? View.GONE : View.VISIBLE);
                    //更新优惠券
                    if ("待付款".equals(orderDetail.getFState())) {
                        getAllTicket();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<OrderDetailModel>> call, Throwable t) {
                ToastUtils.showShort("加载订单详情失败，请检查网络");
            }
        });
    }

    /**
     * Type 0 is sent first and, when it succeeds, the same call is repeated with type 1; an empty
     * coupon id means no coupon is chosen.
     */
    public void updateSaleorder(String id, String fDiscountCouponID, String fMemberID, int type) {
        ApiClient.get().appNetService().updateSaleorder(id, fDiscountCouponID, fMemberID, type)
                .enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        ApiResult<String> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                // If no coupon has been selected in this screen and the order
                                // carries none, nothing changed: the chain stops after the first
                                // call. Otherwise type 0 is followed by type 1, and then the detail
                                // is queried again, which rebinds prices and refetches coupons.
                                if (selectedCoupon == null && TextUtils.isEmpty(orderDetail.getFCouponName()))
                                    return;
                                //type为0时再以1调用一次，之后重新查询订单
                                if (type == 0) {
                                    updateSaleorder(id, fDiscountCouponID, fMemberID, 1);
                                } else {
                                    queryOrderDetail(orderId);
                                }
                            } else {
                                // An unsuccessful reply stops the chain and shows the server
                                // message, so no reload happens and the screen keeps its old
                                // prices.
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        ToastUtils.showShort("优惠券更新失败，请检查网络");
                    }
                });
    }

    /**
     * A non-static inner class, so it can reach the activity; it edits the checked flags of the
     * list it was given and does not send any request itself.
     */
    class CouponSelectPopup extends BottomPopupView {

        private List<CouponModel> coupons;

        public CouponSelectPopup(@NonNull Context context, List<CouponModel> couponList) {
            super(context);
            // The reference is kept as given, not copied, which is how selections reach the
            // activity's dismiss callback.
            this.coupons = couponList;

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_order_coupon;
        }

        @Override
        protected int getMaxHeight() {
            // Caps the popup at two thirds of the window height; integer division runs first, so a
            // 1000-pixel window gives 333 * 2 = 666.
            return XPopupUtils.getWindowHeight(getContext()) / 3 * 2;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            BaseQuickAdapter<CouponModel, BaseViewHolder> couponAdapter = new BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_order_coupon, coupons) {
                @Override
                protected void convert(BaseViewHolder viewHolder, CouponModel item) {
                    viewHolder.setText(R.id.tv_date, "有效期至：" + item.getFEndDate());
                    viewHolder.setText(R.id.tv_ticket_content, item.getfExplain());
                    viewHolder.setText(R.id.fAmount, "总额：" + NumberUtils.doubleProcessStr(item.getFTotalAmount()) + "元");
                    viewHolder.setText(R.id.tv_name, item.getFSupplierRelationName() + " · " + item.getFType());
                    viewHolder.setText(R.id.tv_price, NumberUtils.doubleProcessStr(item.getFBalanceAmount()));
                    RoundedImageView imageView = viewHolder.getView(R.id.iv_img);
                    Glide.with(CouponSelectPopup.this.getContext()).load(item.getFUrl()).into(imageView);
                    // A checked coupon gets the selected background; this redraw is what makes the
                    // single selection visible.
                    viewHolder.setBackgroundRes(R.id.rl_item, item.isChecked() ? R.mipmap.bg_order_selected : R.drawable.bg_order_coupon);

                }
            };
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponModel coupon = (CouponModel) adapter.getItem(position);
                    if (coupon != null) {
                        // Single-choice toggle: tapping an unchecked coupon clears every other
                        // flag and checks it, while tapping the checked one leaves none checked.
                        if (!coupon.isChecked()) {
                            for (CouponModel data : coupons) {
                                data.setChecked(false);
                            }
                            coupon.setChecked(true);
                        } else {
                            coupon.setChecked(false);
                        }
                        adapter.notifyDataSetChanged();
                        // The popup closes after each tap, so the activity's dismiss callback
                        // sends the new choice at once.
                        dismiss();
                    }
                }
            });
            recyclerView.setAdapter(couponAdapter);
            findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing by the icon also triggers the dismiss callback, which resends
                    // whatever coupon is currently checked.
                    dismiss();
                }
            });
        }
    }

}
