/*
 * Shows a completed order's evaluation. The screen is started with an order id extra, builds a
 * three-column image grid over the shared pics list, then requests that order's evaluation. The
 * response callback fills the three rating bars and their labels by matching each entry's title,
 * sets the review text, and refills pics in place before notifying the adapter. The bottom button
 * finishes this screen and then calls ActivityStack.removeAllActivity.
 */
package com.ixletia.zzzdzb.ui.order.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.EvaluateModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;

import app.ui.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评价页面，查看已经评价完成的成果
 */
public class EvaluateShowActivity extends BaseActivity {

    /**
     * These view fields are assigned by EvaluateShowActivity_ViewBinding and set back to null by
     * its unbind, so they are only usable while bound.
     */
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.tv_rating_bar)
    TextView tvRatingBar;
    @BindView(R.id.service_rank)
    MaterialRatingBar serviceRank;
    @BindView(R.id.tv_service_rank)
    TextView tvServiceRank;
    @BindView(R.id.deliver_rank)
    MaterialRatingBar deliverRank;
    @BindView(R.id.tv_deliver_rank)
    TextView tvDeliverRank;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Read from the "extra_id" extra in initPage and used only as the argument to
     * queryOrderEvaluate.
     */
    private String orderId;
    @BindView(R.id.btn)
    RoundTextView btn;


    /**
     * 照片集合
     */
    List<EvaluateModel.PicsBean> pics=new ArrayList<>();
    /**
     * Backed by the same pics list instance, so the response callback changes pics in place and
     * notifies instead of swapping in a new list.
     */
    private BaseQuickAdapter<EvaluateModel.PicsBean, BaseViewHolder> adapter;

    private void initAdapter() {
        // Three images per row; for example, 7 pictures lay out as rows of 3, 3 and 1.
        final int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        rvList.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<EvaluateModel.PicsBean, BaseViewHolder>(R.layout.item_pic_evaluate, pics) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateModel.PicsBean item) {
                RoundedImageView iv_pic = helper.getView(R.id.iv_pic);
                // Loading is tied to this activity through Glide.with, and the same default image
                // is shown while loading and when loading fails.
                Glide.with(EvaluateShowActivity.this)
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_zfx)
                                .error(R.mipmap.img_default_zfx))
                        .into(iv_pic);
            }
        };
        rvList.setAdapter(adapter);
    }

    /**
     * The "extra_id" key here must match the key read in initPage.
     */
    public static void start(Context context,String orderId) {
        Intent intent = new Intent(context, EvaluateShowActivity.class);
        intent.putExtra("extra_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_show;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("我的评价");
        // This is null if the activity was started without the extra, and it is passed on
        // unchanged.
        orderId = getIntent().getStringExtra("extra_id");
        // The adapter must exist before the query starts, because the response callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        queryOrderEvaluate(orderId);
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // This screen is finished first, and then ActivityStack.removeAllActivity is called.
        finish();
        ActivityStack.removeAllActivity();
    }


    /**
     * 评价查询
     */
    public void queryOrderEvaluate(String orderID) {


        // The request runs asynchronously and the result arrives in onResponse; LoadingCallback is
        // constructed with this activity, and its onResponse runs before any view update.
        ApiClient.get().appNetService().queryOrderEvaluate(orderID).enqueue(new LoadingCallback<ApiResult<EvaluateModel>>( this) {

            @Override
            public void onResponse(Call<ApiResult<EvaluateModel>> call, Response<ApiResult<EvaluateModel>> response) {
                super.onResponse(call, response);
                ApiResult<EvaluateModel> body = response.body();
                // A missing body returns quietly, and every view keeps its layout defaults.
                if (body == null) {
                    return;
                }

                // A failed result shows the server's message as a short toast and stops; no views
                // are updated.
                if (!body.isSuccess()) {
                    ToastUtils.showShort(body.getMsg());
                    return;
                }

                EvaluateModel data = body.data;
                if (data == null) {
                    return;
                }


                List<EvaluateModel.EvaluateBean> evaluate = data.getEvaluate();
                // Entries are matched by exact title, and any other title is ignored. If two
                // entries share a title, the later one overwrites the earlier one's rating and
                // label.
                if (evaluate != null && evaluate.size() > 0) {
                    for (EvaluateModel.EvaluateBean evaluateBean:evaluate) {
                        if (evaluateBean.getFTitle().equals("综合评分")) {
                            String fScore = evaluateBean.getFScore();

                            // A score such as "4.5" sets 4.5 on the bar. An empty or null score
                            // leaves the bar unchanged, but the label text is still set.
                            if (!TextUtils.isEmpty(fScore)){
                                ratingBar.setRating(Float.valueOf(fScore));
                            }
                            tvRatingBar.setText(evaluateBean.getFScoreTitle());
                        }
                        if (evaluateBean.getFTitle().equals("服务评分")) {
                            String fScore = evaluateBean.getFScore();
                            if (!TextUtils.isEmpty(fScore)){
                                serviceRank.setRating(Float.valueOf(fScore));
                            }
                            tvServiceRank.setText(evaluateBean.getFScoreTitle());
                        }
                        if (evaluateBean.getFTitle().equals("物流评分")) {
                            String fScore = evaluateBean.getFScore();
                            if (!TextUtils.isEmpty(fScore)){
                                deliverRank.setRating(Float.valueOf(fScore));
                            }
                            tvDeliverRank.setText(evaluateBean.getFScoreTitle());
                        }
                    }
                }


                // The review text is set whether or not any rating entries came back.
                tvContent.setText(data.getFRateContent());

                List<EvaluateModel.PicsBean> picsData = data.getPics();
                // The list is cleared before refilling so a repeated query does not append
                // duplicates; a null or empty pics list leaves the grid empty.
                pics.clear();

                if (picsData != null && picsData.size() > 0) {
                    pics.addAll(picsData);
                }

                // A full refresh is needed because the list was changed in place.
                adapter.notifyDataSetChanged();

            }

        });

    }


}
