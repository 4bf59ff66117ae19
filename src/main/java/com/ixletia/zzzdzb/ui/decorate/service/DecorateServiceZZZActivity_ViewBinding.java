/*
 * Connects DecorateServiceZZZActivity to its views and later releases them. The constructor finds
 * four views and stores them in the activity's fields. It also attaches a debouncing click
 * listener to eight views, each forwarding to target.onViewClicked, and keeps those eight views so
 * unbind can detach the listeners. unbind clears everything and may be called only once.
 */
package com.ixletia.zzzdzb.ui.decorate.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

public class DecorateServiceZZZActivity_ViewBinding implements Unbinder {
  private DecorateServiceZZZActivity target;

  private View rlDdsjView;

  private View rlZgrView;

  private View rlBuyMflView;

  private View tvJlfwView;

  private View tvZsgjfwView;

  private View tvSjfwView;

  private View tvBottomBtnView;

  private View rlDdjlView;

  @UiThread
  public DecorateServiceZZZActivity_ViewBinding(DecorateServiceZZZActivity target) {
    // The window's decor view is the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateServiceZZZActivity_ViewBinding(final DecorateServiceZZZActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the ID is missing or the view
    // has the wrong type, so layout mismatches fail here at bind time.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mBannerView'", Banner.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", RoundTextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.mRecyclerViewTopBtn = Utils.findRequiredViewAsType(source, R.id.recycler_view_top_btn, "field 'mRecyclerViewTopBtn'", RecyclerView.class);
    // view is reused as a temporary, and each found view is also kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'onViewClicked'");
    tvBottomBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too soon after a handled one, so a quick
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zsgjfw, "method 'onViewClicked'");
    tvZsgjfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sjfw, "method 'onViewClicked'");
    tvSjfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jlfw, "method 'onViewClicked'");
    tvJlfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_mfl, "method 'onViewClicked'");
    rlBuyMflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ddsj, "method 'onViewClicked'");
    rlDdsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ddjl, "method 'onViewClicked'");
    rlDdjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zgr, "method 'onViewClicked'");
    rlZgrView = view;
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
    DecorateServiceZZZActivity target = this.target;
    // target is nulled first, so a second unbind call throws here instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; the activity's null check on mBannerView
    // in its callbacks sees this.
    target.mBannerView = null;
    target.btn = null;
    target.rlBottom = null;
    target.mRecyclerViewTopBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvBottomBtnView.setOnClickListener(null);
    tvBottomBtnView = null;
    tvZsgjfwView.setOnClickListener(null);
    tvZsgjfwView = null;
    tvSjfwView.setOnClickListener(null);
    tvSjfwView = null;
    tvJlfwView.setOnClickListener(null);
    tvJlfwView = null;
    rlBuyMflView.setOnClickListener(null);
    rlBuyMflView = null;
    rlDdsjView.setOnClickListener(null);
    rlDdsjView = null;
    rlDdjlView.setOnClickListener(null);
    rlDdjlView = null;
    rlZgrView.setOnClickListener(null);
    rlZgrView = null;
  }
}
