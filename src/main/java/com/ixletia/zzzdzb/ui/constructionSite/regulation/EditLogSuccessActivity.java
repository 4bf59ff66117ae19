/*
 * Confirmation screen: start opens it from any context, and initData sets up the toolbar and shows
 * 提交成功 as the title. It sends no extras and takes no data.
 */
package com.ixletia.zzzdzb.ui.constructionSite.regulation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

/**
 * Shown after a site log was submitted from EditLogActivity.
 */
public class EditLogSuccessActivity extends BaseActivity {

    /**
     * Passes no extras, so the screen shows the same content however it was reached.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EditLogSuccessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_log_success;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("提交成功");
    }
}
