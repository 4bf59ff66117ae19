/*
 * Shows a static about screen. It registers itself with the activity stack, sets up the toolbar
 * with a fixed title, and loads one remote image into the bound image view.
 */
package com.ixletia.zzzdzb.ui.mine.settings;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "AboutActivity");
        initToolbar();
        setTitle("关于自在装");
        // The same default image is both placeholder and error image, so the view shows it while
        // loading and keeps it if the load fails.
        Glide.with(this)
                .load("https://cdn.example/images/about.jpg")
                .apply(new RequestOptions().placeholder(R.mipmap.img_default_list)
                        .error(R.mipmap.img_default_list)).into(ivImg);
    }
}
