/*
 * Shows one budget entry's chosen material on a top card, the materials collected as alternatives
 * for it, and an on-demand grid of recommended materials. The entry is fetched from the ApiClient
 * service in one of three styles read from the launching intent. refreshContent is the hub. It
 * picks the detail or switch loaders by styleType and reloads both the top card and the collection
 * list. Every successful replace or delete calls it again, after clearing matId where a replace
 * happened. The loaders share state that later clicks read: matId, detailModel or switchBean,
 * supplierId, noSaleOrder and the collectHistory list the adapter draws from. Because the load
 * callbacks notify collectAdapter, initView must build the adapters before its first
 * refreshContent.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.EmptyHolderV;

import app.ui.LoadingCallback;

import app.ui.PermissionListener;

import com.bumptech.glide.request.RequestOptions;

import app.popup.ConfirmDialog;

import app.popup.PopupCopyRecycler;

import com.lxj.xpopup.XPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.CopyModel;
import com.ixletia.zzzdzb.entity.MatCollModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.SwitchCollectTopModel;
import com.ixletia.zzzdzb.ui.decorate.quick.QuickSelectActivity;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.Permission;

import com.ixletia.zzzdzb.widget.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network request kind has its own Call field. Starting a request cancels the still-pending
 * one in that field, so a late reply from an older request cannot overwrite newer state. onDestroy
 * cancels most of these fields.
 */
public class MaterialsCollectActivity extends BaseActivity {

