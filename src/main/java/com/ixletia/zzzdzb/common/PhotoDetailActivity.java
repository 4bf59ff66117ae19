/*
 * Shows a single image full screen in a zoomable PhotoView. start passes the image URL as an
 * intent extra. initData loads it with Glide, showing img_default_list while it loads and again if
 * the load fails.
 */
package com.ixletia.zzzdzb.common;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    PhotoView photoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra(EXTRA_PHOTO_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        String photoUrl = getIntent().getStringExtra(EXTRA_PHOTO_URL);
        photoView.setZoomable(true);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.img_default_list);
        requestOptions.error(R.mipmap.img_default_list);
        Glide.with(this)
                .load(photoUrl)
                .apply(requestOptions)
                .into(photoView);
    }

    /**
     * The no-title feature and fullscreen flags are set before super.onCreate, because a window
     * feature can only be requested before any content view is added.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    public static final String EXTRA_PHOTO_URL = "extra_photo_url";
}
