/*
 * onLazyInitView settles projectId and calls queryDateNew. That call fills stageList, shows all
 * started stages through select(null), and then starts one queryProjectTaskReceipt per stage, each
 * of which attaches the stage's log entries and refreshes the lower list. processAdapter draws the
 * horizontal stage strip from stageList, and childAdapter draws the lower list from visibleStages.
 * Both lists are changed in place and never replaced, so the adapters keep seeing them. Every
 * lower row builds its own log adapter, and every log row builds a grid of its first three images.
 */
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
 * 工地详情施工日志: the current site's log by stage, as ConstructionLogActivity shows it, in its
 * layout (without the toolbar, which the site screen has) and with its day screen.
 */
public class ConstructionLogFragment extends BaseFragment {
    private ImageView ivAllImg;
    private TextView tvAllName;
    private View viewAllDi;
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> processAdapter;
    private BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder> childAdapter;
    /**
     * processAdapter holds this exact list, so it must be cleared and refilled, never reassigned.
     */
    private List<ConstructionLogListModel> stageList = new ArrayList<>();
    /**
     * Rebuilt by select on each tab change; childAdapter holds this same instance.
     */
    private List<ConstructionLogListModel> visibleStages = new ArrayList<>();
    private String projectId;

    /**
     * index and title are put in the arguments, but nothing in this class reads them back.
     */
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
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        ivAllImg = view.findViewById(R.id.iv_all_img);
        tvAllName = view.findViewById(R.id.tv_all_name);
        viewAllDi = view.findViewById(R.id.view_all_di);
        // The "all" tab calls select(null), which shows every started stage with none checked.
        view.findViewById(R.id.ll_all_btn).setOnClickListener(v -> select(null));

