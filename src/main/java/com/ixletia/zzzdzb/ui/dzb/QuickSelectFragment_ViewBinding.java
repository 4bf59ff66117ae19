/*
 * Binds the six @BindView fields of QuickSelectFragment to views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class QuickSelectFragment_ViewBinding implements Unbinder {
  private QuickSelectFragment target;

  @UiThread
  public QuickSelectFragment_ViewBinding(QuickSelectFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rlJCSJ = Utils.findRequiredViewAsType(source, R.id.rl_jcsj, "field 'rlJCSJ'", RelativeLayout.class);
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSelectFragment target = this.target;
    // Bindings can be cleared only once; target is set to null first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rlJCSJ = null;
    target.mRecyclerViewTop = null;
    target.mRecyclerView = null;
    target.tvTotalTitle = null;
    target.tvTotalPrice = null;
  }
}
