package com.ixletia.zzzdzb.ui.budget.materials;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import app.wrapper.EmptyHolderV;

/**
 * 扫描失败: opened when a scan returns no code. "重新扫描" posts EmptyHolderV, which the scanning
 * screens receive in onReScanEvent to open the scanner again, and closes this page.
 */
public class ScanFailActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ScanFailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_fail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("扫描结果");
        findViewById(R.id.tv_rescan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EmptyHolderV());
                finish();
            }
        });
    }
}