    /**
     * Values for the EXTRA_STYLE_TYPE extra. Add-order and copy-space share the detail loaders and
     * differ only in which bottom button initView shows. Switch uses the switch loaders and hides
     * the whole bottom bar. Any other value, including the default 0, matches no case, so
     * refreshContent loads nothing.
     */
    public final static int STYLE_ADD_ORDER = 1;
    public final static int STYLE_COPY_SPACE = 2;
    public final static int STYLE_SWITCH = 3;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    @BindView(R.id.iv_img_icon)
    ImageView ivImgIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_display)
    RoundTextView tvDisplay;
    @BindView(R.id.tv_area1)
    TextView tvArea1;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.tv_area_price)
    TextView tvAreaPrice;
    @BindView(R.id.btn_copy_space)
    TextView btnCopySpace;
    @BindView(R.id.tv_add_order)
    RoundTextView tvAddOrder;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.goto_shop)
    TextView gotoShop;
    @BindView(R.id.ll_switch_top)
    LinearLayout llSwitchTop;
    @BindView(R.id.ll_build_top)
    LinearLayout llBuildTop;
    @BindView(R.id.ll_collect_history)
    RoundLinearLayout llCollectHistory;
    @BindView(R.id.tv_switch_price)
    TextView tvSwitchPrice;
    @BindView(R.id.ll_tj_top)
    LinearLayout llTjTop;
    @BindView(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.iv_tj_top)
    ImageView ivTjTop;
    @BindView(R.id.recycler_view_switch)
    RecyclerView recyclerViewSwitch;
    /**
     * Read once when the activity object is built. initView uses it only to choose the fallback
     * select-mat id when none was passed in.
     */
    AccountModel accountModel = AccountHelper.getAccountModel();
    /**
     * Starts as "" and is replaced in initView before any load. It is the id sent to
     * querySwitchByfSelectMatID and to the copy-list request.
     */
    String selectMatId = "";
    private BaseQuickAdapter<MatCollModel, BaseViewHolder> collectAdapter;
    /**
     * Starts from the EXTRA_ARG1 extra. When it is empty, a detail or switch load fills it from
     * the response. A successful replace sets it to null so the following refresh takes the new
     * material's id from the server. The top-card click and the recommendation load both read it.
     */
    private String matId;
    /**
     * Source of the top card in the add-order and copy-space styles. It stays null until
     * loadDetail succeeds, and goto_shop and copy-space read it.
     */
    private MatCollModel detailModel;
    /**
     * First switch entry from the last switch load. It is null until one arrives, and the
     * goto_shop and delete clicks check for that.
     */
    private SwitchCollectTopModel.SwitchBean switchBean;
    private XPopup dialog;
    private XPopup popupDialog;
    private Call<ApiResult<MatCollModel>> detailCall;
    /**
     * Shared by deleteCollect3, copySpace and deleteSwitchSelectMat, so starting any one of these
     * actions cancels whichever of them is still pending.
     */
    private Call<ApiResult<String>> actionCall;
    /**
     * Shared by loadCollectHistory and loadSwitchCollectHistory, so each style's history request
     * cancels the other's.
     */
    private Call<ApiResult<List<MatCollModel>>> collectCall;
    private Call<ApiResult<List<MatCollModel>>> recommendCall;
    private Call<ApiResult<String>> pendingCall;
    Call<ApiResult<SwitchCollectTopModel>> switchCall;
    /**
     * Set by the tv_scan click. onActivityResult applies a scanned id only while it is true.
     */
    private boolean scanPending = false;

    /**
     * Backing list that collectAdapter was built over. Loads must clear and refill this same
     * instance rather than assign a new list, or the adapter would keep drawing the old one.
     */
    private List<MatCollModel> collectHistory = new ArrayList<>();
    /**
     * Backing list of recommendAdapter, refilled in place by loadRecommend.
     */
    private List<MatCollModel> recommendList = new ArrayList<>();
    private BaseQuickAdapter<MatCollModel, BaseViewHolder> recommendAdapter;
    private String supplierId;
    /**
     * True when the loaded top card has no sale order id. The collection rows read it in convert
     * to decide whether their replace button is shown.
     */
    private boolean noSaleOrder;
    private String saleOrderId;
    private String extraId;
    /**
     * One of the STYLE_ constants, or 0 when the extra is absent. It is read from the intent once
     * and then drives loading and every style-dependent click.
     */
    private int styleType;
    Call<Object> updateCall;
    private XPopup copyDialog;
    /**
     * Shared with the PopupCopyRecycler dialog, which reads each entry's checked flag.
     * loadCopyList refills it, and the copy-space confirm callback collects the checked ids from
     * it.
     */
    List<CopyModel> copyModels = new ArrayList<>();
    Call<Object> switchUpdateCall;
    Call<ApiResult<List<CopyModel>>> copyListCall;

    /**
     * Replaces the entry's material in the add-order and copy-space styles, either with a
     * collected item or with a scanned id. On success it triggers a full refresh.
     */
    private void updateSelectMat(String extraId, String matId) {
        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }

        updateCall = ApiClient.get().appNetService().updateSMSelectMat(extraId, matId);

        // The callback works on this local reference, while the field may be swapped by a later
        // request.
        Call<Object> call = updateCall;
        call.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);

                Object body = response.body();
                // An empty or missing body is ignored without any message. Otherwise the body is
                // converted through ResultModel, and a code of 1 counts as success.
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel resultModel = ResultModel.from(body);
                    if (1 == resultModel.getCode()) {
                        // Clearing matId before refreshContent lets loadDetail or
                        // loadSwitchCollect take the newly chosen material's id from the response
                        // instead of keeping the old one.
                        MaterialsCollectActivity.this.matId = null;
                        refreshContent();

                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 套内空间获取复制空间列表
     */
    private void loadCopyList(String selectMatId, String fSelectMatDetailID, String fSeriesID, String fPosition) {
        // Fetches the spaces that the top card's material can be copied to, for the copy-space
        // popup. loadDetail calls it after each successful detail load, passing the series and
        // position from that detail.
        if (copyListCall != null && !copyListCall.isCanceled()) {
            copyListCall.cancel();
        }
        copyListCall = ApiClient.get().appNetService().copyList(selectMatId, fSelectMatDetailID, fSeriesID, fPosition);

        Call<ApiResult<List<CopyModel>>> call = copyListCall;
        call.enqueue(new Callback<ApiResult<List<CopyModel>>>() {

            @Override
            public void onResponse(Call<ApiResult<List<CopyModel>>> call, Response<ApiResult<List<CopyModel>>> response) {

                ApiResult<List<CopyModel>> result = response.body();
                if (result != null && result.isSuccess()) {
                    List<CopyModel> list = result.data;
                    // A null or empty result leaves the previous copyModels untouched rather than
                    // clearing them, so the popup keeps whatever the last non-empty load gave.
                    if (list != null && list.size() > 0) {
                        copyModels.clear();
                        copyModels.addAll(list);
                    }
                }
            }

            // Failures, including cancellation by a newer request, are ignored. copyModels then
            // keeps its earlier contents.
            @Override
            public void onFailure(Call<ApiResult<List<CopyModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes collected items by id. The id string may be a comma-joined list, as built by the
     * iv_delete_history confirm. The detail flag is not read here.
     */
    private void deleteCollect3(String id, boolean detail) {
        if (actionCall != null && !actionCall.isCanceled()) {
            actionCall.cancel();
        }

        actionCall = ApiClient.get().appNetService().deleteCollect(id);

        Call<ApiResult<String>> call = actionCall;
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    // Success reloads the whole screen, so the deleted rows disappear from
                    // collectHistory. A failure shows the server's message.
                    if (result.isSuccess()) {
                        refreshContent();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads the top card for the given detail id. It fills detailModel, matId, supplierId and
     * noSaleOrder, starts the copy-list load, and binds every top-card view. Once a successful
     * response comes back, its handler calls super.onResponse before reading the body.
     */
    private void loadDetail(String id) {
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }

        detailCall = ApiClient.get().appNetService().queryByfSelectMatDetailID(id);

        Call<ApiResult<MatCollModel>> call = detailCall;
        call.enqueue(new LoadingCallback<ApiResult<MatCollModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MatCollModel>> call, Response<ApiResult<MatCollModel>> response) {
                super.onResponse(call, response);
                ApiResult<MatCollModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        detailModel = result.data;
                        if (detailModel != null) {
                            // Only an empty matId is filled, so an id passed in by the launcher
                            // stays in use until a replace clears it.
                            if (TextUtils.isEmpty(matId)) {
                                matId = detailModel.getFMatID();
                            }
                            supplierId = detailModel.getFSupplierRelationID();
                            // The shop link appears only when the material has a supplier relation
                            // id, and the goto_shop click uses that id.
                            if (!TextUtils.isEmpty(supplierId)) {
                                gotoShop.setVisibility(View.VISIBLE);
                            } else {
                                gotoShop.setVisibility(View.GONE);
                            }
                            saleOrderId = detailModel.getfSaleOrderID();
                            // With no sale order, the collection rows must be rebound so their
                            // replace buttons show. The adapter may not exist yet, hence the null
                            // check.
                            if (!TextUtils.isEmpty(saleOrderId)) {
                                noSaleOrder = false;
                            } else {
                                noSaleOrder = true;
                                if (collectAdapter != null) {
                                    collectAdapter.notifyDataSetChanged();
                                }
                            }
                            loadCopyList(selectMatId, id, detailModel.getfSeriesID(), detailModel.getfPosition());
                            Glide.with(MaterialsCollectActivity.this).load(detailModel.getfSpaceUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImgIcon);
                            Glide.with(MaterialsCollectActivity.this).load(detailModel.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImg);
                            tvName.setText(detailModel.getFMatName());
                            tvDetail.setText(detailModel.getFNorms());
                            // With no position the title is space-series, for example a space A
                            // and series B give "A-B". Otherwise it is space-position.
                            if (TextUtils.isEmpty(detailModel.getfPosition())) {
                                tvTitle.setText(detailModel.getfSpace() + "-" + detailModel.getfSeriesName());
                            } else {
                                tvTitle.setText(detailModel.getfSpace() + "-" + detailModel.getfPosition());
                            }
                            String unitName = detailModel.getFUnitName();
                            // When the formatted FPrice1 is "0", the card shows FPrice with
                            // FUnitName. Otherwise it shows FPrice1 with FUnitName1. The unit
                            // picked here is reused below for the struck-through price and both
                            // area lines.
                            if ("0".equals(NumberUtils.doubleProcessStrInt(detailModel.getFPrice1()))) {
                                tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(detailModel.getFPrice()), unitName));
                            } else {
                                unitName = detailModel.getFUnitName1();
                                tvPrice.setText(getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(detailModel.getFPrice1()), unitName));
                            }
                            // The original price shows only when the formatted FPrice4 is not "0".
                            // It is then drawn struck through, using the unit chosen above.
                            if ("0".equals(NumberUtils.doubleProcessStrInt(detailModel.getFPrice4()))) {
                                tvOriginalPrice.setVisibility(View.GONE);
                            } else {
                                tvOriginalPrice.setVisibility(View.VISIBLE);
                                tvOriginalPrice.setText(NumberUtils.doubleProcessStrInt(detailModel.getFPrice4()) + "元/" + unitName);
                                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            // An entry tied to a sale order shows its state text and hides the
                            // delete icon. Otherwise the delete icon is shown instead.
                            if (!TextUtils.isEmpty(detailModel.getfSaleOrderID())) {
                                tvState.setVisibility(View.VISIBLE);
                                ivDelete.setVisibility(View.GONE);

                            } else {
                                tvState.setVisibility(View.GONE);
                                ivDelete.setVisibility(View.VISIBLE);
                            }
                            tvState.setText(detailModel.getfState());
                            String fDisplay = detailModel.getFDisplay();
                            // INVISIBLE rather than GONE keeps the badge's space when there is no
                            // display text, so the layout around it does not shift.
                            if (TextUtils.isEmpty(fDisplay)) {
                                tvDisplay.setVisibility(View.INVISIBLE);
                            } else {
                                tvDisplay.setText(fDisplay);
                                tvDisplay.setVisibility(View.VISIBLE);
                            }
                            // Quantity and unit price use the chosen unit. The total is FAmount
                            // passed through the app_money_mark_plus format.
                            tvArea1.setText(NumberUtils.doubleProcessStrInt(detailModel.getFQuantity()) + unitName);
                            tvArea2.setText(NumberUtils.doubleProcessStrInt(detailModel.getFPrice()) + "元/" + unitName);

                            tvAreaPrice.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(detailModel.getFAmount())));
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }

                }
            }
        });
    }

    /**
     * Copies the material to the target details given as a comma-joined id list. Either way it
     * only shows a toast and does not refresh the screen.
     */
    private void copySpace(String fMatID, String fTargetSelectMatDetailIDs) {
        if (actionCall != null && !actionCall.isCanceled()) {
            actionCall.cancel();
        }

        actionCall = ApiClient.get().appNetService().copy(fMatID, fTargetSelectMatDetailIDs);

        Call<ApiResult<String>> call = actionCall;
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    // On success it shows a fixed confirmation text, and otherwise the server's
                    // message. A null body or a network failure shows nothing.
                    ToastUtils.showShort(result.isSuccess() ? "复制成功" : result.getMsg());
                }
            }
        });
    }

    /**
     * Switches the top area between the build layout and the switch layout, then starts the two
     * loads for the current style. Both styles key their history on extraId. The switch top card
     * is keyed on selectMatId instead.
     */
    private void refreshContent() {
        switch (styleType) {
            case STYLE_ADD_ORDER:
            case STYLE_COPY_SPACE:
                llBuildTop.setVisibility(View.VISIBLE);
                llSwitchTop.setVisibility(View.GONE);
                loadDetail(extraId);
                loadCollectHistory(extraId);
                break;
            case STYLE_SWITCH:
                llBuildTop.setVisibility(View.GONE);
                llSwitchTop.setVisibility(View.VISIBLE);
                loadSwitchCollect(selectMatId);
                loadSwitchCollectHistory(extraId);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the collected alternatives for a detail id in the add-order and copy-space styles,
     * replacing the list in place and hiding its section when empty.
     */
    private void loadCollectHistory(String id) {
        if (collectCall != null && !collectCall.isCanceled()) {
            collectCall.cancel();
        }

        collectCall = ApiClient.get().appNetService().querySelectMatColl(id);

        Call<ApiResult<List<MatCollModel>>> call = collectCall;
        call.enqueue(new LoadingCallback<ApiResult<List<MatCollModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<MatCollModel>>> call, Response<ApiResult<List<MatCollModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<MatCollModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<MatCollModel> list = result.data;
                        // The list is cleared before the size check, so an empty or null result
                        // both empties the rows and hides the section.
                        collectHistory.clear();
                        if (list != null && list.size() > 0) {
                            llCollectHistory.setVisibility(View.VISIBLE);
                            collectHistory.addAll(list);
                        } else {
                            llCollectHistory.setVisibility(View.GONE);
                        }
                        // collectAdapter is assumed to exist here. initView builds it before
                        // calling refreshContent.
                        collectAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Switch-style version of updateSelectMat. It uses its own request and the same code-1 check,
     * clears matId on success and refreshes.
     */
    private void updateSwitchSelectMat(String extraId, String matId) {
        if (switchUpdateCall != null && !switchUpdateCall.isCanceled()) {
            switchUpdateCall.cancel();
        }

        switchUpdateCall = ApiClient.get().appNetService().updateSwitchSMSelectMat(extraId, matId);

        Call<Object> call = switchUpdateCall;
        call.enqueue(new LoadingCallback<Object>(this) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);

                Object body = response.body();
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    ResultModel resultModel = ResultModel.from(body);
                    if (1 == resultModel.getCode()) {
                        MaterialsCollectActivity.this.matId = null;
                        refreshContent();

                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads the switch-style top card for a select-mat id. The card's name, prices, shop link and
     * per-position breakdown come from the first SwitchBean. The title and space icon come from
     * the top-level model, so they are set even when the bean list is empty.
     */
    private void loadSwitchCollect(String selectMatId) {
        if (switchCall != null && !switchCall.isCanceled()) {
            switchCall.cancel();
        }

        switchCall = ApiClient.get().appNetService().querySwitchByfSelectMatID(selectMatId);

        Call<ApiResult<SwitchCollectTopModel>> call = switchCall;
        call.enqueue(new LoadingCallback<ApiResult<SwitchCollectTopModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<SwitchCollectTopModel>> call, Response<ApiResult<SwitchCollectTopModel>> response) {
                super.onResponse(call, response);


                ApiResult<SwitchCollectTopModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        SwitchCollectTopModel data = result.data;
                        if (data != null) {
                            if (TextUtils.isEmpty(matId)) {
                                matId = data.getFMatID();
                            }
                            List<SwitchCollectTopModel.SwitchBean> switchX = data.getSwitchX();
                            // Only the first switch entry is shown, and it becomes the switchBean
                            // that goto_shop and delete use.
                            if (switchX != null && switchX.size() > 0) {
                                switchBean = switchX.get(0);
                                if (switchBean != null) {
                                    tvName.setText(switchBean.getFMatOldCode() + "-" + switchBean.getFMatColor());
                                    tvDetail.setText("");
                                    // The price is shown as a range of the two formatted values
                                    // joined by a dash, for example 12 and 20 give "12-20",
                                    // followed by the unit.
                                    String unit = NumberUtils.doubleProcessStrInt(switchBean.getFPrice2()) + "-" + NumberUtils.doubleProcessStrInt(switchBean.getFPrice3());
                                    tvPrice.setText(getString(R.string.app_money_mark_plus2, unit, switchBean.getFUnitName()));
                                    supplierId = switchBean.getFSupplierRelationID();
                                    if (!TextUtils.isEmpty(supplierId)) {
                                        gotoShop.setVisibility(View.VISIBLE);
                                    } else {
                                        gotoShop.setVisibility(View.GONE);
                                    }

                                    Glide.with(MaterialsCollectActivity.this).load(switchBean.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx)).into(ivImg);
                                    recyclerViewSwitch.setVisibility(View.VISIBLE);
                                    List<SwitchCollectTopModel.SwitchBean.ListBean> list = switchBean.getList();
                                    // A new layout manager and adapter are built on every load,
                                    // since the position list belongs to this particular bean.
                                    recyclerViewSwitch.setLayoutManager(new LinearLayoutManager(MaterialsCollectActivity.this));
                                    BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<SwitchCollectTopModel.SwitchBean.ListBean, BaseViewHolder>(R.layout.item_materials_detail_child_switch, list) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, SwitchCollectTopModel.SwitchBean.ListBean item) {
                                            helper.setText(R.id.fPosition, String.valueOf(item.getFPosition()));
                                            helper.setText(R.id.fQuantity, NumberUtils.doubleProcessStrInt(item.getFQuantity()) + "个");
                                            helper.setText(R.id.fPrice, NumberUtils.doubleProcessStrInt(item.getFPrice()) + "元/个");
                                            helper.setText(R.id.fAmount, getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFAmount())));
                                        }
                                    };
                                    recyclerViewSwitch.setAdapter(baseQuickAdapter);
                                    // Nested scrolling is off so this list scrolls with the outer
                                    // page instead of on its own.
                                    recyclerViewSwitch.setNestedScrollingEnabled(false);

                                    // Same sale-order rule as the detail load: no sale order id
                                    // means the collection rows show their replace buttons.
                                    saleOrderId = switchBean.getFSaleOrderID();
                                    if (!TextUtils.isEmpty(saleOrderId)) {
                                        noSaleOrder = false;
                                    } else {
                                        noSaleOrder = true;
                                        if (collectAdapter != null) {
                                            collectAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    tvSwitchPrice.setText("合计：¥" + NumberUtils.doubleProcessStrInt(switchBean.getFAmount()) + "元");


                                }
                            }


                            tvTitle.setText(data.getFTitle());
                            tvOriginalPrice.setVisibility(View.GONE);
                            Glide.with(MaterialsCollectActivity.this).load(data.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImgIcon);

                            // In switch style the state text is always hidden and cleared, and the
                            // delete icon is always shown.
                            tvState.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.VISIBLE);
                            tvState.setText("");

                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds the collection-history list over collectHistory. Row clicks toggle a check used for
     * batch deletes, open the supplier's shop, replace the top material after a confirm, or open
     * the material detail.
     */
    private void setupCollectAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new BaseQuickAdapter<MatCollModel, BaseViewHolder>(R.layout.item_materials_collect, collectHistory) {
            @Override
            protected void convert(BaseViewHolder helper, MatCollModel item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(MaterialsCollectActivity.this).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImg);
                helper.setText(R.id.tv_name, item.getfMatOldCode() + "-" + item.getfMatColor());
                String fNorms = item.getFNorms();
                if (!TextUtils.isEmpty(fNorms)) {
                    helper.setVisible(R.id.tv_detail, true);
                    helper.setText(R.id.tv_detail, item.getFNorms());
                } else {
                    helper.setVisible(R.id.tv_detail, false);
                }

                helper.setText(R.id.tv_shop_name, item.getfSupplierRelationName());
                if (noSaleOrder) {
                    // In this adapter version setGone(id, true) makes the view visible, so the
                    // replace button shows only when noSaleOrder is true.
                    helper.setGone(R.id.tv_replace_goods, true);
                } else {
                    helper.setGone(R.id.tv_replace_goods, false);
                }
                // The unit follows the same rule as the top card: FUnitName1 whenever the
                // formatted FPrice1 is not "0". The price line uses FAmount with a per-set suffix
                // instead of a unit price.
                String unitName = item.getFUnitName();
                if (!"0".equals(NumberUtils.doubleProcessStrInt(item.getFPrice1()))) {
                    unitName = item.getFUnitName1();
                }
                helper.setText(R.id.tv_price, getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(item.getFAmount()) + "元/套");
                String fDisplay = item.getFDisplay();
                if (!TextUtils.isEmpty(fDisplay)) {
                    helper.setText(R.id.tv_display, fDisplay);
                    helper.setVisible(R.id.tv_display, true);
                } else {
                    helper.setVisible(R.id.tv_display, false);
                }
                helper.setText(R.id.tv_area1, NumberUtils.doubleProcessStrInt(item.getFQuantity()) + unitName);
                helper.setText(R.id.tv_area2, NumberUtils.doubleProcessStrInt(item.getFPrice()) + "元/" + unitName);

                helper.setText(R.id.tv_area_price, getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFAmount())));

                // The checkbox image reflects the model's checked flag. The flag lives on the
                // MatCollModel itself, so it is lost when the list is reloaded.
                helper.setBackgroundRes(R.id.iv_check_box, item.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
                helper.addOnClickListener(R.id.iv_check_box);
                helper.addOnClickListener(R.id.tv_replace_goods);
                helper.addOnClickListener(R.id.tv_go_shop);
                helper.addOnClickListener(R.id.rl_content);


            }
        };
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatCollModel item = (MatCollModel) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.iv_check_box:

                            // Toggling only changes the model and redraws. The checked flags are
                            // read later by the iv_delete_history click.
                            item.setChecked(!item.isChecked());
                            collectAdapter.notifyDataSetChanged();
                            break;
                        case R.id.tv_go_shop:
                            ShopActivity.start(MaterialsCollectActivity.this, "商家列表", item.getFSupplierRelationID(), "", item.getfSeriesID(), 1);
                            break;
                        case R.id.tv_replace_goods:
                            // When noLoginReserve returns true the click stops here, so the
                            // replace dialog is never shown.
                            if (NumberUtils.noLoginReserve(MaterialsCollectActivity.this)) return;
                            dialog = XPopup.get(MaterialsCollectActivity.this).asCustom(new ConfirmDialog(MaterialsCollectActivity.this, "是否替换？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The replacing request is chosen by style. Either one
                                    // refreshes the screen on success, and any other style does
                                    // nothing.
                                    switch (styleType) {
                                        case STYLE_ADD_ORDER:
                                        case STYLE_COPY_SPACE:
                                            updateSelectMat(extraId, item.getFMatID());
                                            break;
                                        case STYLE_SWITCH:
                                            updateSwitchSelectMat(extraId, item.getFMatID());
                                            break;
                                    }

                                }
                            }));
                            dialog.show();
                            break;
                        case R.id.rl_content:
                            // Opens the detail of the collected material for this entry in
                            // shop-install mode.
                            GoodsMatDetailActivity.start(MaterialsCollectActivity.this, item.getFMatID(), extraId, GoodsMatDetailActivity.MODE_SHOP_INSTALL, false);
                            break;
                    }

                }
            }
        });
        // Nested scrolling is off for the same reason as the switch list: the page scrolls as a
        // whole.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(collectAdapter);
    }

    /**
     * Switch-style counterpart of loadCollectHistory, using the same collectCall field and the
     * same list. Only a successful result is acted on. A failed result shows no message.
     */
    private void loadSwitchCollectHistory(String id) {
        if (collectCall != null && !collectCall.isCanceled()) {
            collectCall.cancel();
        }

        collectCall = ApiClient.get().appNetService().querySwitchSelectMatColl(id);

        Call<ApiResult<List<MatCollModel>>> call = collectCall;
        call.enqueue(new LoadingCallback<ApiResult<List<MatCollModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<MatCollModel>>> call, Response<ApiResult<List<MatCollModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<MatCollModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<MatCollModel> list = result.data;
                        collectHistory.clear();
                        if (list != null && list.size() > 0) {
                            llCollectHistory.setVisibility(View.VISIBLE);
                            collectHistory.addAll(list);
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
     * Builds the two-column recommendation grid with 10dp spacing. Its only child click opens the
     * shop list for the item's supplier and detail id.
     */
    private void setupRecommendAdapter() {
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(MaterialsCollectActivity.this, 2));
        // addItemDecoration adds rather than replaces, so this setup must run once per activity,
        // as initView does.
        recyclerViewRecommend.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 10.0F)));
        recommendAdapter = new BaseQuickAdapter<MatCollModel, BaseViewHolder>(R.layout.include_recommend_item, recommendList) {
            @Override
            protected void convert(BaseViewHolder helper, MatCollModel item) {
                RoundedImageView ivImg = helper.getView(R.id.iv_recommend_img);
                Glide.with(MaterialsCollectActivity.this).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImg);
                helper.addOnClickListener(R.id.tv_recommend_into_shop);
                helper.setText(R.id.tv_recommend_name, item.getFMatName());
                String price;
                // Without FUnitName1 the price uses the app_money_mark_plus format. With one, the
                // money mark is followed by the formatted FPrice1, a yuan-per marker and that
                // unit.
                if (TextUtils.isEmpty(item.getFUnitName1())) {
                    price = getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFPrice1()));
                } else {
                    price = getString(R.string.app_money_mark) + NumberUtils.doubleProcessStr(item.getFPrice1()) + "元/" + item.getFUnitName1();
                }
                helper.setText(R.id.tv_price, price);
                // Here setGone(id, false) hides the original-price view. It is shown, struck
                // through, only when the formatted FPrice4 is not "0".
                if ("0".equals(NumberUtils.doubleProcessStrInt(item.getFPrice4()))) {
                    helper.setGone(R.id.tv_original_price, false);
                } else {
                    helper.setGone(R.id.tv_original_price, true);
                    if (TextUtils.isEmpty(item.getFUnitName1())) {
                        price = getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFPrice4()));
                    } else {
                        price = getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(item.getFPrice4()) + "元/" + item.getFUnitName1();
                    }
                    helper.setText(R.id.tv_original_price, price);
                    TextView tvOld = helper.getView(R.id.tv_original_price);
                    tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        };
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatCollModel item = (MatCollModel) adapter.getItem(position);
                if (item != null) {
                    ShopActivity.start(MaterialsCollectActivity.this, "商家列表", item.getFSupplierRelationID(), item.getFSelectMatDetailID());
                }
            }
        });
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        recyclerViewRecommend.setAdapter(recommendAdapter);
    }

    /**
     * Fetches recommendations for the given material id, called from the tv_batch click with
     * matId. A non-empty result reveals the grid, its header and its top icon, which initView hid.
     */
    private void loadRecommend(String id) {
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }

        recommendCall = ApiClient.get().appNetService().recommendMatList1(id);

        Call<ApiResult<List<MatCollModel>>> call = recommendCall;
        call.enqueue(new Callback<ApiResult<List<MatCollModel>>>() {

            @Override
            public void onResponse(Call<ApiResult<List<MatCollModel>>> call, Response<ApiResult<List<MatCollModel>>> response) {


                ApiResult<List<MatCollModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<MatCollModel> list = result.data;
                        // An empty result hides only the header row. A grid shown by an earlier
                        // load stays visible with its previous items, since the list is not
                        // cleared.
                        if (list != null && list.size() > 0) {
                            llTjTop.setVisibility(View.VISIBLE);
                            ivTjTop.setVisibility(View.VISIBLE);
                            recyclerViewRecommend.setVisibility(View.VISIBLE);
                            recommendList.clear();
                            recommendList.addAll(list);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            llTjTop.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<MatCollModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes the entry's selection by detail id through the switch delete request, and refreshes
     * on success. The iv_delete confirm uses it in every style.
     */
    private void deleteSwitchSelectMat(String selectMatId) {
        if (actionCall != null && !actionCall.isCanceled()) {
            actionCall.cancel();
        }

        actionCall = ApiClient.get().appNetService().deleteSwitchSMSelectMat(selectMatId);

        Call<ApiResult<String>> call = actionCall;
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        refreshContent();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Without a style extra styleType becomes 0, so no data loads and the bottom buttons keep
     * their layout defaults.
     */
    public static void start(Context context, String title, String id, String matId) {
        Intent starter = new Intent(context, MaterialsCollectActivity.class);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_id", id);
        starter.putExtra("EXTRA_ARG1", matId);
        context.startActivity(starter);
    }

    /**
     * No EXTRA_ARG2 is set, so initView falls back to the account's or the tourist's select-mat
     * id.
     */
    public static void start(Context context, String title, String id, String matId, int styleType) {
        Intent starter = new Intent(context, MaterialsCollectActivity.class);
        starter.putExtra("EXTRA_STYLE_TYPE", styleType);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_id", id);
        starter.putExtra("EXTRA_ARG1", matId);
        context.startActivity(starter);
    }

    /**
     * selectMatId becomes the select-mat id read in initView. It comes before matId in this
     * parameter list, unlike the order in which the extras are stored.
     */
    public static void start(Context context, String title, String id, String selectMatId, String matId, int styleType) {
        Intent starter = new Intent(context, MaterialsCollectActivity.class);
        starter.putExtra("EXTRA_STYLE_TYPE", styleType);
        starter.putExtra("extra_title", title);
        starter.putExtra("extra_id", id);
        starter.putExtra("EXTRA_ARG1", matId);
        starter.putExtra("EXTRA_ARG2", selectMatId);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_materials_collect;
    }

    /**
     * Reads the launch extras, sets up the title, the adapters and the style's bottom controls,
     * chooses selectMatId, and starts the first refresh. The recommendation grid stays hidden
     * until the user asks for it.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registration lets onReScanEvent receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        initToolbar();
        String title = getIntent().getStringExtra("extra_title");
        // The title gets a fixed suffix appended unless it already contains that text, so passing
        // a title that includes it never doubles it.
        if (!title.contains("预算")) {
            title = title + "预算";
        }

        setTitle(title);


        // Both adapters must exist before refreshContent, because the load callbacks call
        // notifyDataSetChanged on collectAdapter.
        setupCollectAdapter();
        setupRecommendAdapter();
        extraId = getIntent().getStringExtra("extra_id");
        matId = getIntent().getStringExtra("EXTRA_ARG1");
        String givenSelectMatId = getIntent().getStringExtra("EXTRA_ARG2");
        // The style decides the bottom area. Add-order shows only the add button, copy-space only
        // the copy button, and switch hides the bar entirely.
        styleType = getIntent().getIntExtra("EXTRA_STYLE_TYPE", 0);
        switch (styleType) {
            case STYLE_ADD_ORDER:
                tvAddOrder.setVisibility(View.VISIBLE);
                btnCopySpace.setVisibility(View.GONE);
                break;
            case STYLE_COPY_SPACE:
                tvAddOrder.setVisibility(View.GONE);
                btnCopySpace.setVisibility(View.VISIBLE);
                break;
            case STYLE_SWITCH:
                rlBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // without an explicit id, fall back to the account's or the tourist's selection
        if (TextUtils.isEmpty(givenSelectMatId)) {
            if (accountModel != null) {
                givenSelectMatId = accountModel.getFSelectMatID();

            } else {
                givenSelectMatId = AccountHelper.getTouristSelectMatID();
            }
        }
        selectMatId = givenSelectMatId;
        refreshContent();
        // Recommendations start hidden. Only loadRecommend, reached from tv_batch, makes them
        // visible.
        ivTjTop.setVisibility(View.GONE);
        recyclerViewRecommend.setVisibility(View.GONE);
    }


    /**
     * Handles the screen's fixed buttons. goto_shop is handled first and skips the login check.
     * Every other button returns early when noLoginReserve says so.
     */
    @OnClick({R.id.btn_copy_space, R.id.tv_scan, R.id.iv_delete,R.id.tv_add_order, R.id.rrl_top_click, R.id.tv_batch, R.id.iv_delete_history, R.id.goto_shop})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.goto_shop) {
            String fSupplierRelationID;
            String fSelectMatDetailID = "";
            String fSeriesID = "";
            switch (styleType) {
                case MaterialsCollectActivity.STYLE_ADD_ORDER:
                case MaterialsCollectActivity.STYLE_COPY_SPACE:
                    // The shop link needs the loaded top card for its style. Without one, or in an
                    // unknown style, the click does nothing.
                    if (detailModel != null) {
                        fSupplierRelationID = supplierId;
                        fSelectMatDetailID = detailModel.getFSelectMatDetailID();
                        fSeriesID = detailModel.getfSeriesID();
                    } else return;
                    break;
                case MaterialsCollectActivity.STYLE_SWITCH:
                    if (switchBean != null) {
                        fSupplierRelationID = supplierId;
                        fSelectMatDetailID = switchBean.getFSelectMatDetailID();
                        fSeriesID = switchBean.getFSeriesID();
                    } else return;
                    break;
                default:
                    return;
            }
            ShopActivity.start(this, "商家列表", fSupplierRelationID, fSelectMatDetailID, fSeriesID, 1);
            return;
        }

        if (NumberUtils.noLoginReserve(this)) return;


        switch (view.getId()) {
            case R.id.btn_copy_space:
                // The popup gets the shared copyModels list, already filled by loadCopyList, and
                // marks entries checked. Its confirm callback reads those flags.
                copyDialog = XPopup.get(this).asCustom(new PopupCopyRecycler(this, styleType, detailModel, copyModels, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyDialog.dismiss();
                        boolean hasCheck = false;
                        String detailIds = "";
                        // The checked detail ids are joined with trailing commas, for example
                        // checked ids a and b give "a,b,". The comma is trimmed below to give
                        // "a,b".
                        for (CopyModel copyModel : copyModels) {
                            if (copyModel.isChecked()) {
                                detailIds += copyModel.getFSelectMatDetailID() + ",";
                                hasCheck = true;
                            }
                        }
                        if (!hasCheck) {
                            ToastUtils.showShort("请先选择空间");
                            return;
                        }

                        // copySpace uses the top card's material id, so it relies on detailModel
                        // having loaded.
                        if (!TextUtils.isEmpty(detailIds) && detailIds.contains(",")) {
                            detailIds = detailIds.substring(0, detailIds.length() - 1);
                            copySpace(detailModel.getFMatID(), detailIds);
                        }
                    }
                }));
                copyDialog.show();
                break;
            case R.id.iv_delete:
                XPopup builder = XPopup.get(MaterialsCollectActivity.this);
                dialog = builder.asCustom(new ConfirmDialog(MaterialsCollectActivity.this, "是否删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        // The delete always sends the top card's detail id through
                        // deleteSwitchSelectMat, taken from switchBean in switch mode and from
                        // detailModel otherwise, and does nothing while no detail has loaded.
                        if (styleType == STYLE_SWITCH && switchBean != null) {
                            deleteSwitchSelectMat(switchBean.getFSelectMatDetailID());
                        } else if (detailModel != null) {

                            String fSelectMatDetailID = detailModel.getFSelectMatDetailID();
                            deleteSwitchSelectMat(fSelectMatDetailID);
                        }
                    }
                }));
                dialog.show();
                break;
            case R.id.iv_delete_history:
                // Deleting needs at least one checked row. Otherwise a prompt is shown and no
                // dialog opens.
                boolean hasCheck = false;
                for (MatCollModel matModel : collectHistory) {
                    if (matModel.isChecked()) {
                        hasCheck = true;
                    }
                }
                if (!hasCheck) {
                    ToastUtils.showShort("请先选择要删除的商品");
                    return;
                }
                dialog = XPopup.get(MaterialsCollectActivity.this).asCustom(new ConfirmDialog(MaterialsCollectActivity.this, "是否删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        if (collectHistory != null && collectHistory.size() > 0) {
                            String ids = "";
                            for (MatCollModel matModel : collectHistory) {
                                if (matModel.isChecked()) {
                                    ids += matModel.getFSelectMatCollectID() + ",";
                                }
                            }
                            // Same comma joining as the copy list. Checked collect ids x and y
                            // become "x,y" before deleteCollect3 is called.
                            if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
                                ids = ids.substring(0, ids.length() - 1);
                                deleteCollect3(ids, false);
                            }
                        }
                    }
                }));
                dialog.show();
                break;
            case R.id.rrl_top_click:
                //单个材料详情
                GoodsMatDetailActivity.start(MaterialsCollectActivity.this, matId, extraId, GoodsMatDetailActivity.MODE_SHOP_INSTALL, false);
                break;
            case R.id.tv_add_order:
                //先挑选产品选项
                QuickSelectActivity.start(MaterialsCollectActivity.this, 2);
                break;
            case R.id.tv_batch:
                // Recommendations are keyed on the current matId, which the top-card load may have
                // filled from the server.
                loadRecommend(matId);
                break;
            case R.id.tv_scan:
                // Marks that a scan was started from this button, so onActivityResult will apply
                // the scanned id.
                scanPending = true;
                // The scanner opens only after the camera permission is granted. A refusal, or a
                // request to show the rationale, does nothing.
                requirePermissions(new PermissionListener() {
                    @Override
                    public void granted(Permission permission) {
                        ScanActivity.startResult(MaterialsCollectActivity.this, true);
                    }

                    @Override
                    public void refused(Permission permission) {

                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {

                    }
                }, Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * Only results with request code 256 and RESULT_OK are handled here, and everything else goes
     * to the superclass. A non-empty EXTRA_ARG1 in the result replaces the entry's material
     * through the request that fits the style, and an empty one opens the scan-failure screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            String scannedMatId = data.getStringExtra("EXTRA_ARG1");
            if (!TextUtils.isEmpty(scannedMatId)) {
                // The scanned id is applied only if the tv_scan button set scanPending at some
                // earlier point.
                if (scanPending) {
                    switch (styleType) {
                        case STYLE_ADD_ORDER:
                        case STYLE_COPY_SPACE:
                            updateSelectMat(extraId, scannedMatId);
                            break;
                        case STYLE_SWITCH:
                            updateSwitchSelectMat(extraId, scannedMatId);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                ScanFailActivity.start(this);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Cancels the pending requests held in the Call fields listed here before the activity goes
     * away, then unregisters from EventBus before calling the superclass.
     */
    @Override
    protected void onDestroy() {
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        if (collectCall != null && !collectCall.isCanceled()) {
            collectCall.cancel();
        }
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }
        if (actionCall != null && !actionCall.isCanceled()) {
            actionCall.cancel();
        }
        if (switchCall != null && !switchCall.isCanceled()) {
            switchCall.cancel();
        }
        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }
        if (switchUpdateCall != null && !switchUpdateCall.isCanceled()) {
            switchUpdateCall.cancel();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Opens the scanner again, after the camera permission is granted, when an EmptyHolderV event
     * is posted. This path does not set scanPending, so the result is applied only if the tv_scan
     * button set it earlier.
     */
    @Subscribe
    public void onReScanEvent(EmptyHolderV event) {
        requirePermissions(new PermissionListener() {
            @Override
            public void granted(Permission permission) {
                ScanActivity.startResult(MaterialsCollectActivity.this, true);
            }

            @Override
            public void refused(Permission permission) {

            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {

            }
        }, Manifest.permission.CAMERA);
    }

}
