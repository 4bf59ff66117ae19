package com.ixletia.zzzdzb.ui.budget.materials;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

/**
 * 扫一扫. There is no camera here, so the product code is typed or pasted in and handed back to the
 * caller under EXTRA_ARG1 for request 256. An empty input goes back as an empty code, and the
 * caller then opens ScanFailActivity.
 */
public class ScanActivity extends BaseActivity {

    /**
     * @param isResult true to hand the code back to the caller (every caller passes true)
     */
    public static void startResult(Activity activity, boolean isResult) {
        Intent starter = new Intent(activity, ScanActivity.class);
        starter.putExtra("EXTRA_FLAG", isResult);
        activity.startActivityForResult(starter, 256);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("扫一扫");
        final boolean isResult = getIntent().getBooleanExtra("EXTRA_FLAG", false);
        final EditText etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isResult) {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_ARG1", etCode.getText().toString().trim());
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }
}
