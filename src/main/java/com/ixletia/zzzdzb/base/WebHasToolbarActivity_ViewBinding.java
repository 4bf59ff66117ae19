/*
 * Binds the activity's FrameLayout and Toolbar fields to views looked up by id, and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, while the
 * other searches the given root. Each required lookup throws if the id is missing or has the wrong
 * view type.
 */
package com.ixletia.zzzdzb.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class WebHasToolbarActivity_ViewBinding implements Unbinder {
  private WebHasToolbarActivity target;

  @UiThread
  public WebHasToolbarActivity_ViewBinding(WebHasToolbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebHasToolbarActivity_ViewBinding(WebHasToolbarActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHasToolbarActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.toolbar = null;
  }
}
