/*
 * Connects DecorateServiceActivity's @BindView fields and its @OnClick method to views found under
 * a root view. The constructor fills the twelve view fields and attaches a click listener to seven
 * views, each of which calls onViewClicked(View). These seven are exactly the ids listed in the
 * activity's @OnClick. The binding keeps its own reference to each clickable view so unbind can
 * remove the listeners, including tv_fwsm, which has no activity field. unbind may run once and
 * leaves every field null.
 */
package com.ixletia.zzzdzb.ui.decorate.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

public class DecorateServiceActivity_ViewBinding implements Unbinder {
  private DecorateServiceActivity target;

  /**
   * Clickable views held only for unbind, which clears each one's listener.
   */
  private View buyMflView;
  private View ddsjView;
  private View ddjlView;
  private View zgrView;
  private View bbfwView;
  private View btnView;
  private View fwsmView;

  @UiThread
  public DecorateServiceActivity_ViewBinding(DecorateServiceActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateServiceActivity_ViewBinding(final DecorateServiceActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here with the quoted field name, so the layout
    // and the activity must agree.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mBannerView'", Banner.class);
    target.tvNameMfl = Utils.findRequiredViewAsType(source, R.id.tv_name_mfl, "field 'tvNameMfl'", TextView.class);
    View view;
    // Each clickable field is found once and then cast, so the field and the listener share the
    // same view.
    view = Utils.findRequiredView(source, R.id.rl_buy_mfl, "field 'rlBuyMfl' and method 'onViewClicked'");
    target.rlBuyMfl = Utils.castView(view, R.id.rl_buy_mfl, "field 'rlBuyMfl'", RelativeLayout.class);
    buyMflView = view;
    // Debouncing ignores further clicks until the main thread re-enables them, so a double tap
    // triggers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameDdsj = Utils.findRequiredViewAsType(source, R.id.tv_name_ddsj, "field 'tvNameDdsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ddsj, "field 'rlDdsj' and method 'onViewClicked'");
    target.rlDdsj = Utils.castView(view, R.id.rl_ddsj, "field 'rlDdsj'", RelativeLayout.class);
    ddsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameDdjl = Utils.findRequiredViewAsType(source, R.id.tv_name_ddjl, "field 'tvNameDdjl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ddjl, "field 'rlDdjl' and method 'onViewClicked'");
    target.rlDdjl = Utils.castView(view, R.id.rl_ddjl, "field 'rlDdjl'", RelativeLayout.class);
    ddjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameZgr = Utils.findRequiredViewAsType(source, R.id.tv_name_zgr, "field 'tvNameZgr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zgr, "field 'rlZgr' and method 'onViewClicked'");
    target.rlZgr = Utils.castView(view, R.id.rl_zgr, "field 'rlZgr'", RelativeLayout.class);
    zgrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bbfw, "field 'tvBbfw' and method 'onViewClicked'");
    target.tvBbfw = Utils.castView(view, R.id.tv_bbfw, "field 'tvBbfw'", ImageView.class);
    bbfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn's handler builds the popup; debouncing also keeps a double tap from building two popups.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", RoundTextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // tv_fwsm has no field and only its click is bound, so the view is kept in fwsmView alone.
    view = Utils.findRequiredView(source, R.id.tv_fwsm, "method 'onViewClicked'");
    fwsmView = view;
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
    DecorateServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw above instead of repeating the
    // cleanup.
    this.target = null;

    target.mBannerView = null;
    target.tvNameMfl = null;
    target.rlBuyMfl = null;
    target.tvNameDdsj = null;
    target.rlDdsj = null;
    target.tvNameDdjl = null;
    target.rlDdjl = null;
    target.tvNameZgr = null;
    target.rlZgr = null;
    target.tvBbfw = null;
    target.btn = null;
    target.rlBottom = null;

    // The listeners capture the activity, so they are removed to stop the views from referencing
    // it after unbind.
    buyMflView.setOnClickListener(null);
    buyMflView = null;
    ddsjView.setOnClickListener(null);
    ddsjView = null;
    ddjlView.setOnClickListener(null);
    ddjlView = null;
    zgrView.setOnClickListener(null);
    zgrView = null;
    bbfwView.setOnClickListener(null);
    bbfwView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    fwsmView.setOnClickListener(null);
    fwsmView = null;
  }
}
