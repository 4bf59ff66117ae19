/*
 * Shows one day's construction log: a title, the date, a 3-column grid of image thumbnails, and a
 * list of processes with their tasks numbered. start passes the day string and project id as
 * extras. initData builds both adapters, then calls queryProjectTaskByDay, whose reply fills
 * imageList and processList in place and refreshes both adapters. Tapping a thumbnail opens the
 * image's full-size URL.
 */
package com.ixletia.zzzdzb.ui.constructionSite.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;
import com.ixletia.zzzdzb.widget.GridSpacingItemDecoration;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.FileListBean;
import com.ixletia.zzzdzb.entity.LogDayModel;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 施工日志详情
 */
public class ConstructionLogDayActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.recycler_view_img)
    RecyclerView mRecyclerViewImg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Each adapter is backed by the list field of the same kind below, so replies fill those lists
     * instead of replacing them.
     */
    private BaseQuickAdapter<FileListBean, BaseViewHolder> imageAdapter;
    private BaseQuickAdapter<LogDayModel.ProjectProcessMapBean, BaseViewHolder> processAdapter;

    List<FileListBean> imageList = new ArrayList<>();
    List<LogDayModel.ProjectProcessMapBean> processList = new ArrayList<>();
    private String projectId;

    /**
     * 工程流程
     */
    private void setupProcessList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        processAdapter = new BaseQuickAdapter<LogDayModel.ProjectProcessMapBean, BaseViewHolder>(R.layout.item_construction_log_day, processList) {
            @Override
            protected void convert(BaseViewHolder helper, LogDayModel.ProjectProcessMapBean item) {
                // The task names are joined into one numbered text. Tasks "A" and "B" give
                // "1、A\n2、B\n", and a null or empty detail list gives an empty string.
                helper.setText(R.id.tv_name, item.getFProjectProcessName());
                String content = "";
                List<LogDayModel.ProjectProcessMapBean.DetailListBean> list = item.getDetailList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        content = content + (i + 1) + "、" + list.get(i).getFTaskName() + "\n";
                    }
                }
                helper.setText(R.id.tv_content, content);
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(processAdapter);
    }

    /**
     * 图片
     */
    private void setupImageList() {
        // A 3-column grid with 10dp of spacing, converted to pixels for this screen.
        mRecyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 10)));
        imageAdapter = new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_construction_log_day_img, imageList) {
            @Override
            protected void convert(BaseViewHolder helper, FileListBean item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(ConstructionLogDayActivity.this)
                        .load(item.getFThumbnailUrl())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                .placeholder(R.mipmap.img_default_zfx))
                        .into(imageView);
            }
        };
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final FileListBean listModel = imageAdapter.getItem(position);
                if (listModel == null) {
                    return;
                }
                // The tap opens the full-size URL, while the grid shows getFThumbnailUrl.
                NumberUtils.showImgBig(ConstructionLogDayActivity.this, listModel.getFUrl());
            }
        });
        mRecyclerViewImg.setNestedScrollingEnabled(false);
        mRecyclerViewImg.setAdapter(imageAdapter);
    }

    /**
     * Id is the day string (EXTRA_ARG1). ConstructionLogActivity passes a log entry's getDayStr
     * here.
     */
    public static void start(Context context, String Id, String projectId) {
        Intent intent = new Intent(context, ConstructionLogDayActivity.class);
        intent.putExtra("EXTRA_ARG1", Id);
        intent.putExtra("EXTRA_ARG2", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_construction_log;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("施工日志");
        // The adapters must exist before the request, because its reply calls notifyDataSetChanged
        // on them.
        setupImageList();
        setupProcessList();
        projectId = getIntent().getStringExtra("EXTRA_ARG2");
        queryProjectTaskByDay(projectId, getIntent().getStringExtra("EXTRA_ARG1"));
    }

    /**
     * 拿详情
     */
    public void queryProjectTaskByDay(String projectId, String dayStr) {
        ApiClient.get().appNetService()
                .queryProjectTaskByDay(projectId, dayStr)
                .enqueue(new LoadingCallback<ApiResult<LogDayModel>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<LogDayModel>> call, Response<ApiResult<LogDayModel>> response) {
                        super.onResponse(call, response);
                        ApiResult<LogDayModel> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                LogDayModel listModel = result.data;
                                if (listModel != null) {
                                    // The title gets the prefix "今日施工：" (today's construction)
                                    // before the server's title.
                                    tvTitle.setText("今日施工：" + listModel.getTitle());
                                    tvDate.setText(listModel.getDayStr());
                                    List<FileListBean> list = listModel.getFileList();
                                    // imageList is cleared first, so a reply with no files leaves
                                    // the grid empty.
                                    imageList.clear();
                                    if (list != null && list.size() > 0) {
                                        imageList.addAll(list);
                                    }

                                    List<LogDayModel.ProjectProcessMapBean> listMaps = listModel.getProjectProcessMap();
                                    if (listMaps != null && listMaps.size() > 0) {
                                        processList.addAll(listMaps);
                                    }
                                }
                                // Both adapters are refreshed after any successful reply, even
                                // when data is null. A failed reply shows only the server message.
                                imageAdapter.notifyDataSetChanged();
                                processAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }
                });
    }
}
