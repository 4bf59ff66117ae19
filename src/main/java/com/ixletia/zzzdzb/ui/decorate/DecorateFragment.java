/*
 * Runs a home screen for decoration budgets. A row of shortcut buttons and a list of ad images
 * come from banner queries. Below them sit a tab row of build types and either a list of priced
 * rooms or a 998 list, chosen by whichever tab is checked. onLazyInitView registers with EventBus,
 * creates every adapter over the shared list fields and only then calls refreshData, because each
 * network callback ends by notifying one of those adapters. refreshData reads the package code and
 * login state from AccountHelper, rebuilds the tabs, and for guests switches to a default budget
 * before loading the 998 data. Tab clicks and CodePairHolder events set customMode, which the room
 * adapter reads to pick its row layout; each request lives in a field so a newer one cancels the
 * older.
 */
package com.ixletia.zzzdzb.ui.decorate;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.AccountModelHolder;
import app.wrapper.CodePairHolder;
import app.wrapper.DesignSelectIds;
import app.wrapper.RefreshDecorateEvent;

import app.popup.BuildTypePopup;
import app.ui.LoadingCallback;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BudgetTypeModel;
import com.ixletia.zzzdzb.entity.BudgetTypeValueModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.MaterialsListItemModel;
import com.ixletia.zzzdzb.entity.MaterialsModel;
import com.ixletia.zzzdzb.entity.SelecMat998Model;
import com.ixletia.zzzdzb.entity.SelectMatModel;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ZZZCollectActivity;
import com.ixletia.zzzdzb.ui.decorate.bb399.BanBaoWebActivity;
import com.ixletia.zzzdzb.ui.decorate.company.DecorateCompanyActivity;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.decorate.mall.MaterialMallDetailActivity;
import com.ixletia.zzzdzb.ui.decorate.qb998.QuanbaoWebActivity;
import com.ixletia.zzzdzb.ui.decorate.qb998.ZZCGActivity;
import com.ixletia.zzzdzb.ui.decorate.service.DecorateServiceZZZActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.ui.decorate.store.StoresListActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DecorateFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_change_ys)
    ImageView ivChangeYs;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.recycler_view_top)
    RecyclerView mRecyclerViewTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.recycler_view_998)
    RecyclerView mRecyclerView998;
    @BindView(R.id.iv_icon_998)
    ImageView ivIcon998;
    @BindView(R.id.tv_total_title_998)
    TextView tvTotalTitle998;
    @BindView(R.id.tv_total_price_998)
    TextView tvTotalPrice998;
    @BindView(R.id.recycler_view_ad)
    RecyclerView mRecyclerViewAD;
    @BindView(R.id.recycler_view_top_btn)
    RecyclerView mRecyclerViewTopBtn;
    private boolean isRefreshing = false;

    /**
     * Pending guest budget switch started by switchToTourist; kept so a repeat switch or onDestroy
     * can cancel it.
     */
    Call<ApiResult<SelectMatModel>> touristBudgetCall;
    /**
     * Header blocks toggled by the tab adapter's convert: rl998 shows for the 998 tab and rlJCSJ
     * for every other checked tab.
     */
    @BindView(R.id.rl_998)
    RelativeLayout rl998;
    @BindView(R.id.rl_jcsj)
    RelativeLayout rlJCSJ;
    /**
     * Kept in a field so the confirm handler built inside the popup can dismiss it; each tap on
     * the package icon replaces it with a new popup.
     */
    private XPopup popupChangePackage;
    //设计图id
    private String projectID = "";
    /**
     * Selection id sent with the room, customized and 998-summary queries. It is set from the
     * account or the stored guest id in refreshData, from the guest switch response, and from
     * DesignSelectIds events.
     */
    private String selectMatID = "";
    private String design1ID;
    /**
     * Filled from the 998 list response and passed on when a 998 row opens its detail screen, so
     * it is null until that response arrives.
     */
    private String selectMat998ID;
    /**
     * Package code read from AccountHelper at the start of each refreshData and overwritten by the
     * popup. It is compared with MD4205 to decide whether the 998 tab, icon and data appear.
     */
    private String packageCode;
    /**
     * True while the tab with code Q is shown. The room adapter's convert reads it to choose the
     * whole-house layout, and the row click ignores types 5 to 8 while it is set.
     */
    private boolean customMode = false;

    /**
     * Shared by loadBuildingList and loadCustomizedList, so starting either one cancels a pending
     * request of the other and a late response for the old tab cannot overwrite the new one.
     */
    private Call<ApiResult<MaterialsModel>> materialsCall;
    private Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;
    private BaseQuickAdapter<MaterialsModel.ListBean, BaseViewHolder> materialsAdapter;
    private BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder> budget998Adapter;
    private BaseQuickAdapter<HomeBannerModel, BaseViewHolder> adAdapter;
    private BaseQuickAdapter<HomeBannerModel, BaseViewHolder> topButtonAdapter;
    private BaseQuickAdapter<BuildTypeModel, BaseViewHolder> topTypeAdapter;
    /**
     * These lists back the adapters directly. Loaders clear and refill them and then notify, so
     * reassigning one would detach it from its adapter.
     */
    private List<HomeBannerModel> adBanners = new ArrayList<>();
    private List<HomeBannerModel> topButtons = new ArrayList<>();
    private List<BuildTypeModel> buildTypes = new ArrayList<>();
    /**
     * Filled only by loadBudgetTypes and read by the package popup; no adapter on this screen uses
     * it.
     */
    private List<BuildTypeModel> budgetTypes = new ArrayList<>();
    private List<MaterialsModel.ListBean> materialsList = new ArrayList<>();
    private List<BudgetTypeValueModel> budget998List = new ArrayList<>();
    /**
     * Together with the next two fields, set by onRefreshDecorateEvent. After loadBuildTypes
     * rebuilds the tabs it posts a CodePairHolder with this code and value, then clears the flag.
     */
    private boolean pendingSwitchTop;
    private String switchTopCode;
    private String switchTopValue;
    /**
     * Set when a guest confirms a package in the popup. The next guest switch response then opens
     * BudgetActivity unless the code is MD4205, and clears the flag. While it is set, refreshData
     * skips reloading the budget types.
     */
    private boolean pendingBudgetJump;

    /**
     * The arguments bundle survives fragment recreation by the system, which constructor
     * parameters would not.
     */
    public static DecorateFragment newInstance(int index, String title) {
        DecorateFragment fragment = new DecorateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pending budget-type request from loadBudgetTypes, cancelled when reissued and in onDestroy.
     */
    Call<ApiResult<List<BuildTypeModel>>> budgetTypeCall;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_decorate;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Routes taps on the two budget icons, four shortcut rows and the package-change icon. Both
     * budget icons open BudgetActivity, and refreshData and the tab convert show only one of them
     * at a time.
     */
    @OnClick({R.id.iv_icon_998, R.id.iv_icon, R.id.ll_ksxc, R.id.ll_zcsc, R.id.ll_zxfw, R.id.ll_jzmd, R.id.iv_change_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
            case R.id.iv_icon_998: {
                BudgetActivity.start(getContext());
            }
            break;
            case R.id.ll_ksxc: {
                BuyAccessorieActivity.start(getContext());
            }
            break;
            case R.id.ll_zcsc: {
                // Opens the mall detail screen with a fixed id, the same one the matching top
                // button uses.
                MaterialMallDetailActivity.start(getContext(), "ff8080816165d3c6016168d1502f0236");
            }
            break;
            case R.id.ll_zxfw: {
                DecorateCompanyActivity.start(getContext());
            }
            break;
            case R.id.ll_jzmd: {
                DecorateDrawingsActivity.start(getContext());
            }
            break;
            case R.id.iv_change_ys: {
                // Clears earlier ticks so the popup opens with nothing chosen and the confirm
                // check only sees the user's new pick.
                for (BuildTypeModel model : budgetTypes) {
                    model.setChecked(false);
                }

                // Confirm handler. The last checked entry wins, and its code is persisted as well
                // as kept locally, because the refreshData call below reads the code back from
                // AccountHelper.
                popupChangePackage = XPopup.get(getContext()).asCustom(new BuildTypePopup(getContext(), budgetTypes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean selected = false;
                        for (BuildTypeModel model : budgetTypes) {
                            if (model.isChecked()) {
                                packageCode = model.getFCode();

                                AccountHelper.setfPackageCode(model.getFCode());
                                selected = true;
                            }
                        }
                        // With nothing ticked, the popup stays open and a short toast asks for a
                        // choice.
                        if (!selected) {
                            ToastUtils.showShort("请先选择预算类型");
                            return;
                        }
                        popupChangePackage.dismiss();
                        // The guest switch that refreshData starts answers asynchronously, so the
                        // flag set on the next line is already in place when the response checks
                        // it. The budget-type reload inside this refreshData depends only on
                        // whether the flag was already set before this confirm.
                        refreshData();

                        pendingBudgetJump = true;
                    }
                }));
                popupChangePackage.show();
            }
            break;
        }
    }

    /**
     * Recomputes everything that depends on account state. packageCode is read before
     * loadBuildTypes so its callback sees the current code. customMode is reset because the
     * rebuilt tab row starts on its first entry.
     */
    private void refreshData() {
        AccountModel model = AccountHelper.getAccountModel();
        // A logged-in account supplies its own selection id; without an account model, the id
        // stored for the guest is used.
        selectMatID = model != null ? model.getFSelectMatID() : AccountHelper.getTouristSelectMatID();

        // Only guests can change the package from this screen.
        if (!AccountHelper.isLogined()) {
            ivChangeYs.setVisibility(View.VISIBLE);
        } else {
            ivChangeYs.setVisibility(View.GONE);
        }

        packageCode = AccountHelper.getfPackageCode();
        customMode = false;

        // Example: with code MD4205 the 998 icon replaces the regular one. Any other code,
        // including null, shows the regular icon because equals on the literal returns false.
        if ("MD4205".equals(packageCode)) {
            ivIcon998.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon998.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
        }

        // The tab row is always requested with these fixed arguments. What varies per package is
        // the extra 998 tab and the label of code Z, both added in the callback.
        loadBuildTypes("MD79", "1");


        // Guests get a fresh selection through switchToTourist, whose response also loads the 998
        // summary and list. Logged-in users load the 998 data here, and only for MD4205.
        if (!AccountHelper.isLogined()) {
            switchToTourist();

            // Skipped while a popup-triggered budget jump is still waiting for its switch
            // response.
            if (!pendingBudgetJump)
                loadBudgetTypes();

        } else {
            if ("MD4205".equals(packageCode)) {
                load998Summary();
                loadBudget998List();
            }
        }
    }

    /**
     * Rebuilds the tab row. On success it clears the list, adds a local 998 tab first for MD4205,
     * relabels code Z, checks the first tab, and for MD4202 or MD4203 loads that tab's rooms at
     * once.
     */
    private void loadBuildTypes(String budgetType, String type) {

        // Cancelling the previous request stops two responses from both appending to buildTypes.
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }

        buildTypeCall = ApiClient.get().appNetService().query1(budgetType, type);
        buildTypeCall.enqueue(new LoadingCallback<ApiResult<List<BuildTypeModel>>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                // LoadingCallback's own handling runs before the body is read.
                super.onResponse(call, response);

                ApiResult<List<BuildTypeModel>> data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        List<BuildTypeModel> list = data.data;
                        buildTypes.clear();

                        // Example: for MD4205, buildTypes becomes the local 998 tab followed by
                        // the server tabs, so the 998 tab is the one checked below and convert
                        // shows the 998 list.
                        if ("MD4205".equals(packageCode)) {
                            BuildTypeModel first = new BuildTypeModel();
                            first.setFValue("998专场");
                            first.setFCode("998");
                            buildTypes.add(0, first);
                        }

                        if (list != null && list.size() > 0) {
                            for (BuildTypeModel model : list) {

                                // getFCode is dereferenced directly, so every server tab needs a
                                // non-null code. Code Z gets one of two labels depending on
                                // whether the package is MD4205.
                                if (model.getFCode().equals("Z")) {
                                    model.setFValue("MD4205".equals(packageCode) ? "建材升级" : "建材预算");
                                }

                                buildTypes.add(model);
                            }
                        }


                        // Checking index 0 makes the tab convert switch the lower area to match
                        // it: the 998 tab shows the 998 list, and any other tab shows the room
                        // list.
                        BuildTypeModel first = buildTypes.isEmpty() ? null : buildTypes.get(0);
                        if (first != null) {
                            first.setChecked(true);
                        }

                        // MD4202 and MD4203 get four columns, and their first tab's rooms load
                        // immediately. Every other code, MD4205 included, gets five columns and
                        // loads no rooms here. With the 998 tab first, the 998 list fills the area
                        // instead.
                        switch (packageCode) {
                            case "MD4203":
                            case "MD4202": {
                                mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getContext(), 4));
                                if (first != null) {
                                    loadBuildingList(first.getFCode(), first.getFValue());
                                }
                            }
                            break;
                            default: {
                                mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getContext(), 5));
                            }
                        }

                        // Notifying before posting the pending switch lets onSwitchTopEvent act on
                        // the tabs just rebuilt.
                        topTypeAdapter.notifyDataSetChanged();

                        // The subscriber uses the default thread mode, so EventBus calls
                        // onSwitchTopEvent synchronously inside post. That handler checks the
                        // requested tab and loads its list before the flag is cleared.
                        if (pendingSwitchTop) {
                            EventBus.getDefault().post(new CodePairHolder(switchTopCode, switchTopValue));

                            pendingSwitchTop = false;
                        }

                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }
            }
        });

    }


    /**
     * Loads the rooms of one tab for the current selection id. The callback captures the title and
     * shows it together with the returned total.
     */
    private void loadBuildingList(String buildType, String buildTitle) {
        if (materialsCall != null && !materialsCall.isCanceled()) {
            materialsCall.cancel();
        }

        materialsCall = ApiClient.get().appNetService().queryBuildingListHome(selectMatID, buildType);
        materialsCall.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);

                ApiResult<MaterialsModel> data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        MaterialsModel model = data.data;

                        // A null payload leaves the previous title, total and rows on screen.
                        if (model != null) {
                            tvTotalTitle.setText(buildTitle);
                            tvTotalPrice.setText(NumberUtils.doubleProcessStr(model.getFAmount()));

                            List<MaterialsModel.ListBean> list = model.getList();
                            materialsList.clear();
                            // An empty or missing list leaves materialsList empty, so the adapter
                            // shows its empty view.
                            if (list != null && list.size() > 0) {
                                materialsList.addAll(list);
                            }
                            materialsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Same flow as loadBuildingList but for the Q tab, queried by selection id alone. Because
     * materialsCall is shared, this request also cancels a pending room request.
     */
    private void loadCustomizedList(String buildTitle) {
        if (materialsCall != null && !materialsCall.isCanceled()) {
            materialsCall.cancel();
        }

        materialsCall = ApiClient.get().appNetService().queryeCustomizedListHome(selectMatID);
        materialsCall.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);

                ApiResult<MaterialsModel> data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        MaterialsModel model = data.data;

                        if (model != null) {
                            tvTotalTitle.setText(buildTitle);
                            tvTotalPrice.setText(NumberUtils.doubleProcessStr(model.getFAmount()));

                            List<MaterialsModel.ListBean> list = model.getList();
                            materialsList.clear();
                            if (list != null && list.size() > 0) {
                                materialsList.addAll(list);
                            }
                            materialsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }
            }
        });

    }

    //房间列表
    private void initMaterialsList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row carries two blocks in one layout. In customMode it shows the whole-house block
        // with a nested list that can collapse; otherwise it shows a plain row with name, total
        // and picture.
        materialsAdapter = new BaseQuickAdapter<MaterialsModel.ListBean, BaseViewHolder>(R.layout.item_decorate_budget, materialsList) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialsModel.ListBean item) {


                // Both branches set the visibility of both blocks, because a recycled holder may
                // have been bound last in the other mode.
                if (customMode) {
                    helper.setGone(R.id.rll_quanwu, true);
                    helper.setGone(R.id.ll_budget, false);

                    //区间显示全屋信息
                    helper.setText(R.id.tv_name2, item.getfSpace());
                    helper.setText(R.id.tv_total_money2, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                    ImageView imageView = helper.getView(R.id.iv_image2);
                    Glide.with(getContext())
                            .load(item.getFUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                            .into(imageView);

                    // oldChildList is what the nested adapter shows, and childList keeps every
                    // child. Collapsing empties the first; expanding refills it from the second.
                    // Both lists are new on each bind, so the click listener below only touches
                    // this binding's lists.
                    final List<MaterialsListItemModel> oldChildList = new ArrayList<>();
                    oldChildList.clear();
                    final List<MaterialsListItemModel> childList = new ArrayList<>();
                    childList.clear();

                    List<MaterialsListItemModel> list = item.getList();
                    if (list != null && list.size() > 0) {
                        // The close flag is stored on the item, so a row rebound after scrolling
                        // keeps its collapsed or expanded state.
                        if (!item.isClose()) {
                            oldChildList.addAll(list);
                        }
                        childList.addAll(list);
                    }


                    // A new nested adapter is put on the row's inner RecyclerView on every bind,
                    // over the list that the toggle edits.
                    final BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> childAdapter = bindChildList(helper, oldChildList);
                    helper.setImageResource(R.id.iv_expend, item.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);

                    helper.setOnClickListener(R.id.iv_expend, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips the stored flag and the shown list together. Only the nested
                            // adapter is notified, so the outer row is not rebound; the icon is
                            // updated by hand instead.
                            if (!item.isClose()) {
                                item.setClose(true);
                                oldChildList.clear();
                            } else {
                                item.setClose(false);
                                oldChildList.clear();
                                oldChildList.addAll(childList);
                            }
                            childAdapter.notifyDataSetChanged();
                            helper.setImageResource(R.id.iv_expend, item.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);
                        }
                    });


                } else {

                    helper.setGone(R.id.rll_quanwu, false);
                    helper.setGone(R.id.ll_budget, true);

                    helper.setText(R.id.tv_name, item.getFValue());
                    helper.setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                    ImageView imageView = helper.getView(R.id.iv_image);
                    Glide.with(getContext())
                            .load(item.getFUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                            .into(imageView);


                }


            }
        };

        // Only rows of type 5 to 8 open the budget detail screen, and only outside customMode. A
        // blank type opens nothing.
        materialsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialsModel.ListBean item = (MaterialsModel.ListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Clears the 998 home-top flag on every tap on a non-null row, before the type is
                // checked, even when the tap then opens nothing.
                AccountHelper.setHomeTop998(false);


                String fCode = item.getType();

                if (TextUtils.isEmpty(fCode)) {
                    return;
                }


                switch (fCode) {
                    case "5":
                    case "6":
                    case "7":
                    case "8": {

                        if (customMode) {
                            return;
                        }

                        // This list passes "0" as the first argument where the 998 list passes
                        // "998" together with the 998 selection id.
                        MaterialsBudgetDetailActivity.start(getContext(), "0", fCode, item.getFValue(), item.getFCode());
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(materialsAdapter);

        // BaseQuickAdapter shows this view whenever materialsList is empty, including before the
        // first response arrives.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty_decorate_work, null);
        materialsAdapter.setEmptyView(inflate);

        // A blank view 10 dp high is added as a footer to leave space under the last row.
        View view = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, DensityUtils.dp2px(getContext(), 10));
        view.setLayoutParams(layoutParams);
        materialsAdapter.addFooterView(view);
    }

    //绑定子项列表
    private BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> bindChildList(BaseViewHolder helper, final List<MaterialsListItemModel> oldChildList) {

        // The adapter wraps the caller's oldChildList directly, so the expand toggle in the row
        // changes what it shows after a notify.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> adapter = new BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder>(R.layout.item_materials_detail_child_new, oldChildList) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialsListItemModel item) {

                // The scan button is always hidden in this nested list. Child amounts go through
                // doubleProcessStrInt, while row totals use doubleProcessStr.
                helper.setGone(R.id.btn_scan, false);
                helper.setText(R.id.tv_title, item.getFPosition());

                helper.setText(R.id.tv_fAmount, NumberUtils.doubleProcessStrInt(item.getFAmount()) + "元");

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialsListItemModel item = (MaterialsListItemModel) adapter.getItem(position);
                if (item != null) {
                    ZZZCollectActivity.start(getContext(), item.getFSeriesName(),item.getFSelectMatDetailID());
                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        return adapter;
    }


    /**
     * Takes over the selection and design ids posted by another screen. Nothing reloads here; the
     * next list query simply uses the new selection id.
     */
    @Subscribe
    public void onBudgetNoLoginEvent(DesignSelectIds ids) {
        selectMatID = ids.getfSelectMatID();
        projectID = ids.getfDesign1ID();
    }

    /**
     * Any AccountModelHolder event triggers a full refreshData; the holder's content is not read.
     */
    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder accountModelHolder) {
        refreshData();
    }


    //998
    private void init998List() {
        mRecyclerView998.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows a name, a line with brand and product counts, and a picture.
        budget998Adapter = new BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder>(R.layout.item_budget_998, budget998List) {
            @Override
            protected void convert(BaseViewHolder helper, BudgetTypeValueModel item) {

                // The tv_give marker shows only for code TD. getFCode is called without a null
                // check, so every 998 row needs a code.
                helper.setGone(R.id.tv_give, item.getFCode().equals("TD"));

                helper.setText(R.id.tv_name, item.getFValue());
                helper.setText(R.id.tv_total_money, "共" + NumberUtils.doubleProcessStr(item.getBrandNum()) + "个品牌，" + NumberUtils.doubleProcessStr(item.getMatNum()) + "款商品");

                ImageView imageView = helper.getView(R.id.iv_image);
                Glide.with(getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                        .into(imageView);
            }
        };

        budget998Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BudgetTypeValueModel item = (BudgetTypeValueModel) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                String fCode = item.getType();

                // Types 5 to 8 set the home-top 998 flag with its QuanBao flag off, then open the
                // detail screen in 998 mode with the 998 selection id. Other types do nothing.
                switch (fCode) {
                    case "5":
                    case "6":
                    case "7":
                    case "8": {
                        AccountHelper.setHomeTop998(true);
                        AccountHelper.setHomeTop998QuanBao(false);

                        MaterialsBudgetDetailActivity.start(getContext(), "998", fCode, item.getFValue(), item.getFCode(), selectMat998ID, true);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        mRecyclerView998.setNestedScrollingEnabled(false);
        mRecyclerView998.setAdapter(budget998Adapter);

        // The room list's parent is used only to build layout parameters. Because attachToRoot is
        // false, the view is attached only as this adapter's footer.
        View view999 = getLayoutInflater().inflate(R.layout.footer_quanbao, (ViewGroup) mRecyclerView.getParent(), false);

        ImageView imageView = view999.findViewById(R.id.iv_image_zzcg);
        // The footer icon is a fixed remote image, with the usual placeholder shown while it
        // loads.
        Glide.with(getContext())
                .load("https://static.decor-app.example/images/add/icon_ztcg.png")
                .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                .into(imageView);

        // Tapping anywhere in the footer block opens ZZCGActivity.
        view999.findViewById(R.id.ll_budget_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZZCGActivity.start(getContext());
            }
        });

        budget998Adapter.addFooterView(view999);


    }


    /**
     * Fetches the 998 rows and, from the same payload, stores design1ID and selectMat998ID, which
     * later 998 row taps pass on. Server errors are silent here, while the room lists show a
     * toast.
     */
    private void loadBudget998List() {
        if (budget998Call != null && !budget998Call.isCanceled()) {
            budget998Call.cancel();
        }

        budget998Call = ApiClient.get().appNetService().query998List();
        budget998Call.enqueue(new LoadingCallback<ApiResult<BudgetTypeModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeModel>> call, Response<ApiResult<BudgetTypeModel>> response) {
                super.onResponse(call, response);
                ApiResult<BudgetTypeModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        BudgetTypeModel model = result.data;
                        if (model != null) {
                            design1ID = model.getfDesign1ID();
                            selectMat998ID = model.getfSelectMatID();

                            List<BudgetTypeValueModel> list = model.getList();
                            budget998List.clear();
                            if (list != null && list.size() > 0) {
                                budget998List.addAll(list);
                            }
                            budget998Adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Registered here and unregistered in onDestroy(). The @Subscribe handlers touch adapters
        // that are only created in this method. A view made again finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (AccountHelper.isBiaoZhun()) {
            toolbarTitle.setText("自在装 · 一站筑家");
        } else {
            toolbarTitle.setText(R.string.app_name);
        }

        // Adapters are created before any load starts, because every callback notifies one of
        // them, and refreshData must run last for the same reason.
        initTopTypeList();
        init998List();
        initMaterialsList();
        initAdList();

        // Banner position 9 feeds the top buttons and position 0 feeds the ad list; the callback
        // discards results for any other position.
        loadBanners("9");
        loadBanners("0");

        refreshData();
    }

    /**
     * Uses a plain Callback rather than LoadingCallback, and onFailure is empty. An empty or
     * missing list keeps whatever was shown before.
     */
    private void loadBanners(String position) {

        ApiClient.get().appNetService().queryByBanner(position).enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {

                ApiResult<List<HomeBannerModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {

                        List<HomeBannerModel> list = result.data;
                        if (list != null && list.size() > 0) {
                            if ("0".equals(position)) {
                                adBanners.clear();
                                adBanners.addAll(list);
                                adAdapter.notifyDataSetChanged();
                            } else if ("9".equals(position)) {
                                topButtons.clear();
                                topButtons.addAll(list);

                                // The button adapter is built on the first non-empty result
                                // because its grid needs one column per button. Example: five
                                // buttons give one row of five columns. Later results keep the
                                // column count from that first build.
                                if (topButtonAdapter == null) {
                                    initTopButtons();
                                } else {
                                    topButtonAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Each ad image opens WebHasToolbarActivity with the banner's title and link.
     */
    private void initAdList() {
        mRecyclerViewAD.setLayoutManager(new LinearLayoutManager(getContext()));
        adAdapter = new BaseQuickAdapter<HomeBannerModel, BaseViewHolder>(R.layout.item_img_ad, adBanners) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBannerModel item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list))
                        .into(imageView);
            }
        };

        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBannerModel item = (HomeBannerModel) adapter.getItem(position);
                if (item != null) {
                    WebHasToolbarActivity.start(getContext(), item.getFTitle(), item.getFLink());
                }
            }
        });


        mRecyclerViewAD.setNestedScrollingEnabled(false);
        mRecyclerViewAD.setAdapter(adAdapter);
    }


    private void initTopButtons() {
        // The column count is topButtons.size() at creation. That is at least 1, since this runs
        // only after a non-empty result.
        mRecyclerViewTopBtn.setLayoutManager(new GridLayoutManager(getContext(), topButtons.size()));
        topButtonAdapter = new BaseQuickAdapter<HomeBannerModel, BaseViewHolder>(R.layout.item_home_top_btn, topButtons) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBannerModel item) {
                ImageView imageView = helper.getView(R.id.iv_img);

                Glide.with(getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                        .into(imageView);

                helper.setText(R.id.tv_name, item.getFTitle());
            }
        };

        topButtonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBannerModel item = (HomeBannerModel) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Routing goes by the button's display title, so any title not listed falls to
                // default and does nothing. Two of the titles open the same half-package web page
                // with the user id appended.
                switch (item.getFTitle()) {
                    case "门店": {
                        StoresListActivity.start(getContext());
                    }
                    break;
                    case "自己装": {
                        DecorateServiceZZZActivity.start(getContext());
                    }
                    break;
                    case "半包服务": {
                        BanBaoWebActivity.start(getContext(), "半包服务", "https://h5.decor-app.example/#/halfPackage?fUserID=" + AccountHelper.getUserId());
                    }
                    break;
                    case "半包399": {
                        BanBaoWebActivity.start(getContext(), "半包服务", "https://h5.decor-app.example/#/halfPackage?fUserID=" + AccountHelper.getUserId());
                    }
                    break;
                    case "装修公司": {
                        DecorateCompanyActivity.start(getContext());
                    }
                    break;
                    case "主材商城": {
                        MaterialMallDetailActivity.start(getContext(), "ff8080816165d3c6016168d1502f0236");
                    }
                    break;
                    // Sets the 998 home-top flag with its QuanBao flag on, the reverse of the 998
                    // list tap, before opening the full-package web page with the user id.
                    case "全包998": {
                        AccountHelper.setHomeTop998(true);
                        AccountHelper.setHomeTop998QuanBao(true);

                        QuanbaoWebActivity.start(getContext(), "全包998", "https://h5.decor-app.example/#/fullPackage?fUserID=" + AccountHelper.getUserId());
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        mRecyclerViewTopBtn.setNestedScrollingEnabled(false);
        mRecyclerViewTopBtn.setAdapter(topButtonAdapter);

    }

    @Override
    public void onDestroy() {
        if (materialsCall != null && !materialsCall.isCanceled()) {
            materialsCall.cancel();
        }
        if (touristBudgetCall != null && !touristBudgetCall.isCanceled()) {
            touristBudgetCall.cancel();
        }
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        if (budget998Call != null && !budget998Call.isCanceled()) {
            budget998Call.cancel();
        }
        if (selectMat998Call != null && !selectMat998Call.isCanceled()) {
            selectMat998Call.cancel();
        }
        if (budgetTypeCall != null && !budgetTypeCall.isCanceled()) {
            budgetTypeCall.cancel();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshDecorateEvent(RefreshDecorateEvent event) {

        pendingSwitchTop = event.isSwitchTopEvent();
        switchTopCode = event.getfCode();
        switchTopValue = event.getfValue();

        refreshData();
    }

    @Subscribe
    public void onSwitchTopEvent(CodePairHolder holder) {

        boolean hasSelected = false;
        for (BuildTypeModel model : buildTypes) {
            model.setChecked(false);
            if (model.getFCode().equals(holder.getfCode())) {
                model.setChecked(true);
                hasSelected = true;
            }
        }

        if (!hasSelected && buildTypes.size() > 0) {
            buildTypes.get(0).setChecked(true);
        }

        // Rebinding the row lets convert switch the lower area to the newly checked tab.
        topTypeAdapter.notifyDataSetChanged();

        if (holder.getfCode().equals("Q")) {
            customMode = true;
            loadCustomizedList(holder.getfValue());
        } else if (holder.getfCode().equals("998")) {

        } else {
            customMode = false;
            loadBuildingList(holder.getfCode(), holder.getfValue());
        }
    }

    private void initTopTypeList() {
        // The column count falls back to 4 while buildTypes is empty; loadBuildTypes replaces the
        // layout manager with 4 or 5 columns once data arrives.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getContext(), buildTypes.size() > 0 ? buildTypes.size() : 4));
        topTypeAdapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_decorate_top, buildTypes) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {

                // Binding the checked tab also switches the shared views under the row. The 998
                // tab shows the 998 header, list and icon; any other checked tab shows the room
                // header, list and icon. The screen therefore follows whichever tab convert last
                // bound as checked.
                if (item.isChecked()) {

                    int colorRes;
                    if (item.getFCode().equals("998")) {
                        rlJCSJ.setVisibility(View.GONE);
                        rl998.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mRecyclerView998.setVisibility(View.VISIBLE);

                        ivIcon998.setVisibility(View.VISIBLE);
                        ivIcon.setVisibility(View.GONE);

                        colorRes = R.color.color_1D88E6;
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mRecyclerView998.setVisibility(View.GONE);

                        rlJCSJ.setVisibility(View.VISIBLE);
                        rl998.setVisibility(View.GONE);


                        ivIcon998.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.VISIBLE);

                        colorRes = R.color.color_FF6600;
                    }

                    // The checked tab's underline and label take the highlight colour of its
                    // group, and unchecked tabs fall back to grey with no underline.
                    helper.setBackgroundColor(R.id.view_di_top, ContextCompat.getColor(getContext(), colorRes));
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), colorRes));
                    helper.setVisible(R.id.view_di_top, true);

                } else {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.gray_333));
                    helper.setVisible(R.id.view_di_top, false);
                }
                helper.setText(R.id.tv_name, item.getFValue());
            }
        };
        topTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every tab, checks the tapped one and rebinds the row so convert updates
                // colours and the lower area. It then loads the matching list the same way
                // onSwitchTopEvent does.
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);

                if (item != null) {
                    for (BuildTypeModel model : buildTypes) {
                        model.setChecked(false);
                    }

                    item.setChecked(true);

                    adapter.notifyDataSetChanged();

                    if (item.getFCode().equals("Q")) {
                        customMode = true;
                        loadCustomizedList(item.getFValue());
                    } else if (item.getFCode().equals("998")) {

                    } else {
                        customMode = false;
                        loadBuildingList(item.getFCode(), item.getFValue());
                    }
                }

            }
        });

        mRecyclerViewTop.setNestedScrollingEnabled(false);
        mRecyclerViewTop.setAdapter(topTypeAdapter);

        View view = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, DensityUtils.dp2px(getContext(), 10));
        view.setLayoutParams(layoutParams);
        topTypeAdapter.addFooterView(view);
    }

    /**
     * Calls switchBudget with code MD4202 and records the returned ids both in AccountHelper and
     * in the fields, then loads the 998 summary and list. Failures are ignored.
     */
    private void switchToTourist() {
        // Only guests are switched.
        if (AccountHelper.isLogined()) {
            return;
        }

        if (touristBudgetCall != null && !touristBudgetCall.isCanceled()) {
            touristBudgetCall.cancel();
        }

        touristBudgetCall = ApiClient.get().appNetService().switchBudget("MD4202");
        touristBudgetCall.enqueue(new Callback<ApiResult<SelectMatModel>>() {
            @Override
            public void onResponse(Call<ApiResult<SelectMatModel>> call, Response<ApiResult<SelectMatModel>> response) {
                ApiResult<SelectMatModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        SelectMatModel matModel = result.data;
                        if (matModel != null) {


                            // Storing the ids in AccountHelper lets the next refreshData pick up
                            // this guest selection id through getTouristSelectMatID.
                            AccountHelper.setTouristDesign1ID(matModel.getfDesign1ID());
                            AccountHelper.setTouristSelectMatID(matModel.getFSelectMatID());

                            selectMatID = matModel.getFSelectMatID();
                            projectID = matModel.getfProjectID();

                            // These loads start after selectMatID is updated, so the summary query
                            // already uses the new id.
                            load998Summary();
                            loadBudget998List();

                            // Example: a guest confirms a package other than MD4205 in the popup,
                            // and this response opens BudgetActivity once and clears the flag.
                            // With MD4205 the flag is cleared without opening it.
                            if (pendingBudgetJump) {
                                if (!packageCode.equals("MD4205")) {
                                    BudgetActivity.start(getContext());
                                }
                                pendingBudgetJump = false;
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<SelectMatModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the 998 header with the area line and the total amount, both formatted by
     * doubleProcessInt. It queries with selectMatID, not selectMat998ID.
     */
    private void load998Summary() {
        if (selectMat998Call != null && !selectMat998Call.isCanceled()) {
            selectMat998Call.cancel();
        }

        selectMat998Call = ApiClient.get().appNetService().querySelectMat998Top(selectMatID);
        selectMat998Call.enqueue(new LoadingCallback<ApiResult<SelecMat998Model>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<SelecMat998Model>> call, Response<ApiResult<SelecMat998Model>> response) {
                super.onResponse(call, response);

                ApiResult<SelecMat998Model> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        SelecMat998Model data = result.data;
                        if (data != null) {
                            // The area is shown as a whole number followed by the fixed rate text
                            // of the label.
                            tvTotalTitle998.setText("套内面积：" + NumberUtils.doubleProcessInt(data.getFArea()) + "㎡x998元/㎡");
                            tvTotalPrice998.setText(NumberUtils.doubleProcessInt(data.getFAmount()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Pending 998 list and 998 summary requests, each cancelled when reissued and in onDestroy.
     */
    private Call<ApiResult<BudgetTypeModel>> budget998Call;
    private Call<ApiResult<SelecMat998Model>> selectMat998Call;


    /**
     * Fills budgetTypes for the package popup. No adapter is notified because a new popup is built
     * from this list on each tap. A failed request leaves the previous entries, and a server error
     * shows its message.
     */
    private void loadBudgetTypes() {

        if (budgetTypeCall != null && !budgetTypeCall.isCanceled()) {
            budgetTypeCall.cancel();
        }

        budgetTypeCall = ApiClient.get().appNetService().queryByBudgetType();
        budgetTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        List<BuildTypeModel> list = data.data;
                        budgetTypes.clear();
                        if (list != null && list.size() > 0) {
                            budgetTypes.addAll(list);
                        }

                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }
}
