/*
 * Opens the activity_zzcg screen with the base toolbar. ivImg is bound, and initData sets nothing
 * on it beyond the toolbar, so the image shown is the one the layout gives.
 */
package com.ixletia.zzzdzb.ui.decorate.qb998;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

import butterknife.BindView;

/**
 * The page behind the 998 list's footer: one image under a toolbar.
 */
public class ZZCGActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZZCGActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzcg;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
    }
}
