/*
 * Runs a two-level selection screen: a grid of categories fetched from the server on top and,
 * below it, the material entries of the checked category with a title and total amount.
 * loadInitialData reads the selection id from AccountHelper and requests the categories. On
 * success the first category is checked and its materials are requested, through
 * queryeCustomizedListHome when its code is "Q" and queryBuildingListHome otherwise. isQuanWu
 * records which request was made and decides how rows bind and react to taps. EventBus events
 * re-run this flow, switch the checked category or replace the ids, and a new request of either
 * kind cancels the previous one of that kind.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import app.ui.LoadingCallback;

import app.wrapper.AccountModelHolder;
import app.wrapper.CodePairHolder;
import app.wrapper.DesignSelectIds;
import app.wrapper.RefreshDecorateEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BudgetTypeModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.MaterialsListItemModel;
import com.ixletia.zzzdzb.entity.MaterialsModel;
import com.ixletia.zzzdzb.entity.SelecMat998Model;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ZZZCollectActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuickSelectFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @BindView(R.id.rl_jcsj)
    RelativeLayout rlJCSJ;


    private boolean isBudgetLoaded = false;
    private String designId = "";
    /**
     * Sent with both materials requests; set in loadInitialData from the account, or the tourist
     * id when there is none, and overwritten by DesignSelectIds events until the next
     * loadInitialData.
     */
    private String selectMatIdValue = "";
    private String packageCode;

    /**
     * Puts index and title into the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static QuickSelectFragment newInstance(int index, String title) {
        QuickSelectFragment fragment = new QuickSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_select;
    }


    /**
     * Backed by buildTypeList itself, so changes to that list appear after notifyDataSetChanged.
     */
    private BaseQuickAdapter<BuildTypeModel, BaseViewHolder> topAdapter;
    /**
     * Backed by materialsList itself; both loaders refill that list in place and then notify this
     * adapter.
     */
    private BaseQuickAdapter<MaterialsModel.ListBean, BaseViewHolder> materialsAdapter;

    @BindView(R.id.recycler_view_top)
    RecyclerView mRecyclerViewTop;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Never reassigned, only cleared and refilled, because topAdapter holds this exact list.
     */
    private List<BuildTypeModel> buildTypeList = new ArrayList<>();
    private List<BuildTypeModel> buildTypeListCopy = new ArrayList<>();

    private List<MaterialsModel.ListBean> materialsList = new ArrayList<>();


    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber registers
     * twice. Both adapters are built here, before any load callback can call notifyDataSetChanged
     * on them.
     */
    @Override
    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbarTitle.setText("选材");
        initTopList();
        initMaterialsList();
    }


    /**
     * The first data load starts here rather than in onInitView.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadInitialData();
    }


    /**
     * Unchecks every category and checks each one whose code equals the event's code, falling back
     * to the first if none matches. With codes [Q, A] and an event code "C", Q becomes checked but
     * the request below still uses "C" through loadBuildingList.
     */
    @Subscribe
    public void onSwitchTopEvent(CodePairHolder codePair) {
        boolean hasMatchedCode = false;
        for (BuildTypeModel buildType : buildTypeList) {
            buildType.setChecked(false);
            if (buildType.getFCode().equals(codePair.getfCode())) {
                hasMatchedCode = true;
                buildType.setChecked(true);
            }
        }
        if (!hasMatchedCode) {
            if (buildTypeList.size() > 0) {
                buildTypeList.get(0).setChecked(true);
            }
        }
        topAdapter.notifyDataSetChanged();
        // Same "Q" branch as the tap handler and loadBudgetTypes, so isQuanWu always matches the
        // request in flight.
        if (codePair.getfCode().equals("Q")) {
            isQuanWu = true;
            loadCustomizedList(codePair.getfValue());
        } else {
            isQuanWu = false;
            loadBuildingList(codePair.getfCode(), codePair.getfValue());
        }
    }

    /**
     * A suite switch reloads categories and materials for whatever account AccountHelper now
     * holds.
     */
    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder accountModelHolder) {
        loadInitialData();
    }

    /**
     * Stores the requested switch before reloading; the loadBudgetTypes callback then posts it as
     * a CodePairHolder once the fresh category list is in place.
     */
    @Subscribe
    public void onRefreshDecorateEvent(RefreshDecorateEvent refreshDecorateEvent) {
        switchTopPending = refreshDecorateEvent.isSwitchTopEvent();
        pendingCode = refreshDecorateEvent.getfCode();
        pendingValue = refreshDecorateEvent.getfValue();
        loadInitialData();
    }

    /**
     * Set only by onRefreshDecorateEvent and reset once the pending event has been posted.
     */
    private boolean switchTopPending;
    private String pendingCode;
    private String pendingValue;


    /**
     * Stores the ids without reloading; the next loadInitialData replaces selectMatIdValue again.
     */
    @Subscribe
    public void onBudgetNoLoginEvent(DesignSelectIds designSelectIds) {
        selectMatIdValue = designSelectIds.getfSelectMatID();
        designId = designSelectIds.getfDesign1ID();
    }


    /**
     * A null AccountModel means no logged-in account, so the tourist selection id is used instead.
     */
    private void loadInitialData() {
        AccountModel accountModel = AccountHelper.getAccountModel();
        selectMatIdValue = (accountModel == null) ? AccountHelper.getTouristSelectMatID() : accountModel.getFSelectMatID();
        packageCode = AccountHelper.getfPackageCode();
        //顶部的项目列表
        loadBudgetTypes("MD79", "1");
    }


    /**
     * Set before each materials request and read when rows bind and when rows are tapped.
     */
    private boolean isQuanWu = false;

    /**
     * Cancelling the previous materials call stops an older, slower response from overwriting the
     * newer list. value is not sent; it only becomes the total title. A null body is ignored, a
     * failure shows the server message, and a successful null data changes nothing.
     */
    private void loadCustomizedList(String value) {
        if (materialsCall != null && !materialsCall.isCanceled()) {
            materialsCall.cancel();
        }
        materialsCall = ApiClient.get().appNetService().queryeCustomizedListHome(selectMatIdValue);
        materialsCall.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);
                ApiResult<MaterialsModel> apiResult = response.body();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    MaterialsModel result = apiResult.data;
                    if (result != null) {
                        // value is the category name captured from the caller, shown next to the
                        // total from the response.
                        tvTotalTitle.setText(value);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStr(result.getFAmount()));
                        List<MaterialsModel.ListBean> dataList = result.getList();
                        // Cleared and refilled in place because materialsAdapter holds this list;
                        // a null or empty result leaves it empty, so the empty view shows.
                        materialsList.clear();
                        if (dataList != null && dataList.size() > 0) {
                            materialsList.addAll(dataList);
                        }
                        materialsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(apiResult.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as loadCustomizedList, but strPartition, the category code, is sent with the
     * selection id.
     */
    private void loadBuildingList(String strPartition, String value) {
        if (materialsCall != null && !materialsCall.isCanceled()) {
            materialsCall.cancel();
        }
        materialsCall = ApiClient.get().appNetService().queryBuildingListHome(selectMatIdValue, strPartition);
        materialsCall.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);
                ApiResult<MaterialsModel> apiResult = response.body();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    MaterialsModel result = apiResult.data;
                    if (result != null) {
                        tvTotalTitle.setText(value);
                        tvTotalPrice.setText(NumberUtils.doubleProcessStr(result.getFAmount()));
                        List<MaterialsModel.ListBean> dataList = result.getList();
                        materialsList.clear();
                        if (dataList != null && dataList.size() > 0) {
                            materialsList.addAll(dataList);
                        }
                        materialsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(apiResult.getMsg());
                }
            }
        });
    }

    /**
     * Shared by both materials loaders so that either one cancels whichever request is still
     * running.
     */
    private Call<ApiResult<MaterialsModel>> materialsCall;

    /**
     * Builds the materials list once; its rows bind in one of two layouts chosen by isQuanWu at
     * bind time.
     */
    private void initMaterialsList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        materialsAdapter = new BaseQuickAdapter<MaterialsModel.ListBean, BaseViewHolder>(R.layout.item_decorate_budget, materialsList) {
            @Override
            protected void convert(BaseViewHolder holder, MaterialsModel.ListBean item) {
                // "Q" rows show the expandable layout with a space name, total and nested child
                // list, and hide the plain budget layout.
                if (isQuanWu) {
                    holder.setGone(R.id.rll_quanwu, true);
                    holder.setGone(R.id.ll_budget, false);
                    holder.setText(R.id.tv_name2, item.getfSpace());
                    holder.setText(R.id.tv_total_money2, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                    ImageView ivImage2 = holder.getView(R.id.iv_image2);
                    Glide.with(QuickSelectFragment.this.getContext()).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx)).into(ivImage2);

                    // Two lists per bind: childListOpen backs the child adapter and is emptied to
                    // collapse, while childListClose keeps the full set to restore from.
                    List<MaterialsListItemModel> childListOpen = new ArrayList<>();
                    childListOpen.clear();
                    List<MaterialsListItemModel> childListClose = new ArrayList<>();
                    childListClose.clear();
                    List<MaterialsListItemModel> childList = item.getList();
                    if (childList != null && childList.size() > 0) {
                        childListOpen.addAll(childList);
                        childListClose.addAll(childList);
                    }
                    // The child list is rebuilt on every bind, following item.isClose().
                    if (item.isClose()) {
                        childListOpen.clear();
                    }
                    // The returned adapter is the one the expand click notifies, since it reads
                    // childListOpen by reference.
                    BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> adapter = bindChildList(holder, childListOpen);
                    holder.setImageResource(R.id.iv_expend, item.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);
                    // Collapsing empties the shown child list; expanding restores it from the full copy
                    holder.setOnClickListener(R.id.iv_expend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.isClose()) {
                                item.setClose(true);
                                childListOpen.clear();
                            } else {
                                item.setClose(false);
                                childListOpen.clear();
                                childListOpen.addAll(childListClose);
                            }
                            adapter.notifyDataSetChanged();
                            holder.setImageResource(R.id.iv_expend, item.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);
                        }
                    });
                } else {
                    // Non-"Q" rows show only name, total and image; their taps are handled by the
                    // row click listener below.
                    holder.setGone(R.id.rll_quanwu, false);
                    holder.setGone(R.id.ll_budget, true);
                    holder.setText(R.id.tv_name, item.getFValue());
                    holder.setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                    ImageView ivImage = holder.getView(R.id.iv_image);
                    Glide.with(QuickSelectFragment.this.getContext()).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx)).into(ivImage);
                }
            }

            // Creates a new layout manager and adapter on every bind; the adapter holds
            // childListOpen directly, so clearing or refilling that list changes what it shows.
            private BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> bindChildList(BaseViewHolder holder, List<MaterialsListItemModel> childListOpen) {
                RecyclerView mRecyclerViewChild = holder.getView(R.id.recycler_view);

                mRecyclerViewChild.setLayoutManager(new LinearLayoutManager(QuickSelectFragment.this.getContext()));
                BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> materialsItemAdapter = new BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder>(R.layout.item_materials_detail_child_new, childListOpen) {
                    @Override
                    protected void convert(BaseViewHolder holder, MaterialsListItemModel item) {
                        // The scan button is hidden on every child row in this screen.
                        holder.setGone(R.id.btn_scan, false);
                        holder.setText(R.id.tv_title, item.getFPosition());
                        holder.setText(R.id.tv_fAmount, NumberUtils.doubleProcessStrInt(item.getFAmount()) + "元");
                    }
                };

                // A child tap opens ZZZCollectActivity with the child's series name and detail id.
                materialsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MaterialsListItemModel materialsListItemModel = (MaterialsListItemModel) adapter.getItem(position);
                        if (materialsListItemModel != null) {
                            ZZZCollectActivity.start(QuickSelectFragment.this.getContext(), materialsListItemModel.getFSeriesName(), materialsListItemModel.getFSelectMatDetailID());
                        }
                    }
                });

                mRecyclerViewChild.setNestedScrollingEnabled(false);
                mRecyclerViewChild.setAdapter(materialsItemAdapter);
                return materialsItemAdapter;
            }
        };

        // Row taps clear the setHomeTop998 flag first, so even taps that go on to return early
        // clear it.
        materialsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialsModel.ListBean listBean = (MaterialsModel.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    AccountHelper.setHomeTop998(false);
                    String itemFType = listBean.getType();
                    // A row with no type, or any row in "Q" mode, opens nothing.
                    if (TextUtils.isEmpty(itemFType)) {
                        return;
                    }
                    if (isQuanWu) {
                        return;
                    }
                    // Only types "5" to "8" open MaterialsBudgetDetailActivity, with "0", the
                    // type, the row's value and its code; any other type does nothing.
                    switch (itemFType) {
                        case "5":
                        case "6":
                        case "7":
                        case "8":
                            MaterialsBudgetDetailActivity.start(getContext(), "0", itemFType, listBean.getFValue(), listBean.getFCode());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(materialsAdapter);
        // Shown by the adapter while materialsList is empty, for example after a response with no
        // list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_decorate_work, null);
        materialsAdapter.setEmptyView(emptyView);
        // Spacer below the last item
        View footerView = new View(getContext());
        // The spacer is 10 px wide and 10 dp tall, converted to pixels for the screen density.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(10, DensityUtils.dp2px(getContext(), 10.0F)));
        materialsAdapter.addFooterView(footerView);
    }


    /**
     * Set first to the first category's name by loadBudgetTypes, then again by whichever materials
     * loader responds.
     */
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;


    private Call<ApiResult<SelecMat998Model>> selectMatCall;
    private Call<ApiResult<BudgetTypeModel>> budgetTypeCall;
    private Call<ApiResult<List<BuildTypeModel>>> buildTypeListCall;


    private Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;

    /**
     * Cancels any category request still running, then replaces buildTypeList. If the list is
     * non-empty, the first entry is checked, its name becomes the title and its materials load. An
     * empty list loads no materials, so the previous materials stay on screen.
     */
    private void loadBudgetTypes(String code, String value) {
        if (buildTypeListCall != null && !buildTypeListCall.isCanceled()) {
            buildTypeListCall.cancel();
        }
        buildTypeListCall = ApiClient.get().appNetService().budgetType();
        buildTypeListCall.enqueue(new LoadingCallback<ApiResult<List<BuildTypeModel>>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<BuildTypeModel>> apiResult = response.body();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<BuildTypeModel> buildTypes = apiResult.data;
                    buildTypeList.clear();
                    if (buildTypes != null && buildTypes.size() > 0) {
                        buildTypeList.addAll(buildTypes);
                    }
                    if (!buildTypeList.isEmpty()) {
                        BuildTypeModel dingzhiModel = buildTypeList.get(0);
                        dingzhiModel.setChecked(true);
                        tvTotalTitle.setText(dingzhiModel.getFValue());
                        // Resets the grid to 4 columns whatever the category count, replacing the
                        // manager set in initTopList.
                        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(QuickSelectFragment.this.getContext(), 4));
                        if (dingzhiModel.getFCode().equals("Q")) {
                            isQuanWu = true;
                            QuickSelectFragment.this.loadCustomizedList(dingzhiModel.getFValue());
                        } else {
                            isQuanWu = false;
                            QuickSelectFragment.this.loadBuildingList(dingzhiModel.getFCode(), dingzhiModel.getFValue());
                        }
                    }
                    topAdapter.notifyDataSetChanged();
                    // EventBus posts to @Subscribe methods on the posting thread by default, so
                    // onSwitchTopEvent runs at once. Its materials request cancels the default one
                    // just started for the first category.
                    if (switchTopPending) {
                        EventBus.getDefault().post(new CodePairHolder(pendingCode, pendingValue));
                        // Cleared after posting so a later reload does not repeat the same switch.
                        switchTopPending = false;
                    }
                } else {
                    ToastUtils.showShort(apiResult.getMsg());
                }
            }
        });
    }

    /**
     * Builds the category grid over buildTypeList; the list is usually still empty here, so the
     * count rule falls back to 4 columns.
     */
    private void initTopList() {
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getContext(), buildTypeList.size() > 0 ? buildTypeList.size() : 4));

        topAdapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_quick_select_top, buildTypeList) {
            @Override
            protected void convert(BaseViewHolder holder, BuildTypeModel item) {
                ImageView imageView = holder.getView(R.id.iv_img);
                // The shared default image shows only when loading fails; nothing is shown while
                // loading.
                Glide.with(getActivity()).load(item.getfUrl()).apply(new RequestOptions().error(R.mipmap.img_default_zfx)).into(imageView);
                // A checked category gets the orange name color and a visible marker view; all
                // others get gray text and a hidden marker.
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(QuickSelectFragment.this.getContext(), item.isChecked() ? R.color.color_FF6600 : R.color.gray_333));
                holder.setVisible(R.id.view_di, item.isChecked());
                holder.setText(R.id.tv_name, item.getFValue());
            }
        };

        // A tap unchecks every category, checks the tapped one and loads its materials through the
        // same "Q" branch as the event handler.
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel buildTypeModel = (BuildTypeModel) adapter.getItem(position);
                if (buildTypeModel != null) {
                    for (BuildTypeModel dingzhiModel : buildTypeList) {
                        dingzhiModel.setChecked(false);
                    }
                    buildTypeModel.setChecked(true);
                    adapter.notifyDataSetChanged();

                    if (buildTypeModel.getFCode().equals("Q")) {
                        isQuanWu = true;
                        loadCustomizedList(buildTypeModel.getFValue());
                    } else {
                        isQuanWu = false;
                        loadBuildingList(buildTypeModel.getFCode(), buildTypeModel.getFValue());
                    }
                }
            }
        });

        mRecyclerViewTop.setNestedScrollingEnabled(false);
        mRecyclerViewTop.setAdapter(topAdapter);

        // Spacer below the last item
        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(10, DensityUtils.dp2px(getContext(), 10.0F)));
        topAdapter.addFooterView(footerView);
    }


    @Override
    public void onDestroy() {
        // Cancelling stops the materials and top-list callbacks from touching views after the
        // fragment is gone. Unregistering balances the register in onInitView.
        if (materialsCall != null && !materialsCall.isCanceled()) {
            materialsCall.cancel();
        }
        if (buildTypeListCall != null && !buildTypeListCall.isCanceled()) {
            buildTypeListCall.cancel();
        }
        // Unregistering here stops EventBus from calling any subscriber method on a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
