/*
 * Shows one purchasable goods item handed over by start() as a parcelable extra: name, price,
 * brand, code, colour, material, an HTML description and an image banner. initData reads the model
 * once and fills every view from it. The banner's click listener looks up picList by position, so
 * the URL list and picList must stay in the same order. Auto-scrolling follows onStart/onStop. The
 * add-to-cart and go-to-cart buttons only open a dialog saying single purchase is not supported.
 */
package com.ixletia.zzzdzb.ui.decorate.service.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.popup.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.entity.GoodsDetailBuyModel;
import com.ixletia.zzzdzb.entity.GoodsDetailModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBuyActivity extends BaseActivity {

    /**
     * Banner image URLs, filled in picList order so a banner position maps straight back to a
     * picList entry.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<GoodsDetailBuyModel.PicModel> picList;
    private BaseQuickAdapter<GoodsDetailModel.AuxiliaryPicBean, BaseViewHolder> auxiliaryAdapter;
    private GoodsDetailBuyModel goodsModel;

    @BindView(R.id.id_banner)
    Banner mBannerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_mat_color)
    TextView tvMatColor;
    @BindView(R.id.tv_mat_code)
    TextView tvMatCode;
    @BindView(R.id.tv_html_detail)
    TextView tvHtmlDetail;
    @BindView(R.id.tv_add_cart)
    RoundTextView tvAddCart;
    private XPopup popupView;

    /**
     * Builds a new confirm dialog on each call and keeps it in popupView so the button's listener
     * can dismiss that same instance.
     */
    private void showUnsupportedDialog() {
        popupView = XPopup.get(GoodsDetailBuyActivity.this)
                .asCustom(new ConfirmDialog(GoodsDetailBuyActivity.this, "当前尚不支持辅料单买功能，请联系装修管家，帮您批量购买辅料。", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupView.dismiss();
                    }
                }));
        popupView.show();
    }

    /**
     * The model must be parcelable; initData reads it back under the same "extra_model" key.
     */
    public static void start(Context context, GoodsDetailBuyModel model) {
        Intent intent = new Intent(context, GoodsDetailBuyActivity.class);
        intent.putExtra("extra_model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail_buy;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("商品详情");
        goodsModel = getIntent().getParcelableExtra("extra_model");
        // The listener is set before the null check below, so the banner is wired even when no
        // model arrived.
        mBannerView.setOnBannerListener(position -> {
            // The position matches picList because imageUrls was built by walking picList in
            // order.
            GoodsDetailBuyModel.PicModel model = picList.get(position);
            if (null != model) {
                NumberUtils.showImgBig(this, model.getFUrl());
            }
        });
        // With no model the views keep their layout defaults and no banner images are loaded.
        if (null == goodsModel) return;

        tvName.setText(goodsModel.getFMatName());
        // The unit suffix is added only when the unit is non-empty, e.g. unit "m" gives "¥…元/m"
        // and an empty unit gives "¥…元".
        tvPrice.setText("¥" + NumberUtils.doubleProcessStr(goodsModel.getFPrice()) + "元" + (TextUtils.isEmpty(goodsModel.getUnit()) ? "" : "/" + goodsModel.getUnit()));
        tvBrandName.setText("品牌：" + goodsModel.getFBrandName());
        tvMatCode.setText("编码：" + goodsModel.getFMatCode());
        tvMatColor.setText("颜色：" + goodsModel.getFMatColor());
        tvQuality.setText("材质：" + goodsModel.getFQuality());

        RichText.fromHtml(goodsModel.getfDesc()).into(tvHtmlDetail);

        // The banner starts only when there is at least one picture; an empty or null list leaves
        // it unstarted.
        picList = goodsModel.getPicList();
        if (picList != null && picList.size() > 0) {
            for (GoodsDetailBuyModel.PicModel model : picList) {
                imageUrls.add(model.getFUrl());
            }

            //设置指示器的位置
            mBannerView.setIndicatorGravity(6);
            //设置banner样式
            mBannerView.setImages(imageUrls)
                    .setBannerStyle(2)
                    .setImageLoader(new GlideImageLoader())
                    //开始调用的方法，启动轮播图。
                    .start();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears RichText's per-activity state before the activity is torn down.
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBannerView.startAutoPlay();
    }

    //Stop轮播图片
    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBannerView.stopAutoPlay();
    }

    @OnClick({R.id.tv_add_cart, R.id.tv_go_cart, R.id.iv_share})
    public void onViewClicked(View view) {
        // Both cart buttons share one branch and show the same dialog.
        switch (view.getId()) {
            case R.id.tv_add_cart:
            case R.id.tv_go_cart:
                showUnsupportedDialog();
                break;
            case R.id.iv_share:
                ToastUtils.showShort("分享");
                break;
        }
    }

}
