/*
 * Connects OrderPayActivity's six view fields to views found by id under a root view, casting each
 * to its declared type. The three clickable views get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so one handler serves all three. unbind clears the fields and listeners
 * and may run only once.
 */
package com.ixletia.zzzdzb.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Holds the img_pay_for view so unbind can remove its listener; customerView1 and customerView2
   * do the same for img_wechat and go_pay.
   */
  private View customerView;

  private View customerView1;

  private View customerView2;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as root, so it must run after the layout is set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvResiduePrice = Utils.findRequiredViewAsType(source, R.id.tv_residue_price, "field 'tvResiduePrice'", TextView.class);
    target.payFor = Utils.findRequiredViewAsType(source, R.id.pay_for, "field 'payFor'", ImageView.class);
    // findRequiredView fails on a missing id; the description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.img_pay_for, "field 'imgPayFor' and method 'onViewClicked'");
    target.imgPayFor = Utils.castView(view, R.id.img_pay_for, "field 'imgPayFor'", ImageView.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onViewClicked'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    customerView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", RoundTextView.class);
    customerView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvResiduePrice = null;
    target.payFor = null;
    target.imgPayFor = null;
    target.imgWechat = null;
    target.goPay = null;

    // Removing the listeners drops their references to target, so the views no longer reach the
    // activity.
    customerView.setOnClickListener(null);
    customerView = null;
    customerView1.setOnClickListener(null);
    customerView1 = null;
    customerView2.setOnClickListener(null);
    customerView2 = null;
  }
}
