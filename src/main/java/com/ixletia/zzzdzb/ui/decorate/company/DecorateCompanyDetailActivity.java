/*
 * Shows the details of one decoration company, identified by a shop id passed in the launching
 * intent. initPage sets up the case, team and evaluation lists first, then loadShopDetail fetches
 * the detail. The response fills the header views through bindShopInfo and refills the lists
 * behind the case and team adapters. The call button goes through a login check, a confirm dialog
 * and a CALL_PHONE permission request before dialing, and the case count opens the full case list.
 * The pending request is cancelled in onDestroy.
 */
package com.ixletia.zzzdzb.ui.decorate.company;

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

import app.popup.ConfirmDialog;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;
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
import com.ixletia.zzzdzb.entity.EvaluateModel;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.SeparateDesignDetailMoel;
import com.ixletia.zzzdzb.entity.ShopDetailModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.DesignMoreListActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignCaseActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 装修公司详情
 */
public class DecorateCompanyDetailActivity extends BaseActivity {

    /**
     * The view fields below are assigned by DecorateCompanyDetailActivity_ViewBinding from the ids
     * in their annotations, and they are set back to null when it unbinds.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.civ_avatar)
    RoundedImageView civAvatar;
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
    @BindView(R.id.tv_location_2)
    TextView tvLocation2;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    /**
     * Created in initDetailRecycler over decorationCases, and notified after each successful
     * detail response.
     */
    private BaseQuickAdapter<SelectMatListBean, BaseViewHolder> matAdapter;
    @BindView(R.id.recycler_view_avatar)
    RecyclerView recyclerViewAvatar;
    /**
     * Created in initAvatarRecycler over serviceTeam, and notified alongside matAdapter.
     */
    private BaseQuickAdapter<ShopDetailModel.ServiceTeamBean, BaseViewHolder> avatarAdapter;
    @BindView(R.id.recycler_view_evaluate)
    RecyclerView recyclerViewEvaluate;
    private BaseQuickAdapter<EvaluateModel, BaseViewHolder> evaluateAdapter;
    private List<EvaluateModel> evaluates = new ArrayList<>();

    /**
     * The shop id travels under the "extra_id" key, which initPage reads back into shopId.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, DecorateCompanyDetailActivity.class);
        intent.putExtra("extra_id", shopId);
        context.startActivity(intent);
    }

    private String shopId;
    private com.lxj.xpopup.XPopup callDialog;
    /**
     * Holds the last detail that arrived with data, and stays null until then, which is why
     * bindShopInfo and showCallDialog check it before use.
     */
    private ShopDetailModel shopDetail;
    private Call<ApiResult<SeparateDesignDetailMoel>> shopDetailCall;
    private Call<ApiResult<ShopDetailModel>> shopDetailRequest;
    /**
     * These two lists are handed to matAdapter and avatarAdapter and are only cleared and refilled
     * in place, never reassigned; tv_num also passes decorationCases to the full case list.
     */
    ArrayList<SelectMatListBean> decorationCases = new ArrayList<>();
    List<ShopDetailModel.ServiceTeamBean> serviceTeam = new ArrayList<>();

