/*
 * Connects ShowWorkProjectActivity's recyclerViewDetail field to the layout's recycler_view view
 * and clears it again on unbind. The one-argument constructor searches the activity window's decor
 * view. A missing view or a view of the wrong type fails at bind time.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ShowWorkProjectActivity_ViewBinding implements Unbinder {
  private ShowWorkProjectActivity target;

  @UiThread
  public ShowWorkProjectActivity_ViewBinding(ShowWorkProjectActivity target) {
    // Uses the window's root decor view as the search root, so any view in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWorkProjectActivity_ViewBinding(ShowWorkProjectActivity target, View source) {
    this.target = target;

    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWorkProjectActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDetail = null;
  }
}
