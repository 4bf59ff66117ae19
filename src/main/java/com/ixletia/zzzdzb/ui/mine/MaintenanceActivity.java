/*
 * Shows a project's after-sale warranty entries as a list of cards, each with a nested list of
 * warranty rows that can be collapsed. initData first builds the outer adapter over dataList.
 * Then, if an account is stored, it requests the warranty record for that account's project ID. A
 * successful record is appended to dataList, and either the list or an empty image is shown,
 * depending on the record's other list. Each card either builds two fixed warranty rows from the
 * finish date or uses the server's rows, and feeds them to a nested adapter whose contents are
 * cleared or restored when the expand icon is tapped.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.MaintenacceModel;
import com.ixletia.zzzdzb.utils.DateFormatUtils;

import app.ui.LoadingCallback;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MaintenanceActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_view)
    ImageView tvEmptyView;

    /**
     * The request in flight, kept so that a new load can cancel it before replacing it.
     */
    Call<ApiResult<MaintenacceModel>> queryCall;

    private BaseQuickAdapter<MaintenacceModel, BaseViewHolder> adapter;
    /**
     * The outer adapter is built over this list instance, so the response callback only has to add
     * to it and call notifyDataSetChanged for the new card to appear.
     */
    List<MaintenacceModel> dataList = new ArrayList<>();

    /**
     * Fetches the after-sale record for one project and appends it to dataList. Only a successful
     * result with non-null data changes the list.
     */
    private void loadAfterSale(String fProjectId) {
        // An earlier request that is still pending is cancelled first, so the older call does not
        // also feed the list.
        if (queryCall != null && !queryCall.isCanceled()) {
            queryCall.cancel();
        }

        queryCall = ApiClient.get().appNetService().queryAfterSale(fProjectId);
        queryCall.enqueue(new LoadingCallback<ApiResult<MaintenacceModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<MaintenacceModel>> call, Response<ApiResult<MaintenacceModel>> response) {
                // LoadingCallback handles the response first. A null body, which Retrofit gives
                // for a non-2xx status, skips everything below.
                super.onResponse(call, response);
                ApiResult<MaintenacceModel> result = response.body();

                if (result != null) {
                    if (result.isSuccess()) {
                        MaintenacceModel data = result.data;
                        if (data != null) {
                            // The model is added even when its other list is empty. The check
                            // below only decides whether the list or the empty image is seen.
                            dataList.add(data);
                            List<MaintenacceModel.OtherListBean> otherList = data.getOtherList();

                            // Example: an otherList with 2 entries shows the RecyclerView and
                            // refreshes the adapter. A null list or size 0 shows tvEmptyView
                            // instead and does not notify the adapter.
                            if (otherList != null && otherList.size() > 0) {
                                tvEmptyView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                tvEmptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        // A failed result shows the server's message as a short toast and leaves
                        // dataList unchanged.
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds the outer adapter, which draws one card per model. Each card gets its own nested
     * RecyclerView and child adapter, created inside convert on every bind.
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MaintenanceActivity.this));
        adapter = new BaseQuickAdapter<MaintenacceModel, BaseViewHolder>(R.layout.item_mine_maintenance, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final MaintenacceModel model) {
                // The child rows come from one of two sources. If the model is finished (isFinish
                // 1) and has a non-empty finish date, two warranty rows are generated locally.
                // Otherwise the card takes the other title and uses the server's otherList as is.
                List<MaintenacceModel.OtherListBean> shopList = null;
                //是否交付
                if (model.getIsFinish() == 1 && !TextUtils.isEmpty(model.getFFinishDate())) {
                    helper.setText(R.id.tv_name, "工程维保");
                    helper.setText(R.id.tv_project_name, model.getFProjectName());

                    // Both generated rows begin on the finish date. The end day comes from
                    // DateFormatUtils.getPreYearMonth with the warranty length: 5 for the first
                    // row, 2 for the second. Changing setYear alone therefore does not move the
                    // end date.
                    shopList = new ArrayList<>();
                    //工程五年质保
                    MaintenacceModel.OtherListBean bean5 = new MaintenacceModel.OtherListBean();
                    bean5.setRelationName("水电、防水隐蔽工程");
                    bean5.setYear(5);
                    bean5.setPic("https://static.example/images/five_year.jpg");
                    bean5.setShopCityPic("https://static.example/images/mine/shop_icon3.png");
                    bean5.setBeginDay(model.getFFinishDate());
                    bean5.setEndDay(DateFormatUtils.getPreYearMonth(model.getFFinishDate(), 5));
                    shopList.add(bean5);

                    //硬装施工两年质保
                    MaintenacceModel.OtherListBean bean2 = new MaintenacceModel.OtherListBean();
                    bean2.setRelationName("硬装施工");
                    bean2.setYear(2);
                    bean2.setPic("https://static.example/images/two_year.jpg");
                    bean2.setShopCityPic("https://static.example/images/mine/shop_icon3.png");
                    bean2.setBeginDay(model.getFFinishDate());
                    bean2.setEndDay(DateFormatUtils.getPreYearMonth(model.getFFinishDate(), 2));
                    shopList.add(bean2);
                } else {
                    helper.setText(R.id.tv_name, "建材维保");
                    // The project name is set to empty explicitly, because a recycled card view
                    // may still hold a finished card's name.
                    helper.setText(R.id.tv_project_name, "");
                    shopList = model.getOtherList();
                }

                // newShopList feeds the child adapter and stays empty while collapsed. copyShopList
                // keeps the full set so expanding can restore it. A null or empty source leaves
                // both empty.
                final List<MaintenacceModel.OtherListBean> finalShopList = shopList;
                final List<MaintenacceModel.OtherListBean> newShopList = new ArrayList<>();
                final List<MaintenacceModel.OtherListBean> copyShopList = new ArrayList<>();
                newShopList.clear();
                copyShopList.clear();
                if (finalShopList != null && finalShopList.size() > 0) {
                    // Open cards start with every row shown and closed ones start empty. Example:
                    // 3 rows with isClose true give newShopList 0 entries and copyShopList 3.
                    if (!model.isClose()) {
                        newShopList.addAll(finalShopList);
                    }
                    copyShopList.addAll(finalShopList);
                }
                // The icon follows isClose, which is stored on the model. A rebind therefore shows
                // the same state the user left.
                helper.setImageResource(R.id.iv_expend, model.isClose() ? R.mipmap.btn_fgpz_sq : R.mipmap.btn_fgpz_zk);

                // Each bind of the outer card gives the nested list a new layout manager and a new
                // adapter over this bind's newShopList.
                RecyclerView childRecyclerView = helper.getView(R.id.recycler_view);
                childRecyclerView.setLayoutManager(new LinearLayoutManager(MaintenanceActivity.this));

                BaseQuickAdapter<MaintenacceModel.OtherListBean, BaseViewHolder> childAdapter
                        = new BaseQuickAdapter<MaintenacceModel.OtherListBean, BaseViewHolder>(R.layout.item_mine_maintenance_child, newShopList) {
                    @Override
                    protected void convert(BaseViewHolder helper, MaintenacceModel.OtherListBean item) {
                        // Finished-project rows show tv_name_finish and hide ll_mine_maintenance,
                        // and other rows do the reverse. setGone(id, true) makes the view visible,
                        // while false makes it gone.
                        if (model.getIsFinish() == 1 && !TextUtils.isEmpty(model.getFFinishDate())) {
                            helper.setGone(R.id.tv_name_finish, true);
                            helper.setGone(R.id.ll_mine_maintenance, false);
                        } else {
                            helper.setGone(R.id.tv_name_finish, false);
                            helper.setGone(R.id.ll_mine_maintenance, true);
                        }
                        ImageView ivLogo = helper.getView(R.id.iv_logo);
                        // Both images use the same default drawable as the placeholder while
                        // loading and as the fallback on error.
                        Glide.with(MaintenanceActivity.this).load(item.getShopCityPic())
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx)
                                        .error(R.mipmap.img_default_zfx))
                                .into(ivLogo);

                        ImageView ivYear = helper.getView(R.id.iv_year);
                        Glide.with(MaintenanceActivity.this).load(item.getPic())
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx)
                                        .error(R.mipmap.img_default_zfx))
                                .into(ivYear);

                        // The calls chain because each setText returns the same holder.
                        helper.setText(R.id.tv_validity_date, "有效期：" + item.getBeginDay() + " 至 " + item.getEndDay())
                                .setText(R.id.tv_name, item.getRelationName() + "（" + item.getShopCityName() + "）")
                                .setText(R.id.tv_order_no, "订单号：" + item.getFReceiptNo())
                                .setText(R.id.tv_goods_name, item.getTypeCategory())
                                .setText(R.id.tv_year, "质保" + item.getYear() + "年");
                    }
                };
                // Nested scrolling is off so the inner list does not take scroll gestures from the
                // outer list.
                childRecyclerView.setNestedScrollingEnabled(false);
                childRecyclerView.setAdapter(childAdapter);

                //展开或关闭
                helper.setOnClickListener(R.id.iv_expend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapsing empties the list the child adapter shows, and expanding
                        // refills it from copyShopList. Example: with 3 rows, collapsing leaves 0
                        // and expanding restores 3. The state is written to the model so the next
                        // bind starts the same way.
                        if (!model.isClose()) {
                            model.setClose(true);
                            newShopList.clear();
                        } else {
                            model.setClose(false);
                            newShopList.clear();
                            newShopList.addAll(copyShopList);
                        }
                        // The child adapter reads newShopList directly, so notifying it is enough
                        // to redraw the rows. The outer adapter is not refreshed.
                        childAdapter.notifyDataSetChanged();
                        //展开收起
                        helper.setImageResource(R.id.iv_expend, model.isClose() ? R.mipmap.btn_fgpz_sq
                                : R.mipmap.btn_fgpz_zk);
                    }
                });
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Opens this screen without extras. The project comes from the stored account in initData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        initToolbar();
        setTitle("售后维保");

        // The adapter must exist before loadAfterSale runs, because the response callback calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();

        AccountModel am = AccountHelper.getAccountModel();

        // With no stored account, no request is made and dataList stays empty.
        if (am != null) {
            loadAfterSale(am.getFProjectID());
        }
    }
}
