package com.ixletia.zzzdzb.ui.decorate.drawings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignSchemeFragment;

/**
 * 装修图纸: the design scheme (drawings, style, area, offer) of the current project, or of the
 * tourist project when nobody is logged in, shown by DesignSchemeFragment.
 */
public class DecorateDrawingsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DecorateDrawingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_drawings;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("装修图纸");
        // A restored activity already holds the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_layout, DesignSchemeFragment.newInstance())
                    .commit();
        }
    }
}
