/*
 * Shows the budget breakdown of one budget item: a header with the item icon, a name ending in 预算
 * and a total amount, above a list of its material or labour rows. The caller passes a code,
 * title, icon URL, switch type and flag through start. initData reads them back and picks one of
 * four loaders. Each loader sends a Retrofit request for the selected material set, and its
 * callback fills the header and the list. Pending calls are held in fields, so a repeat load can
 * replace one and onDestroy can cancel them.
 */
package com.ixletia.zzzdzb.dwjz.halfPack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.ixletia.zzzdzb.widget.SpaceItemDecoration;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BudgetTypeDetail1Model;
import com.ixletia.zzzdzb.entity.BudgetTypeDetailSpaceModel;
import com.ixletia.zzzdzb.entity.HydropowerWagesModel;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectBudgetActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initData; the switch value is an int extra, the auxiliary
     * value a boolean, and the rest are strings.
     */
    private static final String KEY_TITLE = "extra_title";
    private static final String KEY_CODE = "extra_code";
    private static final String KEY_ICON_URL = "EXTRA_ICON_URL";
    private static final String KEY_SWITCH = "EXTRA_SWITCH";
    private static final String KEY_FLAG = "EXTRA_FLAG";
    private static final String KEY_AUXILIARY = "EXTRA_AUXILIARY";

    /**
     * Flag values used when the switch type is 2. Flags 0 and 1 choose the two space endpoints.
     * Any other flag goes to loadWages, which maps 3, 4 and 5 to their own endpoints and sends
     * every other value, including 6, to queryMatRel.
     */
    public final static String MODE_SPACE = "0";
    public final static String MODE_SPACE1 = "1";
    // Space mode flags of MaterialsBudgetActivity's worker and auxiliary rows.
    public final static String MODE_HYDROPOWER_WAGES = "3";
    public final static String MODE_PROTECT_AUXILIARY = "4";
    public final static String MODE_EARTH_WAGES = "5";
    public final static String MODE_MAT_REL = "6";


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Selected material set ID sent with every request; initData takes it from the logged-in
     * account, or from the tourist selection when there is no account.
     */
    private String matId;

    private String iconUrl;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * First element of the flat-list response; its name and amount fill the header.
     */
    private BudgetTypeDetail1Model budgetDetail;

    /**
     * Backing list of detailAdapter; loadDetail refills it in place and then notifies the adapter,
     * so this same list instance must be kept.
     */
    private List<BudgetTypeDetail1Model.ListBean> detailList = new ArrayList<>();
    private BaseQuickAdapter<BudgetTypeDetail1Model.ListBean, BaseViewHolder> detailAdapter;

    /**
     * 1 for the flat list and 2 for the space or wages views; initData uses 1 when the extra is
     * missing and loads nothing for any other value.
     */
    private int switchType;

    /**
     * Response of the space endpoints; its top-level groups are copied into spaceList, which backs
     * spaceAdapter, rebuilt after each successful load.
     */
    private BudgetTypeDetailSpaceModel spaceModel;
    private List<BudgetTypeDetailSpaceModel.ListBeanX> spaceList = new ArrayList<>();
    private BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX, BaseViewHolder> spaceAdapter;

    public static void start(Context context, String title, String code, String url, int switchType, String flag){
        // Same as the seven-argument start with auxiliary false, so the rows of flag 5 are
        // labelled as wages.
        start(context, title, code, url, switchType, flag, false);
    }

    /**
     * auxiliary: the rows of an earth-wages breakdown (flag "5") are auxiliary materials priced per
     * unit, not wages.
     */
    public static void start(Context context, String title, String code, String url, int switchType, String flag, boolean auxiliary){
        Intent starter = new Intent(context, ProjectBudgetActivity.class);
        starter.putExtra(KEY_CODE, code);
        starter.putExtra(KEY_TITLE, title);
        starter.putExtra(KEY_ICON_URL, url);
        starter.putExtra(KEY_SWITCH, switchType);
        starter.putExtra(KEY_FLAG, flag);
        starter.putExtra(KEY_AUXILIARY, auxiliary);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_budget;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        String code = getIntent().getStringExtra(KEY_CODE);
        iconUrl = getIntent().getStringExtra(KEY_ICON_URL);
        switchType = getIntent().getIntExtra(KEY_SWITCH, 1);
        // Replaces the field default MODE_SPACE. When no flag extra was passed this is null, and
        // with switch type 2 a null flag matches neither space mode, reaches loadWages and takes
        // its queryMatRel branch.
        flag = getIntent().getStringExtra(KEY_FLAG);

        AccountModel model = AccountHelper.getAccountModel();
        matId = model != null ? model.getFSelectMatID() : AccountHelper.getTouristSelectMatID();

        // 1: flat material list, 2: budget grouped by space (flag picks the endpoint)
        if(switchType == 1){
            // The adapter must exist before loadDetail, because that callback only refills
            // detailList and calls notifyDataSetChanged on detailAdapter.
            setupDetailAdapter();
            loadDetail(code);
        } else if(switchType == 2){
            if(MODE_SPACE.equals(flag)){
                loadSpaceDetail(code);
            } else if(MODE_SPACE1.equals(flag)){
                loadSpace1Detail(code);
            } else {
                loadWages(code);
            }
        }

    }

    /**
     * Declared after initData but initialized at construction, so it is set before initData runs
     * and overwrites it.
     */
    private String flag = MODE_SPACE;

    /**
     * Shared by both space loaders, so starting either one cancels a pending request of the other.
     */
    Call<ApiResult<BudgetTypeDetailSpaceModel>> spaceCall;

    private Call<ApiResult<HydropowerWagesModel>> wagesCall;

    private void loadSpaceDetail(String code) {

        // Drops an unfinished earlier request so its callback cannot overwrite this load's
        // results; the new call then takes its place in spaceCall.
        if(spaceCall != null && !spaceCall.isCanceled()){
            spaceCall.cancel();
        }
        spaceCall = ApiClient.get().appNetService().budgetTypeDetailSpaceJZ(matId, code);
        spaceCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeDetailSpaceModel>>(this){
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeDetailSpaceModel>> call, Response<ApiResult<BudgetTypeDetailSpaceModel>> response) {
                // Lets LoadingCallback run its own response handling before any view is touched.
                super.onResponse(call, response);

                // A null body, as Retrofit gives for a non-2xx response, leaves the screen
                // unchanged with no toast; an unsuccessful result shows the server message
                // instead.
                ApiResult<BudgetTypeDetailSpaceModel> result = response.body();
                if(result != null){
                    if(result.isSuccess()){

                        spaceModel = result.data;
                        // A success without data returns early and leaves the header empty.
                        if(spaceModel == null){
                            return;
                        }

                        // Example: a space named 客厅 is shown as 客厅预算.
                        tvName.setText(spaceModel.getFSpace() + "预算");
                        tvPrice.setText(NumberUtils.doubleProcessStr(spaceModel.getFAmount()));

                        // The icon is loaded only once a successful response with data arrives, so
                        // a failed load shows no icon.
                        Glide.with(ProjectBudgetActivity.this).load(iconUrl).into(ivIcon);

                        List<BudgetTypeDetailSpaceModel.ListBeanX> list = spaceModel.getList();
                        // An empty or missing group list never builds spaceAdapter, so the list
                        // area stays empty even though the header is filled.
                        if(list != null && list.size() > 0){
                            spaceList.clear();
                            spaceList.addAll(list);

                            // Builds a new adapter and layout manager on each call, both bound to
                            // spaceList.
                            setupSpaceAdapter();
                        }

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void loadSpace1Detail(String code) {

        if(spaceCall != null && !spaceCall.isCanceled()){
            spaceCall.cancel();
        }
        // Identical to loadSpaceDetail except for this endpoint, which flag 1 selects; because
        // both loaders share spaceCall, the two can never be pending at once.
        spaceCall = ApiClient.get().appNetService().budgetTypeDetailSpace1JZ(matId, code);
        spaceCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeDetailSpaceModel>>(this){
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeDetailSpaceModel>> call, Response<ApiResult<BudgetTypeDetailSpaceModel>> response) {
                super.onResponse(call, response);

                ApiResult<BudgetTypeDetailSpaceModel> result = response.body();
                if(result != null){
                    if(result.isSuccess()){

                        spaceModel = result.data;
                        if(spaceModel == null){
                            return;
                        }

                        tvName.setText(spaceModel.getFSpace() + "预算");
                        tvPrice.setText(NumberUtils.doubleProcessStr(spaceModel.getFAmount()));

                        Glide.with(ProjectBudgetActivity.this).load(iconUrl).into(ivIcon);

                        List<BudgetTypeDetailSpaceModel.ListBeanX> list = spaceModel.getList();
                        if(list != null && list.size() > 0){
                            spaceList.clear();
                            spaceList.addAll(list);

                            setupSpaceAdapter();
                        }

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Worker and auxiliary breakdowns: the flag picks the call, the header shows the name and the
     * amount, each row its quantity, price (labour for wages, unit price for materials) and gifts.
     */
    private void loadWages(String code) {
        // Picks the row label: true for flag 3, and for flag 5 unless the auxiliary extra is true.
        // Example: flag 5 with auxiliary true gives false, so rows read 单价; flag 4 and the
        // queryMatRel flags also give false.
        final boolean wages = MODE_HYDROPOWER_WAGES.equals(flag) || (MODE_EARTH_WAGES.equals(flag) && !getIntent().getBooleanExtra(KEY_AUXILIARY, false));
        Call<ApiResult<HydropowerWagesModel>> call;
        // Every branch returns the same HydropowerWagesModel shape, so one callback and one row
        // layout serve all four endpoints.
        if (MODE_HYDROPOWER_WAGES.equals(flag)) {
            call = ApiClient.get().appNetService().queryHydropowerWagesList(matId, code);
        } else if (MODE_PROTECT_AUXILIARY.equals(flag)) {
            call = ApiClient.get().appNetService().queryProtectAuxiliaryList(matId, code);
        } else if (MODE_EARTH_WAGES.equals(flag)) {
            call = ApiClient.get().appNetService().queryEarthWagesList(matId, code);
        } else {
            call = ApiClient.get().appNetService().queryMatRel(matId, code);
        }
        // Stored only so that onDestroy can cancel it.
        wagesCall = call;
        call.enqueue(new LoadingCallback<ApiResult<HydropowerWagesModel>>(this){
            @Override
            public void onResponse(Call<ApiResult<HydropowerWagesModel>> call, Response<ApiResult<HydropowerWagesModel>> response) {
                super.onResponse(call, response);
                ApiResult<HydropowerWagesModel> result = response.body();
                if(result != null){
                    if(result.isSuccess()){
                        Glide.with(ProjectBudgetActivity.this).load(iconUrl).into(ivIcon);
                        tvName.setText(result.data.getFValue() + "预算");
                        tvPrice.setText(NumberUtils.doubleProcessStr(result.data.getFAmount()));
                        // The list is wired up inside the callback, so the layout manager, the
                        // 20-unit spacing and the adapter exist only after a successful response;
                        // a failed load leaves the RecyclerView with no adapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(ProjectBudgetActivity.this));
                        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
                        // Rows come straight from the response list rather than a field list, so
                        // no later load refreshes this adapter.
                        recyclerView.setAdapter(new BaseQuickAdapter<HydropowerWagesModel.ListBean, BaseViewHolder>(R.layout.item_project_budget, result.data.getList()) {
                            @Override
                            protected void convert(BaseViewHolder helper, HydropowerWagesModel.ListBean item) {
                                Glide.with(ProjectBudgetActivity.this).load(item.getFUrl()).into((ImageView) helper.getView(R.id.iv_img));
                                helper.setText(R.id.tv_name, item.getFMatName());
                                helper.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                                // The label comes from the wages flag, and the price is given per
                                // the row's own unit name, which follows 元/.
                                helper.setText(R.id.tv_detail, (wages ? "工钱：" : "单价：") + NumberUtils.doubleProcessStr(item.getFPrice()) + "元/" + item.getFUnitName());
                                helper.setText(R.id.tv_num, "数量：" + NumberUtils.doubleProcessStrDouble(item.getFQuantity()) + item.getFUnitName());
                                StringBuilder gifts = new StringBuilder();
                                if (item.getList() != null) {
                                    for (HydropowerWagesModel.ListBean.GiveBean give : item.getList()) {
                                        // The first gift gets the prefix 赠送： and each later one
                                        // the separator 、, so gifts A with quantity 2 and B with
                                        // quantity 1 read 赠送：A×2、B×1.
                                        gifts.append(gifts.length() == 0 ? "赠送：" : "、").append(give.getFMatName()).append("×").append(give.getfQuantity());
                                    }
                                }
                                helper.setText(R.id.tv_give, gifts);
                                // Hides the gift line when the gift list is null or empty; rows
                                // are reused, so visibility must be set on every bind.
                                helper.setGone(R.id.tv_give, gifts.length() > 0);
                            }
                        });
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private Call<ApiResult<List<BudgetTypeDetail1Model>>> detailCall;

    /**
     * Flat-list mode: one row per material with 20-unit spacing. A tap opens GoodsDetailActivity
     * with TYPE_EIGHT as the last argument, the same value space mode passes.
     */
    private void setupDetailAdapter() {

        // Runs before any data arrives; the list starts empty and loadDetail fills it later.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        detailAdapter = new BaseQuickAdapter<BudgetTypeDetail1Model.ListBean, BaseViewHolder>(R.layout.item_project_budget, detailList) {
            @Override
            protected void convert(BaseViewHolder helper, BudgetTypeDetail1Model.ListBean item) {
                RoundedImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(ProjectBudgetActivity.this).load(item.getFUrl()).into(ivImg);
                helper.setText(R.id.tv_name, item.getFMatName());
                helper.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                // Shows the labour price (FPrice3) and the material price (FPrice4) side by side,
                // each per the row's own unit.
                helper.setText(R.id.tv_detail, "工钱：" + NumberUtils.doubleProcessStr(item.getFPrice3()) + "元/" + item.getFUnit() + "    料钱：" + NumberUtils.doubleProcessStr(item.getFPrice4()) + "元/" + item.getFUnit());
                helper.setText(R.id.tv_num, "数量：" + NumberUtils.doubleProcessStrDouble(item.getFQuantity()) + item.getFUnit());
            }
        };
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and the null check then
                // ignores the tap.
                BudgetTypeDetail1Model.ListBean item = (BudgetTypeDetail1Model.ListBean) adapter.getItem(position);
                if(item != null){
                    GoodsDetailActivity.start(
                            ProjectBudgetActivity.this,
                            item.getFMatName(),
                            item.getFMatID(),
                            item.getFSelectMatDetailID(),
                            GoodsDetailActivity.TYPE_EIGHT);
                }
            }
        });
        // Turns nested scrolling off, so this list does not dispatch its scrolling to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(detailAdapter);
    }

    private void loadDetail(String code) {

        // Same cancel-and-replace rule as the space loaders, applied to its own detailCall field.
        if(detailCall != null && !detailCall.isCanceled()){
            detailCall.cancel();
        }
        detailCall = ApiClient.get().appNetService().budgetTypeDetail1JZ(matId, code);
        detailCall.enqueue(new LoadingCallback<ApiResult<List<BudgetTypeDetail1Model>>>(this){
            @Override
            public void onResponse(Call<ApiResult<List<BudgetTypeDetail1Model>>> call, Response<ApiResult<List<BudgetTypeDetail1Model>>> response) {
                super.onResponse(call, response);

                ApiResult<List<BudgetTypeDetail1Model>> result = response.body();
                if(result != null){
                    if(result.isSuccess()){
                        List<BudgetTypeDetail1Model> models = result.data;
                        if(models != null && models.size() > 0){

                            // Only the first model of the response is shown and any further
                            // elements are ignored; an empty or null response list leaves the
                            // screen untouched.
                            budgetDetail = models.get(0);
                            Glide.with(ProjectBudgetActivity.this).load(iconUrl).into(ivIcon);
                            tvName.setText(budgetDetail.getFValue() + "预算");
                            tvPrice.setText(NumberUtils.doubleProcessStr(budgetDetail.getFAmount()));

                            List<BudgetTypeDetail1Model.ListBean> list = budgetDetail.getList();
                            // An empty item list keeps the previous rows, because detailList is
                            // cleared only when new rows replace them.
                            if(list != null && list.size() > 0){
                                detailList.clear();
                                detailList.addAll(list);

                                detailAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    private void setupSpaceAdapter(){

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each group row uses item_project_budget2, which holds its own RecyclerView for the
        // group's materials.
        spaceAdapter = new BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX, BaseViewHolder>(R.layout.item_project_budget2, spaceList) {
            @Override
            protected void convert(BaseViewHolder helper, BudgetTypeDetailSpaceModel.ListBeanX item) {
                helper.setText(R.id.tv_name, item.getFZLName());
                helper.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFAmount()) + "元");

                List<BudgetTypeDetailSpaceModel.ListBeanX.ListBean> list = item.getList();
                // When the group has no materials, the inner list's adapter is set to null, so a
                // reused row does not keep showing the previous group's materials.
                if(list != null && list.size() > 0){

                    // This local variable hides the activity field; from here on, recyclerView
                    // means the inner list of this row.
                    RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ProjectBudgetActivity.this));
                    // Row views are reused, and each addItemDecoration call stacks another
                    // divider. The tag marks an inner list that already has a divider, so each
                    // view gets one divider at most.
                    if(recyclerView.getTag(R.id.recycler_view) == null){
                        recyclerView.addItemDecoration(new DividerItemDecoration(ProjectBudgetActivity.this, DividerItemDecoration.VERTICAL));
                        recyclerView.setTag(R.id.recycler_view, Boolean.TRUE);
                    }
                    // A new inner adapter is built on every bind, so the inner list always shows
                    // the current group's materials.
                    BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX.ListBean, BaseViewHolder> detailAdapter = new BaseQuickAdapter<BudgetTypeDetailSpaceModel.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_project_budget, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, BudgetTypeDetailSpaceModel.ListBeanX.ListBean item) {
                            RoundedImageView ivImg = helper.getView(R.id.iv_img);
                            Glide.with(ProjectBudgetActivity.this).load(item.getFUrl()).into(ivImg);
                            helper.setText(R.id.tv_name, item.getFMatName());
                            helper.setText(R.id.tv_price, "¥" + NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                            // Unlike the flat list, both prices here are labelled per ㎡ whatever
                            // the row's unit, while the quantity uses getFUnit.
                            helper.setText(R.id.tv_detail, "工钱：" + NumberUtils.doubleProcessStr(item.getFPrice3()) + "元/㎡    料钱：" + NumberUtils.doubleProcessStr(item.getFPrice4()) + "元/㎡");
                            helper.setText(R.id.tv_num, "数量：" + NumberUtils.doubleProcessStrDouble(item.getFQuantity()) + item.getFUnit());
                        }
                    };
                    detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            BudgetTypeDetailSpaceModel.ListBeanX.ListBean item = (BudgetTypeDetailSpaceModel.ListBeanX.ListBean) adapter.getItem(position);
                            if(item != null){
                                GoodsDetailActivity.start(
                                        ProjectBudgetActivity.this,
                                        item.getFMatName(),
                                        item.getFMatID(),
                                        item.getFSelectMatDetailID(),
                                        GoodsDetailActivity.TYPE_EIGHT);
                            }
                        }
                    });
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(detailAdapter);
                } else {
                    ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(null);
                }
            }
        };
        // Nested scrolling is turned off on the outer list as well, the same as on each inner
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(spaceAdapter);
    }

    /**
     * Cancels pending requests so their callbacks do not update views after destroy.
     */
    @Override
    protected void onDestroy() {
        // Each call is checked for null because only the loader chosen in initData ever sets its
        // field.
        if(detailCall != null && !detailCall.isCanceled()){
            detailCall.cancel();
        }
        if(spaceCall != null && !spaceCall.isCanceled()){
            spaceCall.cancel();
        }
        if(wagesCall != null && !wagesCall.isCanceled()){
            wagesCall.cancel();
        }
        super.onDestroy();
    }
}
