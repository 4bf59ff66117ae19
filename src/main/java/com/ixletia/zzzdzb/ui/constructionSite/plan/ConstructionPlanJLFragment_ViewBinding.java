/*
 * Looks up the fragment's recycler view, empty-name label and plan header in a given root view,
 * assigns them to the fragment's fields, and sets those fields back to null on unbind. The target
 * reference is cleared on the first unbind, so a second call throws.
 */
package com.ixletia.zzzdzb.ui.constructionSite.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ConstructionPlanJLFragment_ViewBinding implements Unbinder {
  private ConstructionPlanJLFragment target;

  @UiThread
  public ConstructionPlanJLFragment_ViewBinding(ConstructionPlanJLFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmptyName = Utils.findRequiredViewAsType(source, R.id.tv_empty_name, "field 'tvEmptyName'", TextView.class);
    target.llPlanHeader = Utils.findRequiredViewAsType(source, R.id.ll_plan_header, "field 'llPlanHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructionPlanJLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmptyName = null;
    target.llPlanHeader = null;
  }
}
