/*
 * Shows a two-column grid of project works handed in by start() under "extra_model". Each cell
 * shows a picture, the project name and one line with area, house type and stage. A tap opens
 * ConstructionSiteActivity for that project's id. initData reads the list from the Intent before
 * building the grid, because the adapter is given the works list object when it is created.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ixletia.zzzdzb.widget.GridSpacingItemDecoration;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.SeparateSupervisionModel;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;

import java.util.ArrayList;

public class MoreWorksActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewDetail;

    private BaseQuickAdapter<SeparateSupervisionModel.ProjectWorkingListBean, BaseViewHolder> adapter;
    /**
     * This empty list is replaced in initData by the list from the Intent before the adapter
     * exists.
     */
    private ArrayList<SeparateSupervisionModel.ProjectWorkingListBean> works = new ArrayList<>();

    private void initRecyclerView() {
        // Two columns, matching the span count given to the spacing decoration below.
        recyclerViewDetail.setLayoutManager(new GridLayoutManager(this, 2));
        // 10 dp is converted to pixels for the current screen density.
        int space = DensityUtils.dp2px(this, 10);
        recyclerViewDetail.addItemDecoration(new GridSpacingItemDecoration(2, space));
        adapter = new BaseQuickAdapter<SeparateSupervisionModel.ProjectWorkingListBean, BaseViewHolder>(R.layout.item_construction_live, works) {
            @Override
            protected void convert(BaseViewHolder helper, SeparateSupervisionModel.ProjectWorkingListBean item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(MoreWorksActivity.this).load(item.getFurl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(imageView);
                helper.setText(R.id.tv_name, item.getFProjectName());
                // For area 90, house type A and stage B, the line reads "90㎡ | A | B". A null
                // value prints as "null" through string concatenation.
                helper.setText(R.id.tv_content, item.getFArea() + "㎡ | " + item.getFHouseTypeID() + " | " + item.getStage());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips a position that has no item.
                SeparateSupervisionModel.ProjectWorkingListBean item = (SeparateSupervisionModel.ProjectWorkingListBean) adapter.getItem(position);
                if (item != null) {
                    ConstructionSiteActivity.start(MoreWorksActivity.this, item.getFProjectID());
                }
            }
        });

        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetail.setAdapter(adapter);
    }

    /**
     * The list travels as a Parcelable ArrayList under "extra_model", the same key initData reads.
     */
    public static void start(Context context, ArrayList<SeparateSupervisionModel.ProjectWorkingListBean> works) {
        Intent starter = new Intent(context, MoreWorksActivity.class);
        starter.putParcelableArrayListExtra("extra_model", works);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_works;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("更多案例");
        // Must come before initRecyclerView, which hands this list object to the adapter.
        works = getIntent().getParcelableArrayListExtra("extra_model");

        initRecyclerView();
    }
}
