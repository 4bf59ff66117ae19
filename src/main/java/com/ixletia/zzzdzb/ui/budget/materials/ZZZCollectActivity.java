/*
 * Drives one budget-material screen in four modes chosen by an int extra: build (two equivalent
 * values), switch and nearby. refreshPage is the single entry point for loading; it picks the top
 * section and fires Retrofit calls whose callbacks fill shared fields (positionCode, seriesId,
 * spaceTemplateId, switchMatId, supplierId, matModel) and refill the lists that back the adapters
 * and popups. The detail callback chains further loads: recommended businesses and the copy-target
 * list both depend on its ids. Replace, delete and copy actions go through confirm dialogs, call
 * the server, then call refreshPage again and may post an EventBus event. EventBus events can also
 * rescan, refresh or reopen the popup.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseViewHolder;

import app.popup.CollectPopup;
import app.popup.ConfirmDialog;
import app.popup.PopupCopyRecycler;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;
import app.wrapper.BottomFlagHolder;
import app.wrapper.EmptyHolderAb;
import app.wrapper.EmptyHolderT;
import app.wrapper.EmptyHolderV;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BusinessRecommendModel;
import com.ixletia.zzzdzb.entity.CopyModel;
import com.ixletia.zzzdzb.entity.MatCollModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.SwitchCollectTopModel;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.MapCoordUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each server call is stored in a field and cancelled before it is reissued, so a newer request
 * replaces an older one of the same kind; onDestroy cancels the pending ones.
 */
public class ZZZCollectActivity extends BaseActivity {

    /**
     * Starts the screen with a title and an id. No style type is passed, so initPage falls back to
     * MODE_BUILD.
     */
    public static void start(Context context, String title, String id) {
        Intent starter = new Intent(context, ZZZCollectActivity.class);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_id", id);
        context.startActivity(starter);
    }

    /**
     * Same as the two-argument start but also puts EXTRA_FLAG. The style type still defaults to
     * MODE_BUILD.
     */
    public static void start(Context context, String title, String id, String flag) {
        Intent starter = new Intent(context, ZZZCollectActivity.class);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_id", id);
        starter.putExtra("EXTRA_FLAG", flag);
        context.startActivity(starter);
    }

    /**
     * The only launcher that sets EXTRA_STYLE_TYPE, so switch and nearby modes can only be opened
     * through this overload.
     */
    public static void start(Context context, String title, String id, int type) {
        Intent starter = new Intent(context, ZZZCollectActivity.class);
        starter.putExtra("EXTRA_STYLE_TYPE", type);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_id", id);
        context.startActivity(starter);
    }

    /**
     * Default mode. refreshPage treats it exactly like MODE_BUILD_ALT: it shows the build top and
     * loads the detail and the collect list by collectId.
     */
    public static final int MODE_BUILD = 1;

    /**
     * Handled by the same case as MODE_BUILD, so the two values give identical behaviour.
     */
    public static final int MODE_BUILD_ALT = 2;

    /**
     * 置换材料
     */
    public static final int MODE_SWITCH = 3;

    /**
     * 附近的商品
     */
    public static final int MODE_NEARBY = 4;

