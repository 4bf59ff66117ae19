/*
 * Shows a start-of-work screen with a top banner image, a numbered list of project process steps
 * with their planned days, a list of materials, and buttons that open other screens. initViews
 * builds both adapters first and then starts two Retrofit calls: one fetches the banner picture,
 * the other fetches tasks and materials for the signed-in account and refills the lists the
 * adapters already hold. Both calls are kept in fields so that a repeat load or onDestroy can
 * cancel the one in flight. Clicks on bound views go through onViewClicked, which switches on the
 * view id.
 */
package com.ixletia.zzzdzb.ui.decorate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lxj.xpopup.XPopup;

import app.popup.StepPopup;

import app.wrapper.SwitchEventHolder;
import app.wrapper.ProjectProcessHolder;

import app.ui.LoadingCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.DecorateModel;
import com.ixletia.zzzdzb.entity.TopBannerModel;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.decorate.quick.QuickSelectActivity;
import com.ixletia.zzzdzb.ui.decorate.service.DecorateServiceActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectLuckActivity extends BaseActivity {
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.recycler_view_task_day)
    RecyclerView recyclerViewTaskDay;
    @BindView(R.id.recycler_view_task)
    RecyclerView recyclerViewTask;
    @BindView(R.id.iv_step_pop)
    ImageView ivStepPop;
    @BindView(R.id.tv_bottom_btn)
    RoundTextView tvBottomBtn;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * At most one banner request and one project request are live at a time, because each new load
     * cancels the previous one.
     */
    private Call<ApiResult<TopBannerModel>> bannerCall;
    private Call<ApiResult<DecorateModel>> projectCall;
    private BaseQuickAdapter<DecorateModel.TaskBean, BaseViewHolder> taskDayAdapter;
    /**
     * These two lists are the adapters' own backing data, handed over in their constructors; they
     * are refilled in place and must not be reassigned, or the adapters would keep showing the old
     * lists.
     */
    private List<DecorateModel.TaskBean> taskList = new ArrayList<>();
    private List<DecorateModel.MaterialBean> materialList = new ArrayList<>();
    private BaseQuickAdapter<DecorateModel.MaterialBean, BaseViewHolder> materialAdapter;
    private XPopup popupView;


    private void loadBanners(String code, String name) {
        // Cancelling the previous call keeps an older, slower response from replacing the picture
        // after a newer request was made.
        if (null != bannerCall && !bannerCall.isCanceled()) {
            bannerCall.cancel();
        }
        bannerCall = ApiClient.get().appNetService().getAppPictures(code, name);
        bannerCall.enqueue(new Callback<ApiResult<TopBannerModel>>() {
            // A failed request is ignored, leaving ivTopBg as it was.
            @Override
            public void onFailure(Call<ApiResult<TopBannerModel>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResult<TopBannerModel>> call, Response<ApiResult<TopBannerModel>> response) {
                ApiResult<TopBannerModel> result = response.body();
                // The picture is loaded only when the body is present, marked successful and
                // carries data; the same banner resource shows while loading and when the image
                // itself fails to load.
                if (null != result && result.isSuccess()) {
                    TopBannerModel model = result.data;
                    if (null != model) {
                        Glide.with(ProjectLuckActivity.this)
                                .load(model.getPicture())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.pic_sy_banner)
                                        .error(R.mipmap.pic_sy_banner))
                                .into(ivTopBg);
                    }
                }
            }
        });
    }

    private void loadDecorate(String customerId, String selectMatId) {
        if (null != projectCall && !projectCall.isCanceled()) {
            projectCall.cancel();
        }
        projectCall = ApiClient.get().appNetService().queryByProject(customerId, selectMatId);
        // LoadingCallback is built with this activity, and its own onResponse is called first
        // below, before the lists change.
        projectCall.enqueue(new LoadingCallback<ApiResult<DecorateModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<DecorateModel>> call, Response<ApiResult<DecorateModel>> response) {
                super.onResponse(call, response);
                ApiResult<DecorateModel> result = response.body();
                // On a failed result or missing data, the lists keep their previous contents.
                // Otherwise both lists are cleared before refilling, so a response with no tasks
                // or no materials empties that list and its adapter shows the empty view; for
                // example, three tasks and zero materials give three numbered rows plus the
                // materials empty view.
                if (null != result && result.isSuccess()) {
                    DecorateModel model = result.data;
                    if (null != model) {
                        taskList.clear();
                        materialList.clear();
                        //正常请求的数据
                        List<DecorateModel.TaskBean> taskBeans = model.getTask();
                        List<DecorateModel.MaterialBean> materialBeans = model.getMaterial();
                        if (null != taskBeans && taskBeans.size() > 0) {
                            taskList.addAll(taskBeans);
                        }
                        if (null != materialBeans && materialBeans.size() > 0) {
                            materialList.addAll(materialBeans);
                        }
                        //刷新适配器
                        materialAdapter.notifyDataSetChanged();
                        taskDayAdapter.notifyDataSetChanged();


                    }
                }
            }
        });
    }

    /**
     * Each step row shows its 1-based number and name, the planned days, and a button that leaves
     * this screen for the matching process.
     */
    private void setupTaskDayList() {
        recyclerViewTaskDay.setLayoutManager(new LinearLayoutManager(this));
        taskDayAdapter = new BaseQuickAdapter<DecorateModel.TaskBean, BaseViewHolder>(R.layout.item_decorate_task_day, taskList) {
            @Override
            protected void convert(final BaseViewHolder helper, final DecorateModel.TaskBean item) {
                //最后一个列表， 隐藏虚线
                if (helper.getPosition() == taskList.size() - 1) {
                    helper.setGone(R.id.view_di, false);
                } else {
                    helper.setGone(R.id.view_di, true);
                }
                // Positions start at 0, so the first row reads 1、 followed by the process name,
                // and a plan date of 5 shows as 5天.
                helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "、" + item.getFProjectProcessName());
                helper.setText(R.id.tv_date, item.getFPlanDate() + "天");
                helper.setOnClickListener(R.id.tv_go_site, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The registered activity stack is cleared first, then two events are
                        // posted in this order on the default bus: one carrying the value 2, then
                        // one carrying this row's process id.
                        ActivityStack.removeAllActivity();
                        EventBus.getDefault().post(new SwitchEventHolder(2));
                        EventBus.getDefault().post(new ProjectProcessHolder(item.getFProjectProcessID()));
                    }
                });

            }
        };
        recyclerViewTaskDay.setNestedScrollingEnabled(false);

        // Inflating with the RecyclerView's parent gives the empty view that parent's layout
        // params without attaching it; the adapter shows the view while taskList is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_decorate_work, (ViewGroup) recyclerViewTaskDay.getParent(), false);
        taskDayAdapter.setEmptyView(emptyView);

        recyclerViewTaskDay.setAdapter(taskDayAdapter);
    }

    /**
     * Builds the materials list the same way: each row shows the material value and a buy button
     * that opens the quick selection screen with that material's code.
     */
    private void setupMaterialList() {
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(this));
        materialAdapter = new BaseQuickAdapter<DecorateModel.MaterialBean, BaseViewHolder>(R.layout.item_decorate_task, materialList) {
            @Override
            protected void convert(BaseViewHolder helper, final DecorateModel.MaterialBean item) {
                //最后一个列表， 隐藏虚线
                if (helper.getPosition() == materialList.size() - 1) {
                    helper.setGone(R.id.view_di, false);
                } else {
                    helper.setGone(R.id.view_di, true);
                }
                helper.setText(R.id.tv_name, item.getFValue());
                helper.setOnClickListener(R.id.tv_go_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //快速采购
                        QuickSelectActivity.start(ProjectLuckActivity.this, item.getFCode());
                    }
                });

            }
        };
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        View emptyView = getLayoutInflater().inflate(R.layout.empty_decorate_work, (ViewGroup) recyclerViewTask.getParent(), false);
        materialAdapter.setEmptyView(emptyView);


        recyclerViewTask.setNestedScrollingEnabled(false);
        recyclerViewTask.setAdapter(materialAdapter);
    }

    /**
     * Launches this screen with no extras; all of its data comes from the network and the stored
     * account.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProjectLuckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_luck;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ProjectLuckActivity");
        initToolbar();
        setTitle("开工大吉");
        setupTaskDayList();
        setupMaterialList();
        loadBanners("MD7106", "小程序流程分类banner");
        //加载数据 项目进度 内容
        AccountModel model = AccountHelper.getAccountModel();
        if (null != model) {
            loadDecorate(model.getFCustomerID(), model.getFSelectMatID());
        }
    }

    @Override
    protected void onDestroy() {
        if (null != projectCall && !projectCall.isCanceled()) {
            projectCall.cancel();
        }
        if (null != bannerCall && !bannerCall.isCanceled()) {
            bannerCall.cancel();
        }

        super.onDestroy();
    }


    @OnClick({R.id.iv_step_pop, R.id.tv_bottom_btn, R.id.ll_zxfw, R.id.ll_jzmd, R.id.ll_zcsc, R.id.tv_show_drawings, R.id.ll_ksxc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_step_pop:
                //步骤操作显示 广告步骤信息
                popupView = XPopup.get(this).asCustom(new StepPopup(this));
                popupView.show();
                break;
            // These three ids share one short toast and open no screen.
            case R.id.tv_bottom_btn:
            case R.id.ll_jzmd:
            case R.id.ll_zcsc:
                ToastUtils.showShort("该功能尚在开发中，敬请谅解");
                break;
            case R.id.ll_zxfw:
                DecorateServiceActivity.start(this);
                break;
            case R.id.tv_show_drawings:
                // 图纸上传
                DecorateDrawingsActivity.start(this);
                break;
            // Unlike the buy button on each material row, this opens the quick selection screen
            // with no material code.
            case R.id.ll_ksxc:
                //快速选材
                QuickSelectActivity.start(ProjectLuckActivity.this);
                break;
            default:
                break;
        }
    }

}
