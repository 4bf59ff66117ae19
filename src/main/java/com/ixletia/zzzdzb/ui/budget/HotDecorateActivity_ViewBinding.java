/*
 * Binds HotDecorateActivity's recycler field and routes clicks on the ad image to its no-argument
 * onViewClicked through a debouncing listener. unbind clears the field and the listener, and
 * throws if it is called twice.
 */
package com.ixletia.zzzdzb.ui.budget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class HotDecorateActivity_ViewBinding implements Unbinder {
  private HotDecorateActivity target;

  private View adClickView;

  @UiThread
  public HotDecorateActivity_ViewBinding(HotDecorateActivity target) {
    // The decor view root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotDecorateActivity_ViewBinding(final HotDecorateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The ad image has no field here, so only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_ad, "method 'onViewClicked'");
    adClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotDecorateActivity target = this.target;
    if (target == null){ throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.recyclerView = null;

    // Detaching the listener drops its reference to the activity.
    adClickView.setOnClickListener(null);
    adClickView = null;
  }
}
