/*
 * Runs the quick material selection screen: a grid of top types picks a tab, a side list of
 * navigation items or custom spaces picks a category, and the detail list below is filled from the
 * server for that category. `init` builds all four adapters before `loadTypes` starts the chain of
 * loaders, because each reply writes into the shared lists and then notifies an adapter. `tabType`
 * (from the top item) and `currentType` (from the navigation item) together decide which loader
 * runs and how rows are drawn. In order mode, checked children without a sale order id are
 * totalled and then submitted in two requests: `confirmOrder` first, then `addSaleorder` from the
 * confirm popup.
 */
package com.ixletia.zzzdzb.ui.decorate.quick;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.popup.ConfirmDialog;
import app.popup.PopupQuickAddOrder;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;
import app.wrapper.SwitchEventHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.AddSaleOrderModel;
import com.ixletia.zzzdzb.entity.ConfirmOrderResultModel;
import com.ixletia.zzzdzb.entity.FastOfferList3Model;
import com.ixletia.zzzdzb.entity.FastOfferListBean;
import com.ixletia.zzzdzb.entity.FastOfferListModel;
import com.ixletia.zzzdzb.entity.FastOfferNavigationModel;
import com.ixletia.zzzdzb.entity.FastOfferTypeModel;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsCollectActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanActivity;
import com.ixletia.zzzdzb.ui.order.OrderDetailActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快速选材
 */
public class QuickSelectActivity extends BaseActivity {
    /**
     * Top grid of offer types; tapping an item sets `tabType` and chooses which of the two detail
     * lists is visible.
     */
    @BindView(R.id.recycler_view_top)
    RecyclerView mRecyclerViewTop;
    /**
     * Side navigation list, filled by `loadNavigation` for tab types 1, 3 and 4 and by
     * `loadCustomizedSpace` for tab type 2.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Grouped detail list drawn by `detailAdapter` for tab types 1, 3 and 4; it is hidden while
     * tab type 2 is active.
     */
    @BindView(R.id.recycler_view_detail)
    RecyclerView mRecyclerViewDetail;
    /**
     * Flat list used for tab type 2; it draws the same `detailList` through `budgetAdapter`
     * instead of the grouped adapter.
     */
    @BindView(R.id.recycler_view_detail_2)
    RecyclerView mRecyclerViewDetail2;
    /**
     * Count of checked children that have no sale order id, written by both totals methods.
     */
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Select-all icon: `updateTotalsChecked` sets the highlighted image and
     * `updateTotalsUnchecked` sets the normal one, so it follows `allChecked`.
     */
    @BindView(R.id.iv_check_box_all)
    ImageView ivCheckBoxAll;
    /**
     * Only one bottom bar is visible at a time: the scan bar outside order mode and the order bar
     * inside it.
     */
    @BindView(R.id.ll_bottom_scan)
    LinearLayout llBottomScan;
    @BindView(R.id.ll_bottom_order)
    LinearLayout llBottomOrder;
    /**
     * Empty-state layer; only the two navigation loaders show or hide it.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Codes compared with the type strings the server sends for top types, navigation items and
     * child beans.
     */
    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    private static final String TYPE_THREE = "3";
    private static final String TYPE_FOUR = "4";
    /**
     * Type of the selected navigation item. It picks the list loader on a navigation click and
     * controls group price, arrow, child labels and the collect screen style when rows are drawn.
     */
    private String currentType = TYPE_ONE;
    /**
     * Type of the selected top item. It picks the navigation loader, the visible detail list and
     * what `create_order` and `show_budget` do; `loadTypes` forces it to 2 when the screen opens
     * at `STAGE_SECOND`.
     */
    private String tabType = TYPE_ONE;
    /**
     * The select-all click branches on this flag, so it has to match the icon. Only the totals
     * methods and the group check box handler write it.
     */
    private boolean allChecked = false;
    /**
     * Recomputed from zero on every totals update as the sum of the amounts of counted children.
     */
    double totalAmount = 0; // 累计金额
    private boolean hasChecked = false;
    /**
     * Also controls whether check boxes are shown and whether `updateHeader` adds the title header
     * with its cancel button to the grouped list.
     */
    private boolean orderMode = false; // 订单模式，有取消按钮提示

    /**
     * Each request field holds the latest call of one loader, so the next call of that loader or
     * `onDestroy` can cancel it before it replies.
     */
    private Call<ApiResult<List<FastOfferTypeModel>>> typeCall;
    private BaseQuickAdapter<FastOfferTypeModel, BaseViewHolder> typeAdapter;
    private List<FastOfferTypeModel> typeList = new ArrayList<>();
    /**
     * Separate fields mean `loadFastOfferList2` and `loadFastOfferList3` each cancel only their
     * own earlier request, not one pending on `listCall`.
     */
    private Call<ApiResult<List<FastOfferListModel>>> listCall2;
    private Call<ApiResult<List<FastOfferList3Model>>> listCall3;

    /**
     * Shared by `loadNavigation` and `loadCustomizedSpace`, so starting either one cancels a
     * pending request of the other.
     */
    private Call<ApiResult<List<FastOfferNavigationModel>>> navCall;
    private BaseQuickAdapter<FastOfferNavigationModel, BaseViewHolder> navAdapter;
    private List<FastOfferNavigationModel> navList = new ArrayList<>();
    /**
     * Kept so `loadNavigation` can scroll the preset navigation item into view.
     */
    private LinearLayoutManager navLayoutManager;

    /**
     * Shared by `loadFastOfferList` and `loadCustomizedSpaceList`, so switching between grouped
     * and custom-space content cancels the older reply.
     */
    Call<ApiResult<List<FastOfferListModel>>> listCall;
    private BaseQuickAdapter<FastOfferListModel, BaseViewHolder> detailAdapter;
    /**
     * One list backs both `detailAdapter` and `budgetAdapter`. Loaders clear and refill it in
     * place rather than replacing it, so the adapters keep pointing at the same object and only
     * need a notify call.
     */
    List<FastOfferListModel> detailList = new ArrayList<>();
    private BaseQuickAdapter<FastOfferListModel, BaseViewHolder> budgetAdapter;
    private List<FastOfferListModel> unusedDetailList = new ArrayList<>();

    /**
     * Last navigation item chosen, either automatically by `loadNavigation` or by a click. The
     * collect and budget screens read its `FValue` and `FCode`.
     */
    private FastOfferNavigationModel selectedNavigation;
    /**
     * Label used in the order header title, for example "生成" + value + "订单". It comes from
     * `FValue` on grouped tabs and from `fSpace` on custom spaces.
     */
    private String selectedValue;
    /**
     * `FID` of the selected navigation item, sent as the order category in both order requests.
     */
    private String categoryId;
    /**
     * `FCode` from `EXTRA_FLAG`, used to preselect a navigation item on the first load. Any
     * top-type click clears it, so later loads fall back to the first item.
     */
    private String initialNavCode;
    /**
     * Header view and its title are recreated by `updateHeader`; `titleText` stays null until
     * order mode has built a header.
     */
    private View headerView;
    private TextView titleText;

