package com.ixletia.zzzdzb.ui.budget.configuration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

/**
 * Binds TechnologySelectActivity's recycler view and wires its confirm button to btnClick. The
 * button is kept so unbind can detach its listener. unbind clears the field and the listener and
 * may run only once.
 */
public class TechnologySelectActivity_ViewBinding implements Unbinder {
  private TechnologySelectActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View btnView;

  @UiThread
  public TechnologySelectActivity_ViewBinding(TechnologySelectActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnologySelectActivity_ViewBinding(final TechnologySelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'btnClick'");
    btnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // post the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnologySelectActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
