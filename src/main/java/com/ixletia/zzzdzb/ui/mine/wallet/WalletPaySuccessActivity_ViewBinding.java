/*
 * Connects WalletPaySuccessActivity's toolbar, message and two button views to its fields, and
 * routes taps on the detail and back buttons into onViewClicked. unbind nulls every field and
 * removes both listeners. Each binding is meant to be unbound exactly once.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;

public class WalletPaySuccessActivity_ViewBinding implements Unbinder {
  private WalletPaySuccessActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvShowDetailView;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvBackView;

  @UiThread
  public WalletPaySuccessActivity_ViewBinding(WalletPaySuccessActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPaySuccessActivity_ViewBinding(final WalletPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // class, and the quoted text names the field in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", AppCompatTextView.class);
    // The message names both the field and the method, because this one view serves as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onViewClicked'");
    target.tvShowDetail = Utils.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    tvShowDetailView = view;
    // The debouncing listener drops extra taps until the current one has been dispatched, so the
    // detail screen is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", RoundTextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPaySuccessActivity target = this.target;
    // The target is read into a local and cleared first, so a repeated call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments, so no bound view stays referenced after
    // unbind.
    target.toolbarTitle = null;
    target.ivShare = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.tvMessage = null;
    target.tvShowDetail = null;
    target.tvBack = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    tvShowDetailView.setOnClickListener(null);
    tvShowDetailView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
