/*
 * Shows one design scheme: its area, style, house type, quoted price, an area name, an optional
 * remark and a vertical list of its pictures, plus a link to the construction log of the scheme's
 * project. The scheme comes from the "extra_model" Parcelable set by
 * newInstance(SelectMatListBean). When that is absent, it comes from a querySelectMatByfProjectID
 * request for a project id chosen in onLazyInitView. Both paths end in bindScheme, which fills the
 * text views, refills picList and rebuilds the adapter. projectId is shared by the request, the
 * log link's visibility and the link's click handler.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设计方案
 */
public class DesignSchemeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_log_detail)
    TextView tvLogDetail;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_Offer)
    TextView tvOffer;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Recreated on every bindScheme; it reads picList directly, so it shows whatever picList holds
     * at that time.
     */
    private BaseQuickAdapter<SelectMatListBean.PicsBean, BaseViewHolder> adapter;
    private ArrayList<SelectMatListBean.PicsBean> picList = new ArrayList<>();

    /**
     * Set from the arguments or from the last successful response; a non-null value on lazy init
     * means no request is made.
     */
    private SelectMatListBean scheme;
    /**
     * Used for the request, the log link's visibility and its click; when empty, the link is
     * hidden and clicks do nothing.
     */
    private String projectId;

    /**
     * Only the latest request is kept, so loadScheme can cancel a pending one before starting
     * another.
     */
    private Call<ApiResult<SelectMatListBean>> requestCall;

    /**
     * No arguments are stored, so onLazyInitView takes the project id from AccountHelper and loads
     * the scheme over the network.
     */
    public static DesignSchemeFragment newInstance() {
        return new DesignSchemeFragment();
    }


    /**
     * The scheme's own project id later replaces the account's current one, and no request is made
     * because the scheme is already present.
     */
    public static DesignSchemeFragment newInstance(SelectMatListBean schemeBean) {
        DesignSchemeFragment fragment = new DesignSchemeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_model", schemeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_design_scheme;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This is the default. A scheme in the arguments replaces it with its own id. If a bundle
        // exists but holds no scheme, the default stays. The tourist project id is used only when
        // there are no arguments at all and the user is not logged in.
        projectId = AccountHelper.getCurrentSizeProjectId();
        Bundle bundle = getArguments();
        if (bundle != null) {
            scheme = bundle.getParcelable("extra_model");
            if (scheme != null) {
                projectId = scheme.getFProjectID();
            }
        } else if (!AccountHelper.isLogined()) {
            // tourists see the demo project
            projectId = AccountHelper.getTouristProjectID();
        }

        // scheme can only be non-null here when the arguments supplied it.
        if (scheme == null) {
            loadScheme(projectId);
        } else {
            bindScheme(scheme);
        }
    }

    private void loadScheme(String fProjectID) {
        // Cancelling the earlier call stops a superseded request before the new one is enqueued.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        requestCall = ApiClient.get().appNetService().querySelectMatByfProjectID(fProjectID);
        requestCall.enqueue(new LoadingCallback<ApiResult<SelectMatListBean>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<SelectMatListBean>> call, Response<ApiResult<SelectMatListBean>> response) {
                super.onResponse(call, response);
                // A null body is ignored without feedback; a body that is not a success shows the
                // server message as a short toast and leaves the views unchanged.
                ApiResult<SelectMatListBean> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        SelectMatListBean data = body.data;
                        bindScheme(data);
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }
        });
    }

    /**
     * A null scheme changes nothing, so earlier data stays on screen. picList is cleared before it
     * is refilled, so binding twice does not duplicate pictures.
     */
    private void bindScheme(SelectMatListBean scheme) {
        if (scheme != null) {
            this.scheme = scheme;
            picList.clear();
            if (this.scheme != null) {
                // The log link is only offered when there is a project id to open.
                if (TextUtils.isEmpty(projectId)) {
                    tvLogDetail.setVisibility(View.GONE);
                } else {
                    tvLogDetail.setVisibility(View.VISIBLE);
                }
                // The area gets a "㎡" suffix. The offer text is "约" + the formatted offer + "万";
                // for example, a formatted offer of 35 reads "约35万".
                tvArea.setText(NumberUtils.doubleProcessInt(this.scheme.getFArea()) + "㎡");
                tvStyle.setText(this.scheme.getFStyleID());
                tvHouseType.setText(this.scheme.getFHouseTypeID());
                tvOffer.setText("约" + NumberUtils.doubleProcessStr(this.scheme.getFOffer()) + "万");
                // The view bound as the customer name is filled with the scheme's area name.
                tvCustomerName.setText(this.scheme.getfAreaName());
                // A null or empty remark hides the whole remark view instead of showing a blank
                // line.
                if (TextUtils.isEmpty(this.scheme.getFRemark())) {
                    tvRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(this.scheme.getFRemark());
                }
                List<SelectMatListBean.PicsBean> pics = this.scheme.getPics();
                // A null or empty picture list leaves picList empty, so the list shows no rows.
                if (pics != null && pics.size() > 0) {
                    picList.addAll(pics);
                }
            }
            // This runs on every bind, so each bind installs a fresh layout manager and adapter
            // over the same picList.
            initRecyclerView();
        }
    }


    /**
     * Each row loads the picture URL into iv_img with Glide. The default list image is shown while
     * loading and when loading fails.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<SelectMatListBean.PicsBean, BaseViewHolder>(R.layout.item_design_scheme_img, picList) {
            @Override
            protected void convert(BaseViewHolder helper, SelectMatListBean.PicsBean item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(DesignSchemeFragment.this.getContext()).load(item.getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(imageView);
            }
        };

        // With nested scrolling off, an enclosing scrolling parent moves the picture list together
        // with the rest of the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing when projectId is empty, matching the hidden link in bindScheme.
     */
    @OnClick(R.id.tv_log_detail)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(projectId)) {
            ConstructionLogActivity.start(getContext(), projectId);
        }
    }
}
