/*
 * Shows one acceptance task's title and status, plus two auto-playing banners: one of full image
 * URLs and one of thumbnails. Both are built from the DetailListBean passed in the Intent. start()
 * packs the bean and position as extras and initData reads them back, while onStart and onStop
 * turn autoplay on and off. Tapping an image in either banner opens that URL enlarged.
 */
package com.ixletia.zzzdzb.ui.constructionSite.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.entity.DetailListBean;
import com.ixletia.zzzdzb.entity.StandardFileListBean;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShowAcceptActivity extends BaseActivity {
	@BindView(R.id.id_banner2)
	Banner idBanner2;
	@BindView(R.id.id_banner)
	Banner mBannerView;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_status)
	TextView tvStatus;

	private DetailListBean detailBean;
	List<String> imageUrls = new ArrayList<>();
	List<String> thumbnailUrls = new ArrayList<>();

	/**
	 * The position is zero-based, and the title shows it plus one, so position 2 reads as "3.".
	 */
	public static void start(Context context, int position, DetailListBean mBean) {
		Intent intent = new Intent(context, ShowAcceptActivity.class);
		intent.putExtra("extra_model", mBean);
		intent.putExtra("EXTRA_ARG1", position);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_accept;
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		initToolbar();
		setTitle("验收任务");
		// The extras are read with the same keys that start() writes, and a missing position falls
		// back to 0.
		int position = getIntent().getIntExtra("EXTRA_ARG1", 0);
		detailBean = getIntent().getParcelableExtra("extra_model");
		mBannerView.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				// The banner position indexes imageUrls, the same list this banner was given, so a
				// tap opens the image shown.
				String imgUrl = imageUrls.get(position);
				if (!TextUtils.isEmpty(imgUrl)) {
					NumberUtils.showImgBig(ShowAcceptActivity.this, imgUrl);
				}
			}
		});
		if (detailBean != null) {
			tvTitle.setText((position + 1) + "." + detailBean.getFTaskName());
			// Only the exact string "0" shows as in progress, and any other value, null included,
			// shows as completed.
			tvStatus.setText("0".equals(detailBean.getFIsFinish()) ? "进行中" : "已完成");
			List<StandardFileListBean> standardFileList = detailBean.getStandardFileList();
			if (standardFileList != null && standardFileList.size() > 0) {
				for (StandardFileListBean listBean : standardFileList) {
					imageUrls.add(listBean.getFPUr());
				}
			}
			// The standard file list is walked a second time, now for thumbnails, so both URL
			// lists have the same length and the same order.
			List<StandardFileListBean> standardFileList2 = detailBean.getStandardFileList();
			if (standardFileList2 != null && standardFileList2.size() > 0) {
				for (StandardFileListBean listBean : standardFileList2) {
					thumbnailUrls.add(listBean.getFThumbnailUrl());
				}
			}
		}
		mBannerView.setIndicatorGravity(6);
		mBannerView.setImages(imageUrls).setBannerStyle(2).setImageLoader(new GlideImageLoader()).start();
		idBanner2.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				// Taps on the second banner open the thumbnail URL at that position, not the full
				// image.
				String imgUrl = thumbnailUrls.get(position);
				if (!TextUtils.isEmpty(imgUrl)) {
					NumberUtils.showImgBig(ShowAcceptActivity.this, imgUrl);
				}
			}
		});
		idBanner2.setIndicatorGravity(6);
		idBanner2.setImages(thumbnailUrls).setBannerStyle(2).setImageLoader(new GlideImageLoader()).start();
	}

	@Override
	public void onStart() {
		super.onStart();
		//开始轮播
		mBannerView.startAutoPlay();
		idBanner2.startAutoPlay();
	}

	@Override
	public void onStop() {
		super.onStop();
		//结束轮播
		mBannerView.stopAutoPlay();
		idBanner2.stopAutoPlay();
	}
}
