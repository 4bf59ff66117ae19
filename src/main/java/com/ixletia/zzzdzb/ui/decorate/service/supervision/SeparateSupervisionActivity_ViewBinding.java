/*
 * Finds SeparateSupervisionActivity's image, list, call button and spacer under a root, which is
 * the window's decor view by default, and stores them in its fields. Taps on iv_call_phone are
 * routed through a debouncing listener to onViewClicked(View). unbind nulls the fields and removes
 * that listener; a second call throws IllegalStateException.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class SeparateSupervisionActivity_ViewBinding implements Unbinder {
  private SeparateSupervisionActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View callPhoneView;

  @UiThread
  public SeparateSupervisionActivity_ViewBinding(SeparateSupervisionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparateSupervisionActivity_ViewBinding(final SeparateSupervisionActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
    // One lookup serves as both the ivCallPhone field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, so the switch in onViewClicked can match its id.
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, so no type cast is needed.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SeparateSupervisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.recyclerViewDetail = null;
    target.ivCallPhone = null;
    target.viewSpace = null;

    // Removing the listener drops its reference to the activity held by the captured target.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
