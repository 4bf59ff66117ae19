/*
 * Shows a budget breakdown screen. It picks one of five list queries from the launch extras, loads
 * a MaterialsModel through Retrofit, and fills a header total and a RecyclerView of rows. Three
 * fields set from the extras (customized, type and quanwuMode) then decide which request runs,
 * which bottom views show, how each row is drawn and where a row tap leads. initRecyclerView must
 * run before any load so that handleResponse finds the adapter ready. A single call field holds
 * the request in flight; each loader cancels it before starting another, and onDestroy cancels it
 * last.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.ixletia.zzzdzb.widget.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.MaterialsListItemModel;
import com.ixletia.zzzdzb.entity.MaterialsModel;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 页面描述：用于物料预算
 */

public class MaterialsBudgetActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_xiaoqu_content)
    TextView tvXiaoquContent;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_bottom_di)
    View viewBottomDi;
    @BindView(R.id.view_bottom_space)
    View viewBottomSpace;

    /**
     * Page title from the launch extra. Row taps in customized mode also reuse it as the prefix of
     * the title passed to MaterialsCollectActivity.
     */
    private String title;

    private String iconUrl;

    /**
     * Id sent with every list query. It comes from the signed-in account, or from the tourist
     * store when no account model is saved.
     */
    private String selectMatId;

    /**
     * Launch type code, null when started through the flag overload. It selects the query in
     * initData, the row label in convert and the detail screen in the row click handler.
     */
    private String type;

    /**
     * When true, rows use the picture layout with expandable children and row taps do nothing.
     * Only types X and TA set it true.
     */
    private boolean quanwuMode;

    /**
     * Backing list handed to the adapter at construction. handleResponse clears and refills it in
     * place, so the adapter keeps seeing the same list object.
     */
    List<MaterialsModel.ListBean> items = new ArrayList<>();

    private BaseQuickAdapter<MaterialsModel.ListBean, BaseViewHolder> adapter;

    /**
     * The one request in flight, shared by every loader and by onDestroy so that it can be
     * cancelled from either place.
     */
    private Call<ApiResult<MaterialsModel>> call;

    private boolean customized = false; // 自定义

    /**
     * @param context
     * @param title   页面标题
     * @param iconUrl 图片链接地址
     * @param type    类型
     */
    public static void start(Context context, String title, String iconUrl, String type) {
        // initData reads these extras back by the same keys, so the keys must match exactly,
        // including their mixed case.
        Intent intent = new Intent(context, MaterialsBudgetActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("EXTRA_ICON_URL", iconUrl);
        intent.putExtra("EXTRA_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param title   页面标题
     * @param iconUrl 图片链接地址
     */
    public static void start(Context context, String title, String iconUrl, boolean flag) {
        // Sets EXTRA_FLAG and not EXTRA_TYPE. Type is then null; initData reads it only when set,
        // so with flag false nothing loads.
        Intent intent = new Intent(context, MaterialsBudgetActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("EXTRA_ICON_URL", iconUrl);
        intent.putExtra("EXTRA_FLAG", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materials_bugget;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        // The extras must be read before the loaders run, since the loaders and the branches below
        // depend on type and customized.
        title = getIntent().getStringExtra("extra_title");
        iconUrl = getIntent().getStringExtra("EXTRA_ICON_URL");
        type = getIntent().getStringExtra("EXTRA_TYPE");
        customized = getIntent().getBooleanExtra("EXTRA_FLAG", false);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            // The header label becomes the title plus a fixed suffix. With no title, only the
            // screen title changes and tvTotalTitle is left as it is.
            tvTotalTitle.setText(title + "金额");
        } else {
            setTitle("预算");
        }

        // The adapter is created here, before any request is enqueued, so a response can never
        // arrive before the adapter exists.
        initRecyclerView();
        AccountModel account = AccountHelper.getAccountModel();
        if (account != null) {
            selectMatId = account.getFSelectMatID();
        } else {
            selectMatId = AccountHelper.getTouristSelectMatID();
        }
        // customized is checked first, so a flag launch never looks at type. A type code not
        // matched below loads nothing and leaves the list empty.
        if (customized) {
            loadCustomizedList();
        } else if (type != null) {
            // F and U share the auxiliary query. Only F keeps the bottom bar and its two spacer
            // views visible.
            if (type.equals("F") || type.equals("U")) {
                loadAuxiliaryList();
                if (type.equals("F")) {
                    llBottom.setVisibility(View.VISIBLE);
                    viewBottomDi.setVisibility(View.VISIBLE);
                    viewBottomSpace.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                    viewBottomDi.setVisibility(View.GONE);
                    viewBottomSpace.setVisibility(View.GONE);
                }
            } else if (type.equals("G")) { //工人
                loadWagesList();
                llBottom.setVisibility(View.GONE);
                viewBottomDi.setVisibility(View.GONE);
                viewBottomSpace.setVisibility(View.GONE);
            } else if (type.equals("X")) { //小区物料
                loadVillageList();
                llBottom.setVisibility(View.GONE);
                viewBottomDi.setVisibility(View.GONE);
                viewBottomSpace.setVisibility(View.GONE);
                quanwuMode = true;
                tvXiaoquContent.setVisibility(View.VISIBLE);
            } else if (type.equals("TE") || type.equals("TD") || type.equals("TA") || type.equals("TF")) {
                // Of the four T codes, only TA draws rows in the picture layout.
                if (type.equals("TE") || type.equals("TD") || type.equals("TF")) {
                    quanwuMode = false;
                } else {
                    quanwuMode = true;
                }
                loadManageList();
                llBottom.setVisibility(View.GONE);
                viewBottomDi.setVisibility(View.GONE);
                viewBottomSpace.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null body does nothing and a failed result shows its message as a toast. On success with
     * data, the header icon and total are set. Rows are replaced only when the server sends at
     * least one. An empty or null list keeps the previous rows even though the total is updated.
     */
    private void handleResponse(Response<ApiResult<MaterialsModel>> response) {
        ApiResult<MaterialsModel> result = response.body();
        if (result != null) {
            if (result.isSuccess()) {
                MaterialsModel data = result.data;
                if (data != null) {
                    Glide.with(this).load(iconUrl).into(ivIcon);
                    tvTotalPrice.setText(NumberUtils.doubleProcessStr(data.getFAmount()));
                    List<MaterialsModel.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.showShort(result.getMsg());
            }
        }
    }

    /**
     * Every loader follows this pattern. It cancels the prior request, enqueues its own query with
     * selectMatId and type, and passes the response to handleResponse.
     */
    private void loadWagesList() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryWagesList(selectMatId, type);
        call.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                // The parent callback handles the response first, before the list is applied.
                super.onResponse(call, response);
                handleResponse(response);
            }
        });
    }

    /**
     * Same cancel-then-enqueue pattern, using the village query.
     */
    private void loadVillageList() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryVillageList(selectMatId, type);
        call.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);
                handleResponse(response);
            }
        });
    }

    /**
     * Same pattern, using the manage query for the four T codes.
     */
    private void loadManageList() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryManageList(selectMatId, type);
        call.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);
                handleResponse(response);
            }
        });
    }

    /**
     * Same pattern, using the auxiliary query shared by F and U.
     */
    private void loadAuxiliaryList() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryAuxiliaryList(selectMatId, type);
        call.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);
                handleResponse(response);
            }
        });
    }


    /**
     * Builds the outer list. Each row is drawn in one of two layouts chosen by quanwuMode, and the
     * picture layout hosts a nested RecyclerView of child items.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));

        adapter = new BaseQuickAdapter<MaterialsModel.ListBean, BaseViewHolder>(R.layout.item_materials_budget_expend, items) {
            // Sets up the nested list inside one row and returns its adapter so the expand toggle
            // can refresh it. A new layout manager and adapter are made on every bind. The adapter
            // holds the given list by reference, so later changes to that list show after
            // notifyDataSetChanged.
            private BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> createChildAdapter(BaseViewHolder helper,
                                                                                                List<MaterialsListItemModel> list) {
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(MaterialsBudgetActivity.this));
                BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> adapter = new BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder>(
                        R.layout.item_materialsbudget_expend_child, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, MaterialsListItemModel item) {
                        // Child rows always hide the scan button. Their amounts use the integer
                        // formatter, unlike the decimal formatter used on parent rows.
                        helper.setGone(R.id.btn_scan, false);
                        helper.setText(R.id.tv_title, item.getFMatName());
                        helper.setText(R.id.tv_fAmount, NumberUtils.doubleProcessStrInt(item.getFAmount()) + "元");
                    }
                };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A child tap opens GoodsDetailActivity with the child's name, material id
                        // and detail id.
                        MaterialsListItemModel model = (MaterialsListItemModel) adapter.getItem(position);
                        if (model != null) {
                            // The trailing TYPE_SIX is passed through unchanged to GoodsDetailActivity.
                            GoodsDetailActivity.start(MaterialsBudgetActivity.this, model.getFMatName(), model.getFMatID(), model.getFSelectMatDetailID(), GoodsDetailActivity.TYPE_SIX);
                        }
                    }
                });
                // Nested scrolling is off so that the outer list handles scrolling.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                return adapter;
            }

            @Override
            protected void convert(BaseViewHolder helper, MaterialsModel.ListBean item) {
                if (quanwuMode) {
                    // Picture-mode rows hide the budget block and show the image block. If the
                    // picture fails to load, the default drawable is shown instead.
                    helper.setGone(R.id.ll_budget, false);
                    helper.setGone(R.id.rll_quanwu, true);
                    helper.setText(R.id.tv_name2, item.getFValue());
                    helper.setText(R.id.tv_total_money2, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                    ImageView iv_image = helper.getView(R.id.iv_image2);
                    Glide.with(MaterialsBudgetActivity.this)
                            .load(item.getFUrl())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.img_default_zfx))
                            .into(iv_image);

                    // children is what the child adapter displays. allChildren keeps the full set
                    // so a collapsed row can be refilled. allChildren is rebuilt from item.getList()
                    // on every bind, and children too while the row is open.
                    List<MaterialsListItemModel> children = new ArrayList<>();
                    children.clear();
                    final List<MaterialsListItemModel> allChildren = new ArrayList<>();
                    allChildren.clear();

                    // Example: with three children and isClose false, both lists hold three. With
                    // isClose true, children starts empty while allChildren still holds three,
                    // ready for reopening.
                    List<MaterialsListItemModel> itemList = item.getList();
                    if (itemList != null && itemList.size() > 0) {
                        if (!item.isClose()) {
                            children.addAll(itemList);
                        }
                        allChildren.addAll(itemList);
                    }
                    // One icon for a closed row and the other for an open one.
                    helper.setImageResource(R.id.iv_expend,
                            item.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);
                    final BaseQuickAdapter<MaterialsListItemModel, BaseViewHolder> childAdapter = createChildAdapter(helper,
                            children);
                    // 展开收起
                    helper.setOnClickListener(R.id.iv_expend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The open or closed state is stored on the model through setClose, so
                            // it survives rebinds and scrolling. The shown list is changed in
                            // place, then the child adapter is refreshed and the icon redrawn.
                            if (!item.isClose()) {
                                item.setClose(true);
                                children.clear();
                            } else {
                                item.setClose(false);
                                children.clear();
                                children.addAll(allChildren);
                            }
                            childAdapter.notifyDataSetChanged();
                            helper.setImageResource(R.id.iv_expend,
                                    item.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);
                        }
                    });
                } else {
                    // Budget-mode rows hide the image block and show the name, amount, gift label
                    // and picture.
                    helper.setGone(R.id.ll_budget, true);
                    helper.setGone(R.id.rll_quanwu, false);
                    // An empty fGive hides the gift label and colors the amount with one color. A
                    // non-empty fGive shows it in parentheses and uses the other color.
                    if (TextUtils.isEmpty(item.getfGive())) { //是否赠送
                        helper.setGone(R.id.tv_give, false);
                        helper.setTextColor(R.id.tv_total_money, ContextCompat.getColor(MaterialsBudgetActivity.this, R.color.color_FF6600));
                    } else {
                        helper.setGone(R.id.tv_give, true);
                        helper.setText(R.id.tv_give, "（" + item.getfGive() + "）");
                        helper.setTextColor(R.id.tv_total_money, ContextCompat.getColor(MaterialsBudgetActivity.this, R.color.color_8BC24A));
                    }

                    // TD always shows the fixed gift label, overriding the check above. The amount
                    // color still follows fGive.
                    if ("TD".equals(type)) {
                        helper.setGone(R.id.tv_give, true);
                        helper.setText(R.id.tv_give, "（赠送）");
                    }

                    // Builds a two-digit index prefix from the row position. Position 0 gives
                    // "01/", position 9 gives "10/" and position 99 gives "100/".
                    String str = "";
                    if ((helper.getPosition() + 1) < 10) {
                        str = "0";
                        str += String.valueOf(helper.getPosition() + 1);
                    } else {
                        str += String.valueOf(helper.getPosition() + 1);
                    }
                    str += "/";

                    // A customized row appends its space, a dash and its series name, and drops
                    // the space part and dash when the space is empty. For the four T codes the
                    // label is FValue alone, discarding the index. Other types keep the index
                    // before FValue.
                    if (customized) {
                        str = str + (TextUtils.isEmpty(item.getfSpace()) ? "" : (item.getfSpace() + "-")) + item.getfSeriesName();
                    } else {
                        if (type.equals("TE") || type.equals("TD") || type.equals("TA") || type.equals("TF")) {
                            str = item.getFValue();
                        } else {
                            str = str + item.getFValue();
                        }
                    }

                    helper.setText(R.id.tv_name, str);
                    helper.setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                    ImageView iv_image = helper.getView(R.id.iv_image);
                    // Same fallback drawable as the picture layout when the image fails to load.
                    Glide.with(MaterialsBudgetActivity.this)
                            .load(item.getFUrl())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.img_default_zfx))
                            .into(iv_image);
                }
            }
        };

        // Row taps do nothing in picture mode. A customized row opens MaterialsCollectActivity in
        // add-order style. Otherwise the type code is turned into a number that picks the next
        // screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialsModel.ListBean listBean = (MaterialsModel.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    if (!quanwuMode) {
                        if (customized) {
                            MaterialsCollectActivity.start(MaterialsBudgetActivity.this, title + "预算", listBean.getfSelectMatDetailID(), listBean.getfMatID(), MaterialsCollectActivity.STYLE_ADD_ORDER);
                        } else {
                            // typeInt starts at 1, so F keeps 1 through its empty case. The
                            // mapping is G→0, F→1, U→2, TE→3, TD→4, TA→5, and -1 for any other
                            // code such as TF.
                            int typeInt = 1;
                            switch (type) {
                                case "F":
                                    break;
                                case "G":
                                    typeInt = 0;
                                    break;
                                case "U":
                                    typeInt = 2;
                                    break;
                                case "TA":
                                    typeInt = 5;
                                    break;
                                case "TD":
                                    typeInt = 4;
                                    break;
                                case "TE":
                                    typeInt = 3;
                                    break;
                                default:
                                    typeInt = -1;
                                    break;
                            }
                            // Only 0, 1 and 2 have their own cases. 3, 4, 5 and -1 all go to the
                            // default and open GoodsServiceDetailActivity with the row's detail
                            // and material ids.
                            switch (typeInt) {
                                case 0:
                                    // Wages rows open ProjectBudgetActivity only for row types 3
                                    // and 4; a tap on any other row type does nothing.
                                    if ("3".equals(listBean.getType())) {
                                        ProjectBudgetActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getFCode(), listBean.getFUrl(), 2, ProjectBudgetActivity.MODE_HYDROPOWER_WAGES);
                                    } else if ("4".equals(listBean.getType())) {
                                        ProjectBudgetActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getFCode(), listBean.getFUrl(), 2, ProjectBudgetActivity.MODE_EARTH_WAGES);
                                    }
                                    break;
                                case 1:
                                case 2:
                                    // "F" and "U" share this mapping. Types "1", "10" and any
                                    // unlisted value open with MODE_PROTECT_AUXILIARY. "2" opens with
                                    // MODE_EARTH_WAGES and the extra true. "11" opens with MODE_MAT_REL.
                                    if ("1".equals(listBean.getType()) || "10".equals(listBean.getType())) {
                                        ProjectBudgetActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getFCode(), listBean.getFUrl(), 2, ProjectBudgetActivity.MODE_PROTECT_AUXILIARY);
                                    } else if ("2".equals(listBean.getType())) {
                                        ProjectBudgetActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getFCode(), listBean.getFUrl(), 2, ProjectBudgetActivity.MODE_EARTH_WAGES, true);
                                    } else if ("11".equals(listBean.getType())) {
                                        ProjectBudgetActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getFCode(), listBean.getFUrl(), 2, ProjectBudgetActivity.MODE_MAT_REL);
                                    } else {
                                        ProjectBudgetActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getFCode(), listBean.getFUrl(), 2, ProjectBudgetActivity.MODE_PROTECT_AUXILIARY);
                                    }
                                    break;
                                default:
                                    GoodsServiceDetailActivity.start(MaterialsBudgetActivity.this, listBean.getFValue(), listBean.getfSelectMatDetailID(), listBean.getfMatID());
                                    break;
                            }
                        }
                    }
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same cancel-then-enqueue pattern, but the customized query takes only selectMatId and no
     * type.
     */
    private void loadCustomizedList() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryeCustomizedList(selectMatId);
        call.enqueue(new LoadingCallback<ApiResult<MaterialsModel>>(MaterialsBudgetActivity.this) {
            @Override
            public void onResponse(Call<ApiResult<MaterialsModel>> call, Response<ApiResult<MaterialsModel>> response) {
                super.onResponse(call, response);
                handleResponse(response);
            }
        });
    }


    /**
     * The bottom button's click is wired by the view binding. It opens BuyAccessorieActivity
     * whatever the current type.
     */
    @OnClick({R.id.tv_bottom_btn})
    public void onViewClicked() {
        BuyAccessorieActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super means Retrofit will not deliver onResponse, and so not
        // handleResponse, for a request that finishes after the screen is gone.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }
}
