/*
 * Wires TicketActivity's tab headers, underlines and list to views found under a root view. Clicks
 * on both tab rows go to onViewClicked through debouncing listeners. The clickable rows are kept
 * in their own fields, so unbind can detach their listeners after nulling the activity's view
 * fields. A second unbind throws, because target is cleared first.
 */
package com.ixletia.zzzdzb.ui.mine.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  /**
   * Held separately because the activity's own fields are nulled in unbind before the listeners
   * are removed.
   */
  private View llCouponsClickView;
  private View llInvalidCouponsClickView;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    View view;
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.viewCouponsDi = Utils.findRequiredView(source, R.id.view_coupons_di, "field 'viewCouponsDi'");
    // Looked up once as a plain View, so the same instance serves as field, click source and
    // listener holder; the cast then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onViewClicked'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    llCouponsClickView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from firing two
    // coupon requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvInvalidCoupons = Utils.findRequiredViewAsType(source, R.id.tv_invalid_coupons, "field 'tvInvalidCoupons'", TextView.class);
    target.viewInvalidCouponsDi = Utils.findRequiredView(source, R.id.view_invalid_coupons_di, "field 'viewInvalidCouponsDi'");
    view = Utils.findRequiredView(source, R.id.ll_invalid_coupons, "field 'llInvalidCoupons' and method 'onViewClicked'");
    target.llInvalidCoupons = Utils.castView(view, R.id.ll_invalid_coupons, "field 'llInvalidCoupons'", LinearLayout.class);
    llInvalidCouponsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // Throwing rather than returning stops a repeated unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoupons = null;
    target.viewCouponsDi = null;
    target.llCoupons = null;
    target.tvInvalidCoupons = null;
    target.viewInvalidCouponsDi = null;
    target.llInvalidCoupons = null;
    target.mRecyclerView = null;

    // Removing the listeners releases the anonymous listeners, which still hold the final target
    // reference.
    llCouponsClickView.setOnClickListener(null);
    llCouponsClickView = null;
    llInvalidCouponsClickView.setOnClickListener(null);
    llInvalidCouponsClickView = null;
  }
}
