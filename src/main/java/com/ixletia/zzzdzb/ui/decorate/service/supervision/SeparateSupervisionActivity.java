/*
 * Lists supervisors from queryEmployList for a fixed label, with a banner image above them. For
 * users who are not logged in, it also shows a call button that opens a reservation popup.
 * initData builds the adapter over the shared designers list first, then starts the banner and
 * employee requests, whose responses update the views when they arrive. Tapping a row opens
 * SeparateSupervisionDetailActivity with the employee id and the whole model. The call button and
 * its spacer hide while the popup shows and return when it closes.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.popup.ReservationPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.utils.NumberUtils;

import com.lxj.xpopup.interfaces.XPopupCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class SeparateSupervisionActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.view_space)
    View viewSpace;

    private BaseQuickAdapter<SpparateDesignModel, BaseViewHolder> adapter;
    /**
     * The adapter holds this same list object, so it is only ever changed in place.
     */
    List<SpparateDesignModel> designers = new ArrayList<>();
    /**
     * Kept so loadEmployees can cancel a pending request before starting another.
     */
    Call<ApiResult<List<SpparateDesignModel>>> requestCall;

    private XPopup popupDialog;

    /**
     * A success replaces the contents of designers (clear, then addAll) and then notifies the
     * adapter. A failure result shows the server message as a toast; a null body is ignored. The
     * adapter must already exist, which initData ensures.
     */
    private void loadEmployees(String fProjectWorkingLabelID) {
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        requestCall = ApiClient.get().appNetService().queryEmployList(fProjectWorkingLabelID, 0);
        requestCall.enqueue(new LoadingCallback<ApiResult<List<SpparateDesignModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<SpparateDesignModel>>> call, Response<ApiResult<List<SpparateDesignModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<SpparateDesignModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<SpparateDesignModel> data = body.data;
                        // Cleared even when the new data is empty, so stale rows disappear.
                        designers.clear();
                        if (data != null && data.size() > 0) {
                            designers.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the banner request when the screen closes.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Used by loadBanner and onDestroy.
     */
    private Call<ApiResult<List<HomeBannerModel>>> bannerCall;

    private void loadBanner() {
        // Only the first banner returned for the fixed key "7" is shown.
        bannerCall = ApiClient.get().appNetService().queryByBanner("7");
        bannerCall.enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call, Response<ApiResult<List<HomeBannerModel>>> response) {
                ApiResult<List<HomeBannerModel>> body = response.body();
                if (body != null && body.isSuccess()) {
                    List<HomeBannerModel> data = body.data;
                    if (data != null && data.size() > 0) {
                        HomeBannerModel homeBannerModel = data.get(0);
                        if (homeBannerModel != null) {
                            Glide.with(SeparateSupervisionActivity.this).load(homeBannerModel.getFUrl())
                                    .apply(new RequestOptions().error(R.mipmap.img_default_list)).into(ivImg);
                        }
                    }
                }
            }

            // A failure is ignored and ivImg keeps what the layout shows.
            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {

            }
        });
    }

    private void initRecyclerView() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SpparateDesignModel, BaseViewHolder>(R.layout.item_separate_supervision, designers) {
            @Override
            protected void convert(BaseViewHolder helper, SpparateDesignModel item) {
                CircleImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(SeparateSupervisionActivity.this).load(item.getFPhoto())
                        .apply(new RequestOptions().error(R.mipmap.img_default_list)).into(imageView);
                MaterialRatingBar rankBar = helper.getView(R.id.rank_bar);
                // The rating bar is set only when the score is non-empty and parses as a float;
                // otherwise it keeps its current value.
                String rateScore = item.getFScore();
                if (!TextUtils.isEmpty(rateScore)) {
                    try {
                        rankBar.setRating(Float.valueOf(rateScore));
                    } catch (NumberFormatException e) {
                        // score not a number: leave the rating bar as it is
                    }
                }
                Double rankNum = 0.0;
                try {
                    // A null score makes Double.valueOf throw a NullPointerException and a
                    // non-numeric score a NumberFormatException. Both are caught, so for example
                    // "4.5" shows 4.5 and "abc" or null shows 0.0, formatted with "#.0".
                    rankNum = Double.valueOf(rateScore);
                } catch (Exception e) {
                    // score missing or not a number: show 0
                }
                helper.setText(R.id.tv_rating_bar, NumberUtils.doubleProcessFloat(rankNum, "#.0"));
                helper.setText(R.id.tv_name, item.getFEmployName());
                // Working years and price are formatted by NumberUtils, then suffixed with "年" and
                // "元/㎡".
                helper.setText(R.id.tv_style, NumberUtils.doubleProcessStr(item.getFWorkingYears()) + "年");
                helper.setText(R.id.tv_location, item.getFCityName());
                helper.setText(R.id.tv_price, NumberUtils.doubleProcessStr(item.getFPrice()) + "元/㎡");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips a position that has no item.
                SpparateDesignModel designModel = (SpparateDesignModel) adapter.getItem(position);
                if (designModel != null) {
                    SeparateSupervisionDetailActivity.start(SeparateSupervisionActivity.this, designModel.getFEmployID(), designModel);
                }
            }
        });
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SeparateSupervisionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_separate_supervision;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("找监理");

        // The adapter is built before the requests start, because loadEmployees calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        // The call button and spacer are made visible here only for guests; for logged-in users
        // they are not changed.
        if (!AccountHelper.isLogined()) {
            viewSpace.setVisibility(View.VISIBLE);
            ivCallPhone.setVisibility(View.VISIBLE);
        }

        loadBanner();
        // Loads employees for a fixed label path; the response fills designers.
        loadEmployees("/ZZ/ZZ04");
    }

    @OnClick({R.id.iv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                // popupDialog is stored in a field so the popup's own click listener can dismiss
                // it.
                popupDialog = XPopup.get(this)
                        .asCustom(new ReservationPopup(this, "SO0403", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupDialog.dismiss();
                            }
                        }));
                // The call button and spacer are hidden while the popup is on screen and shown
                // again after it is dismissed.
                popupDialog.setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        ivCallPhone.setVisibility(View.GONE);
                        viewSpace.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDismiss() {
                        ivCallPhone.setVisibility(View.VISIBLE);
                        viewSpace.setVisibility(View.VISIBLE);
                    }
                });
                // Neither a touch outside nor the back key closes the popup, which leaves its own
                // click listener as the way out.
                popupDialog.dismissOnTouchOutside(false);
                popupDialog.dismissOnBackPressed(false);
                popupDialog.show();
                break;
        }
    }
}
