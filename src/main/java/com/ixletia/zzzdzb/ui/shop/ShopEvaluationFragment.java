/*
 * Shows a shop's customer ratings in a list that can be switched between every comment and only
 * those with text. onLazyInitView reads the shop id from the arguments, builds the adapter over
 * displayedList and then requests the comments. The response refills allList and contentList and
 * copies allList into displayedList. Clicks on the checkbox image copy one of those two lists into
 * displayedList. displayedList is the list object the adapter renders, so it is only ever cleared
 * and refilled, never replaced. The pending request is cancelled when the view is destroyed.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.entity.ShopCommentModel;

import app.ui.LoadingCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Response;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

public class ShopEvaluationFragment extends BaseFragment {

    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.rating_bar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.iv_check_box)
    ImageView ivCheckBox;
    /**
     * Toggles the filter by clearing displayedList and refilling it from contentList or allList.
     * The flag and the checkbox icon change together, so the icon always matches the list being
     * shown.
     */
    @OnClick(R.id.iv_check_box)
    void btnClick(View view) {
        if (!showOnlyWithContent) {
            displayedList.clear();
            displayedList.addAll(contentList);
            showOnlyWithContent = true;
            ivCheckBox.setImageResource(R.mipmap.btn_gx_highlight);
        } else {
            displayedList.clear();
            displayedList.addAll(allList);
            showOnlyWithContent = false;
            ivCheckBox.setImageResource(R.mipmap.btn_gx_normal);
        }
        // The whole list was replaced, so a full refresh is needed rather than item-level
        // notifications.
        adapter.notifyDataSetChanged();
    }
    @BindView(R.id.ll_show_content)
    LinearLayout llShowContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * True while displayedList holds contentList; it starts false because the first load fills
     * displayedList from allList.
     */
    private boolean showOnlyWithContent = false;
    /**
     * Handed to the adapter in initRecyclerAdapter, so replacing this reference would leave the
     * adapter drawing a stale list.
     */
    private List<ShopCommentModel> displayedList = new ArrayList<>();
    /**
     * The subset of allList whose FRateContent is non-empty, rebuilt on every response.
     */
    private List<ShopCommentModel> contentList = new ArrayList<>();
    private List<ShopCommentModel> allList = new ArrayList<>();

    private BaseQuickAdapter<ShopCommentModel, BaseViewHolder> adapter;

    private String extraId;
    /**
     * Kept so that a new load, or onDestroyView, can cancel a request that is still in flight.
     */
    private Call<ApiResult<List<ShopCommentModel>>> evaluateCall;

    private void loadEvaluateList(String extraId) {
        // Cancelling the earlier request keeps an older response from refilling the lists after a
        // newer load has started.
        if (evaluateCall != null && !evaluateCall.isCanceled()) {
            evaluateCall.cancel();
        }
        evaluateCall = ApiClient.get().appNetService().queryEvaluateList(extraId);
        evaluateCall.enqueue(new LoadingCallback<ApiResult<List<ShopCommentModel>>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<List<ShopCommentModel>>> call, Response<ApiResult<List<ShopCommentModel>>> response) {
                super.onResponse(call, response);

                ApiResult<List<ShopCommentModel>> body = response.body();
                // A null body leaves the lists and the screen unchanged. Otherwise all three lists
                // are cleared first, so an empty or null data list shows an empty screen.
                if (body != null) {
                    List<ShopCommentModel> list = body.data;
                    allList.clear();
                    displayedList.clear();
                    contentList.clear();


                    if (list != null && list.size() > 0) {
                        allList.addAll(list);
                        displayedList.addAll(allList);

                        // Collect the comments that carry text for the "with content" filter
                        for (ShopCommentModel item : list) {
                            if (!TextUtils.isEmpty(item.getFRateContent())) {
                                contentList.add(item);
                            }
                        }
                    }
                    // Runs even when nothing was added, so rows from an earlier load disappear.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter renders displayedList itself, which is why every change to that list is made
        // in place.
        adapter = new BaseQuickAdapter<ShopCommentModel, BaseViewHolder>(R.layout.item_list_evaluate, displayedList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCommentModel item) {
                String fUserNo = item.getFUserNo();
                helper.setText(R.id.nick, fUserNo);

                CircleImageView mCircleImageView = helper.getView(R.id.user_head);
                Glide.with(ShopEvaluationFragment.this.getContext())
                        .load(item.getFUrl())
                        .into(mCircleImageView);

                String fRateContent = item.getFRateContent();
                helper.setText(R.id.tv_content, fRateContent);
                // Comments without text hide the content view so that no empty gap is left in the
                // row.
                if (TextUtils.isEmpty(fRateContent)) {
                    helper.setVisible(R.id.tv_content, false);
                }else {
                    helper.setVisible(R.id.tv_content, true);
                }

                RatingBar ratingBar = helper.getView(R.id.ratingBar);
                // The score must be an integer string: "4" gives four stars, and an empty or null
                // score gives zero.
                if (!TextUtils.isEmpty(item.getFScore())) {
                    ratingBar.setRating(Integer.valueOf(item.getFScore()));
                } else {
                    ratingBar.setRating(0);
                }

                List<ShopCommentModel.PicsBean> pics = item.getPics();

                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                // Each bind creates a new three-column grid and a new picture adapter over that
                // comment's pics list.
                recyclerView.setLayoutManager(new GridLayoutManager(ShopEvaluationFragment.this.getContext(), 3));
                BaseQuickAdapter<ShopCommentModel.PicsBean, BaseViewHolder> picsAdpter = new BaseQuickAdapter<ShopCommentModel.PicsBean, BaseViewHolder>(R.layout.item_log_img_txt, pics) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShopCommentModel.PicsBean item) {
                        ImageView imageView = helper.getView(R.id.iv_img);
                        Glide.with(ShopEvaluationFragment.this.getContext())
                                .load(item.getFUrl())
                                .apply(new RequestOptions()
                                        .error(R.mipmap.img_default_list)
                                        .placeholder(R.mipmap.img_default_list))
                                .into(imageView);
                    }
                };

                // Turned off so that the inner picture grid does not take scroll gestures away
                // from the outer comment list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(picsAdpter);

            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores both "index" and "extra_id", but this class reads only "extra_id" back.
     */
    public static ShopEvaluationFragment newInstance(int position, String extraId) {
        ShopEvaluationFragment fragment = new ShopEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("extra_id", extraId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_evaluation;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // Cancels the request before the view goes away, so the callback cannot update an adapter
        // whose views are gone.
        if (evaluateCall != null && !evaluateCall.isCanceled()) {
            evaluateCall.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            extraId = arguments.getString("extra_id");
        }

        initRecyclerAdapter();
        loadEvaluateList(extraId);
    }
}
