/*
 * Shows the signed-in customer's coupons in one list that switches between a valid tab and an
 * invalid tab. initData builds the adapter over the shared coupons list and then fetches the valid
 * tab. Each tab click sets couponState, restyles the tab headers and fetches again. A response
 * replaces the list contents in place and notifies the adapter, and the row renderer reads
 * couponState at bind time to pick colours and badges. A response for a tab that is no longer
 * selected is dropped.
 */
package com.ixletia.zzzdzb.ui.mine.ticket;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.CouponModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TicketActivity extends BaseActivity {
  public static final String ARG_TICKET_STATE = "arg_ticket_state";
  /**
   * These are the values sent as the type argument of the coupon query, and the only two values
   * couponState takes.
   */
  private static final int STATE_VALID = 0;
  private static final int STATE_INVALID = 1;
  @BindView(R.id.tv_coupons)
  TextView tvCoupons;
  @BindView(R.id.view_coupons_di)
  View viewCouponsDi;
  @BindView(R.id.ll_coupons)
  LinearLayout llCoupons;
  @BindView(R.id.tv_invalid_coupons)
  TextView tvInvalidCoupons;
  @BindView(R.id.view_invalid_coupons_di)
  View viewInvalidCouponsDi;
  @BindView(R.id.ll_invalid_coupons)
  LinearLayout llInvalidCoupons;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private BaseQuickAdapter<CouponModel, BaseViewHolder> adapter;
  /**
   * Handed to the adapter by reference; it is cleared and refilled in place rather than replaced,
   * so the adapter always sees the current rows.
   */
  private List<CouponModel> coupons = new ArrayList<>();
  private String customerId;
  private int couponState = STATE_VALID;

  /**
   * Can run more than once: the layout manager and empty view are set on every call, but the
   * adapter is created only on the first, keeping its hold on coupons.
   */
  private void setupAdapter() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    if (adapter == null) {
      // 根据优惠券状态，修改优惠券样式
      adapter = new BaseQuickAdapter<CouponModel, BaseViewHolder>(
          R.layout.item_ticket2, coupons
      ) {
        @Override
        protected void convert(BaseViewHolder holder, CouponModel item) {
          holder.setText(R.id.tv_date, "有效期至：" + item.getFEndDate());
          holder.setText(R.id.tv_ticket_content, item.getfExplain());
          holder.setText(R.id.tv_name, "示例商城·" + item.getFType());
          // The remaining balance fills the large price field, and the full amount goes into the
          // total line, both formatted by NumberUtils.
          holder.setText(R.id.tv_price, NumberUtils.doubleProcessStrInt(item.getFBalanceAmount()));
          holder.setText(R.id.tv_price_total, "总额：" + NumberUtils.doubleProcessStrInt(item.getFTotalAmount()) + "元");

          RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.iv_img);
          Glide.with(TicketActivity.this)
              .load(item.getFUrl())
              .apply(new RequestOptions().error(R.mipmap.coupon_log))
              .into(roundedImageView);
          // couponState is read at bind time rather than stored per item, so every visible row
          // follows the currently selected tab.
          if (couponState == STATE_VALID) {
            holder.setGone(R.id.iv_status_img, false);
            holder.setBackgroundRes(R.id.ll_content, R.mipmap.pic_yhq_ksy);
            holder.setTextColor(R.id.tv_ye_tip, ColorUtils.getColor(TicketActivity.this, R.color.color_FF6600));
            holder.setTextColor(R.id.tv_money_tip, ColorUtils.getColor(TicketActivity.this, R.color.color_FF6600));
            holder.setTextColor(R.id.tv_price, ColorUtils.getColor(TicketActivity.this, R.color.color_FF6600));
          } else {
            holder.setGone(R.id.iv_status_img, true);
            holder.setBackgroundRes(R.id.ll_content, R.mipmap.pic_yhq_sxdt);
            holder.setTextColor(R.id.tv_ye_tip, ColorUtils.getColor(TicketActivity.this, R.color.gray_666));
            holder.setTextColor(R.id.tv_money_tip, ColorUtils.getColor(TicketActivity.this, R.color.gray_666));
            holder.setTextColor(R.id.tv_price, ColorUtils.getColor(TicketActivity.this, R.color.gray_666));
            // Among invalid coupons, only status code "3" gets the used badge; every other code
            // gets the expired badge.
            if ("3".equals(item.getFStatusCode())) { // 3已用
              holder.setBackgroundRes(R.id.iv_status_img, R.mipmap.icon_ysy);
            } else { // 其余状态（如4）按已过期显示
              holder.setBackgroundRes(R.id.iv_status_img, R.mipmap.iocn_ygq);
            }
          }
        }
      };
    }
    // Inflated against the recycler's parent only for layout params, not attached; the adapter
    // shows it while coupons is empty.
    View emptyView = getLayoutInflater().inflate(
        R.layout.empty_ticket, (ViewGroup) mRecyclerView.getParent(), false);
    adapter.setEmptyView(emptyView);
    mRecyclerView.setAdapter(adapter);
  }

  public static void start(Context context, String customerId) {
    Intent intent = new Intent(context, TicketActivity.class);
    intent.putExtra("extra_id", customerId);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ticket;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    initToolbar();
    setTitle("优惠券");
    setupAdapter();
    // Every later tab refetch reuses this customer id.
    customerId = AccountHelper.getCustomerId();
    getAllTicket(customerId, couponState);
  }

  /**
   * type is final so the callback can compare it with couponState when the reply arrives.
   */
  public void getAllTicket(String customerId, final int type) {
    // 调用优惠券接口
    ApiClient.get()
        .appNetService()
        .queryCouponList(customerId, type)
        .enqueue(new LoadingCallback<ApiResult<List<CouponModel>>>(this) {
          @Override
          public void onResponse(Call<ApiResult<List<CouponModel>>> call,
                                 Response<ApiResult<List<CouponModel>>> response) {
            ApiResult<List<CouponModel>> apiResult = response.body();
            // Example: the valid tab (0) is requested, then the user switches to invalid (1)
            // before the reply lands. That reply carries type 0, fails this check and is ignored,
            // so it cannot overwrite the invalid list. A null body or an unsuccessful result also
            // leaves the list unchanged.
            if (type == couponState && apiResult != null && apiResult.isSuccess()) {
              List<CouponModel> data = apiResult.data;
              coupons.clear();
              // A null or empty data list still clears the old rows, which leaves the empty view
              // showing.
              if (null != data && data.size() > 0) {
                coupons.addAll(data);
              }
              adapter.notifyDataSetChanged();
            }
            // Called on every path, including dropped replies.
            super.onResponse(call, response);
          }
        });
  }

  @OnClick({R.id.ll_coupons, R.id.ll_invalid_coupons})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_coupons:
        // couponState must be set before the refetch below, because both the response guard and
        // the row styling read it.
        couponState = STATE_VALID;
        tvCoupons.setTextColor(ColorUtils.getColor(this, R.color.color_FF6600));
        tvInvalidCoupons.setTextColor(ColorUtils.getColor(this, R.color.gray_666));
        viewCouponsDi.setVisibility(View.VISIBLE);
        viewInvalidCouponsDi.setVisibility(View.GONE);
        break;
      case R.id.ll_invalid_coupons:
        couponState = STATE_INVALID;
        tvCoupons.setTextColor(ColorUtils.getColor(this, R.color.gray_666));
        tvInvalidCoupons.setTextColor(ColorUtils.getColor(this, R.color.color_FF6600));
        viewCouponsDi.setVisibility(View.GONE);
        viewInvalidCouponsDi.setVisibility(View.VISIBLE);
        break;
      default:
        // Unknown ids return without refetching.
        return;
    }
    getAllTicket(customerId, couponState);
  }
}
