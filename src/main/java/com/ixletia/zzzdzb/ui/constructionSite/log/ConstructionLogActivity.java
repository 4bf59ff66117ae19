/*
 * Shows a project's construction stages as a horizontal strip, and below it a vertical list of
 * stage cards that each hold that stage's log entries with up to three thumbnails. queryDateNew
 * loads the stages into stageList and copies every stage whose status is not "0" into
 * visibleStages in reverse order. It then sends one queryProjectTaskReceipt request per stage, and
 * each reply attaches log entries to its own stage object. The strip adapter reads stageList and
 * the card adapter reads visibleStages, so both lists are only mutated in place and then refreshed
 * with notifyDataSetChanged. Tapping a strip item narrows the cards to that stage, and the "all"
 * button restores the full filtered list. EventBus events for a project or account change reload
 * the data.
 */
package com.ixletia.zzzdzb.ui.constructionSite.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.AccountModelHolder;
import app.wrapper.ProjectSiteHolder;
import app.ui.LoadingCallback;
import com.bumptech.glide.request.RequestOptions;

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
import com.ixletia.zzzdzb.entity.ConstructionLogListModel;
import com.ixletia.zzzdzb.entity.ConstructionLogModel;
import com.ixletia.zzzdzb.entity.FileListBean;
import com.ixletia.zzzdzb.entity.PicABean;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 施工日志
 */
