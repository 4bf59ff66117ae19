/*
 * Displays the user agreement from a fixed layout, under a toolbar whose title is set in
 * initViews; start launches the screen with no extras.
 */
package com.ixletia.zzzdzb.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserAgreementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("自在装用户协议");

    }
}
