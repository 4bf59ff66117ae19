/*
 * Lets the user change their nickname. initPage pre-fills the field from EXTRA_ARG1, the clear
 * button empties it, and the save button checks the input before sending it. Empty input shows a
 * toast. Input that ValidateUtils.isChinese rejects opens a confirm dialog whose confirm button
 * clears the field. Valid input is sent as a JSON EditNickQueryModel with the current user id.
 * When the reply has code 1, the cached account takes the new name, a NickNameHolder event is
 * posted on EventBus and the screen closes; any other code shows the reply's message.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.popup.ConfirmDialog;

import app.ui.LoadingCallback;

import app.wrapper.NickNameHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.EditNickQueryModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.utils.ValidateUtils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class EditNickActivity extends BaseActivity {
    @BindView(R.id.et_nick)
    EditText etNick;
    /**
     * Kept so that tapping save again cancels the earlier request before sending a new one.
     */
    Call<Object> saveCall;
    /**
     * Held in a field so the confirm listener created inside the dialog's own constructor call can
     * dismiss it.
     */
    private XPopup dialog;

    /**
     * Serialises the query with Gson into an application/json body and sends it with saveUser; the
     * reply arrives as a raw Object and is read through ResultModel.
     */
    private void saveNick(final EditNickQueryModel query) {
        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(query));
        saveCall = ApiClient.get().appNetService().saveUser(requestBody);
        saveCall.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The superclass handlers run first, so LoadingCallback's own handling happens
                // before the result is read.
                super.onResponse(call, response);
                Object result = response.body();
                // A null body, or one whose toString is empty, leaves the screen open with no
                // message.
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    ResultModel model = ResultModel.from(result);
                    if (1 == model.getCode()) {
                        // When no account is cached, only the event is posted; the stored account
                        // is rewritten only when one exists.
                        AccountModel accountModel = AccountHelper.getAccountModel();
                        if (accountModel != null) {
                            accountModel.setFUserName(query.getFUserName());
                            AccountHelper.setAccountModel(accountModel);
                        }
                        // The event is posted before finish, so screens subscribed to
                        // NickNameHolder receive the new name as this one closes.
                        EventBus.getDefault().post(new NickNameHolder(query.getFUserName()));
                        finish();
                    } else {
                        ToastUtils.showShort(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Opens the editor with nick as the initial text; a null or empty nick leaves the field blank.
     */
    public static void start(Context context, String nick) {
        Intent intent = new Intent(context, EditNickActivity.class);
        intent.putExtra("EXTRA_ARG1", nick);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("修改名字");
        final String nick = getIntent().getStringExtra("EXTRA_ARG1");
        if (!TextUtils.isEmpty(nick)) {
            etNick.setText(nick);
            // Places the cursor after the last character of the pre-filled name.
            etNick.setSelection(nick.length());
        }
    }

    /**
     * Handles both buttons; the binding class routes clicks on iv_clear and tv_save here.
     */
    @OnClick({R.id.iv_clear, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etNick.setText("");
                break;
            case R.id.tv_save:
                // The keyboard is hidden on every save tap, including taps that then fail the
                // checks.
                KeyboardUtils.hideSoftInput(EditNickActivity.this);
                // Trimming means whitespace-only input, such as three spaces, becomes empty and
                // gets the empty-name toast.
                final String nick = etNick.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showShort("昵称不能为空");
                    return;
                }
                // Any non-empty name rejected by ValidateUtils.isChinese gets the confirm dialog
                // instead of being saved.
                if (!ValidateUtils.isChinese(nick)) {
                    // The listener passed to the dialog clears the field and dismisses the dialog.
                    dialog = XPopup.get(EditNickActivity.this).asCustom(new ConfirmDialog(EditNickActivity.this, "提示！！", "对不起您输入的姓名格式有误，请重新输入！", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            etNick.setText("");
                            dialog.dismiss();
                        }
                    }));
                    dialog.show();
                } else {
                    EditNickQueryModel model = new EditNickQueryModel();
                    model.setFUserID(AccountHelper.getUserId());
                    model.setFUserName(nick);
                    saveNick(model);
                }

                break;
        }
    }
}
