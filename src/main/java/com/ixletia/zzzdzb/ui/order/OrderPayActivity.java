/*
 * Shows the amount due for one order and lets the user pay it from the account balance or through
 * WeChat Pay. initData reads the amount, order id and order reference from the launching Intent,
 * shows the amount and starts a balance query. The reply to that query enables or disables the
 * balance option by comparing the balance with amount. onViewClicked keeps payType in step with
 * the two option views; the pay button then either confirms in a dialog and calls updateSaleorder,
 * or calls requestWxPay, which hands the server's signed order to the WeChat SDK. Each path stores
 * a PayTempModel through AccountHelper before moving on, with flag "0" for balance and "1" for
 * WeChat.
 */
package com.ixletia.zzzdzb.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.LoadingCallback;
import app.popup.ConfirmDialog;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.OrderDetailModel;
import com.ixletia.zzzdzb.entity.PayTempModel;
import com.ixletia.zzzdzb.entity.WxPayModel;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletPaySuccessActivity;
import com.ixletia.zzzdzb.utils.ClickUtils;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：订单支付
 */
public class OrderPayActivity extends BaseActivity {


    /**
     * The six view fields are assigned by OrderPayActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_residue_price)
    TextView tvResiduePrice;
    /**
     * Has no click handler; its background switches between the normal and highlight images to
     * show whether balance payment is available.
     */
    @BindView(R.id.pay_for)
    ImageView payFor;


