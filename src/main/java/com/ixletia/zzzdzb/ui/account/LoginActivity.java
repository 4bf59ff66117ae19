/*
 * Presents a phone login screen that offers two routes to an account. Typing into the phone field
 * restyles the send-code button as the text passes or fails ValidateUtils.isPhoneNumber. A valid
 * number goes through sendCode, which requests a code from the server and, on success, opens
 * SendCodeActivity with that number. The WeChat icon first shows a confirm popup and then asks the
 * Umeng share API for the WeChat profile; the listener passes the unionid to queryUserInfo, which
 * either saves the account and posts refresh and login events or hands the id to
 * BindMobileActivity. Pending Retrofit calls are cancelled in onDestroy.
 */
package com.ixletia.zzzdzb.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.LoadingCallback;
import app.popup.ConfirmDialog;
import app.wrapper.AccountRefreshEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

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
import com.ixletia.zzzdzb.utils.ClickUtils;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.ixletia.zzzdzb.utils.ValidateUtils;
import com.flyco.roundview.RoundTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Starts this screen with a plain intent and no extras, so nothing in the screen depends on
     * launch data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    RoundTextView tvSendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Holds the WeChat confirm popup so that its button listener, which runs after show, can
     * dismiss it; a new popup is assigned on every tap of the WeChat icon.
     */
    private XPopup dialog;
    /**
     * Last WeChat unionid received; it starts empty and is overwritten in onComplete just before
     * queryUserInfo runs.
     */
    private String unionId = "";

    /**
     * Kept in fields so that a repeat request, or onDestroy, can cancel the call still in flight.
     */
    Call<ApiResult<String>> sendCodeCall;
    Call<ApiResult<AccountModel>> queryUserCall;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Registers this instance in ActivityStack, keyed by the full class name.
        ActivityStack.addActivity(this, LoginActivity.class.getName());
        // The top artwork depends on AccountHelper.isBiaoZhun: pic_dl_bj when it is true,
        // pic_db_banner when it is false.
        ivTopBg.setBackgroundResource(AccountHelper.isBiaoZhun() ? R.mipmap.pic_dl_bj : R.mipmap.pic_db_banner);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. The PhoneUtils helper and the validator both see the
                // trimmed text, so leading or trailing spaces never change the button state.
                PhoneUtils.onTextChanged344(etPhone, s.toString().trim());
                // A valid number gets the color_FF6600 fill with white text; anything else,
                // including an empty field, gets the grey styling. This is only a visual cue,
                // because the click handler validates the number again.
                if (ValidateUtils.isPhoneNumber(s.toString().trim())) {
                    tvSendCode.getDelegate().setBackgroundColor(ColorUtils.getColor(LoginActivity.this, R.color.color_FF6600));
                    tvSendCode.setTextColor(ColorUtils.getColor(LoginActivity.this, R.color.white));
                } else {
                    tvSendCode.getDelegate().setBackgroundColor(ColorUtils.getColor(LoginActivity.this, R.color.color_EDEDED));
                    tvSendCode.setTextColor(ColorUtils.getColor(LoginActivity.this, R.color.color_989898));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share API, which lets it deliver the outcome
        // of getPlatformInfo to wechatAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending before super.onDestroy, so that callbacks which touch
        // this activity and start new screens do not run after it is gone.
        if (queryUserCall != null && !queryUserCall.isCanceled()) {
            queryUserCall.cancel();
        }
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }

        super.onDestroy();
    }

    @OnClick({R.id.iv_wechat, R.id.ll_agreement, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // Single handler for the three views that LoginActivity_ViewBinding attaches to this
        // method.
        switch (view.getId()) {
            case R.id.iv_wechat:
                // The WeChat profile is requested only from the popup's confirm listener, which
                // dismisses the popup before it starts the request.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "\"自在装\"想要打开\"微信\"", "取消", "打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN,
                                wechatAuthListener);
                    }
                });
                dialog = XPopup.get(this).asCustom(confirmDialog);
                dialog.show();

                break;
            case R.id.ll_agreement:
                UserAgreementActivity.start(this);
                break;
            case R.id.tv_send_code:
                // ClickUtils.noDoubleClick gates rapid repeat taps; when it returns false, the tap
                // is dropped before any keyboard or network work.
                if (!ClickUtils.noDoubleClick()) return;
                String phone = etPhone.getText().toString().trim();

                KeyboardUtils.hideSoftInput(this);
                // There are three outcomes. Empty text shows the empty-mobile toast; a valid
                // number is converted by PhoneUtils.handle344ToPhone and sent; anything else shows
                // the mobile-error toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);
                } else if (ValidateUtils.isPhoneNumber(phone)) {
                    sendCode(PhoneUtils.handle344ToPhone(phone));
                } else {
                    ToastUtils.showShort(R.string.toast_mobile_error);
                }
                break;
        }
    }

    /**
     * Receives the Umeng authorization result. Only onComplete acts, and only for WeChat; start,
     * error and cancel are ignored, so a failed authorization leaves the screen unchanged and
     * shows no message.
     */
    UMAuthListener wechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                // The unionid entry of the profile map is stored and used as the account lookup
                // key; if the map lacks that key, null is stored and passed on.
                unionId = map.get("unionid");
                queryUserInfo(unionId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Looks up the account bound to a third-party id, sending "1" when AccountHelper.isDingZhiBan
     * is true and "2" otherwise. A successful result with data saves the login and posts
     * AccountRefreshEvent, then LoginEvent. A non-success result opens BindMobileActivity with the
     * id and closes this screen. A null body, or success with null data, does nothing beyond
     * LoadingCallback's own handling.
     */
    public void queryUserInfo(String id) {
        // Only one lookup is kept in flight: a previous call that is still pending is cancelled
        // before the field is replaced.
        if (queryUserCall != null && !queryUserCall.isCanceled()) {
            queryUserCall.cancel();
        }
        queryUserCall = ApiClient.get().appNetService().queryUserInfo(id, AccountHelper.isDingZhiBan() ? "1" : "2");
        queryUserCall.enqueue(new LoadingCallback<ApiResult<AccountModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                // Lets LoadingCallback finish its own response handling before the result is read.
                super.onResponse(call, response);
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel model = result.data;
                        if (model != null) {
                            AccountHelper.loginDataSave(model);
                            EventBus.getDefault().post(new AccountRefreshEvent());
                            EventBus.getDefault().post(new LoginEvent(model));
                        }
                    } else {
                        BindMobileActivity.start(LoginActivity.this, id);
                        LoginActivity.this.finish();
                    }
                }

            }
        });
    }

    /**
     * Requests a verification code for the number converted by handle344ToPhone; the second
     * argument is always "0". Only a successful reply opens SendCodeActivity, with the same phone
     * string. Failures and null bodies leave the user on this screen.
     */
    public void sendCode(String phone) {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        sendCodeCall = ApiClient.get().appNetService().getCheckCodeInApp(phone, String.valueOf(0));
        sendCodeCall.enqueue(new LoadingCallback<ApiResult<String>>(this, "正在获取验证码") {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                super.onResponse(call, response);
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        SendCodeActivity.start(LoginActivity.this, phone);
                    }
                }
            }
        });
    }
}
