/*
 * Lists the user's suites from the server, lets the user pick one, and makes the picked suite the
 * account default after a confirmation dialog. customerList is the one list behind the adapter,
 * and each row's check flag is the current selection. The confirm path runs switchSuite, then
 * getUserInfo on success, which saves the new account data, posts refresh events and closes the
 * screen. Each of the three requests is kept in a field so that a repeat cancels the earlier
 * in-flight call.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.AccountModelHolder;
import app.wrapper.AccountRefreshEvent;
import app.popup.ConfirmDialog;
import app.ui.LoadingCallback;
import com.lxj.xpopup.XPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.CustomerModel;
import com.ixletia.zzzdzb.entity.SwitchSuiteModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 切换套房
 */
public class SwitchSuiteActivity extends BaseActivity {

    /**
     * Filled by SwitchSuiteActivity_ViewBinding, which finds each view by id and casts it to the
     * declared type.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_switch)
    RoundTextView btnSwitch;

    /**
     * Held so a new request of the same kind can cancel the previous one; the onFailure handlers
     * check isCanceled so these cancellations show no toast.
     */
    Call<ApiResult<List<CustomerModel>>> customerCall;
    Call<ApiResult<String>> setDefaultCall;
    Call<ApiResult<AccountModel>> userInfoCall;

    /**
     * The adapter is built on this same list instance, so loadCustomers clears and refills it in
     * place rather than replacing it, and then calls notifyDataSetChanged.
     */
    List<CustomerModel> customerList = new ArrayList<>();
    private BaseQuickAdapter<CustomerModel, BaseViewHolder> adapter;
    private String userId;
    private XPopup dialog;
    /**
     * Set to true only by a row tap, not when the server default is pre-checked on load, so the
     * button only toasts until the user taps a row.
     */
    private boolean customerSelected = false;

