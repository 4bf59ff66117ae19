/*
 * Shows the materials configuration of one design, whose id comes from the launching intent, and
 * lets a logged-in user pick a decoration type that is saved on the server and turned into a
 * generated quote. initData calls refreshAll, which fires independent requests for the design
 * summary and four groups of configuration data. Each group is filtered into a backing list and
 * bound to a freshly built nested adapter, while loadBudgetTypes separately fills the list offered
 * by the type picker. Confirming a type runs updateBudgetType2 and then generateOffer, which on
 * success posts EventBus events, clears the activity stack and opens the budget screen. A
 * ConfigurationSelectEvent received over EventBus re-runs refreshAll, so changes made in the child
 * configuration screens reappear here.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import app.popup.BuildTypePopup2;
import app.popup.ConfirmDialog;
import app.popup.PhotoViewPopup;
import app.popup.ReservationPopup2;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import app.wrapper.AccountHolder;
import app.wrapper.BudgetResetEvent;
import app.wrapper.ConfigurationSelectEvent;
import app.wrapper.DesignSelectIds;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BuildConfigModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.DesignFullModel;
import com.ixletia.zzzdzb.entity.DesignListModel;
import com.ixletia.zzzdzb.entity.DesignPersonalityDetailModel;
import com.ixletia.zzzdzb.entity.DesignRoutineDetailModel;
import com.ixletia.zzzdzb.entity.DesignSpaceDetailModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.CacheUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.ixletia.zzzdzb.utils.PositionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigurationDetailActivity extends BaseActivity {
    /**
     * Read from the "extra_id" intent extra in initData. It is sent to every detail request and
     * forwarded to the child configuration screens and to updateBudgetType2.
     */
    private String designId;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.fStyle)
    TextView fStyle;
    @BindView(R.id.fArea)
    TextView fArea;
    @BindView(R.id.fArea2)
    TextView fArea2;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.fAmount)
    TextView fAmount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * A true value marks the section as hidden. initData sets every such flag to true while hiding
     * its section, and onViewClicked reveals the section when it finds the flag true.
     */
    private boolean spaceExpanded, allConfigExpanded;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.expand_space)
    TextView expandSpace;
    @BindView(R.id.recycler_view_space)
    RecyclerView recyclerViewSpace;
    @BindView(R.id.recycler_view_all_config)
    RecyclerView recyclerViewAllConfig;
    @BindView(R.id.expand_all_config)
    TextView expandAllConfig;
    @BindView(R.id.rl_all_config)
    RelativeLayout rlAllConfig;
    @BindView(R.id.rl_personality)
    RelativeLayout rlPersonality;
    @BindView(R.id.expand_routine2)
    TextView expandRoutine2;
    @BindView(R.id.rl_routine2)
    RelativeLayout rlRoutine2;
    /**
     * Same rule as spaceExpanded: true means the section is hidden. The same holds for the two
     * flags below.
     */
    private boolean routine2Expanded;
    private boolean routineExpanded;
    private boolean personalityExpanded;
    @BindView(R.id.expand_routine)
    TextView expandRoutine;
    @BindView(R.id.rl_routine)
    RelativeLayout rlRoutine;
    @BindView(R.id.expand_personality)
    TextView expandPersonality;
    private List<BuildConfigModel> buildConfigs = new ArrayList<>();
    /**
     * Raw routine groups from the last successful response that had at least two groups. The
     * change buttons read the type id of entries 0 and 1, so each button checks the size before
     * indexing.
     */
    private List<DesignRoutineDetailModel> routineDetails = new ArrayList<>();
    @BindView(R.id.recycler_view_routine)
    RecyclerView recyclerViewRoutine;
    @BindView(R.id.recycler_view_routine2)
    RecyclerView recyclerViewRoutine2;
    @BindView(R.id.recycler_view_personality)
    RecyclerView recyclerViewPersonality;

    /**
     * Code of the type checked last in the budget type picker. generateOffer hands it to
     * AccountHelper only after the offer succeeds, so it must be set before updateBudgetType2
     * starts the chain.
     */
    private String selectedCode = "";
    /**
     * Taken from the "extra_title" intent extra. It also decides which of the two bottom buttons
     * is shown.
     */
    private String title;

    /**
     * Each request kind keeps its own call here, so starting it again cancels the previous one
     * first. Retrofit then reports the cancelled call to onFailure with isCanceled() true, which
     * is why the failure toasts check that flag.
     */
    private Call<ApiResult<List<BuildTypeModel>>> budgetTypeCall;
    Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;
    Call<ApiResult<List<DesignSpaceDetailModel>>> spaceDetailCall;
    Call<ApiResult<List<DesignFullModel>>> fullSetCall;
    Call<ApiResult<List<DesignRoutineDetailModel>>> routineCall;
    Call<ApiResult<List<DesignPersonalityDetailModel>>> personalityCall;
    private Call<ApiResult<DesignListModel>> designListCall;
    Call<ApiResult<String>> updateBudgetTypeCall;

    /**
     * The adapters are rebuilt from scratch by the setup methods each time their data arrives,
     * rather than notified of changes.
     */
    private BaseQuickAdapter<DesignSpaceDetailModel, BaseViewHolder> spaceAdapter;
    private BaseQuickAdapter<DesignFullModel, BaseViewHolder> fullAdapter;
    private BaseQuickAdapter<DesignRoutineDetailModel.ListBeanX, BaseViewHolder> routineAdapter;
    private BaseQuickAdapter<DesignRoutineDetailModel.ListBeanX, BaseViewHolder> routineAdapter2;
    private BaseQuickAdapter<DesignPersonalityDetailModel, BaseViewHolder> personalityAdapter;

    /**
     * Backing lists given to the adapters. The loaders clear and refill these lists in place
     * before rebuilding the matching adapter, so a response with nothing usable leaves the section
     * empty rather than stale.
     */
    List<DesignSpaceDetailModel> spaceList = new ArrayList<>();
    List<DesignFullModel> fullList = new ArrayList<>();
    List<DesignRoutineDetailModel.ListBeanX> routineList = new ArrayList<>();
    List<DesignRoutineDetailModel.ListBeanX> routineList2 = new ArrayList<>();
    List<DesignPersonalityDetailModel> personalityList = new ArrayList<>();
    /**
     * Filled by loadBuildTypes and replaced wholesale on each successful response.
     */
    List<BuildTypeModel> buildTypeList = new ArrayList<>();

    /**
     * Puts the section icon on the left of the header text and the expand or collapse indicator on
     * the right. Both drawables are loaded from resource ids.
     */
    private void setExpandIcon(int resId, TextView view, int expandOrCollapse) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        // setCompoundDrawables draws each drawable with its current bounds, so bounds are set to
        // the minimum size first; without this a freshly loaded drawable could draw at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = ContextCompat.getDrawable(this, expandOrCollapse);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, drawable2, null);
    }

    //    刷新设计详情
    private void queryDesignDetail(String designId) {
        // Drops an earlier summary request still in flight, so only the newest response can update
        // the header views.
        if (designListCall != null && !designListCall.isCanceled()) {
            designListCall.cancel();
        }
        designListCall = ApiClient.get().appNetService().queryByDesign1(designId);
        designListCall.enqueue(new Callback<ApiResult<DesignListModel>>() {
            @Override
            public void onResponse(Call<ApiResult<DesignListModel>> call, Response<ApiResult<DesignListModel>> response) {
                // Retrofit gives a null body for a non-2xx reply. In that case nothing is shown
                // and designDetail keeps its previous value.
                ApiResult<DesignListModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        // designDetail is shared with the dialogs and the plan image button. Those
                        // callers treat null as "not loaded yet".
                        designDetail = apiResult.data;
                        if (designDetail != null) {
                            fStyle.setText(designDetail.getFCustomerName());
                            // Both areas go through NumberUtils' integer formatter with a
                            // square-metre suffix. The amount below uses the plain double
                            // formatter instead.
                            fArea.setText("建筑面积：" + NumberUtils.doubleProcessStrInt(designDetail.getfBuildingArea()) + "㎡");
                            fArea2.setText("套内面积：" + NumberUtils.doubleProcessStrInt(designDetail.getFArea()) + "㎡");
                            content.setText(designDetail.getContent());
                            fAmount.setText(NumberUtils.doubleProcessStr(designDetail.getFAmount()));
                        }
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<DesignListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Saves the chosen type for this design on the server and, only on success, chains into
     * generateOffer. The first argument receives the picker entry's FID, not its code; the code
     * travels separately in selectedCode.
     */
    private void updateBudgetType2(String code, String designId, String selectMatId) {
        if (updateBudgetTypeCall != null && !updateBudgetTypeCall.isCanceled()) {
            updateBudgetTypeCall.cancel();
        }
        updateBudgetTypeCall = ApiClient.get().appNetService().updateBudgetType(code, designId, selectMatId);
        updateBudgetTypeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        // The quote is generated only after the server has accepted the new type,
                        // keeping the two steps in this order.
                        generateOffer();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // A cancel caused by a newer updateBudgetType2 call also lands here, and must not
                // show the network error.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
            }
        });
    }

    //    空间工艺
    private void loadSpaceDetail(String designId) {
        // Loads the per-space materials. A repeat call cancels the earlier request so responses
        // cannot arrive out of order.
        if (spaceDetailCall != null && !spaceDetailCall.isCanceled()) {
            spaceDetailCall.cancel();
        }
        spaceDetailCall = ApiClient.get().appNetService().queryByDesign1SpaceDetail(designId);

        // LoadingCallback is built with this activity, and its own onResponse is called first in
        // the override below.
        spaceDetailCall.enqueue(new LoadingCallback<ApiResult<List<DesignSpaceDetailModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<DesignSpaceDetailModel>>> call, Response<ApiResult<List<DesignSpaceDetailModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<DesignSpaceDetailModel>> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<DesignSpaceDetailModel> data = apiResult.data;
                        // Spaces whose material list is null or empty are dropped. For example,
                        // three spaces where one has an empty list give two rows, and the nested
                        // adapter can then assume a non-empty list.
                        spaceList.clear();
                        if (data != null && data.size() > 0) {
                            for (DesignSpaceDetailModel designSpaceDetailModel : data) {
                                List<DesignSpaceDetailModel.ListBeanX> list = designSpaceDetailModel.getList();
                                if (list != null && list.size() > 0) {
                                    spaceList.add(designSpaceDetailModel);
                                }
                            }
                        }
                        // The adapter is rebuilt even when every space was filtered out, so an
                        // empty result clears rows from an earlier load.
                        setupSpaceAdapter();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Shared with the BuildTypePopup2 instance, which sets the checked flags on these same
     * objects. showBudgetTypeDialog reads those flags back when the user confirms.
     */
    private List<BuildTypeModel> budgetTypes = new ArrayList<>();
    /**
     * Kept in a field so the confirm lambda can dismiss the popup that contains it.
     */
    private XPopup budgetTypeDialog;
    private DesignListModel designDetail;

    /**
     * Called once from initData. If it fails or returns nothing, the picker opens with an empty
     * list and the user cannot confirm any type.
     */
    private void loadBudgetTypes() {
        if (budgetTypeCall != null && !budgetTypeCall.isCanceled()) {
            budgetTypeCall.cancel();
        }
        budgetTypeCall = ApiClient.get().appNetService().queryByBudgetType();

        budgetTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<BuildTypeModel> data = apiResult.data;
                        budgetTypes.clear();
                        if (data != null && data.size() > 0) {
                            budgetTypes.addAll(data);
                        }
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the whole-house set configuration and keeps only entries that have at least one item,
     * the same filter rule as the space details.
     */
    private void loadFullSetDetail(String designId) {
        if (fullSetCall != null && !fullSetCall.isCanceled()) {
            fullSetCall.cancel();
        }
        fullSetCall = ApiClient.get().appNetService().queryByDesign1FullSetDetail(designId);
        fullSetCall.enqueue(new Callback<ApiResult<List<DesignFullModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<DesignFullModel>>> call, Response<ApiResult<List<DesignFullModel>>> response) {
                ApiResult<List<DesignFullModel>> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<DesignFullModel> data = apiResult.data;
                        fullList.clear();
                        if (data != null && data.size() > 0) {
                            DesignFullModel designFullModel;
                            List<DesignFullModel.ListBean> list;
                            // Entries whose nested list is null or empty are skipped, so the
                            // adapter never shows a label with no tags.
                            for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                                designFullModel = (DesignFullModel) iterator.next();
                                list = designFullModel.getList();
                                if (list != null && list.size() > 0) {
                                    fullList.add(designFullModel);
                                }
                            }
                        }
                        setupFullAdapter();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<DesignFullModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Shared by every confirm dialog on this screen. Each new dialog overwrites the field before
     * it is shown, so the click listeners dismiss the dialog currently showing.
     */
    private XPopup contractDialog;

    /**
     * For a user with a customer id, this needs designDetail to be loaded. It either blocks with
     * an explanation or opens the type picker.
     */
    private void showBudgetTypeDialog() {
        AccountModel accountModel = AccountHelper.getAccountModel();
        // While the summary is still missing, this asks the user to retry and starts another
        // summary request. It does not wait for the result, so the user must tap again.
        if (!TextUtils.isEmpty(AccountHelper.getCustomerId()) && designDetail == null) {
            ToastUtils.showShort("数据加载中，请稍后重试");
            queryDesignDetail(designId);
            return;
        }
        // A customer whose design has fIsCheck equal to 2, a non-empty selected material id and
        // IsFABJ equal to 1 only gets an information dialog. Without a customer id this check is
        // skipped and the picker opens.
        if (!TextUtils.isEmpty(AccountHelper.getCustomerId()) && designDetail.getfIsCheck() == 2
                && accountModel != null && !TextUtils.isEmpty(accountModel.getFSelectMatID()) && accountModel.getIsFABJ() == 1) {
            contractDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "您已签合同，暂不能直接更改装修需求，请联系相关工作人员为您调整",
                    true, "好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractDialog.dismiss();
                }
            }));
            contractDialog.show();
        } else {
            // Clears earlier selections so the picker always opens with nothing checked, even
            // though budgetTypes is reused between openings.
            for (BuildTypeModel bean : budgetTypes) {
                bean.setChecked(false);
            }
            // The lambda runs when the picker's confirm control is used, after the user has
            // toggled flags on the shared budgetTypes objects.
            budgetTypeDialog = XPopup.get(this).asCustom(new BuildTypePopup2(this, budgetTypes, v -> {
                boolean hasSelect = false;
                String id = "";
                // Scans the whole list without breaking. If several entries are checked, the last
                // one wins for both id and selectedCode; for example, checked entries at positions
                // 1 and 3 yield position 3's FID and code.
                for (Iterator iterator = budgetTypes.iterator(); iterator.hasNext(); ) {
                    BuildTypeModel bean = (BuildTypeModel) iterator.next();
                    if (bean.isChecked()) {
                        id = bean.getFID();
                        hasSelect = true;
                        selectedCode = bean.getFCode();
                    }
                }
                // The picker stays open when nothing is checked, so the user can choose.
                if (!hasSelect) {
                    ToastUtils.showShort("请先选择装修类型");
                    return;
                }
                budgetTypeDialog.dismiss();

                // The account is read again at confirm time. If it is null, the popup has already
                // closed but no update is sent.
                AccountModel accountModel2 = AccountHelper.getAccountModel();
                if (accountModel2 != null)
                    updateBudgetType2(id, designId, accountModel2.getFSelectMatID());
            }));
            budgetTypeDialog.show();
        }
    }

    /**
     * Loads the routine configuration, whose first two groups feed two separate sections: group 0
     * goes to routineList and group 1 goes to routineList2.
     */
    private void loadRoutineDetail(String designId) {
        if (routineCall != null && !routineCall.isCanceled()) {
            routineCall.cancel();
        }
        routineCall = ApiClient.get().appNetService().queryByDesign1RoutineDetail(designId);
        routineCall.enqueue(new Callback<ApiResult<List<DesignRoutineDetailModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<DesignRoutineDetailModel>>> call, Response<ApiResult<List<DesignRoutineDetailModel>>> response) {
                ApiResult<List<DesignRoutineDetailModel>> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<DesignRoutineDetailModel> data = apiResult.data;

                        // All three lists are cleared up front, so a response with fewer than two
                        // groups empties both sections and disables both change buttons.
                        routineDetails.clear();
                        routineList.clear();
                        routineList2.clear();

                        List<DesignRoutineDetailModel.ListBeanX> list;
                        // At least two groups are required; for example, a single group shows
                        // nothing at all. Groups past index 1 are kept in routineDetails but not
                        // displayed.
                        if (data != null && data.size() > 1) {
                            DesignRoutineDetailModel.ListBeanX listBeanX;
                            List<DesignRoutineDetailModel.ListBeanX.ListBean> list2;

                            routineDetails.addAll(data);
                            // From group 0, only entries with a non-empty item list are kept,
                            // matching the filters used elsewhere on this screen.
                            list = data.get(0).getList();
                            if (list != null && list.size() > 0) {
                                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                                    listBeanX = (DesignRoutineDetailModel.ListBeanX) iterator.next();
                                    list2 = listBeanX.getList();
                                    if (list2 != null && list2.size() > 0) {
                                        routineList.add(listBeanX);
                                    }
                                }
                            }


                            // Group 1 is filtered the same way, into the second routine section.
                            list = data.get(1).getList();
                            if (list != null && list.size() > 0) {
                                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                                    listBeanX = (DesignRoutineDetailModel.ListBeanX) iterator.next();
                                    list2 = listBeanX.getList();
                                    if (list2 != null && list2.size() > 0) {
                                        routineList2.add(listBeanX);
                                    }
                                }
                            }

                        }
                        // Both adapters are rebuilt after every successful response, including one
                        // that left the lists empty.
                        setupRoutineAdapter();
                        setupRoutine2Adapter();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<DesignRoutineDetailModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Starts five independent requests with no ordering between them. Each loader cancels only its
     * own earlier call, so calling this repeatedly leaves one request of each kind in flight.
     */
    private void refreshAll() {
        queryDesignDetail(designId);
        //    空间工艺
        loadSpaceDetail(designId);
        //        全屋配置
        loadFullSetDetail(designId);

        // 空调、热水器配置
        loadRoutineDetail(designId);
        //        智能家电配置
        loadPersonalityDetail(designId);
    }

    /**
     * Loads the personality configuration and keeps only entries that have at least one item.
     */
    private void loadPersonalityDetail(String designId) {
        if (personalityCall != null && !personalityCall.isCanceled()) {
            personalityCall.cancel();
        }
        personalityCall = ApiClient.get().appNetService().queryByDesign1PersonalityDetail(designId);
        personalityCall.enqueue(new Callback<ApiResult<List<DesignPersonalityDetailModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<DesignPersonalityDetailModel>>> call, Response<ApiResult<List<DesignPersonalityDetailModel>>> response) {
                ApiResult<List<DesignPersonalityDetailModel>> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<DesignPersonalityDetailModel> data = apiResult.data;
                        personalityList.clear();
                        if (data != null && data.size() > 0) {
                            DesignPersonalityDetailModel designPersonalityDetailModel;
                            List<DesignPersonalityDetailModel.ListBean> list;
                            for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                                designPersonalityDetailModel = (DesignPersonalityDetailModel) iterator.next();
                                list = designPersonalityDetailModel.getList();
                                // Entries with a null or empty nested list are dropped, so every
                                // row has at least one tag.
                                if (list != null && list.size() > 0) {
                                    personalityList.add(designPersonalityDetailModel);
                                }
                            }
                        }
                        setupPersonalityAdapter();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<DesignPersonalityDetailModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a three-level display: one row per space with an image and title, an inner list of
     * material types, and a flow of tag views inside each type.
     */
    private void setupSpaceAdapter() {
        recyclerViewSpace.setLayoutManager(new LinearLayoutManager(this));
        spaceAdapter = new BaseQuickAdapter<DesignSpaceDetailModel, BaseViewHolder>(R.layout.item_configuration_detail, spaceList) {
            @Override
            protected void convert(BaseViewHolder helper, DesignSpaceDetailModel item) {
                ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
                // Glide shows the default list image while loading, and also when loading fails.
                Glide.with(ConfigurationDetailActivity.this).load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list)).into(imageView);

                // The space name is prefixed with text that PositionUtils derives from the row's
                // adapter position.
                helper.setText(R.id.fDesign1SpaceName, PositionUtils.positionToTip(helper.getPosition()) + item.getFDesign1SpaceName());
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view_txt);

                recyclerView.setLayoutManager(new LinearLayoutManager(ConfigurationDetailActivity.this));
                // The inner adapter uses the space's own list. loadSpaceDetail has already made
                // sure that list is non-empty.
                BaseQuickAdapter<DesignSpaceDetailModel.ListBeanX, BaseViewHolder> adapter = new BaseQuickAdapter<DesignSpaceDetailModel.ListBeanX, BaseViewHolder>(R.layout.item_configuration_detail_child, item.getList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, DesignSpaceDetailModel.ListBeanX item) {
                        helper.setText(R.id.fMatType, item.getFMatType() + ":");
                        List<DesignSpaceDetailModel.ListBeanX.ListBean> list = item.getList();
                        if (list != null && list.size() > 0) {
                            TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
                            // Each tag shows the item's FMatOldCode value, inflated from a
                            // one-TextView layout.
                            tagFlowLayout.setAdapter(new TagAdapter<DesignSpaceDetailModel.ListBeanX.ListBean>(list) {
                                @Override
                                public View getView(FlowLayout parent, int position, DesignSpaceDetailModel.ListBeanX.ListBean listBean2) {
                                    // Inflating with the flow layout as parent but not attaching
                                    // it gives the TextView proper layout params, while leaving
                                    // the TagFlowLayout to add it itself.
                                    TextView txt = (TextView) ConfigurationDetailActivity.this.getLayoutInflater().inflate(R.layout.item_configuration_detail_child_tv, tagFlowLayout, false);
                                    txt.setText(listBean2.getFMatOldCode());
                                    return txt;
                                }
                            });
                        }
                    }
                };
                // Nested scrolling is off so the inner list lays out at full height inside the
                // page rather than scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);

                // The change button opens the selection screen for this one space, passing its
                // name and id. This item is the outer space model, not the inner material type.
                helper.setOnClickListener(R.id.tv_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfigurationSelectActivity.start(ConfigurationDetailActivity.this, item.getFDesign1SpaceName(), designId, item.getFDesign1SpaceID());
                    }
                });
            }
        };
        // Same reason as for the inner lists: the page scrolls as one piece.
        recyclerViewSpace.setNestedScrollingEnabled(false);
        recyclerViewSpace.setAdapter(spaceAdapter);
    }

    /**
     * Fills buildTypeList for the given code. initData calls it with a fixed code, and failures
     * are silent.
     */
    private void loadBuildTypes(String code) {
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        buildTypeCall = ApiClient.get().appNetService().query(code);
        buildTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<BuildTypeModel> data = apiResult.data;
                        buildTypeList.clear();
                        if (data != null && data.size() > 0) {
                            buildTypeList.addAll(data);
                        }
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Single-level list: each row labels a material type by FMatType and shows its items'
     * FMatOldCode values as tags.
     */
    private void setupFullAdapter() {
        recyclerViewAllConfig.setLayoutManager(new LinearLayoutManager(this));
        fullAdapter = new BaseQuickAdapter<DesignFullModel, BaseViewHolder>(R.layout.item_configuration_detail_child, fullList) {
            @Override
            protected void convert(BaseViewHolder helper, DesignFullModel item) {
                helper.setText(R.id.fMatType, item.getFMatType() + ":");
                List<DesignFullModel.ListBean> list = item.getList();
                if (list != null && list.size() > 0) {
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
                    tagFlowLayout.setAdapter(new TagAdapter<DesignFullModel.ListBean>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, DesignFullModel.ListBean listBean) {
                            TextView txt = (TextView) ConfigurationDetailActivity.this.getLayoutInflater().inflate(R.layout.item_configuration_detail_child_tv, tagFlowLayout, false);
                            txt.setText(listBean.getFMatOldCode());
                            return txt;
                        }
                    });
                }
            }
        };
        recyclerViewAllConfig.setNestedScrollingEnabled(false);
        recyclerViewAllConfig.setAdapter(fullAdapter);
    }

    /**
     * Rows are labelled by FMatName, and the tags show each item's FDesign1SpaceName rather than a
     * material code.
     */
    private void setupRoutineAdapter() {
        recyclerViewRoutine.setLayoutManager(new LinearLayoutManager(this));
        routineAdapter = new BaseQuickAdapter<DesignRoutineDetailModel.ListBeanX, BaseViewHolder>(R.layout.item_configuration_detail_child, routineList) {
            @Override
            protected void convert(BaseViewHolder helper, DesignRoutineDetailModel.ListBeanX item) {
                helper.setText(R.id.fMatType, item.getFMatName() + ":");
                List<DesignRoutineDetailModel.ListBeanX.ListBean> list = item.getList();
                if (list != null && list.size() > 0) {
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
                    tagFlowLayout.setAdapter(new TagAdapter<DesignRoutineDetailModel.ListBeanX.ListBean>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, DesignRoutineDetailModel.ListBeanX.ListBean listBean) {
                            TextView txt = (TextView) ConfigurationDetailActivity.this.getLayoutInflater().inflate(R.layout.item_configuration_detail_child_tv, tagFlowLayout, false);
                            txt.setText(listBean.getFDesign1SpaceName());
                            return txt;
                        }
                    });
                }

            }
        };
        recyclerViewRoutine.setNestedScrollingEnabled(false);
        recyclerViewRoutine.setAdapter(routineAdapter);
    }

    /**
     * Same layout as the first routine section, but bound to routineList2, the group at index 1.
     */
    private void setupRoutine2Adapter() {
        recyclerViewRoutine2.setLayoutManager(new LinearLayoutManager(this));
        routineAdapter2 = new BaseQuickAdapter<DesignRoutineDetailModel.ListBeanX, BaseViewHolder>(R.layout.item_configuration_detail_child, routineList2) {
            @Override
            protected void convert(BaseViewHolder helper, DesignRoutineDetailModel.ListBeanX item) {
                helper.setText(R.id.fMatType, item.getFMatName() + ":");
                List<DesignRoutineDetailModel.ListBeanX.ListBean> list = item.getList();
                if (list != null && list.size() > 0) {
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
                    tagFlowLayout.setAdapter(new TagAdapter<DesignRoutineDetailModel.ListBeanX.ListBean>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, DesignRoutineDetailModel.ListBeanX.ListBean listBean) {
                            TextView txt = (TextView) ConfigurationDetailActivity.this.getLayoutInflater().inflate(R.layout.item_configuration_detail_child_tv, tagFlowLayout, false);
                            txt.setText(listBean.getFDesign1SpaceName());
                            return txt;
                        }
                    });
                }

            }
        };
        recyclerViewRoutine2.setNestedScrollingEnabled(false);
        recyclerViewRoutine2.setAdapter(routineAdapter2);
    }

    /**
     * Rows are labelled by FMatName, and the tags show FDesign1SpaceName, as in the routine
     * sections.
     */
    private void setupPersonalityAdapter() {
        recyclerViewPersonality.setLayoutManager(new LinearLayoutManager(this));
        personalityAdapter = new BaseQuickAdapter<DesignPersonalityDetailModel, BaseViewHolder>(R.layout.item_configuration_detail_child, personalityList) {
            @Override
            protected void convert(BaseViewHolder helper, DesignPersonalityDetailModel item) {
                helper.setText(R.id.fMatType, item.getFMatName() + ":");
                List<DesignPersonalityDetailModel.ListBean> list = item.getList();
                if (list != null && list.size() > 0) {
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
                    tagFlowLayout.setAdapter(new TagAdapter<DesignPersonalityDetailModel.ListBean>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, DesignPersonalityDetailModel.ListBean listBean2) {
                            TextView txt = (TextView) ConfigurationDetailActivity.this.getLayoutInflater().inflate(R.layout.item_configuration_detail_child_tv, tagFlowLayout, false);
                            txt.setText(listBean2.getFDesign1SpaceName());
                            return txt;
                        }
                    });
                }

            }
        };
        recyclerViewPersonality.setNestedScrollingEnabled(false);
        recyclerViewPersonality.setAdapter(personalityAdapter);
    }

    /**
     * Chooses one of four confirm dialogs from the account state. Without a customer id, or
     * without a selected material id, it offers a booking. If fIsCheck is not 2, it explains that
     * there is no content yet. A signed contract, where IsFABJ is 1, gets an information dialog;
     * otherwise it asks to generate the quote.
     */
    private void showGenerateDialog() {
        XPopup builder;
        AccountModel accountModel = AccountHelper.getAccountModel();
        ConfirmDialog confirmDialog;
        if (!TextUtils.isEmpty(AccountHelper.getCustomerId())) {
            // For a user with a customer id, this reads designDetail directly, so the summary must
            // already be loaded when this runs.
            if (designDetail.getfIsCheck() != 2) {
                builder = XPopup.get(this);
                confirmDialog = new ConfirmDialog(this, "当前尚无谈单内容，请耐心等候", "取消", "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contractDialog.dismiss();
                                showCachedBuildTypeDialog();
                            }
                        });
            } else {
                // With a customer id but no account model, no dialog is shown at all.
                if (accountModel == null) {
                    return;
                }
                if (!TextUtils.isEmpty(accountModel.getFSelectMatID())) {
                    if (accountModel.getIsFABJ() == 1) {
                        builder = XPopup.get(this);
                        confirmDialog = new ConfirmDialog(this, "您已签合同，暂不能直接更改装修需求，请联系相关工作人员为您调整",
                                true, "好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contractDialog.dismiss();
                            }
                        });
                    } else {
                        builder = XPopup.get(this);
                        confirmDialog = new ConfirmDialog(this, "是否确认装修需求，并生成全屋报价明细", "取消", "生成报价",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        contractDialog.dismiss();
                                        // Confirming here goes straight to generateOffer, without
                                        // first saving a type through updateBudgetType2.
                                        generateOffer();
                                    }
                                });
                    }
                } else {
                    builder = XPopup.get(this);
                    confirmDialog = new ConfirmDialog(this, "您当前尚未量房，此套为体验户型，暂不能生成报价", "取消", "预约量房",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contractDialog.dismiss();
                                    showCachedBuildTypeDialog();
                                }
                            });
                }
            }
        } else {
            builder = XPopup.get(this);
            confirmDialog = new ConfirmDialog(this, "您当前尚未量房，此套为体验户型，暂不能生成报价", "取消", "预约量房",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contractDialog.dismiss();
                            showCachedBuildTypeDialog();
                        }
                    });
        }
        // The field is assigned before show(), so by the time any button is tapped, the listeners'
        // contractDialog refers to this same dialog.
        contractDialog = builder.asCustom(confirmDialog);
        contractDialog.show();
    }

    private XPopup bookDialog;

    /**
     * Opens the booking popup with build types read from the cache under "KEY_BUILD_TYPE_MODELS".
     * Its listener only closes the popup.
     */
    private void showCachedBuildTypeDialog() {
        List<BuildTypeModel> buildTypeModels = CacheUtils.getDataList(this, "KEY_BUILD_TYPE_MODELS", new TypeToken<List<BuildTypeModel>>() {
        }.getType());
        bookDialog = XPopup.get(this).asCustom(new ReservationPopup2(this, ReservationPopup2.TYPE_SELECTABLE, buildTypeModels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bookDialog.dismiss();
            }
        }));
        bookDialog.show();
    }

    /**
     * Requests a quote for the account's design and user. On success, it hands control to the
     * budget screen with a fresh activity stack.
     */
    private void generateOffer() {
        // Cancelling first lets a quick second tap replace the earlier request. The cancelled
        // call's failure toast is suppressed below.
        if (offerRuleCall != null && !offerRuleCall.isCanceled()) {
            offerRuleCall.cancel();
        }
        AccountModel accountModel = AccountHelper.getAccountModel();
        // Without a login or a stored account model, this does nothing and shows no message.
        if (AccountHelper.isLogined() && accountModel != null) {
            offerRuleCall = ApiClient.get().appNetService().applyOfferRule(accountModel.getFDesign1ID(), AccountHelper.getUserId());
            offerRuleCall.enqueue(new LoadingCallback<Object>(this, "正在生成中...") {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    super.onResponse(call, response);
                    Object data = response.body();
                    // The untyped body is parsed with ResultModel.from. A null body, or one that
                    // prints as an empty string, is ignored without feedback.
                    if (data != null && !TextUtils.isEmpty(data.toString())) {
                        ResultModel resultModel = ResultModel.from(data);
                        // Only result code 1 counts as success; any other code shows the server
                        // message.
                        if (1 == resultModel.getCode()) {
                            // The order matters: the package code is saved and the design, account
                            // and reset events are posted while listeners still exist. Then the
                            // stack is cleared and the budget screen is started.
                            AccountHelper.setfPackageCode(selectedCode);
                            EventBus.getDefault().post(new DesignSelectIds(accountModel.getFDesign1ID(), accountModel.getFSelectMatID()));
                            EventBus.getDefault().post(new AccountHolder(accountModel));
                            EventBus.getDefault().post(new BudgetResetEvent());
                            // This activity added itself to ActivityStack in initData, so it is
                            // among the activities removed here.
                            ActivityStack.removeAllActivity();
                            BudgetActivity.start(ConfigurationDetailActivity.this);
                        } else {
                            ToastUtils.showShort(resultModel.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // The LoadingCallback base runs its own failure handling before the toast.
                    super.onFailure(call, t);
                    if (!call.isCanceled()) {
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * Holds the quote request so that generateOffer and onDestroy can cancel it.
     */
    Call<Object> offerRuleCall;

    /**
     * Cancels the build-type and quote requests, then unregisters from EventBus, the counterpart
     * of the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        if (offerRuleCall != null && !offerRuleCall.isCanceled()) {
            offerRuleCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Without a title, initData falls back to the default title and shows tv_btn1.
     */
    public static void start(Context context, String designId) {
        Intent intent = new Intent(context, ConfigurationDetailActivity.class);
        intent.putExtra("extra_id", designId);
        context.startActivity(intent);
    }

    /**
     * The title is shown in the toolbar and also picks which bottom button appears.
     */
    public static void start(Context context, String title, String designId) {
        Intent intent = new Intent(context, ConfigurationDetailActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", designId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuration_detail;
    }

    /**
     * Sets up the toolbar, title and buttons and collapses all five sections, then starts the
     * loads; all the requests run asynchronously.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ConfigurationDetailActivity");
        initToolbar();

        title = getIntent().getStringExtra("extra_title");
        setTitle(TextUtils.isEmpty(title) ? "配置详情" : title);
        designId = getIntent().getStringExtra("extra_id");

        // Only this exact title switches to tv_btn2; any other title, or none, uses tv_btn1. Both
        // buttons lead to the same handler.
        if ("更改装修需求".equals(title)) {
            tvBtn2.setText("确定需求");
            tvBtn2.setVisibility(View.VISIBLE);
            tvBtn1.setVisibility(View.GONE);
        } else {
            tvBtn1.setText("确定需求");
            tvBtn1.setVisibility(View.VISIBLE);
            tvBtn2.setVisibility(View.GONE);
        }

        // Every section starts hidden, with its flag true and its indicator in the collapsed
        // state, to match the toggle logic in onViewClicked.
        spaceExpanded = true;
        setExpandIcon(R.mipmap.icon_fgpz_gkjgy, expandSpace, R.mipmap.btn_fgpz_zk);
        recyclerViewSpace.setVisibility(View.GONE);

        allConfigExpanded = true;
        setExpandIcon(R.mipmap.icon_fgpz_qtsg, expandAllConfig, R.mipmap.btn_fgpz_zk);
        rlAllConfig.setVisibility(View.GONE);

        routineExpanded = true;
        setExpandIcon(R.mipmap.icon_fgpz_kt, expandRoutine, R.mipmap.btn_fgpz_zk);
        rlRoutine.setVisibility(View.GONE);

        routine2Expanded = true;
        setExpandIcon(R.mipmap.icon_fgpz_rsq, expandRoutine2, R.mipmap.btn_fgpz_zk);
        rlRoutine2.setVisibility(View.GONE);

        personalityExpanded = true;
        setExpandIcon(R.mipmap.icon_fgpz_znjd, expandPersonality, R.mipmap.btn_fgpz_zk);
        rlPersonality.setVisibility(View.GONE);
        // Loads the build type list for a fixed code before the detail requests start.
        loadBuildTypes("SO04");

        refreshAll();

        // The picker's type list is fetched last. A user who taps the button before it arrives
        // sees an empty picker.
        loadBudgetTypes();
    }

    /**
     * Triggered when another screen posts ConfigurationSelectEvent; reloads everything so that
     * screen's edits show up here.
     */
    @Subscribe
    public void onConfigurationSelectEvent(ConfigurationSelectEvent event) {
        refreshAll();
    }

    /**
     * Registration here pairs with unregistering in onDestroy. It keeps the subscriber active
     * while child screens are on top, so their events are not missed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * One handler for every clickable view. Each expand case flips its flag together with the
     * indicator and the section's visibility.
     */
    @OnClick({R.id.expand_space, R.id.tv_btn1, R.id.tv_btn2, R.id.expand_all_config,
            R.id.tv_change_all_config, R.id.show_img, R.id.iv_question, R.id.expand_routine, R.id.tv_change_routine,
            R.id.expand_routine2, R.id.tv_change_routine2,
            R.id.expand_personality, R.id.tv_change_personality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn1:
            case R.id.tv_btn2:
                // The template check comes before the login check, so a default template is
                // blocked even for a logged-in user.
                if (AccountHelper.isHomeTop998()) {
                    contractDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "该套放为默认模板，不允许修改", true, "好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contractDialog.dismiss();
                        }
                    }));
                    contractDialog.show();
                    return;
                }
                // A logged-in user goes to the type picker. Anyone else is told the layout is a
                // sample and offered the booking popup.
                if (AccountHelper.isLogined()) {
                    showBudgetTypeDialog();
                } else {
                    contractDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "您当前尚未量房，此套为体验户型，暂不能做工艺修改", "取消", "预约量房",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contractDialog.dismiss();
                                    showCachedBuildTypeDialog();
                                }
                            }));
                    contractDialog.show();
                }
                break;
            case R.id.expand_space:
                // When the flag is true, the section is shown with the collapse indicator and the
                // flag is cleared; otherwise it is hidden again. For example, the first tap after
                // initData reveals the section.
                if (spaceExpanded) {
                    spaceExpanded = false;
                    setExpandIcon(R.mipmap.icon_fgpz_gkjgy, expandSpace, R.mipmap.btn_fgpz_sq);
                    recyclerViewSpace.setVisibility(View.VISIBLE);
                } else {
                    spaceExpanded = true;
                    setExpandIcon(R.mipmap.icon_fgpz_gkjgy, expandSpace, R.mipmap.btn_fgpz_zk);
                    recyclerViewSpace.setVisibility(View.GONE);
                }
                break;
            case R.id.expand_all_config:
                if (allConfigExpanded) {
                    allConfigExpanded = false;
                    setExpandIcon(R.mipmap.icon_fgpz_qtsg, expandAllConfig, R.mipmap.btn_fgpz_sq);
                    rlAllConfig.setVisibility(View.VISIBLE);
                } else {
                    allConfigExpanded = true;
                    setExpandIcon(R.mipmap.icon_fgpz_qtsg, expandAllConfig, R.mipmap.btn_fgpz_zk);
                    rlAllConfig.setVisibility(View.GONE);
                }
                break;
            case R.id.expand_routine:
                if (routineExpanded) {
                    routineExpanded = false;
                    setExpandIcon(R.mipmap.icon_fgpz_kt, expandRoutine, R.mipmap.btn_fgpz_sq);
                    rlRoutine.setVisibility(View.VISIBLE);
                } else {
                    routineExpanded = true;
                    setExpandIcon(R.mipmap.icon_fgpz_kt, expandRoutine, R.mipmap.btn_fgpz_zk);
                    rlRoutine.setVisibility(View.GONE);
                }
                break;
            case R.id.expand_routine2:
                if (routine2Expanded) {
                    routine2Expanded = false;
                    setExpandIcon(R.mipmap.icon_fgpz_rsq, expandRoutine2, R.mipmap.btn_fgpz_sq);
                    rlRoutine2.setVisibility(View.VISIBLE);
                } else {
                    routine2Expanded = true;
                    setExpandIcon(R.mipmap.icon_fgpz_rsq, expandRoutine2, R.mipmap.btn_fgpz_zk);
                    rlRoutine2.setVisibility(View.GONE);
                }
                break;
            case R.id.expand_personality:
                if (personalityExpanded) {
                    personalityExpanded = false;
                    setExpandIcon(R.mipmap.icon_fgpz_znjd, expandPersonality, R.mipmap.btn_fgpz_sq);
                    rlPersonality.setVisibility(View.VISIBLE);
                } else {
                    personalityExpanded = true;
                    setExpandIcon(R.mipmap.icon_fgpz_znjd, expandPersonality, R.mipmap.btn_fgpz_zk);
                    rlPersonality.setVisibility(View.GONE);
                }
                break;

            case R.id.show_img:
                // Without the summary there is no plan image URL, so a toast is shown instead of
                // the viewer.
                if (designDetail == null) {
                    ToastUtils.showShort("暂无平面布置图");
                    return;
                }
                // The viewer shows the summary's fPlaneSchemePaper image, and its click listener
                // does nothing.
                XPopup.get(this).asCustom(new PhotoViewPopup(this, designDetail.getfPlaneSchemePaper(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })).show();
                break;
            case R.id.iv_question:
                // Opens a fixed help page in the web activity, with an empty title.
                WebHasToolbarActivity.start(this, "", "https://api.vendor.example/h5/#/space");
                break;
            case R.id.tv_change_routine:
                // The index is guarded because routineDetails is empty until a response with at
                // least two groups arrives; this button uses group 0's type id.
                if (routineDetails.size() > 0) {
                    ConfigurationAllActivity.start(this, "空调配置", designId, routineDetails.get(0).getFMatTypeID(), ConfigurationAllActivity.MODE_AIR_CONDITIONER);
                }
                break;
            case R.id.tv_change_routine2:
                // Needs the second group, at index 1, which exists only when routineDetails holds
                // at least two entries.
                if (routineDetails.size() > 1) {
                    ConfigurationAllActivity.start(this, "热水器配置", designId, routineDetails.get(1).getFMatTypeID(), ConfigurationAllActivity.MODE_WATER_HEATER);
                }
                break;
            case R.id.tv_change_all_config:
                // The full set screen gets no type id and an extra true flag, which only this mode
                // passes.
                ConfigurationAllActivity.start(this, "全套施工配置", designId, null, ConfigurationAllActivity.MODE_FULL_SET, true);
                break;
            case R.id.tv_change_personality:
                // The smart appliance screen is opened with no type id, unlike the routine modes.
                ConfigurationAllActivity.start(this, "智能家电配置", designId, null, ConfigurationAllActivity.MODE_SMART_APPLIANCE);
                break;
        }
    }
}
