/*
 * Shows the total budget screen: a list of budget categories, the current design's price, customer
 * name and area, and a banner image. applyAccount picks the package code and the design and
 * material ids, either from the logged-in account or from the stored tourist values, and then
 * starts loadBudgetTypes and loadDesign. Each load cancels its earlier in-flight call, so the
 * newest response is the one that fills the views. Two EventBus events re-run applyAccount, so the
 * screen reloads when the account or selection changes elsewhere. Tapping a category opens the
 * half-pack or materials screen, or posts a switch event, depending on the item's code.
 */
package com.ixletia.zzzdzb.ui.budget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;
import app.wrapper.AccountModelHolder;
import app.wrapper.DesignSelectIds;
import app.wrapper.SwitchEventHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.dwjz.halfPack.HalfPackActivity;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BudgetTypeModel;
import com.ixletia.zzzdzb.entity.BudgetTypeValueModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.DesignListModel;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.ui.budget.configuration.ConfigurationDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.ixletia.zzzdzb.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预算
 */
public class BudgetActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Backing list handed to budgetAdapter in setupRecycler. loadBudgetTypes clears and refills it
     * in place and then notifies the adapter, so this field must not be reassigned to a new list.
     */
    private List<BudgetTypeValueModel> budgetItems = new ArrayList<>();
    private BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder> budgetAdapter;
    private XPopup helper;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private String bannerLink;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.view_space_1)
    View viewSpace1;
    /**
     * True when applyAccount took the ids from the stored tourist values because no user is logged
     * in.
     */
    private boolean isTourist = false;

    /**
     * Design and material ids chosen by applyAccount. An empty value makes loadDesign or
     * loadBudgetTypes hide its views instead of sending a query.
     */
    String design1Id = "";
    String selectMatId = "";
    /**
     * Reset from preferences on every applyAccount call. This initial value is the same fallback
     * used there when nothing is stored. It selects the budget endpoint and decides whether the
     * style image is shown.
     */
    private String packageCode = "MD4202";

    private String giveDesignFee = "0";//是否赠送设计费，1赠送

    /**
     * Filled by loadBuildTypes on a successful response. The list is cleared first, so a null or
     * empty result leaves it empty.
     */
    List<BuildTypeModel> buildTypes = new ArrayList<>();
    /**
     * Code and value of the last tapped item in the Z, Q, R, J or TF group, sent inside the
     * SwitchEventHolder.
     */
    private String selectedCode;
    private String selectedValue;


    public static void start(Context context) {
        context.startActivity(new Intent(context, BudgetActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registers this screen under a name in ActivityStack. The item click handler later calls
        // ActivityStack.removeAllActivity for the switch codes.
        ActivityStack.addActivity(this, "BudgetActivity");
        // Pairs with the unregister in onDestroy. The two @Subscribe handlers below only fire
        // while this activity is registered.
        EventBus.getDefault().register(this);

        initToolbar();
        setTitle("总预算");

        // The adapter must exist before applyAccount starts the budget call, because that call's
        // response notifies budgetAdapter.
        setupRecycler();
        AccountModel accountModel = AccountHelper.getAccountModel();
        loadBanner();
        // Runs both data loads with the account read above. When a user is logged in, accountModel
        // must be non-null, because applyAccount reads its ids.
        applyAccount(accountModel);
    }


    /**
     * Re-reads the current account from AccountHelper and ignores the event's contents. Under
     * EventBus's default posting thread mode this runs on the poster's thread, and applyAccount
     * changes views.
     */
    @Subscribe
    public void onBudgetNoLoginEvent(DesignSelectIds event) {
        applyAccount(AccountHelper.getAccountModel());
    }

    private void setupRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        budgetAdapter = new BaseQuickAdapter<BudgetTypeValueModel, BaseViewHolder>(R.layout.item_budget, budgetItems) {
            @Override
            protected void convert(BaseViewHolder helper, BudgetTypeValueModel item) {
                // setGone shows the gift label only when the item code is TD and the last budget
                // response set the design-fee flag to 1. Every other row hides it. Example: code
                // TD with flag 1 shows the label; code TD with flag 0 hides it.
                helper.setGone(R.id.tv_give, item.getFCode().equals("TD") ? giveDesignFee.equals("1") : false);
                helper.setText(R.id.tv_name, item.getFValue());
                // Amount is formatted by NumberUtils, with a yuan suffix appended.
                helper.setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                ImageView ivStatus = helper.getView(R.id.iv_image);
                // The placeholder shows while the item's image url loads.
                Glide.with(BudgetActivity.this).load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx))
                        .into(ivStatus);
            }
        };
        budgetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BudgetTypeValueModel model = (BudgetTypeValueModel) adapter.getItem(position);
                // The null check skips positions that have no item.
                if (model != null) {
                    String fCode = model.getFCode();
                    switch (fCode) {
                        // Half-pack budget rows open HalfPackActivity, passing the item's url.
                        case "半包预算":/*半包预算 */
                            HalfPackActivity.start(BudgetActivity.this, model.getFUrl());
                            break;

                        // These codes close every activity tracked by ActivityStack and post a
                        // SwitchEventHolder carrying the item's code and value. Nothing is started
                        // here; the reaction is left to subscribers of that event.
                        case "Z":
                        case "Q":
                        case "R":
                        case "J":
                        case "TF":
                            //跳转到对应页面
                            ActivityStack.removeAllActivity();

                            selectedCode = model.getFCode();
                            selectedValue = model.getFValue();
                            EventBus.getDefault().post(new SwitchEventHolder(1, true, selectedCode, selectedValue));

                            break;
                        case "G":
                        case "F":
                        case "X":
                        case "U":
                        // The listed codes, and any unlisted code, store the code in AccountHelper
                        // before opening MaterialsBudgetActivity with the item's value, url and
                        // code.
                        default:
                            AccountHelper.setFCode(model.getFCode());
                            MaterialsBudgetActivity.start(BudgetActivity.this, model.getFValue(), model.getFUrl(), model.getFCode());
                            break;
                    }
                }
            }
        });
        // Nested scrolling is turned off so the list does not scroll on its own inside its
        // container.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(budgetAdapter);

        // A blank footer, 10 pixels wide and 10dp tall, adds space below the last row.
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, DensityUtils.dp2px(BudgetActivity.this, 10)));
        budgetAdapter.addFooterView(view);
    }

    private void applyAccount(AccountModel accountModel) {
        // The package code is read fresh each time from preferences under the tourist key, for
        // logged-in users too. An empty value falls back to MD4202 and writes that code to
        // AccountHelper.
        packageCode = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_TOURIST_PACKAGE_CODE");
        if (TextUtils.isEmpty(packageCode)) {
            packageCode = "MD4202";
            AccountHelper.setfPackageCode(packageCode);
        }

        if (AccountHelper.isLogined()) {
            isTourist = false;
            design1Id = accountModel.getFDesign1ID();
            selectMatId = accountModel.getFSelectMatID();
        } else {
            design1Id = AccountHelper.getTouristDesign1ID();
            selectMatId = AccountHelper.getTouristSelectMatID();
            isTourist = true;
        }

        // Only MD4202 shows the style image and its spacer. loadDesign may hide them again when
        // the design has no type url.
        if ("MD4202".equals(packageCode)) {
            viewSpace1.setVisibility(View.VISIBLE);
            ivStyle.setVisibility(View.VISIBLE);
        } else {
            viewSpace1.setVisibility(View.GONE);
            ivStyle.setVisibility(View.GONE);
        }

        // Both loads run after packageCode is set, because loadBudgetTypes picks its endpoint from
        // that field.
        loadBudgetTypes(selectMatId);
        loadDesign(design1Id);
    }

    private void loadBudgetTypes(String selectMatId) {
        // With no material id, the list is hidden and nothing is requested. The rows already in
        // budgetItems are kept.
        if (TextUtils.isEmpty(selectMatId)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);

        // Cancelling the earlier call keeps an older response from overwriting the list after a
        // newer account has been applied.
        if (budgetTypeCall != null && !budgetTypeCall.isCanceled()) {
            budgetTypeCall.cancel();
        }
        // packageCode maps to an endpoint. MD4203 gives 0 and budgetTypeJZ, and MD4205 gives 1 and
        // budgetType998. MD4202 gives 3, and any other code stays at -1; both fall to budgetType.
        int i = -1;
        switch (packageCode) {
            case "MD4202":
                i = 3;
                break;
            case "MD4203":
                i = 0;
                break;
            case "MD4205":
                i = 1;
                break;
        }
        switch (i) {
            case 0:
                budgetTypeCall = ApiClient.get().appNetService().budgetTypeJZ(selectMatId);
                break;
            case 1:
                budgetTypeCall = ApiClient.get().appNetService().budgetType998(selectMatId);
                break;
            default:
                budgetTypeCall = ApiClient.get().appNetService().budgetType(selectMatId);
                break;
        }

        // The callback is built with this activity and a loading message. super.onResponse runs
        // last on every response, whatever the body holds.
        budgetTypeCall.enqueue(new LoadingCallback<ApiResult<BudgetTypeModel>>(this, "正在加载中...") {
            @Override
            public void onResponse(Call<ApiResult<BudgetTypeModel>> call, Response<ApiResult<BudgetTypeModel>> response) {
                ApiResult<BudgetTypeModel> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        BudgetTypeModel fdata = body.data;
                        if (fdata != null) {
                            // Stored before the list is refreshed, so convert reads the new gift
                            // flag when the rows rebind.
                            giveDesignFee = fdata.getfIsGiveDesignFee();
                            List<BudgetTypeValueModel> data = fdata.getList();
                            budgetItems.clear();
                            if (data != null && data.size() > 0) {
                                // Items whose formatted amount is exactly the string 0 are
                                // dropped. Example: formatted amounts 12.5, 0 and 300 leave two
                                // rows.
                                for (BudgetTypeValueModel datum : data) {
                                    String amount = NumberUtils.doubleProcessStr(datum.getFAmount());
                                    if (!"0".equals(amount))
                                        budgetItems.add(datum);
                                }
                                // When at least two items remain, the first two are marked as
                                // clicked. A single remaining item keeps its flag as received.
                                if (budgetItems.size() > 1) {
                                    budgetItems.get(0).setClick(true);
                                    budgetItems.get(1).setClick(true);
                                }
                            }
                            // Runs even when the response list is null or empty, so the cleared
                            // list also empties the view.
                            budgetAdapter.notifyDataSetChanged();
                        }
                    }
                }

                super.onResponse(call, response);
            }

        });


    }

    retrofit2.Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;

    /**
     * Queries build types for a house id and a design id, cancelling any call still pending. A
     * failed result shows its message as a toast; network failures are ignored.
     */
    private void loadBuildTypes(String houseId, String design1Id) {
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }

        buildTypeCall = ApiClient.get().appNetService().query1(houseId, design1Id);

        buildTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<BuildTypeModel> data = body.data;

                        buildTypes.clear();
                        if (data != null && data.size() > 0) {
                            buildTypes.addAll(data);
                        }
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }


    retrofit2.Call<ApiResult<DesignListModel>> designCall;
    /**
     * Set from the last successful design response, and cleared when the design id is empty. The
     * bottom button acts only while this is non-null.
     */
    private DesignListModel design;

    /**
     * An empty design id cancels any pending design call and hides the name and price rows. It
     * also clears design, so the bottom button does nothing.
     */
    private void loadDesign(String design1Id) {
        if (TextUtils.isEmpty(design1Id)) {
            if (designCall != null) designCall.cancel();
            design = null;
            tvName.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
            return;
        }

        if (designCall != null && !designCall.isCanceled()) {
            designCall.cancel();
        }

        designCall = ApiClient.get().appNetService().queryByDesign1(design1Id);

        designCall.enqueue(new Callback<ApiResult<DesignListModel>>() {
            @Override
            public void onResponse(Call<ApiResult<DesignListModel>> call, Response<ApiResult<DesignListModel>> response) {
                ApiResult<DesignListModel> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        // design is replaced even when data is null. That disables the bottom
                        // button but leaves the views shown earlier in place.
                        design = body.data;
                        if (design != null) {

                            llPrice.setVisibility(View.VISIBLE);
                            tvName.setVisibility(View.VISIBLE);

                            String designTypeUrl = design.getfDesignTypeUrl();
                            // An empty type url hides the style image and spacer. Otherwise the
                            // image loads, but its visibility stays as applyAccount set it, so a
                            // package other than MD4202 keeps it hidden.
                            if (TextUtils.isEmpty(designTypeUrl)) {
                                viewSpace1.setVisibility(View.GONE);
                                ivStyle.setVisibility(View.GONE);
                            } else
                                Glide.with(BudgetActivity.this).load(designTypeUrl).into(ivStyle);

                            // Price and area are formatted by NumberUtils, and the area gets a
                            // square-metre suffix.
                            tvPrice.setText(NumberUtils.doubleProcessStr(design.getFAmount()));
                            tvName.setText(design.getFCustomerName());
                            tvArea.setText(NumberUtils.doubleProcessStr(design.getFArea()) + "㎡");
                        }
                    } else {
                        // A failed result shows the server message. A network failure in onFailure
                        // changes nothing.
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<DesignListModel>> call, Throwable t) {

            }
        });
    }

    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    /**
     * Runs once, from initData. Only the first banner is used: its link is saved for the ad click,
     * and its image is shown with an error fallback.
     */
    private void loadBanner() {
        bannerCall = ApiClient.get().appNetService().queryByBanner("0");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {
                ApiResult<List<HomeBannerModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<HomeBannerModel> data = body.data;

                        if (data != null && data.size() > 0) {
                            HomeBannerModel model = data.get(0);
                            if (model != null) {
                                // Until this response arrives, bannerLink is null, and a tap on
                                // the ad passes that null link to the web page.
                                bannerLink = model.getFLink();
                                Glide.with(BudgetActivity.this).load(model.getFUrl())
                                        .apply(new RequestOptions().error(R.mipmap.img_default_list))
                                        .into(ivAd);
                            }
                        }

                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * The pending budget call, replaced by each loadBudgetTypes call and cancelled there and in
     * onDestroy.
     */
    private retrofit2.Call<ApiResult<BudgetTypeModel>> budgetTypeCall;

    /**
     * Cancels the budget, design and banner calls so their callbacks do not update views after destroy.
     * Unregistering happens before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (budgetTypeCall != null && !budgetTypeCall.isCanceled()) {
            budgetTypeCall.cancel();
        }

        if (designCall != null && !designCall.isCanceled()) {
            designCall.cancel();
        }

        if (bannerCall != null) {
            bannerCall.cancel();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Re-applies the account carried by the event, not the one held in AccountHelper.
     */
    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder accountHolder) {
        applyAccount(accountHolder.getAccountModel());
    }


    @OnClick({R.id.iv_ad, R.id.tv_bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Opens the banner link with an empty title.
                WebHasToolbarActivity.start(this, "", bannerLink);
                break;
            case R.id.tv_bottom_btn:
                // Opens the configuration detail for the loaded design's id. Does nothing while
                // design is null.
                if (null != design)
                    ConfigurationDetailActivity.start(this, design.getFDesign1ID());
                break;
        }
    }


}
