/*
 * Shows one construction site's schedule as three nested lists (stages, each stage's processes,
 * each process's tasks) under a header that says whether work is stopped today. onLazyInitView
 * works out the project id, then asks for today's stop and for the stage list. Each stage reply
 * starts one process request per stage, and each process reply starts one task request per
 * process. Replies are stored in the shared stages list and the processes and tasks maps, and each
 * stored reply calls notifyDataSetChanged on the stage adapter so the inner adapters are rebuilt
 * from those maps. An acceptance event received through EventBus reloads everything from the stage
 * list down.
 */
package com.ixletia.zzzdzb.ui.constructionSite.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BuildProjectListModel;
import com.ixletia.zzzdzb.entity.ConstructionLogListModel;
import com.ixletia.zzzdzb.entity.ProjectProcessModel;
import com.ixletia.zzzdzb.entity.TodayProjectStopModel;
import com.ixletia.zzzdzb.ui.constructionSite.regulation.AcceptanceActivity;
import com.ixletia.zzzdzb.ui.constructionSite.regulation.EditLogActivity;
import com.ixletia.zzzdzb.utils.ColorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.LoadingCallback;
import app.wrapper.EmptyHolderW;
import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 工地详情工期计划: today's stop in the header, then the site's stages, each with its processes and
 * their tasks. A process opens EditLogActivity to write its log; a task opens ShowAcceptActivity,
 * and its 验收 button AcceptanceActivity (read-only once the task is finished).
 */
