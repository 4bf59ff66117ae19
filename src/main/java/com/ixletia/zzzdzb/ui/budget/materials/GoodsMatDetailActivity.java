/*
 * Shows one material product's detail, fetched by material id and selected-detail id, and lets the
 * user collect it, apply it, or open the supplier's shop. initView reads the launch extras,
 * changes which views show for the mode, builds the product list and then requests the detail;
 * install modes also request a switch-panel total for the bottom bar. Each request type keeps its
 * own Call field, and starting a new request of that type cancels the pending one. The loaded
 * mMatDetail is shared state: click handlers do nothing until it is set, and the collect handlers
 * keep its collect flag in step with the button.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.GlideImageLoader;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.MatDetailModel;
import com.ixletia.zzzdzb.entity.MatSwitchDetailModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zzhoujay.richtext.RichText;

import app.popup.CopyPopup;
import app.ui.LoadingCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情
 */
public class GoodsMatDetailActivity extends BaseActivity {

    /**
     * Mode values travel in the EXTRA_ARG2 extra, and initView switches on them to decide which
     * views are shown and whether install pricing is used.
     */
    public static final int MODE_BROWSE = 1; // 浏览模式

    public static final int MODE_SELECT = 2; // 选择模式

    public static final int MODE_INSTALL = 3;// 安装模式

    public static final int MODE_PREVIEW = 4;// 预览模式

    public static final int MODE_SHOP_INSTALL = 5;// 商城安装模式


