/*
 * Lists wallet transactions in one of two modes chosen by the launching intent. Balance mode
 * fetches the user's details in a single request; recharge mode fetches the customer's details
 * page by page with load-more. Both modes fill the shared items list behind a BaseQuickAdapter,
 * whose convert method formats each row's sign, color, amount and date. pageIndex, pageThreshold
 * and totalPages are read by the load-more listener and written by the recharge response handler,
 * so they must stay in step. Tapping a row opens WalletDetailItemActivity with a type code that
 * depends on the mode.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.WalletDetailModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 零钱明细 / 充值明细
 */
public class WalletDetailActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Backing list handed to the adapter by reference; loaders change it in place and then notify
     * the adapter.
     */
    List<WalletDetailModel> items = new ArrayList<>();
    private BaseQuickAdapter<WalletDetailModel, BaseViewHolder> adapter;
    /**
     * Both loaders share this one call field, so starting either one cancels whichever request is
     * pending.
     */
    private Call<ApiResult<List<WalletDetailModel>>> detailCall;

    private boolean isRecharge;

    /**
     * Page counter starting at 1; the server receives pageIndex - 1, so page 1 is requested as
     * "0".
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Item count the list must reach before another page is worth requesting; page n sets it to n
     * * pageSize, e.g. 30 after page 3.
     */
    private int pageThreshold = pageSize;
    /**
     * One more than the server's totalPage value; load-more stops once pageIndex reaches it.
     */
    private int totalPages = 1;

    public static void start(Context context, boolean isRecharge) {
        Intent starter = new Intent(context, WalletDetailActivity.class);
        // The flag travels under EXTRA_ARG1; when it is missing, the screen falls back to false,
        // which is balance mode.
        starter.putExtra("EXTRA_ARG1", isRecharge);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "WalletDetailActivity");
        initToolbar();
        isRecharge = getIntent().getBooleanExtra("EXTRA_ARG1", false);
        // The adapter must exist before any load starts, because the response handlers call into
        // it.
        initRecyclerView();
        if (isRecharge) {
            setTitle("充值明细");
            pageIndex = 1;
            loadRechargeDetails();
        } else {
            setTitle("零钱明细");
            loadBalanceDetails(AccountHelper.getUserId());
        }
    }

    void initRecyclerView() {

        mRvList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<WalletDetailModel, BaseViewHolder>(
                R.layout.item_list_wallet_detail, items) {

            @Override
            protected void convert(BaseViewHolder helper, WalletDetailModel item) {

                // 充值、支出
                int textColor = "2".equals(item.getType()) ? ColorUtils.getColor(WalletDetailActivity.this, R.color.price_color)
                        : ColorUtils.getColor(WalletDetailActivity.this, R.color.price_add_color);
                helper.setTextColor(R.id.money_content, textColor);

                // The remark is shown by default; balance mode replaces it with the title below.
                helper.setText(R.id.name, item.getFRemark());
                String value = "";
                String val = item.getFAmount();
                // The amount string must parse as a number or Double.valueOf throws; the absolute
                // value is used so that the sign comes only from the type.
                Double doubleValue = Math.abs(Double.valueOf(val));
                if (isRecharge) {
                    // Recharge rows always get a plus sign and format the raw string, whatever
                    // their type.
                    value = "+" + getString(R.string.app_money_mark_plus_yuan, NumberUtils.doubleProcessStr(val));
                } else {
                    helper.setText(R.id.name, item.getTitle());
                    if ("2".equals(item.getType())) {
                        // A zero amount shows "0元" with no sign; e.g. "-12.5" with type "2"
                        // becomes "-" followed by the formatted 12.5.
                        if (doubleValue == 0) {
                            value = "0元";
                        } else {
                            value = "-" + getString(R.string.app_money_mark_plus_yuan, NumberUtils.doubleProcessInt(doubleValue));
                        }
                    } else {
                        if (doubleValue == 0) {
                            value = "0元";
                        } else {
                            value = "+" + getString(R.string.app_money_mark_plus_yuan, NumberUtils.doubleProcessInt(doubleValue));
                        }
                    }
                }
                helper.setText(R.id.money_content, value);

                String fDate = item.getFDate();
                // Keeps at most the first 19 characters; null, empty or shorter dates are shown
                // unchanged.
                if (!TextUtils.isEmpty(fDate) && fDate.length() > 19) {
                    fDate = fDate.substring(0, 19);
                }
                helper.setText(R.id.date, fDate);
            }
        };

        // Only recharge mode pages, so balance mode gets no load-more footer.
        if (isRecharge) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Fewer items than the threshold means the last page came back short. E.g.
                    // after page 2 with 17 items, 17 < 20 ends loading.
                    if (adapter.getData().size() < pageThreshold || pageIndex >= totalPages) {
                        adapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                        loadRechargeDetails();
                    }
                }
            }, mRvList);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WalletDetailModel item = (WalletDetailModel) adapter.getItem(position);
                if (item != null) {
                    if (isRecharge) {
                        // Recharge rows open type 3, which fetches the record again by receipt id.
                        // Balance rows open type 0 and pass the row model along for direct
                        // display.
                        WalletDetailItemActivity.start(WalletDetailActivity.this, 3, item.getFReceiptPayID(), null);
                    } else {
                        WalletDetailItemActivity.start(WalletDetailActivity.this, 0, item.getFReceiptPayID(), item);
                    }
                }
            }
        });
        mRvList.setAdapter(adapter);
    }

    /**
     * 查询零钱明细
     */
    private void loadBalanceDetails(String userId) {
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        detailCall = ApiClient.get().appNetService().queryChangeDetails(userId);
        detailCall.enqueue(new Callback<ApiResult<List<WalletDetailModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<WalletDetailModel>>> call,
                                   Response<ApiResult<List<WalletDetailModel>>> response) {
                ApiResult<List<WalletDetailModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<WalletDetailModel> data = result.data;
                        // Each success replaces the whole list; a null or empty data set just
                        // clears it.
                        items.clear();
                        if (data != null && data.size() > 0) {
                            items.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<WalletDetailModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * 查询充值明细
     */
    private void loadRechargeDetails() {
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }

        // Recharge details are looked up by customer id, not user id.
        detailCall = ApiClient.get().appNetService().rechargeDetail(
                AccountHelper.getCustomerId(),
                String.valueOf(pageIndex - 1)
        );
        detailCall.enqueue(new Callback<ApiResult<List<WalletDetailModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<WalletDetailModel>>> call,
                                   Response<ApiResult<List<WalletDetailModel>>> response) {
                ApiResult<List<WalletDetailModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<WalletDetailModel> data = result.data;
                        // E.g. totalPage 4 gives totalPages 5, so load-more can raise pageIndex to
                        // 5, whose request sends "4".
                        totalPages = result.totalPage + 1;
                        if (data != null && data.size() > 0) {
                            // The first page replaces the list and falls through to the notify
                            // below.
                            if (pageIndex == 1) {
                                pageThreshold = pageSize;
                                items.clear();
                                items.addAll(data);
                            } else {
                                // After page n the list should hold n * pageSize items if every
                                // page was full.
                                pageThreshold = pageIndex * pageSize;  // 每页10条 pageIndex*10
                                items.addAll(data);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                                // 加载更多数据时不需要执行下面的语句 故此处return
                                return;
                            }
                        } else {
                            // With no data, a later page ends load-more, while the first page
                            // clears the list so old rows disappear.
                            if (adapter == null) {
                                return;
                            }
                            if (pageIndex != 1) {
                                adapter.loadMoreEnd();
                                return;
                            } else {
                                items.clear();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<WalletDetailModel>>> call, Throwable t) {
                // A cancelled call or a failed first page leaves the counters alone. A failed
                // later page moves pageIndex back, so the next load-more retries the same page.
                if (call.isCanceled() || pageIndex == 1) {
                    return;
                }
                pageIndex--;
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops callbacks from touching the adapter after teardown.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        super.onDestroy();
    }
}
