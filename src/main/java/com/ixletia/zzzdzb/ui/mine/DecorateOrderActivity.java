/*
 * Shows the signed-in customer's decoration bill: a total paid amount and a list of bill entries
 * fetched from queryOrderBill. initData builds the RecyclerView and adapter first, then reads
 * customerId and matId from AccountHelper and starts the request, so the adapter exists before the
 * response handler fills items. The response writes into the same items list the adapter was built
 * on and then notifies it. Tapping a row opens one of two detail screens, chosen by the entry's
 * type. The two header buttons open the wallet detail or budget screens, gated on
 * AccountHelper.isLoginedNotTF().
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.DecorateOrderModel;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletDetailActivity;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 装修账单总列表
 */
public class DecorateOrderActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;

    /**
     * Holds the request in flight so that a new load or onDestroy can cancel it; it is replaced on
     * each loadOrderBill.
     */
    private Call<ApiResult<DecorateOrderModel>> call;
    private BaseQuickAdapter<DecorateOrderModel.ListBean, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter sees the changes after notifyDataSetChanged.
     */
    List<DecorateOrderModel.ListBean> items = new ArrayList<>();

    private String customerId;
    private String  matId;

    public static void start(Context context) {
        Intent intent = new Intent(context, DecorateOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_order;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "DecorateOrderActivity");
        initToolbar();
        setTitle("装修账单");
        initRecyclerView();

        // matId is read before loadOrderBill because the request takes it from the field; with no
        // AccountModel it stays null and is passed as null.
        customerId = AccountHelper.getCustomerId();
        AccountModel account = AccountHelper.getAccountModel();
        if (account != null) {
            matId = account.getFSelectMatID();
        }
        loadOrderBill(customerId);
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished request so its callback does not update the views of a destroyed
        // activity.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }

    private void loadOrderBill(String customerId) {
        // Only one bill request is kept: an earlier call that is not yet cancelled is cancelled
        // before the field is overwritten.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().queryOrderBill(customerId, matId);
        call.enqueue(new LoadingCallback<ApiResult<DecorateOrderModel>>(this) {
            @Override
            public void onResponse(Call<ApiResult<DecorateOrderModel>> call, Response<ApiResult<DecorateOrderModel>> response) {
                ApiResult<DecorateOrderModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        DecorateOrderModel data = result.data;
                        if (data != null){
                            tvTotalPay.setText(getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStr(data.getFAmount())));
                            List<DecorateOrderModel.ListBean> listBeans = data.getList();
                            items.clear();
                            // When isLoginedNotTF() returns true, items stays empty after the
                            // clear above, so the adapter shows its empty view while the total
                            // still appears.
                            if (!AccountHelper.isLoginedNotTF()) {
                                if (listBeans != null && listBeans.size() > 0) {
                                    for (DecorateOrderModel.ListBean listBean : listBeans) {
                                        // Entries are compared on their formatted amount: one
                                        // whose string form is exactly "0" is left out, so a
                                        // zero-amount entry does not appear as a row.
                                        if (!"0".equals(NumberUtils.doubleProcessStr(listBean.getFAmount()))){
                                            items.add(listBean);
                                        }
                                    }
                                }
                            }
                            // Runs whether or not any entries were kept, so the previous list
                            // disappears even when items is now empty.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success result leaves the previous list and total untouched and
                        // only shows the server message.
                        ToastUtils.showShort(result.getMsg());
                    }
                }
                // Passed on to LoadingCallback after the views are updated, and also when the body
                // is null.
                super.onResponse(call, response);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DecorateOrderModel.ListBean, BaseViewHolder>(R.layout.item_mine_zxzd, items) {
            @Override
            protected void convert(BaseViewHolder helper, DecorateOrderModel.ListBean item) {
                helper.setText(R.id.tv_name, item.getfValue())
                        .setText(R.id.tv_total_money, NumberUtils.doubleProcessStr(item.getFAmount()) + "元");
                ImageView imageView = helper.getView(R.id.iv_image);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_default_list)
                        .error(R.mipmap.img_default_list);
                Glide.with(DecorateOrderActivity.this).load(item.getFUrl()).apply(options).into(imageView);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecorateOrderModel.ListBean item = (DecorateOrderModel.ListBean) adapter.getItem(position);
                if (item != null) {
                    final String fType = item.getFType(); //单据类型
                    // Type "1" opens DecorateBaseDetailActivity with the entry code; type "2"
                    // opens DecorateOrderDetailActivity with fixed titles and the customer id; any
                    // other type does nothing on tap.
                    if (fType.equals("1")) {
                        String fCode = item.getfCode();
                        DecorateBaseDetailActivity.start(DecorateOrderActivity.this, fCode);
                    } else if (fType.equals("2")) {
                        String fCode = item.getfCode(); //单据号
                        DecorateOrderDetailActivity.start(DecorateOrderActivity.this, "建材装修账单", "建材金额", customerId, fCode);
                    }
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        // Inflated with no parent; the adapter shows it when items is empty, for instance after
        // the filter in the response handler removes every entry.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_zxzd, null);
        adapter.setEmptyView(emptyView);

        // A blank footer 10 px wide and DensityUtils.dp2px(this, 10) high adds space after the
        // last row.
        View view = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, DensityUtils.dp2px(this, 10.0F));
        view.setLayoutParams(params);
        adapter.addFooterView(view);
    }

    @OnClick({R.id.tv_pay_detail, R.id.rl_zys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_detail://跳转充值明细
                // Both buttons use the same check as the list: they navigate only when
                // isLoginedNotTF() is false, and otherwise show a toast.
                if (!AccountHelper.isLoginedNotTF()) {
                    WalletDetailActivity.start(this, true);
                } else {
                    ToastUtils.showLong("暂无充值明细");
                }
                break;
            case R.id.rl_zys://跳转总预算
                if (!AccountHelper.isLoginedNotTF()) {
                    BudgetActivity.start(this);
                } else {
                    ToastUtils.showLong("暂无总预算");
                }
                break;
        }
    }
}
