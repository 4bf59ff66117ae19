/*
 * Shows one supervisor's profile: a header with avatar, rating, name, work years, city, remark,
 * masked contact and price, then a two-column grid of the sites they are serving and a list for
 * evaluations. Startup follows one of two paths. If a profile model came with the intent, it is
 * shown at once and projects load by the intent id. Otherwise the profile is fetched by that id
 * first, and projects then load by the fetched employee id. The fields design, workingProjects and
 * projects are shared between the network callbacks, the adapters, the call button and the "more
 * works" button.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.EvaluateModel;
import com.ixletia.zzzdzb.entity.SeparateSupervisionModel;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import app.popup.ConfirmDialog;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import com.bumptech.glide.request.RequestOptions;

import com.lxj.xpopup.XPopup;

import com.ixletia.zzzdzb.widget.GridSpacingItemDecoration;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The layout comes from getLayoutId, and annotated views are injected by the generated binding
 * before initData runs.
 */
public class SeparateSupervisionDetailActivity extends BaseActivity {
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
    @BindView(R.id.rank_bar)
    MaterialRatingBar rankBar;
    @BindView(R.id.tv_rating_bar)
    TextView tvRatingBar;
    @BindView(R.id.ll_rank_bar)
    LinearLayout llRankBar;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_service_category)
    TextView tvServiceCategory;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_work_more)
    TextView tvWorkMore;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.recycler_view_evaluate)
    RecyclerView recyclerViewEvaluate;

    /**
     * The id from the intent, used either for queryOrg or directly for queryProjectDetail.
     */
    private String extraId;
    private BaseQuickAdapter<SeparateSupervisionModel.ProjectWorkingListBean, BaseViewHolder> projectAdapter;
    private BaseQuickAdapter<EvaluateModel, BaseViewHolder> evaluateAdapter;

    /**
     * The profile behind the header and the call button; it stays null until it arrives through
     * the intent or from queryOrg.
     */
    private SpparateDesignModel design;
    /**
     * The same list instance that projectAdapter displays, so it is changed in place and then
     * notified, never replaced.
     */
    List<SeparateSupervisionModel.ProjectWorkingListBean> workingProjects = new ArrayList<>();
    /**
     * Declared as ArrayList because it is handed to MoreWorksActivity.start; it holds the full
     * project list, not only the working ones.
     */
    ArrayList<SeparateSupervisionModel.ProjectWorkingListBean> projects = new ArrayList<>();
    List<EvaluateModel> evaluates = new ArrayList<>();
    /**
     * Holds the latest project-detail call so a new load can cancel one still in flight.
     */
    Call<ApiResult<SeparateSupervisionModel>> request;

    /**
     * Without a model the activity must call queryOrg before it can show anything.
     */
    public static void start(Context context, String extraId) {
        Intent intent = new Intent(context, SeparateSupervisionDetailActivity.class);
        intent.putExtra("extra_id", extraId);
        context.startActivity(intent);
    }

    /**
     * Passing the model skips the queryOrg round trip; the model goes in as a Parcelable extra and
     * is read back with getParcelableExtra.
     */
    public static void start(Context context, String extraId, SpparateDesignModel design) {
        Intent intent = new Intent(context, SeparateSupervisionDetailActivity.class);
        intent.putExtra("extra_id", extraId);
        intent.putExtra("extra_model", design);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_separate_supervision_detail;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        initToolbar();
        setTitle("监理详情");
        extraId = getIntent().getStringExtra("extra_id");
        design = getIntent().getParcelableExtra("extra_model");

        // Both adapters must exist before any request, because the project response writes into
        // workingProjects and calls projectAdapter.notifyDataSetChanged.
        initProjectList();
        initEvaluateList();
        if (design != null) {
            showDesign();
            loadProjectDetail(extraId);
        } else {
            loadDesign(extraId);
        }
    }

    /**
     * Both views are wired to this one handler by the generated binding, which also debounces
     * rapid clicks.
     */
    @OnClick({R.id.tv_call_phone, R.id.tv_work_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_work_more:
                // If no project response has arrived yet, or it was empty, this passes an empty
                // list.
                MoreWorksActivity.start(this, projects);
                break;
            case R.id.tv_call_phone:
                // Guests are sent to login, and no dialog opens.
                if (!AccountHelper.isLogined()) {
                    LoginActivity.start(this);
                    return;
                }
                if (design == null) return;
                // A new confirm dialog is built on each click and stored in contactDialog so the
                // permission callback can dismiss it. Its title joins "马上联系" with the employee
                // name, and the mobile number is shown.
                contactDialog = XPopup.get(this)
                        .asCustom(new ConfirmDialog(this, "马上联系" + design.getFEmployName()
                                , design.getFMobile(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Calling needs CALL_PHONE, so confirming first asks for it and
                                // dials only on grant.
                                requirePermissions(new PermissionListener() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void granted(Permission grantedPermission) {
                                        // The dialog closes only when permission is granted. A
                                        // refusal, or a request to show rationale, does nothing
                                        // and leaves the dialog open.
                                        contactDialog.dismiss();
                                        if (design != null) {
                                            PhoneUtils.call(design.getFMobile());
                                        }
                                    }

                                    @Override
                                    public void refused(Permission refusedPermission) {
                                    }

                                    @Override
                                    public void shouldShowRequestPermissionRationale(Permission permission) {
                                    }
                                }, Manifest.permission.CALL_PHONE);
                            }
                        }));
                contactDialog.show();
                break;
        }
    }

    /**
     * Read inside the listener at click time, after the assignment above has run.
     */
    private XPopup contactDialog;

    /**
     * Fetches the profile by id, shows it, and then chains the project load.
     */
    private void loadDesign(String extraId) {
        ApiClient.get()
                .appNetService()
                .queryOrg(extraId)
                .enqueue(new LoadingCallback<ApiResult<SpparateDesignModel>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<SpparateDesignModel>> call, Response<ApiResult<SpparateDesignModel>> response) {
                        super.onResponse(call, response);
                        ApiResult<SpparateDesignModel> body = response.body();
                        // Retrofit gives a null body for non-2xx responses, and that case is
                        // dropped silently. A body that reports failure shows its message as a
                        // toast.
                        if (body != null) {
                            if (body.isSuccess()) {
                                SeparateSupervisionDetailActivity.this.design = body.data;
                                if (design != null) {
                                    showDesign();
                                    // The project query uses the loaded profile's employee id
                                    // rather than the id the activity was started with.
                                    loadProjectDetail(design.getFEmployID());
                                }
                            } else {
                                ToastUtils.showShort(body.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the working and full project lists for one id and refreshes the grid and the two count
     * labels.
     */
    private void loadProjectDetail(String extraId) {
        // Cancelling the earlier call keeps a slower stale response from overwriting newer lists.
        if (request != null && !request.isCanceled()) {
            request.cancel();//在请求前取消上一次请求
        }
        request = ApiClient.get()
                .appNetService()
                .queryProjectDetail(extraId);
        request.enqueue(new LoadingCallback<ApiResult<SeparateSupervisionModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<SeparateSupervisionModel>> call, Response<ApiResult<SeparateSupervisionModel>> response) {
                super.onResponse(call, response);
                ApiResult<SeparateSupervisionModel> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        SeparateSupervisionModel data = body.data;
                        if (data != null) {
                            List<SeparateSupervisionModel.ProjectWorkingListBean> workingList = data.getProjectWorkingList();
                            List<SeparateSupervisionModel.ProjectWorkingListBean> projectList = data.getProjectList();
                            // Clearing before adding keeps repeated loads from duplicating rows.
                            // When data is null, nothing is cleared and the old rows stay.
                            workingProjects.clear();
                            projects.clear();
                            // A label is written only for a non-empty list, so an empty list
                            // leaves the label's earlier text. For example, 3 working sites gives
                            // "在服务工地 3套".
                            if (workingList != null && workingList.size() > 0) {
                                workingProjects.addAll(workingList);
                                tvNum.setText("在服务工地 " + workingList.size() + "套");
                            }
                            if (projectList != null && projectList.size() > 0) {
                                projects.addAll(projectList);
                                tvWorkMore.setText("更多工地 " + projectList.size() + "套");
                            }
                        }
                        // This runs on every successful body, including a null data case, so the
                        // grid always redraws from workingProjects.
                        projectAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Requires design to be non-null; both callers check this first.
     */
    private void showDesign() {
        Glide.with(this)
                .load(design.getFPhoto())
                .apply(new RequestOptions().error(R.mipmap.img_default_list))
                .into(civAvatar);
        // A score such as "4.5" sets 4.5 stars. An empty or non-numeric score leaves the bar
        // unchanged, but the raw value still goes to the text label below.
        String score = design.getFScore();
        if (!TextUtils.isEmpty(score)) {
            try {
                rankBar.setRating(Float.valueOf(score));
            } catch (NumberFormatException e) {
                // score not a number: leave the rating bar as it is
            }
        }

        tvRatingBar.setText(NumberUtils.doubleProcessStr(score));
        tvName.setText(design.getFEmployName());
        tvStyle.setText("工龄" + NumberUtils.doubleProcessStr(design.getFWorkingYears()) + "年");
        tvLocation.setText(design.getFCityName());
        String remark = design.getFRemark();
        // The remark line is hidden when empty and shown otherwise.
        tvServiceCategory.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        tvServiceCategory.setText(remark);
        // This is the app's own PhoneUtils, fully qualified to avoid a clash with the imported
        // library PhoneUtils that dials in onViewClicked.
        tvMobile.setText(com.ixletia.zzzdzb.utils.PhoneUtils.phoneNumberHide(design.getFMobile()));
        tvPrice.setText(NumberUtils.doubleProcessStr(design.getFPrice()) + "元/㎡");
    }

    /**
     * Sets up a two-column grid with 10dp spacing, converted to pixels for the decoration.
     */
    private void initProjectList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewDetail.setLayoutManager(layoutManager);
        int space = DensityUtils.dp2px(this, 10.0F);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, space);
        recyclerViewDetail.addItemDecoration(decoration);
        projectAdapter = new BaseQuickAdapter<SeparateSupervisionModel.ProjectWorkingListBean, BaseViewHolder>(R.layout.item_separate_detail, workingProjects) {
            @Override
            protected void convert(BaseViewHolder helper, SeparateSupervisionModel.ProjectWorkingListBean item) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                Glide.with(SeparateSupervisionDetailActivity.this)
                        .load(item.getFurl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(iv_img);

                helper.setText(R.id.tv_name, item.getFProjectName());
                // Builds "area㎡ | house type | stage"; for example, area 120, type 2 and a null
                // stage give "120㎡ | 2 | ".
                helper.setText(R.id.tv_content, item.getFArea() + "㎡ | "
                        + item.getFHouseTypeID()
                        + " | "
                        + (TextUtils.isEmpty(item.getStage()) ? "" : item.getStage()));
            }
        };
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the check before
                // opening the site.
                SeparateSupervisionModel.ProjectWorkingListBean projectWorkingListBean = (SeparateSupervisionModel.ProjectWorkingListBean) adapter.getItem(position);
                if (projectWorkingListBean != null) {
                    ConstructionSiteActivity.start(SeparateSupervisionDetailActivity.this, projectWorkingListBean.getFProjectID());
                }
            }
        });
        // The empty layout shows while workingProjects is empty. It is inflated without attaching,
        // so the adapter owns it.
        projectAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(projectAdapter);
    }

    /**
     * Sets up a vertical list over evaluates; convert binds no fields, so each row appears as its
     * layout inflates.
     */
    private void initEvaluateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewEvaluate.setLayoutManager(layoutManager);
        evaluateAdapter = new BaseQuickAdapter<EvaluateModel, BaseViewHolder>(R.layout.item_list_evaluate, evaluates) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateModel item) {
            }
        };
        evaluateAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));
        recyclerViewEvaluate.setNestedScrollingEnabled(false);
        recyclerViewEvaluate.setAdapter(evaluateAdapter);
    }
}
