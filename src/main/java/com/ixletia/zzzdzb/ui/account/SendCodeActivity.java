/*
 * Runs the code-entry step of phone login. It receives the phone string shown to the user,
 * converts it with PhoneUtils.handle344ToPhone for requests, and starts a 60-second resend
 * countdown at once. When PassWordLayout reports the input finished, queryUserInfoByMobileInApp
 * sends the number and the typed code. A successful reply triggers getUserInfo, which fetches the
 * account, saves it and posts AccountRefreshEvent and LoginEvent. Tapping the countdown label
 * calls sendCode to request a new code and restart the countdown, and onDestroy stops the
 * countdown and cancels all three calls.
 */
package com.ixletia.zzzdzb.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import app.ui.LoadingCallback;
import app.wrapper.AccountRefreshEvent;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixletia.zzzdzb.widget.PassWordLayout;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeActivity extends BaseActivity {
    /**
     * The number travels under extra_id. LoginActivity passes an already converted number, and
     * initViews converts it again before use.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, SendCodeActivity.class);
        intent.putExtra("extra_id", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    private String phone;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rwl_code)
    PassWordLayout rwlCode;
    @BindView(R.id.tv_djs)
    TextView sendCode;

    /**
     * Static, so the remaining seconds are shared by every instance of this screen and persist
     * between them until onDestroy or a finished countdown resets the value to 60.
     */
    private static int countdownSeconds = 60;
    /**
     * Created while the activity is constructed on the main thread, so countdownTask runs where it
     * may touch views; it is set to null in onDestroy so that the null checks before posting skip
     * any later start.
     */
    private Handler handler = new Handler();

    Call<ApiResult<AccountModel>> getUserCall;
    Call<ApiResult<String>> sendCodeCall;
    Call<ApiResult<AccountModel>> queryUserByMobileCall;

    /**
     * The number in request form; it is filled in initViews and used both by sendCode and by the
     * code check.
     */
    private String mobile = "";

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, SendCodeActivity.class.getName());
        initToolbar();
        setTitle("");
        phone = getIntent().getStringExtra("extra_id");
        // Displays the number as received, not the converted mobile.
        tvPhone.setText("验证码已发送至+86 " + phone);
        mobile = PhoneUtils.handle344ToPhone(phone);
        // The first tick runs immediately, dropping the count from 60 to 59 and disabling the
        // label.
        if (handler != null) {
            handler.post(countdownTask);
        }

        rwlCode.setPwdChangeListener(new PassWordLayout.PwdChangeListener() {
            @Override
            public void onChange(String data) {
            }

            @Override
            public void onFinished(String data) {
                Log.e("密码改变", "结束");
                // Fires when the layout reports its input complete; the request reads the code
                // from rwlCode itself rather than using data.
                queryUserInfoByMobileInApp(mobile);
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }
        });

    }

    @OnClick(R.id.tv_djs)
    void btnClick() {
        sendCode();
    }

    /**
     * Second step of login: queries the account again by the FUserID returned from the code check,
     * passing 2 and then "2" or "1" depending on AccountHelper.isBiaoZhun. Only a successful reply
     * with data saves the account and posts the two events. A non-success reply is silent, and a
     * network failure shows a toast.
     */
    public void getUserInfo(AccountModel accountModel) {
        if (getUserCall != null && !getUserCall.isCanceled()) {
            getUserCall.cancel();
        }
        getUserCall = ApiClient.get().appNetService().queryUserInfo(accountModel.getFUserID(),2,AccountHelper.isBiaoZhun() ? "2" : "1");
        getUserCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel model = result.data;
                        if (model != null) {
                            AccountHelper.loginDataSave(model);
                            EventBus.getDefault().post(new AccountRefreshEvent());
                            EventBus.getDefault().post(new LoginEvent(model));

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // Cancelled calls also arrive here; the isCanceled check keeps the cancellations
                // made in onDestroy from raising a toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("网络异常，请重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks before dropping the handler, and restores the shared counter to 60
        // so the next instance starts a full countdown.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            handler = null;
            countdownSeconds = 60;
        }
        if (getUserCall != null && !getUserCall.isCanceled()) {
            getUserCall.cancel();
        }
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        if (queryUserByMobileCall != null && !queryUserByMobileCall.isCanceled()) {
            queryUserByMobileCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Checks the entered code. The same mobile fills the first three arguments, followed by "1",
     * an empty string, the code read from rwlCode, "0", and "2" or "1" from isBiaoZhun. Success
     * with data passes the returned model to getUserInfo; a non-success reply shows the server's
     * message as a toast.
     */
    public void queryUserInfoByMobileInApp(String mobile) {
        if (queryUserByMobileCall != null && !queryUserByMobileCall.isCanceled()) {
            queryUserByMobileCall.cancel();
        }
        queryUserByMobileCall = ApiClient.get().appNetService()
                .queryUserInfoByMobileInApp(mobile, mobile, mobile, "1", "", rwlCode.getPassString(), String.valueOf(0), AccountHelper.isBiaoZhun() ? "2" : "1");
        queryUserByMobileCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        AccountModel model = apiResult.data;
                        if (model != null) {
                            getUserInfo(model);
                        }
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.showShort("网络异常，请重试");
                }
            }
        });
    }

    /**
     * Posts countdownTask right away. The label is only clickable after a finished countdown has
     * reset the counter to 60, so this starts a fresh 60-second run while the code is being
     * requested.
     */
    public void sendCode() {
        if (handler != null) {
            handler.post(countdownTask);
        }
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        sendCodeCall = ApiClient.get().appNetService().getCheckCodeInApp(mobile, String.valueOf(0));
        sendCodeCall.enqueue(new LoadingCallback<ApiResult<String>>(this, "正在获取验证码") {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                super.onResponse(call, response);
                ApiResult<String> result = response.body();
                if (result != null) {
                    // If the server rejects the request, the counter returns to 60, the label is
                    // re-enabled with its request text and pending ticks are removed, so the user
                    // can retry at once.
                    if (!result.isSuccess()) {
                        countdownSeconds = 60;
                        if (sendCode != null) {
                            sendCode.setText("获取验证码");
                            sendCode.setEnabled(true);
                            handler.removeCallbacks(countdownTask);
                        }
                    }
                }
            }
        });
    }

    // Ticks once per second; re-enables the resend button when the countdown ends.
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements first and then displays. Starting from 60, the label reads 59
            // on the first tick and 0 on the sixtieth; the next tick finds 0 and takes the reset
            // branch.
            if (countdownSeconds > 0) {
                countdownSeconds--;
                // Rescheduling happens only while the label is bound, so clearing the view ends
                // the loop.
                if (sendCode != null) {
                    sendCode.setEnabled(false);
                    sendCode.setText(String.valueOf(countdownSeconds) + "s后重试");
                    handler.postDelayed(this, 1000);
                }
            } else {
                // Resets the counter to 60 so that the next sendCode starts a full countdown, and
                // re-enables the label with its retry text.
                countdownSeconds = 60;
                if (sendCode != null) {
                    sendCode.setText("重新获取");
                    sendCode.setEnabled(true);
                    handler.removeCallbacks(countdownTask);
                }
            }
        }
    };
}
