/*
 * Connects DesignSchemeFragment's view fields to views found under a given root and routes taps on
 * tv_log_detail to onViewClicked. unbind reverses this by nulling every field and removing the
 * click listener. It may run only once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class DesignSchemeFragment_ViewBinding implements Unbinder {
  private DesignSchemeFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View logDetailView;

  @UiThread
  public DesignSchemeFragment_ViewBinding(final DesignSchemeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, and the message names the
    // field it was meant for.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    // The view is looked up once and serves both as the tvLogDetail field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_log_detail, "field 'tvLogDetail' and method 'onViewClicked'");
    target.tvLogDetail = Utils.castView(view, R.id.tv_log_detail, "field 'tvLogDetail'", TextView.class);
    logDetailView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps starts the log
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_Offer, "field 'tvOffer'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignSchemeFragment target = this.target;
    // Nulling target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvCustomerName = null;
    target.tvLogDetail = null;
    target.tvStyle = null;
    target.tvHouseType = null;
    target.tvArea = null;
    target.tvOffer = null;
    target.tvRemark = null;

    // Removing the listener drops its reference to the fragment held by the captured target.
    logDetailView.setOnClickListener(null);
    logDetailView = null;
  }
}
