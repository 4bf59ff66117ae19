/*
 * Binds a ConfigurationSelectActivity's two RecyclerViews into its fields and sends clicks from
 * three views to its btnClick(View) method, which tells them apart by the view it receives. unbind
 * clears the fields and detaches the listeners, and can run only once.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ConfigurationSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity until unbind runs; null marks the bindings as cleared.
   */
  private ConfigurationSelectActivity target;

  /**
   * These three views are never stored on the activity, so these fields are their only references,
   * which unbind uses to detach their listeners.
   */
  private View viewTvStyleGallery;

  private View viewTvBtn1;

  private View viewTvBtn2;

  @UiThread
  public ConfigurationSelectActivity_ViewBinding(ConfigurationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationSelectActivity_ViewBinding(final ConfigurationSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife throws if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_style_gallery, "method 'btnClick'");
    viewTvStyleGallery = view;
    // The debouncing listener drops a repeat click that lands before the main thread has processed
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn1, "method 'btnClick'");
    viewTvBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "method 'btnClick'");
    viewTvBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationSelectActivity target = this.target;
    // A second call throws here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewImg = null;

    // The listeners hold the final target parameter, so detaching them frees the activity.
    viewTvStyleGallery.setOnClickListener(null);
    viewTvStyleGallery = null;
    viewTvBtn1.setOnClickListener(null);
    viewTvBtn1 = null;
    viewTvBtn2.setOnClickListener(null);
    viewTvBtn2 = null;
  }
}
