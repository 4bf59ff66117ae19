/*
 * Shows the result screen after a payment or a wallet top-up. It reads the pay type and the saved
 * PayTempModel from AccountHelper, then picks the title and texts. It reports the payment to the
 * server, and on success posts an EventBus event and stores the receipt id. The detail button does
 * nothing until that id arrives. After that it opens WalletDetailItemActivity and closes this
 * screen.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.wrapper.ScreenNameHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.PaySuccessModel;
import com.ixletia.zzzdzb.entity.PayTempModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.flyco.roundview.RoundTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPaySuccessActivity extends BaseActivity {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_message)
    AppCompatTextView tvMessage;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.tv_back)
    RoundTextView tvBack;

    /**
     * Stays null until a successful paySuccess response supplies it, and it gates the detail
     * button.
     */
    private String receiptPayId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_pay_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registered under this name so that removeAllActivity, called from the back button,
        // closes this screen along with the others.
        ActivityStack.addActivity(this, "WalletPaySuccessActivity");
        initToolbar();
        // Type 2 shows the payment texts; every other value, including the 1 set by
        // WalletPayActivity for top-ups, shows the top-up texts.
        switch (AccountHelper.getPayType()) {
            case 2:
                setTitle("支付");
                tvMessage.setText("您已支付成功");
                tvShowDetail.setText("查看支付详情");
                break;
            default:
                setTitle("充值详情");
                tvMessage.setText("您已充值成功");
                tvShowDetail.setText("查看充值详情");
                break;
        }
        requestPaySuccess(AccountHelper.getCurrentPayModel());

    }

    private void requestPaySuccess(PayTempModel model) {
        // With no saved model, no request is made, receiptPayId stays null and the detail button
        // stays inert.
        if (model == null) return;
        ApiClient.get().appNetService().paySuccess(model.getfSaleOrderID(), model.getfAmount(), model.getfCustomerID(),
                model.getfUserID(), model.getFlag())
                .enqueue(new Callback<ApiResult<PaySuccessModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<PaySuccessModel>> call, Response<ApiResult<PaySuccessModel>> response) {
                        ApiResult result = response.body();
                        // An error result or a null body is ignored silently; only a network
                        // failure shows a toast.
                        if (result != null && result.isSuccess()) {
                            PaySuccessModel data = (PaySuccessModel) result.data;
                            if (data != null) {
                                // Posts only when data is present, so subscribers elsewhere hear
                                // of a confirmed payment, not of a failed request.
                                EventBus.getDefault().post(new ScreenNameHolder("", ""));
                                receiptPayId = data.getFReceiptPayID();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<PaySuccessModel>> call, Throwable t) {
                        Toast.makeText(WalletPaySuccessActivity.this, "网络异常，暂时无法查看详情", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletPaySuccessActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_back, R.id.tv_show_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Clears the whole ActivityStack, not only this screen.
                ActivityStack.removeAllActivity();
                break;
            case R.id.tv_show_detail:
                if (!TextUtils.isEmpty(receiptPayId)) {
                    // Finishes after opening the detail screen, so pressing back from the detail
                    // does not return here.
                    WalletDetailItemActivity.start(this, AccountHelper.getPayType(), receiptPayId, null);
                    finish();
                }
                break;
        }
    }
}
