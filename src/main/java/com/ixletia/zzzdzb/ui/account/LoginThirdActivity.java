/*
 * Shows a single-button screen for a third-party id passed in the extra_id extra; tapping the
 * button looks that id up on the server. A successful lookup with data is saved through
 * AccountHelper.loginDataSave, with no events posted and without closing the screen. A non-success
 * reply opens BindMobileActivity with the id and finishes this screen. Network failures are
 * ignored.
 */
package com.ixletia.zzzdzb.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.utils.ActivityStack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginThirdActivity extends BaseActivity {

    /**
     * The id travels under the key extra_id, which initViews reads back.
     */
    public static void start(Context context,String extraId){
        Intent intent = new Intent(context,LoginThirdActivity.class);
        intent.putExtra("extra_id",extraId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_thrid;
    }

    private String extraId;

    Call<ApiResult<AccountModel>> queryUserCall;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Registered in ActivityStack under a short literal name, unlike LoginActivity and
        // SendCodeActivity, which use the full class name.
        ActivityStack.addActivity(this,"LoginThirdActivity");
        initToolbar();
        setTitle("");
        // This is null if the screen was started without the extra; queryUserInfo then sends null.
        extraId = getIntent().getStringExtra("extra_id");
    }

    @OnClick(R.id.tv_btn)
    void btnClick(){
        queryUserInfo(extraId);
    }

    public void queryUserInfo(String id) {
        if (queryUserCall != null && !queryUserCall.isCanceled()) {
            queryUserCall.cancel();
        }
        // The second argument is "2" when AccountHelper.isBiaoZhun is true and "1" otherwise.
        queryUserCall = ApiClient.get().appNetService().queryUserInfo(id, AccountHelper.isBiaoZhun() ? "2" : "1");
        queryUserCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel model = result.data;
                        if (model != null) {
                            AccountHelper.loginDataSave(model);
                        }
                    } else {
                        // Uses the extraId field rather than the id parameter; the two are the
                        // same for calls made from btnClick.
                        BindMobileActivity.start(LoginThirdActivity.this, extraId);
                        finish();
                    }
                }

            }

            // Errors are swallowed, so a network failure produces no visible reaction to the
            // button.
            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {

            }
        });
    }
}
