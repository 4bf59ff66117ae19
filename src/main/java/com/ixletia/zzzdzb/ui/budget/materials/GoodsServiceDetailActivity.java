/*
 * Shows one item's details fetched through ApiClient: its name, its remark and a carousel of its
 * images. start packs the title, the sub-code id and the category into the launching intent.
 * initViews reads them back, sets the title, registers the banner tap handler and calls
 * loadDetail. Each successful response stores the returned list in goodsList and rebuilds
 * imageUrls from it in the same order, so a banner position doubles as an index into goodsList.
 * onStart and onStop tie the banner's auto-play to whether the activity is visible.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.entity.GoodsDetailModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsServiceDetailActivity extends BaseActivity {
    @BindView(R.id.id_banner)
    Banner mBannerView;// 图片轮播
    @BindView(R.id.tv_remark)
    TextView tvRemark;//备注
    @BindView(R.id.tv_name)
    TextView tvName;//名称


    /**
     * Replaced on each successful load; its order matches imageUrls, which is what lets the banner
     * click handler index into it.
     */
    private List<GoodsDetailModel.ListBean> goodsList;
    private Call<ApiResult<GoodsDetailModel>> detailCall;
    /**
     * Reused across loads and cleared before refilling, so images from an earlier response never
     * linger in it.
     */
    private List<String> imageUrls = new ArrayList<>();

    private BaseQuickAdapter<GoodsDetailModel.AuxiliaryPicBean, BaseViewHolder> auxiliaryPicAdapter;


    /**
     * These extra keys must match the ones read back in initViews and onto loadDetail.
     */
    public static void start(Context context, String subName, String fSubCodeId, String category) {
        Intent intent = new Intent(context, GoodsServiceDetailActivity.class);
        intent.putExtra("extra_title", subName);
        intent.putExtra("EXTRA_ARG1", fSubCodeId);
        intent.putExtra("EXTRA_ARG2", category);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_service_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        final String subName = getIntent().getStringExtra("extra_title");
        setTitle(subName);

        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position is the index of the tapped image, and each image was added from the
                // goodsList entry at the same index.
                GoodsDetailModel.ListBean listBean = goodsList.get(position);
                if (listBean != null) {
                    NumberUtils.showImgBig(GoodsServiceDetailActivity.this, listBean.getFUrl());
                }
            }
        });


        // Either extra may be null if the activity is launched without start; loadDetail passes
        // them on as they are, apart from the sub-code check.
        String fSubCodeId = getIntent().getStringExtra("EXTRA_ARG1");
        String categoryId = getIntent().getStringExtra("EXTRA_ARG2");
        loadDetail(categoryId, fSubCodeId);
    }

    /**
     * 加载物料详情，fSubCodeId 为空时按 null 查询
     */
    private void loadDetail(String categoryId, String fSubCodeId) {
        String subCodeId;
        // TextUtils.isEmpty treats null and "" alike, so both end up as null, while a value such
        // as "A1" passes through unchanged.
        if (!TextUtils.isEmpty(fSubCodeId)) {
            subCodeId = fSubCodeId;
        } else {
            subCodeId = null;
        }

        // Only one request is tracked, so cancelling the previous one keeps a slower, stale
        // response from overwriting newer data.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }

        //获取商品详细信息
        detailCall = ApiClient.get().appNetService().queryByMatDetail(categoryId, subCodeId);
        detailCall.enqueue(new LoadingCallback<ApiResult<GoodsDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<GoodsDetailModel>> call, Response<ApiResult<GoodsDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<GoodsDetailModel> body = response.body();

                // A null body yields no feedback at all, whereas a body flagged unsuccessful shows
                // the server's message in a toast.
                if (body != null) {
                    if (body.isSuccess()) {
                        GoodsDetailModel data = body.data;
                        if (data != null) {
                            String fUnit = data.getFUnit();
                            if (TextUtils.isEmpty(fUnit)) {
                                String fUnitName = data.getFUnitName();//基本单位
                            }
                            tvName.setText(data.getFMatName());//名字
                            String fRemark = data.getFRemark();
                            // A null remark shows as empty text, and every "||" is stripped, so
                            // "a||b||c" becomes "abc".
                            tvRemark.setText(fRemark == null ? "" : fRemark.replace("||",""));//备注

                            goodsList = data.getList();
                            imageUrls.clear();
                            if (goodsList != null && goodsList.size() > 0) {
                                for (GoodsDetailModel.ListBean item : goodsList) {
                                    // Null URLs are added too, which keeps imageUrls the same
                                    // length and order as goodsList.
                                    String imgUrl = item.getFUrl();
                                    imageUrls.add(imgUrl);
                                }

                                mBannerView.setIndicatorGravity(6);
                                // The images, style and loader must all be set before start, which
                                // builds the carousel from them; each URL is loaded by
                                // GlideImageLoader.
                                mBannerView.setImages(imageUrls).setBannerStyle(1).setImageLoader(new GlideImageLoader()).start();
                            }
                        }
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is visible, and onStop halts it again.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel cycling while the activity is not shown; onStart resumes it.
        mBannerView.stopAutoPlay();
    }
}
