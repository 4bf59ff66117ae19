/*
 * Lets the user top up the wallet through WeChat Pay. The WeChat icon must be tapped first to set
 * wechatSelected. A later tap on the pay button then checks that a customer id exists and that the
 * amount parses as a number. It then asks the server for a payment order, saves a PayTempModel
 * through AccountHelper and passes the returned order fields to the WeChat SDK. Each new request
 * cancels any earlier one still pending, so at most one is in flight.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.popup.ConfirmDialog;

import com.lxj.xpopup.XPopup;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.tencent.mm.opensdk.modelpay.PayReq;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.PayTempModel;
import com.ixletia.zzzdzb.entity.WxPayModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.flyco.roundview.RoundTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPayActivity extends BaseActivity {
    @BindView(R.id.payWayTvPrice)
    AppCompatEditText payWayTvPrice;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.go_pay)
    RoundTextView goPay;

    /**
     * Starts false and is only ever set to true in this class, so once chosen, WeChat stays
     * selected. While it is false, tapping go_pay only hides the keyboard.
     */
    private boolean wechatSelected = false;

    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private XPopup payDialog;

    /**
     * The most recent payment request, kept so that a repeat tap can cancel it before starting
     * another.
     */
    Call<ApiResult<WxPayModel>> wxPayCall;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_pay_way;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("充值");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletPayActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.go_pay, R.id.img_wechat})
    void click(View view) {
        switch (view.getId()) {
            case R.id.go_pay:
                // Runs on every go_pay tap, before any of the checks below.
                KeyboardUtils.hideSoftInput(this);
                if (wechatSelected) {
                    String customerId = AccountHelper.getCustomerId();
                    // With no customer id, no request is sent. The user sees a dialog whose
                    // listener dismisses it and finishes this activity.
                    if (TextUtils.isEmpty(customerId)) {
                        payDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "提示！！", "请先联系客服，绑定套房后才能充值。", "取消", "确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        payDialog.dismiss();
                                        finish();
                                    }
                                }));
                        payDialog.show();
                        return;
                    }
                    // The text is trimmed, so input made only of spaces counts as empty and is
                    // rejected here.
                    String priceString = payWayTvPrice.getText().toString().trim();
                    if (TextUtils.isEmpty(priceString)) {
                        ToastUtils.showShort("请输入要充值的金额");
                        return;
                    }
                    // Double.valueOf throws NumberFormatException for text such as "12a", which
                    // lands in the catch. The parsed value is discarded and the server receives
                    // the trimmed string as typed, for example "10.50".
                    try {
                        // rejects amounts that are not numbers
                        Double.valueOf(priceString);
                        // Pay type 1 makes WalletPaySuccessActivity show its top-up texts, because
                        // it treats every value other than 2 that way.
                        AccountHelper.setPayType(1);
                        // Passes null for the first two ids and the current user id from
                        // AccountHelper.
                        requestWxPay(null, null, priceString, customerId, AccountHelper.getUserId(), "wxYOUR_APP_ID");
                    } catch (Exception e) {
                        ToastUtils.showShort("请输入正确的充值金额");
                        return;
                    }
                }
                break;
            case R.id.img_wechat:
                wechatSelected = true;
                imgWechat.setSelected(true);
                goPay.getDelegate().setBackgroundColor(ColorUtils.getColor(this, R.color.color_FF6600));
                goPay.setTextColor(ColorUtils.getColor(this, R.color.white));
                break;
        }
    }

    /**
     * Sends the payment-order request asynchronously. On a successful result with data, it records
     * the pending payment and launches WeChat Pay.
     */
    private void requestWxPay(String ysId, String couponId, String payPrice, String customerId, String userId, String appId) {

        // Cancels an unfinished earlier request first. Its callback then reaches onFailure, where
        // the cancelled check keeps it silent.
        if (wxPayCall != null && !wxPayCall.isCanceled()) wxPayCall.cancel();
        wxPayCall = ApiClient.get().appNetService().wxPay(ysId, couponId, payPrice, customerId, userId, appId);
        wxPayCall.enqueue(new Callback<ApiResult<WxPayModel>>() {
            @Override
            public void onResponse(Call<ApiResult<WxPayModel>> call, Response<ApiResult<WxPayModel>> response) {
                // Retrofit returns a null body for non-2xx responses, and in that case nothing is
                // shown to the user.
                ApiResult result = response.body();
                if (result != null) {//加载数据
                    if (result.isSuccess()) {
                        WxPayModel model = (WxPayModel) result.data;
                        // A successful result that has no data does nothing.
                        if (model != null) {
                            // Saved before WeChat is launched so that WalletPaySuccessActivity can
                            // read it back with getCurrentPayModel. No sale order id is set here.
                            PayTempModel payModel = new PayTempModel();
                            payModel.setfCustomerID(AccountHelper.getCustomerId());
                            payModel.setfUserID(AccountHelper.getUserId());
                            payModel.setFlag("1");
                            payModel.setfAmount(payPrice);
                            AccountHelper.saveCurrentPayModel(payModel);
                            launchWeChatPay(model);
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<WxPayModel>> call, Throwable t) {
                // Skips the toast when the call was cancelled by a newer tap, so only genuine
                // network errors are reported.
                if (!call.isCanceled()) ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Copies each field of the server's order one-to-one into a PayReq and sends it through the
     * WeChat SDK. The app is registered just before sending, and extData is a fixed string.
     */
    private void launchWeChatPay(WxPayModel model) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "wxYOUR_APP_ID");
        wxapi.registerApp("wxYOUR_APP_ID");
        PayReq req = new PayReq();
        req.appId          = model.getAppid();
        req.partnerId      = model.getPartnerid();
        req.prepayId       = model.getPrepayid();
        req.nonceStr       = model.getNoncestr();
        req.timeStamp      = model.getTimestamp();
        req.packageValue   = model.getPackageInfo();
        req.sign           = model.getSign();
        req.extData        = "app data";
        wxapi.sendReq(req);
    }

}
