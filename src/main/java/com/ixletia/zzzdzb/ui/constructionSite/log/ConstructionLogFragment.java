package com.ixletia.zzzdzb.ui.constructionSite.log;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.ConstructionLogListModel;
import com.ixletia.zzzdzb.entity.ConstructionLogModel;
import com.ixletia.zzzdzb.entity.FileListBean;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.LoadingCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 工地详情施工日志: the construction log by stage of the current site, shown as
 * ConstructionLogActivity shows it (the same layout, without its toolbar).
 */
public class ConstructionLogFragment extends BaseFragment {
    private RecyclerView mRecyclerViewProcess;
    private RecyclerView mRecyclerView;
    private ImageView ivAllImg;
    private TextView tvAllName;
    private View viewAllDi;
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> processAdapter;
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> childAdapter;
    private List<ConstructionLogListModel> stageList = new ArrayList<>();
    private List<ConstructionLogListModel> visibleStages = new ArrayList<>();
    private boolean showAll = true;
    private String projectId = "";

    public static ConstructionLogFragment newInstance(int index, String title) {
        ConstructionLogFragment f = new ConstructionLogFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_construction_log;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // The site screen has its own toolbar.
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        mRecyclerViewProcess = view.findViewById(R.id.recycler_view_process);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        ivAllImg = view.findViewById(R.id.iv_all_img);
        tvAllName = view.findViewById(R.id.tv_all_name);
        viewAllDi = view.findViewById(R.id.view_all_di);
        view.findViewById(R.id.ll_all_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllStages();
            }
        });
        setupProcessList();
        setupLogList();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The site screen stores its project as the current one; the account's project is the
        // fallback.
        projectId = AccountHelper.getCurrentSizeProjectId();
        if (TextUtils.isEmpty(projectId)) {
            AccountModel accountModel = AccountHelper.getAccountModel();
            if (accountModel != null) {
                projectId = accountModel.getFProjectID();
            }
        }
        queryDateNew();
    }

    /**
     * 整个工程流程
     */
    private void setupProcessList() {
        mRecyclerViewProcess.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        processAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_log, stageList) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel item) {
                helper.setText(R.id.tv_name, item.getStageName());
                Glide.with(ConstructionLogFragment.this)
                        .load(item.getPicA() == null ? "" : item.getPicA().getBPath())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                .placeholder(R.mipmap.img_default_zfx))
                        .into((ImageView) helper.getView(R.id.iv_img));
                helper.setGone(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(getContext(),
                        item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
            }
        };
        processAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConstructionLogListModel listModel = processAdapter.getItem(position);
                if (listModel == null) {
                    return;
                }
                if ("0".equals(listModel.getStatus())) {
                    ToastUtils.showShort("该工程尚未开始");
                    return;
                }
                ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_wdj);
                tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                viewAllDi.setVisibility(View.INVISIBLE);
                showAll = false;
                for (ConstructionLogListModel item : stageList) {
                    item.setChecked(false);
                }
                listModel.setChecked(true);
                processAdapter.notifyDataSetChanged();
                visibleStages.clear();
                visibleStages.add(listModel);
                childAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerViewProcess.setNestedScrollingEnabled(false);
        mRecyclerViewProcess.setAdapter(processAdapter);
    }

    /**
     * 本工程流程对应的日志内容
     */
    private void setupLogList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        childAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_log_child, visibleStages) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel item) {
                boolean hasPic = item.getPicB() != null;
                int icon = hasPic ? R.mipmap.img_default_zfx : R.mipmap.icon_ntgc_jxz;
                Glide.with(ConstructionLogFragment.this)
                        .load(hasPic ? item.getPicB().getBPath() : "")
                        .apply(new RequestOptions().error(icon).placeholder(icon))
                        .into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_title, item.getStageName());
                int color = R.color.color_wks;
                if ("1".equals(item.getStatus())) {
                    color = R.color.color_zzsg;
                } else if ("2".equals(item.getStatus())) {
                    color = R.color.color_yjwc;
                }
                helper.setBackgroundColor(R.id.view_di, ColorUtils.getColor(getContext(), color));
                RecyclerView recyclerViewChild = helper.getView(R.id.recycler_view);
                recyclerViewChild.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerViewChild.setNestedScrollingEnabled(false);
                recyclerViewChild.setAdapter(logAdapter(item.getLogModels()));
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(childAdapter);
    }

    /**
     * One stage's log entries; an entry opens its day, a thumbnail its full-size image.
     */
    private BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> logAdapter(final List<ConstructionLogModel> logModels) {
        BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> adapter = new BaseQuickAdapter<ConstructionLogModel, BaseViewHolder>(R.layout.item_construction_log_child_detail, logModels) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogModel item) {
                helper.setText(R.id.tv_date, item.getDayStr());
                helper.setText(R.id.tv_name, "日志：" + item.getFContent());
                helper.setGone(R.id.view_di, helper.getPosition() != logModels.size() - 1);
                List<FileListBean> fileList = item.getFileList();
                if (fileList != null && fileList.size() > 3) {
                    fileList = fileList.subList(0, 3);
                }
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                final BaseQuickAdapter<FileListBean, BaseViewHolder> imageAdapter = new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_log_img_txt, fileList) {
                    @Override
                    protected void convert(BaseViewHolder helper, FileListBean item) {
                        Glide.with(ConstructionLogFragment.this)
                                .load(item.getFThumbnailUrl())
                                .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                        .placeholder(R.mipmap.img_default_zfx))
                                .into((ImageView) helper.getView(R.id.iv_img));
                    }
                };
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FileListBean file = imageAdapter.getItem(position);
                        if (file != null) {
                            NumberUtils.showImgBig(getContext(), file.getFUrl());
                        }
                    }
                });
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(imageAdapter);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConstructionLogModel log = (ConstructionLogModel) adapter.getItem(position);
                if (log == null || "3".equals(log.getType())) return;
                ConstructionLogDayActivity.start(getContext(), log.getDayStr(), projectId);
            }
        });
        return adapter;
    }

    private void showAllStages() {
        if (showAll) return;
        ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_dj);
        tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.color_text));
        viewAllDi.setVisibility(View.VISIBLE);
        for (ConstructionLogListModel item : stageList) {
            item.setChecked(false);
        }
        processAdapter.notifyDataSetChanged();
        showAll = true;
        fillStartedStages();
        childAdapter.notifyDataSetChanged();
    }

    /**
     * The started stages, latest first.
     */
    private void fillStartedStages() {
        visibleStages.clear();
        for (ConstructionLogListModel item : stageList) {
            if (!"0".equals(item.getStatus())) {
                visibleStages.add(item);
            }
        }
        Collections.reverse(visibleStages);
    }

    private void queryDateNew() {
        ApiClient.get().appNetService().queryDateNew("PJ02", "工程进度图片", projectId)
                .enqueue(new LoadingCallback<ApiResult<List<ConstructionLogListModel>>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<ConstructionLogListModel>>> call, Response<ApiResult<List<ConstructionLogListModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<ConstructionLogListModel>> result = response.body();
                        if (result == null || getView() == null) return;
                        if (!result.isSuccess()) {
                            ToastUtils.showShort(result.getMsg());
                            return;
                        }
                        stageList.clear();
                        if (result.data != null) {
                            stageList.addAll(result.data);
                        }
                        showAll = true;
                        fillStartedStages();
                        for (ConstructionLogListModel item : stageList) {
                            queryProjectTaskReceipt(item);
                        }
                        processAdapter.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载日志
     */
    private void queryProjectTaskReceipt(final ConstructionLogListModel stage) {
        ApiClient.get().appNetService().queryProjectTaskReceipt(projectId, stage.getFStageID(), "")
                .enqueue(new LoadingCallback<ApiResult<List<ConstructionLogModel>>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<ConstructionLogModel>>> call, Response<ApiResult<List<ConstructionLogModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<ConstructionLogModel>> result = response.body();
                        if (result == null || getView() == null) return;
                        if (!result.isSuccess()) {
                            ToastUtils.showShort(result.getMsg());
                            return;
                        }
                        if (result.data != null && result.data.size() > 0) {
                            stage.setLogModels(result.data);
                        }
                        childAdapter.notifyDataSetChanged();
                    }
                });
    }
}
