/*
 * Shows one store's name, a fixed header image and the store's list entries, each with a name, an
 * image, a service-info button and a call button. initData reads the shop id from the "extra_id"
 * extra that start sets, then queryByShopDetail loads the store and refills detailList in place,
 * the list the adapter was built on. Calling goes through a login check, then a confirmation
 * dialog, then the CALL_PHONE permission, and the number is dialled only when all three pass.
 */
package com.ixletia.zzzdzb.ui.decorate.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.popup.ConfirmDialog;

import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.StoresDetailModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.flyco.roundview.RoundRelativeLayout;
import com.tbruyelle.rxpermissions2.Permission;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StoresDetailActivity extends BaseActivity {

    private BaseQuickAdapter<StoresDetailModel.ListBean, BaseViewHolder> listAdapter;
    /**
     * The adapter holds this list by reference, so it is only changed in place.
     */
    private List<StoresDetailModel.ListBean> detailList = new ArrayList<>();
    /**
     * Both popups are fields because their button listeners are built before the popup object
     * exists and read the field only when clicked.
     */
    private XPopup callPhoneDialog;
    private XPopup serviceDialog;
    /**
     * Stays null until a successful response that carries data.
     */
    private StoresDetailModel storeDetail;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rl_top)
    RoundRelativeLayout rlTop;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Click handlers are set inside convert, so each time a row is rebound they capture that row's
     * current item.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new BaseQuickAdapter<StoresDetailModel.ListBean, BaseViewHolder>(R.layout.item_store_detail, detailList) {
            @Override
            protected void convert(final BaseViewHolder helper, final StoresDetailModel.ListBean item) {
                helper.setText(R.id.tv_name, "装修管家：" + item.getFEmployName());
                CircleImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(StoresDetailActivity.this).load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx)
                                .error(R.mipmap.img_default_zfx))
                        .into(imageView);
                helper.setOnClickListener(R.id.tv_fwfc, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a fresh dialog and overwrites serviceDialog, so the
                        // "知道了" button always dismisses the popup that is currently showing.
                        ConfirmDialog confirmDialog = new ConfirmDialog(StoresDetailActivity.this, "装修管家服务范畴", "1、免费帮您预估工钱，做全屋预算； \n" +
                                "2、免费帮您预约工人、设计师、监理；\n" +
                                "3、帮您下单辅料，配送到工地，并处理退货事宜； \n" +
                                "4、陪同到合作商家选购主材，支付走平台享受资金保障，及跟踪各项服务进度。", true, "知道了",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        serviceDialog.dismiss();
                                    }
                                }, 3);
                        serviceDialog = XPopup.get(StoresDetailActivity.this).asCustom(confirmDialog);
                        serviceDialog.show();
                    }
                });

                helper.setOnClickListener(R.id.tv_call_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Going through callPhone applies the login check and confirmation to
                        // every row's call button.
                        callPhone(item.getfPhone());
                    }
                });
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(listAdapter);
    }

    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, StoresDetailActivity.class);
        // initData reads the id back from this same key.
        intent.putExtra("extra_id", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("门店详情");
        initAdapter();
        // If the extra is missing this is null, and it is passed to the request unchanged.
        String shopId = getIntent().getStringExtra("extra_id");
        queryByShopDetail(shopId);
    }

    /**
     * Guests are sent to LoginActivity and see no dialog. Confirming closes the dialog before
     * asking for CALL_PHONE, and the number is dialled only on grant; a refusal or a rationale
     * request does nothing.
     */
    public void callPhone(final String phone) {
        if (!AccountHelper.isLogined()) {
            LoginActivity.start(this);
            return;
        }
        XPopup builder = XPopup.get(this);
        // Without a store phone number the default hotline is used.
        final ConfirmDialog dialog = new ConfirmDialog(this, "马上联系店长预约量房 " +
                (TextUtils.isEmpty(phone) ? "0000-00000000" : phone), "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneDialog.dismiss();
                requirePermissions(new PermissionListener() {

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {
                    }

                    @Override
                    @SuppressLint("MissingPermission")
                    public void granted(Permission permission) {
                        // The fallback is applied again here because the earlier check changed
                        // only the text shown in the dialog. Lint's missing-permission warning is
                        // suppressed because the grant comes through requirePermissions.
                        PhoneUtils.call(TextUtils.isEmpty(phone) ? "0000-00000000" : phone);
                    }

                    @Override
                    public void refused(Permission permission) {
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });
        callPhoneDialog = builder.asCustom(dialog);
        callPhoneDialog.show();
    }

    /**
     * Loads the store together with the current user's id. A null body is ignored, and a server
     * failure is shown as a toast, leaving the screen as it was.
     */
    public void queryByShopDetail(String shopId) {
        ApiClient.get().appNetService()
                .queryByShopDetail(shopId, AccountHelper.getUserId(), "1", "1")
                .enqueue(new LoadingCallback<ApiResult<StoresDetailModel>>(this) {
                    @Override
                    public void onResponse(Call<ApiResult<StoresDetailModel>> call, Response<ApiResult<StoresDetailModel>> response) {
                        super.onResponse(call, response);
                        ApiResult result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                storeDetail = (StoresDetailModel) result.data;
                                if (storeDetail != null) {
                                    // Joins type name and shop name with a hyphen, so type "A" and
                                    // name "B" give "A-B".
                                    tvStoreName.setText(storeDetail.getFShopTypeName()
                                            + "-" + storeDetail.getFShopName());
                                    // The image address is fixed, not taken from the response, so
                                    // every store shows the same header.
                                    Glide.with(StoresDetailActivity.this)
                                            .load("https://static.example/images/add/pic_zzd.jpg")
                                            .apply(new RequestOptions().placeholder(R.mipmap.img_default_list)
                                                    .error(R.mipmap.img_default_list))
                                            .into(ivImg);
                                    List<StoresDetailModel.ListBean> list = storeDetail.getList();
                                    // Cleared even when the new list is null or empty, so entries
                                    // from an earlier result never remain.
                                    detailList.clear();
                                    if (list != null && list.size() > 0) {
                                        detailList.addAll(list);
                                    }
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    }
                });
    }
}
