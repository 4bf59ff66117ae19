/*
 * start passes the id in through extra_id, and initViews reads it and wires up the send-code label
 * and the submit button. Both buttons validate the phone with checkedPhone first. On success,
 * sendCode starts countdownTask, and bindMobile saves the returned account and posts two events.
 * The two Call fields and the handler are shared with onDestroy, which cancels whatever is still
 * pending.
 */
package com.ixletia.zzzdzb.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.LoginEvent;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.ixletia.zzzdzb.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

import app.ui.LoadingCallback;
import app.wrapper.AccountRefreshEvent;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Binds a phone number to a WeChat (or third-party) id that has no account yet: the code is
 * requested with getCheckCode and checked with queryUserInfoByMobile, both carrying the id as
 * fOpenID; the account returned is saved as a login.
 */
public class BindMobileActivity extends BaseActivity {

    /**
     * The id may be null. sendCode then sends an empty string, while bindMobile passes the null
     * on.
     */
    public static void start(Context context, String openId) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("extra_id", openId);
        context.startActivity(intent);
    }

    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;

    private String openId;
    /**
     * Reset to 60 on each successful send and lowered by one on each run of countdownTask.
     */
    private int countdownSeconds = 60;
    /**
     * Created along with the activity on the main thread, so countdownTask runs there and may
     * change tvSendCode directly.
     */
    private Handler handler = new Handler();

    /**
     * Kept so that a new request can cancel the previous one and onDestroy can cancel both.
     */
    Call<ApiResult<String>> sendCodeCall;
    Call<ApiResult<AccountModel>> bindCall;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Registered so that loginDataSave closes this screen with the other login screens.
        ActivityStack.addActivity(this, BindMobileActivity.class.getName());
        initToolbar();
        setTitle("绑定手机号");
        openId = getIntent().getStringExtra("extra_id");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = checkedPhone();
                if (phone != null) {
                    sendCode(phone);
                }
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(BindMobileActivity.this);
                String phone = checkedPhone();
                if (phone == null) {
                    return;
                }
                // Only emptiness is checked here; the server judges the code itself.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                bindMobile(phone, code);
            }
        });
    }

    /**
     * The typed number without spaces, or null after a toast when it is empty or malformed.
     */
    private String checkedPhone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_empty);
            return null;
        }
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_error);
            return null;
        }
        return PhoneUtils.handle344ToPhone(phone);
    }

    private void sendCode(String phone) {
        // A cancelled Retrofit call reports to onFailure, not onResponse. An older request
        // therefore cannot post countdownTask a second time, which would make the count drop two
        // steps per second.
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        sendCodeCall = ApiClient.get().appNetService().getCheckCode(phone, openId == null ? "" : openId, "0");
        sendCodeCall.enqueue(new LoadingCallback<ApiResult<String>>(this, "正在获取验证码") {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                super.onResponse(call, response);
                ApiResult<String> result = response.body();
                // A null body, as Retrofit gives for an HTTP error status, produces no toast and
                // starts no countdown.
                if (result != null) {
                    if (result.isSuccess()) {
                        countdownSeconds = 60;
                        // The first run happens at once: 60 drops to 59, the label is disabled and
                        // shows 59s. Each later run, 1000 ms apart, drops one more. The run that
                        // finds 0 re-enables the label, so it stays disabled for about 60 seconds
                        // and cannot be tapped during that time.
                        handler.post(countdownTask);
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void bindMobile(String phone, String code) {
        if (bindCall != null && !bindCall.isCanceled()) {
            bindCall.cancel();
        }
        bindCall = ApiClient.get().appNetService().queryUserInfoByMobile(phone, openId, code, "0", phone,
                AccountHelper.isBiaoZhun() ? "2" : "1");
        bindCall.enqueue(new LoadingCallback<ApiResult<AccountModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                super.onResponse(call, response);
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel model = result.data;
                        // A successful result with no data ends silently: nothing is saved and the
                        // screen stays open.
                        if (model != null) {
                            // The account is stored before either event is posted, so any
                            // subscriber that reads AccountHelper already finds it.
                            AccountHelper.loginDataSave(model);
                            EventBus.getDefault().post(new AccountRefreshEvent());
                            EventBus.getDefault().post(new LoginEvent(model));
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    // Ticks once per second while the resend label is disabled.
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The guard keeps the count from going below zero, and the else branch ends the chain
            // by not posting again.
            if (countdownSeconds > 0) {
                countdownSeconds--;
                tvSendCode.setEnabled(false);
                tvSendCode.setText(countdownSeconds + "s后重试");
                handler.postDelayed(this, 1000);
            } else {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新获取");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending tick so that it neither runs against a destroyed screen nor keeps the
        // activity reachable from the handler's queue.
        handler.removeCallbacks(countdownTask);
        // Cancelling keeps a late response from showing toasts or saving a login after the screen
        // is gone.
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        if (bindCall != null && !bindCall.isCanceled()) {
            bindCall.cancel();
        }
        super.onDestroy();
    }
}
