/*
 * Binds the four view fields of ProjectBudgetTwoActivity from a root view and clears them again on
 * unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.ixletia.zzzdzb.dwjz.halfPack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ProjectBudgetTwoActivity_ViewBinding implements Unbinder {
  private ProjectBudgetTwoActivity target;

  @UiThread
  public ProjectBudgetTwoActivity_ViewBinding(ProjectBudgetTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectBudgetTwoActivity_ViewBinding(ProjectBudgetTwoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // define all four ids with these view types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectBudgetTwoActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivIcon = null;
  }
}
