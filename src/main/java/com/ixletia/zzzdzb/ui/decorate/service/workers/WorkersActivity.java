/*
 * Lists workers fetched from the server for a work type code and opens a worker's detail page on
 * tap. start() passes the type code through the intent, and initViews() puts it in selectedType
 * and loads page 0. loadEmployList keeps at most one request in flight and refills employList,
 * which the adapter renders. A category grid with single selection can reload the list by type.
 * For users who are not logged in, a call button and spacer are shown; the button opens a
 * reservation popup that hides them while it is open.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.LoadingCallback;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.entity.TopModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import com.lxj.xpopup.interfaces.XPopupCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.popup.ReservationPopup;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 找工人
 */
public class WorkersActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.recycler_view_top)
    RecyclerView recyclerViewTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.view_space)
    View viewSpace;
    private com.chad.library.adapter.base.BaseQuickAdapter<TopModel, BaseViewHolder> topAdapter;
    private com.chad.library.adapter.base.BaseQuickAdapter<SpparateDesignModel, BaseViewHolder> employAdapter;
    private List<TopModel> topModels = new ArrayList<>();
    List<SpparateDesignModel> employList = new ArrayList<>();
    /**
     * The most recent list request, kept so a newer load can cancel it.
     */
    Call<ApiResult<List<SpparateDesignModel>>> employListCall;

    /**
     * Set just before show(), so the popup's own close listener can dismiss it through this field.
     */
    private XPopup popupDialog;
    /**
     * Type code of the current filter; initViews overwrites any default from initTopModels with
     * the intent extra, which may be null.
     */
    private String selectedType;

    private void loadEmployList(String EmployTypeCode, int pageNum) {
        // Cancelling the older request stops a slow earlier response from overwriting the list for
        // a newer type, because Retrofit does not deliver onResponse for a cancelled call.
        if (employListCall != null && !employListCall.isCanceled()) {
            employListCall.cancel();
        }
        employListCall = ApiClient.get().appNetService().queryEmployList(EmployTypeCode, pageNum);
        employListCall.enqueue(new LoadingCallback<ApiResult<List<SpparateDesignModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<SpparateDesignModel>>> call,
                                   Response<ApiResult<List<SpparateDesignModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<SpparateDesignModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<SpparateDesignModel> listData = body.data;
                        // Each successful response replaces employList instead of appending, so a
                        // load of any page shows only that page's rows.
                        employList.clear();
                        if (listData != null && listData.size() > 0) {
                            employList.addAll(listData);
                        }
                        employAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed result the previous list stays and only the server message
                        // is shown.
                        ToastUtils.showShort(body.getMsg());
                    }
                }

            }
        });
    }

    private void initTopModels() {
        TopModel topModelAll = new TopModel("全部", "/BM190/BM18");
        // The first entry starts checked, and its code becomes the initial filter.
        topModelAll.setChecked(true);
        selectedType = topModelAll.getType();
        TopModel topModel1 = new TopModel("水电工", "/BM190/BM18001");
        TopModel topModel2 = new TopModel("泥土工", "/BM190/BM18002");
        TopModel topModel3 = new TopModel("木工", "/BM190/BM18003");
        TopModel topModel4 = new TopModel("油漆工", "/BM190/BM18004");
        topModels.add(topModelAll);
        topModels.add(topModel1);
        topModels.add(topModel2);
        topModels.add(topModel3);
        topModels.add(topModel4);
    }

    private void initTopAdapter() {
        // Five columns match the five entries built in initTopModels, so all categories fit in one
        // row.
        recyclerViewTop.setLayoutManager(new GridLayoutManager(this, 5));
        topAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<TopModel, BaseViewHolder>(R.layout.item_worker_top, topModels) {
            @Override
            protected void convert(BaseViewHolder helper, TopModel item) {
                // The underline view and the highlight colour both follow the checked flag, so
                // only the selected category is marked.
                helper.setVisible(R.id.view_di, item.isChecked());
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setTextColor(R.id.tv_name, item.isChecked() ?
                        ColorUtils.getColor(WorkersActivity.this, R.color.color_FF6600) :
                        ColorUtils.getColor(WorkersActivity.this, R.color.gray_666));
            }
        };
        topAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                TopModel topModel = (TopModel) adapter.getItem(position);
                if (topModel != null) {
                    // Unchecking every entry before checking the tapped one keeps exactly one
                    // category selected.
                    for (TopModel model : topModels) {
                        model.setChecked(false);
                    }
                    topModel.setChecked(true);
                    selectedType = topModel.getType();
                    // A new category always restarts at page 0; the grid redraw comes after the
                    // request is queued.
                    loadEmployList(selectedType, 0);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerViewTop.setNestedScrollingEnabled(false);
        recyclerViewTop.setAdapter(topAdapter);
    }

    private void initDetailAdapter() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        employAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<SpparateDesignModel, BaseViewHolder>(R.layout.item_worker_list, employList) {
            @Override
            protected void convert(BaseViewHolder helper, SpparateDesignModel item) {
                CircleImageView view = helper.getView(R.id.iv_img);
                Glide.with(WorkersActivity.this).load(item.getFPhoto())
                        .apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.img_default_zfx)).into(view);
                MaterialRatingBar rating_bar = helper.getView(R.id.rank_bar);
                String fScore = item.getFScore();
                if (!TextUtils.isEmpty(fScore)) {
                    try {
                        // Float.valueOf accepts a numeric score string; for example "4.5" gives a
                        // rating of 4.5.
                        rating_bar.setRating(Float.valueOf(fScore));
                    } catch (NumberFormatException e) {
                        // score not a number: leave the rating bar as it is
                    }
                    helper.setText(R.id.tv_rating_bar, NumberUtils.doubleProcessStr(fScore));
                }
                rating_bar.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.tv_rating_bar, false);
                helper.setText(R.id.tv_name, item.getFEmployName());
                // Working years are formatted by NumberUtils and then followed by the year unit.
                helper.setText(R.id.tv_style, NumberUtils.doubleProcessStr(item.getFWorkingYears()) + "年");
                helper.setText(R.id.tv_location, item.getFCityName());
                helper.setText(R.id.tv_price, item.getFDeclaration() + " 更多工钱>");
                helper.setText(R.id.tv_name_type, item.getPOrgName());
            }
        };
        employAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                SpparateDesignModel designModel = (SpparateDesignModel) adapter.getItem(position);
                if (designModel != null) {
                    // Both the employee ID and the whole row model are handed to the detail
                    // screen.
                    WorkersDetailActivity.start(WorkersActivity.this, designModel.getFEmployID(), designModel);
                }
            }
        });
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(employAdapter);
    }

    public static void start(Context context, String workTypeCode) {
        Intent starter = new Intent(context, WorkersActivity.class);
        starter.putExtra("EXTRA_ARG1", workTypeCode);
        context.startActivity(starter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workers;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("找工人");
        selectedType = getIntent().getStringExtra("EXTRA_ARG1");
        initDetailAdapter();

        /**
         * 游客还没登录的时候
         */
        if (!AccountHelper.isLogined()) {
            // Only guests get the call button and spacer made visible; for logged-in users the
            // layout's own visibility is left as it is.
            viewSpace.setVisibility(View.VISIBLE);
            ivCallPhone.setVisibility(View.VISIBLE);
        }

        // Loads page 0 for the type code taken from the intent.
        loadEmployList(selectedType, 0);
    }

    @OnClick(R.id.iv_call_phone)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_call_phone) {
            // A fresh popup is built on each click; its close listener dismisses the popup through
            // popupDialog, which is assigned before show() is called.
            popupDialog = XPopup.get(this).asCustom(new ReservationPopup(this, "SO0404", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            }));
            // The call button and spacer are hidden while the popup is open and made visible again
            // on dismiss.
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
            // Outside taps and the back key are ignored, so the popup closes only through its own
            // listener.
            popupDialog.dismissOnTouchOutside(false);
            popupDialog.dismissOnBackPressed(false);
            popupDialog.show();
        }
    }
}