    public static void start(Context context){
        context.startActivity(new Intent(context,SwitchSuiteActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_suite;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("切换套房");
        userId = AccountHelper.getUserId();
        initRecyclerView();
        // Only pull-to-refresh is active, so reloads come through onRefresh.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCustomers(userId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after a fixed 1500 ms whether or not the request below has
                // returned.
                refreshLayout.finishRefresh(1500);
                loadCustomers(userId);
            }
        });
        loadCustomers(userId);
    }

    @OnClick({R.id.btn_switch})
    void btnClick(View v){
        if (v.getId() == R.id.btn_switch) {
            if (customerSelected) {
                dialog = XPopup.get(this)
                        .asCustom(new ConfirmDialog(SwitchSuiteActivity.this, "是否更改套房？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Takes the checked row. Row taps leave exactly one row checked,
                                // and if none is checked the customer ID stays unset.
                                SwitchSuiteModel model = new SwitchSuiteModel();
                                String customerName = "";
                                if (customerList.size() > 0) {
                                    for (CustomerModel c : customerList) {
                                        if (c.isCheck()) {
                                            model.setFCustomerID(c.getfCustomerID());
                                            customerName = c.getfCustomerName();
                                        }
                                    }
                                }
                                model.setFUserID(userId);
                                switchSuite(model, customerName);
                                // Closes the dialog right after the request is queued; the result
                                // is handled later in the callbacks.
                                dialog.dismiss();
                            }
                        }));
                dialog.show();
            } else {
                ToastUtils.showShort("请先选择要更改的套房");
            }
        }
    }

    private void switchSuite(SwitchSuiteModel model, String customerName){
        if (setDefaultCall != null && !setDefaultCall.isCanceled()){
            setDefaultCall.cancel();
        }
        // The model is sent as a JSON body built by Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        setDefaultCall = ApiClient.get().appNetService().setDefaultCustomer(body);
        setDefaultCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // Retrofit gives a null body for non-2xx responses, and in that case nothing is
                // shown.
                if (result != null){
                    if (result.isSuccess()){
                        // Success alone doesn't close the screen; the screen only finishes once
                        // the refreshed account data arrives in getUserInfo.
                        getUserInfo();
                    }else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.showShort("切换套房失败，请检查网络后重试");
                }
            }
        });
    }

    private void loadCustomers(String userId){
        if (customerCall != null && !customerCall.isCanceled()){
            customerCall.cancel();
        }
        // The second argument is "2" when AccountHelper.isBiaoZhun() is true and "1" otherwise,
        // the same choice getUserInfo makes.
        customerCall = ApiClient.get().appNetService().queryCustomerByfUserID(userId,AccountHelper.isBiaoZhun()?"2":"1");
        customerCall.enqueue(new LoadingCallback<ApiResult<List<CustomerModel>>>(SwitchSuiteActivity.this){
            @Override
            public void onResponse(Call<ApiResult<List<CustomerModel>>> call, Response<ApiResult<List<CustomerModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<CustomerModel>> result = response.body();
                if (result != null){
                    if (result.isSuccess()){
                        List<CustomerModel> data = result.data;
                        // Cleared before the data is checked, so a null or empty result leaves the
                        // list empty and the adapter shows its empty view.
                        customerList.clear();
                        if (data != null && data.size() > 0){
                            for (CustomerModel d : data){
                                // The row whose fIsDefault is "1" starts checked. For example,
                                // data [A "0", B "1"] shows B with the highlighted box and A with
                                // the normal one.
                                if ("1".equals(d.getfIsDefault())){
                                    d.setCheck(true);
                                }else {
                                    d.setCheck(false);
                                }
                            }
                            customerList.addAll(data);
                        }
                        // With no suites there is nothing to switch to, so the button is hidden.
                        btnSwitch.setVisibility(customerList.size() == 0?View.GONE:View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }

            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CustomerModel, BaseViewHolder>(R.layout.item_mine_switch_suite,customerList) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerModel item) {
                // The label number is the holder position plus one, so the first row reads "套房1："
                // followed by the name.
                helper.setText(R.id.tv_name,"套房"+(helper.getPosition() + 1) + "："+item.getfCustomerName());
                helper.setText(R.id.tv_address,"地址："+ item.getfCustomerAddr());
                helper.setText(R.id.tv_store_name,item.getfShopName());
                helper.setBackgroundRes(R.id.iv_check_box,item.isCheck()?R.mipmap.btn_gx_highlight:R.mipmap.btn_gx_normal);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CustomerModel model = (CustomerModel) adapter.getItem(position);
                if (model != null){
                    // Single selection: every flag is cleared before the tapped row is checked,
                    // and the whole list is redrawn to update the icons.
                    for (CustomerModel c : customerList){
                        c.setCheck(false);
                    }
                    model.setCheck(true);
                    SwitchSuiteActivity.this.adapter.notifyDataSetChanged();
                    customerSelected = true;

                    // Recolors the button to show that a selection exists; nothing shown here sets
                    // it back.
                    btnSwitch.getDelegate().setBackgroundColor(ColorUtils.getColor(SwitchSuiteActivity.this,R.color.color_FF6600));
                    btnSwitch.setTextColor(ColorUtils.getColor(SwitchSuiteActivity.this,R.color.white));
                }
            }
        });

        // Turns off nested scroll dispatch from the list to its parents.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Inflated against the list's parent so it gets matching layout params, without attaching
        // it; the adapter shows it only while customerList is empty.
        View view = getLayoutInflater().inflate(R.layout.empty_construction_plan, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText("您还没有绑定套房信息，请联系管理员！");
        adapter.setEmptyView(view);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Called only after the server accepts the switch. The second query argument is passed as the
     * fixed value 2.
     */
    public void getUserInfo() {
        if (userInfoCall != null && !userInfoCall.isCanceled()) {
            userInfoCall.cancel();
        }
        userInfoCall = ApiClient.get().appNetService()
                .queryUserInfo(userId, 2, AccountHelper.isBiaoZhun() ? "2" : "1");
        userInfoCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                // A null body, a failed result, or a success with null data all end quietly and
                // leave the screen open.
                if (result == null) return;
                if (result.isSuccess()) {
                    AccountModel data = result.data;
                    if (data != null) {
                        // The account data is saved before the two events are posted and before
                        // the screen finishes.
                        AccountHelper.loginDataSaveNoEvent(data);
                        ToastUtils.showShort("切换套房成功");
                        EventBus.getDefault().post(new AccountRefreshEvent());
                        EventBus.getDefault().post(new AccountModelHolder(data));
                        AccountHelper.setLoginedNotTF(false);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                if (!call.isCanceled()) {
                    // The wording tells the user the switch already succeeded and only the account
                    // refresh failed.
                    ToastUtils.showShort("套房已切换，账户信息刷新失败，请检查网络后重试");
                }
            }
        });

    }
}