        RecyclerView processView = view.findViewById(R.id.recycler_view_process);
        processView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        processAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_log, stageList) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel item) {
                helper.setText(R.id.tv_name, item.getStageName());
                // A stage without picA loads an empty URL, so the load fails and the default image
                // passed to loadImage is shown.
                loadImage(item.getPicA() == null ? "" : item.getPicA().getBPath(), R.mipmap.img_default_zfx, helper.getView(R.id.iv_img));
                // BaseViewHolder.setGone shows the view when the flag is true, so only the checked
                // stage gets the underline.
                helper.setGone(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(getContext(), item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
            }
        };
        processAdapter.setOnItemClickListener((adapter, v, position) -> {
            ConstructionLogListModel stage = processAdapter.getItem(position);
            if (stage == null) return;
            // Status "0" stages cannot be picked, which matches select, since it also leaves them
            // out of the all view.
            if ("0".equals(stage.getStatus())) {
                ToastUtils.showShort("该工程尚未开始");
                return;
            }
            select(stage);
        });
        processView.setAdapter(processAdapter);

        RecyclerView logView = view.findViewById(R.id.recycler_view);
        logView.setLayoutManager(new LinearLayoutManager(getContext()));
        childAdapter = new BaseQuickAdapter<ConstructionLogListModel, BaseViewHolder>(R.layout.item_construction_log_child, visibleStages) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogListModel item) {
                boolean hasPic = item.getPicB() != null;
                // A stage with no picB shows a different icon instead of the default image.
                loadImage(hasPic ? item.getPicB().getBPath() : "", hasPic ? R.mipmap.img_default_zfx : R.mipmap.icon_ntgc_jxz, helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_title, item.getStageName());
                // Statuses "1" and "2" each get their own colour; any other status, "0" included,
                // gets the third.
                int color = "1".equals(item.getStatus()) ? R.color.color_zzsg : "2".equals(item.getStatus()) ? R.color.color_yjwc : R.color.color_wks;
                helper.setBackgroundColor(R.id.view_di, ColorUtils.getColor(getContext(), color));
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // A fresh layout manager and log adapter are set on each bind, so after a later
                // notify the row shows the stage's current getLogModels.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(logAdapter(item.getLogModels()));
            }
        };
        logView.setAdapter(childAdapter);
    }

    /**
     * The site screen stores its project as the current one; the account's project is the fallback.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        projectId = AccountHelper.getCurrentSizeProjectId();
        AccountModel account = AccountHelper.getAccountModel();
        if (TextUtils.isEmpty(projectId) && account != null) {
            projectId = account.getFProjectID();
        }
        queryDateNew();
    }

    /**
     * One stage's log entries; an entry opens its day, one of its first three thumbnails the image.
     */
    private BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> logAdapter(List<ConstructionLogModel> logModels) {
        BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> adapter = new BaseQuickAdapter<ConstructionLogModel, BaseViewHolder>(R.layout.item_construction_log_child_detail, logModels) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogModel item) {
                helper.setText(R.id.tv_date, item.getDayStr());
                helper.setText(R.id.tv_name, "日志：" + item.getFContent());
                // Every row except the last shows the divider: with three logs, positions 0 and 1
                // show it and position 2 hides it.
                helper.setGone(R.id.view_di, helper.getPosition() != logModels.size() - 1);
                List<FileListBean> files = item.getFileList();
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                BaseQuickAdapter<FileListBean, BaseViewHolder> images = new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_log_img_txt,
                        files != null && files.size() > 3 ? files.subList(0, 3) : files) {
                    @Override
                    protected void convert(BaseViewHolder helper, FileListBean file) {
                        loadImage(file.getFThumbnailUrl(), R.mipmap.img_default_zfx, helper.getView(R.id.iv_img));
                    }
                };
                // Indexes 0 to 2 of the shown grid are the same indexes in the original list, so
                // the full-size image matches the tapped thumbnail.
                images.setOnItemClickListener((a, v, position) -> NumberUtils.showImgBig(getContext(), images.getItem(position).getFUrl()));
                recyclerView.setAdapter(images);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            ConstructionLogModel log = adapter.getItem(position);
            // Entries of type "3" open nothing; for other entries the day screen gets the entry's
            // day string and this fragment's projectId.
            if (log != null && !"3".equals(log.getType())) {
                ConstructionLogDayActivity.start(getContext(), log.getDayStr(), projectId);
            }
        });
        return adapter;
    }

    private void loadImage(String url, int placeholder, ImageView view) {
        // The same drawable serves as both the loading placeholder and the error image, so a
        // failed or empty URL looks the same as one still loading.
        Glide.with(this).load(url).apply(new RequestOptions().error(placeholder).placeholder(placeholder)).into(view);
    }

    /**
     * Shows one started stage, or with null all started stages, latest first.
     */
    private void select(@Nullable ConstructionLogListModel stage) {
        // The three "all" tab views show their selected look only when stage is null.
        ivAllImg.setBackgroundResource(stage == null ? R.mipmap.btn_ddgl_wb_dj : R.mipmap.btn_ddgl_wb_wdj);
        tvAllName.setTextColor(ColorUtils.getColor(getContext(), stage == null ? R.color.color_text : R.color.gray_666));
        viewAllDi.setVisibility(stage == null ? View.VISIBLE : View.INVISIBLE);
        visibleStages.clear();
        for (ConstructionLogListModel item : stageList) {
            // Stages are compared by identity, so every stage is unchecked except the one passed;
            // with null, none is checked.
            item.setChecked(item == stage);
            if (stage == null && !"0".equals(item.getStatus())) {
                visibleStages.add(item);
            }
        }
        // Turns server order into latest first: for statuses A=2, B=1, C=0 the list is [A, B],
        // reversed to [B, A]. When a stage is passed the list is empty at this point, so the
        // reverse does nothing before that stage is added.
        Collections.reverse(visibleStages);
        if (stage != null) {
            visibleStages.add(stage);
        }
        processAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    private void queryDateNew() {
        ApiClient.get().appNetService().queryDateNew("PJ02", "工程进度图片", projectId)
                .enqueue(new LoadingCallback<ApiResult<List<ConstructionLogListModel>>>(getContext()) {
                    @Override
                    public void onResponse(Call<ApiResult<List<ConstructionLogListModel>>> call, Response<ApiResult<List<ConstructionLogListModel>>> response) {
                        super.onResponse(call, response);
                        ApiResult<List<ConstructionLogListModel>> result = response.body();
                        // getView() is null once the fragment's view is gone, and the adapters'
                        // views must not be touched then.
                        if (result == null || getView() == null) return;
                        if (!result.isSuccess()) {
                            ToastUtils.showShort(result.getMsg());
                            return;
                        }
                        stageList.clear();
                        if (result.data != null) {
                            stageList.addAll(result.data);
                        }
                        // The stage strip and the lower list appear before any logs arrive; the
                        // log requests fill them in afterwards.
                        select(null);
                        // Sends one request per stage, status "0" stages included, even though
                        // select does not show those in the all view.
                        for (ConstructionLogListModel stage : stageList) {
                            queryProjectTaskReceipt(stage);
                        }
                    }
                });
    }

    /**
     * 加载日志
     */
    private void queryProjectTaskReceipt(ConstructionLogListModel stage) {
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
                        // A null or empty result keeps whatever log models the stage already had.
                        if (result.data != null && result.data.size() > 0) {
                            stage.setLogModels(result.data);
                        }
                        // Responses can come back in any order, so each one refreshes the whole
                        // lower list rather than only that stage's row.
                        childAdapter.notifyDataSetChanged();
                    }
                });
    }
}
