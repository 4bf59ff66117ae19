/*
 * Shows the confirmation screen that CustomerServiceActivity opens after a successful submission,
 * with only a toolbar and its title.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

/**
 * <pre>
 *     @desc :客服提交成功
 * </pre>
 */

public class CustomerServiceSuccessActivity extends BaseActivity {

    /**
     * Started without extras; the screen needs no data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerServiceSuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("客服中心");
    }
}