    @BindView(R.id.img_pay_for)
    ImageView imgPayFor;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.go_pay)
    RoundTextView goPay;

    /**
     * Starts from the Intent extra and may be recomputed by queryOrderDetail; it is compared with
     * the balance and sent to the server as a string.
     */
    private double amount;

    /**
     * Set to true only by a successful balance reply whose balance is at least amount; while
     * false, taps on the balance option are ignored.
     */
    private boolean balanceEnough = false;

    /**
     * 支付类型 1：余额，2：微信
     */
    private int payType = 0;

    private String orderId;
    /**
     * Sent only on the WeChat path; updateSaleorder is called with an empty string instead.
     */
    private String orderRef;

    /**
     * Kept in a field so the confirm listener can dismiss the same popup it belongs to.
     */
    private XPopup dialog;

    /**
     * Assigned only in queryOrderDetail's success branch.
     */
    private OrderDetailModel orderDetail;


    /**
     * The extra keys here must match those read in initData; the amount travels under "extra_id"
     * as a double.
     */
    public static void start(Context context, double amount,String orderId,String orderRef) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("extra_id", amount);
        intent.putExtra("EXTRA_ARG1", orderId);
        intent.putExtra("EXTRA_ARG2", orderRef);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("支付");

        // A missing amount extra reads as 0, and then any non-negative balance counts as enough.
        amount = getIntent().getDoubleExtra("extra_id", 0);
        orderId = getIntent().getStringExtra("EXTRA_ARG1");
        orderRef = getIntent().getStringExtra("EXTRA_ARG2");


        tvPrice.setText(NumberUtils.doubleNumber(amount, "##.00"));

        // The balance option starts disabled and unselected, so it cannot be chosen until
        // queryBalance's reply has compared balance and amount.
        imgPayFor.setEnabled(false);
        imgPayFor.setSelected(false);
        payFor.setBackgroundResource(R.mipmap.btn_lqzf_normal);
        imgWechat.setSelected(false);

        queryBalance(AccountHelper.getUserId());
    }

    @OnClick({R.id.img_pay_for, R.id.img_wechat, R.id.go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_pay_for:
                // Returns without changing payType or styling while the balance is unknown or too
                // low.
                if (!balanceEnough) {

                    return;
                }
                payType = 1;
                imgPayFor.setSelected(true);
                imgWechat.setSelected(false);

                goPay.setEnabled(true);
                break;
            case R.id.img_wechat:
                payType = 2;
                goPay.setEnabled(true);

                imgPayFor.setSelected(false);
                imgWechat.setSelected(true);
                break;
            case R.id.go_pay:
                // The pay tap goes on only when ClickUtils.noDoubleClick() returns true; with
                // payType still 0 neither branch below runs.
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }
                if (payType == 1) {
                    // Balance payment needs an explicit confirmation; only the dialog's confirm
                    // listener calls updateSaleorder.
                    dialog = XPopup.get(this)
                            .asCustom(
                                    new ConfirmDialog(this, "确认支付？",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    AccountHelper.setPayType(2);
                                                    // Passes an empty order reference and the user id as
                                                    // the customerID argument.
                                                    updateSaleorder(orderId, "", AccountHelper.getUserId());

                                                }
                                            }));
                    dialog.show();
                }else if (payType == 2){
                    AccountHelper.setPayType(2);
                    // The amount is sent via String.valueOf, so 95.5 becomes "95.5", not the
                    // two-decimal text shown in tvPrice.
                    requestWxPay(orderId,orderRef,String.valueOf(amount),AccountHelper.getCustomerId(),AccountHelper.getUserId(), "YOUR_WECHAT_APP_ID");

                }
                break;
            default:
                return;
        }

        // Choosing either option repaints the pay button orange with white text; a tap on the pay
        // button itself leaves its style alone.
        if (view.getId() != R.id.go_pay) {
            goPay.getDelegate().setBackgroundColor(ColorUtils.getColor(this, R.color.color_FF6600));
            goPay.setTextColor(ColorUtils.getColor(this, R.color.white));
        }
    }

    /**
     * 查询订单详情
     *
     * @param orderId
     */
    public void queryOrderDetail(String orderId) {
        ApiClient.get().appNetService().queryOrderDetail(orderId)
                .enqueue(new LoadingCallback<ApiResult<OrderDetailModel>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<OrderDetailModel>> call, Response<ApiResult<OrderDetailModel>> response) {
                        // super.onResponse runs first so LoadingCallback sees every reply,
                        // including failed ones.
                        super.onResponse(call, response);
                        ApiResult<OrderDetailModel> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                orderDetail = result.data;
                                if (orderDetail != null) {
                                    // Net amount is the parsed order amount minus the shop coupon
                                    // plus the discount amount, e.g. "100.00" - 10 + 5 gives 95.0.
                                    amount = Double.valueOf(orderDetail.getFAmount())-orderDetail.getFShopCouponAmount()+orderDetail.getfDiscountAmount();
                                    tvPrice.setText(NumberUtils.doubleNumber(amount, "##.00"));
                                }


                            }
                        }
                        // The balance is queried again even when the detail request fails, so the
                        // balance check always uses the latest amount.
                        queryBalance(AccountHelper.getUserId());

                    }
                });
    }

    /**
     * 订单修改
     *
     * @param orderId    订单id
     * @param orderRef   订单号
     * @param customerID 用户id
     */
    public void updateSaleorder(String orderId, String orderRef, String customerID) {
        // Uses a plain Callback, so no loading state is shown; a reply with a null body does
        // nothing.
        ApiClient.get().appNetService().updateSaleorder(orderId, orderRef, customerID, 1)
                .enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        ApiResult<String> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                PayTempModel payTempModel = new PayTempModel();
                                payTempModel.setfSaleOrderID(orderId);
                                payTempModel.setfCustomerID(AccountHelper.getCustomerId());
                                payTempModel.setfUserID(AccountHelper.getUserId());
                                payTempModel.setFlag("0");
                                payTempModel.setfAmount(String.valueOf(amount));
                                // The pay record is saved before the success screen opens, and
                                // finish() keeps Back from returning to this screen.
                                AccountHelper.saveCurrentPayModel(payTempModel);
                                WalletPaySuccessActivity.start(OrderPayActivity.this);
                                finish();
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        ToastUtils.showShort("网络异常，请重试");
                    }
                });
    }

    /**
     * Held so a newer balance query cancels the one still running, leaving only the latest reply
     * to update the views.
     */
    Call<ApiResult<Double>> balanceCall;

    /**
     * 查询余额
     *
     * @param userId 用户id
     */
    private void queryBalance(String userId) {
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        balanceCall = ApiClient.get().appNetService().queryChange(userId);
        balanceCall.enqueue(new Callback<ApiResult<Double>>() {
            @Override
            public void onResponse(Call<ApiResult<Double>> call, Response<ApiResult<Double>> response) {
                ApiResult<Double> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        Double balance = result.data;
                        if (balance != null) {
                            try {

                                // Example: balance 50.00 and amount 95.00 disable both the balance
                                // option and the pay button and show the shortfall text.
                                if (balance < amount) {
                                    //余额不足
                                    balanceEnough = false;
                                    imgPayFor.setEnabled(false);
                                    goPay.setEnabled(false);

                                    imgPayFor.setSelected(false);
                                    payFor.setBackgroundResource(R.mipmap.btn_lqzf_normal);
                                    tvResiduePrice.setText("（剩余¥" + NumberUtils.doubleNumber(balance, "##.00") + "元,余额不足）");
                                } else {
                                    // A sufficient balance preselects balance payment, so the pay
                                    // button works without any option tap.
                                    balanceEnough = true;
                                    payType = 1;
                                    goPay.setEnabled(true);
                                    goPay.getDelegate().setBackgroundColor(ColorUtils.getColor(OrderPayActivity.this, R.color.color_FF6600));
                                    goPay.setTextColor(ColorUtils.getColor(OrderPayActivity.this, R.color.white));

                                    imgPayFor.setEnabled(true);
                                    imgPayFor.setSelected(true);
                                    payFor.setBackgroundResource(R.mipmap.btn_lqzf_highlight);
                                    tvResiduePrice.setText("（剩余¥" + NumberUtils.doubleNumber(balance, "##.00") + "元）");
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            // Failures, cancellations included, are silent and leave the balance option in its
            // current state.
            @Override
            public void onFailure(Call<ApiResult<Double>> call, Throwable t) {

            }
        });
    }

    /**
     * Held so a repeated WeChat request cancels the earlier one before it can start a second
     * payment.
     */
    Call<ApiResult<WxPayModel>> wxPayCall;

    /**
     * 微信支付接口
     *
     * @param fSaleOrderID 销售单id
     * @param orderRef     单号
     * @param Amount       金额
     * @param fCustomerID  客户id
     * @param fUserID      用户id
     * @param APP_ID       appid
     */
    private void requestWxPay(String fSaleOrderID, String orderRef, String Amount, String fCustomerID, String fUserID, String APP_ID) {

        if (wxPayCall != null && !wxPayCall.isCanceled()) {
            wxPayCall.cancel();
        }
        wxPayCall = ApiClient.get().appNetService().wxPay(fSaleOrderID, orderRef, Amount, fCustomerID, fUserID, APP_ID);
        wxPayCall.enqueue(new Callback<ApiResult<WxPayModel>>() {
            @Override
            public void onResponse(Call<ApiResult<WxPayModel>> call, Response<ApiResult<WxPayModel>> response) {
                ApiResult<WxPayModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        WxPayModel bean = result.data;
                        if (bean != null) {
                            PayTempModel payTempModel = new PayTempModel();
                            payTempModel.setfSaleOrderID(fSaleOrderID);
                            payTempModel.setfCustomerID(AccountHelper.getCustomerId());
                            payTempModel.setfUserID(AccountHelper.getUserId());
                            // Flag "1" marks a WeChat payment, as opposed to "0" written by the
                            // balance path.
                            payTempModel.setFlag("1");
                            payTempModel.setfAmount(Amount);
                            AccountHelper.saveCurrentPayModel(payTempModel);
                            startWechatPay(bean);
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }


            }

            @Override
            public void onFailure(Call<ApiResult<WxPayModel>> call, Throwable t) {
                // A call cancelled by a newer request ends here too, so it shows no toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("网络异常，请重试");
                }
            }
        });
    }

    /**
     * Builds a PayReq from the server's signed fields and sends it through the WeChat SDK; the
     * payment outcome is not handled in this class.
     */
    private void startWechatPay(WxPayModel data) {

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // The app must be registered with the SDK before sendReq is called.
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        // The request's appId comes from the server reply, while the API object is created with
        // the constant passed above.
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageInfo();
        req.sign = data.getSign();
        req.extData = "app data";
        api.sendReq(req);
    }
}