    /**
     * Kept as fields so the click listeners passed into the popups can dismiss them.
     */
    private XPopup confirmDialog, orderDialog;
    private int stage; // 是否有指定阶段
    /**
     * Taken from the logged-in account, or from the tourist value when no account model exists. It
     * is passed to every list query and to both order requests.
     */
    private String selectMatId;

    /**
     * Stage that makes `loadTypes` open on the second top type, as custom spaces, instead of on
     * the first.
     */
    public static final int STAGE_SECOND = 2;

    /**
     * No extras, so the screen opens with stage 0, no preset navigation code and order mode off.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QuickSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * A stage equal to `STAGE_SECOND` opens directly on the custom-space tab.
     */
    public static void start(Context context, int stage) {
        Intent intent = new Intent(context, QuickSelectActivity.class);
        intent.putExtra("EXTRA_STAGE", stage);
        context.startActivity(intent);
    }

    /**
     * The flag is matched against navigation `FCode` values to preselect an item on the first
     * load.
     */
    public static void start(Context context, String flag) {
        Intent intent = new Intent(context, QuickSelectActivity.class);
        intent.putExtra("EXTRA_FLAG", flag);
        context.startActivity(intent);
    }

    /**
     * With `isOrder` true the screen starts in order mode, with the order bar shown instead of the
     * scan bar.
     */
    public static void start(Context context, String flag, boolean isOrder) {
        Intent intent = new Intent(context, QuickSelectActivity.class);
        intent.putExtra("EXTRA_FLAG", flag);
        intent.putExtra("EXTRA_ARG1", isOrder); // true 直接进入选择模式
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_select;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Registered under a name in `ActivityStack`; after a successful order, `createSaleOrder`
        // calls `removeAllActivity` on that stack.
        ActivityStack.addActivity(this, "QuickSelectActivity");
        initToolbar();
        setTitle("快速选材");

        // The adapters must exist before any request replies. `setupDetailRecycler` also calls
        // `updateHeader`, which adds nothing yet because `orderMode` is still false at this point.
        setupTopRecycler();
        setupNavRecycler();
        setupDetailRecycler();
        setupBudgetRecycler();

        AccountModel accountModel = AccountHelper.getAccountModel();
        // A null account model means a tourist session, which has its own select-material id.
        selectMatId = accountModel != null ? accountModel.getFSelectMatID() : AccountHelper.getTouristSelectMatID();
        initialNavCode = getIntent().getStringExtra("EXTRA_FLAG");
        stage = getIntent().getIntExtra("EXTRA_STAGE", 0);
        orderMode = getIntent().getBooleanExtra("EXTRA_ARG1", false);
        // Only the bottom bars switch here. The header with the cancel button appears once
        // `loadNavigation` succeeds and calls `updateHeader` with `orderMode` already true.
        if (orderMode) {
            llBottomOrder.setVisibility(View.VISIBLE);
            llBottomScan.setVisibility(View.GONE);
        }
        // Starts the chain: types, then navigation items, then the detail list of the chosen item.
        loadTypes();
    }

