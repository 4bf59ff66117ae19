/*
 * Shows a two-column grid of technology options supplied by the caller and lets the user toggle
 * them while keeping at least one selected. Each item's selection is stored as the string "1" or
 * "0" in its FIsSelect field, which the adapter reads to pick the icon. Nothing is fetched from
 * the network. An absent or empty intent list leaves the grid empty. The confirm button posts the
 * whole list, with its current flags, through the event bus and closes the screen.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.PicModelListHolder;

import com.ixletia.zzzdzb.widget.GridSpacingItemDecoration;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.DesignSpaceDetail2Model;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TechnologySelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 工艺列表数据
     */
    List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> techList = new ArrayList<>();
    private BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean, BaseViewHolder> adapter;
    Call<ApiResult<List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean>>> call;

    @Override
    protected int getLayoutResId() {
        // Reuses the photo selection layout, so that layout must hold the recycler_view and tv_btn
        // ids the binding looks up.
        return R.layout.activity_photo_select;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("风格图库");

        // The adapter must exist before the intent list is read, because the branch below calls
        // notifyDataSetChanged on it.
        initRecyclerView();

        ArrayList<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> list = getIntent().getParcelableArrayListExtra("extra_model");
        if (list != null && list.size() > 0) {
            techList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 10.0F)));

        // 初始化adapter
        adapter = new BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean, BaseViewHolder>(R.layout.item_photo_select, techList) {
            @Override
            protected void convert(BaseViewHolder helper, DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean item) {
                RoundedImageView rivImg = (RoundedImageView) helper.getView(R.id.iv_img);
                Glide.with(TechnologySelectActivity.this).load(item.getfUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(rivImg);
                // The item counts as selected only when FIsSelect is exactly "1". Any other value,
                // null included, shows the unselected icon.
                helper.setImageResource(R.id.iv_tip,
                        "1".equals(item.getFIsSelect()) ? R.mipmap.btn_fgtk_yxz : R.mipmap.btn_fgtk_wxz);
                helper.setText(R.id.tv_name, item.getFMatOldCode());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // 是否有选中的data
            boolean hasSelection = false;
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean item = (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean) adapter.getItem(position);
                // Reset on every tap so the flag reflects only the scan that follows.
                hasSelection = false;
                if (item != null) {
                    // 切换当前项的选中状态
                    item.setFIsSelect("1".equals(item.getFIsSelect()) ? "0" : "1");
                    String names = "";
                    // Scans the list after the toggle. Any value other than "1" counts as
                    // unselected.
                    for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean bean: techList) {
                        if ("1".equals(bean.getFIsSelect())) {
                            hasSelection = true;
                            names += bean.getFMatOldCode() + "、";
                        }
                    }
                    // 至少保留一项选中
                    if (!hasSelection) {
                        // If the toggle just cleared the only selected item, that item is set back
                        // to "1", so deselecting the last selection has no effect. When nothing
                        // was selected beforehand, the tap simply selects the item.
                        item.setFIsSelect("1");
                    }
                    TechnologySelectActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

        //设置适配器
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 确认按钮
     */
    @OnClick(R.id.tv_btn)
    void btnClick() {
        // Passes techList itself, whose items carry the updated flags, so subscribers read
        // FIsSelect to find the choice.
        PicModelListHolder holder = new PicModelListHolder(techList);
        EventBus.getDefault().post(holder);
        finish();
    }

    /**
     * technologies may be null or empty, which opens an empty grid.
     */
    public static void start(Context context, ArrayList<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies) {
        Intent starter = new Intent(context, TechnologySelectActivity.class);
        starter.putParcelableArrayListExtra("extra_model", technologies);
        context.startActivity(starter);
    }
}
