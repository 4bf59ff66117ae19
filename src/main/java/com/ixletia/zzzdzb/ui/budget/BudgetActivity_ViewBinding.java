/*
 * Connects BudgetActivity's annotated view fields and its click handler to the layout: the
 * constructor looks up each required view under a root, and unbind reverses this. The ad image and
 * the bottom button both send clicks to onViewClicked through debouncing listeners, which is why
 * the activity switches on the view id. Each lookup fails with an exception naming the field when
 * its id is missing from the layout.
 */
package com.ixletia.zzzdzb.ui.budget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class BudgetActivity_ViewBinding implements Unbinder {
  private BudgetActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View adClickView;
  private View bottomBtnView;
  @UiThread
  public BudgetActivity_ViewBinding(BudgetActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetActivity_ViewBinding(final BudgetActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    View view;
    // The ad view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.viewSpace1 = Utils.findRequiredView(source, R.id.view_space_1, "field 'viewSpace1'");
    // The bottom button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'onViewClicked'");
    bottomBtnView = view;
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
    BudgetActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null){ throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvArea = null;
    target.ivAd = null;
    target.ivStyle = null;
    target.llPrice = null;
    target.viewSpace1 = null;

    // Removing the listeners drops their reference to the activity.
    adClickView.setOnClickListener(null);
    adClickView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
