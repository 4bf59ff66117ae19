/*
 * Finds MoreWorksActivity's recycler view under the given root and stores it in the activity's
 * field. unbind nulls that field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class MoreWorksActivity_ViewBinding implements Unbinder {
  private MoreWorksActivity target;

  @UiThread
  public MoreWorksActivity_ViewBinding(MoreWorksActivity target) {
    // Uses the activity's whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreWorksActivity_ViewBinding(MoreWorksActivity target, View source) {
    this.target = target;

    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, recyclerViewDetail is null in the activity.
    target.recyclerViewDetail = null;
  }
}
