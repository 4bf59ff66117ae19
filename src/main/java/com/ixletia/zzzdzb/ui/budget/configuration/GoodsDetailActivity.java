/*
 * Shows the detail screen for one material item. The two start methods put the launch arguments
 * into the Intent, and initData reads them back, sets up the picture list and the banner click,
 * then requests the detail. When the response arrives, the display type picks which price and
 * quantity rows appear. The account code from AccountHelper then overrides some of those texts and
 * visibilities, taking extra Intent strings for code "G". State shared across calls: type,
 * bannerList (written by the response, read by banner clicks), auxiliaryPics (backing the adapter)
 * and detailCall, which is cancelled before each new request.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.GoodsDetailModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity {


    /**
     * Middle block shown by types four and default and by account code "G", and hidden by types
     * three, five, six, seven and by code "F".
     */
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;


    /**
     * Display-type codes passed to start and read in initData. In the response switch, three and
     * five run identical code and six and seven share one branch. TYPE_PRICE, TYPE_EIGHT and any
     * unlisted value fall through to the default layout.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_PRICE = 2;
    public static final int TYPE_QUANTITY_PRICE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;

    @BindView(R.id.view_syfc_di)
    View viewSyfcDi;
    @BindView(R.id.ll_syfc)
    LinearLayout llSyfc;
    @BindView(R.id.view_syfc_space)
    View viewSyfcSpace;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.rtv_gq)
    RoundTextView rtvGQ;
    @BindView(R.id.rtv_lq)
    RoundTextView rtvLQ;

    @BindView(R.id.tv_tip_1)
    TextView tvTip1;

    @BindView(R.id.tv_fAmountJG)
    TextView tvAmountJG;
    @BindView(R.id.tv_tip_gq)
    TextView tvTipGq;
    @BindView(R.id.ll_type_1)
    LinearLayout llType1;
    @BindView(R.id.tv_fAmount)
    TextView tvFAmount;
    @BindView(R.id.tv_fQuantity_type2)
    TextView tvFQuantityType2;
    @BindView(R.id.tv_fPrice_type22)
    TextView tvFPriceType22;
    @BindView(R.id.tv_fAmount_type2)
    TextView tvFAmountType2;

    /**
     * Holds TYPE_DEFAULT until initData reads the launch extra. initData assigns it before
     * starting the request, so the response callback switches on the launched value.
     */
    private int type = TYPE_DEFAULT;

    /**
     * Keys shared by both start methods and initData. The longer start also writes the literal
     * keys "EXTRA_ARG1" to "EXTRA_ARG3", and only the account code "G" branch reads them back.
     */
    private static final String EXTRA_MAT_ID_KEY = "EXTRA_MAT_ID";
    private static final String EXTRA_SELECT_MAT_DETAIL_ID_KEY = "EXTRA_SELECT_MAT_DETAIL_ID";
    private static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";
    private static final String EXTRA_TITLE_KEY = "EXTRA_TITLE";

    @BindView(R.id.id_banner)
    Banner mBannerView;
    /**
     * URLs handed to the banner, rebuilt in bannerList order on each successful response, so
     * banner position i maps to bannerList element i.
     */
    private List<String> bannerImageUrls = new ArrayList<>();

    /**
     * Stays null until a response carries a list. The banner click indexes into it, which works
     * because the banner only starts after both lists are filled.
     */
    private List<GoodsDetailModel.ListBean> bannerList;

    /**
     * The list instance given to the adapter in initAuxiliaryPicList. The response refills this
     * same object with clear and addAll, then notifies the adapter.
     */
    private List<GoodsDetailModel.AuxiliaryPicBean> auxiliaryPics = new ArrayList<>();
    private BaseQuickAdapter<GoodsDetailModel.AuxiliaryPicBean, BaseViewHolder> auxiliaryPicAdapter;

    @BindView(R.id.view_di_middle)
    View viewDiMiddle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fPrice3)
    TextView tvFPrice3;
    @BindView(R.id.tv_fPrice4)
    TextView tvFPrice4;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Launches without the three price extras, so in the account code "G" branch getStringExtra
     * returns null for EXTRA_ARG1 to EXTRA_ARG3.
     */
    public static void start(Context context, String title, String matId,
                             String selectMatDetailId,
                             int type) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_TITLE_KEY, title);
        intent.putExtra(EXTRA_MAT_ID_KEY, matId);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        intent.putExtra(EXTRA_SELECT_MAT_DETAIL_ID_KEY, selectMatDetailId);
        context.startActivity(intent);
    }

    /**
     * price3 replaces the labour price, fQuantity the quantity and alyRemainFAmount the amount,
     * but only when the account code is "G". Other codes ignore these three values.
     */
    public static void start(Context context, String title, String matId, String selectMatDetailId,
                             int type,
                             String price3,
                             String fQuantity,
                             String alyRemainFAmount) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_TITLE_KEY, title);
        intent.putExtra(EXTRA_MAT_ID_KEY, matId);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        intent.putExtra(EXTRA_SELECT_MAT_DETAIL_ID_KEY, selectMatDetailId);

        intent.putExtra("EXTRA_ARG1", price3);
        intent.putExtra("EXTRA_ARG2", fQuantity);
        intent.putExtra("EXTRA_ARG3", alyRemainFAmount);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        String title = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        setTitle(title);

        // Must run before loadGoodsDetail, because the response callback calls
        // notifyDataSetChanged on auxiliaryPicAdapter, which is created here.
        initAuxiliaryPicList();

        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The banner position indexes bannerList directly. The null check covers only a
                // null element, not a null list.
                GoodsDetailModel.ListBean listBean = bannerList.get(i);
                if (listBean != null) {
                    NumberUtils.showImgBig(GoodsDetailActivity.this, listBean.getFUrl());
                }
            }
        });

        // Read before loadGoodsDetail so the callback's type switch sees the launched type rather
        // than the field default.
        type = getIntent().getIntExtra(EXTRA_TYPE_KEY, TYPE_DEFAULT);
        String matDetailId = getIntent().getStringExtra(EXTRA_SELECT_MAT_DETAIL_ID_KEY);
        loadGoodsDetail(getIntent().getStringExtra(EXTRA_MAT_ID_KEY), matDetailId);
        // With no detail id, the price-result views start hidden. The callback can show them
        // again: types five and seven make tvAmountJG visible, and code "G" makes llType1 visible.
        if (TextUtils.isEmpty(matDetailId)) {
            tvAmountJG.setVisibility(View.GONE);
            tvTipGq.setVisibility(View.GONE);
            llType1.setVisibility(View.GONE);
        }
    }

    private Call<ApiResult<GoodsDetailModel>> detailCall;

    /**
     * Runs one detail request at a time and fills every view from its result. Called once from
     * initData.
     */
    private void loadGoodsDetail(String matId, String matDetailId) {
        // An empty detail id is turned into null, so the service receives null rather than "".
        if (TextUtils.isEmpty(matDetailId)) {
            matDetailId = null;
        }
        // Cancels a request still in flight, so an older response cannot overwrite views after a
        // newer request is made.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        detailCall = ApiClient.get().appNetService().queryByMatDetail(matId, matDetailId);
        detailCall.enqueue(new LoadingCallback<ApiResult<GoodsDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<GoodsDetailModel>> call, Response<ApiResult<GoodsDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<GoodsDetailModel> apiResult = response.body();
                // A null body is ignored silently. A failed result only shows its message as a
                // toast. A successful result with null data changes nothing.
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        GoodsDetailModel goodsDetailModel = apiResult.data;
                        if (goodsDetailModel != null) {
                            // Falls back to getFUnitName when getFUnit is empty. The chosen unit
                            // is the suffix of every "元/" price text below.
                            String fUnit = goodsDetailModel.getFUnit();
                            if (TextUtils.isEmpty(fUnit)) {
                                fUnit = goodsDetailModel.getFUnitName();
                            }


                            // First pass over the layout, chosen by display type. The account-code
                            // switch further down may override these visibilities and texts.
                            switch (type) {
                                case GoodsDetailActivity.TYPE_SIX:
                                case GoodsDetailActivity.TYPE_SEVEN:
                                    llMiddle.setVisibility(View.GONE);
                                    viewDiMiddle.setVisibility(View.GONE);
                                    // TYPE_SIX hides the price row but still writes its text and
                                    // the integer quantity. TYPE_SEVEN shows the price labelled
                                    // "工钱" and leaves the quantity text as it was.
                                    if (type == GoodsDetailActivity.TYPE_SIX) {
                                        tvAmountJG.setVisibility(View.GONE);
                                        tvTipGq.setVisibility(View.GONE);
                                        tvAmountJG.setText(NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFPrice()) + "元/" + fUnit);
                                        tvFQuantityType2.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFQuantity()));
                                    } else {
                                        tvAmountJG.setVisibility(View.VISIBLE);
                                        tvAmountJG.setText(NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFPrice()) + "元/" + fUnit);
                                        tvTipGq.setVisibility(View.VISIBLE);
                                        tvTipGq.setText("工钱");
                                    }
                                    break;
                                // Same settings as the default branch: quantity formatted with
                                // doubleProcessStrDouble plus the unit, and the extra price row
                                // hidden.
                                case GoodsDetailActivity.TYPE_FOUR:
                                    rtvGQ.setVisibility(View.VISIBLE);
                                    rtvLQ.setVisibility(View.GONE);
                                    llMiddle.setVisibility(View.VISIBLE);
                                    viewDiMiddle.setVisibility(View.VISIBLE);

                                    tvAmountJG.setVisibility(View.GONE);
                                    tvTipGq.setVisibility(View.GONE);
                                    tvFQuantityType2.setText(NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFQuantity()) + fUnit);
                                    break;
                                case GoodsDetailActivity.TYPE_FIVE:
                                    tvTip1.setText("数量");
                                    llMiddle.setVisibility(View.GONE);
                                    viewDiMiddle.setVisibility(View.GONE);
                                    tvAmountJG.setVisibility(View.VISIBLE);
                                    tvTipGq.setVisibility(View.VISIBLE);
                                    tvTipGq.setText("单价");
                                    tvAmountJG.setText(NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFPrice()) + "元/" + fUnit);
                                    tvFQuantityType2.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFQuantity()));
                                    break;
                                // Identical to TYPE_FIVE: the label reads "数量", the unit price
                                // shows under "单价", and the quantity is written via
                                // doubleProcessStrInt without a unit.
                                case GoodsDetailActivity.TYPE_QUANTITY_PRICE:
                                    tvTip1.setText("数量");
                                    llMiddle.setVisibility(View.GONE);
                                    viewDiMiddle.setVisibility(View.GONE);
                                    tvAmountJG.setVisibility(View.VISIBLE);
                                    tvTipGq.setVisibility(View.VISIBLE);
                                    tvTipGq.setText("单价");
                                    tvAmountJG.setText(NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFPrice()) + "元/" + fUnit);
                                    tvFQuantityType2.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFQuantity()));
                                    break;
                                // Also catches TYPE_PRICE, TYPE_EIGHT and any unknown type.
                                case GoodsDetailActivity.TYPE_DEFAULT:
                                default:
                                    rtvGQ.setVisibility(View.VISIBLE);
                                    rtvLQ.setVisibility(View.GONE);
                                    llMiddle.setVisibility(View.VISIBLE);
                                    viewDiMiddle.setVisibility(View.VISIBLE);
                                    tvAmountJG.setVisibility(View.GONE);
                                    tvTipGq.setVisibility(View.GONE);
                                    tvFQuantityType2.setText(NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFQuantity()) + fUnit);
                                    break;
                            }

                            tvName.setText(goodsDetailModel.getFMatName());
                            goodsDetailModel.getFPrice();
                            String price3 = goodsDetailModel.getFPrice3();
                            // Built from price3. The "工钱:" prefix is added only when rtvGQ is not
                            // visible at this point. Types four and default made it visible, and
                            // other types leave it as the layout or earlier state set it.
                            String gongqian = NumberUtils.doubleProcessStrInt(price3) + "元/" + fUnit;
                            if (rtvGQ.getVisibility() != View.VISIBLE) {
                                gongqian = "工钱:" + gongqian;
                            }
                            String price4 = goodsDetailModel.getFPrice4();
                            // Always carries the "料钱:" prefix here. Codes "G" and "F" rebuild it
                            // below.
                            String liaoqian = "料钱:" + NumberUtils.doubleProcessStrInt(price4) + "元/" + fUnit;


                            // Runs after the type switch, so its settings win. An empty code skips
                            // it entirely, leaving fAmount as "" and the type layout unchanged.
                            String codeT = AccountHelper.getFCode();
                            String fAmount = "";
                            if (!TextUtils.isEmpty(codeT)) {
                                switch (codeT) {
                                    case "G": {
                                        // For "G", the labour price comes from EXTRA_ARG1, and the
                                        // 料钱 text uses the model's price3 rather than price4.
                                        String tempPrice3 = getIntent().getStringExtra("EXTRA_ARG1");
                                        gongqian = NumberUtils.doubleProcessStrInt(tempPrice3) + "元/" + fUnit;
                                        String tempPrice4 = goodsDetailModel.getFPrice3();
                                        liaoqian = "料钱:" + NumberUtils.doubleProcessStrInt(tempPrice4) + "元/" + fUnit;
                                        try {
                                            // Total per unit is the launch price plus the model's
                                            // price3. Example: "30" and "20" give 50.0, which is
                                            // formatted with the unit. If either string is null or
                                            // not numeric, Double.valueOf throws and tvFAmount
                                            // keeps its previous text.
                                            Double resultD = Double.valueOf(tempPrice3) + Double.valueOf(tempPrice4);
                                            tvFAmount.setText(NumberUtils.doubleProcessInt(resultD) + "元/" + fUnit);
                                        } catch (Exception e) {
                                        }

                                        // Forces the default-type layout whatever the launch type
                                        // was, and shows llType1 even if initData hid it.
                                        rtvGQ.setVisibility(View.VISIBLE);
                                        rtvLQ.setVisibility(View.GONE);
                                        llMiddle.setVisibility(View.VISIBLE);
                                        llType1.setVisibility(View.VISIBLE);

                                        viewDiMiddle.setVisibility(View.VISIBLE);
                                        tvAmountJG.setVisibility(View.GONE);
                                        tvTipGq.setVisibility(View.GONE);
                                        // Quantity comes from EXTRA_ARG2, and the "x  " price line
                                        // comes from EXTRA_ARG1. Below, the amount comes from
                                        // EXTRA_ARG3.
                                        String tempPrice2 = getIntent().getStringExtra("EXTRA_ARG2");
                                        tvFQuantityType2.setText(NumberUtils.doubleProcessStrDouble(tempPrice2) + fUnit);

                                        tvFPriceType22.setText("x  " + NumberUtils.doubleProcessStrDouble(tempPrice3) + "元/" + fUnit);

                                        fAmount = getIntent().getStringExtra("EXTRA_ARG3");
                                        tvFAmountType2.setText(NumberUtils.doubleProcessStrDouble(fAmount) + "元");
                                        break;
                                    }
                                    // For "F", liaoqian drops its prefix because tvTipGq now
                                    // carries the "料钱" label. The price rows use the model's
                                    // fPrice, and the amount comes from the model.
                                    case "F":
                                        liaoqian = NumberUtils.doubleProcessStrInt(goodsDetailModel.getFPrice4()) + "元/" + fUnit;

                                        llMiddle.setVisibility(View.GONE);
                                        viewDiMiddle.setVisibility(View.GONE);
                                        tvAmountJG.setVisibility(View.VISIBLE);
                                        tvTipGq.setVisibility(View.VISIBLE);
                                        tvTipGq.setText("料钱");
                                        tvAmountJG.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFPrice()) + "元/" + fUnit);
                                        tvFAmount.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFPrice()) + "元/" + fUnit);

                                        tvFPriceType22.setText("x  " + NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFPrice()) + "元/" + fUnit);

                                        fAmount = goodsDetailModel.getFAmount();
                                        tvFAmountType2.setText(NumberUtils.doubleProcessStrDouble(fAmount) + "元");
                                        break;
                                    // Any other code keeps the type layout and only rewrites the
                                    // price and amount texts from the model.
                                    default:
                                        tvAmountJG.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFPrice()) + "元/" + fUnit);
                                        tvFAmount.setText(NumberUtils.doubleProcessStrInt(goodsDetailModel.getFPrice()) + "元/" + fUnit);

                                        tvFPriceType22.setText("x  " + NumberUtils.doubleProcessStrDouble(goodsDetailModel.getFPrice()) + "元/" + fUnit);

                                        fAmount = goodsDetailModel.getFAmount();
                                        tvFAmountType2.setText(NumberUtils.doubleProcessStrDouble(fAmount) + "元");
                                        break;
                                }
                            }
                            // A '-' anywhere in the amount, e.g. "-12.5", selects price_add_color.
                            // Any other non-empty value selects color_FF6600. An empty fAmount,
                            // reached only when the account code is empty, leaves the colour
                            // unchanged.
                            if (!TextUtils.isEmpty(fAmount)) {
                                if (fAmount.contains("-")) {
                                    tvFAmountType2.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.price_add_color));
                                } else {
                                    tvFAmountType2.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.color_FF6600));
                                }
                            }


                            // gongqian always has the "元/" suffix, so it is never empty here. The
                            // same '-' test colours both the text and rtvGQ's background.
                            if (!TextUtils.isEmpty(gongqian)) {
                                tvFPrice3.setText(gongqian);
                                if (gongqian.contains("-")) {
                                    tvFPrice3.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.price_add_color));
                                    rtvGQ.getDelegate().setBackgroundColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.price_add_color));
                                } else {
                                    tvFPrice3.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.color_FF6600));
                                    rtvGQ.getDelegate().setBackgroundColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.color_FF6600));
                                }
                            }
                            tvFPrice4.setText(liaoqian);



                            /*
                            辅助图片
                             */
                            List<GoodsDetailModel.AuxiliaryPicBean> auxiliaryPic = goodsDetailModel.getAuxiliaryPic();
                            // A non-empty list replaces the adapter's contents in place. A null or
                            // empty list leaves auxiliaryPics holding whatever it had before.
                            if (auxiliaryPic != null && auxiliaryPic.size() > 0) {

                                viewSyfcDi.setVisibility(View.GONE);
                                llSyfc.setVisibility(View.GONE);
                                viewSyfcSpace.setVisibility(View.GONE);

                                recyclerView.setVisibility(View.GONE);


                                auxiliaryPics.clear();
                                auxiliaryPics.addAll(auxiliaryPic);
                                auxiliaryPicAdapter.notifyDataSetChanged();
                            } else {
                                viewSyfcDi.setVisibility(View.GONE);
                                viewSyfcSpace.setVisibility(View.GONE);
                                llSyfc.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            /*
                            描述
                             */
                            String fRemark = goodsDetailModel.getFRemark();
                            // A null remark shows as empty text. Every "||" is removed, e.g.
                            // "a||b" becomes "ab".
                            tvRemark.setText(fRemark == null ? "" : fRemark.replace("||", ""));


                            /*
                            顶部banner图片处理
                             */
                            bannerList = goodsDetailModel.getList();
                            // Cleared before refilling so that repeated responses do not append.
                            // The banner is reconfigured and started only when the list is
                            // non-empty; otherwise it keeps its previous images.
                            bannerImageUrls.clear();
                            if (bannerList != null && bannerList.size() > 0) {
                                for (GoodsDetailModel.ListBean l : bannerList) {
                                    bannerImageUrls.add(l.getFUrl());
                                }
                                mBannerView.setIndicatorGravity(6);
                                mBannerView.setImages(bannerImageUrls)
                                        .setBannerStyle(1)
                                        .setImageLoader(new GlideImageLoader())
                                        .start();
                            }
                        }

                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Autoplay follows the visible lifecycle: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }

    /**
     * Sets up the horizontal auxiliary-picture list. Each row binds a title and a thumbnail from
     * auxiliaryPics.
     */
    private void initAuxiliaryPicList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));


        auxiliaryPicAdapter = new BaseQuickAdapter<GoodsDetailModel.AuxiliaryPicBean,
                BaseViewHolder>(R.layout.item_goods_detail,
                auxiliaryPics) {


            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailModel.AuxiliaryPicBean item) {
                helper.setText(R.id.fTitle, item.getFTitle());
                ImageView imageView = (ImageView) helper.getView(R.id.fThumbnailUrl);

                RequestOptions options = new RequestOptions();
                // Shows the default image when the thumbnail load fails.
                options.error(R.mipmap.img_default_zfx);

                Glide.with(GoodsDetailActivity.this).load(item.getFThumbnailUrl())
                        .apply(options)
                        .into(imageView);
            }
        };

        auxiliaryPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailModel.AuxiliaryPicBean item = (GoodsDetailModel.AuxiliaryPicBean) adapter.getItem(position);

            }
        });


        // Keeps the horizontal list out of nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(auxiliaryPicAdapter);

    }


}
