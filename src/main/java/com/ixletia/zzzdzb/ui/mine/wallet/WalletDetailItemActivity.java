/*
 * Shows one wallet transaction, with layout and wording picked by an integer type from the intent.
 * Types 1, 2 and 3 fetch the record from the server by receipt id and bind the response. Any other
 * type binds the serialized model passed in the intent, with no request. bindModel fills amount,
 * color, label, time, kind, receipt number, payment method, balance and remark, varying the time
 * and kind text by detailType, so detailType must be set before any binding. Types 1 and 2 show
 * the payment-method and balance rows; the others hide them.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.WalletDetailModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.NumberUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 交易详情（充值详情，支付详情，充值明细详情，零钱明细详情）
 */
public class WalletDetailItemActivity extends BaseActivity {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_czje)
    TextView tvCzje;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_lx)
    TextView tvLx;
    @BindView(R.id.rl_zffs)
    RelativeLayout rlZffs;
    @BindView(R.id.tv_jydh)
    TextView tvJydh;
    @BindView(R.id.tv_zhifufangshi)
    TextView tvZhifuFangshi;
    @BindView(R.id.rl_sylq)
    RelativeLayout rlSylq;
    @BindView(R.id.tv_sylq)
    TextView tvSylq;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Defaults to 0, which takes the balance-detail branch in both switches.
     */
    private int detailType = 0;
    private String receiptPayId;
    private Call<ApiResult<WalletDetailModel>> payCall;
    private WalletDetailModel detailModel;

    /**
     * model may be null; it is read only when detailType is outside 1 to 3.
     */
    public static void start(Context context, int detailType, String receiptPayId, WalletDetailModel model) {
        Intent starter = new Intent(context, WalletDetailItemActivity.class);
        starter.putExtra("EXTRA_ARG1", detailType);
        starter.putExtra("EXTRA_ARG2", receiptPayId);
        starter.putExtra("extra_model", model);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail_item;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "WalletDetailItemActivity");
        initToolbar();
        detailType = getIntent().getIntExtra("EXTRA_ARG1", 0);
        receiptPayId = getIntent().getStringExtra("EXTRA_ARG2");
        // Null when the extra is absent, as on the recharge path, which passes null.
        detailModel = (WalletDetailModel) getIntent().getSerializableExtra("extra_model");
        switch (detailType) {
            case 1:
                // 充值详情
                setTitle("充值详情");
                rlZffs.setVisibility(View.VISIBLE);
                rlSylq.setVisibility(View.VISIBLE);
                // The user id goes into loadPayDetail's parameter named customerId.
                loadPayDetail(receiptPayId, AccountHelper.getUserId());
                break;
            case 2:
                // 支付详情
                setTitle("支付详情");
                rlZffs.setVisibility(View.VISIBLE);
                rlSylq.setVisibility(View.VISIBLE);
                loadPayDetail(receiptPayId, AccountHelper.getUserId());
                break;
            case 3:
                // 充值明细详情
                setTitle("充值明细");
                rlZffs.setVisibility(View.GONE);
                rlSylq.setVisibility(View.GONE);
                loadPayDetail(receiptPayId, AccountHelper.getUserId());
                break;
            default:
                // 零钱明细详情
                setTitle("零钱明细");
                rlZffs.setVisibility(View.GONE);
                rlSylq.setVisibility(View.GONE);
                // No request is made; a null model leaves every field at its layout default.
                bindModel(detailModel);
                break;
        }
    }

    private void bindModel(WalletDetailModel model) {
        if (model != null) {
            // The kinds "充值" and "支出" are mapped to type codes "1" and "2" on the model itself,
            // replacing any type already set. Other kinds keep their current type.
            if ("充值".equals(model.getFType())) {
                model.setType("1");
            } else if ("支出".equals(model.getFType())) {
                model.setType("2");
            }

            // The amount must parse as a number or Double.valueOf throws; only its absolute value
            // is shown, with the sign taken from the type.
            Double doubleValue = Math.abs(Double.valueOf(model.getFAmount()));

            if ("2".equals(model.getType())) {
                // 支出
                tvCzje.setTextColor(ContextCompat.getColor(this, R.color.price_color));
                if (doubleValue == 0) {
                    tvCzje.setText("0元");
                } else {
                    tvCzje.setText("-" + NumberUtils.doubleProcessInt(doubleValue) + "元");
                }
                // For detailType 1 this label is replaced further down.
                tvPriceTip.setText("出账金额");
            } else {
                // 充值
                tvCzje.setTextColor(ContextCompat.getColor(this, R.color.price_add_color));
                if (doubleValue == 0) {
                    tvCzje.setText("0元");
                } else {
                    tvCzje.setText("+" + NumberUtils.doubleProcessInt(doubleValue) + "元");
                }
                tvPriceTip.setText("入账金额");
            }

            String fDate = model.getFDate();
            // Keeps at most 19 characters, and shorter or empty dates pass through. A null date
            // shows as "null" after the prefix in types 1 and 2.
            if (!TextUtils.isEmpty(fDate) && fDate.length() > 19) {
                fDate = fDate.substring(0, 19);
            }
            switch (detailType) {
                case 1:
                    tvXdsj.setText("付款时间：" + fDate);
                    tvLx.setText(model.getFType());
                    tvPriceTip.setText("充值金额");
                    break;
                case 2:
                    tvXdsj.setText("付款时间：" + fDate);
                    tvLx.setText(model.getFType());
                    break;
                case 3:
                    tvXdsj.setText(fDate);
                    tvLx.setText(model.getFType());
                    break;
                default:
                    tvXdsj.setText(fDate);
                    // Balance-detail rows show getTypeValue instead of the raw kind string.
                    tvLx.setText(model.getTypeValue());
                    break;
            }
            tvJydh.setText(model.getFReceiptNo());
            tvZhifuFangshi.setText(model.getFPaymentType());
            // The balance text is set even for types 0 and 3, where its row is hidden.
            tvSylq.setText(NumberUtils.doubleProcessStr(model.getFBeginAmount()));
            tvRemark.setText(model.getFRemark());
        }
    }

    /**
     * 查询交易详情
     */
    private void loadPayDetail(String detailId, String customerId) {
        // Cancels any pending detail query so that only the latest response is bound.
        if (payCall != null && !payCall.isCanceled()) {
            payCall.cancel();
        }
        payCall = ApiClient.get().appNetService().payDetail(detailId, customerId);
        payCall.enqueue(new Callback<ApiResult<WalletDetailModel>>() {
            @Override
            public void onResponse(Call<ApiResult<WalletDetailModel>> call,
                                   Response<ApiResult<WalletDetailModel>> response) {
                ApiResult<WalletDetailModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        WalletDetailModel data = result.data;
                        // A successful response with null data binds nothing, because bindModel
                        // ignores null.
                        bindModel(data);
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<WalletDetailModel>> call, Throwable t) {
                // Cancelled calls fail quietly; any other failure shows a retry toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("加载失败，请稍后重试");
                }
            }
        });
    }
}