    /**
     * Hidden only in browse and preview modes; select and install modes leave it as the layout
     * defines it.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_add_cart)
    RoundTextView tvAddCart;

    /**
     * Filled from the detail (space, display, quantity and base unit) outside install modes, or
     * with the switch-panel total in install modes, and hidden whenever the mall flag is set.
     */
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.tv_area_position)
    TextView tvAreaPosition;

    /**
     * Null until a detail request succeeds with non-null data; every click path checks it first,
     * and the collect callbacks change its collect flag in place.
     */
    private MatDetailModel mMatDetail;

    /**
     * Holds the banner's source list, and a banner click indexes it by position, so it must stay
     * in the same order as mImageUrls.
     */
    private List<MatDetailModel.ListBean> mListBeans;

    /**
     * Rebuilt only when the detail carries a non-empty image list, so an empty list leaves the
     * previous images in place.
     */
    private List<String> mImageUrls = new ArrayList<>();

    @BindView(R.id.id_banner)
    Banner mBannerView;

    private String mEmptyText = "";

    /**
     * Read from the "extra_id" extra and sent with the detail, switch-total, select-update and
     * add-collect requests, and also passed to the non-mall shop screen.
     */
    private String mSelectMatDetailId;

    private String mMatId;

    @BindView(R.id.tv_sale)
    TextView tvSale;

    /**
     * One of the MODE_ constants; a value outside 1 to 5 matches no case in initView and leaves
     * the layout defaults with install pricing off.
     */
    private int mMode;

    // 当前选择的素材id
    private String mSelectMatId;

    /**
     * Kept so a reload, including the one after a successful add-collect, cancels any detail
     * request still pending.
     */
    private Call<ApiResult<MatDetailModel>> matDetailCall;

    // 默认false
    private boolean mIsInstall;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_fQuantity_type2)
    TextView tvFQuantityType2;
    @BindView(R.id.tv_fPrice_type22)
    TextView tvFPriceType22;
    @BindView(R.id.tv_fAmount_type2)
    TextView tvFAmountType2;
    @BindView(R.id.tv_html_detail)
    TextView tvHtmlDetail;

    @BindView(R.id.recycler_view_product)
    RecyclerView recyclerViewProduct;
    @BindView(R.id.tv_middle_position)
    TextView tvMiddlePosition;
    @BindView(R.id.tv_middle_area)
    TextView tvMiddleArea;
    @BindView(R.id.tv_middle_price)
    TextView tvMiddlePrice;

    /**
     * Created again on each copy-list load that returns shops; the popup's own click listener
     * dismisses it through this field.
     */
    private XPopup shopCopyPopup;
    private XPopup dialogPopup;

    /**
     * Bound to mProducts, which is cleared and refilled in place, so the adapter always holds the
     * same list object.
     */
    private BaseQuickAdapter<MatDetailModel.ProductBean, BaseViewHolder> mProductAdapter;
    private List<MatDetailModel.ProductBean> mProducts = new ArrayList<>();

    /**
     * Read from EXTRA_MATERIAL_MALL; it switches the add button from replacing the selection to
     * loading the shop copy list and hides the bottom bar.
     */
    private boolean mIsMall;

    /**
     * matId is stored under "EXTRA_ARG1" and selectMatDetailId under "extra_id"; initView reads them
     * back from the same keys.
     */
    public static void start(Context context, String matId, String selectMatDetailId, int mode, boolean isMall) {
        Intent intent = new Intent(context, GoodsMatDetailActivity.class);
        intent.putExtra("extra_id", selectMatDetailId);
        intent.putExtra("EXTRA_ARG1", matId);
        intent.putExtra("EXTRA_ARG2", mode);
        // initView reads this with a default of false, so a caller that leaves it out gets the
        // non-mall flow.
        intent.putExtra("EXTRA_MATERIAL_MALL", isMall);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_mat_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();

        setTitle("商品详情");

        // With no stored account, mSelectMatId stays null and is later passed to the shop copy
        // request as it is.
        AccountModel accountModel = AccountHelper.getAccountModel();
        if (null != accountModel) {
            mSelectMatId = accountModel.getFSelectMatID();
        }

        // The click position indexes mListBeans, which matches the banner only because mImageUrls
        // is built from that list in the same order.
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MatDetailModel.ListBean bean  = mListBeans.get(position);
                if (null != bean) {
                    NumberUtils.showImgBig(GoodsMatDetailActivity.this, bean.getFUrl());
                }
            }
        });

        mSelectMatDetailId = getIntent().getStringExtra("extra_id");

        // 素材商城
        mIsMall = getIntent().getBooleanExtra("EXTRA_MATERIAL_MALL", false);

        mMatId = getIntent().getStringExtra("EXTRA_ARG1");
        // Defaults to MODE_BROWSE when the extra is absent.
        mMode = getIntent().getIntExtra("EXTRA_ARG2", MODE_BROWSE);

        // Visibility changes here come before the mall check at the end, so that check can
        // override them.
        switch (mMode) {
            case MODE_SELECT:
                // 选择模式
                tvCollect.setVisibility(View.VISIBLE);
                tvBottomContent.setVisibility(View.VISIBLE);
                break;
            case MODE_BROWSE:
            case MODE_PREVIEW:
                // 浏览和预览模式
                tvCollect.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                tvBottomContent.setVisibility(View.GONE);
                break;
            case MODE_INSTALL:
            case MODE_SHOP_INSTALL:
                // 安装和商城安装模式
                mIsInstall = true;
                // Install modes relabel the middle column headers as laying position, install
                // quantity and price.
                tvMiddlePosition.setText("铺设位置");
                tvMiddleArea.setText("安装数量");
                tvMiddlePrice.setText("价格");
                tvCollect.setVisibility(View.VISIBLE);
                tvBottomContent.setVisibility(View.VISIBLE);
                break;
        }

        // The adapter must exist before the detail request, since its callback calls
        // notifyDataSetChanged on it.
        initProductList();

        loadMatDetail(mMatId, mSelectMatDetailId);

        // The switch-total request runs alongside the detail request; in install mode the detail
        // callback does not write the bottom bar, so the total shown there is not overwritten.
        if (mIsInstall) {
            loadSwitchAmount(mMatId, mSelectMatDetailId);
        }

        // 如果是商城的话 不显示底部信息条
        if (mIsMall) {
            tvBottomContent.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_go_shop, R.id.tv_add_cart, R.id.tv_collect, R.id.tv_bottom_content, R.id.iv_go_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_shop:
            case R.id.iv_go_shop:
                // 进入商家详情
                if (null != mMatDetail) {
                    if (mIsMall) {
                        ShopActivity.start(this, "商家列表", mMatDetail.getFSupplierRelationID(), "", true);
                    } else {
                        ShopActivity.start(this, "商家列表", mMatDetail.getFSupplierRelationID(), mSelectMatDetailId, mMatDetail.getfSeriesID(), 1, false);
                    }
                }
                break;
            case R.id.tv_add_cart:
                // In mall mode the button loads the shops the material can be copied to; otherwise
                // it replaces the selected material after a login check.
                if (mIsMall) {
                    if (null != mMatDetail) {
                        // 应用到所有店铺
                        loadShopCopyList(mSelectMatId, mMatDetail.getFMatID(), mMatDetail.getfSeriesID());
                    }
                } else {
                    // 添加到账户素材
                    if (NumberUtils.noLoginReserve(this)) {
                        return;
                    }

                    // When noLoginReserve returns true the handler has already returned, so this
                    // update runs only for a logged-in user.
                    if (null != mMatDetail) {
                        updateSelectMat(mMatDetail.getFMatID());
                    }
                }
                break;
            case R.id.tv_collect:
                if (null != mMatDetail) {
                    // The collect state is the string "1"; any other value, null included, counts
                    // as not collected and leads to an add.
                    if ("1".equals(mMatDetail.getFIsCollect())) {
                        // 取消收藏
                        cancelCollect(mMatDetail.getFSelectMatCollectID());
                    } else {
                        // The material id is passed in the second slot, and the reload after a
                        // successful add passes it back as the material argument.
                        addCollect2(mSelectMatDetailId, mMatId);
                    }
                }
                break;
        }
    }

    /**
     * 取消收藏
     * @param id
     */
    private void cancelCollect(String id) {
        // Cancels a removal still pending, so only the latest removal's callback updates the
        // button.
        if (null != deleteCollectCall && !deleteCollectCall.isCanceled()) {
            deleteCollectCall.cancel();
        }
        deleteCollectCall = ApiClient.get().appNetService().deleteCollect(id);
        deleteCollectCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // A null body, as for a response without content, changes nothing, and a network
                // failure is ignored.
                ApiResult<String> apiResult = response.body();
                if (null != apiResult) {
                    if (apiResult.isSuccess()) {
                        // Flipping the model flag makes the next click on the button add the item
                        // again instead of removing it.
                        mMatDetail.setFIsCollect("0");
                        tvCollect.setText("收藏");
                        // setCompoundDrawables uses the drawable's bounds as they are, so the
                        // bounds are set to the minimum size first; without this the icon would
                        // have empty bounds.
                        Drawable nav_up=ContextCompat.getDrawable(GoodsMatDetailActivity.this,R.mipmap.icon_wsc);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null,nav_up,null,null);
                        tvCollect.setTextColor(ContextCompat.getColor(GoodsMatDetailActivity.this, R.color.gray_666));

                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 素材详情
     */
    private void loadMatDetail(String matId, String selectMatDetailId) {
        if (null != matDetailCall && !matDetailCall.isCanceled()) {
            matDetailCall.cancel();
        }
        matDetailCall = ApiClient.get().appNetService().queryByfMatID(matId, selectMatDetailId);
        matDetailCall.enqueue(new LoadingCallback<ApiResult<MatDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MatDetailModel>> call, Response<ApiResult<MatDetailModel>> response) {
                super.onResponse(call, response);

                ApiResult<MatDetailModel> apiResult = response.body();
                if (null != apiResult) {
                    if (apiResult.isSuccess()) {
                        mMatDetail = apiResult.data;
                        // A successful result with null data returns before any view is touched,
                        // leaving what was shown before.
                        if (null == mMatDetail) {
                            return;
                        }

                        // The collect button's icon, text and colour are set from the server flag
                        // on each load, including the reload after adding.
                        if ("1".equals(mMatDetail.getFIsCollect())) {
                            Drawable nav_up=ContextCompat.getDrawable(GoodsMatDetailActivity.this,R.mipmap.icon_ysc);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            tvCollect.setCompoundDrawables(null,nav_up,null,null);
                            tvCollect.setText("已收藏");
                            tvCollect.setTextColor(ContextCompat.getColor(GoodsMatDetailActivity.this, R.color.color_FF6600));
                        } else {
                            tvCollect.setText("收藏");
                            Drawable nav_up=ContextCompat.getDrawable(GoodsMatDetailActivity.this,R.mipmap.icon_wsc);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            tvCollect.setCompoundDrawables(null,nav_up,null,null);
                            tvCollect.setTextColor(ContextCompat.getColor(GoodsMatDetailActivity.this, R.color.gray_666));
                        }


                        tvName.setText(mMatDetail.getFMatName());

                        // 单位文本
                        String unitText;
                        String price;
                        String unitName = mMatDetail.getfUnitName1();
                        // 价格
                        if (!"0".equals(NumberUtils.doubleProcessStrInt(mMatDetail.getFPrice1()))) {
                            unitText = mMatDetail.getfUnitName1();
                            price = mMatDetail.getFPrice1();
                        } else {
                            unitText = mMatDetail.getFUnitName();
                            price = mMatDetail.getFPrice();
                        }

                        if (mIsMall) {
                            tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(price), unitText));
                        } else {
                            if (!"0".equals(NumberUtils.doubleProcessStrInt(price))) {
                                tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(price), unitText));
                            } else {
                                tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(price), unitText));
                            }
                        }

                        // 摆放位置
                        tvAreaPosition.setText(mMatDetail.getFSpace());

                        // 数量
                        tvFQuantityType2.setText(NumberUtils.doubleProcessStrInt(mMatDetail.getFQuantity()) + unitText);

                        // 单价
                        tvFPriceType22.setText(NumberUtils.doubleProcessStrInt(price) + "元/" + unitText);

                        // 金额
                        tvFAmountType2.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(mMatDetail.getFAmount()) + "元");


                        // Outside install modes the bottom bar reads space, two spaces, display
                        // text, colon, quantity and base unit name. In install modes the price
                        // text is replaced by a price2 to price3 range per piece.
                        if (!mIsInstall) {
                            tvBottomContent.setText(mMatDetail.getFSpace() + "  " + mMatDetail.getfDisplay() + "：" + NumberUtils.doubleProcessStrInt(mMatDetail.getFQuantity()) + mMatDetail.getFUnitName());
                        } else {
                            // 安装的时候 是显示价格的
                            tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(mMatDetail.getfPrice2()) + "-" + NumberUtils.doubleProcessStrInt(mMatDetail.getfPrice3()), "个"));
                        }

                        // 产品信息列表展示
                        List<MatDetailModel.ProductBean> productBeans = mMatDetail.getProduct();
                        // Clearing before adding keeps the adapter's list reference; a null or
                        // empty product list leaves the list empty.
                        mProducts.clear();
                        if (productBeans != null && productBeans.size() > 0) {
                            mProducts.addAll(productBeans);
                        }
                        mProductAdapter.notifyDataSetChanged();

                        // The description is rendered as HTML into the text view; onDestroy clears
                        // RichText for this activity.
                        RichText.fromHtml(mMatDetail.getFDesc())
                                .into(tvHtmlDetail);

                        // The banner is reset and started only when images exist.
                        mListBeans = mMatDetail.getList();
                        if (null != mListBeans && mListBeans.size() > 0) {
                            mImageUrls.clear();
                            for (MatDetailModel.ListBean bean : mListBeans) {
                                mImageUrls.add(bean.getFUrl());
                            }

                            mBannerView.setIndicatorGravity(6);
                            mBannerView.setImages(mImageUrls)
                                    .setBannerStyle(2)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                        }
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Kept so a repeat click cancels any copy-list request still pending, and so onDestroy can
     * cancel it.
     */
    private Call<ApiResult<ShopCopyModel>> shopCopyCall;
    /**
     * 加载可应用到的店铺列表
     */
    private void loadShopCopyList(String selectMatId, String fMatID, String fSeriesID) {
        if (null != shopCopyCall && !shopCopyCall.isCanceled()) {
            shopCopyCall.cancel();
        }
        shopCopyCall = ApiClient.get().appNetService().docopyList(selectMatId, fMatID, fSeriesID);
        shopCopyCall.enqueue(new LoadingCallback<ApiResult<ShopCopyModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<ShopCopyModel>> call, Response<ApiResult<ShopCopyModel>> response) {
                super.onResponse(call, response);

                ApiResult<ShopCopyModel> apiResult = response.body();
                if (null != apiResult) {
                    // An unsuccessful result returns without a toast, whereas a null body, null
                    // data or an empty shop list falls through to the toast below.
                    if (!apiResult.isSuccess()) {
                        return;
                    }
                    ShopCopyModel model = apiResult.data;

                    List<ShopCopyModel.ListBeanX> copyBeans = null != model ? model.getList() : null;
                    if (null != copyBeans && copyBeans.size() > 0) {
                        // The popup receives the current mode and the whole model, not just the
                        // list.
                        shopCopyPopup = XPopup.get(GoodsMatDetailActivity.this)
                                .asCustom(new CopyPopup(GoodsMatDetailActivity.this, mMode, model, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shopCopyPopup.dismiss();
                                    }
                                }));
                        shopCopyPopup.show();
                        return;
                    }
                }
                // The centred gravity is set through ToastUtils before the long toast is shown.
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showLong(R.string.toast_shop_copy);
            }
        });
    }

    Call<Object> updateSelectMatCall;

    /**
     * 更换选择的素材
     * @param childId
     */
    private void updateSelectMat(String childId) {
        if (null != updateSelectMatCall && !updateSelectMatCall.isCanceled()) {
            updateSelectMatCall.cancel();
        }
        // Sends the selected detail id together with the material id from the loaded detail.
        updateSelectMatCall = ApiClient.get().appNetService().updateSMSelectMat(mSelectMatDetailId, childId);
        updateSelectMatCall.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                Object obj = response.body();
                // The raw body is parsed with ResultModel.from; code 1 shows the replace-success
                // toast, any other code shows the server message.
                if (null != obj && !TextUtils.isEmpty(obj.toString())) {
                    ResultModel resultModel = ResultModel.from(obj);
                    ToastUtils.showShort(1 == resultModel.getCode() ? "替换成功" : resultModel.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    Call<ApiResult<MatSwitchDetailModel>> switchAmountCall;

    /**
     * 查询全套开关面板总金额
     */
    private void loadSwitchAmount(String matId, String selectMatDetailId) {
        // Cancels a pending total request before a new one starts.
        if (null != switchAmountCall && !switchAmountCall.isCanceled()) {
            switchAmountCall.cancel();
        }

        // Requested only when initView set mIsInstall, so browse, select and preview modes never
        // run it.
        switchAmountCall = ApiClient.get().appNetService().queyrSwitchBusinessTotalAmount(matId, selectMatDetailId);
        switchAmountCall.enqueue(new Callback<ApiResult<MatSwitchDetailModel>>() {
            @Override
            public void onResponse(Call<ApiResult<MatSwitchDetailModel>> call, Response<ApiResult<MatSwitchDetailModel>> response) {
                ApiResult<MatSwitchDetailModel> apiResult = response.body();
                if (null != apiResult) {
                    if (apiResult.isSuccess()) {
                        MatSwitchDetailModel model = apiResult.data;
                        if (null != model) {
                            // The amount is formatted with doubleProcessInt, not the StrInt
                            // variant used for the detail fields, before "元" is added.
                            tvBottomContent.setText("全套开关面板 " + NumberUtils.doubleProcessInt(model.getFAmount()) + "元");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<MatSwitchDetailModel>> call, Throwable t) {

            }
        });
    }

    /**
     * 产品设置
     */
    private void initProductList() {
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the product's title and value joined by a full-width colon.
        mProductAdapter = new BaseQuickAdapter<MatDetailModel.ProductBean, BaseViewHolder>(R.layout.item_goods_mat_detail_product, mProducts) {
            @Override
            protected void convert(BaseViewHolder helper, MatDetailModel.ProductBean item) {
                helper.setText(R.id.tv_name, item.getTitle() + "：" + item.getValue());
            }
        };
        // 禁用嵌套滚动
        recyclerViewProduct.setNestedScrollingEnabled(false);

        recyclerViewProduct.setAdapter(mProductAdapter);
    }

    private Call<Object> addCollectCall;

    /**
     * 添加收藏
     */
    private void addCollect2(String selectMatDetailId, String matId) {
        // Cancels an add still pending, so only the latest add's callback updates the button.
        if (null != addCollectCall && !addCollectCall.isCanceled()) {
            addCollectCall.cancel();
        }

        addCollectCall = ApiClient.get().appNetService().addCollect(selectMatDetailId, matId);
        addCollectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Like the replace call, the body is read as a raw object and parsed with
                // ResultModel.from, where code 1 means success.
                Object obj = response.body();
                if (null != obj && !TextUtils.isEmpty(obj.toString())) {
                    ResultModel resultModel = ResultModel.from(obj);
                    if (1 == resultModel.getCode()) {
                        // The flag and button change at once, then the detail reload fetches the
                        // record again, including the collect id that a later cancelCollect sends.
                        mMatDetail.setFIsCollect("1");
                        Drawable nav_up=ContextCompat.getDrawable(GoodsMatDetailActivity.this,R.mipmap.icon_ysc);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null,nav_up,null,null);
                        tvCollect.setText("已收藏");
                        tvCollect.setTextColor(ContextCompat.getColor(GoodsMatDetailActivity.this, R.color.color_FF6600));
                        loadMatDetail(matId, selectMatDetailId);
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    private Call<ApiResult<String>> deleteCollectCall;

    /**
     * All six request fields are cancelled here so that no callback updates views or shows toasts
     * for a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        RichText.clear(this);

        if (null != switchAmountCall && !switchAmountCall.isCanceled()) {
            switchAmountCall.cancel();
        }

        if (null != deleteCollectCall && !deleteCollectCall.isCanceled()) {
            deleteCollectCall.cancel();
        }


        if (null != matDetailCall && !matDetailCall.isCanceled()) {
            matDetailCall.cancel();
        }

        if (null != updateSelectMatCall && !updateSelectMatCall.isCanceled()) {
            updateSelectMatCall.cancel();
        }

        if (null != addCollectCall && !addCollectCall.isCanceled()) {
            addCollectCall.cancel();
        }

        if (null != shopCopyCall && !shopCopyCall.isCanceled()) {
            shopCopyCall.cancel();
        }

        super.onDestroy();
    }

    /**
     * Banner auto-play runs only between onStart and onStop, so it stops while the screen is not
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stopAutoPlay();
    }
}
