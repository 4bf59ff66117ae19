/*
 * Connects the views of the wallet detail layout to the fields of a WalletDetailItemActivity, and
 * later disconnects them. The constructor finds each view by its resource id under a source view
 * and stores it in the matching activity field. unbind nulls those same fields so the activity no
 * longer holds its views. Each binding is meant to be unbound exactly once, after construction.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class WalletDetailItemActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets this to null so that a second unbind can be
   * detected.
   */
  private WalletDetailItemActivity target;

  /**
   * Searches the window's decor view, so every id below must exist somewhere in the activity's
   * whole view hierarchy.
   */
  @UiThread
  public WalletDetailItemActivity_ViewBinding(WalletDetailItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailItemActivity_ViewBinding(WalletDetailItemActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class, and the quoted text names the field in that message. Fields are assigned in order, so
    // a failure leaves the earlier fields set and the later ones untouched.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvCzje = Utils.findRequiredViewAsType(source, R.id.tv_czje, "field 'tvCzje'", TextView.class);
    target.tvLx = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'tvLx'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvJydh = Utils.findRequiredViewAsType(source, R.id.tv_jydh, "field 'tvJydh'", TextView.class);
    target.tvZhifuFangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifufangshi, "field 'tvZhifuFangshi'", TextView.class);
    target.tvSylq = Utils.findRequiredViewAsType(source, R.id.tv_sylq, "field 'tvSylq'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.rlZffs = Utils.findRequiredViewAsType(source, R.id.rl_zffs, "field 'rlZffs'", RelativeLayout.class);
    target.rlSylq = Utils.findRequiredViewAsType(source, R.id.rl_sylq, "field 'rlSylq'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a repeated
    // call fails the null check and throws instead of running twice.
    WalletDetailItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments, so every view bound there is released here;
    // a field added to one list must be added to the other.
    target.toolbarTitle = null;
    target.ivShare = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.tvCzje = null;
    target.tvLx = null;
    target.tvXdsj = null;
    target.tvJydh = null;
    target.tvZhifuFangshi = null;
    target.tvSylq = null;
    target.tvRemark = null;
    target.tvPriceTip = null;
    target.rlZffs = null;
    target.rlSylq = null;
  }
}