public class ConstructionLogActivity extends BaseActivity {
    @BindView(R.id.recycler_view_process)
    RecyclerView mRecyclerViewProcess;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_all_img)
    ImageView ivAllImg;
    @BindView(R.id.tv_all_name)
    TextView tvAllName;
    /**
     * Underline under the "all" button, visible only while every started stage is listed.
     */
    @BindView(R.id.view_all_di)
    View viewAllDi;
    /**
     * The strip adapter is backed by stageList and the card adapter by visibleStages.
     */
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> processAdapter;
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> childAdapter;

    /**
     * Every stage in server order. The strip adapter holds this exact list object, so the list
     * must be cleared and refilled, never reassigned.
     */
    private List<ConstructionLogListModel> stageList = new ArrayList<>();
    /**
     * The stages shown as cards. These are the same objects as in stageList, so log entries
     * attached to a stage appear here too.
     */
    private List<ConstructionLogListModel> visibleStages = new ArrayList<>();
    /**
     * True while the "all" button is selected. It starts true because the first load shows every
     * started stage.
     */
    private boolean showAll = true;
    private String projectId = "";

    /**
     * 整个工程流程
     */
    private void setupProcessList() {
        mRecyclerViewProcess.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each strip item shows the stage name and its picA image. The name turns orange and the
        // underline shows only when the stage is checked.
        processAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_log, stageList) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel item) {
                helper.setText(R.id.tv_name, item.getStageName());
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(ConstructionLogActivity.this)
                        .load(item.getPicA().getBPath())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                .placeholder(R.mipmap.img_default_zfx))
                        .into(imageView);
                // setGone takes a "visible" flag, so the underline is shown for the checked stage
                // and hidden for the others.
                helper.setGone(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConstructionLogActivity.this,
                        item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
            }
        };
        processAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ConstructionLogListModel listModel = processAdapter.getItem(position);
                if (listModel == null) {
                    return;
                }
                // Stages with status "0" cannot be selected; the toast says the project has not
                // started yet. The same status is also kept out of visibleStages.
                if ("0".equals(listModel.getStatus())) {
                    ToastUtils.showShort("该工程尚未开始");
                    return;
                }
                // Switches the "all" button to its unselected look before a single stage is shown.
                ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_wdj);
                tvAllName.setTextColor(ColorUtils.getColor(ConstructionLogActivity.this,
                        R.color.gray_666));
                viewAllDi.setVisibility(View.INVISIBLE);
                // Cleared so that the next tap on the "all" button is not ignored.
                showAll = false;

                // Single selection: every stage is unchecked first, then only the tapped one is
                // checked.
                for (ConstructionLogListModel item : stageList) {
                    item.setChecked(false);
                }
                listModel.setChecked(true);
                processAdapter.notifyDataSetChanged();

                // The card list now holds only the tapped stage object, so log entries that arrive
                // for it later still show.
                visibleStages.clear();
                visibleStages.add(listModel);
                childAdapter.notifyDataSetChanged();
            }
        });
        // Nested scrolling is turned off so this list does not scroll on its own inside its
        // parent.
        mRecyclerViewProcess.setNestedScrollingEnabled(false);
        mRecyclerViewProcess.setAdapter(processAdapter);
    }

    /**
     * 本工程流程对应的日志内容
     */
    private void setupLogList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The card list draws visibleStages, one card per stage, and each card holds its own
        // nested list of log entries.
        childAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_log_child, visibleStages) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                PicABean picB = item.getPicB();
                // Without a picB, the card uses icon_ntgc_jxz as its placeholder and error image
                // instead of the default image.
                if (picB != null) {
                    Glide.with(ConstructionLogActivity.this)
                            .load(picB.getBPath())
                            .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                    .placeholder(R.mipmap.img_default_zfx))
                            .into(imageView);
                } else {
                    Glide.with(ConstructionLogActivity.this)
                            .load("")
                            .apply(new RequestOptions().error(R.mipmap.icon_ntgc_jxz)
                                    .placeholder(R.mipmap.icon_ntgc_jxz))
                            .into(imageView);
                }
                helper.setText(R.id.tv_title, item.getStageName());
                int color;
                // Status "1" and "2" each get their own color for the card's marker view. Any
                // other status falls to the default color.
                switch (item.getStatus()) {
                    case "1":
                        color = ColorUtils.getColor(ConstructionLogActivity.this, R.color.color_zzsg);
                        break;
                    case "2":
                        color = ColorUtils.getColor(ConstructionLogActivity.this, R.color.color_yjwc);
                        break;
                    default:
                        color = ColorUtils.getColor(ConstructionLogActivity.this, R.color.color_wks);
                }
                helper.setBackgroundColor(R.id.view_di, color);
                // These are the entries attached by queryProjectTaskReceipt. Until its reply
                // arrives, the stage keeps whatever entries it held before.
                List<ConstructionLogModel> logModels = item.getLogModels();
                RecyclerView recyclerViewChild = helper.getView(R.id.recycler_view);
                // A fresh layout manager and inner adapter are created on every bind, because a
                // recycled card may be showing a different stage.
                recyclerViewChild.setLayoutManager(new LinearLayoutManager(ConstructionLogActivity.this));
                BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> mChildAdapter = new BaseQuickAdapter<ConstructionLogModel, BaseViewHolder>(R.layout.item_construction_log_child_detail, logModels) {
                    @Override
                    protected void convert(BaseViewHolder helper, ConstructionLogModel item) {
                        helper.setText(R.id.tv_date, item.getDayStr());
                        helper.setText(R.id.tv_name, "日志：" + item.getFContent());
                        // The connector view_di is hidden on the last entry only. With 3 entries,
                        // positions 0 and 1 show it and position 2 hides it.
                        if (helper.getPosition() == logModels.size() - 1) {
                            helper.setGone(R.id.view_di, false);
                        } else {
                            helper.setGone(R.id.view_di, true);
                        }
                        List<FileListBean> fileList = item.getFileList();
                        // No more than three thumbnails are shown per entry. For 5 files,
                        // subList(0, 3) keeps the first three, so they fill one row of the
                        // 3-column grid.
                        if (fileList != null && fileList.size() > 3) {
                            fileList = fileList.subList(0, 3);
                        }

                        RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                        recyclerView.setLayoutManager(new GridLayoutManager(ConstructionLogActivity.this, 3));
                        // The anonymous adapter below can only capture an effectively final
                        // variable, so the trimmed list is copied here.
                        List<FileListBean> finalFileList = fileList;
                        BaseQuickAdapter<FileListBean, BaseViewHolder> mImageAdapter;
                        mImageAdapter = new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_log_img_txt, finalFileList) {
                            @Override
                            protected void convert(BaseViewHolder helper, FileListBean item) {
                                ImageView imageView = helper.getView(R.id.iv_img);
                                Glide.with(ConstructionLogActivity.this)
                                        .load(item.getFThumbnailUrl())
                                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                                .placeholder(R.mipmap.img_default_zfx))
                                        .into(imageView);
                            }
                        };
                        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                FileListBean listModel = mImageAdapter.getItem(position);
                                if (listModel == null) {
                                    return;
                                }
                                // The tap opens the full-size URL, not the thumbnail that the grid
                                // shows.
                                NumberUtils.showImgBig(ConstructionLogActivity.this, listModel.getFUrl());
                            }
                        });
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(mImageAdapter);
                    }
                };
                mChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ConstructionLogModel listModel = mChildAdapter.getItem(position);
                        if (listModel == null) return;
                        // Entries of type "3" do not open a day view. Other entries open
                        // ConstructionLogDayActivity with their day string and the current
                        // projectId.
                        if (listModel.getType().equals("3")) return;
                        ConstructionLogDayActivity.start(ConstructionLogActivity.this, listModel.getDayStr(), projectId);
                    }
                });
                recyclerViewChild.setAdapter(mChildAdapter);
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(childAdapter);
    }

    /**
     * The given Id is stored as EXTRA_ARG1, and initData reads it back as the project id.
     */
    public static void start(Context context, String Id) {
        Intent intent = new Intent(context, ConstructionLogActivity.class);
        intent.putExtra("EXTRA_ARG1", Id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_construction_log;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("施工日志");
        // Registered here and unregistered in onDestroy. Both @Subscribe methods reload data while
        // the activity is alive.
        EventBus.getDefault().register(this);
        // Both adapters must exist before queryDateNew runs, because its reply calls
        // notifyDataSetChanged on them.
        setupProcessList();
        setupLogList();
        // The extra may be null or empty. queryDateNew then falls back to the account's project.
        projectId = getIntent().getStringExtra("EXTRA_ARG1");
        queryDateNew(projectId);
    }

    @OnClick({R.id.ll_all_btn})
    void btnClick(View view) {
        if (view.getId() == R.id.ll_all_btn) {
            // Does nothing when all stages are already listed.
            if (showAll) return;

            ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_dj);
            tvAllName.setTextColor(ColorUtils.getColor(ConstructionLogActivity.this, R.color.color_text));
            viewAllDi.setVisibility(View.VISIBLE);

            for (ConstructionLogListModel item : stageList) {
                item.setChecked(false);
            }
            processAdapter.notifyDataSetChanged();

            showAll = true;
            visibleStages.clear();
            // Rebuilds the same list that queryDateNew builds: status "0" stages are dropped and
            // the rest reversed. For stages A(status 2), B(1), C(0), the cards become [B, A].
            for (ConstructionLogListModel item : stageList) {
                if (!"0".equals(item.getStatus())) {
                    visibleStages.add(item);
                }
            }
            Collections.reverse(visibleStages);
            childAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onConstructionLiveEvent(ProjectSiteHolder event) {
        // The event's project replaces the current one, and the stages are reloaded for it.
        projectId = event.getfProjectID();
        queryDateNew(projectId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder event) {
        // After an account switch the same project is reloaded. If projectId is empty,
        // queryDateNew resolves it again from the account.
        queryDateNew(projectId);
    }

    /**
     * The stage-list request in flight, kept so that a newer query can cancel it.
     */
    private Call<ApiResult<List<ConstructionLogListModel>>> queryCall;

    /**
     * Resolves the project id in this order: the argument, then AccountHelper's current project
     * id, then the account model's FProjectID. If all are empty, this.projectId keeps its previous
     * value.
     */
    public void queryDateNew(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            String currentSizeProjectId = AccountHelper.getCurrentSizeProjectId();
            if (TextUtils.isEmpty(currentSizeProjectId)) {
                AccountModel accountModel = AccountHelper.getAccountModel();
                if (accountModel != null) {
                    currentSizeProjectId = accountModel.getFProjectID();
                    this.projectId = currentSizeProjectId;
                }
            } else {
                this.projectId = currentSizeProjectId;
            }
        } else {
            this.projectId = projectId;
        }

        // Cancelling the earlier request keeps a slow older reply from overwriting the lists after
        // a project switch.
        if (queryCall != null && !queryCall.isCanceled()) {
            queryCall.cancel();
        }
        queryCall = ApiClient.get().appNetService()
                .queryDateNew("PJ02", "工程进度图片", this.projectId);
        queryCall.enqueue(new LoadingCallback<ApiResult<List<ConstructionLogListModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<ConstructionLogListModel>>> call, Response<ApiResult<List<ConstructionLogListModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<ConstructionLogListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // The lists are cleared only on a successful reply. A failure shows the
                        // server message and keeps the old data, and a null body changes nothing.
                        stageList.clear();
                        visibleStages.clear();
                        List<ConstructionLogListModel> list = result.data;
                        if (list != null && list.size() > 0) {
                            stageList.addAll(list);
                            for (ConstructionLogListModel item : list) {
                                if (!"0".equals(item.getStatus())) {
                                    visibleStages.add(item);
                                }
                            }
                            // The card list shows the started stages in reverse of the server
                            // order.
                            Collections.reverse(visibleStages);
                            // One log request is sent per stage, including stages with status "0".
                            // Replies may arrive in any order, and each fills only its own stage
                            // object. These calls are not stored in queryCall.
                            for (ConstructionLogListModel item : stageList) {
                                queryProjectTaskReceipt(ConstructionLogActivity.this.projectId, item.getFStageID(), item, "");
                            }
                        }
                        // Both adapters are refreshed even when the server returned no stages, so
                        // an empty reply leaves both lists empty on screen.
                        processAdapter.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加载日志
     *
     * @param projectId 工程ID
     * @param stageId   阶段ID
     */
    public void queryProjectTaskReceipt(String projectId, String stageId, ConstructionLogListModel
            stage, String testStand) {
        // The testStand value is passed to the service as is; queryDateNew always passes "".
        ApiClient.get().appNetService()
                .queryProjectTaskReceipt(projectId, stageId, testStand)
                .enqueue(new LoadingCallback<ApiResult<List<ConstructionLogModel>>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<List<ConstructionLogModel>>> call, Response<ApiResult<List<ConstructionLogModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<ConstructionLogModel>> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                List<ConstructionLogModel> list = result.data;
                                // A null or empty reply leaves the stage's earlier log entries in
                                // place.
                                if (list != null && list.size() > 0) {
                                    stage.setLogModels(list);
                                }
                                // Only the card list shows log entries, so only its adapter is
                                // refreshed here.
                                childAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }
                });
    }
}
