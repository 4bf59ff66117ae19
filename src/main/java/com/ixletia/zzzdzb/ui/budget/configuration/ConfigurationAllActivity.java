/*
 * Shows the configuration groups of one blueprint, where each group is a material type holding its
 * materials. The user can tick materials and choose the spaces each one is used in, then submit
 * the whole selection. initData reads the intent extras and builds the two-level adapter, then
 * loadData picks the full-set query (modes 1–3) or the intelligent query (mode 4); both refill
 * configGroups in place and refresh configAdapter. Checkbox and popup edits change the loaded
 * models directly. btnSure walks configGroups to build a ConfigSelectSpaceQueryModel and
 * updateDesignSpaces posts it, closing the page when the server returns code 1.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.LoadingCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BuildConfigModel2;
import com.ixletia.zzzdzb.entity.ConfigSelectSpaceQueryModel;
import com.ixletia.zzzdzb.entity.ConfigurationSpaceModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.SpacesBean;
import com.ixletia.zzzdzb.entity.VosBean;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.wrapper.ConfigurationSelectEvent;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.CenterPopupView;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigurationAllActivity extends BaseActivity {
    /**
     * Page modes. Modes 1–3 load through queryByDesign1FullSetDetailList and mode 4 through
     * queryIntelligentList; all four build the same adapter and write the same text into each row.
     */
    public static final int MODE_FULL_SET = 1;
    public static final int MODE_AIR_CONDITIONER = 2;
    public static final int MODE_WATER_HEATER = 3;
    public static final int MODE_SMART_APPLIANCE = 4;
    /**
     * Intent extra keys; both start overloads write them and initData reads them back.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_IS_QTPZ = "EXTRA_IS_QTPZ";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_TYPE_PAGE = "EXTRA_TYPE_PAGE";
    /**
     * Filled by ConfigurationAllActivity_ViewBinding, so it stays null until binding has run and
     * cannot be private.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String pageTitle;
    private String extraId;
    private String extraType;
    /**
     * Falls back to MODE_FULL_SET when the intent carries no EXTRA_TYPE_PAGE.
     */
    private int pageType = MODE_FULL_SET;//传什么类型

    /**
     * Read only by the child click handler for the material name and image.
     */
    private boolean isQtpz = false;//是否是 其他配置，是的话点击材料跳转详情页

    private BaseQuickAdapter<BuildConfigModel2, BaseViewHolder> configAdapter;
    /**
     * The adapter holds this same list object, so loads clear and refill it rather than replacing
     * it; btnSure reads the edited models from here.
     */
    private List<BuildConfigModel2> configGroups = new ArrayList<>();
    private Call<ApiResult<List<ConfigurationSpaceModel>>> spaceCall;
    /**
     * Reused by every space popup. It is cleared and refilled with the tapped material's own space
     * objects, so toggles in the popup change that material's spaces directly.
     */
    private List<ConfigurationSpaceModel> popupSpaces = new ArrayList<>();
    /**
     * Each call field holds the latest request of its kind, so starting a new one cancels the
     * previous one if it was not already cancelled.
     */
    private Call<ApiResult<List<BuildConfigModel2>>> fullSetCall;
    Call<ApiResult<List<BuildConfigModel2.ListBeanX>>> intelligentCall;
    Call<Object> updateCall;

    /**
     * Leaves out EXTRA_IS_QTPZ, so initData reads isQtpz as false.
     */
    public static void start(Context context, String pageTitle, String extraId, String extraType, int pageType) {
        Intent intent = new Intent(context, ConfigurationAllActivity.class);
        intent.putExtra(EXTRA_TITLE, pageTitle);
        intent.putExtra(EXTRA_ID, extraId);
        intent.putExtra(EXTRA_TYPE, extraType);
        intent.putExtra(EXTRA_TYPE_PAGE, pageType);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, but also sets isQtpz, which lets taps on a material's name or
     * image open its detail page.
     */
    public static void start(Context context, String pageTitle, String extraId, String extraType, int pageType, boolean isQtpz) {
        Intent intent = new Intent(context, ConfigurationAllActivity.class);
        intent.putExtra(EXTRA_TITLE, pageTitle);
        intent.putExtra(EXTRA_ID, extraId);
        intent.putExtra(EXTRA_TYPE, extraType);
        intent.putExtra(EXTRA_TYPE_PAGE, pageType);
        intent.putExtra(EXTRA_IS_QTPZ, isQtpz);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuration_all;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ConfigurationAllActivity");
        initToolbar();
        pageTitle = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(pageTitle);
        extraId = getIntent().getStringExtra(EXTRA_ID);
        extraType = getIntent().getStringExtra(EXTRA_TYPE);
        pageType = getIntent().getIntExtra(EXTRA_TYPE_PAGE, MODE_FULL_SET);
        isQtpz = getIntent().getBooleanExtra(EXTRA_IS_QTPZ, false);
        switch (pageType) {
            case MODE_FULL_SET://全集
            case MODE_AIR_CONDITIONER://空调
            case MODE_WATER_HEATER://热水器
            case MODE_SMART_APPLIANCE://智能家电
                initAdapter();
                break;
        }
        loadData();
    }

    /**
     * Cancels any earlier update still in flight, serialises dataModel to JSON with Gson and sends
     * it as an application/json body.
     */
    private void updateDesignSpaces(ConfigSelectSpaceQueryModel dataModel) {
        if (updateCall != null && !updateCall.isCanceled()) {
            updateCall.cancel();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(dataModel));
        updateCall = ApiClient.get().appNetService().updateDesign1DetailSpace(body);
        // The loading callback shows the "更改中..." message while the request runs; failures are
        // passed to its default handling only.
        updateCall.enqueue(new LoadingCallback<Object>(this, "更改中...") {

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A null or empty-text body, for example from an error response, ends the callback
                // with no message and leaves the page open.
                Object body = response.body();
                if (body != null && !TextUtils.isEmpty(body.toString())) {
                    // The body is written back to JSON and parsed into ResultModel. Code 1 means
                    // success; anything else shows the server message and keeps the page open.
                    ResultModel resultModel = ResultModel.from(body);
                    if (1 == resultModel.getCode()) {
                        // The page finishes before ConfigurationSelectEvent is posted, so subscribers
                        // refresh after this screen is gone.
                        finish();
                        EventBus.getDefault().post(new ConfigurationSelectEvent());//提交成功，发送事件
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Queries the smart-appliance materials for the blueprint and wraps them in one synthetic
     * group, which then replaces everything in configGroups.
     */
    private void loadIntelligentList(String fBlueprintId) {
        if (intelligentCall != null && !intelligentCall.isCanceled()) {
            intelligentCall.cancel();
        }
        intelligentCall = ApiClient.get().appNetService().queryIntelligentList(fBlueprintId);
        intelligentCall.enqueue(new LoadingCallback<ApiResult<List<BuildConfigModel2.ListBeanX>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<BuildConfigModel2.ListBeanX>>> call, Response<ApiResult<List<BuildConfigModel2.ListBeanX>>> response) {
                super.onResponse(call, response);
                final ApiResult<List<BuildConfigModel2.ListBeanX>> result = response.body();
                // A null body returns silently after the base callback has handled the loading
                // state.
                if (result == null) return;
                if (result.isSuccess()) {
                    configGroups.clear();
                    /*用一个分组包装智能家电列表*/
                    BuildConfigModel2 buildConfigModel = new BuildConfigModel2();
                    buildConfigModel.setFMatType("智能家电配置");
                    // result.data is set as-is, even if null. btnSure skips any group whose list
                    // is null or empty.
                    buildConfigModel.setList(result.data);
                    configGroups.add(buildConfigModel);
                    configAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Passes extraId and extraType as the blueprint and material type. On success the server's
     * groups replace configGroups, and a null or empty list clears the page.
     */
    private void loadFullSetList(String fBlueprintId, String fMatType) {
        if (fullSetCall != null && !fullSetCall.isCanceled()) {
            fullSetCall.cancel();
        }
        fullSetCall = ApiClient.get().appNetService().queryByDesign1FullSetDetailList(fBlueprintId, fMatType);
        fullSetCall.enqueue(new LoadingCallback<ApiResult<List<BuildConfigModel2>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<BuildConfigModel2>>> call, Response<ApiResult<List<BuildConfigModel2>>> response) {
                super.onResponse(call, response);
                final ApiResult<List<BuildConfigModel2>> result = response.body();
                if (result == null) return;
                if (result.isSuccess()) {
                    List<BuildConfigModel2> data = result.data;
                    configGroups.clear();
                    if (data != null && data.size() > 0) {
                        configGroups.addAll(data);
                    }
                    configAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Chooses the query from pageType; any other value starts no request.
     */
    private void loadData() {
        switch (pageType) {
            case ConfigurationAllActivity.MODE_FULL_SET://全集
            case ConfigurationAllActivity.MODE_AIR_CONDITIONER://空调
            case ConfigurationAllActivity.MODE_WATER_HEATER://热水器
                loadFullSetList(extraId, extraType);
                break;
            case ConfigurationAllActivity.MODE_SMART_APPLIANCE://智能家电配置
                loadIntelligentList(extraId);
                break;
        }
    }

    /**
     * The outer adapter shows one row per group. Each bind builds a new child adapter and layout
     * manager for that row's nested list, so the child state lives only in the models.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        configAdapter = new BaseQuickAdapter<BuildConfigModel2, BaseViewHolder>(R.layout.item_configuration_selecte, configGroups) {

            @Override
            protected void convert(BaseViewHolder helper, BuildConfigModel2 item) {
                helper.setText(R.id.fMatType, item.getFMatType());
                List<BuildConfigModel2.ListBeanX> childList = item.getList();
                RecyclerView recyclerViewChild = helper.getView(R.id.recycler_view_child);
                recyclerViewChild.setLayoutManager(new LinearLayoutManager(ConfigurationAllActivity.this));

                BaseQuickAdapter<BuildConfigModel2.ListBeanX, BaseViewHolder> adapterChans = new BaseQuickAdapter<BuildConfigModel2.ListBeanX, BaseViewHolder>(R.layout.item_configuration_all_child, childList) {
                    @Override
                    protected void convert(BaseViewHolder helper, BuildConfigModel2.ListBeanX child) {
                        // Hides the divider view_di only on the last material of the group. In
                        // this adapter, setGone with false means GONE and true means VISIBLE.
                        if (helper.getPosition() == childList.size() - 1) {
                            helper.setGone(R.id.view_di, false);
                        } else {
                            helper.setGone(R.id.view_di, true);
                        }

                        RoundedImageView ivImage = helper.getView(R.id.iv_img);
                        Glide.with(ConfigurationAllActivity.this).load(child.getFUrl()).apply(new RequestOptions().placeholder(R.mipmap.img_default_list).error(R.mipmap.img_default_list)).into(ivImage);
                        helper.setText(R.id.fMatName, child.getFMatName());
                        //子级别
                        List<ConfigurationSpaceModel> spaces = child.getList();
                        // Joins the names of spaces whose fIsSelect is "1". For example, spaces
                        // A("1"), B("0"), C("1") give "A、C、", and the trailing "、" is then cut to
                        // "A、C".
                        String selectedSpaceNames = "";
                        if (spaces != null && spaces.size() > 0) {
                            helper.setGone(R.id.tvSpaceName, true);
                            for (ConfigurationSpaceModel bean : spaces) {
                                if ("1".equals(bean.getfIsSelect())) {
                                    selectedSpaceNames += bean.getFDesign1SpaceName() + "、";
                                }
                            }
                            // The contains check keeps substring from running on an empty string
                            // when no space is selected; only the last character is removed.
                            if (selectedSpaceNames.contains("、")) {
                                selectedSpaceNames = selectedSpaceNames.substring(0, selectedSpaceNames.length() - 1);
                            }
                            helper.setText(R.id.tvSpaceName, selectedSpaceNames);
                        } else {
                            helper.setGone(R.id.tvSpaceName, false);
                        }

                        // Every handled mode copies the joined names into fAmount and hides
                        // tvSpaceName, overriding the tvSpaceName visibility set just above.
                        switch (pageType) {
                            case MODE_FULL_SET://全集
                            case MODE_AIR_CONDITIONER://空调
                            case MODE_WATER_HEATER://热水器
                            case MODE_SMART_APPLIANCE://智能家电
                                helper.setText(R.id.fAmount, selectedSpaceNames);
                                helper.setGone(R.id.fAmount, true);
                                helper.setGone(R.id.tvSpaceName, false);
                                break;
                        }

                        /*勾选/取消勾选*/
                        helper.setOnClickListener(R.id.iv_check_box, (view) -> {
                            // Any value other than "1" becomes "1". Refreshing the child adapter
                            // re-runs convert, which redraws the checkbox image and the fAmount
                            // visibility.
                            child.setFIsSelect("1".equals(child.getFIsSelect()) ? "0" : "1");
                            notifyDataSetChanged();
                        });

                        // Registers the name and image as child views, so their taps reach the
                        // adapter's OnItemChildClickListener below.
                        helper.addOnClickListener(R.id.fMatName);
                        helper.addOnClickListener(R.id.iv_img);
                        // The tick state has the last word on fAmount: the selected space names
                        // show only for ticked materials.
                        if ("1".equals(child.getFIsSelect())) {
                            helper.setBackgroundRes(R.id.iv_check_box, R.mipmap.btn_gx_highlight);
                            helper.setGone(R.id.fAmount, true);
                        } else {
                            helper.setBackgroundRes(R.id.iv_check_box, R.mipmap.btn_gx_normal);
                            helper.setGone(R.id.fAmount, false);
                        }

                        /*弹窗空间操作*/
                        helper.setOnClickListener(R.id.ll_space_view, (view) -> {
                            // The space picker opens only for materials whose fIsSpecial is "1";
                            // for any other material the tap does nothing.
                            if ("1".equals(child.getfIsSpecial())) {
                                popupSpaces.clear();
                                if (spaces != null && spaces.size() > 0) {
                                    popupSpaces.addAll(spaces);
                                }
                                XPopup.get(ConfigurationAllActivity.this).asCustom(new SpacePickerPopup(ConfigurationAllActivity.this, popupSpaces, child.getFDesign1DetailID())).show();
                            }
                        });
                    }
                };
                adapterChans.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is looked up by position in this group's child adapter, not in
                        // configGroups.
                        BuildConfigModel2.ListBeanX item = (BuildConfigModel2.ListBeanX) adapter.getItem(position);
                        if (item == null) return;

                        switch (view.getId()) {
                            case R.id.fMatName:
                            case R.id.iv_img:
                                // Only when the page was opened with isQtpz true. FCode is cleared
                                // to "" before the detail page opens with TYPE_FOUR.
                                if (isQtpz) {
                                    AccountHelper.setFCode("");
                                    GoodsDetailActivity.start(ConfigurationAllActivity.this, item.getFMatName(), item.getFMatID(), "", GoodsDetailActivity.TYPE_FOUR);
                                }
                                break;
                        }
                    }
                });
                recyclerViewChild.setNestedScrollingEnabled(false);
                recyclerViewChild.setAdapter(adapterChans);

                // The collapsed flag is stored on the group model, so it survives rebinds. Tapping
                // iv_expend flips it and refreshes the whole outer list, which rebuilds every
                // group's child adapter.
                int visibility = View.VISIBLE;
                if (item.isColsed()) {
                    helper.setImageResource(R.id.iv_expend, R.mipmap.btn_fgpz_zk);
                    visibility = View.GONE;
                } else {
                    helper.setImageResource(R.id.iv_expend, R.mipmap.btn_fgpz_sq);
                }
                recyclerViewChild.setVisibility(visibility);

                helper.setOnClickListener(R.id.iv_expend, (view) -> {
                    item.setColsed(!item.isColsed());
                    configAdapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(configAdapter);

    }


    /**
     * Builds one VosBean for every material in every group, unticked ones included, carrying its
     * fIsSelect and only the IDs of its spaces marked "1". For example, a material with spaces "1"
     * and "0" sends one SpacesBean. Groups whose lists are null or empty add nothing.
     */
    @OnClick(R.id.tv_sure)
    void btnSure() {
        ConfigSelectSpaceQueryModel dataModel = new ConfigSelectSpaceQueryModel();
        ArrayList<VosBean> list = new ArrayList<>();
        for (BuildConfigModel2 configGrop : configGroups) {
            List<BuildConfigModel2.ListBeanX> childs = configGrop.getList();//相应的子集

            if (childs != null && childs.size() > 0) {
                for (BuildConfigModel2.ListBeanX child : childs) {
                    VosBean vosBean = new VosBean();
                    //子集对应的空间
                    List<ConfigurationSpaceModel> spaces = child.getList();
                    List<SpacesBean> spacesBeans = new ArrayList<>();
                    if (spaces != null && spaces.size() > 0) {
                        for (ConfigurationSpaceModel space : spaces) {
                            if ("1".equals(space.getfIsSelect())) {
                                SpacesBean bean = new SpacesBean();
                                bean.setFDesign1SpaceID(space.getFDesign1SpaceID());
                                spacesBeans.add(bean);
                            }
                        }
                    }
                    vosBean.setFDesign1DetailID(child.getFDesign1DetailID());
                    vosBean.setSpaces(spacesBeans);
                    vosBean.setFIsSelect(child.getFIsSelect());
                    list.add(vosBean);
                }
            }
        }
        dataModel.setVos(list);
        // The request is sent even when the list is empty.
        updateDesignSpaces(dataModel);
    }

    /*选择使用空间的弹窗*/
    private class SpacePickerPopup extends CenterPopupView {
        /**
         * spaces is the shared popupSpaces list of the tapped material. detailId is kept from the
         * constructor.
         */
        private List<ConfigurationSpaceModel> spaces;
        private String detailId;

        public SpacePickerPopup(@NonNull Context context, List<ConfigurationSpaceModel> spaces, String detailId) {
            super(context);
            this.spaces = spaces;
            this.detailId = detailId;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_two_btn_recycler;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText("请选择使用空间");
            // Records each space's fIsSelect by position before any edit, so Cancel can undo
            // toggles that were already written into the shared models.
            final List<String> originalSelects = new ArrayList<>();
            for (ConfigurationSpaceModel bean : spaces) {
                originalSelects.add(bean.getfIsSelect());
            }

            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            // Spaces are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            BaseQuickAdapter<ConfigurationSpaceModel, BaseViewHolder> adapter = new BaseQuickAdapter<ConfigurationSpaceModel, BaseViewHolder>(R.layout.item_pop_tv, spaces) {
                @Override
                protected void convert(BaseViewHolder helper, ConfigurationSpaceModel item) {
                    if ("1".equals(item.getfIsSelect())) {
                        helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationAllActivity.this, R.color.white));
                    } else {
                        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationAllActivity.this, R.color.gray_333));
                        helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                    }
                    helper.setText(R.id.tv_name, item.getFDesign1SpaceName());
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                boolean hasSelection;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ConfigurationSpaceModel space = (ConfigurationSpaceModel) adapter.getItem(position);
                    // hasSelection is reset on each click and is true only if the scan after the
                    // toggle finds a space marked "1".
                    hasSelection = false;
                    if (space == null) return;

                    String name = "";
                    // The toggle is applied first, and the loop then checks the result.
                    space.setfIsSelect("1".equals(space.getfIsSelect()) ? "0" : "1");
                    for (ConfigurationSpaceModel bean : spaces) {
                        if ("1".equals(bean.getfIsSelect())) {
                            hasSelection = true;
                            name += bean.getFDesign1SpaceName() + "、";
                        }
                    }
                    // 至少保留一个选中的空间
                    if (!hasSelection) {
                        // Re-ticks the clicked space if the toggle left none selected. Unticking
                        // the only selected space therefore has no effect, while a list that
                        // starts with none selected simply gets its first pick.
                        space.setfIsSelect("1");
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);

            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the saved values by index, stopping at the shorter of the two
                    // lists.
                    for (int i = 0; i < spaces.size() && i < originalSelects.size(); i++) {
                        spaces.get(i).setfIsSelect(originalSelects.get(i));
                    }
                    dismiss();
                }
            });
            findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles already sit in the shared models, so confirming only redraws the
                    // outer list to show the new space names.
                    configAdapter.notifyDataSetChanged();
                    dismiss();
                }
            });
        }
    }
}
