package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.mine.settings.AboutActivity;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import app.popup.ConfirmDialog;
import app.wrapper.AccountModelHolder;
import app.wrapper.AccountRefreshEvent;

/**
 * Settings: opens AboutActivity and, while signed in, logs out. Logging out posts a null
 * AccountModelHolder, which the tabs take as the logged-out state.
 */
public class SettingsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    private XPopup dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("设置");
        findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(SettingsActivity.this);
            }
        });
        View logoutView = findViewById(R.id.tv_logout);
        logoutView.setVisibility(AccountHelper.isLogined() ? View.VISIBLE : View.GONE);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = XPopup.get(SettingsActivity.this).asCustom(new ConfirmDialog(SettingsActivity.this, "是否退出？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AccountHelper.logout();
                                ToastUtils.showShort("成功退出登录！");
                                EventBus.getDefault().post(new AccountRefreshEvent());
                                EventBus.getDefault().post(new AccountModelHolder(null));
                                finish();
                            }
                        }));
                dialog.show();
            }
        });
    }
}
