/*
 * Shows a two-column grid of pictures that the user may check up to a limit, then hands the whole
 * list back through the event bus. initData builds the grid and reads the limit and any preset
 * list from the launching intent. It fetches pictures from the server only when no preset list
 * arrived. Taps change the checked flag on the shared picList items that the adapter draws, and
 * the confirm button posts that list and closes the screen. The pending request is kept in a field
 * so a reload or onDestroy can cancel it.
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

import app.wrapper.PicModelsHolder;

import app.ui.LoadingCallback;

import com.ixletia.zzzdzb.widget.GridSpacingItemDecoration;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.PicModel;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PhotoSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 图片列表数据
     */
    List<PicModel> picList = new ArrayList<>();
    private BaseQuickAdapter<PicModel, BaseViewHolder> adapter;
    /**
     * The largest number of items that may be checked at once. It comes from the EXTRA_TYPE extra
     * and is 3 when the extra is absent.
     */
    private int maxCount;
    /**
     * The latest picture request, kept so a newer load or onDestroy can cancel it.
     */
    Call<ApiResult<List<PicModel>>> call;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("风格图库");

        // The adapter must exist before the intent list is read, because the branch below calls
        // notifyDataSetChanged on it.
        initRecyclerView();

        maxCount = getIntent().getIntExtra("EXTRA_TYPE", 3);
        ArrayList<PicModel> list = getIntent().getParcelableArrayListExtra("extra_model");
        // A non-empty preset list is shown with the checked flags it came with, and no request is
        // made. A null or empty list triggers a fetch instead.
        if (list != null && list.size() > 0) {
            picList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            loadPicList();
        }
    }

    private void loadPicList() {
        // Cancels an unfinished earlier request so that only the newest response fills the list.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryByPic("家装图库");
        call.enqueue(new LoadingCallback<ApiResult<List<PicModel>>>(PhotoSelectActivity.this) {
            @Override
            public void onResponse(Call<ApiResult<List<PicModel>>> call, Response<ApiResult<List<PicModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<PicModel>> result = response.body();
                // On a null body or an unsuccessful result, the current list is left unchanged. On
                // success the list is replaced, and null or empty data leaves the grid empty.
                if (result != null && result.isSuccess()) {
                    List<PicModel> data = result.data;
                    picList.clear();
                    if (data != null && data.size() > 0) {
                        picList.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Two columns with 10dp gaps, converted to pixels for this device's density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 10.0F)));

        // 初始化adapter
        adapter = new BaseQuickAdapter<PicModel, BaseViewHolder>(R.layout.item_photo_select, picList) {
            @Override
            protected void convert(BaseViewHolder helper, PicModel item) {
                RoundedImageView rivImg = (RoundedImageView) helper.getView(R.id.iv_img);
                Glide.with(PhotoSelectActivity.this).load(item.getBPath())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_list)
                                .error(R.mipmap.img_default_list))
                        .into(rivImg);
                // The icon follows the item's checked flag, so the grid redraws correctly after
                // any change to that flag.
                helper.setImageResource(R.id.iv_tip, item.isChecked() ? R.mipmap.btn_fgtk_yxz : R.mipmap.btn_fgtk_wxz);
                helper.setText(R.id.tv_name, item.getBUrl());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicModel item = (PicModel) adapter.getItem(position);
                if (item != null) {
                    if (!item.isChecked()) {
                        // Checked items are recounted on every tap. With maxCount 3 and three
                        // items already checked, tapping a fourth shows the limit toast and
                        // changes nothing. Tapping a checked item always unchecks it.
                        int count = 0;
                        for (PicModel model: picList) {
                            if (model.isChecked()) {
                                count++;
                            }
                        }
                        if (count < maxCount) {
                            item.setChecked(true);
                        } else {
                            ToastUtils.showShort("选择已经上限");
                        }
                    } else {
                        item.setChecked(false);
                    }
                    PhotoSelectActivity.this.adapter.notifyDataSetChanged();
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
        // Posts the full list, checked and unchecked items alike, so subscribers must filter by
        // isChecked. The cast succeeds because picList is created as an ArrayList.
        PicModelsHolder holder = new PicModelsHolder((ArrayList<PicModel>) picList);
        EventBus.getDefault().post(holder);
        finish();
    }

    /**
     * type becomes the selection limit. picModels may be null or empty, in which case the screen
     * fetches pictures itself.
     */
    public static void start(Context context, ArrayList<PicModel> picModels, int type) {
        Intent starter = new Intent(context, PhotoSelectActivity.class);
        starter.putParcelableArrayListExtra("extra_model", picModels);
        starter.putExtra("EXTRA_TYPE", type);
        context.startActivity(starter);
    }
}