    /**
     * Requests the detail for shopId with an empty string as the second argument plus the saved
     * latitude and longitude; the call is kept in shopDetailRequest so onDestroy can cancel it.
     */
    private void loadShopDetail(String shopId, String keyWord) {
        shopDetailRequest = ApiClient.get().appNetService().getShopDetail(
                shopId,
                "",
                AccountHelper.getLatitude(),
                AccountHelper.getLongitude()
        );
        shopDetailRequest.enqueue(new LoadingCallback<ApiResult<ShopDetailModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<ShopDetailModel>> call, Response<ApiResult<ShopDetailModel>> response) {
                // The LoadingCallback base handles the response first, before any data is bound.
                super.onResponse(call, response);
                ApiResult<ShopDetailModel> apiResult = response.body();
                // A null body does nothing further, and an unsuccessful result only shows its
                // message as a toast.
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        shopDetail = apiResult.data;
                        if(shopDetail != null ){
                            bindShopInfo();

                            List<SelectMatListBean> cases = shopDetail.getDecorationCases();
                            // Clearing first means a response without cases leaves the list empty,
                            // so matAdapter shows its empty view; tvNum is only set for a
                            // non-empty list, e.g. 3 cases give "共3套", and otherwise keeps its
                            // previous text.
                            decorationCases.clear();
                            if(cases != null && cases.size() > 0){
                                tvNum.setText("共"+cases.size()+"套");
                                decorationCases.addAll(cases);
                            }
                            List<ShopDetailModel.ServiceTeamBean> teams = shopDetail.getServiceTeam();
                            serviceTeam.clear();
                            if(teams != null && teams.size() > 0){
                                serviceTeam.addAll(teams);
                            }

                        }
                        // Both adapters are notified after any successful result, even when data
                        // was null and the lists were left untouched.
                        matAdapter.notifyDataSetChanged();
                        avatarAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(apiResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Copies the loaded detail into the header views, and Glide falls back to default images when
     * a picture fails to load.
     */
    private void bindShopInfo() {
        if (shopDetail == null) {
            return;
        }

        // 设置背景
        Glide.with(this).load(shopDetail.getFMainPicPath()).apply(new RequestOptions()
                .error(R.mipmap.img_default_list)).into(ivImg);
        Glide.with(this).load(shopDetail.getFMainIcon()).apply(new RequestOptions()
                .error(R.mipmap.img_default_zfx)).into(civAvatar);

        // An empty or null rating string gives the bar a default of 4.
        String shopEvaluateNum = shopDetail.getShopEvaluateNum();
        if (!TextUtils.isEmpty(shopEvaluateNum)) {
            rankBar.setRating(Float.valueOf(shopEvaluateNum));
        }else {
            rankBar.setRating(4f);
        }
        tvName.setText(shopDetail.getFShopName());
        tvStyle.setText(shopDetail.getFAreaName());
        // The rating is parsed again here; a null, empty or non-numeric value throws, and the
        // catch shows "4.0" instead.
        try {
            tvRatingBar.setText(NumberUtils.doubleProcessFloat( Double.valueOf(shopEvaluateNum) ,"#.0"));
        } catch (Exception e) {
            tvRatingBar.setText("4.0");
        }
        // Missing case counts and distances print as 0, e.g. an empty distance shows "0km".
        tvLocation.setText("案例：" + (TextUtils.isEmpty(shopDetail.getCountCase()) ? "0":shopDetail.getCountCase()));
        tvLocation2.setText(shopDetail.getFAreaName());
        tvMobile.setText(PhoneUtils.phoneNumberHide(shopDetail.getFShopPhone()));
        tvPrice.setText((TextUtils.isEmpty(shopDetail.getDistance()) ? "0" : shopDetail.getDistance()) + "km");
    }


    /**
     * Horizontal list of the company's decoration cases; nested scrolling is disabled so the list
     * does not take part in its parent's nested scrolling.
     */
    private void initDetailRecycler() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        matAdapter = new BaseQuickAdapter<SelectMatListBean, BaseViewHolder>(R.layout.item_separate_design_detail, decorationCases) {
            @Override
            protected void convert(BaseViewHolder holder, SelectMatListBean bean) {
                SelectMatListBean.MainPicMapBean mainPicMap = bean.getMainPicMap();
                if (mainPicMap != null) {
                    RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.iv_img);
                    Glide.with(DecorateCompanyDetailActivity.this).load(mainPicMap.getUrl()).apply(new RequestOptions()
                            .error(R.mipmap.img_default_list)).into(imageView);
                }
                // The title joins the fields, e.g. name "A", style "Modern", house type "3BR" and
                // area "90" give "A  Modern/3BR/90㎡".
                holder.setText(R.id.tv_name, bean.getName() + "  " + bean.getfStyle() +
                        "/" + bean.getfHouseType() + "/" + bean.getFArea() + "㎡");
                holder.setText(R.id.tv_price, "半包约" + NumberUtils.doubleProcessStr(bean.getFOffer()) + "万");
            }
        };
        matAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a non-null item opens DesignCaseActivity with that case.
                SelectMatListBean bean = (SelectMatListBean) adapter.getItem(position);
                if (bean != null){
                    DesignCaseActivity.start(DecorateCompanyDetailActivity.this, bean);
                }
            }
        });
        // This empty view shows while decorationCases is empty, which includes the time before the
        // response arrives.
        matAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(matAdapter);
    }

    /**
     * Horizontal list of service team members with avatar, name and organisation, backed by
     * serviceTeam.
     */
    private void initAvatarRecycler() {
        recyclerViewAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        avatarAdapter = new BaseQuickAdapter<ShopDetailModel.ServiceTeamBean, BaseViewHolder>(R.layout.item_decorate_detail_avatar, serviceTeam) {
            @Override
            protected void convert(BaseViewHolder holder, ShopDetailModel.ServiceTeamBean bean) {
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_img);
                Glide.with(DecorateCompanyDetailActivity.this).load(bean.getFUrl()).apply(new RequestOptions()
                        .error(R.mipmap.img_default_zfx)).into(imageView);
                holder.setText(R.id.tv_name, bean.getFEmployName());
                holder.setText(R.id.tv_style, bean.getFOrgName());
            }
        };
        recyclerViewAvatar.setNestedScrollingEnabled(false);
        recyclerViewAvatar.setAdapter(avatarAdapter);
    }

    /**
     * Vertical list backed by evaluates, with the same empty layout as the case list.
     */
    private void initEvaluateRecycler() {
        recyclerViewEvaluate.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new BaseQuickAdapter<EvaluateModel, BaseViewHolder>(R.layout.item_list_evaluate, evaluates) {
            @Override
            protected void convert(BaseViewHolder holder, EvaluateModel bean) {

            }
        };
        evaluateAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false));
        recyclerViewEvaluate.setNestedScrollingEnabled(false);
        recyclerViewEvaluate.setAdapter(evaluateAdapter);
    }

    /**
     * Without a login the user is sent to LoginActivity, and before the detail has loaded the tap
     * is ignored; otherwise a confirm dialog shows the shop phone and asks for CALL_PHONE when
     * confirmed.
     */
    private void showCallDialog() {
        if (!AccountHelper.isLogined()) {
            LoginActivity.start(this);
            return;
        }
        if (shopDetail == null){
            return;
        }
        callDialog = com.lxj.xpopup.XPopup.get(this).asCustom(new ConfirmDialog(this, "马上联系", shopDetail.getFShopPhone(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requirePermissions(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void granted(Permission permission) {
                        // Only a granted permission dismisses the dialog and dials, with
                        // shopDetail checked again first; the rationale and refused callbacks do
                        // nothing and leave the dialog open.
                        callDialog.dismiss();
                        if (shopDetail != null) {
                            com.blankj.utilcode.util.PhoneUtils.call(shopDetail.getFShopPhone());
                        }
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {

                    }

                    @Override
                    public void refused(Permission permission) {

                    }
                }, Manifest.permission.CALL_PHONE);

            }
        }));
        callDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_company_detail;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        // The adapters must exist before loadShopDetail runs, because its response handler calls
        // notifyDataSetChanged on them.
        initToolbar();
        setTitle("装修公司详情");
        shopId = getIntent().getStringExtra("extra_id");
        initDetailRecycler();
        initAvatarRecycler();
        initEvaluateRecycler();
        loadShopDetail(shopId, "");
    }

    @OnClick({R.id.tv_call_phone, R.id.tv_num})
    public void onViewClicked(View view) {
        // tv_call_phone needs a login, and tv_num opens the full list with whatever cases are
        // loaded, which is an empty list before the response.
        switch (view.getId()) {
            case R.id.tv_call_phone:
                if (AccountHelper.isLogined()) {
                    showCallDialog();
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.tv_num:
                DesignMoreListActivity.start(this, decorationCases);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps a late response from binding data into this
        // destroyed screen.
        if (shopDetailRequest != null) {
            shopDetailRequest.cancel();
        }
        super.onDestroy();
    }
}
