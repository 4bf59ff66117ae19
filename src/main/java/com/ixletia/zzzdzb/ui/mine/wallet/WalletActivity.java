/*
 * Shows the signed-in user's wallet balance and links to the balance-detail and recharge screens.
 * Setup registers the activity with ActivityStack, sets the toolbar and title, then starts one
 * asynchronous balance query. A successful response writes the formatted amount into the bound
 * text view; a server error shows its message as a toast. The pending call is kept in balanceCall
 * so that a repeat query or onDestroy can cancel it.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.NumberUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的零钱
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.wallet)
    AppCompatTextView mWalletView;

    /**
     * Holds the pending request so it can be cancelled when a new query starts or the screen
     * closes.
     */
    private Call<ApiResult<Double>> balanceCall;

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "WalletActivity");
        initToolbar();
        setTitle("我的零钱");
        loadBalance(AccountHelper.getUserId());
    }

    @OnClick({R.id.recharge, R.id.account_details})
    void click(View view) {
        switch (view.getId()) {
            // Passing false opens the detail list in balance mode, not recharge mode.
            case R.id.account_details:
                // 零钱明细
                WalletDetailActivity.start(this, false);
                break;
            case R.id.recharge:
                // 充值
                WalletPayActivity.start(this);
                break;
        }
    }

    /**
     * 查询零钱余额
     */
    private void loadBalance(String userId) {
        // Any pending query is cancelled first, so only the latest response can update
        // mWalletView.
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        balanceCall = ApiClient.get().appNetService().queryChange(userId);
        balanceCall.enqueue(new Callback<ApiResult<Double>>() {
            @Override
            public void onResponse(Call<ApiResult<Double>> call, Response<ApiResult<Double>> response) {
                ApiResult<Double> result = response.body();
                // A null body, such as from a non-2xx response, is ignored and the earlier text
                // stays.
                if (result != null) {
                    if (result.isSuccess()) {
                        Double balance = result.data;
                        mWalletView.setText(NumberUtils.doubleProcessInt(balance));
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<Double>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onResponse from writing to the view after teardown.
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        super.onDestroy();
    }
}
