/*
 * Shows one project's construction log entries in a vertical list, each row with a horizontal
 * strip of thumbnails. start() packs a title, project id and stage id into the intent, and
 * initViews() reads them back. initViews() builds the adapter over logList, then queries the
 * server. The response refills logList in place and the adapter is told to redraw. Tapping a row's
 * top area opens the day log for that date, and tapping a thumbnail shows the full image.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import app.ui.LoadingCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.ConstructionLogModel;
import com.ixletia.zzzdzb.entity.FileListBean;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogDayActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShowWorkProjectActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    /**
     * Renders logList directly, so every change to that list must be followed by a notify call on
     * this adapter.
     */
    private BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> adapter;
    /**
     * Shared with the adapter and never replaced; it is only cleared and refilled so the adapter
     * keeps the same list reference.
     */
    List<ConstructionLogModel> logList = new ArrayList<>();
    /**
     * Assigned in initViews after initAdapter runs, but the row click listener reads it only when
     * tapped, so it holds the intent value by then.
     */
    private String projectId;

    private void initAdapter() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ConstructionLogModel, BaseViewHolder>(R.layout.item_show_work_project, logList) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogModel model) {
                // Line breaks are stripped so multi-line content shows as one run of text in the
                // name view.
                helper.setText(R.id.tv_name, model.getFContent().replace("\n", ""));
                helper.setText(R.id.tv_date, model.getDayStr());
                helper.setOnClickListener(R.id.ll_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries whose type equals "3" get no navigation; any other type opens
                        // the day log with this row's date and the current projectId.
                        if (!model.getType().equals("3")) {
                            ConstructionLogDayActivity.start(ShowWorkProjectActivity.this, model.getDayStr(), projectId);
                        }
                    }
                });
                List<FileListBean> fileList = model.getFileList();
                RecyclerView recyclerViewImg = helper.getView(R.id.recycler_view_img);
                recyclerViewImg.setLayoutManager(new LinearLayoutManager(ShowWorkProjectActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // A new image adapter is built on every bind, so a recycled row's strip always
                // shows the current entry's own file list.
                BaseQuickAdapter<FileListBean, BaseViewHolder> imgAdapter =
                        new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_show_worker_project_img, fileList) {
                            @Override
                            protected void convert(BaseViewHolder helper, FileListBean model) {
                                ImageView img = helper.getView(R.id.iv_img);
                                // The thumbnail URL feeds the strip, while the click handler below
                                // opens the separate full URL; the same default image serves as
                                // placeholder and load-error image.
                                Glide.with(ShowWorkProjectActivity.this).load(model.getFThumbnailUrl()).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.img_default_zfx)
                                        .placeholder(R.mipmap.img_default_zfx)).into(img);
                            }
                        };
                imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FileListBean fileListBean = (FileListBean) adapter.getItem(position);
                        // getItem returns null for an out-of-range position, so a stale click does
                        // nothing.
                        if (fileListBean != null) {
                            NumberUtils.showImgBig(ShowWorkProjectActivity.this, fileListBean.getFUrl());
                        }
                    }
                });
                // The inner strip does not take part in nested scrolling, so scroll gestures are
                // not passed to the enclosing row list.
                recyclerViewImg.setNestedScrollingEnabled(false);
                recyclerViewImg.setAdapter(imgAdapter);
            }
        };
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(adapter);
    }

    /**
     * title becomes the page title, projectId the project id, and stageId the task code sent with
     * the query.
     */
    public static void start(Context context, String title, String projectId, String stageId) {
        // The extra keys used here must match the ones initViews reads, or the title and ids
        // arrive as null.
        Intent starter = new Intent(context, ShowWorkProjectActivity.class);
        starter.putExtra("EXTRA_ARG1", title);
        starter.putExtra("extra_id", projectId);
        starter.putExtra("EXTRA_ARG2", stageId);
        context.startActivity(starter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_work_project;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getIntent().getStringExtra("EXTRA_ARG1"));
        initAdapter();
        projectId = getIntent().getStringExtra("extra_id");
        // The work-parts filter is always sent as an empty string from this screen.
        queryProjectTaskReceipt(projectId, getIntent().getStringExtra("EXTRA_ARG2"), "");
    }


    public void queryProjectTaskReceipt(String TcFileID, String fTaskCode, String fWorkParts) {
        Call<ApiResult<List<ConstructionLogModel>>> call = ApiClient.get()
                .appNetService()
                .queryProjectTaskReceipt(TcFileID, fTaskCode, fWorkParts);
        call.enqueue(new LoadingCallback<ApiResult<List<ConstructionLogModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<ConstructionLogModel>>> call,
                                   Response<ApiResult<List<ConstructionLogModel>>> response) {
                // The base LoadingCallback's own onResponse runs before the body is read.
                super.onResponse(call, response);
                ApiResult<List<ConstructionLogModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<ConstructionLogModel> logModelList = body.data;
                        // On success the list is cleared first, so a null or empty data list
                        // leaves the screen with no rows rather than stale ones.
                        logList.clear();
                        if (logModelList != null && logModelList.size() > 0) {
                            logList.addAll(logModelList);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a failed result the previous rows stay on screen and only the server
                        // message is shown; a null body changes nothing.
                        ToastUtils.showShort(body.getMsg());
                    }
                }

            }
        });
    }
}
