/*
 * Lets the user pick one material category group and at most one child in it, then posts the
 * choice on EventBus and closes. The caller passes the previous group and child as Serializable
 * extras. After the groups load, the group with the same FDLID as the previous one is checked and
 * takes the previous group's child list, so the old child marks show again. The checked flags on
 * the model objects are the shared state: both adapters read them when binding rows, their click
 * handlers change them and refresh, and the bottom button scans them to build the result.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.ElitedMatTypeHolder;

import app.ui.LoadingCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.entity.ElitedMatTypeModel;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 分类
 */
public class ClassifyDzbActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backs classifyAdapter directly; loadTypes refills it in place.
     */
    List<ElitedMatTypeModel> typeList = new ArrayList<>();
    /**
     * Held so a new loadTypes can cancel a request that is still running.
     */
    Call<ApiResult<List<ElitedMatTypeModel>>> classifyCall;
    private BaseQuickAdapter<ElitedMatTypeModel, BaseViewHolder> classifyAdapter;
    /**
     * Starts as the group passed in the intent; btnClick replaces it with the checked group before
     * posting.
     */
    private ElitedMatTypeModel selectedType;
    private ElitedMatTypeModel.ListBean selectedChild;

    /**
     * Both values are read back with getSerializableExtra under these same keys, and either may be
     * null.
     */
    public static void start(Context context, ElitedMatTypeModel type, ElitedMatTypeModel.ListBean child) {
        Intent intent = new Intent(context, ClassifyDzbActivity.class);
        intent.putExtra("EXTRA_ARG1", type);
        intent.putExtra("EXTRA_ARG2", child);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_dzb;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("分类");
        // The adapter must exist before loadTypes, because its response calls
        // classifyAdapter.notifyDataSetChanged.
        initRecyclerView();

        // Read before loadTypes so the response handler can restore the previous selection.
        selectedType = (ElitedMatTypeModel) getIntent().getSerializableExtra("EXTRA_ARG1");
        selectedChild = (ElitedMatTypeModel.ListBean) getIntent().getSerializableExtra("EXTRA_ARG2");

        loadTypes();
    }

    private void loadTypes() {
        // Cancels an earlier type request that is still running before starting a new one.
        if (classifyCall != null && !classifyCall.isCanceled()) {
            classifyCall.cancel();
        }

        classifyCall = ApiClient.get().appNetService().queryElitedMatType();
        classifyCall.enqueue(new LoadingCallback<ApiResult<List<ElitedMatTypeModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<ElitedMatTypeModel>>> call,
                                   Response<ApiResult<List<ElitedMatTypeModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<ElitedMatTypeModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // Cleared on every successful response, so an empty result leaves an empty
                        // list on screen.
                        typeList.clear();
                        List<ElitedMatTypeModel> typeModels = result.data;
                        if (typeModels != null && typeModels.size() > 0) {
                            typeList.addAll(typeModels);
                            if (selectedType != null) {
                                for (ElitedMatTypeModel model : typeList) {
                                    // Groups are matched by FDLID; taking the previous group's
                                    // child list brings back the child's checked flag from the
                                    // earlier visit.
                                    if (selectedType.getFDLID().equals(model.getFDLID())) {
                                        model.setChecked(true);
                                        model.setList(selectedType.getList());
                                    }
                                }
                            }
                        }
                        // Runs on empty data too, so the cleared list is shown.
                        classifyAdapter.notifyDataSetChanged();
                    } else {
                        // An unsuccessful result shows the server's message; a missing body is
                        // ignored.
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 线性布局管理器

        classifyAdapter = new BaseQuickAdapter<ElitedMatTypeModel, BaseViewHolder>(R.layout.item_classify_dzb, typeList) {
            @Override
            protected void convert(BaseViewHolder helper, ElitedMatTypeModel item) {
                helper.setText(R.id.fMatType, item.getFDLValue());
                // The arrow icon shows whether this group is checked.
                helper.setImageResource(R.id.iv_expend, item.isChecked() ? R.mipmap.icon_ddsj_xz : R.mipmap.btn_fl_xz);

                // Each bind builds a new five-column grid and child adapter over the group's own
                // child list, so child flag changes are kept on the models and not in the adapter.
                final List<ElitedMatTypeModel.ListBean> list = item.getList();
                RecyclerView recyclerChild = helper.getView(R.id.recycler_view_child);
                recyclerChild.setLayoutManager(new GridLayoutManager(ClassifyDzbActivity.this,5));// 网格布局管理器
                final BaseQuickAdapter<ElitedMatTypeModel.ListBean, BaseViewHolder> childAdapter = new BaseQuickAdapter<ElitedMatTypeModel.ListBean,
                        BaseViewHolder>(R.layout.item_classify_dzb_child, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, ElitedMatTypeModel.ListBean item) {
                        RoundedImageView riv_img = helper.getView(R.id.riv_img);
                        if (item.isChecked()) {
                            riv_img.setBorderColor(ContextCompat.getColor(ClassifyDzbActivity.this, R.color.color_FF6600));
                            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(ClassifyDzbActivity.this, R.color.color_FF6600));
                        } else {
                            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(ClassifyDzbActivity.this, R.color.gray_333));
                            riv_img.setBorderColor(ContextCompat.getColor(ClassifyDzbActivity.this, R.color.color_BFBFBF));
                        }
                        Glide.with(ClassifyDzbActivity.this)
                                .load(item.getFUrl())
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx))
                                .into(riv_img);
                        helper.setText(R.id.tv_name, item.getFValue());
                    }
                };

                childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ElitedMatTypeModel.ListBean model = (ElitedMatTypeModel.ListBean) adapter.getItem(position);
                        if (model == null) return;
                        // Gives single selection within a group. Tapping the checked child
                        // unchecks it and its group. Tapping another child clears its siblings,
                        // then checks it and the group. Other groups are unchecked as well, so
                        // only this group stays checked.
                        if (model.isChecked()) {
                            model.setChecked(false);
                            item.setChecked(false);
                        } else {
                            for (ElitedMatTypeModel type : typeList) {
                                type.setChecked(false);
                            }
                            for (ElitedMatTypeModel.ListBean m : list) {
                                m.setChecked(false);
                            }
                            model.setChecked(true);
                            item.setChecked(true);
                        }
                        // Both lists are refreshed because the tap changes the group flags too,
                        // which drive the parent rows' icons.
                        adapter.notifyDataSetChanged();
                        classifyAdapter.notifyDataSetChanged();
                    }
                });
                recyclerChild.setNestedScrollingEnabled(false);//禁止滚动
                recyclerChild.setAdapter(childAdapter);

            }
        };

        // Tapping a checked group unchecks it and all its children. Tapping an unchecked group
        // unchecks every other group and checks this one, leaving child flags as they are.
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ElitedMatTypeModel elitedMatTypeModel = (ElitedMatTypeModel) adapter.getItem(position);
                if (elitedMatTypeModel == null) return;
                if (elitedMatTypeModel.isChecked()) {
                    elitedMatTypeModel.setChecked(false);
                    List<ElitedMatTypeModel.ListBean> list = elitedMatTypeModel.getList();
                    if (list != null && list.size() > 0) {
                        for (ElitedMatTypeModel.ListBean m : list) {
                            m.setChecked(false);
                        }
                    }
                } else {
                    for (ElitedMatTypeModel model : typeList) {
                        model.setChecked(false);
                    }
                    elitedMatTypeModel.setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setNestedScrollingEnabled(false);//禁止滚动
        recyclerView.setAdapter(classifyAdapter);
    }

    /**
     * Collects the checked group's code and label and its checked child's code. Codes stay empty
     * when nothing is checked. If the checked group has no checked child, fcode stays empty and
     * selectedChild keeps its earlier value. Child flags in unchecked groups are never read.
     */
    @OnClick(R.id.tv_bottom_btn)
    void btnClick(View view) {
        String fcode = "";
        String fdlcode = "";
        String fdlvalue = "";
        // The button id is checked before building the result.
        if (view.getId() == R.id.tv_bottom_btn) {//确定
            if (typeList.size() > 0) {
                for (ElitedMatTypeModel model : typeList) {
                    if (model.isChecked()) {
                        selectedType = model;
                        fdlcode = model.getFDLCode();
                        fdlvalue = model.getFDLValue();
                        List<ElitedMatTypeModel.ListBean> list = model.getList();
                        if (list != null && list.size() > 0) {
                            for (ElitedMatTypeModel.ListBean m : list) {
                                if (m.isChecked()) {
                                    selectedChild = m;
                                    // When more than one child is checked, the last one in list
                                    // order wins.
                                    fcode = m.getFCode();
                                }
                            }
                        }
                    }
                }
            }
            // Posts the result to EventBus subscribers, then closes this screen.
            EventBus.getDefault().post(new ElitedMatTypeHolder(fcode, fdlcode, fdlvalue, selectedType, selectedChild));
            finish();
        }
    }
}