public class ConstructionPlanJLFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_name)
    TextView tvEmptyName;
    @BindView(R.id.ll_plan_header)
    LinearLayout llPlanHeader;

    /**
     * Set in onLazyInitView and sent with every request; row clicks read it at click time.
     */
    private String projectId;
    /**
     * This is the same list object stageAdapter holds, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<ConstructionLogListModel> stages = new ArrayList<>();
    /**
     * Processes by stage id, tasks by process id, filled as their replies arrive.
     */
    private Map<String, List<ProjectProcessModel>> processes = new HashMap<>();
    /**
     * Keyed by process id; until a process's reply is stored there is no entry, and its inner
     * adapter is built with null.
     */
    private Map<String, List<BuildProjectListModel>> tasks = new HashMap<>();
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> stageAdapter;

    public static ConstructionPlanJLFragment newInstance(int index, String title) {
        ConstructionPlanJLFragment f = new ConstructionPlanJLFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_construction_plan_jl;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscription lasts only as long as
        // the views that onAcceptanceEvent ends up touching; EventBus rejects a second register of
        // the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        stageAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_plan_stage, stages) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel stage) {
                helper.setText(R.id.tv_name, stage.getStageName());
                // Status "1" maps to 施工中 and "2" to 已完成; any other value, null included, stays 未开始
                // with the default color, and the constant-first equals keeps a null status from
                // throwing.
                int color = R.color.color_wks;
                String status = "未开始";
                if ("1".equals(stage.getStatus())) {
                    color = R.color.color_zzsg;
                    status = "施工中";
                } else if ("2".equals(stage.getStatus())) {
                    color = R.color.color_yjwc;
                    status = "已完成";
                }
                helper.setText(R.id.tv_status, status);
                helper.setTextColor(R.id.tv_status, ColorUtils.getColor(getContext(), color));
                // Each stage row holds its own list of processes.
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Lets the outer list do all the scrolling, so the inner list does not scroll on
                // its own inside a row.
                recyclerView.setNestedScrollingEnabled(false);
                // A new process adapter is built on every bind from whatever the processes map
                // holds at that moment, which is why later replies only need to refresh
                // stageAdapter.
                recyclerView.setAdapter(processAdapter(stage.getFStageID()));
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(stageAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The current site's project id comes first; if it is empty, the logged-in account's
        // project id is used, and with no account it stays empty and the requests go out with that
        // value.
        projectId = AccountHelper.getCurrentSizeProjectId();
        if (TextUtils.isEmpty(projectId)) {
            AccountModel accountModel = AccountHelper.getAccountModel();
            if (accountModel != null) {
                projectId = accountModel.getFProjectID();
            }
        }
        // The two requests are independent and their replies can arrive in either order.
        loadTodayStop();
        loadStages();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * AcceptanceActivity posts this after an acceptance was saved.
     */
    @Subscribe
    public void onAcceptanceEvent(EmptyHolderW event) {
        // Reloads from the stage list down. The maps are not cleared, so each stage and process
        // keeps showing its previous rows until a new reply replaces them.
        loadStages();
    }

    private BaseQuickAdapter<ProjectProcessModel, BaseViewHolder> processAdapter(final String stageId) {
        // The list comes from the map and is null for a stage whose processes have not arrived
        // yet.
        return new BaseQuickAdapter<ProjectProcessModel, BaseViewHolder>(R.layout.item_construction_plan_process, processes.get(stageId)) {
            @Override
            protected void convert(BaseViewHolder helper, final ProjectProcessModel process) {
                helper.setText(R.id.tv_name, process.getFProjectProcessName());
                helper.setOnClickListener(R.id.tv_write_log, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // stageId is the value captured when this adapter was built for its stage
                        // row.
                        EditLogActivity.start(getContext(), projectId, stageId,
                                process.getFProjectProcessName(), process.getFProjectProcessID());
                    }
                });
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setNestedScrollingEnabled(false);
                // Same pattern one level deeper: the task list is read from the map on every
                // process bind.
                recyclerView.setAdapter(taskAdapter(tasks.get(process.getFProjectProcessID())));
            }
        };
    }

    private BaseQuickAdapter<BuildProjectListModel, BaseViewHolder> taskAdapter(List<BuildProjectListModel> taskList) {
        BaseQuickAdapter<BuildProjectListModel, BaseViewHolder> adapter = new BaseQuickAdapter<BuildProjectListModel, BaseViewHolder>(R.layout.item_construction_plan_task, taskList) {
            @Override
            protected void convert(final BaseViewHolder helper, final BuildProjectListModel task) {
                // Only "0" counts as unfinished. "1", any other value and null all count as
                // finished, e.g. "0" shows 进行中 and null shows 已完成.
                final boolean finished = !"0".equals(task.getFIsFinish());
                // The number is the row position plus one, so the first task shows as "1.<name>".
                helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "." + task.getFTaskName());
                helper.setText(R.id.tv_status, finished ? "已完成" : "进行中");
                helper.setOnClickListener(R.id.tv_accept, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the button is clicked, not when the row is
                        // bound, and is sent as the same 1-based text shown in the row.
                        AcceptanceActivity.start(getContext(), String.valueOf(helper.getPosition() + 1),
                                task.getFProjectTaskDetailID(), finished);
                    }
                });
            }
        };
        // A click anywhere on the row opens the task's read view; the position passed here is the
        // zero-based adapter position, one less than the number shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildProjectListModel task = (BuildProjectListModel) adapter.getItem(position);
                // getItem can return null for a position outside the list; such clicks are
                // ignored.
                if (task != null) {
                    ShowAcceptActivity.start(getContext(), position, task);
                }
            }
        });
        return adapter;
    }

    /**
     * 今日停工
     */
    private void loadTodayStop() {
        ApiClient.get().appNetService().queryTodayProjectStop(projectId)
                .enqueue(new LoadingCallback<ApiResult<TodayProjectStopModel>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<TodayProjectStopModel>> call, Response<ApiResult<TodayProjectStopModel>> response) {
                        super.onResponse(call, response);
                        ApiResult<TodayProjectStopModel> result = response.body();
                        // Skips the reply when there is no body or when the fragment's view has
                        // been destroyed while the request was running.
                        if (result == null || getView() == null) return;
                        TextView tvStop = llPlanHeader.findViewById(R.id.tv_stop);
                        TodayProjectStopModel stop = result.data;
                        // A failed request and a successful one with no data both show normal
                        // construction.
                        if (result.isSuccess() && stop != null) {
                            tvStop.setText("今日停工：" + stop.getFTypeName() + " " + stop.getFContent());
                        } else {
                            tvStop.setText("今日正常施工");
                        }
                    }
                });
    }

    private void loadStages() {
        ApiClient.get().appNetService().queryProjectStageList(projectId)
                .enqueue(new LoadingCallback<ApiResult<List<ConstructionLogListModel>>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<ConstructionLogListModel>>> call, Response<ApiResult<List<ConstructionLogListModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<ConstructionLogListModel>> result = response.body();
                        // As in loadTodayStop, no body or a destroyed view ends here without
                        // touching the views.
                        if (result == null || getView() == null) return;
                        // On failure the server message is shown and the old stages stay on
                        // screen.
                        if (!result.isSuccess()) {
                            ToastUtils.showShort(result.getMsg());
                            return;
                        }
                        stages.clear();
                        if (result.data != null) {
                            stages.addAll(result.data);
                        }
                        // The empty label shows only when the reply has zero stages, including
                        // when data is null.
                        tvEmptyName.setVisibility(stages.isEmpty() ? View.VISIBLE : View.GONE);
                        // Stage rows appear right away with empty inner lists; their processes are
                        // filled in by the requests below.
                        stageAdapter.notifyDataSetChanged();
                        // One process request per stage; e.g. 3 stages with 4 processes each lead
                        // to 3 process requests and then 12 task requests.
                        for (ConstructionLogListModel stage : stages) {
                            loadProcesses(stage.getFStageID());
                        }
                    }
                });
    }

    private void loadProcesses(final String stageId) {
        ApiClient.get().appNetService().queryProjectProcessList(projectId, stageId)
                .enqueue(new LoadingCallback<ApiResult<List<ProjectProcessModel>>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<ProjectProcessModel>>> call, Response<ApiResult<List<ProjectProcessModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<ProjectProcessModel>> result = response.body();
                        // Any failure is ignored silently, and the stage keeps whatever processes
                        // it had before.
                        if (result == null || getView() == null || !result.isSuccess() || result.data == null) return;
                        processes.put(stageId, result.data);
                        // Rebinds every stage row, not just this one, which rebuilds each row's
                        // process adapter from the map.
                        stageAdapter.notifyDataSetChanged();
                        // Tasks are requested only after the process list is stored, so every task
                        // reply has a process row to appear under.
                        for (ProjectProcessModel process : result.data) {
                            loadTasks(stageId, process.getFProjectProcessID());
                        }
                    }
                });
    }

    /**
     * The tasks of one process, each a DetailListBean that ShowAcceptActivity can show.
     */
    private void loadTasks(String stageId, final String processId) {
        // The service takes the process id before the stage id, the reverse of this method's
        // parameter order.
        ApiClient.get().appNetService().queryBuildProjectProcessList(projectId, processId, stageId)
                .enqueue(new LoadingCallback<ApiResult<List<BuildProjectListModel>>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<BuildProjectListModel>>> call, Response<ApiResult<List<BuildProjectListModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<BuildProjectListModel>> result = response.body();
                        // Same silent skip as loadProcesses; the process keeps its previous tasks.
                        if (result == null || getView() == null || !result.isSuccess() || result.data == null) return;
                        tasks.put(processId, result.data);
                        // A full stage refresh is needed because task adapters only live inside
                        // process adapters, which are rebuilt from stage binds.
                        stageAdapter.notifyDataSetChanged();
                    }
                });
    }
}
