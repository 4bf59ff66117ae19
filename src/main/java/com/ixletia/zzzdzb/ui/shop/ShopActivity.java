/*
 * Shows one shop's page. The start overloads pack their arguments into Intent extras, initData
 * reads them back into fields and calls loadBusiness, and the response to that request fills the
 * header views and builds three fragments in a ViewPager that is paired with a CommonTabLayout.
 * The bottom bar (rlBottom) and ivMyCollect can appear only on tab 0, and only when neither
 * materialMall nor isQuanBao is set. An EventBus subscription stores the matId and amount from an
 * AmountMatIdHolder, and the tv_add_ys click sends that matId to updateSelectedMaterial. The
 * activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.ixletia.zzzdzb.ui.shop;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wrapper.AmountMatIdHolder;
import app.wrapper.BottomFlagHolder;
import app.wrapper.EmptyHolderT;

import app.ui.LoadingCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.TabPagerAdapter;
import com.ixletia.zzzdzb.entity.BusinessModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.TabEntity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1;

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.view_di)
    View viewDi;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_location)
    TextView tvShopLocation;
    @BindView(R.id.tv_sale_1)
    TextView tvSale1;
    @BindView(R.id.iv_shop_icon)
    RoundedImageView ivShopIcon;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_shop_city_type)
    RoundTextView tvShopCityType;
    @BindView(R.id.tl_1)
    CommonTabLayout mTabLayout_1;
    @BindView(R.id.vp_2)
    ViewPager mViewPager;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_bottom_bg)
    LinearLayout llBottomBg;
    @BindView(R.id.tv_msg)
    TextView tvBottomMsg;
    @BindView(R.id.tv_price)
    TextView tvBottomPrice;
    @BindView(R.id.iv_gwl)
    ImageView ivBottomGWL;
    @BindView(R.id.iv_my_collect)
    ImageView ivMyCollect;

    /**
     * Read from "extra_id"; it is passed to loadBusiness, to the fragments on tabs 0 and 1, and to
     * the search screen.
     */
    private String shopId;
    private String fCode;
    /**
     * When true, rlBottom and ivMyCollect stay hidden on every tab, because both visibility
     * listeners test !materialMall before showing them.
     */
    private boolean materialMall;
    /**
     * Each holds an Intent extra, or null when the start overload used did not set it; all of them
     * are only passed on to fragments or to the search screen.
     */
    private String selectMatDetailId, seriesId, typeId, spaceTemplateId, spacePosition;
    private int styleType;
    private BusinessModel business;
    /**
     * Chooses ShopGoodsQuanBaoFragment over ShopGoodsFragment for tab 0, and keeps the bottom bar
     * and ivMyCollect hidden on every tab.
     */
    private boolean isQuanBao = false;


    private XPopup bottomPopup, bottomContentPopup;

    /**
     * matId stays null until onRefreshShopBottomEvent runs, and tv_add_ys sends whatever value it
     * holds at that moment.
     */
    private String matId, priceType;
    /**
     * The call is kept so that a later loadBusiness and onDestroy can both cancel a request that
     * is still in flight.
     */
    private Call<ApiResult<BusinessModel>> businessCall;
    Call<Object> updateCall;
    private Call<ApiResult<String>> resultCall;

    /**
     * The loop in loadBusiness indexes all three arrays with the same i, so the icon arrays must
     * be at least as long as tabTitles. The title order must also match the fragment order.
     */
    private String[] tabTitles = {"商品", "评价", "商家"};
    private int[] unselectedIcons = {android.R.color.transparent, android.R.color.transparent, android.R.color.transparent};
    private int[] selectedIcons = {android.R.color.transparent, android.R.color.transparent, android.R.color.transparent};
    /**
     * Refilled on each successful business response; loadBusiness clears both lists first, so a
     * repeated load does not append a second set of tabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    /**
     * Every overload sets "extra_title", "extra_id" and "EXTRA_ARG1". An extra that an overload
     * leaves out reads back in initData as null, false or 0.
     */
    public static void start(Context context, String title, String id, String selectMatDetailId) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_ARG1", selectMatDetailId);
        context.startActivity(intent);

    }

    /**
     * Adds seriesId and styleType, which reach ShopGoodsFragment on tab 0 and the search screen.
     */
    public static void start(Context context, String title, String id, String selectMatDetailId, @Nullable String seriesId, int styleType) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("EXTRA_STYLE_TYPE", styleType);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_ARG1", selectMatDetailId);
        intent.putExtra("EXTRA_ARG2", seriesId);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String id, String selectMatDetailId, @Nullable String seriesId, int styleType, boolean IsQuanBao) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("EXTRA_STYLE_TYPE", styleType);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_ARG1", selectMatDetailId);
        intent.putExtra("EXTRA_ARG2", seriesId);
        intent.putExtra("EXTRA_QUAN_BAO", IsQuanBao);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that sets typeId ("EXTRA_ARG3") and fCode, so every other entry
     * passes null for both to ShopGoodsFragment.
     */
    public static void start(Context context, String title, String id, String selectMatDetailId, String typeId, String fCode, boolean materialMall) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_ARG1", selectMatDetailId);
        intent.putExtra("EXTRA_ARG3", typeId);
        intent.putExtra("EXTRA_FCODE", fCode);
        intent.putExtra("EXTRA_MATERIAL_MALL", materialMall);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that sets spaceTemplateId and spacePosition, which only
     * ShopGoodsQuanBaoFragment receives; styleType is not set here, so it reads as 0.
     */
    public static void start(Context context, String title, String id, String selectMatDetailId, @Nullable String seriesId, String spaceTemplateId, boolean IsQuanBao, String spacePosition) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_ARG1", selectMatDetailId);
        intent.putExtra("EXTRA_ARG2", seriesId);
        intent.putExtra("EXTRA_SPACE_TEMPLATE_ID", spaceTemplateId);
        intent.putExtra("EXTRA_QUAN_BAO", IsQuanBao);
        intent.putExtra("EXTRA_SPACE_POSITION", spacePosition);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String id, String selectMatDetailId, boolean materialMall) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_ARG1", selectMatDetailId);
        intent.putExtra("EXTRA_MATERIAL_MALL", materialMall);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle(getIntent().getStringExtra("extra_title"));
        shopId = getIntent().getStringExtra("extra_id");
        materialMall = getIntent().getBooleanExtra("EXTRA_MATERIAL_MALL", false);
        selectMatDetailId = getIntent().getStringExtra("EXTRA_ARG1");
        seriesId = getIntent().getStringExtra("EXTRA_ARG2");
        styleType = getIntent().getIntExtra("EXTRA_STYLE_TYPE", 0);
        isQuanBao = getIntent().getBooleanExtra("EXTRA_QUAN_BAO", false);
        spaceTemplateId = getIntent().getStringExtra("EXTRA_SPACE_TEMPLATE_ID");
        spacePosition = getIntent().getStringExtra("EXTRA_SPACE_POSITION");

        typeId = getIntent().getStringExtra("EXTRA_ARG3");
        fCode = getIntent().getStringExtra("EXTRA_FCODE");

        // The request is asynchronous, so the visibility settings below take effect before any tab
        // or fragment exists.
        loadBusiness(shopId);

        // The isQuanBao check runs second and can override this branch. For example,
        // materialMall=false and isQuanBao=true first shows both views and then hides them.
        if (materialMall) {
            rlBottom.setVisibility(View.GONE);
            ivMyCollect.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            ivMyCollect.setVisibility(View.VISIBLE);
        }

        if (isQuanBao) {
            ivMyCollect.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Public so that code holding a reference to this activity can read the flag.
     */
    public boolean isMaterialMall() {
        return materialMall;
    }

    private void loadBusiness(String shopId) {
        // Cancelling the previous call means only the newest request updates the views. In
        // Retrofit a cancelled call reports to onFailure, which does nothing here.
        if (businessCall != null && !businessCall.isCanceled()) businessCall.cancel();
        businessCall = ApiClient.get().appNetService().queryByBusiness(shopId);
        businessCall.enqueue(new Callback<ApiResult<com.ixletia.zzzdzb.entity.BusinessModel>>() {
            @Override
            public void onResponse(Call<ApiResult<com.ixletia.zzzdzb.entity.BusinessModel>> call, Response<ApiResult<com.ixletia.zzzdzb.entity.BusinessModel>> response) {
                ApiResult<BusinessModel> hptPUserRsp = response.body();
                // A null body, as Retrofit gives for a non-2xx response, leaves the screen
                // unchanged and shows no message.
                if (hptPUserRsp != null) {
                    if (hptPUserRsp.isSuccess()) {
                        business = hptPUserRsp.data;
                        if (business != null) {
                            tvShopName.setText(business.getFTitle());
                            // The location label is fixed text and is not taken from the business
                            // data.
                            tvShopLocation.setText("示例自营商城");
                            Glide.with(ShopActivity.this).load(business.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivShopIcon);
                            List<BusinessModel.BannerPicsBean> bannerPics = business.getBannerPics();
                            // Only the first banner picture is used as the top background. With no
                            // pictures, ivTopBg keeps its current image.
                            if (bannerPics != null && bannerPics.size() > 0) {
                                Glide.with(ShopActivity.this).load(bannerPics.get(0).getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivTopBg);
                            }
                            tvShopCityType.setText(business.getFShopCityType());
                            List<com.ixletia.zzzdzb.entity.BusinessModel.ListBean> list = business.getList();
                            // Only the first list entry's tab name is shown; an empty or null list
                            // leaves tvSale1 as it was.
                            if (list != null && list.size() > 0) {
                                tvSale1.setText(list.get(0).getFTabName());
                            }
                            fragments.clear();
                            //区分全包
                            if (isQuanBao) {
                                fragments.add(ShopGoodsQuanBaoFragment.newInstance(0, shopId, selectMatDetailId, seriesId, styleType, spaceTemplateId, spacePosition));
                            } else {
                                fragments.add(ShopGoodsFragment.newInstance(0, shopId, selectMatDetailId, seriesId, typeId, fCode, styleType));
                            }

                            fragments.add(ShopEvaluationFragment.newInstance(1, shopId));
                            // getPics is cast to ArrayList because the merchant fragment's
                            // newInstance takes that type.
                            fragments.add(ShopMerchantsFragment.newInstance(2, (ArrayList) business.getPics()));
                            // A new adapter is set on every successful load, so the pager always
                            // shows the freshly built fragments.
                            mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
                            tabEntities.clear();
                            // Builds one TabEntity for each title, taking the selected and
                            // unselected icon at the same index.
                            for (int i = 0; i < tabTitles.length; i++) {
                                tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
                            }
                            mTabLayout_1.setTabData(tabEntities);
                            mTabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    mViewPager.setCurrentItem(position);
                                    if (position == 0 && !materialMall) {
                                        if (isQuanBao) {
                                            return;
                                        } else {
                                            rlBottom.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        rlBottom.setVisibility(View.GONE);
                                    }
                                    if (position == 0 && !materialMall) {
                                        if (isQuanBao) {
                                            return;
                                        } else {
                                            ivMyCollect.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ivMyCollect.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onTabReselect(int position) {
                                }
                            });

                            // Mirrors a swipe back onto the tab layout and repeats the tap rules,
                            // so tapping and swiping to the same page leave the bottom bar in the
                            // same state.
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    mTabLayout_1.setCurrentTab(position);
                                    if (position == 0 && !materialMall) {
                                        if (isQuanBao) {
                                            return;
                                        } else {
                                            rlBottom.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        rlBottom.setVisibility(View.GONE);
                                    }
                                    if (position == 0 && !materialMall) {
                                        if (isQuanBao) {
                                            return;
                                        } else {
                                            ivMyCollect.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ivMyCollect.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            // With a limit equal to the tab count (3), the pager keeps all three
                            // fragments alive instead of recreating them when the user switches
                            // pages.
                            mViewPager.setOffscreenPageLimit(tabEntities.size());
                            mViewPager.setCurrentItem(0);
                        }
                    } else {
                        ToastUtils.showShort(hptPUserRsp.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<com.ixletia.zzzdzb.entity.BusinessModel>> call, Throwable t) {

            }
        });
    }

    /**
     * onViewClicked passes the selectMatDetailId field as selectMatDetailId and the matId field as
     * matId. The response body is turned into a string and parsed as a ResultModel.
     */
    private void updateSelectedMaterial(String selectMatDetailId, String matId) {
        // Cancels an earlier update that has not finished, so only the latest tv_add_ys click is
        // handled.
        if (updateCall != null && !updateCall.isCanceled()) updateCall.cancel();
        updateCall = ApiClient.get().appNetService().updateSMSelectMat(selectMatDetailId, matId);
        updateCall.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The base LoadingCallback handling runs first, before the body is inspected.
                super.onResponse(call, response);
                Object body = response.body();
                // A null body, or one whose string form is empty, is ignored without a message.
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel resultModel = ResultModel.from(body);
                    // A code of 1 finishes the screen and posts a BottomFlagHolder; any other code
                    // shows the server's message. Because finish leads to onDestroy, which posts
                    // again, a successful update sends two BottomFlagHolder events.
                    if (1 == resultModel.getCode()) {
                        finish();
                        EventBus.getDefault().post(new BottomFlagHolder());
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late business response from writing to this activity's views
        // after it is destroyed.
        if (businessCall != null && !businessCall.isCanceled()) businessCall.cancel();
        // Posted on every destroy, whether the screen closes through the back button,
        // iv_my_collect or a successful update.
        EventBus.getDefault().post(new BottomFlagHolder());
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread. Because the method
     * changes views, the event has to be posted from the main thread.
     */
    @Subscribe
    public void onRefreshShopBottomEvent(AmountMatIdHolder holder) {
        // Stores the material id that tv_add_ys later sends. The icon, background colour and price
        // text then switch the bottom bar to show this amount, formatted by NumberUtils.
        matId = holder.getfMatID();
        priceType = "预算";
        ivBottomGWL.setImageResource(R.mipmap.icon_yssj_guyxz);
        llBottomBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D32F2E));
        tvBottomPrice.setText(NumberUtils.doubleProcessStrDouble(holder.getfAmount()));
    }


    @OnClick({R.id.iv_search, R.id.iv_share, R.id.iv_collect, R.id.iv_my_collect, R.id.tv_add_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Before the business response arrives, the search screen receives a null title.
                ShopSearchActivity.start(ShopActivity.this, business == null ? null : business.getFTitle(), selectMatDetailId, shopId, seriesId, materialMall, styleType);
                break;
            case R.id.iv_share:
                break;
            case R.id.iv_collect:
                break;
            case R.id.iv_my_collect:
                // Finishes the screen first, then posts an EmptyHolderT for subscribers elsewhere;
                // onDestroy follows with its own BottomFlagHolder.
                finish();
                EventBus.getDefault().post(new EmptyHolderT());
                break;
            case R.id.tv_add_ys:
                // If noLoginReserve returns true, the click stops here and no update request is
                // sent.
                if (NumberUtils.noLoginReserve(ShopActivity.this)) return;
                updateSelectedMaterial(selectMatDetailId, matId);
                break;
        }
    }


    /**
     * Public, so that code holding this activity (for example a fragment) can set the bottom bar's
     * message text.
     */
    public void setBottomMsgData(String msg) {
        tvBottomMsg.setText(msg);
    }
}
