/*
 * Binds DecorateOrderActivity's RecyclerView and total TextView by ID, and routes clicks on the
 * pay-detail and budget views to its onViewClicked. It keeps those two views so that unbind can
 * detach their listeners.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class DecorateOrderActivity_ViewBinding implements Unbinder {
  private DecorateOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View viewPayDetail;

  private View viewBudget;

  @UiThread
  public DecorateOrderActivity_ViewBinding(DecorateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateOrderActivity_ViewBinding(final DecorateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_detail, "method 'onViewClicked'");
    viewPayDetail = view;
    // DebouncingOnClickListener passes a click on through doClick; both listeners call the same
    // onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zys, "method 'onViewClicked'");
    viewBudget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateOrderActivity target = this.target;
    // Throws on a second call, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTotalPay = null;

    // Clearing the listeners drops their references to the activity, which they captured as the
    // final target.
    viewPayDetail.setOnClickListener(null);
    viewPayDetail = null;
    viewBudget.setOnClickListener(null);
    viewBudget = null;
  }
}
