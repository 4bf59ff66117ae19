/*
 * Connects SwitchSuiteActivity's annotated fields and click handler to views from its layout, and
 * undoes this in unbind. Views are looked up by id under the given root, and a missing required
 * view throws.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SwitchSuiteActivity_ViewBinding implements Unbinder {
  private SwitchSuiteActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View switchButtonView;

  @UiThread
  public SwitchSuiteActivity_ViewBinding(SwitchSuiteActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSuiteActivity_ViewBinding(final SwitchSuiteActivity target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'btnClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", RoundTextView.class);
    switchButtonView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled,
    // which limits repeated confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSuiteActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.mRecyclerView = null;
    target.btnSwitch = null;

    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
  }
}
