/*
 * Shows a materials budget detail screen: it reads the start extras, works out selectMatId, picks
 * one of several detail queries from type and childType, and fills a header (title, icon, total)
 * plus a list of rows. Building responses fill buildingItems and switch responses fill
 * switchItems, and each row carries its own nested child list that can be collapsed. Scan buttons
 * ask for camera permission, store selectMatDetailId and scanFromSwitch, and start ScanActivity.
 * onActivityResult then sends the scanned code to updateSelectMat or updateSwitchSelect, and a
 * successful update reloads through loadDetailByType. The six building loaders share detailCall
 * and the two switch loaders share switchDetailCall, so a newer request cancels a pending one of
 * the same kind. The activity registers with EventBus in initData and unregisters in onDestroy,
 * and it listens for rescan and refresh events.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.RefreshYSEvent;
import app.wrapper.EmptyHolderV;

import app.popup.ConfirmDialog;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;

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
import com.ixletia.zzzdzb.entity.BuildingDetailModel;
import com.ixletia.zzzdzb.entity.BuildingSwitchDetailModel;
import com.ixletia.zzzdzb.entity.MaterialsListItemModel;
import com.ixletia.zzzdzb.entity.MaterialsListModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundTextView;
import com.tbruyelle.rxpermissions2.Permission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class MaterialsBudgetDetailActivity extends BaseActivity {
    /**
     * Header icon, loaded from the response's fUrl by every loader.
     */
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Header total, formatted with doubleProcessStrInt for building responses and doubleProcessStr
     * for switch responses.
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Building loaders append "预算" to fValue, while the switch loaders show fValue alone.
     */
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    /**
     * Top-level list. Each refresh gives it a new layout manager and either a new buildingAdapter
     * or a new switchAdapter, so only one kind of row is shown at a time.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Tapping it goes through onViewClicked, which only opens the confirm dialog.
     */
    @BindView(R.id.tv_add_order)
    RoundTextView tvAddOrder;


    private List<MaterialsListModel> materialsList;
    private List<MaterialsListModel> materialsListBackup;
    private BaseQuickAdapter<MaterialsListModel, BaseViewHolder> materialsAdapter;

    private List<MaterialsListItemModel> childItems = new ArrayList<>();
    private BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> childAdapter;
    /**
     * Detail id of the row being scanned or opened. It is set just before ScanActivity starts or
     * when a switch row is tapped, and onActivityResult and the collect screens read it.
     */
    private String selectMatDetailId = "";
    /**
     * True only while a scan started from a switch row is pending. It decides whether
     * onActivityResult calls updateSwitchSelect or updateSelectMat.
     */
    private boolean scanFromSwitch = false;

    /**
     * Comes from extra_title. It is shown with "预算" appended as the screen title and is passed on
     * to the collect screens.
     */
    private String title;
    /**
     * Comes from EXTRA_TYPE. It is kept so that updates and RefreshYSEvent can reload the same
     * query.
     */
    private String type;

    /**
     * Replaced in initData by EXTRA_TYPE_CHILD. Every start overload puts that extra, and the
     * shorter overloads put "0".
     */
    private String childType = "0";
    /**
     * Comes from EXTRA_QUAN_BAO. It hides the header, shows brand names instead of amounts on
     * child rows, shows no row totals, and sends non-machined child clicks to ZZZCollectActivity
     * in MODE_NEARBY.
     */
    private boolean isQuanBao = false;
    /**
     * Backing list handed to each new buildingAdapter. It is cleared and refilled in place on each
     * successful building response.
     */
    private List<BuildingDetailModel.ListBeanXX> buildingItems = new ArrayList<>();
    private BaseQuickAdapter<BuildingDetailModel.ListBeanXX, BaseViewHolder> buildingAdapter;

    /**
     * Backing list handed to each new switchAdapter. It is replaced only when a switch response
     * has a non-empty list.
     */
    private List<BuildingSwitchDetailModel.ListBeanXX> switchItems = new ArrayList<>();
    private BaseQuickAdapter<BuildingSwitchDetailModel.ListBeanXX, BaseViewHolder> switchAdapter;
    /**
     * Set only by loadSwitchDetail998, and it holds that response's data.
     */
    private BuildingSwitchDetailModel switchDetail;
    /**
     * llTop and viewSpace are hidden together when isQuanBao is true.
     */
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.view_space)
    View viewSpace;
    /**
     * Resolved in initData. It is the first argument of every detail query and is passed to
     * MaterialsCollectActivity.
     */
    private String selectMatId;

    /**
     * Builds a fresh adapter for the nested list inside one building row each time that row is
     * bound. It returns the adapter so the row's expand toggle can notify it after clearing or
     * refilling the same itemList, which means the adapter must keep reading that list object.
     */
    private BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> bindChildList(BaseViewHolder helper, List<MaterialsListItemModel> itemList) {
        final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager is set on each bind because the inner RecyclerView is reused across
        // rows while the adapter is rebuilt.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> adapter;
        adapter = new BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder>(R.layout.item_materials_detail_child_new, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, final MaterialsListItemModel item) {

                //是否机加工（1：是）
                if (item.getfIsMachining().equals("1")) {
                    // Machined items hide the scan button completely. All other items show it and
                    // style it by their sale order state.
                    helper.setGone(R.id.btn_scan, false);
                } else {
                    helper.setGone(R.id.btn_scan, true);
                    //判断是否已支付info
                    if (!TextUtils.isEmpty(item.getfSaleOrderID())) {
                        if (item.getfState().equals("已支付")) {
                            helper.setText(R.id.tv_status, "已支付");
                            helper.setGone(R.id.iv_sys, false);
                            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(MaterialsBudgetDetailActivity.this, R.color.color_8BC24A));
                            helper.setBackgroundRes(R.id.btn_scan, R.drawable.shape_bg_material_saoyisao_green);
                        } else {
                            helper.setText(R.id.tv_status, "待支付");
                            helper.setGone(R.id.iv_sys, false);
                            helper.setBackgroundRes(R.id.btn_scan, R.drawable.shape_bg_material_saoyisao);
                            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(MaterialsBudgetDetailActivity.this, R.color.color_03A9F5));
                        }
                    } else {
                        helper.setText(R.id.tv_status, "扫一扫");
                        helper.setGone(R.id.iv_sys, true);
                        helper.setBackgroundRes(R.id.btn_scan, R.drawable.shape_bg_material_saoyisao);
                        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(MaterialsBudgetDetailActivity.this, R.color.color_03A9F5));
                    }
                }

                helper.setText(R.id.tv_title, item.getLineName());
                // The amount is formatted by doubleProcessStrInt and suffixed with "元". It stays
                // hidden when isQuanBao is true.
                helper.setText(R.id.tv_fAmount, NumberUtils.doubleProcessStrInt(item.getFAmount()) + "元");
                // The listener is attached on every bind, even when the button is hidden. On
                // camera grant it checks noLoginReserve, and if that returns true, nothing changes
                // and no scan starts.
                helper.setOnClickListener(R.id.btn_scan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requirePermissions(new PermissionListener() {
                            @Override
                            public void granted(Permission permission) {
                                if (NumberUtils.noLoginReserve(MaterialsBudgetDetailActivity.this)) {
                                    return;
                                }
                                // Cleared here because onActivityResult resets the flag only when
                                // a code comes back. A switch scan that was left unfinished could
                                // otherwise send this item's code to updateSwitchSelect.
                                scanFromSwitch = false;
                                selectMatDetailId = item.getFSelectMatDetailID();
                                // The result comes back through onActivityResult, which reads
                                // selectMatDetailId as stored just above.
                                ScanActivity.startResult(MaterialsBudgetDetailActivity.this, true);
                            }

                            @Override
                            public void refused(Permission permission) {

                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission permission) {

                            }
                        }, Manifest.permission.CAMERA);
                    }
                });

                // Brand name and amount are mutually exclusive: brand name with isQuanBao, amount
                // without it.
                if (isQuanBao) {
                    helper.setGone(R.id.tv_fBrandName, true);
                    helper.setText(R.id.tv_fBrandName, item.getfBrandName());
                    helper.setGone(R.id.tv_fAmount, false);
                } else {
                    helper.setGone(R.id.tv_fBrandName, false);
                    helper.setGone(R.id.tv_fAmount, true);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter argument here is this child adapter, so the cast matches the item
                // type it was built with.
                MaterialsListItemModel item = (MaterialsListItemModel) adapter.getItem(position);
                if (item != null) {
                    //是否机加工（1：是）
                    if (item.getfIsMachining().equals("1")) {
                        // Machining is checked before isQuanBao, so a machined item always opens
                        // GoodsDetailActivity. Other items open ZZZCollectActivity, passing MODE_NEARBY
                        // only when isQuanBao is set.
                        GoodsDetailActivity.start(MaterialsBudgetDetailActivity.this, item.getFMatName(), item.getFMatID(), item.getFSelectMatDetailID(), GoodsDetailActivity.TYPE_QUANTITY_PRICE);
                    } else if (isQuanBao) {
                        ZZZCollectActivity.start(MaterialsBudgetDetailActivity.this, title, item.getFSelectMatDetailID(), ZZZCollectActivity.MODE_NEARBY);
                    } else {
                        ZZZCollectActivity.start(MaterialsBudgetDetailActivity.this, title, item.getFSelectMatDetailID());
                    }
                }
            }
        });
        // Stops the inner list from taking part in nested scrolling, so it scrolls with the outer
        // list instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Binds one building row: its image, space title, total, nested child list and collapse
     * toggle. The collapse state is stored on the bean itself, so a rebind rebuilds the lists to
     * match the last toggle.
     */
    private void bindBuildingItem(final BaseViewHolder helper, final BuildingDetailModel.ListBeanXX bean) {
        final ImageView imageView = helper.getView(R.id.iv_image);
        final String url = bean.getfUrl();
        //图片为空，显示请求来的图片
        final String url1 = TextUtils.isEmpty(url) ? imageUrl : url;
        // The same default drawable serves as both placeholder and error image.
        Glide.with(this).load(url1).apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(imageView);

        helper.setText(R.id.tv_title, bean.getfSpace());
        helper.setText(R.id.tv_total_money, NumberUtils.doubleProcessStrInt(bean.getFAmount()) + "元");

        // Both lists take the items, the shown one only while the row is open. The backup is never
        // cleared by the toggle and is the source when the row is expanded again.
        final List<MaterialsListItemModel> childList = new ArrayList<>();
        childList.clear();
        final List<MaterialsListItemModel> childListBackup = new ArrayList<>();
        childListBackup.clear();

        // Example: a bean with 3 items and isClose true gives a shown list of 0 and a backup of 3.
        // Tapping expand copies the 3 back. A null or empty list leaves both empty, so the toggle
        // then only changes the icon.
        List<MaterialsListItemModel> list1 = bean.getList();
        if (list1 != null && list1.size() > 0) {
            if (!bean.isClose()) {
                childList.addAll(list1);
            }
            childListBackup.addAll(list1);
        }
        final BaseQuickAdapter adapter1 = bindChildList(helper, childList);
        // btn_fgpz_sq is used for a closed row and btn_fgpz_zk for an open one. The click handler
        // below applies the same choice again after each toggle.
        helper.setImageResource(R.id.iv_expend, bean.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);

        helper.setOnClickListener(R.id.iv_expend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's flag is flipped before the list is changed, so the icon line below
                // reads the new state.
                if (!bean.isClose()) {
                    bean.setClose(true);
                    childList.clear();
                } else {
                    bean.setClose(false);
                    childList.clear();
                    childList.addAll(childListBackup);
                }
                // Only the inner adapter is notified, so the outer row keeps its position and
                // bindings.
                adapter1.notifyDataSetChanged();
                helper.setImageResource(R.id.iv_expend, bean.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);
            }
        });
        // Row totals are hidden whenever isQuanBao is true.
        helper.setGone(R.id.tv_total_money, !isQuanBao);
    }

    /**
     * Shared by all six building loaders, so starting any of them cancels a pending response from
     * another before it can overwrite the list.
     */
    private Call<ApiResult<BuildingDetailModel>> detailCall;
    /**
     * Used for type "0" with child type "5". Unlike the 1, 2, 1998 and 2998 loaders, it does not
     * store imageUrl.
     */
    private void loadBuildingDetail(String code) {
        if (detailCall != null && !detailCall.isCanceled())
            detailCall.cancel();

        detailCall = ApiClient.get().appNetService().queryBuildingDetail(selectMatId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<BuildingDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingDetailModel>> call, Response<ApiResult<BuildingDetailModel>> response) {
                super.onResponse(call, response);
                // Retrofit gives a null body for non-2xx responses, so those end here without a
                // message.
                ApiResult<BuildingDetailModel> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    BuildingDetailModel data = result.data;
                    if (data != null) {
                        tvTotalTitle.setText(data.getFValue() + "预算");
                        Glide.with(MaterialsBudgetDetailActivity.this).load(data.getFUrl()).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStrInt(data.getFAmount()));

                        // buildingItems is refilled in place rather than replaced, because it is
                        // the list object given to the new adapter in refreshBuildingList.
                        List<BuildingDetailModel.ListBeanXX> lists = data.getList();
                        buildingItems.clear();
                        buildingItems.addAll(lists);
                        // Builds a new adapter, which also rebinds every row from its bean's
                        // isClose flag.
                        refreshBuildingList();
                    }
                } else {
                    // A failed result shows the server message as a short toast and leaves the
                    // current list unchanged.
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Header image URL of the latest response from the loaders that store it. Building and switch
     * rows without their own URL use it as their image.
     */
    private String imageUrl;

    /**
     * Used for type "1" and for type "0" with child type "7". It also stores the header URL in
     * imageUrl for row fallbacks.
     */
    private void loadBuildingDetail1(String code) {
        if (detailCall != null && !detailCall.isCanceled()) detailCall.cancel();

        detailCall = ApiClient.get().appNetService().queryBuildingDetail1(selectMatId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<BuildingDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingDetailModel>> call, Response<ApiResult<BuildingDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingDetailModel> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    BuildingDetailModel data = result.data;
                    if (data != null) {
                        tvTotalTitle.setText(data.getFValue() + "预算");
                        imageUrl = data.getFUrl();
                        Glide.with(MaterialsBudgetDetailActivity.this).load(imageUrl).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStrInt(data.getFAmount()));

                        List<BuildingDetailModel.ListBeanXX> lists = data.getList();
                        buildingItems.clear();
                        buildingItems.addAll(lists);
                        refreshBuildingList();
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Replaces both the layout manager and the adapter on each call, so rows are rebuilt from
     * buildingItems through bindBuildingItem.
     */
    private void refreshBuildingList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buildingAdapter = new BaseQuickAdapter<BuildingDetailModel.ListBeanXX, BaseViewHolder>(R.layout.item_materials_detail, buildingItems) {
            @Override
            protected void convert(BaseViewHolder helper, BuildingDetailModel.ListBeanXX item) {
                bindBuildingItem(helper, item);
            }
        };

        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildingDetailModel.ListBeanXX item = (BuildingDetailModel.ListBeanXX) adapter.getItem(position);

            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(buildingAdapter);
    }

    /**
     * Pending updateSelectMat request. A newer scan result cancels it before a new one is sent.
     */
    Call<Object> smSelectCall;

    /**
     * Sends the scanned code for the stored detail id. The parameter code shadows the field, so
     * the reload uses MaterialsBudgetDetailActivity.this.code, the page's own code, instead of the
     * scanned one.
     */
    private void updateSelectMat(String fSelectMatDetailID, String code) {
        if (smSelectCall != null && !smSelectCall.isCanceled()) {
            smSelectCall.cancel();
        }
        smSelectCall = ApiClient.get().appNetService().updateSMSelectMat(fSelectMatDetailID, code);
        smSelectCall.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                Object body = response.body();
                // The body is parsed through ResultModel.from only when it is non-null and its
                // string form is non-empty. Otherwise the response is ignored.
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel resultModel = ResultModel.from(body);
                    // Result code 1 means success and reloads the same query chosen by type and
                    // childType. Any other code shows the message as a toast.
                    if (1 == resultModel.getCode()) {
                        loadDetailByType(type, MaterialsBudgetDetailActivity.this.code);
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Pending updateSwitchSelect request, cancelled independently of smSelectCall.
     */
    private Call<Object> smSwitchCall;

    /**
     * Switch-row counterpart of updateSelectMat. It posts to updateSwitchSMSelectMat and reloads
     * the same way on code 1.
     */
    private void updateSwitchSelect(String fSelectMatDetailID, String code) {
        if (smSwitchCall != null && !smSwitchCall.isCanceled()) {
            smSwitchCall.cancel();
        }
        smSwitchCall = ApiClient.get().appNetService().updateSwitchSMSelectMat(fSelectMatDetailID, code);
        smSwitchCall.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                Object body = response.body();
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel resultModel = ResultModel.from(body);
                    if (1 == resultModel.getCode()) {
                        loadDetailByType(type, MaterialsBudgetDetailActivity.this.code);
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Used for type "3" and for type "0" with child type "6". It also stores imageUrl.
     */
    private void loadBuildingDetail2(String code) {
        if (detailCall != null && !detailCall.isCanceled())
            detailCall.cancel();

        detailCall = ApiClient.get().appNetService().queryBuildingDetail2(selectMatId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<BuildingDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingDetailModel>> call, Response<ApiResult<BuildingDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingDetailModel> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    BuildingDetailModel data = result.data;
                    if (data != null) {
                        tvTotalTitle.setText(data.getFValue() + "预算");
                        imageUrl = data.getFUrl();
                        Glide.with(MaterialsBudgetDetailActivity.this).load(imageUrl).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStrInt(data.getFAmount()));

                        List<BuildingDetailModel.ListBeanXX> lists = data.getList();
                        buildingItems.clear();
                        buildingItems.addAll(lists);
                        refreshBuildingList();
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Shared by loadSwitchDetail and loadSwitchDetail998, and cancelled in onDestroy.
     */
    private Call<ApiResult<BuildingSwitchDetailModel>> switchDetailCall;

    /**
     * Rebuilds the layout manager and the switch adapter. Each switch row's nested list shows only
     * the ListBean items of that row's first ListBeanX.
     */
    private void refreshSwitchList() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        switchAdapter = new BaseQuickAdapter<BuildingSwitchDetailModel.ListBeanXX, BaseViewHolder>(R.layout.item_materials_detail_switch, switchItems) {
            // Builds the nested adapter for one switch row. listBean is the enclosing row, whose
            // type decides whether a child click opens anything.
            private BaseQuickAdapter<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean, BaseViewHolder> bindSwitchChildList(final BaseViewHolder helper, final BuildingSwitchDetailModel.ListBeanXX listBean, final List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean> itemList) {
                final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(MaterialsBudgetDetailActivity.this));

                BaseQuickAdapter<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean, BaseViewHolder> adapter;
                adapter = new BaseQuickAdapter<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_materials_detail_child_new, itemList) {
                    @Override
                    protected void convert(BaseViewHolder helper, BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean bean) {
                        // Switch child rows never show the scan button or the arrow. Scanning is
                        // done from the row's own button.
                        helper.setGone(R.id.btn_scan, false);
                        helper.setGone(R.id.iv_jiantou, false);
                        helper.setText(R.id.tv_title, bean.getFPosition());
                        // The amount is visible only when neither AccountHelper flag is set. For
                        // example, with isHomeTop998 true, the visible argument becomes false and
                        // the amount is hidden.
                        helper.setGone(R.id.tv_fAmount, !AccountHelper.isHomeTop998() && !AccountHelper.isHomeTop998QuanBao());
                        helper.setText(R.id.tv_fAmount, NumberUtils.doubleProcessStrInt(bean.getFAmount()) + "元");
                    }
                };

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean item = (BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean) adapter.getItem(position);
                        // Only rows of type "0" respond. The detail id comes from the row's first
                        // ListBeanX, and if the row has none, the id stored last is passed on.
                        if (item != null && "0".equals(listBean.getType())) {
                            List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX> list1 = listBean.getList();
                            if (list1 != null && list1.size() > 0) {
                                BuildingSwitchDetailModel.ListBeanXX.ListBeanX listBeanX = list1.get(0);
                                if (listBeanX != null) {
                                    selectMatDetailId = listBeanX.getFSelectMatDetailID();
                                }
                            }
                            MaterialsCollectActivity.start(MaterialsBudgetDetailActivity.this, title, selectMatDetailId, selectMatId, "",MaterialsCollectActivity.STYLE_SWITCH);
                        }
                    }
                });

                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                return adapter;
            }

            @Override
            protected void convert(BaseViewHolder helper, final BuildingSwitchDetailModel.ListBeanXX bean) {
                final ImageView imageView = helper.getView(R.id.iv_image);
                String fUrl = bean.getFUrl();
                // Same fallback as building rows: an empty row URL uses the header imageUrl.
                final String url = TextUtils.isEmpty(fUrl) ? imageUrl : fUrl;
                Glide.with(MaterialsBudgetDetailActivity.this).load(url).apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(imageView);

                helper.setOnClickListener(R.id.btn_scan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requirePermissions(new PermissionListener() {
                            @Override
                            public void granted(Permission permission) {
                                if (NumberUtils.noLoginReserve(MaterialsBudgetDetailActivity.this)) {
                                    return;
                                }
                                // Marks the pending scan as a switch scan and takes the id from
                                // the row itself rather than from its first ListBeanX.
                                scanFromSwitch = true;
                                selectMatDetailId = bean.getfSelectMatDetailID();
                                ScanActivity.startResult(MaterialsBudgetDetailActivity.this, true);
                            }

                            @Override
                            public void refused(Permission permission) {

                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission permission) {

                            }
                        }, Manifest.permission.CAMERA);
                    }
                });
                helper.setText(R.id.tv_title, bean.getFTitle());
                // Prefixed with the app_money_mark string and suffixed with "元". This uses
                // doubleProcessStr, not doubleProcessStrInt as building rows do.
                helper.setText(R.id.tv_total_money, getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(bean.getFAmount()) + "元");
                // Row totals are hidden under either 998 flag, the same test that hides child
                // amounts.
                if (AccountHelper.isHomeTop998() || AccountHelper.isHomeTop998QuanBao()) {
                    helper.setGone(R.id.tv_total_money, false);
                } else {
                    helper.setGone(R.id.tv_total_money, true);
                }

                // Only list.get(0)'s children are shown. Any further ListBeanX entries are not
                // displayed.
                final List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX> list = bean.getList();
                final List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean> childList = new ArrayList<>();
                final List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean> childListBackup = new ArrayList<>();
                // If the row has no ListBeanX, both lists stay empty and the toggle has nothing to
                // show.
                if (list != null && list.size() > 0) {
                    List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX.ListBean> list2 = list.get(0).getList();
                    childList.clear();
                    childListBackup.clear();
                    if (list2 != null && list2.size() > 0) {
                        if (!bean.isClose()) {
                            childList.addAll(list2);
                        }
                        childListBackup.addAll(list2);
                    }
                }

                final BaseQuickAdapter adapter1 = bindSwitchChildList(helper, bean, childList);
                // Flips the close flag on the bean and swaps the shown list between empty and the
                // backup. The inner adapter is then notified.
                helper.setOnClickListener(R.id.iv_expend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bean.isClose()) {
                            bean.setClose(true);
                            childList.clear();
                        } else {
                            bean.setClose(false);
                            childList.clear();
                            childList.addAll(childListBackup);
                        }
                        adapter1.notifyDataSetChanged();
                    }
                });
            }

        };

        // Tapping a switch row first refreshes selectMatDetailId from its first ListBeanX, if
        // there is one.
        switchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildingSwitchDetailModel.ListBeanXX item = (BuildingSwitchDetailModel.ListBeanXX) adapter.getItem(position);

                if (item != null) {
                    List<BuildingSwitchDetailModel.ListBeanXX.ListBeanX> list = item.getList();
                    if (list != null && list.size() > 0) {
                        BuildingSwitchDetailModel.ListBeanXX.ListBeanX listBeanX = list.get(0);
                        if (listBeanX != null) {
                            selectMatDetailId = listBeanX.getFSelectMatDetailID();
                        }
                    }
                    // Type "0" goes to MaterialsCollectActivity, and "1" goes to
                    // ZZZCollectActivity with MODE_NEARBY. Any other type only updates
                    // selectMatDetailId.
                    if ("0".equals(item.getType())) { //料号编码
                        MaterialsCollectActivity.start(MaterialsBudgetDetailActivity.this, title, selectMatDetailId, selectMatId, "",MaterialsCollectActivity.STYLE_SWITCH);
                    } else if ("1".equals(item.getType())) { //zzz 编码
                        ZZZCollectActivity.start(MaterialsBudgetDetailActivity.this, title, selectMatDetailId, ZZZCollectActivity.MODE_NEARBY);
                    }

                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(switchAdapter);
    }

    /**
     * Used for type "2" and for type "0" with child type "8". A null or empty list leaves
     * switchItems and the current adapter as they were, so earlier rows stay on screen.
     */
    private void loadSwitchDetail(String code) {
        if (switchDetailCall != null && !switchDetailCall.isCanceled())
            switchDetailCall.cancel();

        switchDetailCall = ApiClient.get().appNetService().queryBuildingSwitchDetail(selectMatId, code);
        switchDetailCall.enqueue(new LoadingCallback<ApiResult<BuildingSwitchDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingSwitchDetailModel>> call, Response<ApiResult<BuildingSwitchDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingSwitchDetailModel> result = response.body();
                if (result == null)
                    return;

                if (result.isSuccess()) {
                    BuildingSwitchDetailModel data = result.data;
                    if (data != null) {
                        // The title is shown without the "预算" suffix that building loaders add.
                        tvTotalTitle.setText(data.getFValue());
                        imageUrl = data.getFUrl();
                        Glide.with(MaterialsBudgetDetailActivity.this).load(imageUrl).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStr(data.getFAmount()));

                        List<BuildingSwitchDetailModel.ListBeanXX> lists = data.getList();
                        if (lists != null && lists.size() > 0) {
                            switchItems.clear();
                            switchItems.addAll(lists);
                            refreshSwitchList();
                        }
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });

    }

    /**
     * Every start overload funnels into the seven-argument one. With type "0" or "998", the child
     * type "0" used here matches no branch in loadDetailByType, so nothing is requested.
     */
    public static void start(Context context, String type, String title, String code) {
        start(context, type, "0", title, code, "", false);
    }

    public static void start(Context context, String type, String childType, String title, String code) {
        start(context, type, childType, title, code, "", false);
    }

    /**
     * Writes every extra that initData reads back: type, child type, title, code, id and the
     * isQuanBao flag.
     */
    public static void start(Context context, String type, String childType, String title, String code, String id, boolean isQuanBao) {
        Intent starter = new Intent(context, MaterialsBudgetDetailActivity.class);
        starter.putExtra("EXTRA_TYPE", type);
        starter.putExtra("EXTRA_TYPE_CHILD", childType);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_code", code);
        starter.putExtra("extra_id", id);
        starter.putExtra("EXTRA_QUAN_BAO", isQuanBao);
        context.startActivity(starter);
    }

    /**
     * Same as the seven-argument overload with an empty id. An empty id makes initData fall back
     * to the account or tourist id.
     */
    public static void start(Context context, String type, String childType, String title, String code, boolean isQuanBao) {
        start(context, type, childType, title, code, "", isQuanBao);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_materials_detail;
    }

    /**
     * Comes from extra_code. It is passed to every detail query and reused for reloads after
     * updates and refresh events.
     */
    private String code;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registered first and paired with the unregister call in onDestroy. The @Subscribe
        // methods below depend on it.
        EventBus.getDefault().register(this);
        initToolbar();
        title = getIntent().getStringExtra("extra_title");
        setTitle(title + "预算");

        type = getIntent().getStringExtra("EXTRA_TYPE");
        code = getIntent().getStringExtra("extra_code");
        childType = getIntent().getStringExtra("EXTRA_TYPE_CHILD");
        isQuanBao = getIntent().getBooleanExtra("EXTRA_QUAN_BAO", false);
        // Hides the header block and its spacer together when isQuanBao is true, and shows them
        // otherwise.
        if (isQuanBao) {
            llTop.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            viewSpace.setVisibility(View.VISIBLE);
        }

        // With isHomeTop998QuanBao, a non-empty extra id wins, then the tourist id when there is
        // no account, then the account's id. Otherwise a logged-in account's id always wins and
        // the extra is ignored. With no account, a non-empty extra wins over the tourist id.
        AccountModel accountModel = AccountHelper.getAccountModel();
        String idExtra = getIntent().getStringExtra("extra_id");
        if (AccountHelper.isHomeTop998QuanBao()) {
            selectMatId = !TextUtils.isEmpty(idExtra) ? idExtra : (accountModel == null ? AccountHelper.getTouristSelectMatID() : accountModel.getFSelectMatID());
        } else {
            if (accountModel == null) {
                selectMatId = !TextUtils.isEmpty(idExtra) ? idExtra : AccountHelper.getTouristSelectMatID();
            } else {
                selectMatId = accountModel.getFSelectMatID();
            }
        }

        // Runs after selectMatId, type, childType and code are all set, because the chosen loader
        // reads them.
        loadDetailByType(type, code);
    }

    // Picks the query by type and, for types "0" and "998", by child type.
    private void loadDetailByType(String type, String code) {
        // Under "0" and "998", child types 5, 6, 7 and 8 map to the base, 2, 1 and switch loaders,
        // or to their 998 variants. Types 1, 2 and 3 ignore childType. Example: type "998" with
        // child "6" calls loadBuildingDetail2998. Any other pair requests nothing and leaves the
        // screen as it is.
        if ("0".equals(type)) {
            if ("5".equals(childType)) {
                loadBuildingDetail(code);
            } else if ("6".equals(childType)) {
                loadBuildingDetail2(code);
            } else if ("7".equals(childType)) {
                loadBuildingDetail1(code);
            } else if ("8".equals(childType)) {
                loadSwitchDetail(code);
            }
        } else {
            if ("1".equals(type)) {
                loadBuildingDetail1(code);
            } else if ("2".equals(type)) {
                loadSwitchDetail(code);
            } else if ("3".equals(type)) {
                loadBuildingDetail2(code);
            } else if ("998".equals(type)) {
                if ("5".equals(childType)) {
                    loadBuildingDetail998(code);
                } else if ("6".equals(childType)) {
                    loadBuildingDetail2998(code);
                } else if ("7".equals(childType)) {
                    loadBuildingDetail1998(code);
                } else if ("8".equals(childType)) {
                    loadSwitchDetail998(code);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 256 with RESULT_OK is handled here. Everything else goes to super.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("EXTRA_ARG1");
            // An empty scanned code opens ScanFailActivity and leaves scanFromSwitch and
            // selectMatDetailId unchanged, so a rescan goes to the same update path.
            if (TextUtils.isEmpty(code)) {
                ScanFailActivity.start(this);
                return;
            }
            if (scanFromSwitch) {
                // Reset before the update so that the next scan defaults to the non-switch path
                // unless a switch row sets the flag again.
                scanFromSwitch = false;
                updateSwitchSelect(selectMatDetailId, code);
            } else {
                updateSelectMat(selectMatDetailId, code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The order button always shows a confirm dialog with a fixed message and never creates an
     * order. The dialog is stored in orderDialog so the confirm listener can dismiss it.
     */
    @OnClick({R.id.tv_add_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_order:
                orderDialog = XPopup.get(this).asCustom(
                        new ConfirmDialog(
                                this,
                                "您当前不能生成订单，请联系相关人员",
                                "取消",
                                "确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderDialog.dismiss();
                                    }
                                })
                );

                orderDialog.show();
                break;
        }
    }

    /**
     * Used for type "998" with child type "5". Like loadBuildingDetail, it leaves imageUrl
     * unchanged.
     */
    private void loadBuildingDetail998(String code) {
        if (detailCall != null && !detailCall.isCanceled())
            detailCall.cancel();

        detailCall = ApiClient.get().appNetService().queryBuildingDetail998(selectMatId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<BuildingDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingDetailModel>> call, Response<ApiResult<BuildingDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingDetailModel> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    BuildingDetailModel data = result.data;
                    if (data != null) {
                        tvTotalTitle.setText(data.getFValue() + "预算");
                        Glide.with(MaterialsBudgetDetailActivity.this).load(data.getFUrl()).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStrInt(data.getFAmount()));

                        List<BuildingDetailModel.ListBeanXX> lists = data.getList();
                        buildingItems.clear();
                        buildingItems.addAll(lists);
                        refreshBuildingList();
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Used for type "998" with child type "6". It stores imageUrl for row image fallbacks.
     */
    private void loadBuildingDetail2998(String code) {
        if (detailCall != null && !detailCall.isCanceled())
            detailCall.cancel();

        detailCall = ApiClient.get().appNetService().queryBuildingDetail2998(selectMatId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<BuildingDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingDetailModel>> call, Response<ApiResult<BuildingDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingDetailModel> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    BuildingDetailModel data = result.data;
                    if (data != null) {
                        tvTotalTitle.setText(data.getFValue() + "预算");
                        imageUrl = data.getFUrl();
                        Glide.with(MaterialsBudgetDetailActivity.this).load(imageUrl).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStrInt(data.getFAmount()));

                        List<BuildingDetailModel.ListBeanXX> lists = data.getList();
                        buildingItems.clear();
                        buildingItems.addAll(lists);
                        refreshBuildingList();
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Used for type "998" with child type "7". It stores imageUrl for row image fallbacks.
     */
    private void loadBuildingDetail1998(String code) {
        if (detailCall != null && !detailCall.isCanceled()) detailCall.cancel();

        detailCall = ApiClient.get().appNetService().queryBuildingDetail1998(selectMatId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<BuildingDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingDetailModel>> call, Response<ApiResult<BuildingDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingDetailModel> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    BuildingDetailModel data = result.data;
                    if (data != null) {
                        tvTotalTitle.setText(data.getFValue() + "预算");
                        imageUrl = data.getFUrl();
                        Glide.with(MaterialsBudgetDetailActivity.this).load(imageUrl).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStrInt(data.getFAmount()));

                        List<BuildingDetailModel.ListBeanXX> lists = data.getList();
                        buildingItems.clear();
                        buildingItems.addAll(lists);
                        refreshBuildingList();
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Used for type "998" with child type "8". It also keeps the whole response in switchDetail.
     */
    private void loadSwitchDetail998(String code) {
        if (switchDetailCall != null && !switchDetailCall.isCanceled())
            switchDetailCall.cancel();

        switchDetailCall = ApiClient.get().appNetService().queryBuildingSwitchDetail998(selectMatId, code);
        switchDetailCall.enqueue(new LoadingCallback<ApiResult<BuildingSwitchDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<BuildingSwitchDetailModel>> call, Response<ApiResult<BuildingSwitchDetailModel>> response) {
                super.onResponse(call, response);
                ApiResult<BuildingSwitchDetailModel> result = response.body();
                if (result == null)
                    return;

                if (result.isSuccess()) {
                    switchDetail = result.data;
                    if (switchDetail != null) {
                        tvTotalTitle.setText(switchDetail.getFValue());
                        imageUrl = switchDetail.getFUrl();
                        Glide.with(MaterialsBudgetDetailActivity.this).load(imageUrl).into(ivIcon);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStr(switchDetail.getFAmount()));

                        List<BuildingSwitchDetailModel.ListBeanXX> list = switchDetail.getList();
                        if (list != null && list.size() > 0) {
                            switchItems.clear();
                            switchItems.addAll(list);
                            refreshSwitchList();
                        }
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });

    }

    /**
     * Set each time the order button is tapped, and read by the confirm listener to dismiss it.
     */
    private XPopup orderDialog;

    /**
     * Cancels all four pending calls so that no callback touches the views after destruction. It
     * also sets AccountHelper's 998 flag to false and unregisters from EventBus before super.
     */
    @Override
    protected void onDestroy() {
        if (detailCall != null && !detailCall.isCanceled())
            detailCall.cancel();
        if (switchDetailCall != null && !switchDetailCall.isCanceled())
            switchDetailCall.cancel();
        if (smSelectCall != null && !smSelectCall.isCanceled())
            smSelectCall.cancel();
        if (smSwitchCall != null && !smSwitchCall.isCanceled())
            smSwitchCall.cancel();
        AccountHelper.setHomeTop998(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any EmptyHolderV event restarts the scan after camera permission is granted. It does not
     * check noLoginReserve or change selectMatDetailId or scanFromSwitch, so the result goes to
     * the same target as the scan before it.
     */
    @Subscribe
    public void onReScanEvent(EmptyHolderV event) {
        requirePermissions(new PermissionListener() {
            @Override
            public void granted(Permission permission) {
                ScanActivity.startResult(MaterialsBudgetDetailActivity.this, true);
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
     * Reloads the current query using the stored type and code. The same childType is used, so the
     * same loader runs again.
     */
    @Subscribe
    public void onRefreshYS(RefreshYSEvent event) {
        loadDetailByType(type, code);
    }

}