    // 如果有第一个跳转过来这个页面的，那就直接用。
    private void loadNavigation(String selectMatId, String FDLCode) {
        // Fetches the navigation items of one top type by its FDL code, selects one and loads its
        // grouped details. Cancelling first keeps a late reply from an earlier tab from
        // overwriting `navList`.
        if (navCall != null && !navCall.isCanceled()) {
            navCall.cancel();
        }
        navCall = ApiClient.get().appNetService().queryFastOfferNavigation(selectMatId, FDLCode);
        navCall.enqueue(new Callback<ApiResult<List<FastOfferNavigationModel>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<FastOfferNavigationModel>>> call, Throwable t) {
                // Any transport failure leaves the side list as it was and shows the empty layer.
                rlEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<ApiResult<List<FastOfferNavigationModel>>> call, Response<ApiResult<List<FastOfferNavigationModel>>> response) {
                ApiResult<List<FastOfferNavigationModel>> apiResult = response.body();
                // Hidden first. The success path returns early, so control reaches the final line
                // only for an unsuccessful result, a null body or an empty list, and the layer is
                // then shown again.
                rlEmpty.setVisibility(View.GONE);
                if (apiResult != null && apiResult.isSuccess()) {
                    List<FastOfferNavigationModel> navListTemp = apiResult.data;
                    if (navListTemp != null && navListTemp.size() > 0) {
                        // Without a preset code the first item is chosen, and its details always
                        // load through `loadFastOfferList`, whatever that item's type is.
                        if (TextUtils.isEmpty(initialNavCode)) { // 加载第一个类型
                            FastOfferNavigationModel navigationModel = navListTemp.get(0);
                            if (navigationModel != null) {
                                selectedNavigation = navigationModel;
                                navigationModel.setChecked(true);
                                currentType = navigationModel.getType();
                                selectedValue = navigationModel.getFValue();
                                categoryId = navigationModel.getFID();
                                loadFastOfferList(QuickSelectActivity.this.selectMatId, navigationModel.getFCode());
                            }
                        } else { // 加载指定FCode
                            // Every item whose `FCode` equals the preset is checked and starts a
                            // load. With two matches the second load cancels the first through
                            // `listCall`, and `position` ends on the last match. With no match
                            // nothing is checked, nothing loads and the list scrolls to position
                            // 0.
                            int index = 0, position = 0;
                            for (FastOfferNavigationModel model : navListTemp) {
                                if (initialNavCode.equals(model.getFCode())) { // 加载指定的标志位
                                    model.setChecked(true);
                                    selectedNavigation = model;
                                    currentType = model.getType();
                                    selectedValue = model.getFValue();
                                    categoryId = model.getFID();
                                    loadFastOfferList(QuickSelectActivity.this.selectMatId, initialNavCode);
                                    position = index;
                                }
                                index++;
                            }
                            if (navLayoutManager != null) {
                                navLayoutManager.scrollToPositionWithOffset(position, 0);
                            }
                        }

                        // `navList` is replaced only after the selection is made on the response
                        // objects, so the checked flags set above are what the adapter draws.
                        navList.clear();
                        navList.addAll(navListTemp);
                        // Rebuilds the header in order mode so its title shows the `selectedValue`
                        // just chosen.
                        updateHeader();
                        navAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Fetches the custom spaces of tab type 2, puts a locally built, checked "全部" item first and
     * loads the list of all spaces. Unlike `loadNavigation`, it leaves `selectedNavigation`,
     * `categoryId` and the header unchanged.
     */
    private void loadCustomizedSpace(String selectMatId, String fdlCode) {
        if (navCall != null && !navCall.isCanceled()) {
            navCall.cancel();
        }
        navCall = ApiClient.get().appNetService().queryCustomizedSpace(selectMatId, fdlCode);
        navCall.enqueue(new Callback<ApiResult<List<FastOfferNavigationModel>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<FastOfferNavigationModel>>> call, Throwable t) {
                // A call cancelled by a newer request on `navCall` also ends here; the check keeps
                // that case from showing the empty layer.
                if (!call.isCanceled()) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Call<ApiResult<List<FastOfferNavigationModel>>> call, Response<ApiResult<List<FastOfferNavigationModel>>> response) {
                rlEmpty.setVisibility(View.GONE);
                ApiResult<List<FastOfferNavigationModel>> apiResult = response.body();
                // A null body shows nothing. An unsuccessful result keeps the previous `navList`
                // and only shows the server message.
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<FastOfferNavigationModel> navListTemp = apiResult.data;
                        navList.clear();
                        // Built locally rather than received. The nav adapter recognises it by its
                        // "全部" space to draw a fixed icon, and `loadCustomizedSpaceList` turns
                        // that label into an empty filter.
                        FastOfferNavigationModel firstModel = new FastOfferNavigationModel();
                        firstModel.setChecked(true);
                        firstModel.setFUrl("");
                        firstModel.setfSpace("全部"); // 为了取出全部项数据。
                        navList.add(firstModel);
                        if (navListTemp != null && navListTemp.size() > 0) {
                            navList.addAll(navListTemp);
                        }

                        // 查询全部
                        loadCustomizedSpaceList(QuickSelectActivity.this.selectMatId, "");
                        navAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Loads the top types once at start, checks one and starts its navigation load. Which one
     * depends on `stage`.
     */
    private void loadTypes() {
        if (typeCall != null && !typeCall.isCanceled()) {
            typeCall.cancel();
        }
        typeCall = ApiClient.get().appNetService().queryFastOfferType();
        // Every `LoadingCallback` override in this class calls `super.onResponse` before reading
        // the body.
        typeCall.enqueue(new LoadingCallback<ApiResult<List<FastOfferTypeModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<FastOfferTypeModel>>> call, Response<ApiResult<List<FastOfferTypeModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<FastOfferTypeModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<FastOfferTypeModel> typeListTemp = result.data;
                        typeList.clear();
                        if (typeListTemp != null && typeListTemp.size() > 0) {
                            // Any stage other than `STAGE_SECOND`, including the default 0, opens
                            // the first type with `loadNavigation`. In that branch `tabType` keeps
                            // its initial value 1.
                            if (stage != STAGE_SECOND) { // 自动加载第一个
                                FastOfferTypeModel typeModel = typeListTemp.get(0);
                                if (typeModel != null) {
                                    typeModel.setChecked(true);
                                    loadNavigation(selectMatId, typeModel.getFDLCode());
                                }
                            } else { // 自动加载全定制
                                tabType = TYPE_TWO;
                                mRecyclerViewDetail.setVisibility(View.GONE);
                                mRecyclerViewDetail2.setVisibility(View.VISIBLE);
                                // Takes the item at index 1 without checking that item's own type
                                // value.
                                FastOfferTypeModel typeModel = typeListTemp.get(1); // 获取全定制的空间。
                                if (typeModel != null) {
                                    typeModel.setChecked(true);
                                    loadCustomizedSpace(selectMatId, typeModel.getFDLCode());
                                }
                            }
                            // Retrofit delivers callbacks on the main thread later, so filling
                            // `typeList` after the request is queued still happens before any
                            // reply is handled.
                            typeList.addAll(typeListTemp);
                        }
                        // Notified even when the server sent no types, so a cleared list redraws
                        // as empty.
                        typeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Fills `detailList` for tab type 2 and redraws only `budgetAdapter`. Unlike the grouped
     * loaders, it neither resets checks nor recomputes totals. For example, clicking the "全部" item
     * passes "全部", which is sent as "" and gives the same request as the initial load.
     */
    private void loadCustomizedSpaceList(String selectMatId, String fSpace) {
        if ("全部".equals(fSpace)) {
            fSpace = "";
        }
        // Shares `listCall` with `loadFastOfferList`, so a custom-space request cancels a pending
        // grouped request and the other way round.
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }
        listCall = ApiClient.get().appNetService().queryCustomizedSpaceList(selectMatId, fSpace);
        listCall.enqueue(new LoadingCallback<ApiResult<List<FastOfferListModel>>>(this) {

            @Override
            public void onResponse(Call<ApiResult<List<FastOfferListModel>>> call, Response<ApiResult<List<FastOfferListModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<FastOfferListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // A successful reply with a null or empty list still clears `detailList`,
                        // leaving the flat list empty.
                        List<FastOfferListModel> detailListTemp = result.data;
                        detailList.clear();
                        if (detailListTemp != null && detailListTemp.size() > 0) {
                            detailList.addAll(detailListTemp);
                        }
                        budgetAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    // 已生成订单的子项标记为选中，所在组的勾选框隐藏。
    private void markCheckedBeans() {
        // Children that already carry a sale order id are checked again. A group with at least one
        // such child gets its hint flag set, which makes the grouped adapter hide that group's
        // check box in order mode. Groups with a null or empty child list end with the flag false.
        // This has to run after `resetChecks`, which clears every child.
        for (FastOfferListModel model : detailList) {
            List<FastOfferListBean> childList = model.getList();
            boolean isGone = true;
            if (childList != null && childList.size() > 0) {
                for (FastOfferListBean bean : childList) {
                    if (!TextUtils.isEmpty(bean.getFSaleOrderID())) {
                        bean.setChecked(true);
                        isGone = false;
                    }
                }
            }
            model.setHintCheckBox(!isGone);
        }
    }


    /**
     * Loads grouped details for a navigation item of type 1, and is also used for the automatic
     * first selection. The reply replaces `detailList`, clears every check, re-marks ordered
     * children and redraws the grouped list.
     */
    private void loadFastOfferList(String selectMatId, String FCode) {
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }
        listCall = ApiClient.get().appNetService().queryFastOfferList(selectMatId, FCode);
        listCall.enqueue(new LoadingCallback<ApiResult<List<FastOfferListModel>>>(this) {

            @Override
            public void onResponse(Call<ApiResult<List<FastOfferListModel>>> call, Response<ApiResult<List<FastOfferListModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<FastOfferListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<FastOfferListModel> detailListTemp = result.data;
                        detailList.clear();
                        if (detailListTemp != null && detailListTemp.size() > 0) {
                            detailList.addAll(detailListTemp);
                        }
                        // `resetChecks` also zeroes the totals. Ordered children re-checked by
                        // `markCheckedBeans` stay out of the totals, because the totals skip beans
                        // with a sale order id.
                        resetChecks();
                        markCheckedBeans();
                        detailAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void setupTopRecycler() {
        // Four columns, matching the four stage labels the row binder knows.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new BaseQuickAdapter<FastOfferTypeModel, BaseViewHolder>(R.layout.item_quick_select_top, typeList) {
            @Override
            protected void convert(BaseViewHolder helper, FastOfferTypeModel model) {
                // The checked top item is drawn in the highlight colours; all others use the
                // greys.
                if (model.isChecked()) {
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_FF6600));
                    helper.setTextColor(R.id.tv_step_name, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_03A9F5));
                } else {
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(QuickSelectActivity.this, R.color.gray_666));
                    helper.setTextColor(R.id.tv_step_name, ColorUtils.getColor(QuickSelectActivity.this, R.color.gray_999));
                }
                helper.setText(R.id.tv_name, model.getFType());
                // The stage label comes from the row's position, not from the model, so the
                // server's order of types decides which one is called stage 1.
                switch (helper.getPosition()) {
                    case 0:
                        helper.setText(R.id.tv_step_name, "第1阶段");
                        break;
                    case 1:
                        helper.setText(R.id.tv_step_name, "第2阶段");
                        break;
                    case 2:
                        helper.setText(R.id.tv_step_name, "第3阶段");
                        break;
                    case 3:
                        helper.setText(R.id.tv_step_name, "第4阶段");
                        break;
                }
                ImageView ivImg = helper.getView(R.id.iv_img);
                // The same default image serves as both placeholder and error image.
                Glide.with(QuickSelectActivity.this)
                        .load(model.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx))
                        .into(ivImg);
            }
        };
        // Tapping a type unchecks all others, checks it, clears `initialNavCode` so the next
        // navigation load picks its first item, and switches the visible list. A type value
        // outside 1–4 matches no case, so only the check marks change.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FastOfferTypeModel model = (FastOfferTypeModel) adapter.getItem(position);
                if (model != null) {
                    for (FastOfferTypeModel modelTemp : typeList) {
                        modelTemp.setChecked(false);
                    }
                    model.setChecked(true);
                    initialNavCode = ""; // 取消初始化加载
                    tabType = model.getType();
                    switch (tabType) {
                        case TYPE_ONE:
                        case TYPE_THREE:
                        case TYPE_FOUR:
                            mRecyclerViewDetail.setVisibility(View.VISIBLE);
                            mRecyclerViewDetail2.setVisibility(View.GONE);
                            // Clearing checks before the new request makes the totals drop to zero
                            // at once rather than when the reply arrives.
                            resetChecks();
                            loadNavigation(selectMatId, model.getFDLCode());
                            break;
                        case TYPE_TWO:
                            // The custom-space branch also leaves order mode, matching
                            // `create_order`, which refuses to enter order mode on tab type 2.
                            resetChecks();
                            exitOrderMode();
                            mRecyclerViewDetail.setVisibility(View.GONE);
                            mRecyclerViewDetail2.setVisibility(View.VISIBLE);
                            loadCustomizedSpace(selectMatId, model.getFDLCode());
                            break;

                    }
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Nested scrolling is turned off for this list, as for the other three lists.
        mRecyclerViewTop.setNestedScrollingEnabled(false); // 避免嵌套滑动驳接
        mRecyclerViewTop.setAdapter(typeAdapter);
    }

    /**
     * Same handling as `loadFastOfferList` for navigation items of type 2. It runs through its own
     * `listCall2`, so it cancels only its own earlier request.
     */
    private void loadFastOfferList2(String selectMatId, String FDLCode) {
        if (listCall2 != null && !listCall2.isCanceled()) {
            listCall2.cancel();
        }
        listCall2 = ApiClient.get().appNetService().queryFastOfferList2(selectMatId, FDLCode);
        listCall2.enqueue(new LoadingCallback<ApiResult<List<FastOfferListModel>>>(this) {

            @Override
            public void onResponse(Call<ApiResult<List<FastOfferListModel>>> call, Response<ApiResult<List<FastOfferListModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<FastOfferListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<FastOfferListModel> detailListTemp = result.data;
                        detailList.clear();
                        if (detailListTemp != null && detailListTemp.size() > 0) {
                            detailList.addAll(detailListTemp);
                        }
                        resetChecks();
                        markCheckedBeans();
                        detailAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The side list draws navigation items or custom spaces from `navList`. A click records the
     * selection and starts the matching detail load.
     */
    private void setupNavRecycler() {
        navLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(navLayoutManager);
        navAdapter = new BaseQuickAdapter<FastOfferNavigationModel, BaseViewHolder>(R.layout.item_shop_child, navList) {
            @Override
            protected void convert(BaseViewHolder helper, FastOfferNavigationModel item) {
                // The label depends on the tab: `FValue` for tab types 1, 3 and 4, and `fSpace`
                // for custom spaces.
                switch (tabType) {
                    case TYPE_ONE:
                    case TYPE_THREE:
                    case TYPE_FOUR:
                        helper.setText(R.id.tv_name, item.getFValue());
                        break;
                    case TYPE_TWO:
                        helper.setText(R.id.tv_name, item.getfSpace());
                        break;

                }
                if (item.isChecked()) {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(QuickSelectActivity.this, R.color.color_FF6600));
                    helper.setBackgroundColor(R.id.rl_bg, ColorUtils.getColor(QuickSelectActivity.this, R.color.background_color));
                } else {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(QuickSelectActivity.this, R.color.gray_666));
                    helper.setBackgroundColor(R.id.rl_bg, ColorUtils.getColor(QuickSelectActivity.this, R.color.white));
                }
                // `view_di` is visible only on the checked row.
                helper.setGone(R.id.view_di, item.isChecked());
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // The locally built "全部" item has no image URL of its own, so a bundled icon is
                // drawn for it.
                if ("全部".equals(item.getfSpace())) { // 全部的用默认图片
                    Glide.with(QuickSelectActivity.this)
                            .load(R.mipmap.btn_ddgl_wb_dj)
                            .into(ivIcon);
                } else {
                    Glide.with(QuickSelectActivity.this)
                            .load(item.getFUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx))
                            .into(ivIcon);
                }
            }
        };
        // Clearing every flag before checking the tapped item keeps exactly one checked item after
        // a click, which `showBudget` relies on to find the selection.
        navAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FastOfferNavigationModel model = (FastOfferNavigationModel) adapter.getItem(position);
                if (model != null) {
                    for (FastOfferNavigationModel modelTemp : navList) {
                        modelTemp.setChecked(false);
                    }
                    model.setChecked(true);
                    selectedNavigation = model;
                    categoryId = model.getFID();
                    switch (tabType) {
                        case TYPE_ONE:
                        case TYPE_THREE:
                        case TYPE_FOUR:
                            selectedValue = model.getFValue();
                            currentType = model.getType();
                            // On grouped tabs, the item's own type picks the loader: 1 uses
                            // `loadFastOfferList`, 2 uses `loadFastOfferList2` and 3 uses
                            // `loadFastOfferList3`. Any other value loads nothing, though the
                            // title still updates.
                            switch (currentType) {
                                case TYPE_ONE:
                                    loadFastOfferList(selectMatId, model.getFCode()); // 加载详情数据。
                                    break;
                                case TYPE_TWO:
                                    loadFastOfferList2(selectMatId, model.getFCode());
                                    break;
                                case TYPE_THREE:
                                    loadFastOfferList3(selectMatId, model.getFCode());
                                    break;
                            }
                            break;
                        case TYPE_TWO: // 定制化空间
                            // On custom spaces, the space name is both the title value and the
                            // filter; "全部" becomes an empty filter inside the loader.
                            selectedValue = model.getfSpace();
                            loadCustomizedSpaceList(selectMatId, model.getfSpace());
                            break;

                    }
                    // `titleText` exists only after `updateHeader` has run in order mode. Choosing
                    // an item with value V shows "生成V订单".
                    if (titleText != null) {
                        titleText.setText("生成" + selectedValue + "订单");
                    }
                    navAdapter.notifyDataSetChanged();
                }
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false); // 避免嵌套滑动驳接
        mRecyclerView.setAdapter(navAdapter);
    }

    /**
     * Loads navigation items of type 3, whose reply has a different shape, and converts each group
     * into `FastOfferListModel`. This lets the grouped adapter, the totals and the order requests
     * treat it like type 1.
     */
    private void loadFastOfferList3(String selectMatId, String FCode) {
        if (listCall3 != null && !listCall3.isCanceled()) {
            listCall3.cancel();
        }
        listCall3 = ApiClient.get().appNetService().queryFastOfferList3(selectMatId, FCode);
        listCall3.enqueue(new LoadingCallback<ApiResult<List<FastOfferList3Model>>>(this) {

            @Override
            public void onResponse(Call<ApiResult<List<FastOfferList3Model>>> call, Response<ApiResult<List<FastOfferList3Model>>> response) {
                super.onResponse(call, response);
                ApiResult<List<FastOfferList3Model>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<FastOfferList3Model> detailListTemp = result.data;
                        detailList.clear();
                        if (detailListTemp != null && detailListTemp.size() > 0) {
                            for (FastOfferList3Model model : detailListTemp) {
                                //这里要将3转为之前的1，以供重复使用。
                                FastOfferListModel model3 = new FastOfferListModel();
                                model3.setfAmount(model.getFAmount());
                                model3.setfMatColor(model.getFMatColor());
                                model3.setfMatOldCode(model.getFMatOldCode());
                                model3.setFSpace(model.getFSpace());

                                // Only the first `ListBeanX` of each group is read. A null list,
                                // an empty list or a null first entry still adds the group, but
                                // with no children set.
                                List<FastOfferList3Model.ListBeanX> beanList = model.getList();
                                if (beanList != null && beanList.size() > 0) {
                                    FastOfferList3Model.ListBeanX childList = beanList.get(0);
                                    if (childList == null) {
                                        detailList.add(model3);
                                        continue;
                                    }
                                    // Group type "0" adopts the first entry's own child list as it
                                    // is. Group type "1" turns that entry itself into a single
                                    // child. Any other type leaves the group with no children set.
                                    if ("0".equals(model.getType())) {
                                        List<FastOfferListBean> childList2 = childList.getList();
                                        if (childList2 != null && childList2.size() > 0) {
                                            model3.setList(childList2);
                                        }
                                    } else if ("1".equals(model.getType())) {
                                        // 这里要特殊处理，将listX升级为list
                                        List<FastOfferListBean> childListNew = new ArrayList<>();
                                        FastOfferListBean childBean = new FastOfferListBean();
                                        childBean.setFAmount(childList.getFAmount());
                                        // The entry's position is stored as the child's space.
                                        // With the group type copied below as "1", the type-3
                                        // child label reads "position-seriesName".
                                        childBean.setFSpace(childList.getfPosition());
                                        childBean.setFState(childList.getFState());
                                        childBean.setFlag(childList.getFlag());
                                        childBean.setFSeriesName(childList.getfSeriesName());
                                        childBean.setType(model.getType());
                                        childBean.setFSaleOrderID(childList.getFSaleOrderID());
                                        childListNew.add(childBean);
                                        model3.setList(childListNew);
                                    }
                                }
                                detailList.add(model3);
                            }
                        }
                        // Same order as the other grouped loaders: clear all checks and totals,
                        // then re-mark children that already have orders.
                        resetChecks();
                        markCheckedBeans();
                        detailAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Each group row has a check box, an optional price and an inner list of children that is
     * rebuilt on every bind. Both levels of check boxes keep group flags, child flags,
     * `allChecked` and the totals in step.
     */
    private void setupDetailRecycler() {
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new BaseQuickAdapter<FastOfferListModel, BaseViewHolder>(R.layout.item_quick_select_detail, detailList) {

            @Override
            protected void convert(BaseViewHolder helper, FastOfferListModel model) {
                // Outside order mode group check boxes are always hidden. In order mode a group
                // with an already ordered child hides its box.
                if (orderMode) {
                    helper.setGone(R.id.iv_check_box, !model.isHintCheckBox());
                } else {
                    helper.setGone(R.id.iv_check_box, false);
                }
                helper.setBackgroundRes(R.id.iv_check_box, model.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
                // The listener is set on every bind, so it always acts on the model now bound to
                // this row.
                helper.setOnClickListener(R.id.iv_check_box, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        model.setChecked(!model.isChecked());

                        // Checking a group checks all its children; unchecking it unchecks them
                        // all, so a group never stays checked with some children cleared by this
                        // path.
                        if (model.isChecked()) { // 要么全不选，要么全选
                            List<FastOfferListBean> childList = model.getList();
                            if (childList != null && childList.size() > 0) {
                                for (FastOfferListBean child : childList) {
                                    child.setChecked(true);
                                }
                            }
                            // `allChecked` becomes true only if every group in `detailList` is
                            // checked. For example, checking the last unchecked one of three
                            // groups switches the totals to the highlighted select-all state.
                            allChecked = true; // 检查是否所有的select变成true，全勾选标志
                            for (FastOfferListModel fastOfferListModel : detailList) {
                                if (!fastOfferListModel.isChecked()) {
                                    allChecked = false;
                                }
                            }
                            if (allChecked) {
                                updateTotalsChecked();
                            } else {
                                updateTotalsUnchecked();
                            }
                        } else {
                            List<FastOfferListBean> childList = model.getList();
                            if (childList != null && childList.size() > 0) {
                                for (FastOfferListBean child : childList) {
                                    child.setChecked(false);
                                }
                            }
                            updateTotalsUnchecked();
                        }
                        // Redraws the whole grouped list, which rebuilds each inner adapter with
                        // the new child flags.
                        notifyDataSetChanged();
                    }
                });

                // Only navigation type 3 shows a group price and arrow, and its price opens the
                // collect screen in switch style. Types 1 and 2 hide both.
                switch (currentType) {
                    case TYPE_ONE:
                    case TYPE_TWO:
                        helper.setGone(R.id.tv_price, false);
                        helper.setGone(R.id.iv_jiantou, false);
                        break;
                    case TYPE_THREE:
                        helper.setGone(R.id.tv_price, true);
                        helper.setText(R.id.tv_price, NumberUtils.doubleProcessStrInt(model.getfAmount()) + "元");
                        helper.setGone(R.id.iv_jiantou, true);

                        helper.setOnClickListener(R.id.tv_price, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MaterialsCollectActivity.start(QuickSelectActivity.this, selectedNavigation.getFValue(), model.getfSelectMatDetailID(), "", MaterialsCollectActivity.STYLE_SWITCH);
                            }
                        });
                        break;
                }
                helper.setText(R.id.tv_name, model.getFSpace());
                List<FastOfferListBean> childList = model.getList();

                // 内嵌一个recyclerView
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(QuickSelectActivity.this));
                recyclerView.setAdapter(new BaseQuickAdapter<FastOfferListBean, BaseViewHolder>(R.layout.item_quick_select_detail_child, childList) {
                    @Override
                    protected void convert(BaseViewHolder helper2, FastOfferListBean item) {
                        // Toggles one child, then derives the group flag. The group is checked
                        // only when every child is checked; for example, with two children and the
                        // first already checked, checking the second checks the group. The
                        // select-all state then depends on whether every group is checked.
                        helper2.setOnClickListener(R.id.iv_check_box, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item.setChecked(!item.isChecked());
                                if (item.isChecked()) { // 判断外面是否全选，要与里面目前状态相匹配
                                    boolean isAllChecked = true;
                                    for (FastOfferListBean temp : childList) {
                                        if (!temp.isChecked()) {
                                            isAllChecked = false;
                                        }
                                    }
                                    if (isAllChecked) {
                                        model.setChecked(true);
                                        boolean everyGroupChecked = true;
                                        for (FastOfferListModel group : detailList) {
                                            if (!group.isChecked()) {
                                                everyGroupChecked = false;
                                            }
                                        }
                                        if (everyGroupChecked) {
                                            updateTotalsChecked();
                                        } else {
                                            updateTotalsUnchecked();
                                        }
                                    } else {
                                        // Any unchecked child leaves the group unchecked and the
                                        // select-all state off.
                                        model.setChecked(false);
                                        updateTotalsUnchecked();
                                    }
                                } else {
                                    model.setChecked(false);
                                    updateTotalsUnchecked();
                                }
                                // Rebinding the outer list redraws the group's check box and
                                // rebuilds this inner list.
                                detailAdapter.notifyDataSetChanged();
                            }
                        });

                        // A child's check box is visible only in order mode, and only for a child
                        // that has no sale order id yet.
                        if (orderMode && TextUtils.isEmpty(item.getFSaleOrderID())) { // 如果是生成订单模式并且订单ID没有，那multi选型应该可见
                            helper2.setGone(R.id.iv_check_box, true);
                        } else {
                            helper2.setGone(R.id.iv_check_box, false);
                        }
                        helper2.setBackgroundRes(R.id.iv_check_box, item.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
                        switch (currentType) {
                            case TYPE_ONE:
                                // Type-1 labels are numbered from the row position. For example,
                                // the first child with an empty position and series S reads "1.S";
                                // with position P it reads "1.P-S".
                                helper2.setText(R.id.tv_name, (helper2.getPosition() + 1) + "." + (TextUtils.isEmpty(item.getFPosition()) ? "" : item.getFPosition() + "-") + item.getFSeriesName());
                                helper2.setVisible(R.id.iv_jiantou, true);
                                break;
                            case TYPE_THREE:
                                helper2.setText(R.id.tv_name, TYPE_ONE.equals(item.getType()) ? item.getFSpace() + "-" + item.getFSeriesName() : item.getFPosition());
                                helper2.setVisible(R.id.iv_jiantou, false);
                                break;
                            case TYPE_TWO:
                                helper2.setText(R.id.tv_name, (helper2.getPosition() + 1) + "." + item.getFSpace());
                                helper2.setVisible(R.id.iv_jiantou, true);
                                break;
                        }
                        // The last child hides `view_di`.
                        if (helper2.getPosition() == childList.size() - 1) {
                            helper2.setGone(R.id.view_di, false);
                        }

                        // The state picks the price area. An empty state shows the amount in
                        // orange with no button. "待付款" hides the price and shows a button that
                        // opens the order detail. Any other state shows "已支付" in green.
                        String fState = item.getFState();
                        if (TextUtils.isEmpty(fState)) { // 显示价格
                            helper2.setText(R.id.tv_price, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                            helper2.setTextColor(R.id.tv_price, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_FF6600));
                            helper2.setGone(R.id.tv_btn, false);
                        } else if ("待付款".equals(fState)) {
                            helper2.setTextColor(R.id.tv_price, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_03A9F5));
                            helper2.setText(R.id.tv_price, "已生成订单");
                            helper2.setGone(R.id.tv_price, false);

                            helper2.setGone(R.id.tv_btn, true); // 已生成订单，显示按钮
                            helper2.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderDetailActivity.start(QuickSelectActivity.this, item.getFSaleOrderID());
                                }
                            });
                        } else { // 后面都是已支付了
                            helper2.setGone(R.id.tv_btn, false);
                            helper2.setTextColor(R.id.tv_price, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_8BC24A));
                            helper2.setText(R.id.tv_price, "已支付");
                            helper2.setGone(R.id.tv_price, true);
                        }
                        // The price opens the collect screen for this child under the selected
                        // navigation value. Navigation type 3 uses the copy-space style.
                        helper2.setOnClickListener(R.id.tv_price, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (currentType) {
                                    case TYPE_ONE:
                                    case TYPE_TWO:
                                        MaterialsCollectActivity.start(QuickSelectActivity.this, selectedNavigation.getFValue(), item.getFSelectMatDetailID(), "");
                                        break;
                                    case TYPE_THREE:
                                        MaterialsCollectActivity.start(QuickSelectActivity.this, selectedNavigation.getFValue(), item.getFSelectMatDetailID(), "", MaterialsCollectActivity.STYLE_COPY_SPACE);
                                        break;
                                }
                            }
                        });
                    }
                });
            }
        };
        mRecyclerViewDetail.setNestedScrollingEnabled(false); // 避免嵌套滑动驳接
        mRecyclerViewDetail.setAdapter(detailAdapter);
        // Called while `orderMode` is still false and no header exists, so nothing is added here.
        updateHeader();
    }

    /**
     * Routes the six clickable views bound through ButterKnife.
     */
    @OnClick({R.id.show_budget, R.id.create_order, R.id.iv_check_box_all, R.id.iv_scan, R.id.tv_check_all, R.id.tv_bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_order:
                // On grouped tabs, creating an order only switches into order mode: the bars swap,
                // the header is added and the check boxes appear. Tab type 2 shows a dialog
                // instead and stays out of order mode.
                switch (tabType) {
                    case TYPE_ONE:
                    case TYPE_THREE:
                    case TYPE_FOUR:
                        orderMode = true;
                        llBottomScan.setVisibility(View.GONE);
                        llBottomOrder.setVisibility(View.VISIBLE);
                        updateHeader();
                        detailAdapter.notifyDataSetChanged();
                        break;
                    case TYPE_TWO:
                        // Stored in a field so the dialog's button listener can dismiss it.
                        orderDialog = XPopup.get(this)
                                .asCustom(
                                        new ConfirmDialog(this, "全屋定制不能生成订单，请联系工作人员帮您处理 "
                                                , "取消", "确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                orderDialog.dismiss();
                                            }
                                        }));
                        orderDialog.show();
                        break;
                }
                break;
            case R.id.iv_scan:
                // Only a granted camera permission acts, by starting the scan screen; refusal and
                // the rationale callback do nothing.
                requirePermissions(new PermissionListener() {
                    @Override
                    public void granted(Permission permission) {
                        // 相机权限已经开启，可以拍照
                        ScanActivity.startResult(QuickSelectActivity.this, true);
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {
                    }

                    @Override
                    public void refused(Permission permission) {
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.tv_check_all:
            case R.id.iv_check_box_all: // 全选
                // When not everything is checked, every group and child is checked, including
                // children that already have an order, and the hint flags are recomputed. For
                // example, with two groups holding three children, one of them ordered, the totals
                // show 2 and the two unordered amounts.
                if (!allChecked) { // 当前未全选，全部改过来
                    for (FastOfferListModel model : detailList) {
                        model.setChecked(true);
                        List<FastOfferListBean> childList = model.getList();
                        boolean isGone = true;
                        if (childList != null && childList.size() > 0) {
                            for (FastOfferListBean child : childList) {
                                child.setChecked(true);
                                if (!TextUtils.isEmpty(child.getFSaleOrderID())) { // 已生成订单的组隐藏勾选框
                                    isGone = false;
                                }
                            }
                        }
                        model.setHintCheckBox(!isGone);
                    }
                    detailAdapter.notifyDataSetChanged();
                    updateTotalsChecked();
                } else { // 当前已全选，取消未隐藏勾选框的组
                    for (FastOfferListModel model : detailList) {
                        if (!model.isHintCheckBox()) {
                            model.setChecked(false);
                            List<FastOfferListBean> childList = model.getList();
                            if (childList != null && childList.size() > 0) {
                                for (FastOfferListBean child : childList) {
                                    child.setChecked(false);
                                }
                            }
                        }
                    }
                    detailAdapter.notifyDataSetChanged();
                    updateTotalsUnchecked();
                }
                break;
            case R.id.show_budget: // 跳转预算快速入口
                showBudget();
                break;
            // Starts the two-step order: confirm first, then create from the popup.
            case R.id.tv_bottom_btn:
                confirmOrder2();
                break;
        }
    }

    private void resetChecks() {
        // Clears the group and child flags, including ordered children, then recomputes the
        // totals. The grouped loaders call `markCheckedBeans` right after this to restore the
        // ordered ones.
        for (FastOfferListModel model : detailList) {
            model.setChecked(false);
            List<FastOfferListBean> childList = model.getList();
            if (childList != null && childList.size() > 0) {
                for (FastOfferListBean child : childList) {
                    child.setChecked(false);
                }
            }
        }
        updateTotalsUnchecked();
    }

    /**
     * Each call in order mode replaces the previous header with a newly inflated one and repoints
     * titleText to it. Outside order mode, only the most recent header is removed.
     */
    private void updateHeader() {
        if (orderMode) {
            // Removing the previous header first keeps repeated calls from stacking headers.
            if (headerView != null && detailAdapter != null) {
                detailAdapter.removeHeaderView(headerView);
            }
            // The parent only supplies layout params, because `attachToRoot` is false;
            // `addHeaderView` attaches the view.
            headerView = getLayoutInflater().inflate(R.layout.header_quick_select_detail, (ViewGroup) mRecyclerView.getParent(), false);
            titleText = headerView.findViewById(R.id.tv_title);
            titleText.setText("生成" + selectedValue + "订单");
            // Cancel leaves order mode through `exitOrderMode`, which removes this header.
            headerView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitOrderMode();
                }
            });
            if (detailAdapter != null) {
                detailAdapter.addHeaderView(headerView);
            }
        } else {
            if (headerView != null && detailAdapter != null) {
                detailAdapter.removeHeaderView(headerView);
            }
        }
    }

