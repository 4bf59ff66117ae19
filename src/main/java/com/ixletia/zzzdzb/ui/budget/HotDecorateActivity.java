/*
 * Shows a titled list of HomeItemModel entries, taken from HomeMineData, using the
 * item_decorate_style row layout, with spacing added between rows. initData fetches the list first
 * and then builds the recycler and adapter around it.
 */
package com.ixletia.zzzdzb.ui.budget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.HomeMineData;

import com.ixletia.zzzdzb.widget.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.HomeItemModel;

import java.util.List;

public class HotDecorateActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<HomeItemModel> items;
    private BaseQuickAdapter<HomeItemModel, BaseViewHolder> adapter;


    public static void start(Context context) {
        context.startActivity(new Intent(context, HotDecorateActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_decorate;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("热装风格");

        // Fetched before setupRecycler, because the adapter is built over this list reference.
        items = HomeMineData.getHomeData();

        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a spacing of 20 between rows through SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));

        adapter = new BaseQuickAdapter<HomeItemModel, BaseViewHolder>(R.layout.item_decorate_style, items) {
            @Override
            protected void convert(BaseViewHolder helper, HomeItemModel item) {
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                HomeItemModel item = (HomeItemModel) baseAdapter.getItem(i);

            }
        });

        recyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.iv_ad})
    public void onViewClicked() {

    }


}
