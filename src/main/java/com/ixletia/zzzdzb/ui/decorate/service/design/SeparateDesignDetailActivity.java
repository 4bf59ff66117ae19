/*
 * Shows a designer's profile screen. The header fields come either from a model passed in the
 * launch intent or from a queryOrg request, and the designer's selected works are then fetched
 * with querySelectMatList into a horizontal list. initData must create both adapters before any
 * request is sent, because the works callback calls notifyDataSetChanged on matAdapter. The design
 * field is shared by the binding, the loaders and the call dialog. The call dialog sends guests to
 * login and asks for the CALL_PHONE permission before dialing, while a tap on the works count
 * opens a fuller list keyed by the intent id.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.EvaluateModel;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.SeparateDesignDetailMoel;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignCaseActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import app.popup.ConfirmDialog;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import com.lxj.xpopup.XPopup;

import retrofit2.Response;

/**
 * 设计师详情
 */
public class SeparateDesignDetailActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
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
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.recycler_view_evaluate)
    RecyclerView recyclerViewEvaluate;

    /**
     * Kept in a field so the permission callback can dismiss the dialog it came from before
     * dialing.
     */
    private XPopup callDialog;

    /**
     * Designer shown on screen, set from the intent extra or the queryOrg response, and read again
     * when the call dialog opens.
     */
    private SpparateDesignModel design;
    /**
     * Id from the launch intent, used for queryOrg when no model was passed and for the more-works
     * screen.
     */
    private String designId;

    /**
     * Pending works request; a new load cancels it first so only the newest response fills the
     * list.
     */
    retrofit2.Call<ApiResult<SeparateDesignDetailMoel>> call;


    private BaseQuickAdapter<SelectMatListBean, BaseViewHolder> matAdapter;
    private BaseQuickAdapter<EvaluateModel, BaseViewHolder> evaluateAdapter;
    /**
     * These lists are handed to the adapters and changed in place before notifyDataSetChanged, so
     * the list objects themselves must not be replaced.
     */
    List<SelectMatListBean> selectMatList = new ArrayList<>();
    List<EvaluateModel> evaluateList = new ArrayList<>();

    /**
     * Fetches the designer when the intent carried no model; on success it binds the header and
     * chains the works load. A null body returns with no message, and a failed result only shows
     * its message.
     */
    private void loadDesign(String designId) {
        ApiClient.get().appNetService().queryOrg(designId).enqueue(new LoadingCallback<ApiResult<SpparateDesignModel>>(this) {
            @Override
            public void onResponse(retrofit2.Call<ApiResult<SpparateDesignModel>> call, Response<ApiResult<SpparateDesignModel>> response) {
                super.onResponse(call, response);
                ApiResult<SpparateDesignModel> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    design = result.data;
                    if (design != null) {
                        bindDesignInfo();
                        // Here the works are keyed by the designer's FEmployID rather than by the
                        // intent id.
                        loadSelectMatList(design.getFEmployID());
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    private void loadSelectMatList(String designId) {
        // Cancelling an earlier request that is still running keeps a slower old response from
        // overwriting the list with stale data.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().querySelectMatList(designId);
        call.enqueue(new LoadingCallback<ApiResult<SeparateDesignDetailMoel>>(this) {
            @Override
            public void onResponse(retrofit2.Call<ApiResult<SeparateDesignDetailMoel>> call, Response<ApiResult<SeparateDesignDetailMoel>> response) {
                super.onResponse(call, response);
                ApiResult<SeparateDesignDetailMoel> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    SeparateDesignDetailMoel model = result.data;
                    if (model != null) {
                        List<SelectMatListBean> list = model.getSelectMatList();
                        // The list is cleared before the size check, so a null or empty result
                        // empties the adapter, which then shows its empty view.
                        selectMatList.clear();
                        if (list != null && list.size() > 0) {
                            selectMatList.addAll(list);

                            // For 3 works the count reads 共3套; with no works the count text keeps
                            // whatever it showed before.
                            tvNum.setText("共" + list.size() + "套");
                        }
                    }
                    // Runs on every successful result, even with a null model, so the adapter
                    // redraws from the current list.
                    matAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }

            }
        });
    }

    /**
     * Copies the design fields into the header views and needs design to be non-null. The score
     * and price both pass through NumberUtils.doubleProcessStr for display, the price gets a
     * per-square-metre suffix and the mobile number is shown masked.
     */
    private void bindDesignInfo() {

        // Falls back to the default list image when the photo fails to load.
        Glide.with(this).load(design.getFPhoto()).apply(new RequestOptions()
                .error(R.mipmap.img_default_list)).into(civAvatar);
        String fScore = design.getFScore();
        // An empty or non-numeric score leaves the bar at its previous rating, but the text below is
        // still set.
        if (!TextUtils.isEmpty(fScore)) {
            try {
                rankBar.setRating(Float.valueOf(fScore));
            } catch (NumberFormatException e) {
                // score not a number: leave the rating bar as it is
            }
        }
        tvRatingBar.setText(NumberUtils.doubleProcessStr(fScore));
        tvName.setText(design.getFEmployName());
        tvStyle.setText("擅长：" + design.getStyle());
        tvLocation.setText(design.getFCityName());
        tvServiceCategory.setText(design.getFRemark());

        // Only the displayed number is masked; the call dialog still shows and dials the full
        // FMobile.
        tvMobile.setText(com.ixletia.zzzdzb.utils.PhoneUtils.phoneNumberHide(design.getFMobile()));
        tvPrice.setText(NumberUtils.doubleProcessStr(design.getFPrice()) + "元/㎡");

    }

    /**
     * Sets up the horizontal works strip. Each row shows the main picture, a label built from
     * area, style and house type, and a half-package offer in 万, and tapping a row opens that
     * case.
     */
    private void initMatList() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        matAdapter = new BaseQuickAdapter<SelectMatListBean, BaseViewHolder>(R.layout
                .item_separate_design_detail, selectMatList) {
            @Override
            protected void convert(BaseViewHolder helper, SelectMatListBean item) {
                SelectMatListBean.MainPicMapBean mainPicMap = item.getMainPicMap();
                // Rows without a main picture skip the Glide load.
                if (mainPicMap != null) {
                    RoundedImageView ivImg = helper.getView(R.id.iv_img);
                    Glide.with(SeparateDesignDetailActivity.this).load(mainPicMap.getUrl())
                            .apply(new RequestOptions().error(R.mipmap.img_default_list)).into(ivImg);
                }
                // The label is the area name followed by the style id and house type id joined by
                // a slash, so area A with style 1 and house type 2 reads "A 1/2".
                helper.setText(R.id.tv_name, item.getfAreaName() + " " + item.getFStyleID() + "/" + item.getFHouseTypeID());
                helper.setText(R.id.tv_price, "半包约" + NumberUtils.doubleProcessStr(item.getFOffer()) + "万");
            }
        };
        matAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter by position, and a null item is ignored.
                SelectMatListBean item = (SelectMatListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                DesignCaseActivity.start(SeparateDesignDetailActivity.this, item);
            }
        });
        // Shown while selectMatList is empty, including the time before the first response
        // arrives.
        matAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(matAdapter);
    }

    /**
     * Sets up the vertical review list, which shows its empty view while evaluateList has no
     * entries.
     */
    private void initEvaluateList() {
        recyclerViewEvaluate.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new BaseQuickAdapter<EvaluateModel, BaseViewHolder>(R.layout
                .item_list_evaluate, evaluateList) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateModel item) {

            }
        };
        evaluateAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));
        recyclerViewEvaluate.setNestedScrollingEnabled(false);
        recyclerViewEvaluate.setAdapter(evaluateAdapter);
    }


    /**
     * Guests are sent to login and the method returns there. A signed-in user with a loaded design
     * gets a confirm dialog titled with the designer's name and showing the full mobile number.
     * Confirming requests CALL_PHONE and dials only once it is granted, while a refusal or a
     * rationale prompt does nothing.
     */
    private void showCallDialog() {

        boolean login = AccountHelper.isLogined();
        if (!login) {
            LoginActivity.start(this);
            return;
        }

        // design can still be null while queryOrg is in flight, so a tap does nothing until it
        // arrives.
        if (design == null) return;
        callDialog = XPopup.get(this)
                .asCustom(new ConfirmDialog(this, "马上联系" + design.getFEmployName(),
                        design.getFMobile(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拨号权限
                        requirePermissions(new PermissionListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void granted(Permission permission) {
                                callDialog.dismiss();

                                // Checked again inside the grant callback, which runs after the
                                // permission request returns.
                                if (design != null) {
                                    PhoneUtils.call(design.getFMobile());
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
    }

    /**
     * Launch with only an id; initData will then fetch the designer through queryOrg.
     */
    public static void start(Context context, String designId) {
        Intent intent = new Intent(context, SeparateDesignDetailActivity.class);
        intent.putExtra("extra_id", designId);
        context.startActivity(intent);
    }

    /**
     * Launch with a ready model so the header binds at once and only the works list is fetched.
     * initData reads the model back with getParcelableExtra.
     */
    public static void start(Context context, String designId, SpparateDesignModel model) {
        Intent intent = new Intent(context, SeparateDesignDetailActivity.class);
        intent.putExtra("extra_id", designId);
        intent.putExtra("extra_model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_separate_design_detail;
    }

    /**
     * Both adapters are built before either branch runs because both load paths end in
     * matAdapter.notifyDataSetChanged.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("设计师详情");
        designId = getIntent().getStringExtra("extra_id");
        design = getIntent().getParcelableExtra("extra_model");
        initMatList();
        initEvaluateList();
        if (design != null) {
            bindDesignInfo();
            loadSelectMatList(designId);
        } else {
            loadDesign(designId);
        }
    }

    /**
     * Both views are wired up in the view binding class. tv_num opens the full works list for
     * designId, and tv_call_phone opens the call dialog.
     */
    @OnClick({R.id.tv_call_phone, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_num:
                DesignMoreListActivity.start(this, designId);
                break;
            case R.id.tv_call_phone:
                showCallDialog();
                break;
        }
    }
}
