/*
 * Lists design cases in a RecyclerView and opens DesignCaseActivity for a tapped item. The data
 * comes from one of two sources, chosen by which start() overload launched it. A parcelable list
 * extra fills the list directly; otherwise querySelectMatList is called with the order id. matList
 * is the adapter's backing list and is refilled in place before each notify. extraId also picks
 * how each row is rendered.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.LoadingCallback;

import com.lxj.xpopup.XPopup;

import com.bumptech.glide.request.RequestOptions;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.SeparateDesignDetailMoel;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignCaseActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DesignMoreListActivity extends BaseActivity {
    /**
     * Only the latest request is kept so it can be cancelled on a re-query or on destroy.
     */
    private Call<ApiResult<SeparateDesignDetailMoel>> matListCall;
    private BaseQuickAdapter<SelectMatListBean, BaseViewHolder> adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private List<SelectMatListBean> matList = new ArrayList<>();

    private XPopup popupView;
    private String extraId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;
    private ArrayList<SelectMatListBean> argMatList;

    /**
     * Any earlier call still in flight is cancelled first, so an older response cannot overwrite
     * newer rows.
     */
    private void queryMatList(String id) {
        if (null != matListCall && !matListCall.isCanceled()) {
            matListCall.cancel();
        }
        matListCall = ApiClient.get().appNetService().querySelectMatList(id);
        matListCall.enqueue(new LoadingCallback<ApiResult<SeparateDesignDetailMoel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<SeparateDesignDetailMoel>> call, Response<ApiResult<SeparateDesignDetailMoel>> resp) {
                // The super call lets LoadingCallback run its own handling before the body is
                // read.
                super.onResponse(call, resp);
                ApiResult<SeparateDesignDetailMoel> result = resp.body();
                // A response without a body is ignored and leaves the current rows unchanged.
                if (null == result) return;

                if (result.isSuccess()) {
                    SeparateDesignDetailMoel data = result.data;
                    // matList is cleared only when data is present; with null data the old rows
                    // stay but the adapter is still notified.
                    if (null != data) {
                        List<SelectMatListBean> selectMatList = data.getSelectMatList();
                        matList.clear();
                        if (selectMatList != null && selectMatList.size() > 0) {
                            matList.addAll(selectMatList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed result the server message is shown and the list is left
                    // untouched.
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SelectMatListBean, BaseViewHolder>(R.layout.item_design_more_detail, matList) {
            @Override
            protected void convert(BaseViewHolder helper, SelectMatListBean item) {
                helper.setText(R.id.tv_price, "半包约" + NumberUtils.doubleProcessStr(item.getFOffer()) + "万");
                // extraId is empty when the activity was started with a list, so the row uses
                // name, style, house type and area plus the first entry of pics. With an order id
                // it uses the main picture and area name, e.g. "Area S1/H2".
                if (TextUtils.isEmpty(extraId)) {
                    helper.setText(R.id.tv_name, item.getName() + "  " + item.getfStyle() + "/" + item.getfHouseType() + "/" + item.getFArea() + "㎡");
                    List<SelectMatListBean.PicsBean> pics = item.getPics();
                    if (null != pics && pics.size() > 0) {
                        RoundedImageView imageView = helper.getView(R.id.iv_img);
                        // If loading fails the default list image is shown; with no pictures the
                        // view keeps whatever it already had.
                        Glide.with(DesignMoreListActivity.this).load(pics.get(0).getUrl()).apply(new RequestOptions().error(R.mipmap.img_default_list)).into(imageView);
                    }
                } else {
                    SelectMatListBean.MainPicMapBean mainPicMap = item.getMainPicMap();
                    if (null != mainPicMap) {
                        RoundedImageView imageView = helper.getView(R.id.iv_img);
                        Glide.with(DesignMoreListActivity.this).load(mainPicMap.getUrl()).apply(new RequestOptions().error(R.mipmap.img_default_list)).into(imageView);
                    }
                    helper.setText(R.id.tv_name, item.getfAreaName() + " " + item.getFStyleID() + "/" + item.getFHouseTypeID());
                }
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SelectMatListBean data = (SelectMatListBean) adapter.getItem(position);
            if (null != data) {
                DesignCaseActivity.start(DesignMoreListActivity.this, data);
            }
        });

        // The empty view is inflated against the list's parent for layout params without attaching
        // it, and the adapter shows it while matList is empty.
        View emptyInflate = getLayoutInflater().inflate(R.layout.empty_design_detail, (ViewGroup) recyclerViewDetail.getParent(), false);
        adapter.setEmptyView(emptyInflate);

        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(adapter);
    }

    /**
     * Leads initData to query the server with this id.
     */
    public static void start(Context context, String orderID) {
        Intent intent = new Intent(context, DesignMoreListActivity.class);
        intent.putExtra("extra_id", orderID);
        context.startActivity(intent);
    }

    /**
     * Leads initData to show this list as-is without a network request.
     */
    public static void start(Context context, ArrayList<SelectMatListBean> arg) {
        Intent intent = new Intent(context, DesignMoreListActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_ARG1", arg);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_more_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("设计案例列表");
        initRecyclerView();

        extraId = getIntent().getStringExtra("extra_id");
        argMatList = getIntent().getParcelableArrayListExtra("EXTRA_ARG1");
        // A non-null list extra takes priority; an empty one yields the empty view rather than a
        // query.
        if (null != argMatList) {
            matList.clear();
            if (argMatList != null && argMatList.size() > 0) {
                matList.addAll(argMatList);
            }
            adapter.notifyDataSetChanged();
        } else {
            queryMatList(extraId);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late response from updating a destroyed activity.
        if (null != matListCall) {
            matListCall.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_call_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                break;
        }
    }
}
