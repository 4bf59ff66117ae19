/*
 * Binds DesignMoreListActivity's RecyclerView and the call-phone view, forwarding that view's
 * clicks to onViewClicked through a debouncing listener. unbind clears the field and the listener
 * and throws if called twice.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class DesignMoreListActivity_ViewBinding implements Unbinder {
  private DesignMoreListActivity target;

  private View callPhoneView;

  @UiThread
  public DesignMoreListActivity_ViewBinding(DesignMoreListActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignMoreListActivity_ViewBinding(final DesignMoreListActivity target, View source) {
    this.target = target;

    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
    callPhoneView = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onViewClicked'");
    callPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignMoreListActivity target = this.target;
    // target is nulled first, so a repeat unbind fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDetail = null;

    // Detaching the listener drops its reference to the activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