    /**
     * Background shape that only the nearby mode hides.
     */
    @BindView(R.id.view_di_shape)
    View viewDiShape;
    /**
     * Every recommend callback sets this to GONE, whatever the page count.
     */
    @BindView(R.id.iv_show_more)
    ImageView ivShowMore;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Backed by recommendList. The list is refilled in place, so the adapter keeps its reference.
     */
    @BindView(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    /**
     * Section shown only by loadSwitchCollectList when it gets rows. loadCollectList always hides
     * it.
     */
    @BindView(R.id.ll_collect_history)
    RoundLinearLayout llCollectHistory;
    /**
     * Top block for build mode. Its final visibility after a detail load depends on the returned
     * amount.
     */
    @BindView(R.id.ll_build_top)
    LinearLayout llBuildTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Tapping it opens the collect popup. Its text shows the current collect count, e.g. "已收藏 3款"
     * for three rows.
     */
    @BindView(R.id.tv_add_order)
    RoundTextView tvAddOrder;

    @BindView(R.id.tv_switch_price)
    TextView tvSwitchPrice;
    @BindView(R.id.recycler_view_switch)
    RecyclerView recyclerViewSwitch;
    /**
     * Top block shown only in MODE_SWITCH. The switch detail fills tvSwitchPrice and
     * recyclerViewSwitch inside it.
     */
    @BindView(R.id.ll_switch_top)
    LinearLayout llSwitchTop;

    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    /**
     * Shown when the recommend response has fewer than two businesses and hidden when it has two
     * or more.
     */
    @BindView(R.id.iv_recommend_empty_one)
    ImageView ivRecommendEmptyOne;
    /**
     * Visible only when the detail carries a sale order id. Its text is always set from fState.
     */
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Set to INVISIBLE rather than GONE when empty, so it keeps its layout space.
     */
    @BindView(R.id.tv_display)
    RoundTextView tvDisplay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_area1)
    TextView tvArea1;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.tv_area_price)
    TextView tvAreaPrice;

    /**
     * Shown instead of the price when the loaded detail has no material id. It starts a scan whose
     * result replaces this entry.
     */
    @BindView(R.id.btn_scan)
    LinearLayout btnScan;

    @BindView(R.id.iv_img_icon)
    ImageView ivImgIcon;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Deletes every checked row of collectList in one request.
     */
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;
    /**
     * Shown only when a supplier id came back, from the detail or from the first switch bean.
     */
    @BindView(R.id.goto_shop)
    TextView gotoShop;
    @BindView(R.id.btn_copy_space)
    TextView btnCopySpace;

    /**
     * Selected mode, read from EXTRA_STYLE_TYPE in initPage. A value outside the four constants
     * makes refreshPage load nothing.
     */
    private int styleType = MODE_BUILD;

    /**
     * Read once, when the activity object is created. A null value means tourist mode, and
     * selectMatId then comes from AccountHelper's tourist getter.
     */
    AccountModel accountModel = AccountHelper.getAccountModel();

    /**
     * Adapter over collectList. Its rows toggle checked state and start replace or shop actions
     * through child click ids.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<MatCollModel, BaseViewHolder> collectAdapter;

    /**
     * Last successful detail response. The shop button, delete confirm and copy popup read it;
     * each of them either checks it for null or receives it as it is.
     */
    private MatCollModel matModel;
    /**
     * 选择材料id
     */
    private String collectId;
    /**
     * Title from the intent, with "预算" appended when missing.
     */
    private String titleText;
    /**
     * Id of the selected set. Switch mode loads its top from it, and loadMatDetail passes it to
     * the copy-list request.
     */
    String selectMatId = "";

    /**
     * Adapter over recommendList, built once in setupRecommendList.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<BusinessRecommendModel, BaseViewHolder> recommendAdapter;
    private String flag;
    private String saleOrderId;
    /**
     * True when the detail's fSaleOrderID was empty. The collect rows show their replace button
     * only while this is true, so the button stays hidden until a detail has loaded.
     */
    private boolean hasSaleOrder;

    Call<ApiResult<SwitchCollectTopModel>> switchCall;

    /**
     * Set to true only by the MODE_NEARBY branch of refreshPage and never reset. It selects the
     * nearby recommend request, the location line and the extra ShopActivity arguments.
     */
    private boolean nearbyMode = false;

    /**
     * True for a scan started from btnScan and false for one started from iv_scan or tv_scan.
     * While true, replaceSelectMat skips its success toast.
     */
    private boolean scanForReplace = false;
    /**
     * Material id of the current top item, taken from the detail or switch response. Empty means
     * nothing is chosen yet, which switches the top to scan mode.
     */
    private String switchMatId;
    private String seriesId;
    /**
     * Position code from the detail. It goes into the nearby recommend request and the
     * ShopActivity launches.
     */
    private String positionCode;

    private String spaceTemplateId;
    private String supplierId;

    /**
     * 重新扫描
     */
    @Subscribe
    public void onReScanEvent(EmptyHolderV event) {
        // Same camera permission flow as requestScan but without the login check. It also leaves
        // scanForReplace as it was, so the previous scan's toast behaviour carries over.
        requirePermissions(new PermissionListener() {
            @Override
            public void granted(Permission permission) {
                ScanActivity.startResult(ZZZCollectActivity.this, true);
            }

            @Override
            public void refused(Permission permission) {

            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 别处刷新
     */
    @Subscribe
    public void onRefreshZZZCollectEvent(BottomFlagHolder event) {
        // A bottom-only event just rewrites the count from the list already in memory and makes no
        // request. Any other event reloads the whole page.
        if (event.isOnlyBottom()) {
            tvAddOrder.setText("已收藏 " + collectList.size() + "款");
        } else {
            refreshPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materials_collect_zzz;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        // Registered first so that events posted while the first requests are running still reach
        // this screen. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initToolbar();

        titleText = getIntent().getStringExtra("extra_title");
        // A null or empty title is left as it is. "客厅" becomes "客厅预算", while a title already
        // containing "预算" is not changed.
        if (!TextUtils.isEmpty(titleText) && !titleText.contains("预算")) {
            titleText += "预算";
        }
        setTitle(titleText);
        // Both adapters must exist before refreshPage, because the response callbacks call
        // notifyDataSetChanged on them.
        setupCollectList();
        setupRecommendList();

        collectId = getIntent().getStringExtra("extra_id");
        flag = getIntent().getStringExtra("EXTRA_FLAG");
        // EXTRA_STYLE_TYPE is read after the ids. When it is missing, MODE_BUILD applies.
        styleType = getIntent().getIntExtra("EXTRA_STYLE_TYPE", MODE_BUILD);

        if (accountModel != null) {
            selectMatId = accountModel.getFSelectMatID();
        } else {
            selectMatId = AccountHelper.getTouristSelectMatID();
        }

        refreshPage();
    }

    /**
     * Dispatches on styleType and reloads everything for that mode. Every successful replace,
     * delete and copy calls it again, so the loads here must be safe to repeat; each one cancels
     * its own earlier call.
     */
    private void refreshPage() {
        switch (styleType) {
            case MODE_BUILD:
            case MODE_BUILD_ALT:
                llBuildTop.setVisibility(View.VISIBLE);
                llSwitchTop.setVisibility(View.GONE);
                // The detail is fetched by collectId, and its callback then starts the recommend
                // and copy-list loads.
                loadMatDetail(collectId);//  商品详情
                loadCollectList(collectId);
                break;
            case MODE_SWITCH:
                llBuildTop.setVisibility(View.GONE);
                llSwitchTop.setVisibility(View.VISIBLE);
                // Switch mode loads the top from selectMatId, the account's set, and the list from
                // collectId. These are two different ids.
                loadSwitchDetail(selectMatId);
                loadSwitchCollectList(collectId);
                break;
            case MODE_NEARBY:
                // Set here, before the detail request, so the detail callback chooses
                // loadRecommendListNearby and the adapters render nearby-style rows.
                nearbyMode = true;
                llBuildTop.setVisibility(View.GONE);
                llSwitchTop.setVisibility(View.GONE);
                viewDiShape.setVisibility(View.GONE);
                loadMatDetail(collectId);//  商品详情
                loadCollectList(collectId);
                break;
        }
    }

    /**
     * The adapter is bound to recommendList by reference. The recommend callbacks clear and refill
     * that same list and then notify.
     */
    private void setupRecommendList() {
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<BusinessRecommendModel, BaseViewHolder>(R.layout.item_recommend_shop, recommendList) {
            @Override
            protected void convert(BaseViewHolder helper, final BusinessRecommendModel model) {

                // BaseViewHolder.setGone(id, true) makes the view visible, so the city and
                // distance line appears only in nearby mode.
                boolean isNearby = false;
                if (nearbyMode) {
                    isNearby = true;
                    helper.setText(R.id.tv_location, model.getfShopCityName() + " " + model.getDistance());
                }
                helper.setGone(R.id.tv_location, isNearby);

                RoundedImageView img = helper.getView(R.id.iv_img);
                Glide.with(ZZZCollectActivity.this).load(model.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_zfx)
                                .error(R.mipmap.img_default_zfx))
                        .into(img);
                helper.setText(R.id.tv_name, model.getFSupplierRelationName())
                        .setText(R.id.tv_num, "共" + model.getNum() + "件商品");
                helper.setOnClickListener(R.id.tv_goto_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nearby mode passes spaceTemplateId and positionCode to ShopActivity. The
                        // other branch passes the literal 1 in their place. Both values come from
                        // the last detail response, so they may be null before it arrives.
                        if (nearbyMode) {
                            ShopActivity.start(ZZZCollectActivity.this, "商家列表", model.getFSupplierRelationID(),
                                    collectId, seriesId, spaceTemplateId, nearbyMode, positionCode);
                        } else {
                            ShopActivity.start(ZZZCollectActivity.this, "商家列表", model.getFSupplierRelationID(),
                                    collectId, seriesId, 1, nearbyMode);
                        }
                    }
                });
            }
        };
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        recyclerViewRecommend.setAdapter(recommendAdapter);
    }

    /**
     * The rows come from collectList by reference. Child clicks are registered in convert and
     * handled in the listener below.
     */
    private void setupCollectList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<MatCollModel, BaseViewHolder>(R.layout.item_materials_collect, collectList) {
            @Override
            protected void convert(BaseViewHolder helper, MatCollModel model) {
                ImageView img = helper.getView(R.id.iv_img);
                Glide.with(ZZZCollectActivity.this).load(model.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(img);
                helper.setText(R.id.tv_name, model.getFMatName());
                if (TextUtils.isEmpty(model.getFNorms())) {
                    helper.setVisible(R.id.tv_detail, false);
                } else {
                    helper.setVisible(R.id.tv_detail, true);
                    helper.setText(R.id.tv_detail, model.getFNorms());
                }
                helper.setText(R.id.tv_shop_name, model.getFTitle());
                // hasSaleOrder is set in the detail callback, so rows drawn before it arrives hide
                // the replace button.
                if (hasSaleOrder) {
                    helper.setGone(R.id.tv_replace_goods, true);
                } else {
                    helper.setGone(R.id.tv_replace_goods, false);
                }

                String unitName = model.getFUnitName();
                String fPrice1 = model.getFPrice1();
                String dotPrice = "";
                // Price choice: when fPrice1 formats to "0", the row shows fPrice through
                // app_money_mark_plus with fUnitName. Otherwise it shows fPrice1 per fUnitName1.
                // For example, fPrice1 "0" and fPrice "58" give the fPrice text, while fPrice1
                // "60" gives the money mark, "60元/" and the secondary unit.
                if ("0".equals(NumberUtils.doubleProcessStrInt(fPrice1))) {
                    dotPrice = getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(model.getFPrice()));
                } else {
                    unitName = model.getFUnitName1();
                    dotPrice = getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(model.getFPrice1()) + "元/";
                }
                helper.setText(R.id.tv_price, dotPrice + unitName);

                // The struck-through original price uses whichever unit the price branch above
                // chose. It is hidden when fPrice4 formats to "0".
                if ("0".equals(NumberUtils.doubleProcessStrInt(model.getFPrice4()))) {
                    helper.setGone(R.id.tv_original_price, false);
                } else {
                    helper.setGone(R.id.tv_original_price, true);
                    helper.setText(R.id.tv_original_price, getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(model.getFPrice4()) + "元/" + unitName);
                    TextView tvPrice1 = helper.getView(R.id.tv_original_price);
                    TextPaint tp = tvPrice1.getPaint();
                    tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                }
                // 展示价格
                String temDisplay = model.getFDisplay();
                if (!TextUtils.isEmpty(temDisplay)) {
                    helper.setText(R.id.tv_display, temDisplay);
                    helper.setVisible(R.id.tv_display, true);
                } else {
                    helper.setVisible(R.id.tv_display, false);
                }

                // Quantity, unit price and amount always use fPrice and the primary unit, even
                // when the headline price uses fPrice1.
                helper.setText(R.id.tv_area1, NumberUtils.doubleProcessStrInt(model.getFQuantity()) + model.getFUnitName());
                helper.setText(R.id.tv_area2, NumberUtils.doubleProcessStrInt(model.getFPrice()) + "元/" + model.getFUnitName());
                String areaPrice = getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(model.getFAmount()));
                helper.setText(R.id.tv_area_price, areaPrice);

                // 选中状态
                helper.setBackgroundRes(R.id.iv_check_box, model.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
                // Registering these ids routes taps on them to the OnItemChildClickListener below
                // instead of a row click.
                helper.addOnClickListener(R.id.iv_check_box);
                helper.addOnClickListener(R.id.tv_replace_goods);
                helper.addOnClickListener(R.id.tv_go_shop);
            }
        };
        collectAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by adapter position. A null item, for example from a stale
                // position, is ignored.
                final MatCollModel item = (MatCollModel) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.tv_replace_goods:  // 替换产品
                            // Returns early for a user who is not logged in. The confirm dialog is
                            // not shown then.
                            if (NumberUtils.noLoginReserve(ZZZCollectActivity.this)) {
                                return;
                            }

                            confirmDialog = XPopup.get(ZZZCollectActivity.this)
                                    .asCustom(new ConfirmDialog(ZZZCollectActivity.this, "是否替换？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmDialog.dismiss();
                                            // Replaces the entry with this row's material: the
                                            // row's own detail id is passed as the target and its
                                            // fMatID as the new material.
                                            replaceSelectMat(item.getFSelectMatDetailID(), item.getFMatID());
                                        }
                                    }));
                            confirmDialog.show();
                            break;
                        case R.id.iv_check_box: // 选择商品
                            // Only the flag on the model changes; nothing is sent to the server.
                            // The checked flags are read later by the popup replace and the
                            // history delete.
                            item.setChecked(!item.isChecked());
                            collectAdapter.notifyDataSetChanged();
                            break;
                        case R.id.tv_go_shop:  // 查看其他商家
                            // Passes an empty string as the detail id and 1 as the mode argument,
                            // unlike the recommend shop link.
                            ShopActivity.start(ZZZCollectActivity.this, "商家列表", item.getFSupplierRelationID(), "", item.getfSeriesID(), 1, nearbyMode);
                            break;
                    }
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(collectAdapter);
    }

    Call<Object> updateCall;

    /**
     * 替换商品
     */
    private void replaceSelectMat(String selectId, String selectMatId) {
        // A previous replace that is still pending is cancelled, so only the latest replace's
        // response updates the page.
        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }

        updateCall = ApiClient.get().appNetService().updateSMSelectMat(selectId, selectMatId);
        // LoadingCallback handles the loading state through the super calls, so both overrides
        // must keep calling super.
        updateCall.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                Object saleOrderObj = response.body();
                // The raw body is converted with ResultModel.from. A code of 1 counts as success;
                // any other code shows the server message. A null or empty body changes nothing
                // but still closes the dialogs below.
                if (saleOrderObj != null && !TextUtils.isEmpty(saleOrderObj.toString())) {
                    ResultModel result = ResultModel.from(saleOrderObj);
                    if (1 == result.getCode()) {
                        // Posting EmptyHolderAb lets other screens react to the change before this
                        // page reloads itself.
                        EventBus.getDefault().post(new EmptyHolderAb());
                        refreshPage();

                        if (!scanForReplace) {
                            ToastUtils.showShort("商品替换成功！");
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }

                // Both replace dialogs are closed after any response, successful or not, so the
                // user is never left inside the popup after the server answers.
                if (replaceDialog != null) {
                    replaceDialog.dismiss();
                }
                if (spareDialog != null) {
                    spareDialog.dismiss();
                }
            }
        });
    }

    private Call<ApiResult<List<MatCollModel>>> listCall;

    /**
     * Switch-mode list loader. It shares listCall with loadCollectList, so starting either one
     * cancels a pending call of the other.
     */
    private void loadSwitchCollectList(String id) {
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }

        listCall = ApiClient.get().appNetService().querySwitchSelectMatColl(id);
        listCall.enqueue(new LoadingCallback<ApiResult<List<MatCollModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<MatCollModel>>> call, Response<ApiResult<List<MatCollModel>>> response) {
                super.onResponse(call, response);

                ApiResult<List<MatCollModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<MatCollModel> temp = result.data;
                        // The list is cleared only on success, so a failed or non-success response
                        // leaves the previous rows on screen.
                        collectList.clear();
                        if (temp != null && temp.size() > 0) {
                            // The history section is visible only when rows came back. An empty or
                            // null list hides it.
                            llCollectHistory.setVisibility(View.VISIBLE);
                            collectList.addAll(temp);
                        } else {
                            llCollectHistory.setVisibility(View.GONE);
                        }

                        collectAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 商品详情
     */
    private void loadMatDetail(final String matDetailId) {
        // Central detail loader. On success it stores the ids that the later shop, copy, recommend
        // and scan actions read, then fills the whole build top. A non-success result only shows
        // the server message, and all fields keep their earlier values.
        if (matDetailCall != null && !matDetailCall.isCanceled()) {
            matDetailCall.cancel();
        }
        matDetailCall = ApiClient.get().appNetService().queryByfSelectMatDetailID(matDetailId);
        matDetailCall.enqueue(new LoadingCallback<ApiResult<MatCollModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MatCollModel>> call, Response<ApiResult<MatCollModel>> response) {
                super.onResponse(call, response);
                ApiResult<MatCollModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {

                        matModel = result.data;
                        if (matModel != null) {
                            // These four ids are stored before the recommend load starts, because
                            // loadRecommendListNearby also reads the spaceTemplateId and
                            // positionCode fields.
                            positionCode = matModel.getfPosition();
                            spaceTemplateId = matModel.getfSpaceTemplateID(); // 空间模板ID
                            switchMatId = matModel.getFMatID();
                            seriesId = matModel.getfSeriesID();
                            if (nearbyMode) {
                                loadRecommendListNearby(switchMatId, seriesId);
                            } else {
                                loadRecommendList(switchMatId, seriesId);
                            }

                            supplierId = matModel.getFSupplierRelationID();
                            if (!TextUtils.isEmpty(supplierId)) {
                                gotoShop.setVisibility(View.VISIBLE);
                            } else {
                                gotoShop.setVisibility(View.GONE);
                            }

                            // An empty sale order id sets hasSaleOrder to true and redraws the
                            // collect rows so their replace buttons appear. A present id sets it
                            // to false without redrawing.
                            saleOrderId = matModel.getfSaleOrderID();  // 有值代表已成单,无法操作
                            if (!TextUtils.isEmpty(saleOrderId)) {
                                hasSaleOrder = false;
                            } else {
                                hasSaleOrder = true;
                                if (collectAdapter != null) {
                                    collectAdapter.notifyDataSetChanged();
                                }
                            }

                            // 复制按钮
                            loadCopyList(selectMatId, matDetailId, matModel.getfSeriesID(), matModel.getfPosition());

                            // 空间图片
                            Glide.with(ZZZCollectActivity.this).load(matModel.getfSpaceUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.img_default_list)
                                            .error(R.mipmap.img_default_list))
                                    .into(ivImgIcon);

                            // 商品图片
                            Glide.with(ZZZCollectActivity.this).load(matModel.getFUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.img_default_list)
                                            .error(R.mipmap.img_default_list))
                                    .into(ivImg);

                            // 商品名称
                            tvName.setText(matModel.getFMatName());
                            // 商品描述
                            tvDetail.setText(matModel.getFNorms());

                            // 空间
                            if (TextUtils.isEmpty(matModel.getfPosition())) {
                                // The title prefers the position over the space name, e.g.
                                // "主卧-北欧风" when fPosition is "主卧" and the series name is "北欧风".
                                tvTitle.setText(matModel.getfSpace() + "-" + matModel.getfSeriesName());
                            } else {
                                tvTitle.setText(matModel.getfPosition() + "-" + matModel.getfSeriesName());
                            }

                            // The unit falls back from fUnitName1 to fUnitName, and the price from
                            // fPrice1 to fPrice when fPrice1 formats to "0". So fPrice1 "0",
                            // fPrice "88", units "" and "㎡" format 88 per ㎡.
                            String unitName = matModel.getFUnitName1();
                            if (TextUtils.isEmpty(unitName)) {
                                unitName = matModel.getFUnitName();
                            }
                            String price = matModel.getFPrice1();
                            String priceZero = NumberUtils.doubleProcessStrInt(price);
                            if ("0".equals(priceZero)) {
                                price = matModel.getFPrice();
                            }
                            tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(price), unitName));

                            if ("0".equals(NumberUtils.doubleProcessStrInt(matModel.getFPrice4()))) {
                                tvOriginalPrice.setVisibility(View.GONE);
                            } else {
                                tvOriginalPrice.setVisibility(View.VISIBLE);
                                // Unlike the collect rows, no money mark is put before the
                                // original price here.
                                tvOriginalPrice.setText(NumberUtils.doubleProcessStrInt(matModel.getFPrice4()) + "元/" + unitName);
                                TextPaint tp = tvOriginalPrice.getPaint();
                                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                            }
                            // A sale order id marks the item as ordered. The state label is then
                            // shown and the delete icon hidden.
                            if (!TextUtils.isEmpty(matModel.getfSaleOrderID())) {
                                tvState.setVisibility(View.VISIBLE);
                                ivDelete.setVisibility(View.GONE);
                            } else {
                                tvState.setVisibility(View.GONE);
                                ivDelete.setVisibility(View.VISIBLE);
                            }
                            tvState.setText(matModel.getfState());

                            String temDisplay = matModel.getFDisplay();
                            if (TextUtils.isEmpty(temDisplay)) {
                                tvDisplay.setVisibility(View.INVISIBLE);
                            } else {
                                tvDisplay.setText(temDisplay);
                                tvDisplay.setVisibility(View.VISIBLE);
                            }

                            tvArea1.setText(NumberUtils.doubleProcessStrInt(matModel.getFQuantity()) + matModel.getFUnitName());
                            tvArea2.setText(NumberUtils.doubleProcessStrInt(matModel.getFPrice()) + "元/" + matModel.getFUnitName());
                            String areaPrice = getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(matModel.getFAmount()));
                            tvAreaPrice.setText(areaPrice);

                            // With no material id the top switches to scan mode: the price and
                            // shop link are hidden and btnScan is shown.
                            if (TextUtils.isEmpty(switchMatId)) {
                                llBuildTop.setVisibility(View.INVISIBLE);
                                tvPrice.setVisibility(View.GONE);
                                gotoShop.setVisibility(View.GONE);
                                btnScan.setVisibility(View.VISIBLE);
                                ivDelete.setVisibility(View.INVISIBLE);
                            } else {
                                llBuildTop.setVisibility(View.VISIBLE);
                                tvPrice.setVisibility(View.VISIBLE);
                                btnScan.setVisibility(View.GONE);
                                ivDelete.setVisibility(View.VISIBLE);
                            }

                            // This check runs last, so llBuildTop's final visibility follows
                            // fAmount alone. For example, with an empty switchMatId but fAmount
                            // "35", llBuildTop ends VISIBLE.
                            String areaPriceZero = NumberUtils.doubleProcessStrInt(matModel.getFAmount());
                            if ("0".equals(areaPriceZero)) {
                                llBuildTop.setVisibility(View.INVISIBLE);
                            } else {
                                llBuildTop.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Switch-mode top loader keyed by selectMatId. Only the first SwitchBean is shown, and its
     * list fills a new adapter on recyclerViewSwitch each time.
     */
    private void loadSwitchDetail(String id) {
        if (switchCall != null && !switchCall.isCanceled()) {
            switchCall.cancel();
        }

        switchCall = ApiClient.get().appNetService().querySwitchByfSelectMatID(id);
        switchCall.enqueue(new LoadingCallback<ApiResult<SwitchCollectTopModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<SwitchCollectTopModel>> call, Response<ApiResult<SwitchCollectTopModel>> response) {
                super.onResponse(call, response);

                ApiResult<SwitchCollectTopModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {

                        SwitchCollectTopModel model = result.data;
                        if (model != null) {

                            // switchMatId is also used by the iv_img detail launch, so switch mode
                            // opens the detail with this id.
                            switchMatId = model.getFMatID();

                            List<SwitchCollectTopModel.SwitchBean> switchBeans = model.getSwitchX();
                            if (switchBeans != null && !switchBeans.isEmpty()) {
                                final SwitchCollectTopModel.SwitchBean switchBean = switchBeans.get(0);
                                if (switchBean != null) {
                                    tvName.setText(switchBean.getFMatOldCode() + "-" + switchBean.getFMatColor());
                                    tvDetail.setText("");

                                    // The price is shown as a range from fPrice2 to fPrice3, e.g.
                                    // "20-35", in app_money_mark_plus2 with the bean's unit.
                                    String pStr = (NumberUtils.doubleProcessStrInt(switchBean.getFPrice2()) + "-" + NumberUtils.doubleProcessStrInt(switchBean.getFPrice3()));
                                    tvPrice.setText(getString(R.string.app_money_mark_plus2, pStr, switchBean.getFUnitName()));

                                    supplierId = switchBean.getFSupplierRelationID();
                                    if (!TextUtils.isEmpty(supplierId)) {
                                        gotoShop.setVisibility(View.VISIBLE);
                                    } else {
                                        gotoShop.setVisibility(View.GONE);
                                    }

                                    Glide.with(ZZZCollectActivity.this).load(switchBean.getFUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.mipmap.img_default_list)
                                                    .error(R.mipmap.img_default_list))
                                            .into(ivImg);
                                    recyclerViewSwitch.setVisibility(View.VISIBLE);
                                    List<SwitchCollectTopModel.SwitchBean.ListBean> list
                                            = switchBean.getList();
                                    recyclerViewSwitch.setLayoutManager(new LinearLayoutManager(ZZZCollectActivity.this));
                                    recyclerViewSwitch.setAdapter(new com.chad.library.adapter.base.BaseQuickAdapter<SwitchCollectTopModel.SwitchBean.ListBean, BaseViewHolder>(R.layout.item_materials_detail_child_switch, list) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, SwitchCollectTopModel.SwitchBean.ListBean item) {

                                            helper.setText(R.id.fPosition, String.valueOf(item.getFPosition()));
                                            // Each child row uses the parent bean's unit for the
                                            // quantity, while the unit price text always ends in
                                            // "元/个".
                                            helper.setText(R.id.fQuantity, NumberUtils.doubleProcessStrInt(item.getFQuantity()) + switchBean.getFUnitName());
                                            helper.setText(R.id.fPrice, NumberUtils.doubleProcessStrInt(item.getFPrice()) + "元/个");
                                            helper.setText(R.id.fAmount, getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFAmount())));
                                        }
                                    });
                                }
                            }

                            // The title, icon, state and total are set whenever the model is
                            // present, even when it has no SwitchBean.
                            tvTitle.setText(model.getFTitle());
                            tvOriginalPrice.setVisibility(View.GONE);

                            Glide.with(ZZZCollectActivity.this).load(model.getFUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.img_default_zfx)
                                            .error(R.mipmap.img_default_zfx))
                                    .into(ivImgIcon);

                            tvState.setVisibility(View.GONE);
                            tvState.setText("");

                            tvSwitchPrice.setText("合计：¥" + NumberUtils.doubleProcessStrInt(model.getFAmount()) + "元");

                            // These checks also change llBuildTop, which refreshPage hid for this
                            // mode. As in the detail loader, the final fAmount check decides its
                            // visibility.
                            if (TextUtils.isEmpty(switchMatId)) {
                                llBuildTop.setVisibility(View.INVISIBLE);
                                tvPrice.setVisibility(View.GONE);
                                gotoShop.setVisibility(View.GONE);
                                btnScan.setVisibility(View.VISIBLE);
                                ivDelete.setVisibility(View.INVISIBLE);
                            } else {
                                llBuildTop.setVisibility(View.VISIBLE);
                                tvPrice.setVisibility(View.VISIBLE);
                                btnScan.setVisibility(View.GONE);
                                ivDelete.setVisibility(View.VISIBLE);
                            }

                            if ("0".equals(NumberUtils.doubleProcessStrInt(model.getFAmount()))) {
                                llBuildTop.setVisibility(View.INVISIBLE);
                            } else {
                                llBuildTop.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops callbacks that would otherwise touch views after the activity is gone.
        if (matDetailCall != null && !matDetailCall.isCanceled()) {
            matDetailCall.cancel();
        }
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
        }
        if (switchCall != null && !switchCall.isCanceled()) {
            switchCall.cancel();
        }
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }
        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }
        if (copyCall != null && !copyCall.isCanceled()) {
            copyCall.cancel();
        }

        // Unregistered before super.onDestroy, matching the register call in initPage.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The same list instance is given to collectAdapter and CollectPopup. Loaders clear and refill
     * it in place, and it must not be reassigned, or those views would keep showing the old list.
     */
    private List<MatCollModel> collectList = new ArrayList<>();

    /**
     * Declared but not read or written by any code in this class.
     */
    private List<MatCollModel> spareList = new ArrayList<>();

    /**
     * The same list instance that recommendAdapter displays. Both recommend loaders refill it in
     * place.
     */
    List<BusinessRecommendModel> recommendList = new ArrayList<>();

    private Call<ApiResult<MatCollModel>> matDetailCall;

    /**
     * Build and nearby list loader. It refreshes the count label and pushes the new rows into an
     * existing collect popup.
     */
    private void loadCollectList(String id) {
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }

        listCall = ApiClient.get().appNetService().querySelectMatColl(id);
        listCall.enqueue(new LoadingCallback<ApiResult<List<MatCollModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<MatCollModel>>> call, Response<ApiResult<List<MatCollModel>>> response) {
                super.onResponse(call, response);

                ApiResult<List<MatCollModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<MatCollModel> temp = result.data;
                        // The list is cleared only on success, so a null data field gives an empty
                        // list and a count of 0 ("已收藏 0款").
                        collectList.clear();
                        if (temp != null && temp.size() > 0) {
                            collectList.addAll(temp);
                        }

                        tvAddOrder.setText("已收藏 " + collectList.size() + "款");
                        llCollectHistory.setVisibility(View.GONE);

                        // collectPopup exists only after showReplacePopup has run. This keeps an
                        // open or reopened popup in step with the reloaded rows.
                        if (collectPopup != null) {
                            collectPopup.setMatCollModels(collectList);
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Recommend loader for non-nearby mode. Without nearby mode, the longitude and latitude are
     * sent as null.
     */
    private void loadRecommendList(String switchMatId, String seriesId) {
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }

        String lng = null;
        String lat = null;
        if (nearbyMode) {
            lng = AccountHelper.getLongitude();
            lat = AccountHelper.getLatitude();

            // GCJ-02 坐标转换为 BD-09 坐标
            double[] bdCoord = MapCoordUtils.gcj02_To_Bd09(Double.valueOf(lat), Double.valueOf(lng));
            lat = String.valueOf(bdCoord[0]);
            lng = String.valueOf(bdCoord[1]);
        }

        recommendCall = ApiClient.get().appNetService().recommendBusinessList(switchMatId, seriesId, lng, lat);
        recommendCall.enqueue(new Callback<ApiResult<List<BusinessRecommendModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BusinessRecommendModel>>> call, Response<ApiResult<List<BusinessRecommendModel>>> response) {
                ApiResult<List<BusinessRecommendModel>> result = response.body();
                // A null body or non-success result leaves recommendList and the views unchanged.
                // Failures are ignored too.
                if (result != null && result.isSuccess()) {
                    ivShowMore.setVisibility(View.GONE);
                    if (result.totalPage > 1) {
                        ivShowMore.setVisibility(View.GONE);
                    }

                    List<BusinessRecommendModel> temp = result.data;
                    recommendList.clear();
                    // The empty-one image is visible unless at least two businesses came back: 0
                    // or 1 results keep it shown, 2 or more hide it.
                    ivRecommendEmptyOne.setVisibility(View.VISIBLE);
                    if (temp != null && temp.size() > 0) {
                        recommendList.addAll(temp);
                        if (recommendList.size() > 1) {
                            ivRecommendEmptyOne.setVisibility(View.GONE);
                        }
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BusinessRecommendModel>>> call, Throwable t) {

            }
        });
    }

    private Call<ApiResult<List<BusinessRecommendModel>>> recommendCall;
    private Call<ApiResult<String>> deleteCall;
    /**
     * Declared but not used by any call in this class.
     */
    private Call<ApiResult<String>> replaceCall;
    /**
     * 其他空间复制
     */
    Call<ApiResult<List<CopyModel>>> copyCall;

    /**
     * Nearby recommend loader. Besides the material and series it sends spaceTemplateId and
     * positionCode, which the detail callback has already stored.
     */
    private void loadRecommendListNearby(String switchMatId, String seriesId) {
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }

        // The coordinates start as empty strings, and conversion runs only when both are
        // non-empty, so a missing location sends "" instead of failing to parse.
        String lng = "";
        String lat = "";
        if (nearbyMode) {
            lng = AccountHelper.getLongitude();
            lat = AccountHelper.getLatitude();

            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                // GCJ-02 坐标转换为 BD-09 坐标
                double[] bdCoord = MapCoordUtils.gcj02_To_Bd09(Double.valueOf(lat), Double.valueOf(lng));
                lat = String.valueOf(bdCoord[0]);
                lng = String.valueOf(bdCoord[1]);
            }
        }

        recommendCall = ApiClient.get().appNetService().recommendBusinessList998(switchMatId, seriesId, lng, lat, spaceTemplateId, positionCode);
        recommendCall.enqueue(new Callback<ApiResult<List<BusinessRecommendModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BusinessRecommendModel>>> call, Response<ApiResult<List<BusinessRecommendModel>>> response) {
                ApiResult<List<BusinessRecommendModel>> result = response.body();
                if (result != null && result.isSuccess()) {
                    ivShowMore.setVisibility(View.GONE);
                    if (result.totalPage > 1) {
                        ivShowMore.setVisibility(View.GONE);
                    }

                    List<BusinessRecommendModel> temp = result.data;
                    recommendList.clear();
                    ivRecommendEmptyOne.setVisibility(View.VISIBLE);
                    if (temp != null && temp.size() > 0) {
                        recommendList.addAll(temp);
                        if (recommendList.size() > 1) {
                            ivRecommendEmptyOne.setVisibility(View.GONE);
                        }
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BusinessRecommendModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Deletes collect rows by a comma-separated id list and reloads the page on success. The
     * boolean parameter is not read.
     */
    private void deleteCollect4(String fSelectMatDetailIDs, boolean isDeleteRefresh) {
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
        }

        deleteCall = ApiClient.get().appNetService().deleteCollect(fSelectMatDetailIDs);
        deleteCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        refreshPage();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 复制到其他空间
     */
    private void replaceMat(String id, String fSelectMatIDs) {
        // Copy request. It reuses the deleteCall field, so starting a copy cancels a pending
        // delete and the reverse.
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
        }

        // The first argument is the material id and the second the comma-joined detail ids of the
        // chosen target spaces.
        deleteCall = ApiClient.get().appNetService().copy(id, fSelectMatIDs);
        deleteCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtils.showShort("复制成功");
                        refreshPage();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for request code 256 is handled here; everything else goes to
        // the superclass.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("EXTRA_ARG1");
            if (TextUtils.isEmpty(scanResult)) {
                // An empty scan result opens the failure screen. Otherwise the scanned value
                // replaces the material of this screen's own entry, collectId.
                ScanFailActivity.start(ZZZCollectActivity.this);
            } else {
                replaceSelectMat(collectId, scanResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The login check comes first and the camera permission second. Only a granted permission
     * opens ScanActivity, whose result comes back through onActivityResult.
     */
    private void requestScan() {
        if (NumberUtils.noLoginReserve(this)) {
            return;
        }

        requirePermissions(new PermissionListener() {
            @Override
            public void granted(Permission permission) {
                ScanActivity.startResult(ZZZCollectActivity.this, true);
            }

            @Override
            public void refused(Permission permission) {

            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Holds the collect popup wrapper. replaceSelectMat dismisses it after a response.
     */
    private XPopup spareDialog;

    /**
     * The confirm dialog opened from the collect popup. replaceSelectMat dismisses it after a
     * response.
     */
    private XPopup replaceDialog;

    /**
     * Kept so that loadCollectList can push fresh rows into it. A new one replaces it on each
     * showReplacePopup.
     */
    private CollectPopup collectPopup;

    private XPopup collectDialog;

    @OnClick({R.id.btn_scan, R.id.tv_add_order, R.id.iv_delete, R.id.iv_img, R.id.tv_scan, R.id.iv_scan, R.id.goto_shop,
            R.id.btn_copy_space, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        // The shop link and the collect button return early. The remaining cases either return or
        // leave a dialog in the local variable, which is shown at the end.
        if (view.getId() == R.id.goto_shop) {
            if (matModel != null) {
                // Uses supplierId from the detail, or from a switch bean if the switch detail
                // loaded last. Nothing happens before a detail has loaded.
                ShopActivity.start(ZZZCollectActivity.this, "商家列表", supplierId,
                        matModel.getFSelectMatDetailID(), matModel.getfSeriesID(), spaceTemplateId, nearbyMode, positionCode);
            }
            return;
        }

        if (view.getId() == R.id.tv_add_order) {
            showReplacePopup();
            return;
        }

        XPopup dialog = null;
        switch (view.getId()) {
            case R.id.iv_img: // 商品详情
                // Opens the goods detail in select mode with the current switchMatId and
                // collectId.
                GoodsMatDetailActivity.start(this, switchMatId, collectId, GoodsMatDetailActivity.MODE_SELECT, false);
                return;

            case R.id.btn_scan:
                // Scans started from btnScan set this flag to true, so a successful replace shows
                // no toast.
                scanForReplace = true;
                requestScan();
                return;

            case R.id.iv_scan:
            case R.id.tv_scan: // 扫一扫
                scanForReplace = false;
                requestScan();
                return;

            case R.id.iv_delete:  // 删除
                if (NumberUtils.noLoginReserve(this)) {
                    return;
                }

                // The confirm callback reads matModel when it is clicked, not when the dialog
                // opens, so it deletes whichever detail was loaded last.
                confirmDialog = XPopup.get(this)
                        .asCustom(new ConfirmDialog(this, "是否删除？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                if (matModel != null) {
                                    String fSelectMatDetailID = matModel.getFSelectMatDetailID();
                                    deleteMat(fSelectMatDetailID);
                                }
                            }
                        }));
                dialog = confirmDialog;
                break;

            case R.id.btn_copy_space: // 弹出整行复制layout

                // The popup receives copyList by reference and marks the targets in it. The
                // callback below reads the checked flags from that same list.
                popupDialog = XPopup.get(this)
                        .asCustom(new PopupCopyRecycler(this, styleType, matModel, copyList, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Certain package states block copying entirely; a notice is shown
                                // and the copy popup stays open.
                                if (AccountHelper.isHomeTop998QuanBao() || AccountHelper.isHomeTop998()
                                        || "MD4205".equals(AccountHelper.getfPackageCode())) {
                                    confirmDialog = XPopup.get(ZZZCollectActivity.this)
                                            .asCustom(new ConfirmDialog(ZZZCollectActivity.this, "对不起，全包998不能使用复制功能",
                                                    true, "好的", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDialog.dismiss();
                                                }
                                            }));
                                    confirmDialog.show();
                                    return;
                                }

                                if (NumberUtils.noLoginReserve(ZZZCollectActivity.this)) {
                                    return;
                                }

                                // The popup closes before validation, so an empty choice shows the
                                // toast with the popup already dismissed.
                                popupDialog.dismiss();
                                String ids = "";
                                boolean has = false;
                                for (CopyModel model : copyList) {
                                    if (model.isChecked()) {
                                        // The ids are joined with a trailing comma that is trimmed
                                        // below. Two checked targets "a" and "b" give "a,b,", then
                                        // "a,b".
                                        ids += model.getFSelectMatDetailID() + ",";
                                        has = true;
                                    }
                                }

                                if (!has) {
                                    ToastUtils.showShort("请先选择空间");
                                    return;
                                }

                                if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
                                    ids = ids.substring(0, ids.length() - 1);
                                    // matModel is read here without a null check. The copy popup
                                    // is meant to run after a detail has loaded.
                                    replaceMat(matModel.getFMatID(), ids);
                                }
                            }
                        }));
                dialog = popupDialog;
                break;

            case R.id.iv_delete_history:
                if (NumberUtils.noLoginReserve(this)) {
                    return;
                }

                // Checks that at least one row is checked before asking. The confirm callback then
                // collects the same rows by their fSelectMatCollectID.
                boolean has = false;
                for (MatCollModel temp : collectList) {
                    if (temp.isChecked()) {
                        has = true;
                    }
                }

                if (!has) {
                    ToastUtils.showShort("请先选择要删除的商品");
                    return;
                }

                confirmDialog = XPopup.get(this)
                        .asCustom(new ConfirmDialog(this, "是否删除？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                // 删除勾选的商品
                                if (collectList != null && collectList.size() > 0) {
                                    String ids = "";
                                    for (MatCollModel temp : collectList) {
                                        if (temp.isChecked()) {
                                            ids += temp.getFSelectMatCollectID() + ",";
                                        }
                                    }
                                    if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
                                        ids = ids.substring(0, ids.length() - 1);
                                        // The second argument is passed as false. deleteCollect4
                                        // reloads the page on success either way.
                                        deleteCollect4(ids, false);
                                    }
                                }
                            }
                        }));
                dialog = confirmDialog;
                break;
        }

        // Only the delete, copy and history-delete cases reach here with a dialog. Unmatched ids
        // leave it null.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 复制产品用到的新位置列表
     */
    List<CopyModel> copyList = new ArrayList<>();

    /**
     * A failed or non-success response keeps the previous targets. A successful empty one clears
     * them.
     */
    private void loadCopyList(String selectMatId, String selectMatDetailId
            , String fSeriesId, String positionCode) {
        if (copyCall != null && !copyCall.isCanceled()) {
            copyCall.cancel();
        }
        copyCall = ApiClient.get().appNetService().copyList(selectMatId, selectMatDetailId, fSeriesId, positionCode);
        copyCall.enqueue(new Callback<ApiResult<List<CopyModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<CopyModel>>> call, Response<ApiResult<List<CopyModel>>> response) {
                ApiResult<List<CopyModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<CopyModel> temp = result.data;
                        copyList.clear();
                        if (temp != null && temp.size() > 0) {
                            copyList.addAll(temp);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<CopyModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a fresh CollectPopup over collectList every time and keeps it in collectPopup so
     * later list loads reach it. Both layers, the popup wrapper and the confirm, are closed by
     * replaceSelectMat.
     */
    private void showReplacePopup() {
        collectPopup = new CollectPopup(this, collectList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the tap does nothing, and no message is shown.
                boolean has = false;
                for (MatCollModel model : collectList) {
                    if (model.isChecked()) {
                        has = true;
                    }
                }

                if (!has) {
                    return;
                }

                if (NumberUtils.noLoginReserve(ZZZCollectActivity.this)) {
                    return;
                }
                // 替换
                replaceDialog = XPopup.get(ZZZCollectActivity.this)
                        .asCustom(new ConfirmDialog(ZZZCollectActivity.this, "是否替换？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String ids = "";
                                for (MatCollModel model : collectList) {
                                    if (model.isChecked()) {
                                        ids = model.getFMatID() + ",";
                                    }
                                }

                                // 有值时
                                if (!TextUtils.isEmpty(ids)) {
                                    // Removes the trailing comma before the id is sent as the new
                                    // material for collectId.
                                    ids = ids.substring(0, ids.length() - 1);
                                }
                                replaceSelectMat(collectId, ids);
                            }
                        }));
                replaceDialog.show();
            }
        });
        spareDialog = XPopup.get(this).asCustom(collectPopup);

        spareDialog.show();
    }

    /**
     * Deletes the top detail entry. On success it posts EmptyHolderAb and reloads the page; errors
     * show the server message, and failures are ignored.
     */
    private void deleteMat(String fSelectMatDetailID) {
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
        }

        // Shares the deleteCall field with deleteCollect4 and replaceMat, so only the most recent
        // of the three can still deliver a response.
        deleteCall = ApiClient.get().appNetService().deleteMatByfSelectMatDetailID(fSelectMatDetailID);
        deleteCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        EventBus.getDefault().post(new EmptyHolderAb());
                        refreshPage();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    private Call<Object> spareCall;

    private XPopup confirmDialog;
    private XPopup popupDialog;

    /**
     * refreshPage runs first so the reopened popup gets its rows when loadCollectList returns.
     * Until then it shows the rows already in collectList.
     */
    @Subscribe
    public void onPopCollectEvent(EmptyHolderT event) {
        refreshPage();
        showReplacePopup();
    }
}
