/*
 * Shows one worker's profile, the building sites they are serving or have served, and their labour
 * price list. initPage fills the header from the model passed to start, then sets up two list
 * adapters over mutable lists this class owns, then sends one request whose reply refills those
 * lists in place. The site list on screen is always workingProjects. onViewClicked swaps its
 * contents between workingProjectCache and moreProjects and sets tabIndex, which convert reads on
 * every bind to choose the row layout. Calling the worker needs a login, a confirm dialog and the
 * CALL_PHONE permission, in that order, before the number is dialed.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.popup.ConfirmDialog;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import com.lxj.xpopup.XPopup;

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
import com.ixletia.zzzdzb.entity.FileListBean;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.entity.WorkersDetailModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.tbruyelle.rxpermissions2.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 工人详情 【装修服务】
 */
public class WorkersDetailActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_service_category)
    TextView tvServiceCategory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.recycler_view_evaluate)
    RecyclerView recyclerViewLabour;
    @BindView(R.id.tv_zfwgd)
    TextView tvZfwgd;
    @BindView(R.id.view_di_zfwgd)
    View viewDiZfwgd;
    @BindView(R.id.ll_zfwgd)
    LinearLayout llZfwgd;
    @BindView(R.id.tv_gdgd)
    TextView tvGdgd;
    @BindView(R.id.view_di_gdgd)
    View viewDiGdgd;
    @BindView(R.id.ll_gdgd)
    LinearLayout llGdgd;

    /**
     * Read from the "extra_model" intent extra and may be null. In that case the header stays
     * blank, orgCode stays null and the phone button does nothing.
     */
    private SpparateDesignModel workerModel;
    /**
     * workerId comes from the "extra_id" extra. orgCode is only set from workerModel, so it is
     * null when no model was passed, and that null goes into the request.
     */
    private String workerId,orgCode;
    private BaseQuickAdapter<WorkersDetailModel.WorkingProjectListBean, BaseViewHolder> workingAdapter;
    private BaseQuickAdapter<WorkersDetailModel.LabourCostListBean, BaseViewHolder> labourAdapter;

    //[项目列表]做缓存, 因为(在职工地和更多工地)都需要使用
    List<WorkersDetailModel.WorkingProjectListBean> workingProjects = new ArrayList<>();
    /**
     * Holds the reply's in-service sites, so the 在职工地 tab can be restored after the list was
     * switched to moreProjects.
     */
    List<WorkersDetailModel.WorkingProjectListBean> workingProjectCache = new ArrayList<>();
    /**
     * Holds the reply's other sites, which are copied into workingProjects when the 更多工地 tab is
     * chosen.
     */
    ArrayList<WorkersDetailModel.WorkingProjectListBean> moreProjects = new ArrayList<>();
    /**
     * Backs labourAdapter. It holds only items whose price is not "0", and it is filled in place
     * because the adapter keeps this same list.
     */
    List<WorkersDetailModel.LabourCostListBean> labourCosts = new ArrayList<>();

    /**
     * convert reads this on every bind, so it must be set before notifyDataSetChanged for rows to
     * switch layout.
     */
    private int tabIndex = 0;//默认 0在职工地显示 1工地更多页面显示
    private XPopup callDialog;

    private static final int TAB_WORKING = 0,TAB_MORE = 1;

    /**
     * The two extra keys must match the ones read in initPage, or the page opens with a null id
     * and an empty header.
     */
    public static void start(Context context, String id, SpparateDesignModel designModel) {
        Intent intent = new Intent(context, WorkersDetailActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_model", designModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workers_detail;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("工人详情");

        // Both fields must be set before loadWorkerProjects, which sends them as the query.
        workerId = getIntent().getStringExtra("extra_id");
        workerModel = getIntent().getParcelableExtra("extra_model");

        if (workerModel != null) {
            Glide.with(this).load(workerModel.getFPhoto()).apply(new RequestOptions().error(R.mipmap.img_default_list)).into(civAvatar);
            tvName.setText(workerModel.getFEmployName());
            // The working years are formatted by doubleProcessStr and wrapped, giving for example
            // "工龄" + formatted years + "年".
            tvStyle.setText("工龄" + NumberUtils.doubleProcessStr(workerModel.getFWorkingYears()) + "年");
            tvLocation.setText(workerModel.getFCityName());
            tvServiceCategory.setText(workerModel.getFRemark());
            // Only the masked number is shown here. The dial path reads the full number from
            // workerModel.
            tvMobile.setText(PhoneUtils.phoneNumberHide(workerModel.getFMobile()));
            tvOrgName.setText(workerModel.getPOrgName());
            orgCode = workerModel.getFOrgCode();
        }

        // The adapters must exist before the request is sent, because its callback calls
        // notifyDataSetChanged on both.
        setupWorkingRecycler();
        setupLabourRecycler();

        loadWorkerProjects(workerId, orgCode);
    }


    private void setupWorkingRecycler() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));

        // The adapter wraps the workingProjects list itself, so the tab switch and the reload must
        // clear and refill that list, never replace it. Rows are recycled, so each convert branch
        // sets the visibility of both ll_working and ll_more.
        workingAdapter = new BaseQuickAdapter<WorkersDetailModel.WorkingProjectListBean, BaseViewHolder>(R.layout.item_workers_detail_working, workingProjects) {
            @Override
            protected void convert(BaseViewHolder helper, WorkersDetailModel.WorkingProjectListBean item) {
                if (tabIndex == TAB_WORKING) {
                    helper.setText(R.id.tv_name, item.getFProjectName());
                    helper.setGone(R.id.ll_working, true);
                    helper.setGone(R.id.ll_more, false);

                    // receipt may be null. Then the button click does nothing and the log text,
                    // date and images are cleared.
                    WorkersDetailModel.WorkingProjectListBean.ReceiptBeanX receipt = item.getReceipt();
                    //查看工作进展
                    helper.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click listener is set again on every bind and captures this
                            // row's receipt, so a recycled row never opens an older row's project.
                            if (receipt != null) {
                                ShowWorkProjectActivity.start(WorkersDetailActivity.this, receipt.getStageName(), receipt.getFProjectID(), receipt.getFStageID());
                            }
                        }
                    });

                    //设置数据
                    if (receipt != null) {
                        helper.setText(R.id.tv_content, "日志：" + receipt.getfContent());
                        helper.setText(R.id.tv_date,receipt.getFFinishDate());
                        //设置图片
                        RecyclerView recyclerViewImg = helper.getView(R.id.recycler_view_img);

                        List<FileListBean> fileList = receipt.getFileList();
                        // A null or empty file list hides both the image grid and its divider
                        // view_di.
                        if (fileList != null && fileList.size() > 0) {
                            helper.setGone(R.id.view_di, true);
                            recyclerViewImg.setVisibility(View.VISIBLE);
                            // A new 3-column layout manager and a new image adapter are made on
                            // each bind, so the grid always shows the current row's files.
                            recyclerViewImg.setLayoutManager(new GridLayoutManager(WorkersDetailActivity.this, 3));
                            BaseQuickAdapter<FileListBean, BaseViewHolder> adapter = new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_workers_detail_img, fileList) {
                                @Override
                                protected void convert(BaseViewHolder helper, FileListBean item) {
                                    ImageView ivImg = helper.getView(R.id.iv_img);
                                    // The grid loads the thumbnail URL, and the default image is
                                    // shown while it loads and if it fails.
                                    Glide.with(WorkersDetailActivity.this).load(item.getFThumbnailUrl()).apply(new RequestOptions().error(R.mipmap.img_default_list).placeholder(R.mipmap.img_default_list)).into(ivImg);
                                }
                            };
                            //图片查看大图
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // A tap opens the full-size URL (getFUrl), not the thumbnail
                                    // shown in the grid.
                                    FileListBean itemImg = (FileListBean) adapter.getItem(position);
                                    if (itemImg != null) {
                                        NumberUtils.showImgBig(WorkersDetailActivity.this, itemImg.getFUrl());
                                    }
                                }
                            });
                            recyclerViewImg.setNestedScrollingEnabled(false);
                            recyclerViewImg.setAdapter(adapter);
                        } else {
                            helper.setGone(R.id.view_di, false);
                            recyclerViewImg.setVisibility(View.GONE);
                        }
                    } else {
                        // These are cleared because a recycled holder may still show an earlier
                        // row's log, date or images.
                        helper.setText(R.id.tv_content, "");
                        helper.setText(R.id.tv_date, "");
                        helper.setGone(R.id.view_di, false);
                        helper.setGone(R.id.recycler_view_img, false);
                    }


                } else {//却换到 【更多工地】界面时候
                    // The 更多工地 rows show only the project name and a progress button. The receipt
                    // is read the same way, and the button does nothing when it is null.
                    helper.setGone(R.id.ll_working, false);
                    helper.setGone(R.id.ll_more, true);

                    helper.setText(R.id.tv_name2, item.getFProjectName());
                    WorkersDetailModel.WorkingProjectListBean.ReceiptBeanX receipt = item.getReceipt();
                    //查看工作进展
                    helper.setOnClickListener(R.id.tv_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (receipt != null) {
                                ShowWorkProjectActivity.start(WorkersDetailActivity.this, receipt.getStageName(), receipt.getFProjectID(), receipt.getFStageID());
                            }
                        }
                    });
                }
            }
        };
        workingAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));

        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(workingAdapter);
    }

    /**
     * 显示 【人工费用】列表
     */
    private void setupLabourRecycler() {
        recyclerViewLabour.setLayoutManager(new LinearLayoutManager(this));

        labourAdapter = new BaseQuickAdapter<WorkersDetailModel.LabourCostListBean, BaseViewHolder>(R.layout.item_workers_detail_list, labourCosts) {
            @Override
            protected void convert(BaseViewHolder helper, WorkersDetailModel.LabourCostListBean item) {

                // Numbering is one-based, so position 0 shows "1、" + material name.
                int position = helper.getPosition();
                helper.setText(R.id.tv_name, (position + 1) + "、"  + item.getFMatName());
                // Shows the formatted price, then "元/", then the unit name.
                helper.setText(R.id.tv_price, NumberUtils.doubleProcessStr(item.getFPrice()) + "元/" + item.getFUnitName());
            }
        };
        labourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final WorkersDetailModel.LabourCostListBean item = (WorkersDetailModel.LabourCostListBean) adapter.getItem(position);
                if (item != null) {
                    // FCode is reset to an empty string before the goods page opens with
                    // TYPE_SEVEN and an empty third argument.
                    AccountHelper.setFCode("");
                    GoodsDetailActivity.start(WorkersDetailActivity.this, item.getFMatName(), item.getFMatID(), "", GoodsDetailActivity.TYPE_SEVEN);
                }
            }
        });

        labourAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));

        recyclerViewLabour.setNestedScrollingEnabled(false);
        recyclerViewLabour.setAdapter(labourAdapter);
    }

    /**
     * Kept so that a new load can cancel a request still in flight, and only the latest reply
     * fills the lists.
     */
    Call<ApiResult<WorkersDetailModel>> workerProjectCall;

    /**
     * 获取在职项目列表 -- 更多项目列表
     */
    private void loadWorkerProjects(String workerId, String orgCode) {
        // Cancelling first stops an older reply from arriving after the new one and overwriting
        // its data.
        if (workerProjectCall != null && !workerProjectCall.isCanceled()) {
            workerProjectCall.cancel();
        }
        workerProjectCall = ApiClient.get().appNetService().queryWorkerProjectList(workerId, orgCode);
        workerProjectCall.enqueue(new LoadingCallback<ApiResult<WorkersDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<WorkersDetailModel>> call, Response<ApiResult<WorkersDetailModel>> response) {
                // super is called first so that LoadingCallback does its own handling before the
                // body is read.
                super.onResponse(call, response);

                ApiResult<WorkersDetailModel> result = response.body();
                // A null body, such as an HTTP error, leaves the lists and the labels unchanged
                // and shows no message.
                if (result != null) {
                    if (result.isSuccess()) {

                        WorkersDetailModel data = result.data;
                        if (data != null) {
                            // This local name hides the field, so the field is reached below as
                            // WorkersDetailActivity.this.workingProjects.
                            List<WorkersDetailModel.WorkingProjectListBean> workingProjects = data.getWorkingProjectList();
                            List<WorkersDetailModel.WorkingProjectListBean> projectList = data.getProjectList();
                            List<WorkersDetailModel.LabourCostListBean> labourCostList = data.getLabourCostList();

                            // All four lists are cleared before refilling, so a repeated load
                            // never doubles the rows.
                            workingProjectCache.clear();
                            moreProjects.clear();
                            labourCosts.clear();
                            WorkersDetailActivity.this.workingProjects.clear();

                            if (workingProjects != null && workingProjects.size() > 0) {
                                workingProjectCache.addAll(workingProjects);
                                // The shown list is filled with in-service sites. The tab labels
                                // keep their counts, for example 3 sites give "在服务工地 3套".
                                WorkersDetailActivity.this.workingProjects.addAll(workingProjectCache);
                                tvZfwgd.setText("在服务工地 " + workingProjects.size() + "套");
                            } else {
                                tvZfwgd.setText("在服务工地 0套");
                            }

                            if (projectList != null && projectList.size() > 0) {
                                moreProjects.addAll(projectList);
                                tvGdgd.setText("更多工地 " + projectList.size() + "套");
                            } else {
                                tvGdgd.setText("更多工地 0套");
                            }


                            if (labourCostList != null && labourCostList.size() > 0) {
                                for (WorkersDetailModel.LabourCostListBean labourCostListBean : labourCostList) {
                                    //不显示金额=0的项
                                    if (!"0".equals(NumberUtils.doubleProcessStr(labourCostListBean.getFPrice()))) {
                                        labourCosts.add(labourCostListBean);
                                    }

                                }
                            }


                        }
                        // Both lists are refreshed on every successful reply. If data is null, the
                        // old contents are still shown.
                        workingAdapter.notifyDataSetChanged();
                        labourAdapter.notifyDataSetChanged();
                    } else {
                        // On a server-side failure, its message is shown and the lists stay as
                        // they were.
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_gdgd, R.id.ll_zfwgd, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_phone://打电话
                //判断登录
                if (!AccountHelper.isLogined()) {
                    LoginActivity.start(this);
                    return;
                }
                // With no worker model there is no number to call, so the click ends here.
                if (workerModel != null) {

                } else {
                    return;
                }

                // The dialog shows the worker's name and full number. Its confirm button asks for
                // CALL_PHONE, and the number is dialed only when the permission is granted.
                callDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "马上联系"+workerModel.getFEmployName(), workerModel.getFMobile(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requirePermissions(new PermissionListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void granted(Permission permission) {
                                // Only the granted path closes the dialog. On a refusal or a
                                // rationale request nothing happens and the dialog stays open.
                                callDialog.dismiss();
                                if (workerModel != null) {
                                    com.blankj.utilcode.util.PhoneUtils.call(workerModel.getFMobile());
                                }

                            }

                            @Override
                            public void refused(Permission permission) {

                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission permission) {

                            }
                        }, Manifest.permission.CALL_PHONE);
                    }
                }));
                callDialog.show();

                break;
            case R.id.ll_zfwgd://在职工地
                // tabIndex is set before notifyDataSetChanged so that convert uses the
                // working-site row layout.
                tabIndex = TAB_WORKING;
                //切换显示的数据
                tvZfwgd.setTextColor(ColorUtils.getColor(this, R.color.color_FF6600));
                tvGdgd.setTextColor(ColorUtils.getColor(this, R.color.gray_666));

                viewDiZfwgd.setVisibility(View.VISIBLE);
                viewDiGdgd.setVisibility(View.INVISIBLE);

                // The cached list is copied back into the shown list in place, so the adapter sees
                // the change.
                workingProjects.clear();
                workingProjects.addAll(workingProjectCache);
                workingAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_gdgd://更多工地 --- 显示工地列表
                // This switches the same adapter to the more-sites rows. The orange text and the
                // visible underline mark the chosen tab.
                tabIndex = TAB_MORE;
                //切换显示的数据
                tvZfwgd.setTextColor(ColorUtils.getColor(this, R.color.gray_666));
                tvGdgd.setTextColor(ColorUtils.getColor(this, R.color.color_FF6600));

                viewDiZfwgd.setVisibility(View.INVISIBLE);
                viewDiGdgd.setVisibility(View.VISIBLE);
                workingProjects.clear();
                // The shown list is refilled from moreProjects. workingProjectCache is left
                // untouched, so switching back restores the in-service list.
                workingProjects.addAll(moreProjects);
                workingAdapter.notifyDataSetChanged();
                break;
        }
    }
}