    /**
     * Flat rows for tab type 2, drawn from the same `detailList` that `loadCustomizedSpaceList`
     * fills.
     */
    private void setupBudgetRecycler() {
        mRecyclerViewDetail2.setLayoutManager(new LinearLayoutManager(this));
        budgetAdapter = new BaseQuickAdapter<FastOfferListModel, BaseViewHolder>(R.layout.item_quick_select_detail2, detailList) {
            @Override
            protected void convert(BaseViewHolder helper, FastOfferListModel model) {
                // `fIsProjection` "0" shows the material name; any other value shows the position.
                helper.setText(R.id.tv_name, "0".equals(model.getfIsProjection()) ? model.getfMatName() : model.getfPosition());
                helper.setVisible(R.id.iv_jiantou, true);

                String fState = model.getfState();
                // Same three price states as the grouped children, except that the empty state
                // also makes the price visible and the order link uses `fSaleOrderID`.
                if (TextUtils.isEmpty(fState)) { // 显示价格
                    helper.setText(R.id.tv_price, NumberUtils.doubleProcessStrInt(model.getfAmount()) + "元");
                    helper.setTextColor(R.id.tv_price, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_FF6600));
                    helper.setGone(R.id.tv_price, true);
                    helper.setGone(R.id.tv_btn, false);
                } else if ("待付款".equals(fState)) {
                    helper.setTextColor(R.id.tv_price, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_03A9F5));
                    helper.setText(R.id.tv_price, "已生成订单");
                    helper.setGone(R.id.tv_price, false);

                    helper.setGone(R.id.tv_btn, true); // 已生成订单，显示按钮
                    helper.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.start(QuickSelectActivity.this, model.getfSaleOrderID());
                        }
                    });
                } else { // 后面都是已支付了
                    helper.setGone(R.id.tv_btn, false);
                    helper.setTextColor(R.id.tv_price, ColorUtils.getColor(QuickSelectActivity.this, R.color.color_8BC24A));
                    helper.setText(R.id.tv_price, "已支付");
                    helper.setGone(R.id.tv_price, true);
                }
                helper.setOnClickListener(R.id.tv_price, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `selectedNavigation` stays null until a navigation item has been chosen,
                        // so before that the tap does nothing.
                        if (selectedNavigation != null) {
                            MaterialsBudgetDetailActivity.start(QuickSelectActivity.this, "0", selectedNavigation.getFValue(), selectedNavigation.getFCode());
                        }
                    }
                });
            }
        };
        mRecyclerViewDetail2.setNestedScrollingEnabled(false); // 避免嵌套滑动驳接
        mRecyclerViewDetail2.setAdapter(budgetAdapter);
    }

    private void exitOrderMode() {
        // Check flags are not cleared here, only the mode, the bars and the header. The redraw
        // then hides the check boxes.
        orderMode = false;
        llBottomOrder.setVisibility(View.GONE);
        llBottomScan.setVisibility(View.VISIBLE);
        if (detailAdapter != null) {
            detailAdapter.removeHeaderView(headerView);
            detailAdapter.notifyDataSetChanged();
        }
    }

    // 需要算出一个列表，将选中的filter
    private void confirmOrder2() {
        // First of two order steps: sends the checked, not-yet-ordered child ids, with
        // `selectMatId` and `categoryId`, to `confirmOrder`. A non-empty result list opens a popup
        // whose confirm button runs `createSaleOrder`; a null or empty list shows nothing.
        AddSaleOrderModel model = new AddSaleOrderModel();
        model.setFSelectMatID(selectMatId);
        model.setFOrderCategoryTypeID(categoryId);
        ArrayList<String> detailIds = new ArrayList<>();
        for (FastOfferListModel detailModel : detailList) {
            List<FastOfferListBean> childList = detailModel.getList();
            if (childList != null && childList.size() > 0) {
                for (FastOfferListBean bean : childList) {
                    // Same filter as the totals. For example, a group with child A checked, child
                    // B checked but already ordered and child C unchecked contributes only A's
                    // detail id.
                    if (bean.isChecked() && TextUtils.isEmpty(bean.getFSaleOrderID())) {
                        detailIds.add(bean.getFSelectMatDetailID());
                    }
                }
            }
        }
        model.setIds(detailIds);
        // Gson turns the model into the JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        ApiClient.get().appNetService().confirmOrder(body)
                .enqueue(new LoadingCallback<ApiResult<ConfirmOrderResultModel>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<ConfirmOrderResultModel>> call, Response<ApiResult<ConfirmOrderResultModel>> response) {
                        super.onResponse(call, response);
                        ApiResult<ConfirmOrderResultModel> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                ConfirmOrderResultModel model = result.data;
                                if (model != null) {
                                    List<ConfirmOrderResultModel.ListBean> list = model.getList();
                                    if (list != null && list.size() > 0) {
                                        // Stored in a field so the popup's confirm listener can
                                        // dismiss it before creating the order.
                                        confirmDialog = XPopup.get(QuickSelectActivity.this)
                                                .asCustom(new PopupQuickAddOrder(QuickSelectActivity.this, list, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        confirmDialog.dismiss();
                                                        createSaleOrder();
                                                    }
                                                }));
                                        confirmDialog.show();
                                    }
                                }
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }
                });
    }

    private void createSaleOrder() {
        // Second step: rebuilds the id list from the current checks instead of reusing the one
        // sent to `confirmOrder`, then adds the user id.
        AddSaleOrderModel model = new AddSaleOrderModel();
        model.setFSelectMatID(selectMatId);
        model.setFOrderCategoryTypeID(categoryId);
        ArrayList<String> detailIds = new ArrayList<>();

        for (FastOfferListModel detailModel : detailList) {
            List<FastOfferListBean> childList = detailModel.getList();
            if (childList != null && childList.size() > 0) {
                for (FastOfferListBean bean : childList) {
                    if (bean.isChecked() && TextUtils.isEmpty(bean.getFSaleOrderID())) {
                        detailIds.add(bean.getFSelectMatDetailID());
                    }
                }
            }
        }
        model.setIds(detailIds);
        model.setFUserID(AccountHelper.getUserId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        ApiClient.get().appNetService().addSaleorder(body).enqueue(new LoadingCallback<ApiResult<Object>>(this) {
            @Override
            public void onResponse(Call<ApiResult<Object>> call, Response<ApiResult<Object>> response) {
                super.onResponse(call, response);
                ApiResult<Object> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // Calls `removeAllActivity` on `ActivityStack`, where `init` registered
                        // this screen, then posts `SwitchEventHolder` with 3 on the default
                        // `EventBus`.
                        ActivityStack.removeAllActivity();
                        EventBus.getDefault().post(new SwitchEventHolder(3));
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void showBudget() {
        // The budget entry depends on the tab, and on grouped tabs also on the selected navigation
        // type.
        switch (tabType) {
            case TYPE_ONE:
            case TYPE_THREE:
            case TYPE_FOUR:
                switch (currentType) {
                    case TYPE_ONE:
                    case TYPE_TWO:
                        // 这个得寻找列表中有选择数据的
                        if (navList.size() > 0) {
                            // Starts the budget detail screen for each checked navigation item,
                            // using that item's own type, value and code.
                            for (FastOfferNavigationModel model : navList) {
                                if (model.isChecked()) { // 找到选中项进入预算界面
                                    MaterialsBudgetDetailActivity.start(this, model.getType(), model.getFValue(), model.getFCode());
                                }
                            }
                        }
                        break;
                    case TYPE_THREE:
                        // Navigation type 3 opens the budget detail with type "2" for the selected
                        // item.
                        MaterialsBudgetDetailActivity.start(this, TYPE_TWO, selectedNavigation.getFValue(), selectedNavigation.getFCode());
                        break;
                }
                break;
            case TYPE_TWO: // 定制化空间
                // Custom spaces open the materials budget screen with a fixed title and image, not
                // a navigation item.
                MaterialsBudgetActivity.start(this, "全屋定制", "https://cdn.example/3424F813171D19CD723CF78CBC86EC6A.png", true);
                break;
        }
    }

    /**
     * Clears the select-all state and icon, then counts the checked children that have no sale
     * order id. For example, counted amounts of 120.5 and 80 give num 2 and `totalAmount` 200.5.
     * `hasChecked` ends true only if at least one child was counted.
     */
    private void updateTotalsUnchecked() {
        allChecked = false;
        hasChecked = false;
        int num = 0;
        ivCheckBoxAll.setImageResource(R.mipmap.btn_gx_normal);
        totalAmount = 0;
        for (FastOfferListModel model : detailList) {
            List<FastOfferListBean> childList = model.getList();
            if (childList != null && childList.size() > 0) {
                for (FastOfferListBean bean : childList) {
                    if (bean.isChecked() && TextUtils.isEmpty(bean.getFSaleOrderID())) {
                        totalAmount = totalAmount + Double.valueOf(bean.getFAmount());
                        num++;
                        hasChecked = true;
                    }
                }
            }
        }
        tvTotalNum.setText(String.valueOf(num));
        tvTotalPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(totalAmount));
    }

    /**
     * Counts exactly like `updateTotalsUnchecked`, but always sets `allChecked`, `hasChecked` and
     * the highlighted icon. Even when every child already has an order, the icon turns highlighted
     * and the count shows 0.
     */
    private void updateTotalsChecked() {
        allChecked = true;
        hasChecked = true;
        ivCheckBoxAll.setImageResource(R.mipmap.btn_gx_highlight);
        totalAmount = 0;
        int num = 0;
        for (FastOfferListModel model : detailList) {
            List<FastOfferListBean> childList = model.getList();
            if (childList != null && childList.size() > 0) {
                for (FastOfferListBean bean : childList) {
                    if (bean.isChecked() && TextUtils.isEmpty(bean.getFSaleOrderID())) {
                        num++;
                        totalAmount = totalAmount + Double.valueOf(bean.getFAmount());
                    }
                }
            }
        }
        tvTotalNum.setText(String.valueOf(num));
        tvTotalPrice.setText(getString(R.string.app_money_mark) + NumberUtils.doubleProcessInt(totalAmount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 256 with `RESULT_OK` is handled here. It opens the goods detail in
        // browse mode with the string returned under `EXTRA_ARG1`; everything else goes to the
        // base class.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            GoodsMatDetailActivity.start(this, data.getStringExtra("EXTRA_ARG1"), "", GoodsMatDetailActivity.MODE_BROWSE, false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels each request still held in a field before the base class tears the screen down.
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }
        if (listCall2 != null && !listCall2.isCanceled()) {
            listCall2.cancel();
        }
        if (listCall3 != null && !listCall3.isCanceled()) {
            listCall3.cancel();
        }
        if (typeCall != null && !typeCall.isCanceled()) {
            typeCall.cancel();
        }
        if (navCall != null && !navCall.isCanceled()) {
            navCall.cancel();
        }
        super.onDestroy();
    }
}
