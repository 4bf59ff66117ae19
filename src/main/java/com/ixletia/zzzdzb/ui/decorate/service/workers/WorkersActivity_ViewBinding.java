/*
 * Binds WorkersActivity's five view fields to their layout ids and sends clicks on the call-phone
 * image to onViewClicked. The same view lookup fills the ivCallPhone field and carries the click
 * listener. That view is kept in callPhoneView so unbind can detach the listener. unbind nulls
 * every field and throws if it is called a second time.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class WorkersActivity_ViewBinding implements Unbinder {
  private WorkersActivity target;

  /**
   * Holds the call-phone view only so unbind can remove its click listener later.
   */
  private View callPhoneView;

  @UiThread
  public WorkersActivity_ViewBinding(WorkersActivity target) {
    // Passes the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkersActivity_ViewBinding(final WorkersActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'recyclerViewTop'", RecyclerView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
    // One lookup serves both the ivCallPhone field and the click wiring below; a missing view
    // fails with a message naming both.
    View view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    callPhoneView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewSpace is bound as a plain View, so no cast is needed.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkersActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.recyclerViewTop = null;
    target.recyclerViewDetail = null;
    target.ivCallPhone = null;
    target.viewSpace = null;

    // Detaching the listener drops its reference to the activity before the view reference itself
    // is cleared.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
